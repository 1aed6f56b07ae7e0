// Stand-in for the MVPArt framework (me.jessyan.art, not served): the app's entry to Glide, with the
// request calls the app chains (placeholder, error, circleCrop, apply, into). Delegates to Glide 4.
package me.jessyan.art.http.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public final class GlideArt {

    private GlideArt() {
    }

    /** Loads tied to {@code context}'s lifecycle (an Activity's, or the application's). */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return new GlideRequests(Glide.with(context));
    }

    public static final class GlideRequests {

        private final RequestManager mManager;

        GlideRequests(RequestManager manager) {
            mManager = manager;
        }

        @NonNull
        public GlideRequest load(@Nullable String url) {
            return new GlideRequest(mManager.load(url));
        }

        @NonNull
        public GlideRequest load(@Nullable @DrawableRes Integer resourceId) {
            return new GlideRequest(mManager.load(resourceId));
        }
    }

    /** One image request; options collect until {@link #into(ImageView)} starts it. */
    public static final class GlideRequest {

        private final RequestBuilder<Drawable> mBuilder;
        private RequestOptions mOptions = new RequestOptions();

        GlideRequest(RequestBuilder<Drawable> builder) {
            mBuilder = builder;
        }

        @NonNull
        public GlideRequest placeholder(@DrawableRes int resourceId) {
            mOptions = mOptions.placeholder(resourceId);
            return this;
        }

        @NonNull
        public GlideRequest error(@DrawableRes int resourceId) {
            mOptions = mOptions.error(resourceId);
            return this;
        }

        @NonNull
        public GlideRequest circleCrop() {
            mOptions = mOptions.circleCrop();
            return this;
        }

        @NonNull
        public GlideRequest apply(@NonNull RequestOptions options) {
            mOptions = mOptions.apply(options);
            return this;
        }

        @NonNull
        public ViewTarget<ImageView, Drawable> into(@NonNull ImageView view) {
            return mBuilder.apply(mOptions).into(view);
        }
    }
}
