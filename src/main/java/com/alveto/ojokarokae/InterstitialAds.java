/*
 * Holds one shared AdMob interstitial in a static field. setInters creates it and attaches a
 * listener, load requests an ad, and show displays it only when one is ready. setInters must run
 * before load or show, because both use the field without a null check. After each close the
 * listener requests the next ad.
 */
package com.alveto.ojokarokae;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

    /**
     * Shared by every caller in the process; each setInters call replaces it.
     */
    private static InterstitialAd inters;

    public static void setInters(final Context ctx, String adID) {
        inters = new InterstitialAd(ctx);
        inters.setAdUnitId(adID);
        try {
            inters.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests a fresh ad after each close, so a later show() call has something
                    // to display.
                    load();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("INTERS", "onAdFailedToLoad - code:" + errorCode);
                    super.onAdFailedToLoad(errorCode);
                }
            });
        } catch (Exception e) {

        }
    }

    public static void load() {
        // Skips the request while an ad is already loaded, so the ready ad is not replaced.
        if (!inters.isLoaded()) {
            AdRequest intReq = new AdRequest.Builder()
                    .build();
            inters.loadAd(intReq);
            Log.d("INTERS", "LOADED & SHOW");
        }
    }

    public static void show() {
        // When no ad has loaded yet, the call does nothing.
        if (inters.isLoaded()) {
            inters.show();
        }
    }
}
