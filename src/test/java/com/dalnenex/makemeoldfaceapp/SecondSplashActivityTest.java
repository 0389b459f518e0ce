/*
 * Robolectric tests that drive SecondSplashActivity from outside. Each test sends connectivity
 * broadcasts, clicks views or calls callbacks, then checks the started intents, toasts, Globals
 * and the user folder. resetGlobals runs first because Globals keeps static lists and links that
 * would otherwise carry over between tests. Checks that need a fetch poll the main looper until
 * the background reply has been posted.
 */
package com.dalnenex.makemeoldfaceapp;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnenex.makemeoldfaceapp.SplashExit.Global.Globals;
import com.dalnenex.makemeoldfaceapp.SplashExit.activities.*;
import com.dalnenex.makemeoldfaceapp.SplashExit.modal.AppList;
import com.example.asp_win_7.makemeold.datamanager.DataManager;
import com.example.asp_win_7.makemeold.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Needs the app-list server stand-in on 127.0.0.1:8123 (see the README). */
@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {

    /**
     * This is the text of the offline toast; the toast for a missing link, checked in
     * moreAppsAndPrivacyNeedALinkAndTheNetwork, is a separate string.
     */
    private static final String NO_NET = "Please Check Internet Connenction";

    @Before
    public void resetGlobals() {
        Globals.splashAppList = new ArrayList<>();
        Globals.exitAppList = new ArrayList<>();
        Globals.accountLink = null;
        Globals.privacyPolicy = null;
    }

    /**
     * setup() runs create, start and resume, so the network receiver is registered and permissions
     * have been requested before the test acts.
     */
    private SecondSplashActivity start() {
        SecondSplashActivity activity = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        // The permission request is the first activity it starts.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private void connectivityChange(Activity activity, boolean online) {
        // Only the offline case changes the shadow; an online broadcast keeps whatever network
        // Robolectric already reports as active.
        if (!online)
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Broadcast delivery is posted to the main looper, so idling it makes sure onReceive has
        // run before this returns.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the next started intent, or null when the click started nothing, which the tests
        // use to show that a click was refused.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The README's start command: the launcher activity, online. */
    @Test
    public void launcherStartsFullScreenAsksPermissionsAndFetchesTheLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(SecondSplashActivity.class, launch).setup().get();
        assertEquals(SecondSplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));

        connectivityChange(activity, true);
        RecyclerView rv = activity.findViewById(R.id.rv_splash_apps);
        // Polls up to 250 times at 20 ms, about five seconds in all, idling the main looper each
        // time so the parser's posted replies run. It stops once the splash adapter exists and the
        // exit list has entries.
        for (int i = 0; i < 250 && (rv.getAdapter() == null || Globals.exitAppList.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(2, Globals.exitAppList.size());
        assertEquals("https://example.com/apps", Globals.accountLink);
        assertEquals("https://example.com/privacy", Globals.privacyPolicy);
        assertTrue(Globals.getPrefString(activity, "splash_json").contains("Cartoon Me"));
        assertEquals("Stand-in ad", ((TextView) activity.findViewById(R.id.na_title)).getText().toString());
    }

    @Test
    public void onlyGrantedCameraAndWriteMakeTheUserFolder() {
        SecondSplashActivity activity = start();
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // With the second result denied no folder appears, and with only the third denied it does,
        // so the folder needs the first two grants but not the third.
        activity.onRequestPermissionsResult(99, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertFalse(DataManager.getUserDataDir().exists());
        activity.onRequestPermissionsResult(99, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(DataManager.getUserDataDir().isDirectory());
    }

    @Test
    public void offlineShowsTheCachedListNothingWithoutDataAndNullListsEmpty() {
        SecondSplashActivity activity = start();
        // A cached document without "data" still sets accountLink but leaves the adapter unset.
        Globals.setPrefString(activity, "splash_json", "{\"ac_link\": \"https://example.com/cached\"}");
        connectivityChange(activity, false);
        RecyclerView rv = activity.findViewById(R.id.rv_splash_apps);
        assertNull(rv.getAdapter());
        assertEquals("https://example.com/cached", Globals.accountLink);

        Globals.setPrefString(activity, "splash_json", "{\"data\": [{\"app_name\": \"Cached\", \"app_link\": \"x\"}]}");
        connectivityChange(activity, false);
        assertEquals(1, rv.getAdapter().getItemCount());

        // A null reply, which the parser sends after a failed fetch, leaves an empty list instead
        // of a crash.
        activity.OnAppListReceived(null, false);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void startOpensHomeWithTheUserPicturesAfterTheInterstitial() throws Exception {
        File folder = DataManager.getUserDataDir();
        folder.mkdirs();
        new File(folder, "a.png").createNewFile();
        // The start button shows the interstitial and then starts MainActivity; that intent is
        // used below to build the home screen.
        Intent home = click(start(), R.id.iv_start);
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The content view's first child is the ScrollView, and its first child is the column with
        // one ImageView per picture.
        ViewGroup images = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(1, images.getChildCount());
        assertFalse(SecondSplashActivity.shouldScrollToTop);

        new File(folder, "b.png").createNewFile();
        // imagesChanged sets haveImagesChanged, so the pause and resume below make MainActivity
        // rescan the folder and clear the flag.
        SecondSplashActivity.imagesChanged();
        controller.pause().resume();
        assertEquals(2, images.getChildCount());
        assertFalse(SecondSplashActivity.haveImagesChanged);
    }

    @Test
    public void moreAppsAndPrivacyNeedALinkAndTheNetwork() {
        SecondSplashActivity activity = start();
        // Both links are still null after resetGlobals, so neither button starts anything.
        assertNull(click(activity, R.id.iv_more));
        assertNull(click(activity, R.id.iv_privacy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());

        Globals.accountLink = "https://example.com/apps";
        Globals.privacyPolicy = "https://example.com/privacy";
        assertEquals(Uri.parse(Globals.accountLink), click(activity, R.id.iv_more).getData());
        for (int id : new int[]{R.id.iv_privacy, R.id.iv_privacy_2}) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class, click(activity, id)).setup().get();
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(Globals.privacyPolicy, shadowOf(webView).getLastLoadedUrl());
        }

        connectivityChange(activity, false);
        assertNull(click(activity, R.id.iv_more));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheBannerAndRateOpensTheStoreOrToasts() {
        SecondSplashActivity activity = start();
        // The share click starts a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = click(activity, R.id.iv_Share).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalnenex.makemeoldfaceapp.provider", image.getAuthority());
        // The banner is written to the external cache as image.png and shared as a content URI
        // under the app's provider authority.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);

        Uri market = Uri.parse("market://details?id=com.dalnenex.makemeoldfaceapp");
        assertEquals(market, click(activity, R.id.iv_rate).getData());
        assertEquals(market, click(activity, R.id.iv_rate_2).getData());
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
        // next rate click behaves as on a device with no store app and shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(activity, R.id.iv_rate));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitListAndOnlyYesFinishes() {
        Globals.exitAppList.add(new AppList("Beauty Camera", "https://example.com/beauty"));
        SecondSplashActivity activity = start();
        for (int button : new int[]{R.id.btn_no, R.id.btn_yes}) {
            // Each pass, first No and then Yes, presses Back, builds the ExitActivity from the
            // started intent, and feeds its result back to the splash screen.
            activity.onBackPressed();
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, forResult.intent).setup().get();
            RecyclerView rv = exit.findViewById(R.id.rv_exit_apps);
            // A manual layout makes the RecyclerView create its rows so that the first one can be
            // clicked.
            rv.layout(0, 0, 500, 500);
            // A tap on a listed app opens its link.
            rv.getChildAt(0).performClick();
            assertEquals(Uri.parse("https://example.com/beauty"), shadowOf(exit).getNextStartedActivity().getData());

            exit.findViewById(button).performClick();
            shadowOf(activity).receiveResult(forResult.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.btn_yes, activity.isFinishing());
        }
    }
}
