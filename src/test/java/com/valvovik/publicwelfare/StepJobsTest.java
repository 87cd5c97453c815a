package com.valvovik.publicwelfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.skn.framework.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.WelfareStepActivity;
import com.valvovik.publicwelfare.activity.WelfareStepDetailActivity;
import com.valvovik.publicwelfare.activity.WelfareStepRecordActivity;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Step sync (J0.3) and step donation (J35a-c) against the stub server, each with its own new user. */
public class StepJobsTest extends AppTestBase {
    private static final String V1 = "/welfareapp/v1";
    private static int lastPhone;
    private String token;
    private Sensor counter;

    // ------------------------------------------------------------------ J0.3 step sync

    /** J0.3: with a user logged in, step-counter readings reach the server through MainActivity. */
    @Test
    public void stepCounterReadingsReachTheServer() {
        newUser();
        startMainWithStepCounter();
        walk(1000);
        walk(1400);
        assertEquals(400, home().get("surplusRunNum").getAsInt());
    }

    /** The rules the sync rests on: baseline, more than 50, one upload at a time, after reboot, not logged in. */
    @Test
    public void stepSyncRules() {
        newUser();
        startMainWithStepCounter();
        walk(1000); // the first reading only sets a baseline
        assertEquals(0, home().get("surplusRunNum").getAsInt());
        walk(1050); // 50 new steps are not enough
        assertEquals(0, home().get("surplusRunNum").getAsInt());
        walk(1100);
        assertEquals(100, home().get("surplusRunNum").getAsInt());

        // a reading that comes while an upload runs is not sent; the next one counts from the last upload
        send(1200);
        send(1300);
        Host.settle();
        assertEquals(200, home().get("surplusRunNum").getAsInt());
        walk(1360);
        assertEquals(360, home().get("surplusRunNum").getAsInt());

        // last upload before this boot: the counter started again from 0, all its steps are new
        SpUtil.setData("lastUpTime", System.currentTimeMillis() - SystemClock.elapsedRealtime() - 60_000);
        walk(80);
        assertEquals(440, home().get("surplusRunNum").getAsInt());

        // logged out: nothing is uploaded or kept
        UserInfo.destroyUserInfo();
        walk(5000);
        assertEquals(80, SpUtil.getIntData("lastStep"));
        assertEquals(440, home().get("surplusRunNum").getAsInt());
    }

    // ------------------------------------------------------------------ J35a-c step donation

