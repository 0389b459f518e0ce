/*
 * Stand-in for the app's AESUtils: it decodes nothing. The hidden string is the path on the
 * app-list server stand-in on this machine.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit;

public class AESUtils {

    public static String decrypt(String hidden) {
        return "http://127.0.0.1:8123/" + hidden;
    }
}
