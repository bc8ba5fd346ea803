// Stand-in for the StartApp SDK: each request is filled with a blank ad, answered later on the
// main looper; showing one only logs it.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;

    public StartAppAd(Context context) {
        super(context);
    }

    public void showAd() {
        Log.d("StartAppAd", "StartApp ad shown");
    }

    public void onResume() {
        Log.d("StartAppAd", "onResume");
    }

    public void onPause() {
        Log.d("StartAppAd", "onPause");
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }
}
