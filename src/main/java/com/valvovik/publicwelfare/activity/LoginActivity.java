/*
 * Login screen that checks phone, password and agreement input locally, sends them with a device
 * id, and opens the main screen on success. The activity is its own TextWatcher on both fields.
 * After every edit, phone and pwd are re-read from the two fields, so the click handlers always
 * see the current text. The isFinish extra chosen by the launcher decides which MainActivity entry
 * runs after login. A footer sentence holds two clickable spans that open web pages for the
 * privacy policy and the user agreement.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.base.BaseWebViewActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.databinding.ActivityLoginBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.HashMap;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    private ActivityLoginBinding binding;
    /**
     * Chooses which MainActivity launcher runs after a successful login. It is true when the extra
     * is missing.
     */
    private boolean isFinish;
    private String phone;//手机号
    private String pwd;//用户密码

    /**
     * Starts login for a result from an activity. On a successful login the activity sets
     * RESULT_OK.
     */
    public static void startActivityForResult(AppCompatActivity activity, int requestCode, boolean isFinish) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isFinish", isFinish);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity variant, but the result goes to the fragment's onActivityResult.
     */
    public static void startActivityForResult(BaseFragment fragment, int requestCode, boolean isFinish) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        intent.putExtra("isFinish", isFinish);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_login);
        isFinish = getIntent().getBooleanExtra("isFinish", true);
    }

    @Override
    protected void init() {
        //关闭按钮
        binding.setOnCloseClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        //切换密码是否可见
        binding.setOnEyesClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The selected state of the eye icon means the password is visible. A click
                // switches the field to the opposite mode and then flips the icon state.
                if (binding.ivEyes.isSelected()) {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                binding.ivEyes.setSelected(!binding.ivEyes.isSelected());
                // Moves the caret back to the end of the text after the mode change.
                Editable editable = binding.etPassword.getText();
                if (editable != null) {
                    binding.etPassword.setSelection(editable.length());
                }
            }
        });
        //立即登录按钮
        binding.setOnLoginClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                //收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is only hidden when a focused view with a window token exists,
                // which avoids calls with a null token.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                //手机号检测判断
                if (!StringUtil.isMobile(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                //密码检测判断
                if (!StringUtil.checkPassword(pwd)) {
                    ToastUtil.show("密码由6~20位数字和字母组成");
                    return;
                }
                if (!binding.btnAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意《协议条款》");
                    return;
                }
                // Each callback below calls dismissLoading, so the indicator closes on both
                // success and failure.
                showLoading();
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", pwd);
                // The device id is sent as mobileSeq along with the credentials.
                map.put("mobileSeq", StringUtil.getDeviceId());
                HttpUtil.getDefault(UrlService.class)
                        .login(map)
                        .compose(Api.handlerResult())
                        .subscribe(new RequestCallBack<LoginBean>(mActivity) {
                            @Override
                            public void onSuccess(LoginBean data) {
                                dismissLoading();
                                // A null body only closes the loading indicator. The user stays on
                                // this screen and no result is set.
                                if (data != null) {
                                    setResult(RESULT_OK);
                                    // Saves the phone number as typed, together with the server's
                                    // login data.
                                    UserInfo.saveUserInfo(phone, data);
                                    if (isFinish) {
                                        // isFinish true passes 3 to MainActivity; false uses the
                                        // no-argument launcher.
                                        MainActivity.startActivity(mActivity, 3);
                                    } else {
                                        MainActivity.startActivity(mActivity);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                dismissLoading();
                                ToastUtil.show(errorMsg);
                            }
                        });
            }
        });
        //忘记密码按钮
        binding.setOnForgetPwdClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPwdActivity.startActivity(mActivity, 1);
            }
        });
        //没有账号前去注册按钮
        binding.setOnGoRegisterClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The phone number is passed on to registration only if it already looks valid;
                // otherwise an empty string is passed.
                if (StringUtil.isMobile(phone)) {
                    RegistActivity.startActivity(mActivity, phone);
                } else {
                    RegistActivity.startActivity(mActivity, "");
                }
            }
        });
        //密码监听
        binding.etPassword.addTextChangedListener(this);
        //手机号监听
        binding.etPhone.addTextChangedListener(this);

        //隐私政策
        SpannableString spannableString = new SpannableString(getString(R.string.string_login_private_policy));
        // The spans use fixed character offsets into the string resource: 7 to 19 for the policy
        // link, and 20 to the end for the agreement link. If the resource text changes, these
        // offsets must move with it. Offsets past the text length make setSpan throw.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme red with no underline, replacing the default link
                // look.
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyPolicyUrl, "水象公益隐私政策");
            }
        }, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_CE3334));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                BaseWebViewActivity.show(mActivity, UrlService.PrivacyUserUrl, "水象公益用户协议");
            }
        }, 20, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvPrivatePolicy.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        binding.tvPrivatePolicy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields share this watcher, so both values are refreshed whichever field changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        phone = binding.etPhone.getText().toString();
        pwd = binding.etPassword.getText().toString();
    }
}
