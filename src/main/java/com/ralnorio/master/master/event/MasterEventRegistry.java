/*
 * Subscribes a list fragment to view-count events on the bus and hands the subscription to the
 * fragment through addSubscription.
 */
package com.ralnorio.master.master.event;

import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.events.ViewCountEvent;

import java.util.List;

/**
 * Keeps a list fragment's loaded coin articles in step with article events: an article read
 * elsewhere gets one more view and is redrawn (its read state comes from the read store).
 */
public class MasterEventRegistry {

    public static void register(BaseLoadFragment<?> f) {
        f.addSubscription(RxBus.getInstance().toObservable(ViewCountEvent.class).subscribe(event -> {
            List<?> items = f.getData();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                // Every loaded Coin with the event's article id is bumped and redrawn, so
                // duplicates all change; a null sourceId matches nothing, and other item classes
                // are skipped.
                if (item instanceof Coin && event.sourceId != null && event.sourceId.equals(((Coin) item).getArticleId())) {
                    ((Coin) item).viewCountIncrement();
                    f.notifyItemChanged(i);
                }
            }
        }));
    }
}
