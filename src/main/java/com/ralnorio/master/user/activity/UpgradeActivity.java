/*
 * Upgrade prompt built from Bugly's current UpgradeInfo: shows the version and one row per feature
 * line, closes on the close button, and starts the download on OK. With no upgrade info it
 * finishes at once. Every exit passes through the finish override, which adds a fade.
 */
package com.ralnorio.master.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.master.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_feature)
    LinearLayout mLlFeature;
    @BindView(R.id.ok)
    TextView mOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // Nothing to show without upgrade info, so the screen closes before any view is filled.
        if (upgradeInfo == null) {
            finish();
            return;
        }
        mTvVersion.setText("V" + upgradeInfo.versionName);
        // Clears whatever the layout placed in the feature list before the rows are added.
        mLlFeature.removeAllViews();
        // The pipe is escaped because split takes a regex and a bare | matches the empty string,
        // splitting between every character; "a|b" gives rows "a" and "b".
        for (String s : upgradeInfo.newFeature.split("\\|")) {
            TextView child = new TextView(this);
            child.setText(s);
            // setTextSize with a plain number is in sp; the padding and drawable gap are in
            // pixels.
            child.setTextSize(12);
            child.setTextColor(ContextCompat.getColor(this, R.color.text_light));
            child.setPadding(0, 5, 0, 0);
            child.setCompoundDrawablePadding(5);
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextLayoutUtil.setLeftDrawable(child, ContextCompat.getDrawable(this, R.drawable.shape_circle_yellow));
            mLlFeature.addView(child);
        }
        // The listener registered here is removed in onDestroy.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {

            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {

            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {

            }
        });
    }

    @OnClick(R.id.close)
    public void closeClick() {
        finish();
    }

    @OnClick(R.id.ok)
    public void okClick() {
        // The dialog stays open unless the returned status is DOWNLOADING, so OK can be tapped again.
        if (Beta.startDownload().getStatus() == DownloadTask.DOWNLOADING) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }
}
