package com.ralnorio.stub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralnorio.stub.server.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start host (not a test of the app): starts the backend stand-in, launches the app's launcher
 * activity under Robolectric, follows the screens the app itself opens and saves a screenshot of each
 * under target/screens/. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @BeforeClass
    public static void startBackend() {
        Backend.shared();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        Set<String> seen = new HashSet<>();
        // the app's launcher, by name (the class is the manifest's MAIN/LAUNCHER activity)
        Intent launch = new Intent().setClassName(app, "com.ralnorio.master.SplashActivity");
        Activity activity = Robolectric.buildActivity(activityClass(app, launch), launch).setup().visible().get();
        for (int n = 1; activity != null && seen.add(activity.getClass().getName()); n++) {
            Intent next = settle(app, 3000);
            save(activity, new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())));
            if (next == null) next = settle(app, 15000);
            Class<? extends Activity> cls = next == null ? null : activityClass(app, next);
            activity = cls == null ? null : Robolectric.buildActivity(cls, next).setup().visible().get();
        }
    }

    /** Runs the main looper (and its delays) until the app starts another screen or the deadline passes. */
    private static Intent settle(Application app, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // lets the network threads answer
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) { // an implicit intent (a route): the manifest's intent filters decide
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) return null;
            name = info.activityInfo.name;
        }
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
