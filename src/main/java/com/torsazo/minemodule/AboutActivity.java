/*
 * Shows the about page from activity_about and fills its version text with the app name and the
 * current version from VersionUtil, joined by a space.
 */
package com.torsazo.minemodule;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsazo.baselib.Util.VersionUtil;

/**
 * "关于我们": the app's name, version and site.
 */
@Route(path = "/mine/AboutActivity")
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the version view is looked up.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.aboutVersion)).setText(getString(R.string.app_name) + " "
                + VersionUtil.getCurVersion(this));
    }
}
