package unnamed;

import org.json.JSONObject;

/** Told of every event the core records. */
public interface EventCallback {
    void onEvent(String name, JSONObject params);
}
