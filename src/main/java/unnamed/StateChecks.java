package unnamed;

import android.util.Log;

public final class StateChecks {
    /** Returns the condition; when it holds and debug mode is on, logs the message. */
    public static boolean warnIf(boolean condition, String message) {
        if (condition && DebugSettings.enabled) {
            Log.w("AppLog", message);
        }
        return condition;
    }
}
