/*
 * A settings dialog for article reading with a brightness slider and a font-size selector. On
 * setup, both controls are initialised from current values: the slider from BrightnessUtils and
 * the selector from ApiManager. Brightness changes go straight to BrightnessUtils. Font-size picks
 * are saved through ApiManager and reported to an optional FontSizeListener set with
 * setFontSizeListener. The close button dismisses the dialog.
 */
package com.ralnorio.master.article.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.util.BrightnessUtils;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.article.widget.FontSizeBar;

public class ArticleSettingDialog extends BaseDialog {

	@BindView(R.id.brightness)
	SeekBar mBrightness;
	@BindView(R.id.fontSize)
	FontSizeBar mFontSizeBar;

	private FontSizeListener fontSizeListener;

	public ArticleSettingDialog(@NonNull Activity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_article_settings;
	}

	@Override
	protected void initViews(BaseDialog dialog) {
		super.initViews(dialog);
		// Slider progress runs from 0 to 255 and is passed unchanged to setBrightness.
		mBrightness.setMax(255);
		mBrightness.setProgress(BrightnessUtils.getBrightness());
		mBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// If auto brightness is on and switching it off succeeds, this change is not
				// applied; the next progress change finds auto off and applies it. If auto is off,
				// or disabling it fails, the value is applied immediately.
				if (!(BrightnessUtils.isAutoBrightness() && BrightnessUtils.setAutoBrightness(false))) {
					BrightnessUtils.setBrightness(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			@Instrumented
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Forwards the end of the drag to the VdsAgent instrumentation hook.
				VdsAgent.onStopTrackingTouch(this, seekBar);
			}
		});
		// Starts from the stored font size, so reopening the dialog reflects the last choice.
		mFontSizeBar.setSelected(ApiManager.getInstance().getFontSize());
		mFontSizeBar.setOnSelectedListener(fontSize -> {
			// The size is saved before listeners are told, so a listener that reads ApiManager
			// sees the new value.
			ApiManager.getInstance().setFontSize(fontSize);
			if (fontSizeListener != null) {
				fontSizeListener.onFontSizeChanged(fontSize);
			}
		});
	}

	/**
	 * Returns the dialog for chained calls. Passing null disables the callback, because the
	 * selection handler checks for null.
	 */
	public ArticleSettingDialog setFontSizeListener(FontSizeListener fontSizeListener) {
		this.fontSizeListener = fontSizeListener;
		return this;
	}

	@OnClick(R.id.close)
	public void onCloseClick() {
		dismiss();
	}

	public interface FontSizeListener {
		void onFontSizeChanged(int size);
	}
}
