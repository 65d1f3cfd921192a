package unnamed;

/** Told the response code of an upload request (-1: no answer). */
public interface ResultCallback {
    void onResult(int responseCode);
}
