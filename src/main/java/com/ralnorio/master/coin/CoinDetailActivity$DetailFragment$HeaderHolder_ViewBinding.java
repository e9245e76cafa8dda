/*
 * Extends the DetailHolder binding for the list header layout. The superclass binds the shared
 * follow counter, avatar, name, desc, number and follow button, and this class then binds the
 * header-only views and sends the notification switch and the three description toggles to
 * HeaderHolder's handlers. Each class keeps its own target reference to the same holder, so each
 * clears only its own fields. unbind drops this class's fields and listeners first and then calls
 * super.unbind, which clears the shared ones; a second call throws.
 */
package com.ralnorio.master.coin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.NotificationLayout;

public class CoinDetailActivity$DetailFragment$HeaderHolder_ViewBinding extends CoinDetailActivity$DetailFragment$DetailHolder_ViewBinding {
    private CoinDetailActivity.DetailFragment.HeaderHolder target;

    /**
     * View references held apart from the holder fields so unbind can detach listeners after those
     * fields are set to null.
     */
    private View switchView;
    private View descDownView;
    private View descUpView;
    private View descMoreView;

    @UiThread
    public CoinDetailActivity$DetailFragment$HeaderHolder_ViewBinding(final CoinDetailActivity.DetailFragment.HeaderHolder target, View source) {
        // The superclass constructor must run first; it binds the views that HeaderHolder inherits
        // from DetailHolder.
        super(target, source);
        this.target = target;

        View view;
        target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", NotificationLayout.class);
        view = Utils.findRequiredView(source, R.id.notification_switch, "field 'switchButton' and method 'onSwitchChange'");
        target.switchButton = Utils.castView(view, R.id.notification_switch, "field 'switchButton'", SwitchButton.class);
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // VdsAgent is given the change first, and then onSwitchChange receives only the
                // new checked state.
                VdsAgent.onCheckedChanged(this, button, isChecked);
                target.onSwitchChange(isChecked);
            }
        });
        target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
        target.publishCount = Utils.findRequiredViewAsType(source, R.id.publish_count, "field 'publishCount'", TextView.class);
        target.whitePaper = Utils.findRequiredViewAsType(source, R.id.white_paper, "field 'whitePaper'", TextView.class);
        target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", TextView.class);
        view = Utils.findRequiredView(source, R.id.desc_up, "field 'descUp' and method 'onDescUpClick'");
        target.descUp = Utils.castView(view, R.id.desc_up, "field 'descUp'", TextView.class);
        descUpView = view;
        // All three description listeners debounce, so quick repeated taps are dropped instead of
        // toggling the description twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDescUpClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_down, "field 'descDown' and method 'onDescDownClick'");
        // descDown and descMore are plain Views in the holder, so they are stored without a cast,
        // unlike descUp.
        target.descDown = view;
        descDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDescDownClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_more, "field 'descMore' and method 'onDescMoreClick'");
        target.descMore = view;
        descMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDescMoreClick(v);
            }
        });
        // emptyLayout has no listener, so unbind only nulls it.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    }

    @Override
    public void unbind() {
        CoinDetailActivity.DetailFragment.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled before the listeners are removed; the removals go through the
        // stored views, not these fields.
        target.notificationLayout = null;
        target.switchButton = null;
        target.publishTime = null;
        target.publishCount = null;
        target.whitePaper = null;
        target.website = null;
        target.descUp = null;
        target.descDown = null;
        target.descMore = null;
        target.emptyLayout = null;

        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
        // The switch needed a CompoundButton cast because its checked-change listener is not a
        // View method.
        descUpView.setOnClickListener(null);
        descUpView = null;
        descDownView.setOnClickListener(null);
        descDownView = null;
        descMoreView.setOnClickListener(null);
        descMoreView = null;

        // Runs last, so the shared DetailHolder views and the follow-button listener are cleared
        // after the header's own; leaving it out would keep them bound.
        super.unbind();
    }
}
