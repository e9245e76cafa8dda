/*
 * Turns WebView scroll changes into deltas for one callback, and offers two animators that slide a
 * bar off its edge and back. The callback gets every scroll step as (dx, dy). It also gets
 * onScrollEnd whenever the page sits at its top or bottom after a step. The animators share a 200
 * ms duration and always return to translation 0.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, plus the animators that slide the article's bars away
 * while the reader scrolls down and back when scrolling up or at the top or the end.
 */
public class ObservableWebView extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a callback nothing is computed, and the WebView still scrolls.
        if (onScrollChangedCallback == null) return;
        onScrollChangedCallback.onScrollChanged(l - oldl, t - oldt);
        // getContentHeight is in page units, so it is multiplied by getScale to compare with view
        // pixels. Content of 1000 at scale 2 is 2000 px; with an 800 px view the end is reached at
        // t = 1200. While the content height is still 0, only the top counts as an end.
        if (t <= 0 || (getContentHeight() > 0 && t + getHeight() >= getContentHeight() * getScale())) {
            onScrollChangedCallback.onScrollEnd();
        }
    }

    public interface OnScrollChangedCallback {
        void onScrollChanged(int dx, int dy);

        /** At the top or the end of the page. */
        void onScrollEnd();
    }

    /** Slides a bottom bar down out of sight and back. */
    public static class BottomBarAnimator {
        private final View bar;

        public BottomBarAnimator(View bar) {
            this.bar = bar;
        }

        public void hide() {
            // Moves the bar down by its own height, so it sits just below its laid-out place.
            // Before layout the height is 0 and nothing moves.
            bar.animate().translationY(bar.getHeight()).setDuration(200).start();
        }

        public void show() {
            bar.animate().translationY(0).setDuration(200).start();
        }
    }

    /** Slides a top bar up out of sight and back. */
    public static class TopBarAnimator {
        private final View bar;

        public TopBarAnimator(View bar) {
            this.bar = bar;
        }

        public void hide() {
            bar.animate().translationY(-bar.getHeight()).setDuration(200).start();
        }

        public void show() {
            bar.animate().translationY(0).setDuration(200).start();
        }
    }
}
