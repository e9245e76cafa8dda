/*
 * Tinker application delegate that sets up the process's SDKs and exposes static access to the
 * Application. onBaseContextAttached runs first and installs MultiDex and Tinker. onCreate then
 * stores the static references, initialises the base module, Bugtags, Bugly and XLog in every
 * process, and starts GrowingIO, Qiyu customer service, sharing and push only in the main process.
 * Bugly's upgrade listener posts an UpgradeEvent on RxBus, which MainActivity turns into the
 * upgrade screen.
 */
package com.ralnorio.master;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvishew.xlog.XLog;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.meituan.android.walle.WalleChannelReader;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.ralnorio.base.BaseModule;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.util.IntentUtil;
import com.ralnorio.base.util.RomUtils;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.master.user.activity.KefuActivity;
import com.ralnorio.master.user.event.UpgradeEvent;
import com.ralnorio.push.core.PushManager;
import com.ralnorio.share.ShareHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends DefaultApplicationLike {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static Application sApp;
    /**
     * Used by getTinkerPatchVersion, which returns null until this is set in onCreate.
     */
    private static App sAppLike;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, because initBugTags, initShareSDK and initPush read sApp
        // rather than getApplication().
        sApp = getApplication();
        sAppLike = this;
        // Set before BaseModule.init, so the base module starts with debug off.
        BaseModule.debug = false;
        BaseModule.init(getApplication());
        initBugTags();
        initBugly();
        initXLog();
        // Analytics, customer service, sharing and push are skipped in secondary processes, so
        // each is set up once, in the main process.
        if (IntentUtil.isMainProcess(getApplication())) {
            onMainProcessCreate();
        }
    }

    private void onMainProcessCreate() {
        initGrowingIO();
        initQiyu();
        initShareSDK();
        initPush();
    }

    private void initPush() {
        PushManager.setDebug(false);
        // decides by the ROM which push channel is accepted
        PushManager.init(sApp, new PushReceiver(), (code, name) -> {
            boolean result;
            if (RomUtils.isMiui()) {
                // For example, on a MIUI device a callback with code 102 returns false and only
                // 101 returns true; devices that are neither MIUI nor EMUI accept only 104.
                result = code == 101;
            } else if (RomUtils.isEmui()) {
                result = code == 102;
            } else {
                result = code == 104;
            }
            XLog.d("Register-> code: " + code + " name: " + name + " result: " + result);
            return result;
        });
        // Called after init, so the receiver and the acceptance callback are in place when
        // registration reports back.
        PushManager.register();

    }

    private void initShareSDK() {
        //微信、QQ分享
        ShareHelper.init(sApp, message -> ToastUtils.show(sApp, message));

        Config.DEBUG = false;
        UMShareAPI.get(sApp);
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initQiyu() {
        YSFOptions options = new YSFOptions();
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationEntrance = KefuActivity.class;
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        options.savePowerConfig = new SavePowerConfig();
        UICustomization customization = new UICustomization();
        customization.titleCenter = true;
        customization.hideKeyboardOnEnterConsult = true;
        options.uiCustomization = customization;
        // Synchronous loads always get null; images are delivered only through the asynchronous
        // loadImage, which Glide serves.
        Unicorn.init(getApplication(), "YOUR_QIYU_APP_KEY", options, new UnicornImageLoader() {
            @Nullable
            @Override
            public Bitmap loadImageSync(String uri, int width, int height) {
                return null;
            }

            @Override
            public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
                // Glide decodes to a Bitmap sized width by height and reports back through the
                // listener, which may be null and is checked on both the success and the failure
                // path.
                Glide.with(getApplication()).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onLoadFailed(new Exception("image load failed: " + uri));
                        }
                    }
                });
            }
        });
    }

    private void initGrowingIO() {
        // The channel is read from the installed APK by Walle and passed to GrowingIO, so
        // analytics are split by distribution channel.
        GrowingIO.startWithConfiguration(getApplication(), new Configuration()
                .useID()
                .trackAllFragments()
                .setHashTagEnable(true)
                .setChannel(WalleChannelReader.getChannel(getApplication())));
    }

    private void initXLog() {
        // Any exception from XLog.init is printed and swallowed, so a logging failure does not
        // abort onCreate.
        try {
            XLog.init(7);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded when the SDK inits run.
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker(this);
    }

    /**
     * 获取当前补丁版本
     */
    public static String getTinkerPatchVersion() {
        // Returns null if called before onCreate has stored sAppLike.
        return sAppLike != null ? TinkerApplicationHelper.getCurrentVersion(sAppLike) : null;
    }

    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifeCallback) {
        getApplication().registerActivityLifecycleCallbacks(activityLifeCallback);
    }

    private void initBugly() {
        // All Beta fields are assigned before Bugly.init at the end of this method, so they are in
        // place when Bugly starts.
        Beta.autoInit = true;
        Beta.enableNotification = true;
        Beta.largeIconId = R.drawable.ic_launcher;
        Beta.smallIconId = R.drawable.push_small;
        // 5 * 1000 = 5000 milliseconds, so the upgrade check starts five seconds after init.
        Beta.initDelay = 5 * 1000;
        Beta.canShowApkInfo = true;
        Beta.showInterruptedStrategy = true;
        // The upgrade prompt is allowed only on MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // 升级弹窗监听
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // An event is posted only when an upgrade strategy was returned; MainActivity
                // hears it only while resumed.
                if (strategy != null) {
                    RxBus.getInstance().post(new UpgradeEvent());
                }
            }
        };
        // 安装tinker
        Beta.installTinker(this);
        BuglyStrategy strategy = new BuglyStrategy();
        // The same Walle channel used for GrowingIO is reported to Bugly, so crash reports are
        // split by channel.
        String channel = WalleChannelReader.getChannel(getApplication());
        strategy.setAppChannel(channel);
        // The false argument turns Bugly's debug mode off.
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false, strategy);
    }


    private void initBugTags() {
        BugtagsOptions.Builder builder = new BugtagsOptions.Builder();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", sApp, 0, builder.build());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return sApp;
    }
}
