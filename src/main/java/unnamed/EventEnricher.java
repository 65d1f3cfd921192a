package unnamed;

import java.util.ArrayList;

/** Adds what an event needs before upload; called by EventBuffer.drainPending. */
public interface EventEnricher {
    void enrich(DefaultAppLogCore core, EventRecord event, ArrayList<EventRecord> out);
}
