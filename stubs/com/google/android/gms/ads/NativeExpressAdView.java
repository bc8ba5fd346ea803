// Stand-in for the Google Mobile Ads SDK: each request is filled with a blank native ad,
// answered later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    private AdListener listener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d("NativeExpressAdView", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    public void resume() {
        Log.d("NativeExpressAdView", "resume");
    }

    public void pause() {
        Log.d("NativeExpressAdView", "pause");
    }

    public void destroy() {
        Log.d("NativeExpressAdView", "destroy");
    }
}
