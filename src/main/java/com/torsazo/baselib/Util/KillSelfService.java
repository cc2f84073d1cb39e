/*
 * After a delay, launches the package named in the start intent and then stops itself. The delay
 * comes from the "Delayed" extra, defaulting to 2000 ms, and the package from "PackageName". Both
 * are kept in fields that the posted Runnable reads when it fires.
 */
package com.torsazo.baselib.Util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {
    public Handler handler = new Handler();
    public static long stopDelayed = 2000;
    public String PackageName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to launch, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        stopDelayed = intent.getLongExtra("Delayed", 2000);
        PackageName = intent.getStringExtra("PackageName");
        handler.postDelayed(new Runnable() {
            public void run() {
                //start application
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage(PackageName);
                KillSelfService.this.startActivity(intent);
                KillSelfService.this.stopSelf();
            }
        }, stopDelayed);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
