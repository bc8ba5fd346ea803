/*
 * Plain data holder: a name, an image string, its Bitmap and a link.
 */
package com.alveto.ojokarokae;

import android.graphics.Bitmap;

public class Movie {

    public String name;
    public String image;
    public Bitmap imageBitmap;
    public String link;

}
