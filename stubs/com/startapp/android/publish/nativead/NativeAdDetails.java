// Stand-in for the StartApp SDK: one native ad; impressions and clicks are only logged.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class NativeAdDetails {

    private final String title;
    private final Bitmap imageBitmap;

    NativeAdDetails(String title, Bitmap imageBitmap) {
        this.title = title;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * The context argument is ignored, and nothing is sent to an ad network.
     */
    public void sendImpression(Context context) {
        Log.d("NativeAdDetails", "impression sent: " + title);
    }

    public void sendClick(Context context) {
        Log.d("NativeAdDetails", "click sent: " + title);
    }
}
