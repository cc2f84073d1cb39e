/*
 * Finds or creates a VoiceMakerUtil folder under the public Pictures directory and builds file
 * paths inside it; ImageProcessor uses getFileInAlbum for the split pieces.
 */
package app.geometry;

import android.os.Environment;

import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;

public class StorageUtils {
    public static File getAlbumDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        File dstDir = new File(dir, "VoiceMakerUtil");
        if (dstDir.isDirectory()) {
            return dstDir;
        }
        // A plain file with the folder's name is deleted so mkdirs can create the directory in its
        // place.
        if (dstDir.isFile()) {
            dstDir.delete();
        }
        if (dstDir.mkdirs()) {
            return dstDir;
        }
        // If the folder cannot be created, files go directly into the Pictures directory (or the
        // storage root).
        return dir;
    }

    public static File getCropImageFile() {
        return getFileInAlbum("cropImg.png");
    }


    public static File getFileInAlbum(String fileName) {
        File albumDir = getAlbumDirectory();
        BuglyLog.i("getEmptyFile", fileName);
        if (albumDir == null) {
            return null;
        }
        BuglyLog.i("getEmptyFile", albumDir.getAbsolutePath());
        // Returns null when the chosen directory does not exist, and callers must handle that.
        if (!albumDir.exists()) {
            return null;
        }
        return new File(albumDir, fileName);
    }
}
