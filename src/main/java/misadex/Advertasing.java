/*
 * getAd hands InstallReferrerFetcher the activity and a fresh instance as its receiver, and
 * newReferal writes into the static field, so every instance and every test share one value.
 */
package misadex;

import android.app.Activity;

/**
 * Stand-in for the entry of the ad service, which is not rebuilt here: it starts the real
 * InstallReferrerFetcher and keeps the referrer that the fetcher hands on.
 */
public class Advertasing {

    /**
     * The referrer last handed on: "" when the referrer service is missing or fails, null until it answers.
     */
    static String referal;

    public static void getAd(Activity activity){
        new InstallReferrerFetcher(activity, new Advertasing());
    }

    /**
     * An instance method writing a static field: the throwaway instance from getAd updates the one
     * shared value, and each call overwrites the last, as when "utm_source=play" later becomes "".
     */
    void newReferal(String referal){
        Advertasing.referal = referal;
    }

}
