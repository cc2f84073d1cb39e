/*
 * Finds a folder under the public Pictures directory for saved files and registers saved images or
 * videos with the media store so gallery apps list them; it also holds small null-and-empty
 * checks. createFolders falls back to the root of external storage when the Pictures directory is
 * null or the subfolder cannot be made, and getEmptyFile builds a path inside whatever folder it
 * returns. updateFileListToAlbum, and updateFileToAlbum below Android 11, insert rows through
 * insertIntoMediaStore, which takes MIME type and duration from getVideoMimeType and
 * getDurationOfVideo, then hand the paths to scanFile. updateAblum instead inserts a bare image
 * row and broadcasts a scan request for its URI.
 */
package com.torsazo.baselib.Util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FileUtils {
    public static final String FOLDER_NAME = "VoiceMakerUtil";

    //获取文件夹
    public static File createFolders() {
        File sharePicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (sharePicDir == null) {
            return Environment.getExternalStorageDirectory();
        }

        File torsazoDir = new File(sharePicDir, FOLDER_NAME);
        if (torsazoDir.exists()) {
            return torsazoDir;
        }

        if (torsazoDir.isFile()) {
            torsazoDir.delete();
        }

        // When mkdirs fails, files go to the storage root rather than the subfolder.
        if (torsazoDir.mkdirs()) {
            return torsazoDir;
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    //获取一个空的文件
    public static File getEmptyFile(String name) {
        File dir = createFolders();
        if (dir != null && dir.exists()) {
            // Only a File handle is built; nothing is created on disk, so the caller must write
            // the file itself.
            return new File(dir, name);
        }

        return null;
    }

    /**
     * True only when at least one element is non-null, so a list holding just [null, null] counts
     * as empty.
     */
    public static <T> boolean listNotEmpty(Collection<T> list) {
        if (null == list) {
            return false;
        }
        Iterator<T> iterator = list.iterator();
        if (null == iterator) {
            return false;
        }
        while (iterator.hasNext()) {
            if (null != iterator.next()) {
                return true;
            }
        }

        return false;
    }

    public static boolean stringEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Gives the opposite of stringEmpty for every input: null and "" both count as empty.
     */
    public static boolean stringNotEmpty(String string) {
        return string != null && !"".equals(string);
    }


    public static void insertIntoMediaStore(Context context, boolean isVideo, File f) {
        ContentResolver resolver = context.getContentResolver();

        long dateTaken = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, f.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
        // DATE_TAKEN stays in milliseconds while the two dates below are divided by 1000 into
        // seconds, e.g. 12345 ms becomes 12 s.
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!isVideo) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, f.length());

        String mime_type = "";

        if (isVideo) {
            mime_type = getVideoMimeType(f.getAbsolutePath());
        } else {
            // Every image is labelled JPEG whatever its extension.
            mime_type = "image/jpeg";
        }

        values.put(MediaStore.MediaColumns.MIME_TYPE, mime_type);
        if (isVideo) {
            long duration = getDurationOfVideo(f);
            values.put(MediaStore.MediaColumns.DURATION, duration);
        }

        // Videos go to the video collection and everything else to the images collection.
        resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static long getDurationOfVideo(File f) {
        MediaMetadataRetriever retriever = null;
        // Any failure, including a missing duration key that makes parseLong throw, yields 0; the
        // retriever is released in finally either way, and errors from release are ignored.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(f.getAbsolutePath());
            String _duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(_duration);
        } catch (Exception e) {
            return 0;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getVideoMimeType(String path) {
        // Matching is by suffix without a dot: "Clip.MP4" lower-cases to end in "mp4" and gives
        // video/mp4, "a.3gp" gives video/3gp, and any other ending such as "a.mkv" falls back to
        // video/mp4.
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            return "video/3gp";
        } else {
            return "video/mp4";
        }
    }

    /**
     * Inserts the MediaStore row first, then scans the same path. From Android 11 on the media
     * provider takes no file path from apps, and the scan alone adds the file.
     */
    public static void updateFileToAlbum(Context context, boolean isVideo, File f) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            insertIntoMediaStore(context, isVideo, f);
        }
        List<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        scanFile(context, paths);
    }

    public static void updateFileListToAlbum(Context context, boolean isVideo, List<String> paths) {
        // An empty list or a null context returns before anything is inserted or scanned.
        if (paths.size() == 0 || context == null) {
            return;
        }

        for (int i = 0; i < paths.size(); i++) {
            String p = paths.get(i);
            File file1 = new File(p);

            // Missing or zero-length files get no row but are still passed to the scan below with
            // the rest of the list.
            if (file1.exists() && file1.length() != 0) {
                insertIntoMediaStore(context, isVideo, file1);
            }
        }

        scanFile(context, paths);
    }

    public static void scanFile(Context context, List<String> paths) {
        String[] files = new String[paths.size()];
        // The array is sized to the list so toArray fills it in place; the null callback means no
        // notice arrives when scanning ends.
        MediaScannerConnection.scanFile(context, paths.toArray(files), null, null);
    }

    public static void updateAblum(Context context, String path) {
        if (context == null || stringEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            return;
        }

        ContentValues values = new ContentValues(2);
        String ext = getExtensionName(path);
        // The MIME subtype comes from the extension: "a.png" gives "image/png", and a path with no
        // extension gives "image/jpeg".
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + (TextUtils.isEmpty(ext) ? "jpeg" : ext));
        values.put(MediaStore.MediaColumns.DATA, path);
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        if (cursor != null) {
            cursor.close();
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast carries the content URI returned by the insert, not the file path.
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // The extension is what follows the last dot, so "a.tar.gz" gives "gz"; no dot, or a
            // dot as the last character as in "name.", gives "".
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }
}
