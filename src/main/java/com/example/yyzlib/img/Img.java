/*
 * Binds the image at a URL to a view through xUtils.
 */
package com.example.yyzlib.img;

import android.widget.ImageView;

import org.xutils.x;

public class Img {

    public static void load(ImageView imageView, String url) {
        x.image().bind(imageView, url);
    }
}
