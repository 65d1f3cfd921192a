package unnamed;

/** What a click report carries besides coordinates: the ad's track info and the touch values. */
public class ClickDetails {
    public final String trackInfo;
    public double touchX;
    public double touchY;

    public ClickDetails(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setTouchX(double touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(double touchY) {
        this.touchY = touchY;
    }
}
