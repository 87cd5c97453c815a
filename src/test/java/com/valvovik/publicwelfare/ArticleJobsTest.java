/*
 * Drives the article detail screen through the base class's stub server and Host: each test opens
 * an article by tapping its row in the home feed, acts on it with clicks, touches and dialogs, and
 * checks the texts, toasts and screens that follow. The private helpers at the end find rows and
 * texts in the view tree, tap them, and read labels and the app's custom toast. newUser and post
 * go straight to the app's UrlService API, so a test can start logged in or with comments already
 * on the server. Because the server is a static field shared by every test, each test that logs in
 * registers its own phone number.
 */
package com.valvovik.publicwelfare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.skn.framework.util.JsonUtil;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsActivity;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.MediaProvideActivity;
import com.valvovik.publicwelfare.activity.MoreCommentActivity;
import com.valvovik.publicwelfare.activity.MyCommentActivity;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.activity.TroupeActivity;
import com.valvovik.publicwelfare.adapter.ArticlePersonAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;
import com.valvovik.publicwelfare.image.ImagePreviewActivity;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18-J21e, J24: an article from the home feed, its likes, comments, replies, thread and sharing. */
public class ArticleJobsTest extends AppTestBase {
    /**
     * Title used to find this article's row in the feed; readArticleFromFeed checks that it loads
     * the detail page ending in id 101, and other tests use its seeded comments.
     */
    private static final String REPORT = "水象公益2019年度助学报告发布"; // 101: two people, two children, comments
    /**
     * Granted before each givePicture call, because givePicture asserts that tapping the camera or
     * album icon starts the picture screen straight away.
     */
    private static final String[] PHOTO_PERMS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Feed screen, started lazily by open and reused for the rest of the test; JUnit makes a new
     * instance per test, so it is null at each test's start.
     */
    private Activity main;

