/*
 * Shows a screen with a toolbar, a title and a vertical RecyclerView listing one row per entry of
 * the static arrays in b0.b.a.a.a_2. onCreate sets the layout and then calls initViews, which
 * finds the views, sets up the toolbar and builds the list.
 */
package com.torsazo.moqi.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b0.b.a.b.a.b_2;

import com.youth.banner.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends d.b.a.c_2 {

    public Toolbar mToolbar;
    public TextView mTitle;
    public List<b0.b.a.a.b.a_2> items = new ArrayList<>();
    public RecyclerView mRecy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initViews, because the findViewById calls there look inside this
        // content view.
        setContentView(2131492902);
        initViews();
    }

    /**
     * Builds one item per index of array a, also reading d, c and b at the same index, so those
     * arrays must be at least as long as a. It replaces items rather than appending, so repeated
     * calls don't duplicate rows.
     */
    public final List<b0.b.a.a.b.a_2> createItems() {
        items = new ArrayList<>();
        int len = b0.b.a.a.a_2.a.length;
        for (int i =  0; i < len; i ++) {
            b0.b.a.a.b.a_2 item = new b0.b.a.a.b.a_2();
            item.c(b0.b.a.a.a_2.d[i]);
            item.d(b0.b.a.a.a_2.a[i]);
            item.a(b0.b.a.a.a_2.c[i]);
            item.b(b0.b.a.a.a_2.b[i]);

            items.add(item);
        }
        return items;
    }

    public final void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.title);
        mRecy = findViewById(R.id.mRecy);
        a(mToolbar);
        d.b.a.a_2 actionBar = c();
        // 显示默认的返回图标
        actionBar.d(true);
        actionBar.a("");
        mTitle.setText(com.tencent.bugly.nativecrashreport.R.string.app_name);
        b_2 adapter = new b_2(this);
        adapter.d(createItems());
        mRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecy.setAdapter(adapter);
        mRecy.addItemDecoration(new d.t.a.d_2(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume. Each is made after the superclass call.
        f.l.a.c_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        f.l.a.c_2.b(this);
    }
}
