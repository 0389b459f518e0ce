/*
 * Relays every broadcast it receives to setNetworkdetail on the activity it was built with, and
 * keeps a reference to that activity for as long as the receiver lives.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalnenex.makemeoldfaceapp.SplashExit.activities.SecondSplashActivity;

/**
 * Registered by SecondSplashActivity in onResume; each connectivity change refreshes its lists.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private SecondSplashActivity activity;

    public NetworkChangeReceiver(SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so going online and going offline both lead to the same
        // call.
        activity.setNetworkdetail();
    }
}
