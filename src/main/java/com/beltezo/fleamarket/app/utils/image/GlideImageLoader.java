/*
 * Banner image loader that loads an Information item's picture id through GlideUtil.
 */
package com.beltezo.fleamarket.app.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.beltezo.fleamarket.mvp.model.entity.Information;

public class GlideImageLoader extends ImageLoader {



        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
                String url = "";
                // Any other path type leaves url empty, so only the persisted image prefix is
                // requested.
                if (path instanceof Information) {
                        Information info = (Information) path;
                        url = info.getPicId();
                }
                GlideUtil.load(context,imageView,url);
        }


}
