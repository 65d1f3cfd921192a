package unnamed;

/** Called around each upload request: before it with what is sent, after it with the answer. */
public interface ServerRequestCallback {
    void onRequest(String url, String body);

    void onResponse(int responseCode);
}
