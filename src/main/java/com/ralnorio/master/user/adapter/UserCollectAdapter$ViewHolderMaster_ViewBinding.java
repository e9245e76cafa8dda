/*
 * Binds a master-type collect row to its holder: after the parent binding runs, it fills the
 * photo, name and image fields. Taps on the photo and on the name both go to onTitleClick. unbind
 * nulls the fields, removes both listeners, then runs the parent's unbind.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserCollectAdapter$ViewHolderMaster_ViewBinding extends UserCollectAdapter$ViewHolder_ViewBinding {
    private UserCollectAdapter.ViewHolderMaster target;

    /**
     * Kept so unbind can detach the photo's click listener; the image view gets no listener, so it
     * needs no such reference.
     */
    private View viewItemPhoto;

    private View viewItemName;

    @UiThread
    public UserCollectAdapter$ViewHolderMaster_ViewBinding(final UserCollectAdapter.ViewHolderMaster target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The photo and the name each get their own debounced listener, and both call the same
        // onTitleClick.
        view = Utils.findRequiredView(source, R.id.item_photo, "field \'mItemPhoto\' and method \'onTitleClick\'");
        target.mItemPhoto = Utils.castView(view, R.id.item_photo, "field \'mItemPhoto\'", ImageView.class);
        viewItemPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }

        });
        view = Utils.findRequiredView(source, R.id.item_name, "field \'mItemName\' and method \'onTitleClick\'");
        target.mItemName = Utils.castView(view, R.id.item_name, "field \'mItemName\'", TextView.class);
        viewItemName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }

        });
        // The image view is only bound as a field, because no click method is attached to it.
        target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field \'mItemImg\'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserCollectAdapter.ViewHolderMaster target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at this check instead
        // of touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemPhoto = null;
        target.mItemName = null;
        target.mItemImg = null;

        // Each listener is removed through its saved view reference, because the holder fields
        // were nulled just above.
        viewItemPhoto.setOnClickListener(null);
        viewItemPhoto = null;

        viewItemName.setOnClickListener(null);
        viewItemName = null;

        super.unbind();

    }
}
