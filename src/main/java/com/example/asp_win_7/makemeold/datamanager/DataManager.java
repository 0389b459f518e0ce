/*
 * Resolves one fixed folder on external storage, creates it on request, and rescans it into the
 * shared userImages list that MainActivity draws from.
 */
package com.example.asp_win_7.makemeold.datamanager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the user's pictures in the app's folder on external storage.
 */
public class DataManager {

    /**
     * The pictures in the user's folder, as found by the last initialize().
     */
    public static ArrayList<File> userImages = new ArrayList<>();

    public static File getUserDataDir() {
        return new File(Environment.getExternalStorageDirectory(), "MakeMeOld");
    }

    public static void mkdirsForUserData() {
        getUserDataDir().mkdirs();
    }

    /**
     * Reads the user's folder again, so the home screen shows its pictures in name order.
     */
    public static void initialize(Context context) {
        userImages.clear();
        // listFiles gives null when the folder is missing or unreadable, which leaves userImages
        // empty.
        File[] files = getUserDataDir().listFiles();
        if (files != null) {
            // Sorting File objects compares their paths case-sensitively on Android, so "B.png"
            // comes before "a.png".
            Arrays.sort(files);
            for (File file : files) {
                // The suffix test is case-sensitive, so files named like "photo.JPG" or "x.jpeg"
                // are skipped.
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg"))
                    userImages.add(file);
            }
        }
    }
}
