/*
 * Start-up runs in one fixed order. It stores the instance, gives BaseContext the application
 * context, creates the shared thread pool and initialises Hawk storage. It then registers the
 * router's app service, sets up WeChat and Facebook and starts Koin with the app's modules. Static
 * getters return null until onCreate has run.
 */
package com.daldatix.twant;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.belnoren.lib_common.utils.BaseContext;
import com.daldatix.twant.appserver.AppServiceImpl;
import com.daldatix.twant.di.KoinModuleKt;
import com.facebook.FacebookSdk;
import com.github.elrevex.krouter.api.core.KRouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Application: sets up what the rest of the app reads from it. */
public class TwantApplication extends Application {
    private static TwantApplication instance;
    public static ExecutorService threadPool;
    /** WeChat (share, pay), registered with the app's WeChat app id. */
    public IWXAPI wxApi;

    public static TwantApplication get() {
        return instance;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so get() works for everything started below.
        instance = this;
        // Must come before anything that reads BaseContext, such as FileUtil.getAppDataRoot.
        BaseContext.getInstance().init(this);
        // A cached pool creates threads on demand and reuses idle ones; a TaskObservable is a
        // Runnable that can be submitted here.
        threadPool = Executors.newCachedThreadPool();
        Hawk.init(this).build();
        // Registers the path that AppService's doc names; BaseFragment's KRouter.inject fills
        // appService from this provider.
        KRouter.registerProvider("/app/app_service", AppServiceImpl.class);
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id), true);
        // Registers the same app id with WeChat so share and pay calls through wxApi can reach it.
        wxApi.registerApp(getString(R.string.weixin_app_id));
        // Facebook (share), with the app id of the manifest's com.facebook.sdk.ApplicationId
        FacebookSdk.sdkInitialize(this);
        // Koin with the features' modules (the view models MBaseActivity gets); a new Application, a new Koin
        KoinApplication koin = KoinApplication.init();
        KoinExtKt.androidContext(koin, this);
        koin.modules(KoinModuleKt.getKoinModule());
        // stopKoin clears any global Koin first, so startKoin does not fail because Koin is
        // already started in this process.
        ContextFunctionsKt.stopKoin();
        ContextFunctionsKt.startKoin(new GlobalContext(), koin);
    }
}
