package unnamed;

import org.json.JSONObject;

/** One tracked event; the header is put on it when it is drained for upload. */
public class EventRecord {
    public final String name;
    public final JSONObject params;
    public final long time = System.currentTimeMillis();
    public final int priority;
    public JSONObject header;

    public EventRecord(String name, JSONObject params, int priority) {
        this.name = name;
        this.params = params;
        this.priority = priority;
    }

    public JSONObject toJson() {
        return DefaultAppLogCore.json(null, "event", name, "params", params, "time", time,
                "priority", priority, "header", header);
    }
}
