/*
 * Wires a FollowMasterAdapter.ViewHolder to its row view. The constructor looks up the avatar and
 * name views by id and stores them in the holder's fields. unbind later sets those fields to null
 * so the holder no longer references the views.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class FollowMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FollowMasterAdapter.ViewHolder target;

    @UiThread
    public FollowMasterAdapter$ViewHolder_ViewBinding(FollowMasterAdapter.ViewHolder target, View source) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowMasterAdapter.ViewHolder target = this.target;
        // The target is cleared below, so a second unbind call finds it null and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
    }
}
