/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and formatted as B, KB, MB or GB. Clearing removes everything inside the directories
 * but keeps the directories themselves.
 */
package com.syretra.yangqijob.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的大小与清理
 */
public class CacheUtils {
    private CacheUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache directory can be null, for example when shared storage is
        // unavailable; it is then left out of the total.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * For a directory, deletes its contents depth-first and returns false at the first failure;
     * for a plain file, deletes it. A null argument counts as success.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    // When the child is a directory, the recursive call has only emptied it, so
                    // file.delete() removes the now-empty directory; when it is a file, the
                    // recursive call has already deleted it.
                    if (!deleteDir(file) || (file.isDirectory() && !file.delete())) {
                        return false;
                    }
                }
            }
            // 缓存目录本身保留
            return true;
        }
        return dir == null || dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a non-directory or an unreadable one, and that case adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 字节数转为 B / KB / MB / GB
     */
    private static String getFormatSize(double size) {
        // Each unit is kept only if it reaches 1: 500 bytes gives "500B", 1536 gives "1.50KB", and
        // 5242880 gives "5.00MB", rounded half-up to two places.
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
