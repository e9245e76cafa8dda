/*
 * Holds the shared base for search result fragments. It switches between a history panel (history
 * and hot tags) and the results list. It keeps the current keyword and saves it to history through
 * performSearch the first time the user touches the list after that keyword changes. createAdapter
 * builds a BinderRegistry holding a renderer for each item class. Two RxBus subscriptions made in
 * onViewCreated keep top-level Master and CoinInfo rows in step with subscribe changes made
 * elsewhere. Pages come from the subclass's searchPage, and only while a keyword is set.
 * Pull-to-refresh and load-more are off by default.
 */
package com.ralnorio.master.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.ui.AdapterBinderWrapper;
import com.ralnorio.base.ui.BinderRegistry;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.adapter.CoinAllAdapter;
import com.ralnorio.master.coin.adapter.CoinTraceAdapter;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.adapter.SpeechAdapter;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.home.model.Media;
import com.google.gson.Gson;
import com.ralnorio.master.master.model.MasterArticle;
import com.ralnorio.master.search.UniversalSearchActivity;
import com.ralnorio.master.search.widget.HistorySearchView;
import com.ralnorio.master.search.widget.HistoryTagLayout;
import com.ralnorio.master.search.widget.HotSearchView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class BaseSearchFragment extends BaseLoadFragment<Object> implements SearchResultFragment {

    /**
     * Latest text from onKeywordChanged. It stays null until the first change, and requestPage
     * returns null while it is null.
     */
    private String keyword;
    /**
     * The keyword last passed to performSearch from a list touch. Comparing against it means each
     * distinct keyword is saved only once, however many times the list is touched.
     */
    private String lastSearchedKeyword;
    /**
     * Set inside createAdapter. The event handlers and the getItems overrides in registerBinders
     * read it, so they depend on createAdapter having run.
     */
    protected BinderRegistry adapter;
    /**
     * True between onVisible and onInvisible.
     */
    protected boolean canSearch;

    @BindView(R.id.history_layout)
    View mHistoryLayout;
    @BindView(R.id.hot)
    HotSearchView mHotSearchView;
    @BindView(R.id.history)
    HistorySearchView mHistorySearchView;

    @Override
    protected void setupRecyclerView(SuperRecyclerView superRecyclerView) {
        super.setupRecyclerView(superRecyclerView);
        // Removing the item animator means notifyItemChanged from the subscribe-event handlers
        // redraws rows in place instead of cross-fading them.
        superRecyclerView.setItemAnimator(null);
        superRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only the start of a gesture counts. For example, with keyword "btc" the first
                // touch saves "btc" and later touches do nothing. After the keyword becomes "eth",
                // the next touch saves "eth".
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    if (keyword != null && !keyword.equals(lastSearchedKeyword)) {
                        performSearch(keyword);
                        lastSearchedKeyword = keyword;
                    }
                }
                // Returning false never steals the gesture, so scrolling and row clicks work as
                // usual.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tag clicks act only when hosted by UniversalSearchActivity. The activity runs the
        // search, and performSearch then saves the tag to history.
        HistoryTagLayout.TagClickListener clickListener = tag -> {
            if (getActivity() instanceof UniversalSearchActivity) {
                ((UniversalSearchActivity) getActivity()).search(tag);
                performSearch(tag);
            }

        };
        mHotSearchView.setOnTagClickListener(clickListener);
        mHistorySearchView.setOnTagClickListener(clickListener);
        // After the history is cleared, showHistory reloads the tags, so an empty history hides
        // its view.
        mHistorySearchView.setOnClearClickListener(() -> {
            clearSearch();
            showHistory();
        });
        // Both tag views start hidden. The showHistory call below reveals each one only if its
        // list turns out to be non-empty.
        mHotSearchView.setVisibility(View.GONE);
        mHistorySearchView.setVisibility(View.GONE);
        showHistory();

        // Syncs the subscribe state of a top-level Master row when it changes elsewhere. Only the
        // first row with a matching id is updated, because of the break. Masters nested inside
        // other row types are left to subclasses.
        addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class).subscribe(event -> {
            List<Object> results = adapter.getItems();
            for (int i = 0; i < results.size(); i++) {
                Object data = results.get(i);
                if (data instanceof Master) {
                    Master master = (Master) data;
                    if (StringUtils.equals(master.getId(), event.mediaId)) {
                        master.setSubscribe(event.subscribed);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }));

        // Same sync for top-level CoinInfo rows, matched by coinId.
        addSubscription(RxBus.getInstance().toObservable(CoinSubscribeEvent.class).subscribe(event -> {
            List<Object> results = adapter.getItems();
            for (int i = 0; i < results.size(); i++) {
                Object data = results.get(i);
                if (data instanceof CoinInfo) {
                    CoinInfo coinInfo = (CoinInfo) data;
                    if (StringUtils.equals(coinInfo.getId(), event.coinId)) {
                        coinInfo.setSubscribe(event.subscribed);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }));

        MasterEventRegistry.register(this);
    }

    /**
     * Subclasses call this first and then load their tag lists.
     */
    @Override
    public void showHistory() {
        mHistoryLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    protected void showHistoryTags(List<String> historyTags) {
        // A null or empty list hides the view, so no empty tag box is shown.
        if (EmptyUtils.isEmpty(historyTags)) {
            mHistorySearchView.setVisibility(View.GONE);
        } else {
            mHistorySearchView.setVisibility(View.VISIBLE);
            mHistorySearchView.setTags(historyTags);
        }
    }

    protected void showHotTags(List<String> hotTags) {
        if (EmptyUtils.isEmpty(hotTags)) {
            mHotSearchView.setVisibility(View.GONE);
        } else {
            mHotSearchView.setVisibility(View.VISIBLE);
            mHotSearchView.setTags(hotTags);
        }
    }

    /**
     * Stores the registry in the adapter field before registerBinders runs, so subclass binders
     * and closures can reach it.
     */
    @NonNull
    @Override
    protected ItemAdapter<Object> createAdapter() {
        adapter = new BinderRegistry();
        registerBinders(adapter);
        return adapter;
    }

    /**
     * Maps each item class in the mixed list to its renderer; subclasses add more after calling
     * super. A String item is always drawn as a section title.
     */
    protected void registerBinders(BinderRegistry adapter) {
        adapter.register(String.class, new TitleBinder());
        adapter.register(Master.class, new AdapterBinderWrapper(new MasterListAdapter(this)) {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
                // A Gson round-trip copies every field whose JSON name matches into a new Media
                // object, for MasterListAdapter to bind. Changes made to that copy do not reach
                // the Master held in the list.
                super.bindViewHolder(holder, position, new Gson().fromJson(new Gson().toJson(item), Media.class));
            }
        });
        adapter.register(CoinInfo.class, new AdapterBinderWrapper(new CoinTraceAdapter(this)));
        adapter.register(MasterArticle.class, new AdapterBinderWrapper(new SpeechAdapter(this) {
            @NonNull
            @Override
            public List<MasterArticle> getItems() {
                List<MasterArticle> articles = new ArrayList<>();
                List<Object> data = adapter.getItems();
                for (Object item : data) {
                    if (item instanceof MasterArticle) {
                        articles.add((MasterArticle) item);
                    } else if (item instanceof Coin) {
                        articles.add(MasterArticle.from((Coin) item));
                    }
                }
                return articles;
            }
        }));
        adapter.register(Coin.class, new AdapterBinderWrapper(new CoinAllAdapter(this) {
            @NonNull
            @Override
            public List<Coin> getItems() {
                List<Coin> coins = new ArrayList<>();
                List<Object> datas = adapter.getItems();
                for (Object item : datas) {
                    if (item instanceof Coin) {
                        coins.add((Coin) item);
                    } else if (item instanceof MasterArticle) {
                        coins.add(Coin.from((MasterArticle) item));
                    }
                }
                return coins;
            }
        }));
    }

    /**
     * Hides both the history panel and the list until showContent runs. It does not reset
     * lastSearchedKeyword; the inequality check in the touch listener picks up the change.
     */
    @Override
    public void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        mHistoryLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Scrolls back to the top so new results are not shown from the old scroll position.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onVisible() {
        canSearch = true;
    }

    @Override
    public void onInvisible() {
        canSearch = false;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Shows the list in place of the history panel whenever the loader has content to display.
     */
    @Override
    public void showContent() {
        super.showContent();
        mHistoryLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Observable<List<Object>> requestPage(int nextPage) {
        // Returns null when no keyword has been entered yet, and otherwise hands the page number
        // to the subclass.
        return keyword == null ? null : searchPage(nextPage, keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public boolean isListEmpty() {
        // When data exists, emptiness is judged by its size; the base check is used only when
        // getData is null.
        if (getData() != null)
            return getData().size() <= 0;
        return super.isListEmpty();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected abstract Observable<List<Object>> searchPage(int page, String keyword);

    protected abstract void clearSearch();

    @Override
    public abstract void performSearch(String keyword);

    /**
     * Draws String items as section headings, using the title TextView of
     * item_search_result_title.
     */
    static class TitleBinder implements BinderRegistry.ItemBinder {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return newHolder(parent, viewType, inflater);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            bindTitle((TitleHolder) holder, position, (String) item);
        }

        public TitleHolder newHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
            return new TitleHolder(inflater.inflate(R.layout.item_search_result_title, parent, false));
        }

        public void bindTitle(TitleHolder holder, int position, String title) {
            holder.titleView.setText(title);
        }

        static class TitleHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public TitleHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.title);
            }
        }
    }
}
