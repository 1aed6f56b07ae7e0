// Stand-in for the PictureSelector library (com.luck.picture.lib; not served): the picker's
// compressed copies live in one cache folder; the app empties it before a new pick.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {

    private static final int MAX_SIDE = 1280;

    /** Deletes the compressed copies the picker made. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = compressDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }

    /**
     * Writes a compressed copy of an image into the cache folder and returns its path (used by the
     * picker). Files under minimumCompressKb, and files that do not decode, are copied as they are;
     * larger ones are scaled down to at most 1280 px on the long side and saved as JPEG.
     */
    public static String compressToCache(Context context, String path, int minimumCompressKb) throws IOException {
        File source = new File(path);
        File dir = compressDir(context);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        if (source.length() > minimumCompressKb * 1024L) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = bounds.outWidth > 0 ? BitmapFactory.decodeFile(path, options) : null;
            if (bitmap != null) {
                File target = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + base + ".jpg");
                OutputStream out = new FileOutputStream(target);
                try {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) return target.getAbsolutePath();
                } finally {
                    out.close();
                    bitmap.recycle();
                }
            }
        }
        File target = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + name);
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        return target.getAbsolutePath();
    }

    private static File compressDir(Context context) {
        return new File(context.getCacheDir(), "picture_compress");
    }

    private PictureFileUtils() {
    }
}
