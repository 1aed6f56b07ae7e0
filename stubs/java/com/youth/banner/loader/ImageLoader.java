// Stand-in for the Banner library (com.youth.banner 1.x; not served). The app's loader shows one
// banner item in an ImageView the banner creates (scaled to fill it).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
