/*
 * A single-method callback that gets a view, two coordinate pairs and an AdEnums.Callback value.
 */
package unnamed;

import android.view.View;

public interface GestureClickListener {
    void onGestureClick(View view, float x, float y, float absX, float absY, AdEnums.Callback callback);
}
