// Stand-in for MMKV (its native store can't load on the JVM): a key-value store kept in a properties file
// under the app's files dir, written on every change.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream input = new FileInputStream(file)) {
                values.load(input);
            } catch (IOException exception) {
                throw new IllegalStateException("Cannot read " + file, exception);
            }
        }
    }

    // Sets the folder the stores live in and returns it.
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    // defaultMMKV: the app's default store.
    public static synchronized MMKV c() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public synchronized String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized long getLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public MMKV putString(String key, String value) {
        return write(key, value);
    }

    public MMKV putLong(String key, long value) {
        return write(key, String.valueOf(value));
    }

    public MMKV putBoolean(String key, boolean value) {
        return write(key, String.valueOf(value));
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // A null value removes the key.
    private synchronized MMKV write(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        save();
        return this;
    }

    /**
     * The whole store is rewritten as text on every change, while MMKV itself writes to a
     * memory-mapped file.
     */
    private void save() {
        file.getParentFile().mkdirs();
        try (OutputStream output = new FileOutputStream(file)) {
            values.store(output, null);
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot write " + file, exception);
        }
    }
}
