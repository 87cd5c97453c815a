/*
 * Drives the login screen and a direct login request against the test server, and checks the three
 * ways a request can end: with the server's error code and message, with code "-1" when no server
 * answers, or with data in onSuccess. Each case taps the login button and compares the screen's
 * toast with what the private login helper collects through its own callback. For the network case
 * the "publicwelfare.server" property is pointed at a port with nothing listening, then restored
 * in a finally block. The helper pumps Host.settle until an answer arrives or ten seconds pass.
 */
package com.valvovik.publicwelfare;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 3: a screen's request goes through Api to the server and back through RequestCallBack. */
public class FrameworkRulesTest extends AppTestBase {

    @Test
    public void requestsComeBackAsDataOrAsTheServersErrorOrAsANetworkError() throws Exception {
        Activity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc999");
        ((CheckBox) login.findViewById(R.id.btn_agreement)).setChecked(true);

        // a server error: its code and message reach onFailure, the screen shows the message
        assertEquals(login, AccountJobsTest.tapText(host, "立即登录"));
        assertEquals("密码错误", lastToast());
        // Once the error has come back, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same wrong password through the request itself: the code and message are joined by
        // one space.
        assertEquals("400 密码错误", login("abc999"));

        // no server: code "-1" and the network message
        String address = System.getProperty("publicwelfare.server");
        // UrlService's page addresses are fixed when it is first read: read it before the address changes
        assertTrue(UrlService.PrivacyPolicyUrl.startsWith(address));
        int closed;
        // Port 0 lets the system choose a free port; closing the socket leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Only the trailing ":port" is replaced, so an address ending ":8080" becomes one ending
        // with the closed port.
        System.setProperty("publicwelfare.server", address.replaceAll(":\\d+$", ":" + closed));
        try {
            assertEquals(login, AccountJobsTest.tapText(host, "立即登录"));
            assertEquals("网络不给力，请稍后重试", lastToast());
            assertEquals("-1 网络不给力，请稍后重试", login("abc123"));
        } finally {
            // Restored so that the data case below reaches the server again.
            System.setProperty("publicwelfare.server", address);
        }

        // data: the bean arrives in onSuccess
        assertTrue(login("abc123").startsWith("data "));
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        // The right password leads on to MainActivity and leaves the logged-in user in UserInfo.
        assertTrue(AccountJobsTest.tapText(host, "立即登录") instanceof MainActivity);
        assertEquals("13800000002", UserInfo.user.getPhone());
    }

    /** The app's login request for the seed user, answered as "data ..." or "code message". */
    private static String login(String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", "13800000002");
        map.put("password", password);
        // A final list, because the anonymous callback can only write through a reference it
        // captures.
        final List<String> answer = new ArrayList<>();
        HttpUtil.getDefault(UrlService.class).login(map).compose(Api.<LoginBean>handlerResult())
                .subscribe(new RequestCallBack<LoginBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        answer.add("data " + data.getToken() + " " + data.getUser().getPhone());
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        answer.add(code + " " + errorMsg);
                    }
                });
        // Polls with a deadline so that a request that never answers fails the size check instead
        // of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.isEmpty() && System.currentTimeMillis() < end) {
            Host.settle();
        }
        // Exactly one callback ran, and neither both nor none.
        assertEquals(1, answer.size());
        return answer.get(0);
    }
}
