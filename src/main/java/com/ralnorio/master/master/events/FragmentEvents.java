/*
 * Keeps a BaseLoadFragment's loaded articles in step with view-count and collect events posted on
 * RxBus. bindEvents registers two subscriptions through f.addSubscription. Each one finds the
 * first article whose source id matches the event, changes that article's count in place, and
 * refreshes only that row.
 */
package com.ralnorio.master.master.events;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.master.home.model.Article;

import java.util.List;

public class FragmentEvents {
  public static void bindEvents(@NonNull BaseLoadFragment<Article> f) {
    f.addSubscription(
        RxBus.getInstance().toObservable(ViewCountEvent.class)
            .filter(event -> f.getData() != null)
            .subscribe(event -> {
              List<Article> articles = f.getData();
              for (int i = 0; i < articles.size(); i++) {
                Article article = articles.get(i);
                // The loop stops at the first match, so each event changes at most one row.
                if (StringUtils.equals(article.getSourceId(), event.sourceId)) {
                  article.viewCountIncrement();
                  // Only the changed position is refreshed, not the whole list.
                  f.notifyItemChanged(i);
                  break;
                }
              }
            })
    );
    f.addSubscription(
        RxBus.getInstance().toObservable(CollectEvent.class)
            .filter(event -> f.getData() != null)
            .subscribe(event -> {
              List<Article> articles = f.getData();
              for (int i = 0; i < articles.size(); i++) {
                Article article = articles.get(i);
                if (StringUtils.equals(article.getSourceId(), event.sourceId)) {
                  // A collected event increments the favorite count; any other collect event
                  // decrements it.
                  if (event.isCollected()) {
                    article.collectCountIncrement();
                  } else {
                    article.collectCountDecrement();
                  }
                  f.notifyItemChanged(i);
                  break;
                }
              }
            })
    );
  }
}
