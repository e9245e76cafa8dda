/*
 * Wraps Glide: with picks a RequestManager bound to a context, fragment or view, and Request
 * collects options in its own RequestOptions while holding the builder that load creates. into
 * applies the collected options to that builder and starts the load. load must run before
 * transition or into, since both use the builder it sets.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide entry: {@code ImageLoader.with(host).load(url)...into(view)}, with the request
 * options the screens chain on the request itself.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Request with(Context context) {
        return new Request(Glide.with(context));
    }

    public static Request with(Fragment fragment) {
        return new Request(Glide.with(fragment));
    }

    public static Request with(View view) {
        return new Request(Glide.with(view));
    }

    /** One image request: a Glide request builder plus its options. */
    public static final class Request {
        private final RequestManager manager;
        private RequestBuilder<Drawable> builder;
        /**
         * Options live apart from the builder, so option calls may come before or after load.
         */
        private RequestOptions options = new RequestOptions();

        Request(RequestManager manager) {
            this.manager = manager;
        }

        public Request load(String url) {
            // Calling load again replaces the builder and drops any transition set on the old one.
            builder = manager.load(url);
            return this;
        }

        public Request circleCrop() {
            // The returned options are reassigned each time, so the chain keeps working whether
            // RequestOptions changes itself or returns a new instance.
            options = options.circleCrop();
            return this;
        }

        public Request centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public Request placeholder(@DrawableRes int resId) {
            options = options.placeholder(resId);
            return this;
        }

        /**
         * override(size) asks for a size by size image.
         */
        public Request override(int size) {
            options = options.override(size);
            return this;
        }

        public Request apply(RequestOptions requestOptions) {
            options = options.apply(requestOptions);
            return this;
        }

        public Request transition(TransitionOptions<?, ? super Drawable> transition) {
            builder = builder.transition(transition);
            return this;
        }

        public void into(ImageView view) {
            builder.apply(options).into(view);
        }
    }
}
