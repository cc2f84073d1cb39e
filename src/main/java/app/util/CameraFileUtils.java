/*
 * Resolves where saved media goes: DCIM/Camera on external storage, created if needed, with the
 * external storage root as the fallback. getCameraFile joins a file name onto that directory
 * without creating the file.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class CameraFileUtils {
  /**
   * 获取系统相机存储目录
   */
  public static File getCameraDir() {
    File cameraDir = getDcimDir();
    cameraDir = new File(cameraDir, "Camera");
    if (cameraDir.exists()) {
      return cameraDir;
    } else {
      if (cameraDir.isFile()) {
        cameraDir.delete();
      }
      if (cameraDir.mkdirs()) {
        return cameraDir;
      }
      return Environment.getExternalStorageDirectory();
    }
  }

  public static File getDcimDir() {
    File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    if (f == null) {
      f = Environment.getExternalStorageDirectory();
    }
    return f;
  }

  public static File getCameraFile(String fileName) {
    File f = null;
    File cameraDir = getCameraDir();
    // Returns null when the chosen directory does not exist.
    if (cameraDir != null && cameraDir.exists()) {
      f = new File(cameraDir, fileName);
    }
    return f;
  }
}
