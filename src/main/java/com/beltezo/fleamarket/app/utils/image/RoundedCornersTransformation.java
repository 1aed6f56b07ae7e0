/*
 * Draws the source through a shader into a pooled bitmap of the same size, as a rounded rectangle
 * inset by the margin. It then paints plain rectangles with the same shader over the corners that
 * cornerType leaves square. equals, hashCode and updateDiskCacheKey all use radius, margin and
 * corner type, so Glide's caches treat two instances with the same three values as one
 * transformation.
 */
package com.beltezo.fleamarket.app.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that gives a bitmap rounded corners. radius and margin are in pixels; the
 * margin is left transparent around the picture. cornerType chooses which corners are rounded.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.beltezo.fleamarket.app.utils.image.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.mRadius = radius;
        this.mMargin = margin;
        this.mCornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no shader matrix, each source pixel is drawn at its own position, so the margin
        // crops the edge of the picture rather than shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float left = mMargin;
        float top = mMargin;
        float right = width - mMargin;
        float bottom = height - mMargin;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), mRadius, mRadius, paint);

        // Corners that stay square are painted over again with plain rectangles.
        float r = Math.min(mRadius, Math.min((right - left) / 2f, (bottom - top) / 2f));
        switch (mCornerType) {
            // Example: 100x60 bitmap, radius 20, margin 0. Here r = min(20, 50, 30) = 20, and TOP
            // repaints rows 40..60 across the full width, which squares the two bottom corners.
            case TOP:
                canvas.drawRect(new RectF(left, bottom - r, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(left, top, right, top + r), paint);
                break;
            // Each case repaints the side opposite the one named, so that side's corners stay
            // square.
            case LEFT:
                canvas.drawRect(new RectF(right - r, top, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(left, top, left + r, bottom), paint);
                break;
            case ALL:
            default:
                break;
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Twelve bytes hold the three 4-byte ints; putting the ordinal in the key keeps corner
        // types apart in the disk cache.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mRadius).putInt(mMargin).putInt(mCornerType.ordinal()).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mMargin == mMargin && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances give equal sums, as equals requires; for example radius 8, margin 2, ALL
        // adds 80000 + 2000 + 0 to the ID hash.
        return ID.hashCode() + mRadius * 10000 + mMargin * 1000 + mCornerType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ", cornerType=" + mCornerType.name() + ")";
    }
}
