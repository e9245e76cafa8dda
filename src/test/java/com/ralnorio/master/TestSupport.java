/*
 * Static helpers the app tests share, all working on Robolectric's main looper. backend() resets
 * shared state at the start of every test. waitUntil polls the looper against real time, so
 * results from background threads can land. click, open and route drive screens, and nextStarted
 * reads what they launched. atOnce and offline run a step with RxJava's io work on the calling
 * thread.
 */
package com.ralnorio.master;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.stub.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/** Shared steps of the app tests: the backend stand-in, waiting on the main looper, opening screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts (once) and resets the backend stand-in; the app's API base URL points at it. The event
     * bus starts empty, as in a new process, so screens left open by earlier tests hear nothing, and
     * ButterKnife's click debounce (a static flag) starts enabled.
     */
    public static Backend backend() {
        // Backend.shared hands out one instance for the process, so reset is what separates the
        // tests.
        Backend backend = Backend.shared();
        backend.reset();
        try {
            Field subject = RxBus.class.getDeclaredField("subject");
            subject.setAccessible(true);
            // The new subject drops every subscriber that earlier tests or their screens
            // registered on the bus.
            subject.set(RxBus.getInstance(), new SerializedSubject<>(PublishSubject.create()));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test rather than leaving the old bus in
            // place.
            throw new AssertionError(e);
        }
        enableClicks();
        return backend;
    }

    /**
     * ButterKnife re-enables clicks by posting to the clicked view, which never runs once that view
     * is detached (a rebound row): a user's next tap comes later, so clicks start enabled.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the instance argument is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                // idle runs only tasks already due and does not move the looper clock. Delayed
                // work needs idleFor instead, as StartTest uses.
                shadowOf(Looper.getMainLooper()).idle();
                // A null from the condition counts as not yet met.
                if (Boolean.TRUE.equals(condition.call())) return;
                // fail throws an AssertionError, which the catch below does not catch, so its
                // message reaches the test unchanged.
                if (System.currentTimeMillis() > deadline) fail("condition not met in time");
                // The real sleep lets backend and io threads deliver results, which then post to
                // the main looper for the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's debounce re-enable clicks. */
    public static void click(View view) {
        // Clicks are re-enabled first, because the previous click's re-enable may still be pending
        // on a detached view.
        enableClicks();
        view.performClick();
        idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so two calls in a row yield two different
        // launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a route as a deep link would, then the screen it started. */
    public static <T extends Activity> T route(String route) {
        Navigator.open(RuntimeEnvironment.getApplication(), route);
        // The route must start an activity. With none, nextStarted is null and open fails on it.
        return open(nextStarted());
    }

    /** Takes a step with the backend down; each call fails at once, so its error is handled within the step. */
    public static <T> T offline(Callable<T> step) throws Exception {
        // failing is not cleared here, so it stays set for the rest of the test.
        Backend.shared().failing = true;
        return atOnce(step);
    }

    /** Takes a step whose calls to the backend are answered within it (RxJava's io work runs at once). */
    public static <T> T atOnce(Callable<T> step) throws Exception {
        // Schedulers.immediate runs io work synchronously on the caller. The finally passes null
        // to clear the hook again, even when the step throws.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            return step.call();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** The TextView under v showing exactly the text, or null. */
    public static TextView find(View v, String text) {
        // Searches depth-first, children in index order, and the first exact match wins.
        // contentEquals compares characters whatever CharSequence getText returns.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, and idle then
            // runs the work those steps posted.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
