/*
 * Global debug switch; volatile, so a change is seen by every thread.
 */
package unnamed;

public final class DebugSettings {
    public static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
