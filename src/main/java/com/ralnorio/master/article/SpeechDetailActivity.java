/*
 * Hosts a swipeable pager of article detail pages, one SpeechDetailFragment per SpeechDetail. The
 * two newIntent factories convert either MasterArticle or Coin lists into a SpeechDetail list plus
 * a starting index, passed as the "list" and "index" extras. initView reads those extras. When
 * "list" is missing, as for a router launch of "article/detail", it builds a single page from the
 * "article_url", "article_id" and "master_id" extras, or finishes if there is no URL. showNextPage
 * advances the pager by one page.
 */
package com.ralnorio.master.article;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.util.DeviceUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.article.model.SpeechDetail;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.master.model.MasterArticle;

import java.util.ArrayList;
import java.util.List;

@Router("article/detail")
public class SpeechDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private ArrayList<SpeechDetail> speechDetails;

    /**
     * Each article becomes a SpeechDetail built from its article URL, source id and expert id, in
     * list order.
     */
    public static Intent newIntent(Context context, List<MasterArticle> articles, MasterArticle article) {
        Intent intent = new Intent(DeviceUtils.createIntent(context, SpeechDetailActivity.class));
        ArrayList<SpeechDetail> speechDetails = new ArrayList<>();
        // A null or empty list becomes a one-item list holding the chosen article, so the index
        // resolves to 0.
        if (EmptyUtils.isEmpty(articles)) {
            articles = new ArrayList<>();
            articles.add(article);
        }
        for (MasterArticle item : articles) {
            speechDetails.add(new SpeechDetail(item.getArticleUrl(),
                    item.getSourceId(),
                    item.getExpertId()));
        }
        intent.putParcelableArrayListExtra("list", speechDetails);
        // The position of the chosen article in the list that was actually encoded, so the pager
        // opens on it.
        intent.putExtra("index", articles.indexOf(article));
        return intent;
    }

    /**
     * Same shape as the article variant, but it maps each coin's article URL, article id and media
     * id.
     */
    public static Intent newIntent(Context context, List<Coin> coins, Coin coin) {
        Intent intent = new Intent(DeviceUtils.createIntent(context, SpeechDetailActivity.class));
        ArrayList<SpeechDetail> speechDetails = new ArrayList<>();
        // A null or empty list is replaced locally; the caller's list is not modified.
        if (EmptyUtils.isEmpty(coins)) {
            coins = new ArrayList<>();
            coins.add(coin);
        }
        for (Coin item : coins) {
            speechDetails.add(new SpeechDetail(item.getArticleUrl(),
                    item.getArticleId(),
                    item.getMediaId()));
        }
        intent.putParcelableArrayListExtra("list", speechDetails);
        intent.putExtra("index", coins.indexOf(coin));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech_pager;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        speechDetails = intent.getParcelableArrayListExtra("list");
        // Defaults to the first page when no index is given.
        int initIndex = intent.getIntExtra("index", 0);
        if (speechDetails == null) {
            String articleUrl = intent.getStringExtra("article_url");
            // With neither a list nor a URL there is nothing to show, so the activity closes
            // before the adapter is set.
            if (articleUrl == null) {
                finish();
                return;
            }
            speechDetails = new ArrayList<>();
            speechDetails.add(new SpeechDetail(articleUrl, intent.getStringExtra("article_id"), intent.getStringExtra("master_id")));
        }
        // Pages are created lazily from speechDetails. FragmentStatePagerAdapter may destroy
        // off-screen fragments and recreate them through getItem.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The second argument is true only for the final page, for example index 2 of a
                // 3-item list.
                return SpeechDetailFragment.newInstance(speechDetails.get(i), i == speechDetails.size() - 1);
            }

            @Override
            public int getCount() {
                return speechDetails.size();
            }
        });
        mViewPager.setCurrentItem(initIndex);
    }

    public void showNextPage() {
        // Compares the current page with the list size before moving one page forward.
        if (mViewPager.getCurrentItem() < speechDetails.size()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }
}
