/*
 * Opens a URL passed as an extra in a WebView and titles the screen with the loaded page's title.
 */
package com.ralnorio.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;

/** Shows one web page with the base top bar. */
public class WebActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_web;
    }

    @Override
    protected void initViews() {
        showBackButton();
        WebView webView = findViewById(R.id.base_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page, including links followed inside the view, so the title
                // follows navigation.
                setTitle(view.getTitle());
            }
        });
        // The URL is null when the intent carries no url extra.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
