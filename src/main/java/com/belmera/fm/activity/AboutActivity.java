/*
 * Shows an about screen with the app version and an update check: it supplies a layout id and an
 * init step to BaseActivity, and init fills the views bound by ButterKnife. For example, the
 * version label reads "V" plus BuildConfig.VERSION_NAME, which gives V1.0.5.
 */
package com.belmera.fm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmera.fm.BuildConfig;
import com.belmera.fm.R;
import com.belmera.fm.base.BaseActivity;
import com.belmera.fm.widget.SimpleToolbar;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolBar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btnCheckVersion)
    TextView btnCheckVersion;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        toolbar.setMainTitle("关于");
        toolbar.setBackClickListener(this);
        setSupportActionBar(toolbar);
        tvVersion.setText("V" + BuildConfig.VERSION_NAME);
        btnCheckVersion.setText("检查更新");
    }

    /**
     * The activity is registered as the toolbar's back listener, so any click routed here closes
     * the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Bound separately through ButterKnife, so the version button starts a Beta upgrade check
     * instead of reaching onClick and finishing the activity.
     */
    @OnClick(R.id.btnCheckVersion)
    public void onCheckVersionClicked(View v) {
        Beta.checkUpgrade();
    }
}
