package com.valvovik.publicwelfare;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Base of the job tests: one stub server for the whole run, on a free port of this machine, that the
 * app finds through the publicwelfare.server property; a Host that starts screens as a phone would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static final StubServer server = startServer();
    protected final Host host = new Host();

    private static synchronized StubServer startServer() {
        StubServer started = StubServer.start(0);
        System.setProperty("publicwelfare.server", started.baseUrl());
        return started;
    }

    /**
     * FileProvider keeps the paths of the first test's app in a static cache; each test has a new app
     * (with new folders), which must find its own paths again.
     */
    @Before
    public void forgetFileProviderPaths() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return host.start(type, intent);
    }

    /** Logs in through the app's own request and keeps the user as LoginActivity does. */
    protected void login(final String phone, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("mobileSeq", "");
        HttpUtil.getDefault(UrlService.class).login(map).compose(Api.<LoginBean>handlerResult())
                .subscribe(new RequestCallBack<LoginBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        UserInfo.saveUserInfo(phone, data);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        Host.settle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
