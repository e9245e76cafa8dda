/*
 * Lets the reader report errors in an article. The reader can toggle six options, tagged "1" to
 * "6", and a free-text field appears only while the last option is selected; these are sent with
 * the composing id through submitComposingMs. The dialog is opened from either
 * SpeechDetailActivity or SpeechDetailFragment, and each constructor sets only one of the two
 * fields. getDraft and setDraft read and write errorDraft on whichever screen opened it. onCreated
 * restores that errorDraft into the text field, and the dismiss listener saves the field back into
 * it.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.elvishew.xlog.XLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.CustomDialog;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailFragment;
import com.ralnorio.master.home.SpeechDetailActivity;
import com.ralnorio.master.master.api.MasterApiFactory;

import java.util.ArrayList;
import java.util.List;

public class PagerErrorDialog extends CustomDialog {
    @BindView(R.id.tv_error1)
    TextView mTvError1;
    @BindView(R.id.tv_error2)
    TextView mTvError2;
    @BindView(R.id.tv_error3)
    TextView mTvError3;
    @BindView(R.id.tv_error4)
    TextView mTvError4;
    @BindView(R.id.tv_error5)
    TextView mTvError5;
    @BindView(R.id.tv_error_other)
    TextView mTvErrorOther;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.ok)
    TextView mOk;

    /**
     * Set only by the activity constructor, so it is null when the dialog is opened from a
     * fragment.
     */
    private SpeechDetailActivity activity;
    private SpeechDetailFragment fragment;
    /**
     * Sent as the second argument of submitComposingMs.
     */
    private String composingId;
    /**
     * The order of this list fixes the order of the ids in the submitted string.
     */
    private List<TextView> errorViews = new ArrayList<>();
    /**
     * Set only when the text field is visible and not empty. Otherwise it keeps its previous
     * value, which is null at first.
     */
    private String contentText;

    public PagerErrorDialog(@NonNull SpeechDetailActivity activity, String composingId) {
        super(activity);
        this.activity = activity;
        this.composingId = composingId;
    }

    public PagerErrorDialog(@NonNull SpeechDetailFragment fragment, String composingId) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.composingId = composingId;
    }

    /** The draft text is kept on the article screen that opened the dialog. */
    private String getDraft() {
        // The fragment takes precedence when it is set, otherwise the activity is used.
        return fragment != null ? fragment.errorDraft : activity.errorDraft;
    }

    private void setDraft(String draft) {
        if (fragment != null) fragment.errorDraft = draft;
        else activity.errorDraft = draft;
    }

    @Override
    protected void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);

        // These tags are the error type ids that okClick joins, and the free-text option is "6".
        mTvError1.setTag("1");
        mTvError2.setTag("2");
        mTvError3.setTag("3");
        mTvError4.setTag("4");
        mTvError5.setTag("5");
        mTvErrorOther.setTag("6");

        errorViews.add(mTvError1);
        errorViews.add(mTvError2);
        errorViews.add(mTvError3);
        errorViews.add(mTvError4);
        errorViews.add(mTvError5);
        errorViews.add(mTvErrorOther);
        // Restores the text from an earlier dismissal, kept in the article screen's errorDraft.
        if (EmptyUtils.isNotEmpty(getDraft())){
            mContent.setText(getDraft());
        }
        // Every dismissal stores the field text in errorDraft. After a successful submit the field
        // was emptied first, so an empty string is stored and nothing is restored next time.
        setOnDismissListener(dialog1->{
            setDraft(VdsAgent.trackEditTextSilent(mContent).toString());
        });
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * A fixed height of 75 dp, converted to pixels for the current screen density.
     */
    @Override
    protected int getDialogHeight() {
        return ConvertUtils.dp2px(75);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_page_error;
    }

    @OnClick({R.id.tv_error1, R.id.tv_error2, R.id.tv_error3, R.id.tv_error4, R.id.tv_error5, R.id.tv_error_other})
    public void itemClick(View view) {
        int id = view.getId();
        TextView textView = (TextView) view;
        // Each click toggles the selection, so a second tap deselects. Only the "other" option
        // also shows or hides the text field, and hiding the field keeps its text.
        textView.setSelected(!textView.isSelected());
        if (id == R.id.tv_error_other) {
            mContent.setVisibility(textView.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.ok)
    public void okClick() {
        String content = VdsAgent.trackEditTextSilent(mContent).toString();
        // There are three cases. If the field is visible and has text, that text is kept for
        // sending. If it is visible but empty, the dialog closes without sending, even when other
        // options are selected. If it is hidden, its text is ignored and contentText keeps
        // whatever it held before.
        if (EmptyUtils.isNotEmpty(content) && mContent.getVisibility() == View.VISIBLE) {
            contentText = content;
        }else if (EmptyUtils.isEmpty(content) && mContent.getVisibility() == View.VISIBLE){
            dismiss();
            return;
        }
        // Joins the tags of the selected options with commas, in list order. For example,
        // selecting options 2 and 5 plus "other" gives "2,5,6". index counts the entries added so
        // far, so only entries after the first get a leading comma.
        StringBuilder errorTypeId = new StringBuilder();
        int index = 0;
        for (int i = 0; i < errorViews.size(); i++) {
            TextView view = errorViews.get(i);
            if (view.isSelected()){
                if (index>0){
                    errorTypeId.append(",");
                }
                errorTypeId.append(view.getTag());
                index++;
            }
        }
        XLog.d(errorTypeId.toString());
        // With no option selected there is nothing to report, so the dialog closes without a
        // request.
        if (EmptyUtils.isEmpty(errorTypeId.toString())){
            dismiss();
            return;
        }
        // On success, the toast, the draft clearing and the dismissal happen in that order.
        MasterApiFactory.create().submitComposingMs(errorTypeId.toString(), composingId, contentText)
                .compose(RxTransformers.bindLifecycle(this))
                .compose(RxTransformers.dialogTransformer(this))
                .subscribe(s -> {
                    ToastUtils.show(context, "反馈成功");
                    // setDraft(null) on its own would be overwritten by the dismiss listener.
                    // Emptying the field before dismiss is what stops the submitted text from
                    // coming back.
                    setDraft(null);

                    mContent.setText("");
                    dismiss();
                });
    }
}
