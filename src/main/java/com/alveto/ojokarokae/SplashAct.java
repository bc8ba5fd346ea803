package com.alveto.ojokarokae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class SplashAct extends Activity {
    /**
     * Splash delay in milliseconds. The loop counts it in 100 ms steps, so 1500 gives 15 sleeps.
     */
    private int waiter = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeSaw);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        MainActivity.setFirst(false);

        // Creates the shared interstitial and starts loading it, so ReadingActivity can show it
        // later.
        InterstitialAds.setInters(SplashAct.this, Config.INTERSTITIAL_AD_UNIT_ID);
        InterstitialAds.load();

        MainActivity.setFirst(true);

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (waited < waiter) {
                        sleep(100); // let the thread sleep for 100ms (1/10th of a second)
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs even when the wait is interrupted, so the app moves on to
                    // MainActivity unless the user has already left the splash (back).
                    if (!isFinishing()) {
                        finish();
                        Intent gameIntent = new Intent(
                                SplashAct.this, MainActivity.class);
                        startActivity(gameIntent);
                    }
                }
            }
        };
        splashThread.start();
    }

}
