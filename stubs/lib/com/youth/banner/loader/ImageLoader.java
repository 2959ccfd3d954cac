// Stand-in for Banner 1.x (com.youth.banner, served by no registry): the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes each page's view; the caller's displayImage loads the page's entry of setImages into it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
