/*
 * Fills a TagLayout with one clickable TextView per string and reports which tag was tapped.
 * setTags rebuilds all children each time, shortening long text for display while keeping the full
 * string as the view's tag. The layout itself is the shared click listener: onClick reads that
 * stored string back and passes it to the TagClickListener.
 */
package com.ralnorio.master.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.widget.TagLayout;
import com.ralnorio.master.R;

import java.util.List;

public class HistoryTagLayout extends TagLayout implements View.OnClickListener
{
    TagClickListener tagClickListener;

    public HistoryTagLayout (Context context) {
        this(context, null);
    }
    public HistoryTagLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HistoryTagLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags (List<String> tags) {
        // Old tags are removed first, so each call replaces the set; a null or empty list leaves
        // the layout empty.
        removeAllViews();
        if (tags == null || tags.size() < 1) return;

        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = createTagView();
            tagView.setBackgroundResource(R.drawable.bg_search_history);
            tagView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(4), SizeUtils.dp2px(10), SizeUtils.dp2px(4));

            String tag = tags.get(i);
            // The full string is stored before truncation, so a click reports the untruncated tag.
            tagView.setTag(tag);
            // Strings longer than 10 characters keep their first 9 plus "...", so a 12-character
            // tag shows as 12 characters; a 10-character tag stays whole.
            if (tag != null && tag.length() > 10) tag = tag.substring(0,9) + "...";
            tagView.setText(tag);

            // Layout params come from TagLayout, which places tags with 12dp gaps above and to the
            // left.
            TagLayoutParams ps = createLayoutParams();
            ps.topMargin = SizeUtils.dp2px(12);
            ps.leftMargin = SizeUtils.dp2px(12);
            addView(tagView, ps);
        }
    }

    private TextView createTagView () {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        // One listener, this layout, serves every tag view, so onClick must work out which tag was
        // hit from the view.
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    @Instrumented
    public void onClick (View v) {
        // The click is reported to VdsAgent before it is handled here.
        VdsAgent.onClick(this, v);
        if (v instanceof TextView && tagClickListener != null) {
            // A null entry in the list stores a null tag, which fails this check, so tapping it
            // does nothing.
            if (v.getTag() instanceof String) {
                tagClickListener.onTagClick((String) v.getTag());
            }
        }
    }

    public void setOnTagClickListener (TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
    public interface TagClickListener {    void onTagClick (String tag);    }
}
