/*
 * Base activity that sets up the Universal Image Loader singleton for the process and builds
 * progress dialogs. initImageLoader creates display options and a loader configuration, then
 * initialises the shared ImageLoader. The configuration uses an LRU memory cache sized from the
 * heap, an unlimited disk cache in the app cache directory, and three worker threads that take
 * tasks in FIFO order. The string-resource overload of createProgressDialog resolves the text and
 * delegates to the String overload. The dialog it returns is not shown yet.
 */
package app.enhance.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import androidx.appcompat.app.AppCompatActivity;

public class BaseImageActivity extends AppCompatActivity {

    /**
     * Sets up the shared loader only when it is not initialised yet, so repeated calls from several
     * activities do not reconfigure it.
     */
    public void initImageLoaderIfNeeded() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            initImageLoader();
        }
    }

    public final void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        // The maximum heap in bytes, cast to int; a 256 MB heap gives 268435456, so the memory
        // cache below is limited to 53687091 bytes.
        int cacheSize = (int) Runtime.getRuntime().maxMemory();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions options = optionsBuilder.build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        // Caps decoded bitmaps kept in memory at 480 by 800.
        builder.memoryCacheExtraOptions(480, 800);
        builder.defaultDisplayImageOptions(options);
        // A null processor means images cached on disk at up to 480 by 800 get no extra processing
        // before they are saved.
        builder.diskCacheExtraOptions(480, 800, null);
        builder.threadPoolSize(3);
        builder.threadPriority(3);
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        // Keeps only one decoded size per image URI in the memory cache.
        builder.denyCacheImageMultipleSizesInMemory();
        // memory cache gets a fifth of the max heap
        builder.memoryCache(new LruMemoryCache(cacheSize / 5));
        builder.diskCache(new UnlimitedDiskCache(cacheDir));
        builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        builder.imageDownloader(new BaseImageDownloader(this));
        // The false argument turns off decoder logging.
        builder.imageDecoder(new BaseImageDecoder(false));
        // This replaces the options set at the earlier defaultDisplayImageOptions call, so the
        // cacheInMemory and cacheOnDisk settings built above are no longer the defaults.
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);
    }

    public static Dialog createProgressDialog(Context context, int stringId, boolean cancel) {
        return createProgressDialog(context, context.getString(stringId), cancel);
    }

    public static Dialog createProgressDialog(Context context, String content, boolean cancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancel);
        dialog.setMessage(content);
        return dialog;
    }


}
