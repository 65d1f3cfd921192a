package unnamed;

/** Where flush uploads the event batches. */
public class ServerInfo {
    public final String url;

    public ServerInfo(String url) {
        this.url = url;
    }
}
