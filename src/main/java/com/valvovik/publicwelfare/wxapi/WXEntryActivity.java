/*
 * Takes all its behaviour unchanged from the share SDK's WXCallbackActivity and adds nothing.
 */
package com.valvovik.publicwelfare.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
