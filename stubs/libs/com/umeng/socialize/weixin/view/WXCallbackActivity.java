package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view), which no registry
 * serves: the base of the app's WeChat entry activity (wxapi.WXEntryActivity). Shares go to the
 * system share sheet, so WeChat never calls back with anything to handle: the activity closes as
 * soon as it is started.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
