/*
 * Sends one UTF-8 JSON body by HTTP POST on a new HttpURLConnection for each call and returns the
 * status code. Any IOException from connecting, writing or reading the reply goes to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The core's default sender: POSTs a JSON body with HttpURLConnection. */
public class NetworkClient implements UploadRequest {
    @Override
    public int post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Try-with-resources closes the output stream, so the request body is complete before the
        // response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // This call waits for the server's reply, and the connection is disconnected only after
        // the code is read.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
