/*
 * Shows a web page in a WebView under a toolbar titled from the intent. show() builds the intent,
 * initVar reads its extras, init sets up the view, and initData loads the url.
 */
package com.example.skn.framework.base;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.skn.framework.R;
import com.example.skn.framework.util.ToolBarUtil;

/**
 * 网页页面: a title bar and a WebView that loads the url
 */
public class BaseWebViewActivity extends BaseActivity {

    private String url;
    private String title;
    private WebView webView;

    public static void show(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        // The keys "url" and "title" must match the ones initVar reads.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void init() {
        // The layout must be set before the toolbar is built and the WebView is looked up.
        setContentView(R.layout.framework_activity_web_view);
        ToolBarUtil.getInstance(mActivity).setTitle(title).build();
        webView = findViewById(R.id.framework_web_view);
        WebSettings settings = webView.getSettings();
        // The pages are script-driven (a "#/" router reads the route).
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and closes the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