    @Test
    public void readArticleFromFeed() throws Exception {
        // Each comment list below has to be loaded from the stub server before Host.texts can read
        // it.
        ArticleDetailActivity a = open(REPORT);
        assertEquals(UrlService.ArticleDetailUrl + "101",
                shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        List<String> texts = Host.texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王建国", "李秀英", "阿依", "木呷",
                "为水象公益点赞！", "希望更多人加入进来。", "爱心小王:一起加油！", "热心市民李回复@爱心小王:谢谢支持～")));
        // This article has people and children but is not a troupe article, so the troupe header
        // stays hidden; the troupe article at the end checks the reverse.
        assertFalse(a.findViewById(R.id.tv_yishutuan).isShown());
        int rows = ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter().getItemCount();
        // The total label has to equal the adapter's item count, so the shown count follows the
        // rows that were actually loaded.
        assertEquals("评论" + rows, text(a, R.id.tv_comment_total));
        // two replies: no "more replies" link
        assertFalse(row(a, "为水象公益点赞！").findViewById(R.id.tv_more).isShown());

        assertTrue(Host.texts(tapRow(a, "王建国", OfficerInfoActivity.class)).contains("王建国"));
        // Finishing the officer screen returns control to the article, so the next tapRow finds
        // its rows again.
        host.current().finish();
        tapRow(a, "阿依", HelpKidsInfoActivity.class).finish();
        // host.tap takes the view's id name and answers with the screen that the tap started.
        assertTrue(host.tap("tv_zhuxueertong") instanceof HelpKidsActivity);
        ArticleDetailActivity troupe = open("水象艺术团新年音乐会圆满落幕");
        assertFalse(troupe.findViewById(R.id.tv_renwu).isShown());
        assertTrue(tapRow(troupe, "水象艺术团", TroupeActivity.class) != null);
    }

    /** A person row bound again, as the list reuses it, shows only the later entry: no name of the earlier, no crash without an officer. */
    @Test
    public void reusedPersonRowShowsOnlyItsOwnOfficer() throws Exception {
        ArticleDetailActivity a = open(REPORT);
        RecyclerView people = a.findViewById(R.id.rv_renwu);
        // Three entries: a full officer, one whose name is empty, and one with no officer object
        // at all, which covers the no-officer case.
        List<WelfareOfficerInfoBean> entries = Arrays.asList(JsonUtil.fromJson("[{welfareOfficer:{id:'601',name:'王建国',duty:'公益官'}},"
                + "{welfareOfficer:{id:'608',name:'',duty:'志愿者'}},{}]", WelfareOfficerInfoBean[].class));
        ArticlePersonAdapter adapter = new ArticlePersonAdapter(a, entries);
        ArticlePersonAdapter.ArticlePersonViewHolder holder = adapter.createViewHolder(people, 0);
        for (int i = 0; i < entries.size(); i++) {
            // The same holder is bound to each entry in turn. Entry 0 must show its name, while
            // entries 1 and 2 must show an empty name rather than a leftover one.
            adapter.bindViewHolder(holder, i);
            assertEquals(i == 0 ? "王建国" : "", ((TextView) holder.itemView.findViewById(R.id.tv_person_name)).getText().toString());
        }
        // After the last bind (the empty entry) the duty text has to be blank, not the duty that
        // entry 1 left behind.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_zhiwei)).getText().toString());
        tapView(holder.itemView);
        // Tapping a row bound to an entry without an officer must start no screen.
        assertNull(host.follow());
    }

    @Test
    public void likeAndUnlikeArticleHoldsAfterReopening() throws Exception {
        newUser("13930000001");
        String title = "冬日暖阳：给山区孩子送去过冬棉衣";
        ArticleDetailActivity a = open(title);
        // substring(2) drops the two-character prefix that assertLiked also expects, so a label
        // reading 好看12 parses to 12.
        int before = Integer.parseInt(text(a, R.id.tv_zan_num).substring(2));
        host.tap("tv_zan_num");
        assertLiked(a, before + 1, true);
        // Reopening loads the article from the server again, so the like must have been stored
        // there and not only drawn on screen.
        a = reopen(a, title);
        assertLiked(a, before + 1, true);
        host.tap("tv_zan_num");
        assertLiked(a, before, false);
        assertLiked(reopen(a, title), before, false);
    }

    @Test
    public void loggedOutUserIsSentToLogInFirst() throws Exception {
        ArticleDetailActivity a = open(REPORT);
        String zan = text(a, R.id.tv_zan_num);
        assertTrue(host.tap("tv_zan_num") instanceof LoginActivity);
        host.current().finish();
        // The count must stay unchanged when the user is sent to log in instead.
        assertEquals(zan, text(a, R.id.tv_zan_num));

        host.tap("tv_comment_num");
        Dialog box = ShadowDialog.getLatestDialog();
        send(box, "未登录的评论");
        assertTrue(host.follow() instanceof LoginActivity);
        host.current().finish();
        // The box is dismissed so that the later report tap and reopen run with no dialog left on
        // top.
        box.dismiss();

        row(a, "希望更多人加入进来。").findViewById(R.id.tv_report).performClick();
        Host.settle();
        assertTrue(host.follow() instanceof LoginActivity);
        host.current().finish();
        // A reopen proves that the comment from the logged-out box never reached the server.
        assertFalse(Host.texts(reopen(a, REPORT)).contains("未登录的评论"));
    }

    @Test
    public void postCommentWithAndWithoutPhoto() throws Exception {
        newUser("13930000002");
        String title = "捐资建校：希望小学新教学楼落成";
        ArticleDetailActivity a = open(title);
        int rows = ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter().getItemCount();
        host.tap("tv_comment_num");
        Dialog box = ShadowDialog.getLatestDialog();
        send(box, "教学楼真漂亮");
        assertEquals("评论成功", toast());
        assertFalse(box.isShowing());
        // the comments are loaded again: the new one shows and is counted
        assertTrue(Host.texts(a).contains("教学楼真漂亮"));
        // The comment list is reloaded after sending, so the total label rises by one, for example
        // from 3 to 4.
        assertEquals("评论" + (rows + 1), text(a, R.id.tv_comment_total));

        // a picture taken, with no text
        host.tap("tv_comment_num");
        box = ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        givePicture(a, box, R.id.iv_camera, MediaProvideActivity.TAKE_PICTURE);
        assertTrue(box.findViewById(R.id.rl_image).isShown());
        // touch, unlike performClick, does nothing on a disabled view, so this send also proves
        // that a picture with no text enables the button.
        touch(box.findViewById(R.id.tv_comment));
        assertEquals("评论成功", toast());

        a = reopen(a, title);
        List<String> texts = Host.texts(a);
        // The picture-only comment is found by the label text the list shows for it.
        assertTrue(texts.toString(), texts.contains("教学楼真漂亮") && texts.contains("图片评论"));
        assertTrue(row(a, "图片评论").findViewById(R.id.iv_content).isShown());
        // The user's own comment list shows the text comment and a link label standing in for the
        // picture.
        MyCommentActivity.startActivity(a);
        Host.settle();
        texts = Host.texts(host.follow());
        assertTrue(texts.toString(), texts.contains("教学楼真漂亮") && texts.contains("[查看图片]"));
    }

    @Test
    public void replyGoesToTheCommentOrReplyTapped() throws Exception {
        newUser("13930000003");
        String title = "支教日记：孩子们的第一堂美术课";
        // A top comment is created through the API first, so the article already has a comment
        // from this user to reply to.
        post("110", "美术课真有趣", null, null);
        ArticleDetailActivity a = open(title);
        row(a, "美术课真有趣").findViewById(R.id.tv_reply).performClick();
        Host.settle();
        Dialog box = ShadowDialog.getLatestDialog();
        // The hint names the comment's author; the expected name ends in the same four digits as
        // the phone that newUser registered.
        assertEquals("回复@水象用户0003", input(box).getHint().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        givePicture(a, box, R.id.iv_album, MediaProvideActivity.CHOOSE_PICTURE_SINGLE);
        send(box, "谢谢");
        assertEquals("评论成功", toast());

        a = reopen(a, title);
        View reply = find(row(a, "美术课真有趣"), "水象用户0003:谢谢");
        // The reply's parent row shows a picture icon because the reply carried the album picture.
        assertTrue(((View) reply.getParent()).findViewById(R.id.iv_comment).isShown());
        // Tapping a reply line opens a box aimed at that reply, not at the top comment.
        reply.performClick();
        Host.settle();
        box = ShadowDialog.getLatestDialog();
        send(box, "不客气");
        assertEquals("评论成功", toast());
        // A reply to a reply is shown as the author, then 回复@, then the target name, a colon and
        // the text.
        assertTrue(find(reopen(a, title).getWindow().getDecorView(), "水象用户0003回复@水象用户0003:不客气") != null);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        newUser("13930000004");
        ArticleDetailActivity a = open(REPORT);
        host.tap("tv_comment_num");
        Dialog box = ShadowDialog.getLatestDialog();
        TextView send = box.findViewById(R.id.tv_comment);
        // Kept so that assertSame can prove that the tap on the disabled send button raised no
        // toast at all.
        Toast before = ShadowToast.getLatestToast();
        touch(send);
        assertFalse(send.isEnabled());
        assertTrue(box.isShowing());
        assertSame(before, ShadowToast.getLatestToast());
        // a picture alone may be sent; taking it away again leaves nothing to send
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        givePicture(a, box, R.id.iv_camera, MediaProvideActivity.TAKE_PICTURE);
        assertTrue(send.isEnabled());
        // The close icon removes the picture, which leaves nothing to send, so the button is
        // disabled again.
        touch(box.findViewById(R.id.iv_close));
        assertFalse(send.isEnabled());
        // Setting text and then clearing it checks that the text watcher disables the button
        // again, not only the initial state.
        input(box).setText("x");
        input(box).setText("");
        assertFalse(send.isEnabled());
    }

    @Test
    public void likeReportAndViewPictureOfComment() throws Exception {
        newUser("13930000005");
        ArticleDetailActivity a = open(REPORT);
        TextView like = row(a, "希望更多人加入进来。").findViewById(R.id.tv_like);
        int before = Integer.parseInt(like.getText().toString());
        tapView(like);
        // The row is looked up again after the tap, so the check reads whatever view now holds
        // that comment.
        like = row(a, "希望更多人加入进来。").findViewById(R.id.tv_like);
        assertEquals(String.valueOf(before + 1), like.getText().toString());
        assertEquals(a.getResources().getColor(R.color.color_CE3334), like.getCurrentTextColor());
        tapView(like);
        assertEquals(String.valueOf(before), ((TextView) row(a, "希望更多人加入进来。").findViewById(R.id.tv_like)).getText().toString());

        // The same report is sent twice: the first send expects the success toast and the second
        // expects the failure toast.
        for (String expected : new String[]{"举报成功!我们将尽快审核~", "发布失败~"}) {
            tapView(row(a, "希望更多人加入进来。").findViewById(R.id.tv_report));
            Dialog report = ShadowDialog.getLatestDialog();
            tapView(find(report.getWindow().getDecorView(), "涉黄信息"));
            tapView(report.findViewById(R.id.btn_submit));
            assertEquals(expected, toast());
        }

        tapView(row(a, "希望更多人加入进来。").findViewById(R.id.iv_content));
        // Tapping a comment's picture opens the full-screen preview.
        assertTrue(host.follow() instanceof ImagePreviewActivity);
    }

    @Test
    public void commentThreadOpensFromMoreAndTakesReplies() throws Exception {
        newUser("13930000006");
        // A top comment plus four replies, each passing the top id as both its target and its
        // level, gives the thread whose link counts four.
        String top = post("111", "义演很感人", null, null);
        for (int n = 1; n <= 4; n++) {
            post("111", "回复" + n, top, top);
        }
        ArticleDetailActivity a = open("艺术团赴敬老院义演");
        TextView more = row(a, "义演很感人").findViewById(R.id.tv_more);
        // With four replies the more link shows; the two-reply comment in readArticleFromFeed has
        // none.
        assertEquals("共4条回复>>", more.getText().toString());
        tapView(more);
        Activity thread = host.follow();
        assertTrue(thread instanceof MoreCommentActivity);
        List<String> texts = Host.texts(thread);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("共4条回复", "义演很感人", "回复4")));

        // The bar fixed under the thread replies to the thread's top comment, as the hint shows.
        host.tap("tv_comment_fixation");
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("回复@水象用户0006", input(box).getHint().toString());
        send(box, "第五条");
        assertEquals("评论成功", toast());
        // The thread reloads after sending, so its header count moves from four to five.
        assertTrue(Host.texts(thread).contains("共5条回复")); // the thread is loaded again
        thread.finish();
        // The more view from the article is still attached, so tapping it opens a fresh thread
        // screen.
        tapView(more);
        thread = host.follow();
        ((RecyclerView) thread.findViewById(R.id.rv_more_comment)).scrollToPosition(4);
        Host.settle();
        texts = Host.texts(thread);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("共5条回复", "第五条")));
    }

    @Test
    public void commentThreadThatDidNotLoadOrHasNoReplyList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCommentActivity.class)
                .putExtra("commentId", "9001").putExtra("articleId", "101");
        // Started while the server is unreachable, so the thread screen has no comment loaded.
        offline(() -> start(MoreCommentActivity.class, intent));
        Dialog before = ShadowDialog.getLatestDialog();
        // With nothing loaded, the reply bar must open no dialog, so the latest dialog stays the
        // same.
        host.tap("tv_comment_fixation"); // no comment to answer yet
        assertSame(before, ShadowDialog.getLatestDialog());

        // a server that leaves out the reply list of a comment without replies
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A local server that answers every path with one comment whose JSON has no reply-list
        // field.
        bare.createContext("/", ex -> {
            byte[] body = ("{\"code\":\"200\",\"msg\":\"成功\",\"data\":[{\"commentId\":\"9001\","
                    + "\"userName\":\"水象用户\",\"commentContent\":\"还没有回复\"}]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        bare.start();
        // The app is pointed at this server only for the steps in the try block.
        System.setProperty("publicwelfare.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            assertTrue(Host.texts(start(MoreCommentActivity.class, intent)).contains("还没有回复"));
            host.tap("tv_comment_fixation");
            // The hint is built from userName even though the reply list is absent.
            assertEquals("回复@水象用户", input(ShadowDialog.getLatestDialog()).getHint().toString());
        } finally {
            // Restored in finally so that later tests reach the shared stub server even if an
            // assertion fails.
            System.setProperty("publicwelfare.server", server.baseUrl());
            bare.stop(0);
        }
    }

    @Test
    public void shareAsksForPermissionsFirst() throws Exception {
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // An activity is registered that accepts ACTION_SEND with text/plain, so the share step
        // has a target to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, filter);
        ArticleDetailActivity a = open(REPORT);
        String[] perms = ConstantUtil.mUMSharePermissionList;
        int[] results = new int[perms.length];

        host.tap("tv_forward_num");
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The share button asks for permissions with request code 10, and the test answers that
        // request itself below.
        assertEquals(10, asked.requestCode);
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Delivered directly with every permission denied; the app must then show its warning and
        // send nothing out.
        a.onRequestPermissionsResult(10, perms, results);
        assertEquals("请同意分享所需要的权限!", ShadowToast.getTextOfLatestToast());
        assertNull(shared());

        host.tap("tv_forward_num");
        // The permissions are granted in the shadow as well as in the result array, so any later
        // permission check by the app also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(10, perms, results);
        Host.settle();
        host.follow();
        Intent share = shared();
        assertEquals(REPORT, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text ends with the share address for this article's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(UrlService.ShareArticleDetailUrl + "101"));
    }

    // ------------------------------------------------------------------ helpers

    /** What went to the share sheet (a chooser), or null. */
    private Intent shared() {
        // host.sentOut holds the intents that left the app; the chooser wraps the real share
        // intent in EXTRA_INTENT.
        for (Intent out : host.sentOut) {
            if (Intent.ACTION_CHOOSER.equals(out.getAction())) {
                return out.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        return null;
    }

    /** Taps the article's row in the home feed (the host lets its web page finish as a WebView would). */
    private ArticleDetailActivity open(String title) throws Exception {
        if (main == null) {
            main = start(MainActivity.class);
        }
        // The cast cannot fail, because tapRow has already asserted the type of the screen it
        // started.
        return (ArticleDetailActivity) tapRow(main, title, ArticleDetailActivity.class);
    }

    private ArticleDetailActivity reopen(Activity a, String title) throws Exception {
        // The old screen is finished and settled before the row is tapped again; callers must use
        // the returned new instance.
        a.finish();
        Host.settle();
        return open(title);
    }

    private Activity tapRow(Activity in, String text, Class<?> expected) {
        tapView(row(in, text));
        Activity started = host.follow();
        // Fails with the started screen's description, or null, when the tap opened the wrong
        // screen or none.
        assertTrue(String.valueOf(started), expected.isInstance(started));
        return started;
    }

    private static void tapView(View view) {
        // Pending main-looper work up to one second ahead runs first, as in the base's touch;
        // performClick then acts even on a disabled view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Host.settle();
    }

    /** The row of a list (on the home screen: of the feed) that shows a text containing this. */
    private static View row(Activity a, String text) {
        // On the home screen only the feed list is searched, so a matching text in another list
        // there is passed over.
        View row = row(a.getWindow().getDecorView(), text, a instanceof MainActivity);
        assertTrue("no row with " + text, row != null);
        return row;
    }

    private static View row(View view, String text, boolean feed) {
        if (view instanceof RecyclerView && (!feed || ((RecyclerView) view).getAdapter() instanceof HomeDataAdapter)) {
            // Children are checked from last to first, so a later row wins over a header that
            // shows the same text.
            for (int i = ((RecyclerView) view).getChildCount() - 1; i >= 0; i--) { // the last: not a header
                if (find(((RecyclerView) view).getChildAt(i), text) != null) {
                    return ((RecyclerView) view).getChildAt(i);
                }
            }
        }
        // Recursion also enters RecyclerViews already checked, so a list nested inside a row is
        // found; the first match in depth-first order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text, feed);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Only shown TextViews match, and the match is on a substring, so a reply line matches a
        // search for its name plus text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText input(Dialog box) {
        return box.findViewById(R.id.et_comment);
    }

    /** Types into the comment box and taps its send button. */
    private static void send(Dialog box, String text) {
        // The text is set before the touch, because the send button stays disabled, and a touch
        // does nothing, while the box is empty.
        input(box).setText(text);
        touch(box.findViewById(R.id.tv_comment));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertLiked(Activity a, int count, boolean liked) {
        assertEquals("好看" + count, text(a, R.id.tv_zan_num));
        // The liked state is checked by text colour: the red resource when liked, the grey one
        // when not.
        assertEquals(a.getResources().getColor(liked ? R.color.color_CE3334 : R.color.color_999999),
                ((TextView) a.findViewById(R.id.tv_zan_num)).getCurrentTextColor());
    }

    /** The text of the app's own toast (ToastUtils draws it in a custom view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toast draws its text in a custom view; when that view or its text field is
        // absent, the plain toast text is used instead.
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_content);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new user through the server's own API and keeps it as the app does. */
    private void newUser(String phone) {
        UrlService api = HttpUtil.getDefault(UrlService.class);
        // Fetching the captcha image (and closing its body) makes the server record a captcha,
        // which lastCaptcha then reads; the SMS step needs it, and registration needs the SMS
        // code, so the order is fixed.
        api.getVerifyCode().toBlocking().first().close();
        Map<String, Object> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("type", "1");
        sms.put("code", server.lastCaptcha());
        api.sendSmsByImg(sms).toBlocking().first();
        Map<String, Object> reg = new HashMap<>();
        reg.put("phone", phone);
        reg.put("password", "abc123");
        reg.put("code", server.lastSmsCode(phone));
        // The registration answer is stored as the app stores a login, so later requests and
        // screens see this user as logged in.
        UserInfo.saveUserInfo(phone, api.regist(reg).toBlocking().first().getData());
    }

    /** Posts a comment (or, with a target, a reply) as the logged-in user; answers its id. */
    private String post(String articleId, String text, String to, String top) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // Type 1 is a top comment and type 2 a reply; only a reply carries a target id and its
        // top-level comment.
        map.put("commentType", to == null ? 1 : 2);
        if (to != null) {
            map.put("commentId", to);
            map.put("replyLevel", top);
        }
        map.put("commentContent", text);
        Object data = HttpUtil.getDefault(UrlService.class).addComment(map).toBlocking().first().getData();
        // The id is read from the data map, so callers can aim replies at this comment.
        return String.valueOf(((Map<?, ?>) data).get("commentId"));
    }
}
