/*
 * Static helpers that load images into ImageViews with Glide through GlideArt. The load,
 * loadRadius and loadCircle url variants prepend the persisted image prefix stored under
 * APP_IMAGEPRE. The plain load variants first keep only the first entry of a comma-separated list.
 * They then delegate to loadImage or loadCircleImage, which attach placeholder and error drawables
 * only when the given resource ids are positive. The resource-id variants load the resource
 * directly, without any prefix.
 */
package com.beltezo.fleamarket.app.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;

import me.jessyan.art.http.imageloader.glide.GlideArt;

public class GlideUtil {

    public static void loadImageRow(Context context, ImageView imageView, String url) {
        // Gray color as the placeholder and a default row picture shown on error.
        load(context,imageView,url, R.color.text_gray, R.mipmap.row_img_default);
    }
    public static void load(Context context, ImageView imageView, String url, int placeholder, int error) {

        // For a list such as "a.jpg,b.jpg" only "a.jpg" is loaded; a blank url skips this, leaving
        // just the prefix to request.
        if (!StringUtils.isTrimEmpty(url)) {
            if (url.contains(",")) {
                url = url.split(",")[0];
            }
        }
        // The url is relative; the stored prefix is read again on every call.
        loadImage(context, imageView, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE) + url, placeholder, error);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param placeholder
     * @param error
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {

        // A zero or negative id for either drawable drops both, loading the url bare.
        if (placeholder > 0 && error > 0) {
            GlideArt.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
        } else {
            GlideArt.with(context).load(url).into(imageView);
        }
    }

    public static void load(Context context, ImageView imageView, String url) {
        // Defaults the placeholder to the gray color, which then also serves as the error
        // drawable.
        load(context,imageView,url, R.color.text_gray);
    }

    public static void load(Context context, ImageView imageView, String url,int placeholder) {

        if (!StringUtils.isTrimEmpty(url)) {
            if (url.contains(",")) {
                url = url.split(",")[0];
            }
        }
        loadImage(context, imageView, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE) + url,placeholder);
    }


    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {

        if (placeholder > 0) {
            // The placeholder doubles as the error drawable.
            GlideArt.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            GlideArt.with(context).load(url).into(imageView);
        }
    }


    public static void load(Context context, ImageView imageView, int resId) {
        GlideArt.with(context).load(resId).into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param radius
     */
    public static void loadRadius(Context context, ImageView imageView, String url, int radius) {
        // Unlike load, no comma split is done; all four corners are rounded by radius with a zero
        // margin.
        GlideArt.with(context).load(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE) + url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))).into(imageView);

    }


    /**
     * 加载圆形头像
     *
     * @param context
     * @param imageView
     * @param imgUrl
     */
    public static void loadCircle(Context context, ImageView imageView, String imgUrl) {
        // Placeholder 0 means neither a placeholder nor an error drawable is set.
        loadCircleImage(context, imageView, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE) + imgUrl, 0);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        loadCircleImage(context, imageView, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_IMAGEPRE) + url, placeholder);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholder) {

        if (placeholder > 0) {
            GlideArt.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
        } else {
            GlideArt.with(context).load(url).circleCrop().into(imageView);
        }
    }

    public static void loadCircle(Context context, ImageView imageView, int resId) {
        // Local resource, so no prefix is added.
        GlideArt.with(context).load(resId).circleCrop().into(imageView);
    }
}
