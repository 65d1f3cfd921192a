package unnamed;

/** Upload listener: told how many events a batch held and the server's answer (-1: no answer). */
public interface StatsCallback {
    void onUploaded(int eventCount, int responseCode);
}
