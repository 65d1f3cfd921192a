package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Holds at most about 301 events. Both lists are public, so outside code touching them must lock
 * the same list object.
 */
public class EventBuffer {

    public final LinkedList<EventRecord> pending = new LinkedList<>();
    public final LinkedList<String> recentTags = new LinkedList<>();

    public void addEvent(EventRecord e) {
        synchronized (pending) {
            // Drop-oldest cap: at 301 one entry is polled, then one added, so the size stays at
            // 301.
            if (pending.size() > 300) {
                pending.poll();
            }
            pending.add(e);
        }
    }

    public int drainPending(ArrayList<EventRecord> out, DefaultAppLogCore logger,
            EventEnricher enricher) {
        // Holds the same lock as addEvent, so events added during a drain wait until pending is
        // cleared. The enricher must not add to pending, or the loop's iterator fails.
        synchronized (pending) {
            int count = pending.size();
            for (EventRecord e : pending) {
                enricher.enrich(logger, e, out);
                out.add(e);
            }
            pending.clear();
            // Counts drained events only, not what the enricher put into out.
            return count;
        }
    }

    public void addTags(String[] args) {
        synchronized (recentTags) {
            // The oldest tags are dropped down to 300 before the new ones are added, so adding 5
            // tags at size 305 leaves 305. A null array throws before anything is added.
            while (recentTags.size() > 300) {
                recentTags.poll();
            }
            recentTags.addAll(Arrays.asList(args));
        }
    }
}
