package unnamed;

/** A placement: its id and its load timeout in ms. */
public class AdConfig {
    public String placeId;
    public int timeout;

    public String getPlaceId() {
        return placeId;
    }

    public int getTimeout() {
        return timeout;
    }
}
