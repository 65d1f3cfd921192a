package unnamed;

/** Checks of an ad's type. */
public final class AdTypeChecker {
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_END_CARD = 2;

    public static boolean isRewardType(AdData adData) {
        return adData.getAdType() == TYPE_REWARD;
    }

    public static boolean isEndCardType(AdData adData) {
        return adData.getAdType() == TYPE_END_CARD;
    }

    /** A direct click on an app-download ad goes through the download flow. */
    public static boolean isDownloadFlow(boolean fromClick, AdData adData) {
        return fromClick && adData.isAppDownload();
    }
}
