/*
 * Hosts one fragment chosen by an ARouter path from the launching intent, under a title bar with a
 * back button. start and startWithParams put the path, title and an optional bundle into extras.
 * onCreate reads them back into the title and path fields and, only on a fresh creation, calls
 * loadFragment, which builds the fragment from path and puts it into the content view.
 * showFragment adds a further fragment on top of the current one and records it on the back stack,
 * so back removes it before the activity closes.
 */
package com.torsazo.commonmodule.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.commonmodule.R;

/**
 * @Description: 方便fragment跳转的容器
 * 显示fragment，界面层叠显示
 * 动态加载fragment等
 *
 */
public class ContainerActivity extends AppCompatActivity {
    public String title;

    /**
     * loadFragment builds from this field, so it must be set first, as onCreate does before
     * calling it.
     */
    public String path;

    public static void start(Context context, String title, String path) {
        startWithParams(context, title, path, null);
    }

    public static void startWithParams(Context context, String title,
                                       String path, Bundle params) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        intent.putExtra("fragment_params", params);
        context.startActivity(intent);
    }

    public void showFragment(String path) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // This entry lets back undo the add. loadFragment records none, so the first fragment
        // stays until the activity finishes.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.contentView, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.navBackBtn).setOnClickListener(v -> onBackPressed());

        path = intent.getStringExtra("path");

        // After recreation the fragment manager restores the existing fragment. Loading again here
        // would replace it with a fresh one and lose its state.
        if (savedInstanceState == null) {
            loadFragment(intent.getBundleExtra("fragment_params"));
        }
    }

    public void loadFragment(Bundle params) {
        Postcard postcard = ARouter.getInstance().build(path);
        // The fragment gets the caller's bundle under the key "param". When the activity was
        // launched through start, this bundle is null.
        postcard.withBundle("param", params);
        Fragment fragment = (Fragment) postcard.navigation();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.contentView, fragment);
        fragmentTransaction.commit();
    }
}
