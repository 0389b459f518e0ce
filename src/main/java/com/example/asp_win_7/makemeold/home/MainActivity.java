/*
 * Builds, in code, a ScrollView holding a vertical column with one ImageView per file in
 * DataManager.userImages. On resume it rebuilds the column, or scrolls to the top, when the static
 * flags on SecondSplashActivity ask for it, and it clears each flag after acting on it.
 */
package com.example.asp_win_7.makemeold.home;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnenex.makemeoldfaceapp.SplashExit.activities.SecondSplashActivity;
import com.example.asp_win_7.makemeold.datamanager.DataManager;

import java.io.File;

/**
 * The home screen: shows the pictures in DataManager's folder.
 */
public class MainActivity extends AppCompatActivity {

    private ScrollView svImages;
    private LinearLayout llImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        svImages = new ScrollView(this);
        llImages = new LinearLayout(this);
        llImages.setOrientation(LinearLayout.VERTICAL);
        svImages.addView(llImages);
        setContentView(svImages);
        // This draws userImages as it stands without rescanning the folder; only onResume calls
        // DataManager.initialize, and only when haveImagesChanged is set.
        showImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SecondSplashActivity.haveImagesChanged) {
            // The order is rescan, redraw, then clear the flag, so the column matches the folder
            // and later resumes skip the work until the flag is set again.
            DataManager.initialize(this);
            showImages();
            SecondSplashActivity.haveImagesChanged = false;
        }
        if (SecondSplashActivity.shouldScrollToTop) {
            svImages.scrollTo(0, 0);
            SecondSplashActivity.shouldScrollToTop = false;
        }
    }

    private void showImages() {
        llImages.removeAllViews();
        for (File file : DataManager.userImages) {
            ImageView ivImage = new ImageView(this);
            // Each file is decoded at full size; decodeFile returns null for a file it cannot
            // decode, which leaves that ImageView blank.
            ivImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            llImages.addView(ivImage);
        }
    }
}
