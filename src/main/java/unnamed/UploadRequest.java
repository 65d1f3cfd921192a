package unnamed;

import java.io.IOException;

/** Sends one batch body to a URL and returns the response code. */
public interface UploadRequest {
    int post(String url, String body) throws IOException;
}
