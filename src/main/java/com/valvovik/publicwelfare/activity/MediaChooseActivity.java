/*
 * A picker screen that hosts a MediaPickFragment and returns the chosen media to the caller
 * through setResult. The two launch helpers set single or multi mode, media type and minimum size,
 * and for multi mode also a maximum count and button text; initVar and init read these and pass
 * them to the fragment's initPick. The fragment reports album and pager navigation and picks
 * through OnOperateListener, which updates the title bar and tracks the item open in the pager.
 * Single mode finishes with a "media" extra, and multi mode finishes with "medias" from getPicks.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToastUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.fragment.MediaPickFragment;
import com.valvovik.publicwelfare.util.Media;
import com.valvovik.publicwelfare.util.MediaType;

/**
 * 图片管理
 **/
public class MediaChooseActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView iv_back;
    private TextView tvRight;
    private MediaPickFragment mFragment;
    private MediaType mMediaType;
    private int mMaxCount;
    private String mRightText;
    private boolean mMulti;
    /**
     * Set by onPagerShow and cleared by outPager. The single-mode right button returns it only
     * when it is non-null.
     */
    private Media showMedia;

    /**
     * No maxCount or rightText is set here, so initVar falls back to 1 and "确定".
     */
    public static void startSingleChooser(Activity activity, MediaType mediaType, int requestCode, int minSize) {
        Intent intent = new Intent(activity, MediaChooseActivity.class);
        intent.putExtra("multi", false);
        intent.putExtra("minSize", minSize);
        intent.putExtra("mediaType", mediaType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMultiChooser(Activity activity, MediaType mediaType, int requestCode, int minSize, int maxCount, String rightText) {
        Intent intent = new Intent(activity, MediaChooseActivity.class);
        intent.putExtra("multi", true);
        intent.putExtra("minSize", minSize);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("rightText", rightText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initVar() {
        mMediaType = (MediaType) getIntent().getSerializableExtra("mediaType");
        // Defaults to 1 when the extra is absent, as in single mode.
        mMaxCount = getIntent().getIntExtra("maxCount", 1);
        mRightText = getIntent().getStringExtra("rightText");
        if (TextUtils.isEmpty(mRightText)) {
            mRightText = "确定";
        }
        mMulti = getIntent().getBooleanExtra("multi", false);
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_image_choose_layout);
        iv_back = findViewById(R.id.img_finish);
        tvTitle = findViewById(R.id.txt_title);
        tvRight = findViewById(R.id.txt_right);
        tvRight.setText(mRightText);
        tvTitle.setText("相册");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In multi mode the button is always visible and returns the fragment's current picks.
        if (mMulti) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("medias", mFragment.getPicks());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // In single mode the button is hidden until intoPager shows it while a pager item is
            // open.
            tvRight.setVisibility(View.GONE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showMedia != null) {
                        Intent intent = new Intent();
                        intent.putExtra("media", showMedia);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
        // Defaults to 1 when absent and is passed unchanged to initPick.
        int minSize = getIntent().getIntExtra("minSize", 1);
        // The fragment comes from the inflated layout, so this lookup must follow setContentView.
        mFragment = (MediaPickFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.initPick(mMediaType, mMulti, mMaxCount, minSize, new MediaPickFragment.OnOperateListener() {
            // Name of the open album, used in pager titles; outAlbum resets it to null.
            private String album;

            @Override
            public void onPickChanged(int pickNum) {
                // For example, "确定" with 3 picks and a maximum of 9 reads "确定(3/9)".
                tvRight.setText(mRightText + "(" + pickNum + "/" + mMaxCount + ")");
            }

            @Override
            public void onMediaPick(Media media) {
                // In multi mode a pick only changes the count shown through onPickChanged.
                if (!mMulti) {
                    Intent intent = new Intent();
                    intent.putExtra("media", media);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onPickMax() {
                ToastUtil.show("最多可选择" + mMaxCount + "张图片");
            }

            @Override
            public void intoAlbum(String album) {
                this.album = album;
                tvTitle.setText(album);
            }

            @Override
            public void intoPager() {
                if (!mMulti) {
                    tvRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPagerShow(Media media, int position, int count) {
                showMedia = media;
                // The position is zero-based and shown one-based, so position 2 of 5 reads
                // "(3/5)".
                tvTitle.setText(album + "(" + (position + 1) + "/" + count + ")");
            }

            @Override
            public void outAlbum() {
                album = null;
                tvTitle.setText("相册");
            }

            @Override
            public void outPager() {
                // Leaving the pager restores the album name as the title and drops the shown item.
                tvTitle.setText(album);
                if (!mMulti) {
                    tvRight.setVisibility(View.GONE);
                }
                showMedia = null;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; the activity closes only when the fragment returns
        // false.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
