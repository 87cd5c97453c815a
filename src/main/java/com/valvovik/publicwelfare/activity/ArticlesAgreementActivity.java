package com.valvovik.publicwelfare.activity;

import com.valvovik.publicwelfare.util.UrlService;

/**
 * 用户服务协议 (from settings): the agreement page in the web screen, without sharing.
 */
public class ArticlesAgreementActivity extends ShowWebActivity {

    @Override
    protected void initVar() {
        url = UrlService.PrivacyUserUrl;
        title = "水象公益用户协议";
        isShare = false;
    }
}
