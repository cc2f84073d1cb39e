package com.torsazo.baselib;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application base of every module: keeps the instance that context-less helpers such as
 * SpUtil read, initialises ARouter and runs each module's ApplicationImpl listed in modelConfig.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first: SpUtil reads it when it is first loaded.
        instance = this;
        super.onCreate();
        ARouter.init(this);
        for (String module : modelConfig.MODULESLIST) {
            try {
                ((ApplicationImpl) Class.forName(module).newInstance()).onCreate(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
    }
}
