/*
 * Shows a consent screen with two buttons: agreeing opens GuideActivity and closes this screen,
 * while disagreeing only closes it. init wires both buttons and turns the agreement text into two
 * tappable links, each opening a web page for a different policy URL. The links are found by
 * locating the first and the last pair of 《 》 brackets in the string resource. init relies on the
 * binding that initVar created when it set the content view.
 */
package com.valvovik.publicwelfare.activity;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseWebViewActivity;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.databinding.ActivityPrivacyAgreementBinding;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

/**
 * @filename: PrivacyAgreementActivity
 * @function: 隐私协议
 */
public class PrivacyAgreementActivity extends BaseActivity {
    private ActivityPrivacyAgreementBinding binding;
    LoginBean loginBean;
    String phone;
    boolean isFinish = false;

    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_privacy_agreement);
    }

    @Override
    protected void init() {
        binding.setOnAgreeClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Finishing right after starting the guide removes this screen from the back
                // stack, so pressing back in the guide does not return here.
                GuideActivity.startActivity(mActivity);
                finish();

            }
        });
        binding.setOnDisagreeClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        String str = getString(R.string.login_agreement);
        // indexOf finds the first bracket pair and lastIndexOf finds the last. If the text holds
        // only one pair, both spans cover the same characters. The resource must contain at least
        // one 《 … 》 pair, because indexOf returns -1 otherwise and setSpan rejects negative
        // bounds.
        int startIndex = str.indexOf("《");
        int endIndex = str.indexOf("》");
        int twoStartIndex = str.lastIndexOf("《");
        int twoendIndex = str.lastIndexOf("》");
        SpannableString spannableInfo = new SpannableString(str);
        // The end bound endIndex + 1 is exclusive, so the brackets themselves belong to the link:
        // 《AB》 at indices 3..6 gives the span [3, 7).
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link look: the span is drawn in the color_CE3334 resource
                // with no underline.
                ds.setColor(ContextCompat.getColor(PrivacyAgreementActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyPolicyUrl, "水象公益隐私政策");
            }
        }, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(PrivacyAgreementActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyUserUrl, "水象公益用户协议");
            }
        }, twoStartIndex, twoendIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannableInfo);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn in
        // colour but onClick never fires.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initData() {

    }
}
