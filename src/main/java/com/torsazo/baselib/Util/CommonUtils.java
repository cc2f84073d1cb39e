/*
 * Small helpers: a connectivity check and a scan of text for phone numbers.
 */
package com.torsazo.baselib.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Mobile numbers (11 digits starting with 1) and landlines with an area code (010-12345678).
     */
    public static final Pattern TEL_NUMBER = Pattern.compile("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}");

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The phone numbers found in the text, in order.
     */
    public static List<String> readTelNumFromString(String text) {
        List<String> numbers = new ArrayList<>();
        // Each find resumes after the previous match, so matches never overlap; "call 13812345678
        // or 010-12345678" yields both in order, and text without numbers yields an empty list.
        Matcher matcher = TEL_NUMBER.matcher(text);
        while (matcher.find()) {
            numbers.add(matcher.group());
        }
        return numbers;
    }
}
