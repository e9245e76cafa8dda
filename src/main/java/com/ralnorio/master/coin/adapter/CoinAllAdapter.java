/*
 * Renders a list of Coin articles for a hosting fragment. Each row shows a title, digest, date and
 * view count, tag chips, and a read state carried by the selected flag. Tapping a row opens the
 * speech detail screen with the whole item list and the tapped coin. Tapping share builds a dialog
 * from the coin's share names, its title or digest, and its article URL. The fragment is used to
 * start activities and as the source of the activity context.
 */
package com.ralnorio.master.coin.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.widget.CoinKindLayout;
import com.ralnorio.master.master.dialog.ShareDialog;

import java.util.List;

public class CoinAllAdapter extends BaseRecyclerAdapter<Coin, CoinAllAdapter.ViewHolder> {

    /**
     * Supplies the activity used for intents and the share dialog.
     */
    private final BaseFragment fragment;

    public CoinAllAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(
                inflater.inflate(R.layout.item_coin, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Coin coin) {
        holder.bind(coin);
    }

    public class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.item_share)
        TextView mItemShare;
        @BindView(R.id.item_tags)
        CoinKindLayout mItemTags;

        private Coin coin;

        public ViewHolder(View itemView) {
            super(itemView);
            // Set once per holder; it acts on whatever coin bind stored last, so a recycled row
            // opens the item it currently shows.
            itemView.setOnClickListener(this::onItemClick);
        }

        final void onItemClick(View view) {
            fragment.startActivity(SpeechDetailActivity
                    .newIntent(fragment.getActivity(), CoinAllAdapter.this.getItems(), coin));
        }

        @SuppressLint("SetTextI18n")
        public void bind(Coin coin) {
            this.coin = coin;
            // A null or empty title hides the view with GONE instead of leaving a blank line.
            mItemTitle.setVisibility(EmptyUtils.isNotEmpty(coin.getTitle()) ? View.VISIBLE : View.GONE);
            mItemTitle.setText(coin.getTitle());
            mItemContent.setText(coin.getDigest());
            // Date string and view count on one line, joined by two spaces and a fixed prefix; the
            // SetTextI18n suppression on bind covers this concatenation.
            mItemLabel.setText(
                    coin.getPostDateString() + "  阅读 " + coin.getViewCount()
            );

            final List<Coin.CoinTags> coinTags = coin.getCoinTags();
            mItemTags.setVisibility(EmptyUtils.isNotEmpty(coinTags) ? View.VISIBLE : View.GONE);
            mItemTags.setTags(coinTags);
            // The selected state marks a coin already read, letting the layout restyle both texts.
            mItemTitle.setSelected(this.coin.isRead());
            mItemContent.setSelected(this.coin.isRead());
        }

        @OnClick(R.id.item_share)
        public void shareClick() {
            // Returns before the first bind or when the fragment has no activity, since the dialog
            // needs one.
            if (coin == null || fragment.getActivity() == null)
                return;

            ShareDialog shareDialog = new ShareDialog(fragment.getActivity());
            String sMessage = "";
            // Falls back to the digest when the title is empty, so an item with only a digest is
            // shared as the bracketed coin names followed by the digest.
            if (EmptyUtils.isNotEmpty(coin.getTitle()))
                sMessage = coin.getTitle();
            else
                sMessage = coin.getDigest();

            // The two share names are joined with no separator inside the brackets, and the
            // message follows the closing bracket directly.
            shareDialog.setTitle("[" + coin.getShareCoinEnName() + coin.getShareCoinCnName() + "]" + sMessage);
            shareDialog.setLink(coin.getShareArticleUrl());
            shareDialog.show();
        }
    }
}
