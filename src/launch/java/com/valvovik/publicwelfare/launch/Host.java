package com.valvovik.publicwelfare.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a phone would: starts the activities the
 * app asks for, lets the app's requests come back, taps views by their id names, and shows what a
 * screen shows (its texts and a PNG screenshot). Used by the launcher and by the tests.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The address each WebView was last seen to finish loading. */
    private final java.util.Map<WebView, String> finishedPages = new java.util.WeakHashMap<>();
    /** For each started screen, the screen that started it and the intent it was started with. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    /** Intents the app sent to other apps (a share sheet, the camera, a browser), in order. */
    public final List<Intent> sentOut = new ArrayList<>();

    /** Starts an activity as the system would, and lets its first requests finish. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        Activity caller = current();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (caller != null) {
            callers.put(controller.get(), new Object[] {caller, intent});
        }
        settle();
        finishPages();
        return controller.get();
    }

    /**
     * Lets each web page that the screen in front has asked for finish loading, as the device's
     * WebView would, and gives the screen two quiet seconds to act on it.
     */
    private void finishPages() {
        Activity front = current();
        List<WebView> webViews = new ArrayList<>();
        if (front != null) {
            collectWebViews(front.getWindow().getDecorView(), webViews);
        }
        boolean loaded = false;
        for (WebView web : webViews) {
            ShadowWebView page = shadowOf(web);
            String url = page.getLastLoadedUrl();
            if (url != null && !url.equals(finishedPages.get(web))) {
                finishedPages.put(web, url);
                if (page.getWebViewClient() != null) {
                    page.getWebViewClient().onPageStarted(web, url, null);
                }
                if (page.getWebChromeClient() != null) {
                    page.getWebChromeClient().onProgressChanged(web, 100);
                }
                if (page.getWebViewClient() != null) {
                    page.getWebViewClient().onPageFinished(web, url);
                }
                loaded = true;
            }
        }
        if (loaded) {
            settle(2000);
        }
    }

    private static void collectWebViews(View view, List<WebView> webViews) {
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), webViews);
            }
        }
    }

    /** Presses the back key on the screen in front, and hands its result back as the system would. */
    public Activity back() {
        current().onBackPressed();
        settle();
        Activity started = follow();
        Activity front = returnResults();
        return started != null ? started : front;
    }

    /**
     * Hands the result of each screen that has finished to the screen that started it for a result,
     * and answers with the screen now in front.
     */
    public Activity returnResults() {
        boolean returned = false;
        for (ActivityController<? extends Activity> controller : stack) {
            Activity done = controller.get();
            Object[] caller = callers.get(done);
            if (done.isFinishing() && caller != null) {
                callers.remove(done);
                try {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    returned = true;
                } catch (RuntimeException notForResult) {
                    // started with startActivity: there is no result to hand back
                }
            }
        }
        if (!returned) {
            return current();
        }
        settle();
        Activity started = follow();
        return started != null ? started : current();
    }

    /** The screen in front: the newest started activity that has not finished. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts, one after another, the activities the app has asked for since the last call, and
     * answers with the last one started (null when the app asked for none).
     */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Activity started = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                sentOut.add(next); // a chooser or another app's screen: nothing of this app to start
                continue;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> running = running(type);
                if (running != null && isSingleTask(type)) {
                    // a single-task screen comes back to the front with the new intent, closing the screens above it
                    for (ActivityController<? extends Activity> above : stack.subList(stack.indexOf(running) + 1, stack.size())) {
                        above.get().finish();
                    }
                    // the system pauses it for the new intent and resumes it in front (screens refresh in onResume)
                    running.pause();
                    running.newIntent(next);
                    running.resume();
                    settle();
                    started = running.get();
                    continue;
                }
                started = start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    private ActivityController<? extends Activity> running(Class<?> type) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    private static boolean isSingleTask(Class<?> type) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), type), 0)
                    .launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        } catch (Exception e) {
            return false;
        }
    }

    /** Taps the shown view with this id name on the screen in front, then follows what it starts. */
    public Activity tap(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : find(activity.getWindow().getDecorView(), id);
        if (view == null) {
            throw new IllegalArgumentException("no view '" + idName + "' on " + activity.getClass().getSimpleName());
        }
        // a person's taps are more than a second apart (the app's OnNoDoubleClickListener drops closer ones)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        settle();
        Activity started = follow();
        Activity front = returnResults();
        finishPages();
        return started != null ? started : front;
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app's requests have come back: it stops once no request is on
     * its way and nothing has run for half a second, or after ten seconds more.
     */
    public static void settle() {
        settle(500);
    }

    /** Like settle(), with the time that nothing may run before it stops. */
    private static void settle(long quietMillis) {
        long end = System.currentTimeMillis() + 10_000 + quietMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            } else if (requestsRunning()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether a thread that carries the app's requests (RxJava's io threads, OkHttp's calls) is at work. */
    private static boolean requestsRunning() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = 0, n = root.enumerate(threads); i < n; i++) {
            Thread thread = threads[i];
            String name = thread.getName();
            boolean carrier = name.startsWith("RxIoScheduler") || name.startsWith("RxNewThreadScheduler")
                    || (name.startsWith("OkHttp ") && !name.startsWith("OkHttp ConnectionPool"));
            if (carrier && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The texts that the screen shows, in the order of its views. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen as a person would see it into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
