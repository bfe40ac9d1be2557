/*
 * Stand-in for Tencent MMKV (the served AAR's native library cannot load on the JVM): a small
 * key-value store kept in a properties file under the app's files dir (files/mmkv/), written
 * through on every change. Values are kept as text, so a decode of a key stored with another
 * type converts where it can and otherwise answers the default.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static File sRootDir;
    private static MMKV sDefault;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("cannot create " + root);
        }
        if (!root.equals(sRootDir)) {
            sRootDir = root;
            sDefault = null;
        }
        return root.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            // The store is kept in mmkv.default.properties as properties text, so a binary
            // mmkv.default file written by the real MMKV is never read here.
            sDefault = new MMKV(new File(sRootDir, DEFAULT_ID + ".properties"));
        }
        return sDefault;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : value;
    }

    public int decodeInt(String key, int defaultValue) {
        Double number = number(key);
        return number == null ? defaultValue : (int) number.doubleValue();
    }

    public long decodeLong(String key, long defaultValue) {
        String value = decodeString(key, null);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a whole number: fall through to the double reading
            }
        }
        Double number = number(key);
        return number == null ? defaultValue : (long) number.doubleValue();
    }

    public double decodeDouble(String key, double defaultValue) {
        Double number = number(key);
        return number == null ? defaultValue : number;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = decodeString(key, null);
        if (value == null) {
            return defaultValue;
        }
        value = value.trim();
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equalsIgnoreCase("false")) {
            return false;
        }
        Double number = number(key);
        return number == null ? defaultValue : number != 0;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    private Double number(String key) {
        String value = decodeString(key, null);
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.equalsIgnoreCase("true")) {
            return 1d;
        }
        if (value.equalsIgnoreCase("false")) {
            return 0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    /**
     * Each change rewrites the whole file into a .tmp sibling and renames it over the old one,
     * where the real MMKV appends to a memory-mapped file; a failed write or rename gives false.
     */
    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
    }
}
