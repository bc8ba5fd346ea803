// Stand-in for the Google Mobile Ads SDK's banner view; the project only resumes, pauses and
// destroys it, and never creates one.
package com.google.android.gms.ads;

public class AdView {

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
