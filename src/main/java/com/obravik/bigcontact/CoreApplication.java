package com.obravik.bigcontact;

import android.app.Application;

import com.obravik.bigcontact.utils.TinyDB;

/**
 * The application named in the manifest. It keeps the preference store and whether premium is
 * owned, as the purchase check at start reports it.
 */
public class CoreApplication extends Application {

    private static CoreApplication sInstance;

    public TinyDB tinyDB;

    private boolean mGodMode;

    public static CoreApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        tinyDB = new TinyDB(this);
    }

    public boolean isGodMode() {
        return mGodMode;
    }

    public void setGodMode(boolean godMode) {
        mGodMode = godMode;
    }
}