    /** J35a: the step home, from the welfare tab's "益"齐跑 tile, shows the user's steps and the projects. */
    @Test
    public void stepHomeFromTheWelfareGrid() {
        newUser();
        sync(5000);
        start(MainActivity.class);
        tap("rb_public_welfare");
        RecyclerView grid = host.current().findViewById(R.id.rv_item);
        grid.getChildAt(9).findViewById(R.id.rl_item).performClick();
        Activity home = host.follow();
        Host.settle();
        assertEquals(WelfareStepActivity.class, home.getClass());
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("5000", "累计捐赠0步", "已连续捐赠0天",
                "今日捐赠0步", "书包计划", "营养午餐", "图书角")));
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.rv_day)).getAdapter().getItemCount());
    }

    /** J35b: donating steps to the top project shows the result and lowers the steps left. */
    @Test
    public void donateStepsToAProject() {
        newUser();
        sync(3000);
        Activity home = start(WelfareStepActivity.class);
        Activity detail = tap("btn_donate");
        assertEquals(WelfareStepDetailActivity.class, detail.getClass());
        assertTrue(Host.texts(detail).contains("书包计划"));
        double raised = amount(detail);
        tap("btn_donate");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您现在可用3000步", text(ask, R.id.tv_surplus));
        assertEquals("1000", text(ask, R.id.tv_donate_step));
        ask.findViewById(R.id.btn_donate).performClick();
        Host.settle();

        Dialog result = ShadowDialog.getLatestDialog();
        assertFalse(ask.isShowing());
        assertEquals("本次捐赠1000步，兑换公益金1元", text(result, R.id.tv_item_donate));
        assertEquals("已连续捐赠1天", text(result, R.id.tv_already_day));
        assertEquals("还差6天，助学金可翻倍", text(result, R.id.tv_surplus_day));
        assertEquals("书包计划", text(result, R.id.tv_item_name));
        assertEquals(2000, home().get("surplusRunNum").getAsInt());
        result.findViewById(R.id.btn_know).performClick();
        Host.settle();
        assertFalse(result.isShowing());
        assertEquals(raised + 1, amount(detail), 0.001); // the project was loaded again

        back(detail, home); // a donation was made: the step home reloads
        assertEquals("2000", text(home, R.id.tv_step_surplus));
        assertEquals("今日捐赠1000步", text(home, R.id.tv_donate_step)); // the steps donated, not walked
        assertEquals("兑换公益金1.0元", text(home, R.id.tv_donate_amount));
    }

    /** The donation rules: the minimum, the stepper's bounds, and the server's answer to too many steps. */
    @Test
    public void donationRules() {
        newUser();
        start(WelfareStepActivity.class);
        tap("btn_donate");
        tap("btn_donate"); // 0 steps: no dialog, only the minimum
        assertEquals("1000步起捐哦～", lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        sync(5000);
        Activity home = start(WelfareStepActivity.class);
        RecyclerView others = home.findViewById(R.id.rv_item_data);
        others.getChildAt(0).performClick(); // 营养午餐, from 2000 steps
        host.follow();
        Host.settle();
        tap("btn_donate");
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.iv_less).performClick();
        assertEquals("2000", text(ask, R.id.tv_donate_step));
        ask.findViewById(R.id.iv_add).performClick();
        assertEquals("4000", text(ask, R.id.tv_donate_step));
        ask.findViewById(R.id.iv_add).performClick(); // 6000 would pass the 5000 left
        assertEquals("4000", text(ask, R.id.tv_donate_step));

        api("/run/user/a2/saveRunUser.do", "runNum=2000&projectId=801"); // steps given elsewhere meanwhile
        ask.findViewById(R.id.btn_donate).performClick();
        Host.settle();
        assertEquals("可捐步数不足，您现在可用3000步", lastToast());
        assertTrue(ask.isShowing());
        assertEquals(3000, home().get("surplusRunNum").getAsInt());
    }

    /** J35c: the donation record lists each donation, ten a page, the next page on scrolling to the end. */
    @Test
    public void donationRecordShowsEachDonation() throws Exception {
        newUser();
        sync(12000);
        for (int n = 0; n < 11; n++) {
            api("/run/user/a2/saveRunUser.do", "runNum=1000&projectId=" + (n == 0 ? "803" : "801"));
        }
        start(WelfareStepActivity.class);
        Activity record = tap("ll_donate_info");
        assertEquals(WelfareStepRecordActivity.class, record.getClass());
        assertEquals("累计捐赠11000步，兑换公益金11元", text(record, R.id.tv_all_donate));
        RecyclerView list = record.findViewById(R.id.rv_list);
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> texts = Host.texts(record);
        assertTrue(texts.toString(), texts.containsAll(List.of("书包计划", "捐赠1000步，兑换1元助学金", "今天")));

        offline(() -> assertEquals(10, scrollToEnd(list))); // the records shown stay
        assertEquals(11, scrollToEnd(list)); // the failed page comes next
        list.scrollToPosition(10);
        Host.settle();
        assertTrue(Host.texts(record).contains("图书角"));
    }

    // ------------------------------------------------------------------ helpers

    /** The app keeps the logged-in user in static fields: leave none behind for other tests. */
    @After
    public void logOut() {
        UserInfo.destroyUserInfo();
    }

    @Override
    protected <T extends Activity> T start(Class<T> type) {
        T started = super.start(type);
        Host.settle();
        return started;
    }

    private Activity tap(String id) {
        host.tap(id);
        Host.settle();
        return host.current();
    }

    /** Registers a new user through the server's API (captcha, SMS code, register) and logs in through the app. */
    private void newUser() {
        String phone;
        do {
            phone = String.format("1396%07d", ++lastPhone);
        } while (!register(phone));
        login(phone, "abc123");
        Host.settle();
        token = UserInfo.loginToken;
    }

    private boolean register(String phone) {
        try {
            String user = V1 + "/welfareapp/user";
            HttpURLConnection captcha = open(user + "/5/getVerifyCode.do", "", null);
            captcha.getInputStream().close();
            String cookie = captcha.getHeaderField("Set-Cookie").split(";")[0];
            read(open(user + "/6/sendMessageVerifyCodeImage.do", "type=1&phone=" + phone + "&code=" + server.lastCaptcha(), cookie));
            return "200".equals(read(open(user + "/3/regist.do", "password=abc123&phone=" + phone
                    + "&code=" + server.lastSmsCode(phone), null)).get("code").getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject api(String path, String form) {
        try {
            HttpURLConnection c = open(V1 + path, form, null);
            JsonObject answer = read(c);
            assertEquals(answer.toString(), "200", answer.get("code").getAsString());
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private HttpURLConnection open(String path, String form, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return c;
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What the server holds for the user today (its step home). */
    private JsonObject home() {
        return api("/run/user/a4/runUserInfo.do", "").getAsJsonObject("data");
    }

    private void sync(int steps) {
        api("/run/user/a1/saveSyncRun.do", "runNum=" + steps);
    }

    /** The phone has a step counter and has been on for an hour; MainActivity registers for it. */
    private void startMainWithStepCounter() {
        counter = host.addStepCounter();
        MainActivity main = start(MainActivity.class);
        assertTrue(shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).getListeners().size() > 0);
    }

    private void send(int steps) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[] {steps}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), counter);
    }

    private void walk(int steps) {
        send(steps);
        Host.settle();
    }

    /** Presses back on a screen started for a result and hands its result to the screen below, as the system would. */
    private static void back(Activity shown, Activity below) {
        shown.onBackPressed();
        shadowOf(below).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        Host.settle();
    }

    private static double amount(Activity detail) {
        return Double.parseDouble(text(detail, R.id.tv_money).replace("元", ""));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
