/*
 * Wraps any adapter that is set in a WrapAdapter, which puts an optional header row first and
 * always adds one footer row last, shifting the inner adapter's positions and notifications by the
 * header count. The header container and footer are single views owned by this RecyclerView, and
 * their view holders reuse them. A scroll listener asks for the next page near the end, and three
 * footer fields choose the footer text. Item clicks are reported in inner-adapter positions.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnorio.master.R;

import java.util.List;

/**
 * A RecyclerView that wraps its adapter as [header?] + items + footer. The footer shows
 * "loading" while a next page loads and the footer text once the list has ended. Positions seen
 * by the layout and item decorations are positions in the wrapped list.
 */
public class SuperRecyclerView extends RecyclerView {
    /**
     * Holding the header in this container means the header row stays the same view when the
     * header is swapped.
     */
    private final FrameLayout headerContainer;
    private final TextView footerView;
    private String footerText;
    private boolean footerLoading;
    private boolean footerEnd;
    /**
     * Null until an adapter is set; replaced on every setAdapter call.
     */
    private WrapAdapter wrapAdapter;
    private Runnable loadMoreListener;
    private OnItemClickListener itemClickListener;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerContainer = new FrameLayout(context);
        headerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden until a footer state gives it text.
        footerView.setVisibility(GONE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a LinearLayoutManager or a subclass is handled. The check runs on every
                // scroll event while the last visible row is one of the last two, footer included:
                // with a header, 20 items and the footer (22 rows) it fires once row 20 or 21 is
                // visible. The listener must therefore ignore calls while a load is already under
                // way.
                if (loadMoreListener != null && getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                        >= getLayoutManager().getItemCount() - 2) {
                    loadMoreListener.run();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter() therefore returns the WrapAdapter, not the adapter passed in.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setHeaderView(@Nullable View header) {
        headerContainer.removeAllViews();
        if (header != null) {
            // A view can have only one parent, so it is taken from its old one before going into
            // the container.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            headerContainer.addView(header);
        }
        if (wrapAdapter != null) {
            // Adding or removing the header shifts every position, so the whole list is rebound.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public View getHeaderView() {
        return headerContainer.getChildCount() > 0 ? headerContainer.getChildAt(0) : null;
    }

    /** The text shown below the last item once there is no more to load. */
    public void setFooterText(String text) {
        footerText = text;
        updateFooter();
    }

    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
        updateFooter();
    }

    public void setFooterEnd(boolean end) {
        footerEnd = end;
        updateFooter();
    }

    private void updateFooter() {
        // Loading shows the base_loading_more string; otherwise footerText shows once the end is
        // reached. Null or empty text hides the footer, but its row stays in the list.
        CharSequence text = footerLoading ? getResources().getString(R.string.base_loading_more)
                : footerEnd ? footerText : null;
        footerView.setText(text);
        footerView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setOnLoadMoreListener(Runnable listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A tap on a row whose view has no click listener of its own; position in item terms. */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * 0 or 1, read from the container on each call, so positions shift as soon as a header is set.
     */
    private int headerCount() {
        return getHeaderView() != null ? 1 : 0;
    }

    /**
     * The extreme values keep the header and footer types apart from the inner adapter's view
     * types, which must not use them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Each inner notification is sent again with its positions shifted by the header
            // count: with a header, an insert at 0 becomes an insert at 1. Moves fall back to a
            // full refresh.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                    notifyItemRangeChanged(start + headerCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer row always counts: a header and 5 items make 7 rows, with the header at
            // 0, items 0-4 at 1-5 and the footer at 6.
            return headerCount() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            // The footer check comes before delegation, so the last row never reaches the inner
            // adapter.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // Only one header view and one footer view exist, so a new holder takes the view
                // from any parent it still has.
                View view = viewType == TYPE_HEADER ? headerContainer : footerView;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            // A click handler is added only where the inner adapter set none. It reads the
            // position at tap time and drops NO_POSITION, which becomes negative once the header
            // count is subtracted.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(v, position);
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer content is set directly on their views, so only item rows are
            // bound, at their inner position.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                // Payloads pass through unchanged for partial rebinds.
                inner.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }
    }
}
