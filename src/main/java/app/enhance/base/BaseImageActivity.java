package app.enhance.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import f.f.a.b.j.g_2;

import java.io.File;

public class BaseImageActivity extends d.b.a.c_2 {

    /**
     * Sets up the shared loader only when its b() returns false, so repeated calls from several
     * activities do not reconfigure it.
     */
    public void initImageLoaderIfNeeded() {
        f.f.a.b.d_2 imageLoader = f.f.a.b.d_2.c();
        if (!imageLoader.b()) {
            initImageLoader();
        }
    }

    public final void initImageLoader() {
        File cacheDir = f.f.a.c.e_2.a(this);
        // For a 256 MB heap (268,435,456 bytes), the memory cache below gets 53,687,091 bytes.
        int cacheSize = (int) Runtime.getRuntime().maxMemory();
        f.f.a.b.c_2.b_2 optionsBuilder = new f.f.a.b.c_2.b_2();
        optionsBuilder.a(true);
        optionsBuilder.b(true);
        f.f.a.b.c_2 options = optionsBuilder.a();
        f.f.a.b.e_2.b_2 builder = new f.f.a.b.e_2.b_2(this);
        builder.a(480, 800);
        builder.a(options);
        builder.a(480, 800, null);
        builder.a(3);
        builder.b(3);
        builder.a(g_2.FIFO);
        builder.b();
        // memory cache gets a fifth of the max heap
        builder.a(new f.f.a.a.b.b.b_2(cacheSize / 5));
        builder.a(new f.f.a.a.a.b.b_2(cacheDir));
        builder.a(new f.f.a.a.a.c.b_2());
        builder.a(new f.f.a.b.m.a_2(this));
        builder.a(new f.f.a.b.k.a_2(false));
        builder.a(f.f.a.b.c_2.t());
        f.f.a.b.e_2 config = builder.a();
        f.f.a.b.d_2.c().a(config);
    }

    /**
     * Resolves the string resource and delegates.
     */
    public static Dialog createProgressDialog(Context context, int stringId, boolean cancel) {
        return createProgressDialog(context, context.getString(stringId), cancel);
    }

    /**
     * Returned without being shown. The caller must call show() and dismiss it.
     */
    public static Dialog createProgressDialog(Context context, String content, boolean cancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancel);
        dialog.setMessage(content);
        return dialog;
    }


}
