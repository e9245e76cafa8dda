/*
 * Reads and writes app settings in the private SharedPreferences file base_prefs through one
 * shared instance. Each call fetches the preferences again and writes with apply(). Every getter
 * has a default for a missing key, so nothing needs setting up first. The search history is kept
 * as a single Gson JSON string.
 */
package com.ralnorio.base.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnorio.base.BaseModule;

import java.util.List;

/**
 * The app's one preference store: guide, login prompt, font size, search history and the raw
 * preferences.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    private static final String KEY_GUIDE = "show_guide";
    private static final String KEY_SHOW_LOGIN = "show_login";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_SEARCH_HISTORY = "search_history";

    /**
     * Protected so that a subclass can exist; getInstance() still always returns a plain
     * ApiManager.
     */
    protected ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return BaseModule.getContext().getSharedPreferences("base_prefs", Context.MODE_PRIVATE);
    }

    public void setShowGuide(boolean show) {
        getPreferences().edit().putBoolean(KEY_GUIDE, show).apply();
    }

    /** True until the guide was dismissed. */
    public boolean isFirstLaunch() {
        // The default of true makes a fresh install count as a first launch until
        // setShowGuide(false) is called.
        return getPreferences().getBoolean(KEY_GUIDE, true);
    }

    public boolean isShowLogin() {
        return getPreferences().getBoolean(KEY_SHOW_LOGIN, true);
    }

    public void setShowLogin(boolean show) {
        getPreferences().edit().putBoolean(KEY_SHOW_LOGIN, show).apply();
    }

    public int getFontSize() {
        // 1 is returned when no size was ever saved.
        return getPreferences().getInt(KEY_FONT_SIZE, 1);
    }

    public void setFontSize(int size) {
        getPreferences().edit().putInt(KEY_FONT_SIZE, size).apply();
    }

    /** The saved keywords, or null when none were saved. */
    public List<String> getSearchHistory() {
        String json = getPreferences().getString(KEY_SEARCH_HISTORY, null);
        // Gson reads the stored JSON array back as a List<String> through the TypeToken, and a
        // stored JSON null also yields null.
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void saveSearchHistory(List<String> history) {
        getPreferences().edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public void clearSearchHistory() {
        getPreferences().edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
