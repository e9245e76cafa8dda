/*
 * Pages through keyword search results for media authors and articles, shown as one mixed list of
 * section titles, media rows, article rows and a placeholder for no matches. search stores the
 * keyword and reloads; requestPage then turns each repository response into that flat list, and
 * the adapter picks a row factory by each item's class. Dividers are decided per row from the view
 * types returned when the factories were registered. Event-bus subscriptions patch subscribed
 * state, view counts and collect counts on rows already loaded, and the first touch on the list
 * after a new keyword records that keyword in search history.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.data.PageResult;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.view.LoadingView;
import com.ralnorio.base.view.Refreshable;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.SpeechAdapter;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.adapter.SearchResultAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.master.model.MasterRecommendData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchResultFragment extends BaseLoadFragment<Object> implements Refreshable, LoadingView {

    /**
     * Assigned in createAdapter; the divider callback, the touch-independent event handlers and
     * search all read it, so they rely on createAdapter having run first.
     */
    private SearchResultAdapter adapter;
    private MasterRepository repository = MasterRepository.getInstance();

    private String keyword;         // 当前搜索关键字
    /**
     * Keyword most recently written to search history; the touch listener compares it with keyword
     * so each new keyword is added once rather than on every touch.
     */
    private String lastSearchKeyword;

    /**
     * View types returned by addItemFactory for Media and Article rows; they only hold meaningful
     * values after createAdapter, and the divider callback compares every row against them.
     */
    private int mediaViewType;
    private int articleViewType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Event subscriptions start once the view exists and act on whatever list the base class
        // has loaded at the moment an event arrives.
        subscribeEvents();
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        // Media rows indent their divider by the master list inset; every other row type uses the
        // speech inset.
        final int left = getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
        final int speechLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);

        recyclerView.addItemDecoration(ItemDecorations.create(mContext, new ItemDecorations.Callback() {
            @Override
            public boolean isDividerVisible(int position, int itemCount) {
                // Runs of media rows share no inner dividers: a media row shows one only when the
                // next row is not media. Article rows never show one, while titles and the
                // placeholder always do. Example with types title, media, media, article: divider
                // after the title, none after the first media, one after the second media, none
                // after the article.
                int type = adapter.getItemViewType(position);
                if (type == mediaViewType) {
                    return adapter.getItemViewType(position + 1) != mediaViewType;
                } else if (type == articleViewType) {
                    return false;
                }
                return true;
            }

            @Override
            public int getDividerLeft(int position, int itemCount) {
                int viewType = adapter.getItemViewType(position);
                // Left inset per row: master inset for media rows, speech inset for every other
                // type.
                return viewType == mediaViewType ?  left : speechLeft;
            }

            @Override
            public int getDividerRight(int position, int itemCount) {
                int viewType = adapter.getItemViewType(position);

                // Only article rows get a right inset, equal to the speech left inset; every other
                // type runs its divider to the right edge.
                return viewType == articleViewType ? speechLeft : 0;
            }
        }));

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only the DOWN event is checked, so a whole gesture counts as one touch.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // The null check covers touches before any search has been run; a new search
                    // changes keyword and arms the history write again.
                    if (keyword != null && !keyword.equals(lastSearchKeyword)) {
                        // 每个关键字只在首次触摸列表时记入搜索历史
                        MasterRepository.getInstance().addSearchHistory(keyword);
                        lastSearchKeyword = keyword;
                    }
                }
                // Always returning false leaves every gesture to the list itself, so recording
                // history never blocks scrolling or row clicks.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    protected boolean isEmptyViewEnabled() {
        // The base class's empty view is switched off; a search with no matches is shown by the
        // RecommendMeta placeholder row that requestPage adds instead.
        return false;
    }

    @Override
    public boolean isListEmpty() {
        // A page holding nothing but the RecommendMeta placeholder still counts as empty, because
        // that item only exists to draw the no-match row. With one media item, or the placeholder
        // plus titles, the list is not empty. Without any loaded page the base class decides.
        PageResult<Object> result = this.getPageResult();
        if (result != null) {
            if (result.size() <= 0) {
                return true;
            } else if (result.size() == 1
                    && result.getItems().get(0) instanceof MasterRecommendData.RecommendMeta) {
                return true;
            } else {
                return false;
            }
        }
        return super.isListEmpty();
    }

    @NonNull
    @Override
    protected ItemAdapter<Object> createAdapter() {
        // Each addItemFactory call binds one item class to a row factory and returns that class's
        // view type; only the media and article types are kept, for the divider callback. String
        // items become section titles.
        adapter = new SearchResultAdapter();
        adapter.addItemFactory(String.class, new TitleItemFactory());
        mediaViewType = adapter.addItemFactory(Media.class, new MasterListItemFactory(this));
        articleViewType = adapter.addItemFactory(Article.class, new SpeechItemFactory(this));
        adapter.addItemFactory(MasterRecommendData.RecommendMeta.class, new EmptyItemFactory());

        return adapter;
    }

    /**
     * Renders Article items with SpeechAdapter's view holder on the home speech row layout,
     * passing on the fragment the holder is built with.
     */
    static class SpeechItemFactory implements SearchResultAdapter.ItemFactory<Article, SpeechAdapter.ViewHolder> {

        private BaseFragment fragment;

        public SpeechItemFactory(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public SpeechAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new SpeechAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false));
        }

        @Override
        public void bindViewHolder(SpeechAdapter.ViewHolder viewHolder, int position, Article article) {
            viewHolder.bind(article);
        }
    }

    /**
     * Renders Media items with MasterListAdapter's view holder on the master add-list row layout,
     * passing on the fragment the holder is built with.
     */
    static class MasterListItemFactory implements SearchResultAdapter.ItemFactory<Media, MasterListAdapter.ViewHolder> {

        private BaseFragment fragment;

        public MasterListItemFactory(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public MasterListAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new MasterListAdapter.ViewHolder(fragment, inflater.inflate(R.layout.item_master_add_list, parent, false));
        }

        @Override
        public void bindViewHolder(MasterListAdapter.ViewHolder viewHolder, int position, Media media) {
            viewHolder.bind(media);
        }
    }

    /**
     * Draws a fixed no-match layout for the RecommendMeta placeholder; bind ignores the item, so
     * the row looks the same every time.
     */
    static class EmptyItemFactory implements SearchResultAdapter.ItemFactory<MasterRecommendData.RecommendMeta, RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated layout.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_result_master_empty, parent, false)){};
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, MasterRecommendData.RecommendMeta ignore) {

        }
    }

    /**
     * Turns String items into section titles; the holder casts the inflated root to TextView, so
     * the title layout's root must be a TextView.
     */
    static class TitleItemFactory implements SearchResultAdapter.ItemFactory<String, TitleItemFactory.TitleViewHolder> {

        static class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }

        @Override
        public TitleViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_search_result_title, parent, false));
        }

        @Override
        public void bindViewHolder(TitleViewHolder viewHolder, int position, String item) {
            viewHolder.textView.setText(item);
        }
    }

    @Override
    protected Observable<List<Object>> requestPage(int pageNumber) {
        // With no keyword set, no request is built and null is returned to the base class.
        if (!TextUtils.isEmpty(keyword)) {
            return repository.search(keyword, pageNumber)
                    .compose(RxTransformers.bindLifecycle(this))
                    .map(response -> {
                        MasterRecommendData data = response.getData();
                        List<Object> items = null;
                        if (data != null) {
                            items = new ArrayList<>();

                            // Titles, media, recommendations and the placeholder belong to page 1
                            // only, so later pages just extend the article list below what is
                            // already shown.
                            if (1 == pageNumber) {
                                // The placeholder goes first, ahead of any recommendation title,
                                // when the search found neither media nor articles.
                                if (EmptyUtils.isEmpty(data.getMedia()) && EmptyUtils.isEmpty(data.getArticles())) {
                                    items.add(new MasterRecommendData.RecommendMeta());
                                }

                                if (EmptyUtils.isNotEmpty(data.getMedia())) {
                                    items.add("找到以下媒体作者：");
                                    items.addAll(data.getMedia());
                                }

                                // When recommendation is needed its title takes the place of the
                                // related-articles title, yet any articles in the response are
                                // still appended after the recommended ones below.
                                if (data.isNeedRecommend()) {
                                    items.add("先来看看热门文章和文章：");
                                    if (EmptyUtils.isNotEmpty(data.getRecommendArticles())) {
                                        items.addAll(data.getRecommendArticles());
                                    }
                                } else if (EmptyUtils.isNotEmpty(data.getArticles())) {
                                    items.add("找到以下相关文章：");
                                }
                            }

                            if (EmptyUtils.isNotEmpty(data.getArticles())) {
                                items.addAll(data.getArticles());
                            }
                        }
                        return items;
                    });
        }
        return null;
    }

    /**
     * 界面搜索逻辑
     */
    public void search(String key) {
        // An empty or null key is ignored, keeping the current keyword and results on screen.
        if (!TextUtils.isEmpty(key)) {
          this.keyword = key;
          // The loading state is shown and the list is scrolled to the top and animated before
          // reload, so new results start from the first row rather than the old scroll position.
          showLoading();

            mRecyclerView.scrollToPosition(0);
            mRecyclerView.scheduleLayoutAnimation();
            // reload makes the base class request pages again, and requestPage reads the keyword
            // stored just above.
            reload();
        }
    }

    private void subscribeEvents() {
       // For a subscription change, only loaded media rows whose id matches and whose subscribe
       // flag differs are updated, so an event repeating the current state causes no redraw.
       addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class)
                .subscribe(new Action1<SubscribeChangeEvent>() {
                    @Override
                    public void call(final SubscribeChangeEvent event) {
                        // Observable.from walks the currently loaded items in order; matching
                        // items are changed in place and the whole adapter redrawn once per match.
                        Observable.from(getData())
                                .filter(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object item) {
                                        return item instanceof Media;
                                    }
                                })
                                .map(new Func1<Object, Media>() {
                                    @Override
                                    public Media call(Object item) {
                                        return (Media) item;
                                    }
                                })
                                .filter(new Func1<Media, Boolean>() {
                                    @Override
                                    public Boolean call(Media media) {
                                        return StringUtils.equals(media.getId(), event.mediaId) && media.isSubscribe() != event.subscribed;
                                    }
                                })
                                .subscribe(new Action1<Media>() {
                                    @Override
                                    public void call(Media media) {
                                        media.setSubscribe(event.subscribed);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }));

        // A view-count event adds one to the view count of every loaded article whose source id
        // matches; the same article appearing twice, say as recommended and as a result, is
        // counted up in both places.
        addSubscription(RxBus.getInstance().toObservable(ViewCountEvent.class)
                .subscribe(new Action1<ViewCountEvent>() {
                    @Override
                    public void call(final ViewCountEvent viewCountEvent) {
                        Observable.from(getData())
                                .filter(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object item) {
                                        return item instanceof Article;
                                    }
                                })
                                .map(new Func1<Object, Article>() {
                                    @Override
                                    public Article call(Object item) {
                                        return (Article) item;
                                    }
                                })
                                .filter(new Func1<Article, Boolean>() {
                                    @Override
                                    public Boolean call(Article article) {
                                        return StringUtils.equals(article.getSourceId(), viewCountEvent.sourceId);
                                    }
                                })
                                .subscribe(new Action1<Article>() {
                                    @Override
                                    public void call(Article article) {
                                        article.viewCountIncrement();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }));

        // A collect event raises or lowers the collect count of every loaded article with the
        // matching source id, depending on whether the event reports it as collected.
        addSubscription(RxBus.getInstance().toObservable(CollectEvent.class)
                .subscribe(new Action1<CollectEvent>() {
                    @Override
                    public void call(final CollectEvent collectEvent) {
                        Observable.from(getData())
                                .filter(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object item) {
                                        return item instanceof Article;
                                    }
                                })
                                .map(new Func1<Object, Article>() {
                                    @Override
                                    public Article call(Object item) {
                                        return (Article) item;
                                    }
                                })
                                .filter(new Func1<Article, Boolean>() {
                                    @Override
                                    public Boolean call(Article article) {
                                        return StringUtils.equals(article.getSourceId(), collectEvent.sourceId);
                                    }
                                })
                                .subscribe(new Action1<Article>() {
                                    @Override
                                    public void call(Article article) {
                                        // Each event moves the count by exactly one, so a
                                        // duplicated event shifts the shown count by two.
                                        if (collectEvent.isCollected()) {
                                            article.collectCountIncrement();
                                        } else {
                                            article.collectCountDecrement();
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }));
    }
}
