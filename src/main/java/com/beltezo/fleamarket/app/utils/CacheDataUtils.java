/*
 * Measures and clears the app's internal and external cache directories. It walks each directory
 * recursively to sum the file lengths, formats the total with Android's Formatter, and trims the
 * unit text for display.
 */
package com.beltezo.fleamarket.app.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class CacheDataUtils {
    /**
     * 获取缓存大小
     */
    public static String getAppCacheSize(Context context){
        String totalCacheSize = getTotalCacheSize(context);
        // A formatted size with a larger unit loses its "B", so "12.34 MB" becomes "12.34 M". A
        // result containing " B" keeps its unit and only drops any ".00".
        if(totalCacheSize != null && !totalCacheSize.contains(" B")) {
            return totalCacheSize.replace("B", "");
        } else {
            return totalCacheSize != null ? totalCacheSize.replace(".00", "") : totalCacheSize;
        }
    }


    /**
     * 计算缓存的大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();

        // The external cache dir can be null; getFolderSize returns 0 for null, so the total then
        // reflects only the internal cache.
        cacheSize += getFolderSize(externalCacheDir);

        return Formatter.formatFileSize(context, cacheSize);
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     * @param file file
     * @return size
     */
    public static long getFolderSize(File file){
        long size = 0;
        // 外部缓存目录不可用时 file 为 null
        File[] childFiles = file != null ? file.listFiles() : null;
        if (childFiles == null) {
            return size;
        }
        for (File childFile : childFiles) {
            if(childFile.isDirectory()) {
                size += getFolderSize(childFile);
            } else {
                size += childFile.length();
            }
        }
        return size;
    }


    /**
     * 清除app缓存
     */
    public static boolean clearAllCache(Context context) {
        boolean deleted = deleteDir(context.getCacheDir());
        // The &= operator does not short-circuit, so the external cache is still deleted when the
        // internal deletion failed. The result is true only if both succeed.
        deleted &= deleteDir(context.getExternalCacheDir());
        return deleted;
    }

    private static boolean deleteDir(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                // Deletion stops at the first child that fails, leaving that child's later
                // siblings and the parent directory in place.
                if (!success) {
                    return false;
                }
            }
        }
        // A null directory counts as deleted. A directory is removed itself only after all its
        // children were removed; a plain file is simply deleted.
        return dir == null || dir.delete();
    }

}
