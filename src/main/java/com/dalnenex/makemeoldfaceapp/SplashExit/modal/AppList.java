/*
 * One entry's display name and the link a tap opens; both fields are public and the adapter reads
 * them directly.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.modal;

/**
 * One app of the app-list server's "data" array.
 */
public class AppList {

    public String appName;
    public String appLink;

    public AppList(String appName, String appLink) {
        this.appName = appName;
        this.appLink = appLink;
    }
}
