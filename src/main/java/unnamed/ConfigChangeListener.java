package unnamed;

import org.json.JSONObject;

/** Told the A/B configuration after it changes. */
public interface ConfigChangeListener {
    void onConfigChanged(JSONObject config);
}
