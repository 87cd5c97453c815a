package com.valvovik.publicwelfare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.skn.framework.http.Api;
import com.google.gson.JsonObject;
import com.valvovik.publicwelfare.activity.MediaProvideActivity;
import com.example.skn.framework.http.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs the steps while the server cannot be reached, as on a phone without a network. */
    protected static void offline(Runnable steps) {
        assertNotNull(UrlService.AboutUsUrl); // the page addresses are made once: on the server that is up
        String up = System.getProperty("publicwelfare.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("publicwelfare.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            steps.run();
        } finally {
            System.setProperty("publicwelfare.server", up);
        }
    }

    /** A finger's tap (down, up): unlike performClick it does nothing on a disabled view. */
    protected static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.settle();
    }

    /**
     * Taps the camera or album icon of the comment box and answers the picture screen it asks for
     * as MediaProvideActivity does: RESULT_OK with the "path" of a small PNG.
     */
    protected static void givePicture(Activity a, Dialog box, int icon, int mode) throws Exception {
        touch(box.findViewById(icon));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaProvideActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(mode, asked.intent.getIntExtra("mode", 0));
        assertEquals(100, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        File png = new File(a.getCacheDir(), "comment" + mode + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4E84BB);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));
        Host.settle();
    }

    /** Scrolls a list to its end as a person would, lets the next page come, and counts the rows. */
    protected static int scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Host.settle();
        return list.getAdapter().getItemCount();
    }

    /**
     * Scrolls a paged list to its end while the server is away, where the rows stay without an error
     * over them, then once more with the server back; answers how many rows there are then.
     */
    protected int loadMoreAfterAFailure(RecyclerView list) {
        int shown = list.getAdapter().getItemCount();
        offline(() -> assertEquals(shown, scrollToEnd(list)));
        assertFalse(Host.texts(host.current()).contains("网络不给力，点击屏幕重试~"));
        return scrollToEnd(list);
    }

    /** Refreshes a list and scrolls it back up before the answer comes; answers how many rows come. */
    protected static int refreshScrolledUp(RecyclerView list) {
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoRefresh();
        list.scrollBy(0, -100000);
        Host.settle();
        return list.getAdapter().getItemCount();
    }

    /** A live table of the stub server's data, for a test that needs more rows than the seed has. */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> serverTable(String name) throws Exception {
        Field field = StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Method table = store.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (List<JsonObject>) table.invoke(store, name);
    }

    /**
     * Plays a list row's video as a person on mobile data does (tap play, then play on data), with the
     * platform's part played by the test: a decoder that renders a first frame and the player's surface.
     */
    protected static void play(Jzvd player) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(135000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.startButton.performClick();
        player.findViewById(R.id.net_btn).performClick();
        Host.settle();
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1280, 720);
        for (int i = 0; i < 3 && player.currentState != Jzvd.CURRENT_STATE_PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Host.settle();
        }
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
    }

    /** A finger drag of dy pixels on the view; answers with what it showed before the finger lifted. */
    protected static List<String> drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        List<String> during = texts(view);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return during;
    }

    /** The texts a view shows, its children's included. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
