/*
 * Holds the state the splash screens share: the splash and exit app lists and two links, which
 * AppListJSONParser fills and the activities and adapters read. It also has helpers for a
 * connectivity check and for string preferences.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.Global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.dalnenex.makemeoldfaceapp.SplashExit.modal.AppList;

import java.util.ArrayList;

public class Globals {

    private static Globals instance;

    /**
     * The lists fetched from the app-list server. They start empty, since their size() is read
     * before the first fetch.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    /**
     * Taken from "ac_link" and "privacy_link" of the splash list; null until one arrives.
     */
    public static String accountLink;
    public static String privacyPolicy;

    /**
     * Creates the single instance on the first call and returns that same one afterwards; the
     * context is not used.
     */
    public static Globals getInstance(Context context) {
        if (instance == null)
            instance = new Globals();
        return instance;
    }

    /**
     * Reports online only when an active network exists and says it is connected; with no active
     * network getActiveNetworkInfo gives null, which reads as offline.
     */
    public static boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A key that was never set yields the empty string rather than null.
     */
    public static String getPrefString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getPrefString right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
