package unnamed;

import org.json.JSONObject;

/** Gives properties for the header each time the header is built. */
public interface PropertyProvider {
    JSONObject getProperties();
}
