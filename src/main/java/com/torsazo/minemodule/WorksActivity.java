/*
 * Adds WorksManageFragment as the activity's whole content, with no layout of its own.
 */
package com.torsazo.minemodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.works.ui.WorksManageFragment;

/**
 * "我的作品": hosts WorksManageFragment, which has its own back button.
 */
@Route(path = "/mine/WorksActivity")
public class WorksActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would show a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WorksManageFragment.newInstance()).commit();
        }
    }
}
