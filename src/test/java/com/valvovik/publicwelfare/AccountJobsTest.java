/*
 * Robolectric tests that walk the account flows through the real screens: first-start agreement,
 * login, registration with captcha and SMS code, password reset and change, the policy and about
 * pages, and logout. Taps go through press, which clicks a view, waits until the app settles and
 * returns the screen that started, or the one in front if none did. Captcha and SMS codes are read
 * back from the test server, and newUser and serverLogin call the app's API directly to prepare
 * and check accounts without the screens.
 */
package com.valvovik.publicwelfare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.skn.framework.base.BaseWebViewActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.activity.AboutUsActivity;
import com.valvovik.publicwelfare.activity.ArticlesAgreementActivity;
import com.valvovik.publicwelfare.activity.ForgetPwdActivity;
import com.valvovik.publicwelfare.activity.GuideActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.PrivacyAgreementActivity;
import com.valvovik.publicwelfare.activity.RegistActivity;
import com.valvovik.publicwelfare.activity.SettingActivity;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J8: first start, log in, register, forgotten / changed password, policy pages, about us, log out. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Starts the counter at a multiple of 10 from 0 to 999990 taken from the clock, so separate
     * runs tend to begin at different numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000) * 10);

    /** A fresh phone with this area's prefix. */
    private static String newPhone() {
        // Eleven digits: the prefix plus the counter modulo 10000000 padded to seven, e.g. 12341
        // gives 13910012341.
        return String.format("1391%07d", SEQ.incrementAndGet() % 10000000);
    }

    @Test
    public void firstStartAgreeLeadsThroughGuideIntoMain() {
        // The package's launch intent must open the agreement screen first.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PrivacyAgreementActivity.class.getName(), launch.getComponent().getClassName());
        Activity agreement = start(PrivacyAgreementActivity.class);
        TextView text = agreement.findViewById(R.id.tv_agreement);
        assertEquals(agreement.getString(R.string.login_agreement), text.getText().toString());
        // The agreement text carries exactly two links; the policy test taps the one at index 1.
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);

        // Agreeing opens the guide and closes the agreement; the guide's button then opens the
        // main screen.
        assertTrue(tap("tv_agree") instanceof GuideActivity);
        assertTrue(agreement.isFinishing());
        assertTrue(tap("btn_know") instanceof MainActivity);

        Activity again = start(PrivacyAgreementActivity.class);
        // Disagreeing closes the screen and opens nothing, so follow() has nothing to return.
        tap("tv_disagree");
        assertTrue(again.isFinishing());
        assertEquals(null, host.follow());
    }

    @Test
    public void policyPagesOpenFromTheirLinksOnTheShareHost() throws Exception {
        start(PrivacyAgreementActivity.class);
        // Each link is checked for its words, then must open a web page at the expected address
        // showing its title.
        checkPage(clickSpan(R.id.tv_agreement, 1, "《水象公益用户协议》"), UrlService.PrivacyUserUrl, "水象公益用户协议");
        start(LoginActivity.class);
        checkPage(clickSpan(R.id.tv_private_policy, 0, "《水象公益隐私保护政策》"), UrlService.PrivacyPolicyUrl, "水象公益隐私政策");
        start(RegistActivity.class);
        checkPage(clickSpan(R.id.tv_private_policy, 1, "《水象公益用户协议》"), UrlService.PrivacyUserUrl, "水象公益用户协议");
    }

    @Test
    public void loginFromPersonTabShowsTheUser() {
        start(MainActivity.class);
        tap("rb_person");
        assertTrue(tap("btn_login") instanceof LoginActivity);
        // The account 13800000001 with abc123 is accepted by the test server; other tests here log
        // in with it too.
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "abc123");
        check(R.id.btn_agreement);
        Activity main = tapText("立即登录");
        assertTrue(main instanceof MainActivity);
        assertEquals("13800000001", UserInfo.phone);
        assertEquals("13800000001", UserInfo.user.getPhone());
        // A successful login stores a non-empty token under loginToken.
        assertFalse(SpUtil.getStringData("loginToken").isEmpty());
        // The person tab swaps the login button for the user's info.
        assertTrue(main.findViewById(R.id.rl_info).isShown());
        assertFalse(main.findViewById(R.id.btn_login).isShown());
        assertEquals(UserInfo.user.getUserName(), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void loginChecksShowTheirMessages() {
        Activity login = start(LoginActivity.class);
        // Ten digits, so the phone check fails first.
        type(R.id.et_phone, "1380000000");
        type(R.id.et_password, "abc123");
        tapText("立即登录");
        assertEquals("请输入正确的手机号", lastToast());
        type(R.id.et_phone, "13800000001");
        // Five characters, one short of the six the message requires.
        type(R.id.et_password, "abc12");
        tapText("立即登录");
        assertEquals("密码由6~20位数字和字母组成", lastToast());
        // Valid input without the agreement ticked is still refused.
        type(R.id.et_password, "abc124");
        tapText("立即登录");
        assertEquals("请阅读并同意《协议条款》", lastToast());
        check(R.id.btn_agreement);
        // A wrong password keeps the login screen in front and leaves the user logged out.
        assertEquals(login, tapText("立即登录"));
        assertEquals("密码错误", lastToast());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void registerFromLoginCreatesTheUserAndLogsIn() {
        String phone = newPhone();
        start(LoginActivity.class);
        type(R.id.et_phone, phone);
        // The phone typed on login is carried over to registration.
        Activity regist = tapText("没有账号？立即注册");
        assertTrue(regist instanceof RegistActivity);
        assertEquals(phone, ((EditText) regist.findViewById(R.id.et_phone)).getText().toString());
        ImageView image = regist.findViewById(R.id.iv_code);
        // Tapping the captcha image loads a new picture and makes the server issue a new captcha.
        String first = server.lastCaptcha();
        Object shown = image.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        tap("iv_code");
        assertNotEquals(shown, image.getDrawable());
        // Compares references: the server's captcha string must be a new object after the refresh.
        assertNotSame(first, server.lastCaptcha());

        // A wrong captcha leaves the button on its start text, so the countdown never began.
        type(R.id.et_image, "XXXX");
        tap("tb_code");
        assertEquals("图形验证码错误", lastToast());
        assertEquals("获取验证码", ((TextView) regist.findViewById(R.id.tb_code)).getText().toString());
        sendSms();
        // Once the code is sent the button is disabled and, a second of looper time later, shows
        // 59 seconds left.
        assertFalse(regist.findViewById(R.id.tb_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("59s后重新获取", ((TextView) regist.findViewById(R.id.tb_code)).getText().toString());

        // A wrong SMS code with everything else valid is refused with its own message.
        type(R.id.et_verify, "wrong");
        type(R.id.et_password, "pass1391");
        check(R.id.btn_agreement);
        assertTrue(regist.findViewById(R.id.btn_register).isEnabled());
        tap("btn_register");
        assertEquals("短信验证码错误", lastToast());
        type(R.id.et_verify, server.lastSmsCode(phone));
        assertTrue(tap("btn_register") instanceof MainActivity);
        assertEquals(phone, UserInfo.user.getPhone());
        // The new account accepts its password on the server.
        assertEquals("200", serverLogin(phone, "pass1391"));
    }

    @Test
    public void forgottenPasswordFromLoginResetsIt() {
        String phone = newPhone();
        // The account is created through the API so only the reset runs through the screens.
        newUser(phone, "old1391");
        start(LoginActivity.class);
        Activity forget = tapText("忘记密码");
        assertTrue(forget instanceof ForgetPwdActivity);
        assertTrue(Host.texts(forget).contains("忘记密码"));
        type(R.id.et_phone, phone);
        // A reset from the login screen ends logged in on the main screen; afterwards the server
        // accepts only the new password.
        assertTrue(resetPassword("new1391") instanceof MainActivity);
        assertEquals(phone, UserInfo.user.getPhone());
        assertEquals("200", serverLogin(phone, "new1391"));
        assertEquals("400", serverLogin(phone, "old1391"));
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = newPhone();
        newUser(phone, "old1391");
        login(phone, "old1391");
        Activity setting = openSettings();
        Activity change = tap("tv_change_pwd");
        assertTrue(change instanceof ForgetPwdActivity);
        assertTrue(Host.texts(change).contains("修改登录密码"));
        // When changing, the phone comes from the logged-in user and cannot be edited.
        EditText phoneField = change.findViewById(R.id.et_phone);
        assertEquals(phone, phoneField.getText().toString());
        assertFalse(phoneField.isEnabled());
        resetPassword("new1391");
        // The change screen closes and leaves settings in front.
        assertTrue(change.isFinishing());
        assertEquals(setting, host.current());
        assertEquals("200", serverLogin(phone, "new1391"));
        assertEquals("400", serverLogin(phone, "old1391"));
    }

    @Test
    public void aboutUsAndAgreementFromSettings() {
        login("13800000001", "abc123");
        openSettings();
        Activity about = tap("tv_about_us");
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(Host.texts(about).contains("关于我们"));
        assertTrue(Host.texts(about).contains("水象公益 V1.0"));
        // Closing about us brings settings back in front for the next tap.
        about.finish();
        Activity agreement = tap("tv_setting_agreement");
        assertTrue(agreement instanceof ArticlesAgreementActivity);
        assertTrue(Host.texts(agreement).contains("水象公益用户协议"));
        // The agreement page loads the same user agreement address as the policy link.
        assertEquals(UrlService.PrivacyUserUrl, shadowOf(webView(agreement)).getLastLoadedUrl());
    }

    @Test
    public void logoutFromSettingsClearsTheUser() {
        String phone = newPhone();
        newUser(phone, "pass1391");
        login(phone, "pass1391");
        String token = UserInfo.loginToken;
        Activity setting = openSettings();

        // The first dialog is answered with the negative button, which keeps the user logged in.
        tap("btn_logout");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(UserInfo.isLogin());

        tap("btn_logout");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming opens login, clears the user and the saved phone, and leaves settings
        // unfinished.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(host.follow() instanceof LoginActivity);
        assertFalse(UserInfo.isLogin());
        assertEquals(null, UserInfo.user);
        assertEquals("", SpUtil.getStringData("phone"));
        assertFalse(setting.isFinishing());
        // the old token no longer opens the user's data on the server
        assertEquals("401", Api.getDefault(UrlService.class, token).getUnreadCount().toBlocking().first().getCode());
    }

    // ---------------------------------------------------------------- helpers

    private Activity openSettings() {
        // Reaches settings through the person tab of a freshly started main screen.
        start(MainActivity.class);
        tap("rb_person");
        Activity setting = tap("tv_setting");
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    /** Captcha, SMS code (type 2) and the new password on the password screen in front, then submit. */
    private Activity resetPassword(String password) {
        // Reads the phone from the screen's own field, which the test or the screen filled in
        // beforehand.
        String phone = ((EditText) host.current().findViewById(R.id.et_phone)).getText().toString();
        sendSms();
        type(R.id.et_verify, server.lastSmsCode(phone));
        type(R.id.et_password, password);
        // Submit must be enabled once captcha, code and password are filled.
        assertTrue(host.current().findViewById(R.id.btn_submit).isEnabled());
        return tap("btn_submit");
    }

    /**
     * Types the captcha the server last issued and taps the code button, which must be enabled by
     * then.
     */
    private void sendSms() {
        type(R.id.et_image, server.lastCaptcha());
        assertTrue(host.current().findViewById(R.id.tb_code).isEnabled());
        tap("tb_code");
    }

    /** Registers a user through the server's own API (captcha, SMS code, regist). */
    private static void newUser(String phone, String password) {
        UrlService api = HttpUtil.getDefault(UrlService.class);
        // Fetching a captcha makes the server record it; the response itself is only closed.
        api.getVerifyCode().toBlocking().first().close();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Asks for an SMS code of type 1, checked against the captcha just issued.
        map.put("type", 1);
        map.put("code", server.lastCaptcha());
        assertEquals("200", api.sendSmsByImg(map).toBlocking().first().getCode());
        map.clear();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", server.lastSmsCode(phone));
        map.put("platform", "1");
        // Each API step must answer 200, so a failed setup fails the test at once.
        assertEquals("200", api.regist(map).toBlocking().first().getCode());
    }

    private static String serverLogin(String phone, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Returns the server's result code as text: "200" for a correct password and "400" for a
        // wrong one in these tests.
        return HttpUtil.getDefault(UrlService.class).login(map).toBlocking().first().getCode();
    }

    private void checkPage(Activity page, String url, String title) throws Exception {
        assertTrue(page instanceof BaseWebViewActivity);
        // Policy pages must live under the test server's /WEPublicbenefit/ path.
        assertTrue(url.startsWith(server.baseUrl() + "/WEPublicbenefit/"));
        assertTrue(Host.texts(page).contains(title));
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // Fetches the page directly to confirm the server serves it with the same title.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("<title>" + title + "</title>"));
        }
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Depth-first search in child order; returns the first view of the type, the root included, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the link at this index in a text of the screen in front, after checking the words it covers. */
    private Activity clickSpan(int textId, int index, String words) {
        TextView text = host.current().findViewById(textId);
        Spanned spanned = (Spanned) text.getText();
        // Links are taken in the order getSpans returns them.
        ClickableSpan link = spanned.getSpans(0, text.length(), ClickableSpan.class)[index];
        assertEquals(words, spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        // Clicks the span directly, as a tap on the covered words would.
        link.onClick(text);
        return host.follow();
    }

    private void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }

    private void check(int id) {
        ((android.widget.CheckBox) host.current().findViewById(id)).setChecked(true);
    }

    private Activity tap(String idName) {
        View view = host.current().findViewById(
                host.current().getResources().getIdentifier(idName, "id", host.current().getPackageName()));
        // The id name is the failure message, so a missing or hidden view is named in the report.
        assertTrue(idName, view != null && view.isShown());
        return press(host, view);
    }

    /** Taps the shown view with this text on the screen in front (views the binding reaches by tag). */
    private Activity tapText(String label) {
        return tapText(host, label);
    }

    static Activity tapText(Host host, String label) {
        // Searches the whole window, so views without a fixed id are found by their text.
        View view = findText(host.current().getWindow().getDecorView(), label);
        assertNotNull(label, view);
        return press(host, view);
    }

    /**
     * Taps as Host.tap does, and also waits while the screen's loading dialog shows: a slow answer
     * can outlast the quiet half second after which Host.settle() stops.
     */
    static Activity press(Host host, View view) {
        // Advancing the looper clock a second before each tap keeps taps at least 1000 ms apart in
        // elapsedRealtime, the gap OnNoDoubleClickListener needs, and lets due delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        settle();
        // Returns the started screen, or the one in front when the tap started none, as after a
        // refused login.
        Activity started = host.follow();
        return started != null ? started : host.current();
    }

    /**
     * Waits only on dialogs whose class is exactly Dialog; an AlertDialog such as the logout
     * question ends the wait at once, and a 10 s wall-clock limit ends it otherwise.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        Host.settle();
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.getClass() == Dialog.class
                && dialog.isShowing() && System.currentTimeMillis() < end) {
            Host.settle();
        }
    }

    private static View findText(View view, String label) {
        // Only shown TextViews, buttons included, whose whole text equals the label match; the
        // first in depth-first order wins.
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
