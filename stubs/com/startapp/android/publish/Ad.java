// Stand-in for the StartApp SDK: the base of its ads.
package com.startapp.android.publish;

import android.content.Context;

public class Ad {

    protected final Context context;

    public Ad(Context context) {
        this.context = context;
    }

    public String getErrorMessage() {
        // A blank ad never fails, so there is no error to tell.
        return null;
    }
}
