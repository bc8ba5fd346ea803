// Stand-in for the StartApp SDK.
package com.startapp.android.publish.video;

public interface VideoListener {

    void onVideoCompleted();
}
