/*
 * Lets an object draw onto a Canvas and receive the view layout and measure-spec callbacks.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void drawCanvas(Canvas canvas);
    void onLayout(boolean changed, int left, int top, int right, int bottom);
    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
