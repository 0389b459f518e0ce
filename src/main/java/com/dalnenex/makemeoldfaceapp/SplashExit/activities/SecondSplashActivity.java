/*
 * Runs a full-screen launch screen with a horizontal list of promoted apps, a native ad, and
 * buttons to start the main screen, open more apps, open the privacy page, rate, or share. App
 * lists come from AppListJSONParser over the network and return through OnAppListReceived. When
 * offline, they come from JSON cached in preferences under "splash_json". Both paths end in
 * setRecyclerView. Fetched lists are kept in static Globals fields so a later visit can reuse
 * them. The exit list is stored but not displayed here. onResume builds and loads an interstitial
 * and registers a connectivity receiver, which onPause unregisters.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.dalnenex.makemeoldfaceapp.R;
import com.dalnenex.makemeoldfaceapp.SplashExit.AESUtils;
import com.dalnenex.makemeoldfaceapp.SplashExit.Global.Globals;
import com.dalnenex.makemeoldfaceapp.SplashExit.Receiver.NetworkChangeReceiver;
import com.dalnenex.makemeoldfaceapp.SplashExit.adapter.SecondApplistAdapter;
import com.dalnenex.makemeoldfaceapp.SplashExit.modal.AppList;
import com.dalnenex.makemeoldfaceapp.SplashExit.parser.AppListJSONParser;
import com.example.asp_win_7.makemeold.datamanager.DataManager;
import com.example.asp_win_7.makemeold.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import ly.appt.SoundEffects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondSplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, View.OnClickListener {

    /**
     * Request code for ExitActivity; onActivityResult only closes this screen when a result
     * arrives with this code.
     */
    private static final int REQ_EXIT = 3;


    private AppListJSONParser objAppListJSONParser;
    private SecondApplistAdapter objAppListAdapter;
    private RecyclerView rvSplashApps;
    private RecyclerView.LayoutManager layoutManager;

    private Globals pref;
    private SoundEffects mSoundEffects;

    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private Interstitial mAppnextInterstitialAd;

    /**
     * Static flag that this class only ever sets to true, just before MainActivity is started.
     */
    public static boolean shouldScrollToTop = false;


    /**
     * Static setter for haveImagesChanged; nothing in this class reads or clears the flag.
     */
    public static void imagesChanged(){
        haveImagesChanged = true;
    }

    public static boolean haveImagesChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature request has to come before setContentView, or Android throws, so this
        // order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.s_activity_second_splash);

        // The permission dialog is shown as soon as the screen is created, before any list or ad
        // is loaded.
        if (shouldAskCameraPermission())
            askCameraPermission();

        // requestAppList and showMoreApps both use this parser, so setNetworkdetail must not run
        // before onCreate has reached this line.
        objAppListJSONParser = new AppListJSONParser();
        pref = Globals.getInstance(this);

        setRecyclerViewLayout();


    }

    /**
     * Returns true if any one of the three permissions is missing. For example, with camera
     * granted but read storage denied, it still returns true and all three are requested again.
     */
    public boolean shouldAskCameraPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED;
    }


    public void askCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 matches the code used in askCameraPermission. Only the first two results (camera and
        // write storage) are checked, and the user data directories are created only when both are
        // granted.
        if (requestCode == 99) {
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                DataManager.mkdirsForUserData();
            }
        }
    }

    private void setRecyclerViewLayout() {
        rvSplashApps = findViewById(R.id.rv_splash_apps);
        rvSplashApps.setHasFixedSize(true);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        layoutManager =
                new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        rvSplashApps.setLayoutManager(layoutManager);

    }

    private void setRecyclerView(ArrayList<AppList> objAppList) {
        // The shuffle reorders the passed list in place, which is often the shared
        // Globals.splashAppList, so each call also changes the stored order. A new adapter
        // replaces any previous one.
        Collections.shuffle(objAppList);
        rvSplashApps.setVisibility(View.VISIBLE);
        objAppListAdapter = new SecondApplistAdapter(SecondSplashActivity.this, objAppList);
        rvSplashApps.setAdapter(objAppListAdapter);

    }



    /**
     * When online, this fetches the splash list and loads the native ad, and fetches the exit list
     * only if the cached one is empty. A cached splash list is shown at once, and the fresh result
     * replaces it later through OnAppListReceived. When offline, it falls back to the preference
     * cache.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            requestAppList();
            showAppnextNativeAd(this, findViewById(R.id.native_ad_container));

            if (Globals.exitAppList.size() <= 0)
                requestAppListExit();
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
            } else {
                requestAppList();
            }
        } else {
            showMoreApps();
        }
    }

    private void requestAppList() {
        // The false flag sends the parsed result to the splash branch of OnAppListReceived.
        String url = AESUtils.decrypt("E45CC4848388B44E383CC5CB818762327FB839BA77FD15E054F7647A1846F871");
        objAppListJSONParser.SelectAllApps(SecondSplashActivity.this, url, false);
    }

    private void requestAppListExit() {
        // The true flag sends the parsed result into Globals.exitAppList without redrawing the
        // list.
        String url = AESUtils.decrypt("E45CC4848388B44E383CC5CB818762328691F66BBB3ACC36B28C2449E55DD712");
        objAppListJSONParser.SelectAllApps(SecondSplashActivity.this, url, true);
    }


    /**
     * A missing or empty cache leaves the screen as it is. optString gives an empty string for an
     * absent key, so the isEmpty checks keep any links already in Globals. A missing "data" array
     * throws JSONException, which is only logged.
     */
    private void showMoreApps() {
        String splashApps = Globals.getPrefString(SecondSplashActivity.this, "splash_json");
        if (!TextUtils.isEmpty(splashApps)) {
            try {
                JSONObject jsonObject = new JSONObject(splashApps);
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    Globals.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Globals.privacyPolicy = jsonObject.optString("privacy_link");
                }
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty array leaves the current list and its visibility unchanged.
                if (jsonArray.length() != 0) {
                    setRecyclerView(objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Interstitial replaces the previous one on every resume. Loading starts here so the
        // ad may be ready by the time the start button is tapped.
        initAppnextInterstitial(this);
        loadAppnextInterstitial();
        // Registration here is paired with unregistration in onPause, so the receiver is only
        // active while the screen is in the foreground.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen directly; it finishes only if ExitActivity returns
        // RESULT_OK.
        startActivityForResult(new Intent(SecondSplashActivity.this, ExitActivity.class), REQ_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_EXIT) {
            // RESULT_OK is passed on, so whatever started this screen also sees the user's choice
            // to exit.
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppList, boolean fromExit) {
        if (fromExit) {
            if (objAppList != null)
                Globals.exitAppList = objAppList;
            else
                Globals.exitAppList = new ArrayList<>();
        } else {
            if (objAppList != null) {
                Globals.splashAppList = objAppList;
            } else {
                Globals.splashAppList = new ArrayList<>();
            }
            setRecyclerView(Globals.splashAppList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                DataManager.initialize(SecondSplashActivity.this);
                // SoundEffects is created once. If creation fails, the field stays null and the
                // next tap tries again.
                if (mSoundEffects == null) {
                    try {
                        mSoundEffects = SoundEffects.create(SecondSplashActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // MainActivity is started before the interstitial is shown, so the ad appears over
                // it. If the ad has not loaded, nothing is shown.
                shouldScrollToTop = true;
                startActivity(new Intent(SecondSplashActivity.this, MainActivity.class));
                showAppnextInterstitial();
                break;

            case R.id.iv_more:
                if (Globals.CheckNet(SecondSplashActivity.this)) {
                    moreapp();
                } else {
                    Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_privacy:
            case R.id.iv_privacy_2:
                // Both privacy buttons need a connection and a non-null privacy link; otherwise
                // only a toast is shown.
                if (Globals.CheckNet(SecondSplashActivity.this) && Globals.privacyPolicy != null) {
                    startActivity(new Intent(SecondSplashActivity.this, WebActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_rate:
            case R.id.iv_rate_2:
                gotoStore();
                break;
            case R.id.iv_Share:
                share();
                break;
        }
    }

    /**
     * Opens the account link with a view intent. A null or empty link shows a toast, and so does
     * any exception, such as when no app can handle the link.
     */
    private void moreapp() {
        try {
            if (Globals.accountLink != null && !Globals.accountLink.equals("")) {
                Uri marketUri = Uri.parse(Globals.accountLink);
                Intent in = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(in);
            } else
                Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }


    public void gotoStore() {
        // The market scheme opens the store app for this package. If no store app is installed,
        // ActivityNotFoundException is caught and a toast is shown.
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    private void share() {
        // The banner resource is written as a PNG at quality 100 to image.png in the external
        // cache, replacing any earlier copy. Any write failure is rethrown as a RuntimeException.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);

        File file = new File(getExternalCacheDir() + "/image.png");
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // From Android M on, the file is shared through FileProvider with the authority package
        // name + ".provider", which must match a provider declared in the manifest. Older versions
        // use a file Uri.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.fromFile(file));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * When the ad loads, the container's contents are replaced with an inflated ad layout, and
     * only the install button and media view are registered as clickable. Errors are only logged,
     * leaving the container as it was.
     */
    private void showAppnextNativeAd(final Context mContext, final LinearLayout llNativeAdContainer) {
        NativeAd nativeAd = new NativeAd(SecondSplashActivity.this, getResources().getString(R.string.appnext_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(nativeAd, appnextAdCreativeType);
                // Clearing the container first stops repeated loads from stacking several ad
                // units.
                llNativeAdContainer.removeAllViews();
                FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.s_ad_unit_appnext, llNativeAdContainer, false);
                llNativeAdContainer.addView(frameLayout);

                NativeAdView nativeAdView = frameLayout.findViewById(R.id.na_view);
                ImageView img = frameLayout.findViewById(R.id.na_icon);
                TextView tv = frameLayout.findViewById(R.id.na_title);
                MediaView mediaView = frameLayout.findViewById(R.id.na_media);
                Button installBtn = frameLayout.findViewById(R.id.install);
                TextView rating = frameLayout.findViewById(R.id.rating);
                TextView description = frameLayout.findViewById(R.id.description);

                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(installBtn);
                clickableViews.add(mediaView);

                nativeAd.downloadAndDisplayImage(img, nativeAd.getIconURL());
                tv.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(mediaView);

                rating.setText(nativeAd.getStoreRating());

                description.setText(nativeAd.getAdDescription());

                nativeAd.registerClickableViews(clickableViews);
                nativeAd.setNativeAdView(nativeAdView);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                Log.e("dsity", "onError: " + appnextError.getErrorMessage());
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });
        // The request uses an empty postback and empty categories, caches all assets, accepts
        // every creative type, and prefers short, high-quality video.
        NativeAdRequest req = new NativeAdRequest().setPostback("")
                .setCategories("")
                .setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.HIGH);
        nativeAd.loadAd(req);
    }

    /**
     * The click and close callbacks do nothing, while errors and loads are only logged. None of
     * them change the screen.
     */
    private void initAppnextInterstitial(Context activity) {
        mAppnextInterstitialAd = new Interstitial(activity, getString(R.string.appnext_inter));
        mAppnextInterstitialAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        mAppnextInterstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
            }
        });
        mAppnextInterstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                Log.e("Dsityyyy", "adError: " + s);
            }
        });
        mAppnextInterstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                Log.e("Dsityyyy", "adLoaded: " + s);
            }
        });

    }

    /**
     * The null guard covers calls made before onResume has created the interstitial.
     */
    private void loadAppnextInterstitial() {
        if (mAppnextInterstitialAd != null) {
            mAppnextInterstitialAd.loadAd();
        }
    }

    /**
     * The ad is shown only if it has already loaded. If it has not, no ad appears and nothing
     * waits for it.
     */
    private void showAppnextInterstitial() {
        if (mAppnextInterstitialAd != null) {
            if (mAppnextInterstitialAd.isAdLoaded()) {
                mAppnextInterstitialAd.showAd();
            }
        }
    }
}
