package com.ralnorio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.ui.WebActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens screens by route. The route table is read from the {@code @Router} annotations of the
 * activities declared in the manifest (the first declaration of a route wins). A route may carry
 * a query ("home?tab=0"); parameters become extras, int extras for the route's intParams, String
 * extras otherwise. http(s) URLs open in {@link WebActivity}.
 */
public final class Navigator {
    private static final String TAG = "Navigator";
    private static Map<String, Class<?>> routes;
    private static Map<String, String[]> intParams;

    private Navigator() {
    }

    /** Opens a route or URL; returns false when nothing matches it. */
    public static boolean open(Context context, String url) {
        return open(context, url, new LinkedHashMap<>());
    }

    static boolean open(Context context, String url, Map<String, String> params) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebActivity.start(context, url);
            return true;
        }
        int scheme = url.indexOf("://");
        Uri uri = Uri.parse(scheme >= 0 ? url.substring(scheme + 3) : url);
        String path = uri.getPath();
        loadRoutes(context);
        Class<?> target = routes.get(path);
        if (target == null) {
            Log.w(TAG, "no activity for route " + url);
            return false;
        }
        Map<String, String> all = new LinkedHashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            all.put(key, uri.getQueryParameter(key));
        }
        all.putAll(params);
        Intent intent = new Intent(context, target);
        String[] ints = intParams.get(path);
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (Arrays.asList(ints).contains(e.getKey()) && e.getValue() != null) {
                intent.putExtra(e.getKey(), Integer.parseInt(e.getValue()));
            } else {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static synchronized void loadRoutes(Context context) {
        if (routes != null) {
            return;
        }
        Map<String, Class<?>> table = new HashMap<>();
        Map<String, String[]> ints = new HashMap<>();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities != null ? activities : new ActivityInfo[0]) {
                Class<?> cls;
                try {
                    cls = Class.forName(info.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                Router router = cls.getAnnotation(Router.class);
                if (router == null) {
                    continue;
                }
                for (String route : router.value()) {
                    if (!table.containsKey(route)) {
                        table.put(route, cls);
                        ints.put(route, router.intParams());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        intParams = ints;
        routes = table;
    }

    /** Collects a route and its parameters; every setter and terminal name the app uses. */
    public static class Builder {
        private final Context context;
        private String path;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder with(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder with(String key, int value) {
            return with(key, String.valueOf(value));
        }

        public void start() {
            Navigator.open(context, path, params);
        }
    }
}
