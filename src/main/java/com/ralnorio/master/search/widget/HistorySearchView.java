/*
 * Builds a vertical search-history panel in code: a header row holding a title and a clear icon,
 * then a HistoryTagLayout capped at two lines. Until setTags replaces them, the tags are a fixed
 * list. Clicks on the icon go to the ClearListener if one is set, and tag clicks are passed
 * straight through to the tag layout's listener.
 */
package com.ralnorio.master.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.master.R;

import java.util.Arrays;
import java.util.List;

public class HistorySearchView extends LinearLayout
{
    private HistoryTagLayout tagLayout;
    private ClearListener clearListener;

    public HistorySearchView (Context context) {
        // Every constructor chains to the three-argument one, so the views are built the same way
        // however the view is inflated.
        this(context, null);
    }
    public HistorySearchView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HistorySearchView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Children stack top to bottom: the header first, then the tags.
        setOrientation(VERTICAL);

        {
            LinearLayout header = new LinearLayout(context);
            LayoutParams ps = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ps.leftMargin = SizeUtils.dp2px(15);
            addView(header, ps);

            {
                TextView v = new TextView(context);
                v.setText("搜索历史");
                LayoutParams ps2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                // A zero width with weight 1 makes the title take the leftover width, pushing the
                // clear icon to the right edge.
                ps2.weight = 1;
                header.addView(v, ps2);
            }
            {
                ImageView v = new ImageView(context);
                v.setImageResource(R.drawable.ic_search_history_clear);
                // The padding enlarges the icon's tap area without moving the image.
                v.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), SizeUtils.dp2px(8));
                v.setOnClickListener(this::onClearClick);
                header.addView(v);
            }
        }

        tagLayout = new HistoryTagLayout(context);
        // Limits the tag layout to two lines of tags.
        tagLayout.setMaxLines(2);
        // These tags are shown only until setTags is called with real history.
        tagLayout.setTags(Arrays.asList(
                "银行村官","理财经验交流","315跟踪调查","发的说法是","玖富的三","华反倒是"));
        LayoutParams ps = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ps.leftMargin = SizeUtils.dp2px(3);
        addView(tagLayout, ps);
    }

    final void onClearClick (View v) {
        // A tap before any listener is set is ignored.
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    public void setOnTagClickListener (HistoryTagLayout.TagClickListener l) {
        // tagLayout is created in the constructor, so this can be called at any time after
        // construction.
        tagLayout.setOnTagClickListener(l);
    }

    public void setOnClearClickListener (ClearListener l) {
        clearListener = l;
    }

    public void setTags (List<String> tags) {
        tagLayout.setTags(tags);
    }

    public interface ClearListener {
        void onClear ();
    }
}
