package com.quatanix;

import android.app.Application;

import app.di.AppStartup;

import com.tencent.mmkv.MMKV;

import runtime.Container;

/**
 * The Application from the manifest: readies MMKV, then starts the dependency container.
 */
public class DtApplication extends Application {
    public static int id;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be ready before the container's first MMKV lookup.
        MMKV.initialize(this);
        // The container starts only after MMKV is ready, and Application.onCreate runs once per
        // process.
        Container.start(new AppStartup(0, this));
    }
}
