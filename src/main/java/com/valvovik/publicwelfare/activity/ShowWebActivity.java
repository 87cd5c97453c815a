/*
 * Shows one page in a WebView with JavaScript and DOM storage on, fitted to the screen width, plus
 * a progress bar that the two web clients drive: shown when a page starts, filled as it loads,
 * hidden when it finishes. The static show methods put url, title and isShare into the intent;
 * initVar reads them back, init builds the views and clients, and initData loads the url. Sharing
 * first checks the share permissions: if they are held, it opens the share panel on the opened
 * url; if not, it asks for them and the grant callback tries again. Back walks the page history
 * first, and the share SDK gets activity results and is released on destroy.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.databinding.ActivityShowWebBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Shows a web page under a title bar. The page may be shared from the title bar when it is opened
 * with isShare true (the charity's own pages); pages opened with a login token in their url, and
 * outside pages from banners and notices, are not offered for sharing.
 */
public class ShowWebActivity extends BaseActivity {

    /**
     * Created in init; every later method that touches the views goes through it, so none of them
     * may run before init.
     */
    private ActivityShowWebBinding binding;
    /**
     * The page to load and the link that gets shared. It keeps the opened value after links inside
     * the page are followed, because the page callbacks' own url parameter shadows it.
     */
    protected String url;
    protected String title;
    /**
     * Only decides whether the share icon is shown; share() itself does not check it.
     */
    protected boolean isShare;

    /**
     * Same as the four-argument form with isShare false.
     */
    public static void show(Context context, String url, String title) {
        show(context, url, title, false);
    }

    public static void show(Context context, String url, String title, boolean isShare) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // A missing extra gives null for url and title, and false for isShare.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isShare = getIntent().getBooleanExtra("isShare", false);
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_show_web);
        ToolBarUtil.getInstance(mActivity).setTitle(title).build();
        // GONE rather than INVISIBLE, so a hidden icon takes no room in the bar.
        binding.ivShare.setVisibility(isShare ? View.VISIBLE : View.GONE);
        binding.ivShare.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from Lollipop on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Links open inside this screen; the bar shows the loading progress.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the WebView reports it.
                binding.progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        // Needs init to have run first, since binding is created there.
        binding.webView.loadUrl(url);
    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // Shares the url the screen was opened with, not the page now on screen. The screen
            // title is also the share title, and a fixed drawable is the thumbnail.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            UMImage umImage = new UMImage(mActivity, R.drawable.ic_share_welfare);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(umImage);
            web.setDescription("点击查看");
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setDisplayList(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.SINA)
                    .setCallback(new UmengShareListener(mActivity))
                    .open();
        } else {
            // Nothing is shared on this path; the share panel opens only when the grant callback
            // calls share() again.
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！",
                    10, ConstantUtil.mUMSharePermissionList);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10) {
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history before closing the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK so it can finish share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity once the screen is gone.
        UMShareAPI.get(this).release();
    }
}
