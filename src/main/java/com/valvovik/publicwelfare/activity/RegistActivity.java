/*
 * Registers a new account from a phone number, an SMS code and a password. One TextWatcher, this
 * activity, is attached to the four input fields. On every edit it copies their text into the
 * phone, imageCode, verifyCode and pwd fields and enables the SMS and register buttons only when
 * their inputs are present and valid. Requesting an SMS code requires the image captcha, which is
 * loaded at start and reloaded on tap. Register validates the code, password and agreement box,
 * posts the form, and on success stores the user and opens MainActivity.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseWebViewActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.databinding.ActivityRegistBinding;
import com.valvovik.publicwelfare.util.DialogHelper;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity implements TextWatcher {
    private ActivityRegistBinding binding;

    /**
     * These mirror the input fields and are refreshed in afterTextChanged; phone starts as the
     * value passed to startActivity.
     */
    private String phone;
    private String imageCode;
    private String verifyCode;
    private String pwd;


    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_regist);
        ToolBarUtil.getInstance(mActivity).setTitle("注册").build();
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void init() {
        binding.setOnEyesClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A selected eye means the password is currently visible, so tapping masks it
                // again; otherwise the text is revealed. The selected flag is flipped afterwards
                // to match the new state.
                if (binding.ivEyes.isSelected()) {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                binding.ivEyes.setSelected(!binding.ivEyes.isSelected());
                // Puts the cursor back at the end of the text after the transformation method has
                // been swapped.
                CharSequence text = binding.etPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });

        SpannableString spannableInfo = new SpannableString(getString(R.string.string_regist_private_policy));
        // The span bounds are fixed character offsets into the string resource: 7 to 19 (end
        // exclusive) links the privacy policy, and 20 to the end links the user agreement. Editing
        // the resource text means updating these numbers.
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegistActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyPolicyUrl, "水象公益隐私政策");
            }
        }, 7, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(RegistActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyUserUrl, "水象公益用户协议");
            }
        }, 20, spannableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPrivatePolicy.setText(spannableInfo);
        // Without LinkMovementMethod the two spans are drawn but never receive taps.
        binding.tvPrivatePolicy.setMovementMethod(LinkMovementMethod.getInstance());

        binding.setOnRegisterClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                    //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus() is null when no view has focus, so it is checked before its
                // window token is read.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                          InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Checks run in order: SMS code present, then the password rule in
                // StringUtil.checkPassword, then the agreement box. The first failure shows a
                // toast and stops. The phone is not checked again here because afterTextChanged
                // enables the button only for a valid mobile number.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                if (!StringUtil.checkPassword(pwd)) {
                    ToastUtil.show("密码由6~20位数字和字母组成");
                    return;
                }
                if (!binding.btnAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意《协议条款》");
                    return;
                }

                showLoading();
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", pwd);
                map.put("code", verifyCode);
                map.put("platform", "1");
                map.put("mobileSeq", StringUtil.getDeviceId());
                HttpUtil.getDefault(UrlService.class)
                        .regist(map)
                        .compose(Api.handlerResult())
                        .subscribe(new RequestCallBack<LoginBean>(mActivity) {
                            @Override
                            public void onSuccess(LoginBean loginBean) {
                                dismissLoading();
                                // A null body only dismisses the loading indicator; nothing is
                                // saved and no screen is opened.
                                if (loginBean != null) {
                                    UserInfo.saveUserInfo(phone, loginBean);
                                    // The result is set for whichever activity started this one
                                    // for a result, before MainActivity is launched.
                                    setResult(RESULT_OK);
                                    MainActivity.startActivity(mActivity);
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                dismissLoading();
                                // Shows the server's error text; the form keeps its input so the
                                // user can retry.
                                ToastUtil.show(errorMsg);
                            }
                        });
            }
        });
        // The TimeButton's load callback hands off to sendSMSCode, which decides whether a request
        // is actually sent.
        binding.tbCode.setOnLoadDataListener(new TimeButton.OnLoadDataListener() {
            @Override
            public void load(TimeButton timeButton) {
                sendSMSCode(timeButton);
            }
        });
        binding.ivCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogHelper.initVerifyImage(mActivity, binding.ivCode);
            }
        });
        // Loads the first captcha image at start; tapping the image reloads it through the
        // listener above.
        DialogHelper.initVerifyImage(mActivity, binding.ivCode);
        binding.etPhone.addTextChangedListener(this);
        binding.etImage.addTextChangedListener(this);
        binding.etVerify.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        // Both buttons start disabled. Listeners are attached before the setText below, so filling
        // in a passed phone fires afterTextChanged, which re-evaluates both buttons.
        binding.btnRegister.setEnabled(false);
        binding.tbCode.setEnabled(false);
        if (!TextUtils.isEmpty(phone))
            binding.etPhone.setText(phone);
    }

    private void sendSMSCode(final TimeButton timeButton) {
        // Reads and trims the phone straight from the field instead of using the phone member. It
        // then checks emptiness, mobile format and captcha presence in that order, stopping with a
        // toast on the first failure.
        final String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空！");
            return;
        }
        if (!(StringUtil.isMobile(phone))) {
            ToastUtil.show("手机号码有误，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(imageCode)) {
            ToastUtil.show("请输入图形验证码");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        map.put("code", imageCode);
        HttpUtil.getDefault(UrlService.class)
                .sendSmsByImg(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<String>(mActivity) {
                    @Override
                    public void onSuccess(String s) {
                        // time() is called only after the server accepts the request. On failure
                        // the button is left unchanged, and this override shows no message.
                        timeButton.time();
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void initData() {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher serves all four fields, so every field is re-read whatever field
        // changed.
        phone = binding.etPhone.getText().toString();
        imageCode = binding.etImage.getText().toString();
        verifyCode = binding.etVerify.getText().toString();
        pwd = binding.etPassword.getText().toString();
        // The SMS button is enabled only while its label equals the initial prompt string compared
        // here. Any other label keeps it disabled even with a valid phone and captcha, and an
        // empty captcha also keeps it disabled.
        if (StringUtil.isMobile(phone) && imageCode.length() > 0 && TextUtils.equals(binding.tbCode.getText().toString(), "获取验证码"))
            binding.tbCode.setEnabled(true);
        else
            binding.tbCode.setEnabled(false);
        // Register needs a valid mobile number and a non-empty captcha and SMS code; the password
        // rule is checked only on click.
        if (StringUtil.isMobile(phone) && imageCode.length() > 0 && verifyCode.length() > 0)
            binding.btnRegister.setEnabled(true);
        else
            binding.btnRegister.setEnabled(false);
    }
}
