/*
 * Constants for ad unit IDs, the app's package name and the publisher name. ReadingActivity builds
 * Play Store links from PACKAGENAME and GODEV, and SplashAct passes INTERSTITIAL_AD_UNIT_ID to
 * InterstitialAds.
 */
package com.alveto.ojokarokae;

public class Config {

    public static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String NATIVE_AD_UNIT_ID = "ca-app-pub-0000000000000000/2222222222";
    public static final String STARAPP_AD_UNIT_ID = "000000000";
    public static final String PACKAGENAME = "com.alveto.ojokarokae";
    /**
     * Put into a Play Store publisher search as the value after "pub:".
     */
    public static final String GODEV = "Sample Studio";
    public static final String TEST_DEVICE_ID = "YOUR TEST DEVICE ID";
}
