package unnamed;

import java.util.UUID;

/** Holds the current session id. */
public class SessionManager {
    public String id = UUID.randomUUID().toString();

    public void renew() {
        id = UUID.randomUUID().toString();
    }
}
