/*
 * Turns a remote JSON document into a list of AppList and delivers it through the AppListListener
 * callback; fromExit tells the receiver which of its two lists the reply is for. SelectAllApps
 * does the network work and the side effects. SetAppListPropertiesFromJSONArray maps the entries
 * and can also be used alone on an array that is already parsed.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnenex.makemeoldfaceapp.SplashExit.Global.Globals;
import com.dalnenex.makemeoldfaceapp.SplashExit.modal.AppList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> objAppList, boolean fromExit);
    }

    /**
     * Fetches the list at url off the main thread and hands it to the context, which must be an
     * AppListListener, on the main thread; null when the fetch or the JSON fails. The splash list's
     * JSON is cached under "splash_json", and its links are taken into Globals.
     */
    public void SelectAllApps(final Context context, final String url, final boolean fromExit) {
        // The handler is bound to the main looper, so the reply runs on the main thread even when
        // this method is called from another thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppList> alAppList = null;
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter matches only at the start of the input, so next() returns
                    // the whole stream as one token. An empty body makes next() throw, and the
                    // catch turns that into a null reply.
                    String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    JSONObject jsonObject = new JSONObject(json);
                    // A document without a "data" array throws here, before the cache and the
                    // links are touched, so nothing of it is stored.
                    alAppList = SetAppListPropertiesFromJSONArray(jsonObject.getJSONArray("data"));
                    if (!fromExit) {
                        Globals.setPrefString(context, "splash_json", json);
                        // Only a non-empty value replaces a link; optString gives the empty string
                        // for a missing key, so the previous link stays.
                        if (!TextUtils.isEmpty(jsonObject.optString("ac_link")))
                            Globals.accountLink = jsonObject.optString("ac_link");
                        if (!TextUtils.isEmpty(jsonObject.optString("privacy_link")))
                            Globals.privacyPolicy = jsonObject.optString("privacy_link");
                    }
                } catch (Exception e) {
                    // Catching every Exception lets the worker always reach the post below, so
                    // each fetch makes exactly one listener call.
                    e.printStackTrace();
                }
                final ArrayList<AppList> result = alAppList;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AppListListener) context).OnAppListReceived(result, fromExit);
                    }
                });
            }
        }).start();
    }

    /**
     * Maps the entries in order. A missing app_name throws JSONException and fails the whole list,
     * while a missing app_link becomes the empty string. An empty array gives an empty list, not
     * null.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) throws JSONException {
        ArrayList<AppList> alAppList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject app = jsonArray.getJSONObject(i);
            alAppList.add(new AppList(app.getString("app_name"), app.optString("app_link")));
        }
        return alAppList;
    }
}
