package com.obravik.bigcontact.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obravik.bigcontact.CoreApplication;

/**
 * The launcher: the first start shows WelcomeActivity; once MainActivity has set "STARTED",
 * later starts open MainActivity directly.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean started = CoreApplication.getInstance().tinyDB.getBoolean("STARTED", false);
        startActivity(new Intent(this, started ? MainActivity.class : WelcomeActivity.class));
        finish();
    }
}
