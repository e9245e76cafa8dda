/*
 * Static entry points for following coins and masters. Every path sends the request, and only a
 * reply whose isSuccess is true runs onSuccess and posts the bus event. Replies that fail and
 * errors are dropped, so onSuccess never runs for them. The Fragment, Activity and Context
 * overloads all lead to the same code.
 */
package com.ralnorio.master.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.Master;

/**
 * Follows and unfollows with the server's answer: the callback runs once the server has accepted
 * the change, then the change is posted on the bus (so listeners that rebind from the model see
 * it after the caller's own update).
 */
public class FollowHelper {

    public static void follow(Fragment fragment, CoinInfo info, Runnable onSuccess) {
        change(info, true, onSuccess);
    }

    public static void follow(Activity activity, CoinInfo info, Runnable onSuccess) {
        change(info, true, onSuccess);
    }

    public static void unfollow(Fragment fragment, CoinInfo info, Runnable onSuccess) {
        change(info, false, onSuccess);
    }

    public static void unfollow(Context context, CoinInfo info, Runnable onSuccess) {
        change(info, false, onSuccess);
    }

    private static void change(CoinInfo info, boolean follow, Runnable onSuccess) {
        // Goes through CoinRepository.subscribe, which already applies the schedulers, and does
        // not update CoinInfo itself.
        CoinRepository.getInstance().subscribe(info, follow).subscribe(r -> {
            // A reply that is not a success is ignored, with no callback and no event.
            if (r.isSuccess()) {
                onSuccess.run();
                RxBus.getInstance().post(new CoinSubscribeEvent(info.getId(), follow));
            }
        }, e -> { });
    }

    public static void follow(Context context, Master master, Runnable onSuccess) {
        // Creates a new API object through MasterApiFactory on each call.
        MasterApiFactory.create().subscribe(master.getId(), 1).compose(RxTransformers.applySchedulers()).subscribe(r -> {
            if (r.isSuccess()) {
                // The Master model is updated before onSuccess, so the caller's callback already
                // sees the new state.
                master.setSubscribe(true);
                onSuccess.run();
                RxBus.getInstance().post(new SubscribeChangeEvent(master.getId(), true));
            }
        }, e -> { });
    }

    public static void unfollow(Context context, Master master, Runnable onSuccess) {
        // Mirror of follow, sending 0 and marking the master as not subscribed.
        MasterApiFactory.create().subscribe(master.getId(), 0).compose(RxTransformers.applySchedulers()).subscribe(r -> {
            if (r.isSuccess()) {
                master.setSubscribe(false);
                onSuccess.run();
                RxBus.getInstance().post(new SubscribeChangeEvent(master.getId(), false));
            }
        }, e -> { });
    }
}
