/*
 * Returns the app's versionName from the package manager, or "1.0" when that lookup throws.
 */
package com.torsazo.baselib.Util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtil {
    public static String getCurVersion(Context context){
        String versionName = "1.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }
}
