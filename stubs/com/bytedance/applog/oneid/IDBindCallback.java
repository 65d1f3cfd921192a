// Stand-in for the outside identity-binding callback that AppLog imports.
package com.bytedance.applog.oneid;

import java.util.Map;

public interface IDBindCallback {
    /** Told the identities the core holds after a bind. */
    void onBind(Map<String, String> identities);
}
