package unnamed;

/** The ad space a view serves: its request id and the placement it was made for. */
public class AdSpace {
    public final String requestId;
    public final AdConfig spaceInfo;

    public AdSpace(String requestId, AdConfig spaceInfo) {
        this.requestId = requestId;
        this.spaceInfo = spaceInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdConfig getSpaceInfo() {
        return spaceInfo;
    }
}
