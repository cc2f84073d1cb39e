/*
 * Turns a Throwable's printed stack trace into a string and posts it to Bugly as a caught
 * exception.
 */
package com.torsazo.baselib.Util;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionUtil {
    public static String getStackTrace(Throwable t) {
        String stackTrace = null;
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        try {
            t.printStackTrace(printWriter);
            stackTrace = result.toString();
        } finally {
            printWriter.close();
        }
        return stackTrace;
    }

    public static void uploadLogToBugly(Throwable e){
        // Wrapping the text as a new Throwable's message puts the whole original trace, causes
        // included, into the report.
        CrashReport.postCatchedException(new Throwable(getStackTrace(e)));
    }
}
