/*
 * Builds a vertical "hot search" panel in code: a title line above a HistoryTagLayout seeded with
 * a fixed list of tags. Unlike the history panel, it sets no line limit and has no clear control.
 * Tag clicks and tag updates are passed straight through to the inner layout.
 */
package com.ralnorio.master.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Arrays;
import java.util.List;

public class HotSearchView extends LinearLayout
{
    private HistoryTagLayout tagLayout;

    public HotSearchView (Context context) {
        this(context, null);
    }
    public HotSearchView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HotSearchView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        {
            TextView v = new TextView(context);
            v.setText("热门搜索");
            LayoutParams ps2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 15dp left margin matches the history panel's header.
            ps2.leftMargin = SizeUtils.dp2px(15);
            addView(v, ps2);
        }

        tagLayout = new HistoryTagLayout(context);
        // These tags are shown only until setTags is called.
        tagLayout.setTags(Arrays.asList(
                "银行村官","理财经验交流","315跟踪调查","发的说法是","玖富的三","华反倒是"));
        LayoutParams ps = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Places the tags 8dp below the title and 3dp from the left edge, so with each tag's own
        // 12dp margin the tags start 15dp in, in line with the title.
        ps.topMargin = SizeUtils.dp2px(8);
        ps.leftMargin = SizeUtils.dp2px(3);
        addView(tagLayout, ps);
    }

    public void setOnTagClickListener (HistoryTagLayout.TagClickListener l) {
        // tagLayout is created in the constructor, so this forwarding works as soon as the view
        // exists.
        tagLayout.setOnTagClickListener(l);
    }

    public void setTags (List<String> tags) {
        tagLayout.setTags(tags);
    }
}
