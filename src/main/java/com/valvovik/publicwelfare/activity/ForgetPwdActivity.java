/*
 * Resets the password after a phone check: the user types phone, image captcha, SMS code and new
 * password, and the activity is the one TextWatcher on all four inputs, so it copies them into its
 * fields and turns the SMS and submit buttons on or off after every edit. The SMS button's load
 * callback sends phone and image code to sendSmsByImg and starts the countdown only on success.
 * Submit checks the SMS code and password, then posts phone, password and code to resetPwd. A
 * non-null result is saved under the phone, and the launch type decides whether the screen closes
 * or MainActivity opens.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.databinding.ActivityForgetPwdBinding;
import com.valvovik.publicwelfare.util.DialogHelper;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity implements TextWatcher{

    private ActivityForgetPwdBinding binding;
    /**
     * Copies of the four inputs, rewritten together by afterTextChanged; this phone copy is
     * untrimmed, unlike the trimmed one sendSMSCode reads.
     */
    private String phone;
    private String imageCode;
    private String verifyCode;
    private String pwd;
    /**
     * Launch mode from the intent: 1, which is also the default when the extra is missing, sets
     * the forgot-password title and opens MainActivity after success; 2 sets the change-password
     * title and only finishes.
     */
    private int type;

    /**
     * Callers pass 1 or 2 as type; see the type field for what each changes.
     */
    public static void startActivity(Context context,int type) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_forget_pwd);
        type =  getIntent().getIntExtra("type",1);
        if (type == 1){
            ToolBarUtil.getInstance(mActivity).setTitle("忘记密码").build();
        }else {
            ToolBarUtil.getInstance(mActivity).setTitle("修改登录密码").build();
        }

    }

    @Override
    protected void init() {
        binding.setOnEyesClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Selected means the password is shown as plain text, so this branch masks it
                // again and the else branch reveals it; the flag is flipped afterwards to match.
                if (binding.ivEyes.isSelected()) {
                    binding.etPassword.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                } else {
                    binding.etPassword.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }
                binding.ivEyes.setSelected(!binding.ivEyes.isSelected());
                // Places the cursor at the end of the text after the transformation change, when
                // the text is a Spannable.
                CharSequence text = binding.etPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        // Runs when the countdown button is tapped; sendSMSCode decides whether the countdown
        // starts.
        binding.tbCode.setOnLoadDataListener(new TimeButton.OnLoadDataListener() {
            @Override
            public void load(TimeButton timeButton) {
                sendSMSCode(timeButton);
            }
        });
        binding.setOnSubmitClick(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The submit button can be enabled without any password check, so the 6 to 20
                // character rule is enforced here on click.
                if (TextUtils.isEmpty(verifyCode)){
                    ToastUtil.show("验证码不能为空");
                }else if (!StringUtil.checkPassword(pwd)){
                    ToastUtil.show("密码由6~20位数字和字母组成");
                }else{
                    showLoading();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("phone",phone);
                    map.put("password",pwd);
                    map.put("code",verifyCode);
                    // Only phone, password and SMS code are sent; the image code is not part of
                    // this request.
                    HttpUtil.getDefault(UrlService.class).resetPwd(map).compose(Api.handlerResult()).subscribe(new RequestCallBack<LoginBean>(mActivity) {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            dismissLoading();
                            // A null body only closes the loading dialog, so nothing is saved and
                            // the screen stays open.
                            if (loginBean!=null){
                                UserInfo.saveUserInfo(phone,loginBean);
                                if (type == 2){
                                    finish();
                                }else {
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
            }
        });
        binding.ivCode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the captcha loads a fresh image into the same view, the same call
                // initData makes on start.
                DialogHelper.initVerifyImage(mActivity, binding.ivCode);
            }
        });

        /**
         * 监听输入框
         */
        binding.etPhone.addTextChangedListener(this);
        // All four inputs share this activity as watcher, so an edit in any of them re-reads every
        // field in afterTextChanged.
        binding.etImage.addTextChangedListener(this);
        binding.etVerify.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        // Both buttons start disabled; afterTextChanged is the only place here that turns them on.
        binding.btnSubmit.setEnabled(false);
        binding.tbCode.setEnabled(false);

        /***
         * 填充手机号
         */
        if (UserInfo.user != null && !StringUtil.isEmpty(UserInfo.user.getPhone())) {
            // The watchers are already attached, so this setText runs afterTextChanged and stores
            // the phone before the field is locked to the logged-in user's number.
            binding.etPhone.setText(UserInfo.user.getPhone());
            binding.etPhone.setEnabled(false);
        }
    }

    private void sendSMSCode(TimeButton timeButton) {
        // Reads and trims the phone itself instead of using the phone field.
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空！");
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.show("手机号码有误，请重新输入！");
        } else {
            if (TextUtils.isEmpty(imageCode)) {
                ToastUtil.show("请输入图形验证码");
            } else {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                // A fixed request value, independent of this activity's own type field.
                map.put("type", 2);
                map.put("code", imageCode);
                HttpUtil.getDefault(UrlService.class).sendSmsByImg(map).compose(Api.handlerResult()).subscribe(new RequestCallBack<String>(mActivity) {
                    @Override
                    public void onSuccess(String s) {
                        // The countdown starts only after the request succeeds; on failure the
                        // button stays ready and no message is shown here.
                        timeButton.time();
                        dismissLoading();
                    }
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        // Loads the first captcha image once the views exist.
        DialogHelper.initVerifyImage(mActivity,binding.ivCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable argument is ignored, so all four fields are refreshed whichever input
        // changed.
        phone = binding.etPhone.getText().toString();
        imageCode = binding.etImage.getText().toString();
        verifyCode = binding.etVerify.getText().toString();
        pwd = binding.etPassword.getText().toString();
        // The SMS button needs a valid phone, a non-empty image code and its label equal to the
        // idle text, so any other label keeps it disabled. Example: valid phone, image code "ab"
        // and the idle label enable it; clearing the image code disables it again.
        if (StringUtil.isMobile(phone) && imageCode.length()>0 && TextUtils.equals(binding.tbCode.getText().toString(),"获取验证码")){
            binding.tbCode.setEnabled(true);
        }else {
            binding.tbCode.setEnabled(false);
        }
        // Submit also needs the image code even though resetPwd does not send it; the password is
        // only checked on click.
        if (StringUtil.isMobile(phone) && imageCode.length()>0 && verifyCode.length()>0 ){
            binding.btnSubmit.setEnabled(true);
        }else {
            binding.btnSubmit.setEnabled(false);
        }
    }
}
