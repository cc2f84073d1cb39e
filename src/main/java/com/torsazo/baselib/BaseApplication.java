package com.torsazo.baselib;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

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
        registerRoutes();
        ARouter.init(this);
        for (String module : modelConfig.MODULESLIST) {
            try {
                ((ApplicationImpl) Class.forName(module).newInstance()).onCreate(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
    }

    /**
     * ARouter finds the route tables that arouter-compiler made (this app's and ARouter's own
     * services) by scanning the installed dex files. Where there are none to scan, as on a JVM
     * host, nothing would be found, so the tables are registered here, before ARouter starts.
     */
    public void registerRoutes() {
        for (String module : new String[]{"app", "arouterapi"}) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                        .newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
    }
}
