/*
 * Hosts four tab fragments switched by a RadioGroup, uploads pedometer step counts for logged-in
 * users, caches server image-config values, and asks for a second back press within 2000 ms before
 * quitting. The fragments are created in initVar and added to the fragment manager the first time
 * their tab is checked; later switches hide currentFragment and show the chosen one. init reads
 * homeFragment, so it depends on initVar having run first. The step callback and its upload
 * request share the hasSycnComplete flag, and the last upload time and step count persist in
 * SpUtil as the baseline for the next difference.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.update.UpdateHelper;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.SysImageConfigBean;
import com.valvovik.publicwelfare.fragment.HomeFragment;
import com.valvovik.publicwelfare.fragment.PersonCenterFragment;
import com.valvovik.publicwelfare.fragment.PublicWelfareFragment;
import com.valvovik.publicwelfare.fragment.TroupeFragment;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.StepSensorPedometer;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;

import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup rgMain;
    /**
     * The fragment each tab switch hides. Because init sets it to homeFragment before checking
     * child 0, the first switch can hide and show the same fragment.
     */
    private BaseFragment currentFragment;
    private HomeFragment homeFragment;
    private PublicWelfareFragment publicWelfareFragment;
    private TroupeFragment troupeFragment;
    private PersonCenterFragment personFragment;
    /**
     * True for 2000 ms after the first back press; MyHandler's message 0 resets it.
     */
    private boolean isExit;
    private MyHandler myHandler;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * index is the RadioGroup child position to check; onNewIntent reads it when this activity
     * receives a new intent.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored so that later getIntent calls return this intent. A missing "index" extra falls
        // back to child 0.
        setIntent(intent);
        int index = intent.getIntExtra("index", 0);
        super.onNewIntent(intent);
        ((RadioButton) rgMain.getChildAt(index)).setChecked(true);
    }

    @Override
    protected void initVar() {
        myHandler = new MyHandler();
        homeFragment = new HomeFragment();
        publicWelfareFragment = new PublicWelfareFragment();
        troupeFragment = new TroupeFragment();
        personFragment = new PersonCenterFragment();
        stepSensorPedometer = new StepSensorPedometer(this, new StepSensorPedometer.StepCallBack() {
            @Override
            public void Step(final int stepNum) {
                if (UserInfo.isLogin()) {
                    // Wall-clock time of device boot: the current epoch time minus the
                    // milliseconds since boot. For example, a time of 1,000,000 with 300,000
                    // elapsed gives a boot time of 700,000.
                    long offsetTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                    long lastUpTime = SpUtil.getLongData("lastUpTime");
                    int lastStep = SpUtil.getIntData("lastStep");
                    int stepes = stepNum;
                    // When lastUpTime is not positive, the else branch only records the current
                    // time and count as the baseline and uploads nothing.
                    if (lastUpTime > 0) {
                        // steps since the last upload if it happened after boot, otherwise all counted steps
                        if (lastUpTime > offsetTime) {
                            stepes = stepes - lastStep;
                        }
                        // For example, if the last upload after boot stored 1200 and the sensor
                        // now reports 1290, the 90 steps are uploaded; at 1230 the 30 steps are
                        // skipped. The flag is cleared first, so later callbacks skip until this
                        // request ends.
                        if (stepes > 50 && hasSycnComplete) {
                            hasSycnComplete = false;
                            HttpUtil.getDefault(UrlService.class).saveSyncRun(stepes + "").compose(Api.<String>handlerResult())
                                    .subscribe(new RequestCallBack<String>(mActivity) {
                                        @Override
                                        public void onSuccess(String result) {
                                            // The baseline moves only on success, and it stores
                                            // the raw stepNum captured by this callback, not the
                                            // uploaded difference.
                                            hasSycnComplete = true;
                                            SpUtil.setData("lastUpTime", System.currentTimeMillis());
                                            SpUtil.setData("lastStep", stepNum);
                                        }

                                        @Override
                                        public void onFailure(String code, String errorMsg) {
                                            // On failure the baseline stays, so a later callback
                                            // sends the larger accumulated difference.
                                            hasSycnComplete = true;
                                        }
                                    });
                        }
                    } else {
                        SpUtil.setData("lastUpTime", System.currentTimeMillis());
                        SpUtil.setData("lastStep", stepNum);
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy.
        stepSensorPedometer.registerStep();
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_main);
        rgMain = findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        currentFragment = homeFragment;
        ((RadioButton) rgMain.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void initData() {
        // Starts the version check against UrlService.VERSION_URL.
        UpdateHelper.update(mActivity, UrlService.VERSION_URL);
        HttpUtil.getDefault(UrlService.class).getSysConfigList().compose(Api.<List<SysImageConfigBean>>handlerResult())
                .subscribe(new RequestCallBack<List<SysImageConfigBean>>(this, false) {
                    @Override
                    public void onSuccess(List<SysImageConfigBean> sysImageConfigBeans) {
                        // Each of the six recognized config keys is copied into SpUtil under the
                        // same key. Other keys are ignored, and a failed request leaves earlier
                        // stored values untouched.
                        if (sysImageConfigBeans != null && sysImageConfigBeans.size() > 0) {
                            for (int i = 0; i < sysImageConfigBeans.size(); i++) {
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "welfare.logo")) {
                                    SpUtil.setData("welfare.logo", sysImageConfigBeans.get(i).getConfigValue());
                                }
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "recipient.top")) {
                                    SpUtil.setData("recipient.top", sysImageConfigBeans.get(i).getConfigValue());
                                }
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "recipient.detail")) {
                                    SpUtil.setData("recipient.detail", sysImageConfigBeans.get(i).getConfigValue());
                                }
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "welfare.bigLogo")) {
                                    SpUtil.setData("welfare.bigLogo", sysImageConfigBeans.get(i).getConfigValue());
                                }
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "foundations_title")) {
                                    SpUtil.setData("foundations_title", sysImageConfigBeans.get(i).getConfigValue());
                                }
                                if (TextUtils.equals(sysImageConfigBeans.get(i).getConfigKey(), "china.backbone")) {
                                    SpUtil.setData("china.backbone", sysImageConfigBeans.get(i).getConfigValue());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * Only indices from 1 to the child count minus 1 take effect. Index 0, out-of-range values and
     * any call before init do nothing.
     */
    public void setCurrentFragmentIndex(int index) {
        if (rgMain != null && index > 0 && index < rgMain.getChildCount()) {
            ((RadioButton) rgMain.getChildAt(index)).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A fragment is added in its own commit on first use; a second transaction then hides the
        // current fragment and shows the chosen one.
        if (checkedId == R.id.rb_home) {
            if (!homeFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_main, homeFragment).commit();
            }
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(homeFragment).commit();
            currentFragment = homeFragment;
        } else if (checkedId == R.id.rb_public_welfare) {
            if (!publicWelfareFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_main, publicWelfareFragment).commit();
            }
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(publicWelfareFragment).commit();
            currentFragment = publicWelfareFragment;
        } else if (checkedId == R.id.rb_troupe) {
            if (!troupeFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_main, troupeFragment).commit();
            }
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(troupeFragment).commit();
            currentFragment = troupeFragment;
        } else if (checkedId == R.id.rb_person) {
            if (!personFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_main, personFragment).commit();
            }
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(personFragment).commit();
            currentFragment = personFragment;
        }
    }

    /**
     * homeFragment is created in initVar, so the null check only matters for calls made before
     * that.
     */
    public void jumpToHomeFragment(String typeId) {
        if (homeFragment != null) {
            homeFragment.jumpToPage(typeId);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press, the exit prompt is skipped.
        if (JzvdStd.backPress()) {
            return;
        }
        exit();
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.show("再按一次退出程序");
            // Message 0 arrives after 2000 ms and clears isExit, closing the window for a second
            // press.
            myHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppUtil.destroyApp();
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isExit = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the UMeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and stops the step sensor registered in initVar.
        UMShareAPI.get(this).release();
        stepSensorPedometer.unregisterStep();
    }

    private StepSensorPedometer stepSensorPedometer;
    /**
     * True while no step upload is pending; it is set false before a request and true again in
     * both of its callbacks.
     */
    private boolean hasSycnComplete = true;

}
