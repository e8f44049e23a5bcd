/*
 * Fills the about screen with the version from the package manager and one AppView row built from
 * this app's own name, launcher icon and package name.
 */
package com.obravik.bigcontact.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obravik.bigcontact.R;
import com.obravik.bigcontact.model.AppModel;
import com.obravik.bigcontact.ui.widget.AppView;

/**
 * The app's name and version, and a row for this app that opens its store page.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the version text is still set, with an empty version.
            version = "";
        }
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.version, version));

        AppView appView = findViewById(R.id.appView);
        // The icon address is an android.resource uri that points at the launcher mipmap by its
        // resource id, and the package name serves as the store id.
        appView.setData(new AppModel(getString(R.string.app_name),
                "android.resource://" + getPackageName() + "/" + R.mipmap.ic_launcher, getPackageName()));
    }
}
