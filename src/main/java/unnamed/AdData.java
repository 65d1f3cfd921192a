package unnamed;

/** An ad as the ad views get it: what it shows, where a click leads and how it is billed. */
public class AdData {
    public int adType;
    public int reportType;
    public String codeId;
    public LandingInfo landingInfo;
    public AdVideoInfo videoInfo;
    public boolean h5;
    public boolean nativeAd;
    public AppInfo appInfo;
    public boolean appDownload;
    public AdExtraInfo extraInfo;
    public int bidType;
    public double price;
    public int interactionType;
    public String trackInfo;
    public long loadTime;
    public String imageUrl;

    public int getAdType() {
        return adType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getCodeId() {
        return codeId;
    }

    public LandingInfo getLandingInfo() {
        return landingInfo;
    }

    public AdVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public boolean isH5() {
        return h5;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public boolean isAppDownload() {
        return appDownload;
    }

    public AdExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public int getBidType() {
        return bidType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Where a click on the ad leads. */
    public static class LandingInfo {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /** The app an ad promotes: its package and the scheme URL that opens it. */
    public static class AppInfo {
        public String packageName;
        public String schemeUrl;

        public String getPackageName() {
            return packageName;
        }

        public String getSchemeUrl() {
            return schemeUrl;
        }
    }
}
