/*
 * Robolectric tests that drive the app's person tab against a local test server. Each test seeds
 * server state through the HTTP helpers at the bottom (register, log in for a token, comment,
 * like, view), then logs the app in, opens a screen through the person tab and checks what it
 * shows, which screen a tap starts, and what the server holds afterwards. The picture tests also
 * write image files to device storage and list them in MediaRows, which stands in for the system
 * media store. Helpers idle the main looper, pick dialog items and hand activity results back by
 * hand, as the system would.
 */
package com.valvovik.publicwelfare;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.skn.framework.util.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvovik.publicwelfare.activity.AboutUsActivity;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.ArticlesAgreementActivity;
import com.valvovik.publicwelfare.activity.EditPersonInfoActivity;
import com.valvovik.publicwelfare.activity.FeedbackActivity;
import com.valvovik.publicwelfare.activity.ForgetPwdActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.LoveHeartImageActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.MediaChooseActivity;
import com.valvovik.publicwelfare.activity.MediaProvideActivity;
import com.valvovik.publicwelfare.activity.VideoDetailActivity;
import com.valvovik.publicwelfare.adapter.FeedBackImageAdapter;
import com.valvovik.publicwelfare.adapter.MyMessageAdapter;
import com.valvovik.publicwelfare.adapter.RevertMessageEntity;
import com.valvovik.publicwelfare.image.ImagePreviewActivity;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.Media;
import com.valvovik.publicwelfare.util.MediaType;
import com.valvovik.publicwelfare.util.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person tab's jobs: my comments, replies to me, liked articles, history, profile, feedback, settings, pictures. */
public class PersonJobsTest extends AppTestBase {
    /**
     * newUser registers with this password and token() and login() use it again, so all three must
     * agree.
     */
    private static final String PASSWORD = "abc123";
    private static final String V1 = "/welfareapp/v1";
    /**
     * Seeded from the clock so phone numbers differ between runs; newUser pads it to seven digits,
     * so 4321 becomes "13970004321".
     */
    private static int next = (int) (System.nanoTime() % 10000000);
    /**
     * Built lazily by devicePicture; JUnit makes a new instance per test, so each test gets its
     * own empty provider.
     */
    private MediaRows mediaStore;

    @Test
    public void myCommentsOpenWhatWasCommentedOn() throws Exception {
        // Three comments on three articles; only the first carries a picture URL.
        String phone = newUser();
        String token = token(phone);
        comment(token, "101", "报告写得好", server.baseUrl() + "/images/report-4E84BB.png");
        comment(token, "251", "音乐会真好听", null);
        comment(token, "451", "支教老师辛苦了", null);
        login(phone, PASSWORD);
        Activity mine = openFromPersonTab("tv_my_comment");
        // A comment with a picture shows with the "[查看图片]" marker after its text.
        List<String> texts = Host.texts(mine);
        assertTrue(texts.toString(), texts.contains("报告写得好[查看图片]"));
        assertTrue(texts.contains("音乐会真好听"));
        assertTrue(texts.contains("支教老师辛苦了"));
        RecyclerView rows = mine.findViewById(R.id.rv_data);
        // Exactly one laid-out row per comment.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString();
            Activity opened = click(row.findViewById(R.id.ll_article));
            // Maps each row's article title to the detail screen it should open; a title outside
            // these three gives null, which fails the assertion below.
            Class<?> expected = title.startsWith("水象公益2019") ? ArticleDetailActivity.class
                    : title.equals("新年音乐会:艺术团新年音乐会精彩片段") ? VideoDetailActivity.class
                    : title.equals("大凉山冬季支教") ? AidEducationDetailActivity.class : null;
            assertEquals(title, expected, opened.getClass());
            // Closed so the next row is tapped from the list again.
            opened.finish();
        }
        // only the comment with a picture links to it, and the link opens the big-image viewer
        for (int i = 0; i < 3; i++) {
            TextView content = rows.getChildAt(i).findViewById(R.id.tv_msg_content);
            if (content.getText().toString().endsWith("[查看图片]")) {
                ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
                assertEquals(ImagePreviewActivity.class, host.follow().getClass());
            }
        }
    }

    @Test
    public void repliesToMeAndTheUnreadCount() throws Exception {
        String phone = newUser();
        // The server answers the new comment's id under data.commentId.
        String mine = comment(token(phone), "102", "希望更多人看到", null).get("commentId").getAsString();
        // The seeded account 13800000002 answers that comment: commentType=2 with a commentId
        // makes it a reply rather than a top-level comment.
        post(V1 + "/app/articleThumb/v3/appCheckLogin/addComment.do", token("13800000002"),
                "articleId=102&commentType=2&commentId=" + mine + "&commentContent=" + enc("谢谢你的支持"));
        login(phone, PASSWORD);
        start(MainActivity.class);
        Activity main = host.tap("rb_person");
        TextView count = main.findViewById(R.id.tv_message_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // The one reply shows as an unread count of "1".
        assertEquals("1", count.getText().toString());
        Activity replies = host.tap("tv_my_message");
        assertTrue(Host.texts(replies).toString(),
                Host.texts(replies).contains("回复@" + UserInfo.user.getUserName() + ":谢谢你的支持"));
        // a row that showed an officer's reply, reused for a reply under an article, no longer opens the officer
        MyMessageAdapter adapter = new MyMessageAdapter(replies, Arrays.asList(JsonUtil.fromJson("[{personType:1,commentContent:'加油',welfareOfficer:{id:'601',name:'王建国'}},"
                + "{personType:0,commentContent:'谢谢',articleData:{acticleId:'102',acticleTitle:'冬日暖阳',commentArticleType:1}}]", RevertMessageEntity[].class)));
        MyMessageAdapter.MyMessageViewHolder holder = adapter.createViewHolder((ViewGroup) replies.findViewById(R.id.rv_data), 0);
        // Binding the same holder to position 0 and then 1 reproduces a recycled row.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // click() returns the current screen when nothing was started, so getting the replies
        // screen back means the tap opened nothing.
        assertSame(replies, click(holder.itemView));
        replies.finish();
        // Leaving and re-entering the tab reloads it; having opened the replies, the count is now
        // hidden.
        host.tap("rb_home");
        host.tap("rb_person");
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void myCommentsAndRepliesPageOnAfterAFailedLoad() throws Exception {
        String phone = newUser();
        String token = token(phone);
        String other = token("13800000002");
        // Twelve comments, each answered once, give twelve entries on both lists.
        for (int i = 1; i <= 12; i++) {
            String mine = comment(token, "109", "第" + i + "条", null).get("commentId").getAsString();
            post(V1 + "/app/articleThumb/v3/appCheckLogin/addComment.do", other,
                    "articleId=109&commentType=2&commentId=" + mine + "&commentContent=" + enc("回复" + i));
        }
        login(phone, PASSWORD);
        for (String entry : new String[]{"tv_my_comment", "tv_my_message"}) {
            RecyclerView rows = openFromPersonTab(entry).findViewById(R.id.rv_data);
            // A first page holds ten.
            assertEquals(10, rows.getAdapter().getItemCount());
            // Twelve is the first page of ten plus the two left over.
            assertEquals(entry, 12, loadMoreAfterAFailure(rows)); // the page that failed comes on the next try
            // A refresh goes back to the first page alone.
            assertEquals(10, refreshScrolledUp(rows));
        }
    }

    @Test
    public void likedArticlesAndBrowsingHistory() throws Exception {
        String phone = newUser();
        String token = token(phone);
        // A like on 103, which the liked list then shows.
        post(V1 + "/app/articleThumb/v1/appCheckLogin/articleThumb.do", token, "articleId=103");
        // Fetching article 106's details as this user puts it in the history that the search list
        // below reads.
        post(V1 + "/app/articleSearch/a3/findArticleInfoForIos.do", token, "articleId=106");
        login(phone, PASSWORD);
        Activity favor = openFromPersonTab("tv_favor");
        assertTrue(Host.texts(favor).toString(), Host.texts(favor).contains("捐资建校：希望小学新教学楼落成"));
        Activity article = click(((RecyclerView) favor.findViewById(R.id.rv_history)).getChildAt(0));
        assertEquals(ArticleDetailActivity.class, article.getClass());
        // The article id travels in the intent's extras.
        assertTrue(String.valueOf(article.getIntent().getExtras()).contains("103"));
        article.finish();
        favor.finish();

        Activity history = host.tap("tv_visit");
        // Lets the history list load before its rows are searched.
        frame();
        RecyclerView rows = history.findViewById(R.id.rv_view);
        View letter = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // letter stays null if no row has this title, and longPress would then throw.
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals("温暖水象：一封来自受助孩子的信")) {
                letter = rows.getChildAt(i);
            }
        }
        // A long press asks, in a dialog, whether to delete the entry.
        longPress(rows, letter);
        AlertDialog dialog = null;
        // Keeps the last showing AlertDialog, skipping dialogs that have already closed.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                dialog = (AlertDialog) shown; // the newest list on screen (a loading dialog may be newer)
            }
        }
        // The positive button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        frame();
        assertFalse(Host.texts(history).contains("温暖水象：一封来自受助孩子的信"));
        // The server's own history list confirms 106 was removed there too.
        String left = post(V1 + "/app/articleSearch/a1/appCheckLogin/getArticleSearchList.do", token, "pageNo=1&pageSize=10");
        assertFalse(left, left.contains("\"106\""));
    }

    @Test
    public void likedArticlesKeepAPlayingVideoAndPageOnAfterAFailedLoad() throws Exception {
        // The server's live articles table: a row added here is served at once, so it is removed
        // again in the finally block for the other tests.
        List<JsonObject> articles = serverTable("articles");
        // A copy of the concert video under new article and video ids, so two video rows exist.
        JsonObject clip = articles.get(4).deepCopy(); // 105, the concert video
        clip.addProperty("acticleId", "190");
        clip.addProperty("videoId", "202");
        articles.add(clip);
        try {
            String phone = newUser();
            String token = token(phone);
            // Likes all non-video articles first and the two videos last; liked lists put the
            // newest first, so 190 lands at position 0 and 105 at position 1.
            for (JsonObject a : articles) { // the newest like comes first: the two videos on top
                if (!a.has("videoId")) {
                    post(V1 + "/app/articleThumb/v1/appCheckLogin/articleThumb.do", token, "articleId=" + a.get("acticleId").getAsString());
                }
            }
            post(V1 + "/app/articleThumb/v1/appCheckLogin/articleThumb.do", token, "articleId=105");
            post(V1 + "/app/articleThumb/v1/appCheckLogin/articleThumb.do", token, "articleId=190");
            login(phone, PASSWORD);
            RecyclerView rows = openFromPersonTab("tv_favor").findViewById(R.id.rv_history);
            // the concert plays; the other video's row above it scrolls out of the list
            Jzvd concert = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_player);
            play(concert);
            // Scrolls by row 0's height plus one pixel, so that row is fully off the list while
            // the concert row stays.
            rows.scrollBy(0, rows.findViewHolderForAdapterPosition(0).itemView.getHeight() + 1);
            assertEquals(Jzvd.CURRENT_STATE_PLAYING, concert.currentState);
            // Stops playback so it does not carry into later tests.
            Jzvd.releaseAllVideos();

            // While offline the next page fails and only the first ten stay.
            offline(() -> assertEquals(10, scrollToEnd(rows))); // a failed next page is asked for again
            // Back online, scrolling again fetches the rest: every like made above.
            assertEquals(13, scrollToEnd(rows));
        } finally {
            articles.remove(clip);
        }
    }

    @Test
    public void editTheProfile() throws Exception {
        String phone = newUser();
        login(phone, PASSWORD);
        grantPictures();
        Activity edit = openFromPersonTab("rl_info");
        // the head picture: the camera writes the photo where it was asked to, then it is uploaded
        host.tap("rl_head");
        chooseItem(0);
        Activity provide = host.follow();
        // The last intent sent out of the app is the camera request.
        Intent camera = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's URI points into the app's external cache.
        assertEquals("external_cache", photo.getPathSegments().get(0));
        // Acts as the camera: writes a 200-pixel JPEG to the cache file the URI names.
        try (OutputStream out = new FileOutputStream(new File(edit.getExternalCacheDir(), photo.getLastPathSegment()))) {
            picture(200).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns no data, so the app must read the photo from the file it asked for.
        shadowOf(provide).receiveResult(camera, Activity.RESULT_OK, null);
        giveBack(provide, edit);

        EditText name = edit.findViewById(R.id.et_name);
        name.setText("爱心小李");
        // The Done key submits the new name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.settle();
        host.tap("rl_gender");
        // Item 1 is shown as "女" and saved on the server as sex 2.
        chooseItem(1);
        host.tap("rl_area");
        chooseItem(0);
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());

        // Logs in again through the API to read back what the server stored.
        JsonObject user = data(post(V1 + "/welfareapp/user/4/login.do", null, "phone=" + phone + "&password=" + PASSWORD))
                .getAsJsonObject("user");
        assertEquals("爱心小李", user.get("userName").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("北京市", user.get("provinceName").getAsString());
        // The head picture was uploaded: its URL is on the test server.
        assertTrue(user.get("userImg").getAsString().startsWith(server.baseUrl()));
        assertEquals(user.get("userImg").getAsString(), UserInfo.user.getUserImg());
        edit.finish();
        // Switching tabs reloads the person tab, which shows the new name.
        host.tap("rb_home");
        Activity main = host.tap("rb_person");
        assertEquals("爱心小李", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void feedbackWithPicturesFromTheDevice() throws Exception {
        login(newUser(), PASSWORD);
        grantPictures();
        for (int i = 0; i < 4; i++) {
            // Four 200-pixel pictures listed in the media store.
            devicePicture("Camera/p" + i + ".png", 200);
        }
        Activity feedback = openFromPersonTab("tv_feedback");
        // Compared below to prove an empty submission sends nothing.
        String before = server.lastFeedback();
        host.tap("btn_submit");
        assertEquals("请输入反馈内容", lastToast());
        assertEquals(before, server.lastFeedback());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        GridView grid = feedback.findViewById(R.id.gridview);
        // Three rounds through the picker, picking a different picture each time.
        for (int i = 0; i < 3; i++) {
            Activity choose = openPicker(grid);
            View picker = ((AppCompatActivity) choose).getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
            // The picker fragment's first list holds albums and the second the pictures of the
            // chosen album; item 0 of the first is picked, then picture i.
            pickItem((AbsListView) ((ViewGroup) picker).getChildAt(0), 0);
            pickItem((AbsListView) ((ViewGroup) picker).getChildAt(1), i);
            // The picker has finished, so the screen underneath is the one that started it.
            Activity provide = host.current();
            // Results go back step by step: picker to the providing screen, then that screen to
            // the feedback form.
            giveBack(choose, provide);
            giveBack(provide, feedback);
        }
        frame();
        // three pictures are the most: the add cell is gone
        assertEquals(3, grid.getAdapter().getCount());
        // Every cell is now a picture, each with a delete button.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_delete_image).getVisibility());
        host.tap("btn_submit");
        assertEquals("提交成功，感谢您的反馈", lastToast());
        assertTrue(feedback.isFinishing());
        JsonObject saved = new JsonParser().parse(server.lastFeedback()).getAsJsonObject();
        assertEquals("希望增加夜间模式", saved.get("content").getAsString());
        // The picture URLs are sent as one comma-joined string.
        assertEquals(3, saved.get("imgUrl").getAsString().split(",").length);
    }

    @Test
    public void picturePickingRules() throws Exception {
        login(newUser(), PASSWORD);
        // One picture above and one below the picker's size limit.
        devicePicture("Camera/big.png", 200);
        devicePicture("Camera/small.png", 100);
        Activity feedback = openFromPersonTab("tv_feedback");
        GridView grid = feedback.findViewById(R.id.gridview);
        // without the permissions the camera is not opened: they are asked for instead
        frame();
        // Taps the add cell before any permission is granted.
        click(grid.getChildAt(0).findViewById(R.id.iv_image));
        chooseItem(0);
        // Nothing was started.
        assertNull(host.follow());
        assertEquals(Manifest.permission.CAMERA, shadowOf(feedback).getLastRequestedPermission().requestedPermissions[0]);

        grantPictures();
        Activity choose = openPicker(grid);
        // pictures smaller than 160 pixels are not offered
        assertTrue(Host.texts(choose).toString(), Host.texts(choose).contains("全部(1)"));
        // backing out of the picker hands nothing back
        choose.onBackPressed();
        Activity provide = host.current();
        giveBack(choose, provide);
        // The providing screen also closes when nothing was picked.
        assertTrue(provide.isFinishing());
        giveBack(provide, feedback);
        // Only the add cell remains.
        assertEquals(1, grid.getAdapter().getCount());
        // a grid given no list at all shows just its add cell
        View add = new FeedBackImageAdapter(feedback, null).getView(0, null, grid);
        assertEquals(View.GONE, add.findViewById(R.id.iv_delete_image).getVisibility());
    }

    @Test
    public void scalingOrCroppingAChosenPictureKeepsTheUsersOwnFile() throws Exception {
        grantPictures();
        // A large photo, so single mode with scaling hands back a smaller copy.
        File photo = devicePhoto("DCIM/Camera/photo.png");
        Intent single = new Intent(RuntimeEnvironment.getApplication(), MediaProvideActivity.class)
                .putExtra("mode", MediaProvideActivity.CHOOSE_PICTURE_SINGLE).putExtra("scale", true);
        // each picture screen, as it closes, deletes the files that the one before it left behind
        assertFalse(photo.getPath().equals(provide(single, photo))); // over 1 MiB: a smaller copy
        // The same photo in multi mode; the copy left by the screen before is cleaned up when this
        // one closes, and the original must survive.
        provide(new Intent(single).putExtra("mode", MediaProvideActivity.CHOOSE_PICTURE_MULTI), photo);
        assertTrue(photo.exists());
        // Now cropped; provide() writes the crop's result to its own cache file.
        provide(new Intent(single).putExtra("crop", true), photo);
        assertTrue(photo.exists());
        // A further screen, opened and destroyed, cleans up after the crop run; the user's photo
        // is still there.
        Robolectric.buildActivity(MediaProvideActivity.class).setup().destroy();
        assertTrue(photo.exists());
    }

    @Test
    public void bigImagesPageAndSave() {
        // the love-moments albums, as the travel centre opens them
        Activity albums = start(LoveHeartImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoveHeartImageActivity.class).putExtra("type", 1));
        frame();
        Activity viewer = click(((RecyclerView) albums.findViewById(R.id.rv_image)).getChildAt(0));
        TextView indicator = viewer.findViewById(R.id.tv_preview_indicator);
        // The indicator counts from one: the first of three pictures.
        assertEquals("1/3", indicator.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.view_pager_preview)).setCurrentItem(1);
        assertEquals("2/3", indicator.getText().toString());
        host.tap("tv_preview_save");
        // Saving is not done in one settle; waits up to a hundred rounds for the toast.
        for (int i = 0; i < 100 && !String.valueOf(lastToast()).startsWith("图片已保存至"); i++) {
            Host.settle();
        }
        // The picture on the second page is saved under Welfare/Download in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Welfare/Download/nj2-4A90E2.png");
        assertEquals("图片已保存至" + saved.getParent(), lastToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void settingsOpensEachEntry() {
        // A seeded account, not one made by newUser.
        login("13800000001", PASSWORD);
        openFromPersonTab("tv_setting");
        assertEquals(AboutUsActivity.class, host.tap("tv_about_us").getClass());
        host.current().finish();
        assertEquals(ForgetPwdActivity.class, host.tap("tv_change_pwd").getClass());
        host.current().finish();
        assertEquals(ArticlesAgreementActivity.class, host.tap("tv_setting_agreement").getClass());
        host.current().finish();
        host.tap("btn_logout");
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                dialog = (AlertDialog) shown; // the newest list on screen (a loading dialog may be newer)
            }
        }
        assertTrue(dialog.isShowing());
        // The negative button cancels the log-out, so the user stays logged in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(UserInfo.isLogin());
    }

    @Test
    public void loggedOutAndEmptyPersonTab() throws Exception {
        // Starts with no logged-in user.
        UserInfo.destroyUserInfo();
        start(MainActivity.class);
        Activity main = host.tap("rb_person");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_info).getVisibility());
        // Each entry sends a logged-out user to the login screen instead.
        for (String entry : new String[]{"tv_my_comment", "tv_feedback"}) {
            Activity login = host.tap(entry);
            assertEquals(LoginActivity.class, login.getClass());
            login.finish();
        }

        login(newUser(), PASSWORD);
        host.tap("rb_home");
        host.tap("rb_person");
        // A new user has no replies, so no count is shown.
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_count).getVisibility());
        Activity comments = host.tap("tv_my_comment");
        assertTrue(Host.texts(comments).contains("您还没有发表过评论,快去抢沙发吧~"));
        comments.finish();
        Activity replies = host.tap("tv_my_message");
        assertTrue(Host.texts(replies).contains("评论为空,快去抢沙发吧~"));
    }

    // ------------------------------------------------------------------ helpers

    private Activity openFromPersonTab(String entry) {
        // Starts a fresh MainActivity each time, so callers need not be on the main screen
        // already.
        start(MainActivity.class);
        host.tap("rb_person");
        Activity opened = host.tap(entry);
        // Gives the opened screen time to load its data before callers read it.
        frame();
        return opened;
    }

    /** Taps a view a second after the last tap, then starts what it asked for. */
    private Activity click(View view) {
        // Moves the clock on a second before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Host.settle();
        Activity started = host.follow();
        // Falls back to the current screen when the tap started nothing; tests use this to check a
        // tap opened nothing.
        return started != null ? started : host.current();
    }

    /** Lets the screens lay out what came back. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
    }

    private static void chooseItem(int which) {
        // Picks the last AlertDialog still showing; if none is, dialog stays null and the item
        // click throws.
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) {
                dialog = (AlertDialog) shown; // the newest list on screen (a loading dialog may be newer)
            }
        }
        // Position and id are both the item index; no row view is passed.
        dialog.getListView().performItemClick(null, which, which);
        Host.settle();
    }

    private void pickItem(AbsListView list, int position) {
        // The list must have laid out its rows before getChildAt finds one.
        frame();
        list.performItemClick(list.getChildAt(position), position, position);
        Host.settle();
    }

    /** Taps the add cell, picks "from the album" and lands in the picker. */
    private Activity openPicker(GridView grid) {
        frame();
        click(grid.getChildAt(0).findViewById(R.id.iv_image));
        // Item 1 of the add cell's dialog; item 0 is the camera.
        chooseItem(1);
        Activity choose = host.follow();
        assertEquals(MediaChooseActivity.class, choose.getClass());
        frame();
        return choose;
    }

    /** Hands the result of a finished screen back to the one that asked for it, as the system would. */
    private static void giveBack(Activity from, Activity to) {
        // Only a finished screen has a result to hand back.
        assertTrue(from.isFinishing());
        ShadowActivity result = shadowOf(from);
        // The request is matched by the intent the finished screen was started with; its result
        // code and data go to the screen that asked.
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
        Host.settle();
    }

    private static void longPress(View parent, View row) {
        // The row's centre, in the parent's coordinates, since the events are sent to the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for two seconds passes the long-press timeout, so the long-press handler fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Ends with a cancel rather than an up, so no ordinary click follows the long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
    }

    private static void grantPictures() {
        // Camera and storage, plus phone state, which the picture screens also ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    private static Bitmap picture(int size) {
        // A plain square of one colour, used wherever a small picture is needed.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4E84BB);
        return bitmap;
    }

    /** A photo over 1 MiB (a PNG of noise) in the device's storage. */
    private static File devicePhoto(String name) throws Exception {
        // 700 by 700 pixels is 490,000 random colours; noise barely compresses, which keeps the
        // PNG over 1 MiB.
        int[] noise = new int[700 * 700];
        // A fixed seed writes the same file on every run.
        Random random = new Random(7);
        for (int i = 0; i < noise.length; i++) {
            // Forces the alpha byte to full so every pixel is opaque.
            noise[i] = 0xFF000000 | random.nextInt();
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, 700, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 1048576);
        return file;
    }

    /**
     * Runs the picture screen: the chooser hands back this picture, a crop (when asked for) hands
     * back a small one; waits for its result, closes it as the system would, and answers the path.
     */
    private static String provide(Intent intent, File picture) throws Exception {
        // setup() runs the screen until it has started its chooser for a result.
        ActivityController<MediaProvideActivity> controller = Robolectric.buildActivity(MediaProvideActivity.class, intent).setup();
        MediaProvideActivity provide = controller.get();
        // Describes the given file as a 700-by-700 image, at the same size devicePhoto writes.
        Media media = new Media(MediaType.IMAGE, 1, picture.getPath(), picture.getName(), 700, 700, picture.getPath(), 0, 0);
        // Multi mode answers a list under "medias"; the other modes a single entry under "media".
        Intent chosen = intent.getIntExtra("mode", 0) == MediaProvideActivity.CHOOSE_PICTURE_MULTI
                ? new Intent().putExtra("medias", new ArrayList<>(Collections.singletonList(media)))
                : new Intent().putExtra("media", media);
        // Answers the chooser the screen started first.
        shadowOf(provide).receiveResult(shadowOf(provide).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        // Null unless the screen went on to start a crop.
        ShadowActivity.IntentForResult crop = shadowOf(provide).getNextStartedActivityForResult();
        if (crop != null) {
            Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Acts as the crop: writes a 100-pixel picture to the cache file the crop's output URI
            // names.
            try (OutputStream out = new FileOutputStream(new File(provide.getExternalCacheDir(), output.getLastPathSegment()))) {
                picture(100).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(provide).receiveResult(crop.intent, Activity.RESULT_OK, null);
        }
        // Waits up to a hundred rounds for the screen to finish with its result.
        for (int i = 0; i < 100 && !provide.isFinishing(); i++) {
            Host.settle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(provide).getResultCode());
        // Closing the screen runs its cleanup before the path is read.
        controller.pause().stop().destroy();
        Intent result = shadowOf(provide).getResultIntent();
        // Single mode answers "path"; multi mode answers "paths", of which only the first is
        // returned.
        return result.hasExtra("path") ? result.getStringExtra("path") : result.getStringArrayListExtra("paths").get(0);
    }

    /** A PNG in the device's pictures, listed in its media store. */
    private void devicePicture(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture(size).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under the media store's authority, so resolver calls on media URIs reach
        // MediaRows.
        if (mediaStore == null) {
            mediaStore = Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY).get();
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.WIDTH, size);
        row.put(MediaStore.Images.Media.HEIGHT, size);
        // The media store keeps dates in seconds; lastModified() is in milliseconds.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Stands in for the system's media store: its images table, in a database of this test. */
    public static class MediaRows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, lost when the provider goes.
            db = SQLiteDatabase.create(null);
            // Column names match the media store's image columns, so the app's queries find them.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " width INTEGER, height INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The URI is ignored: every query reads the images table.
            return db.query("images", columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI; a failed insert gives -1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report no rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ the server's HTTP API

    /** Registers a new user through the server's own API (image captcha, SMS code, register). */
    private static String newUser() throws Exception {
        String phone = "1397" + String.format("%07d", next++ % 10000000);
        // Asking for the image captcha opens a session on the server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + V1 + "/welfareapp/user/5/getVerifyCode.do").openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().close();
        // Keeps just the session part of the cookie, which ties the SMS request and the
        // registration to that captcha.
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        // The captcha and later the SMS code are read straight from the test server.
        send(V1 + "/welfareapp/user/6/sendMessageVerifyCodeImage.do", null, cookie, "phone=" + phone + "&type=1&code=" + server.lastCaptcha());
        send(V1 + "/welfareapp/user/3/regist.do", null, cookie, "phone=" + phone + "&password=" + PASSWORD + "&code=" + server.lastSmsCode(phone));
        return phone;
    }

    private static String token(String phone) throws Exception {
        // Logs in through the API; the token it answers authorises the seeding calls.
        return data(post(V1 + "/welfareapp/user/4/login.do", null, "phone=" + phone + "&password=" + PASSWORD)).get("token").getAsString();
    }

    private static JsonObject comment(String token, String articleId, String text, String picture) throws Exception {
        // commentType=1 is a top-level comment; url is sent only when a picture is given.
        return data(post(V1 + "/app/articleThumb/v3/appCheckLogin/addComment.do", token, "articleId=" + articleId
                + "&commentType=1&commentContent=" + enc(text) + (picture == null ? "" : "&url=" + enc(picture))));
    }

    private static JsonObject data(String body) {
        // The server wraps its payload in a "data" object.
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static String enc(String s) throws Exception {
        // Form-encodes in UTF-8 so Chinese text reaches the server intact.
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    private static String post(String path, String token, String form) throws Exception {
        return send(path, token, null, form);
    }

    private static String send(String path, String token, String cookie, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            // Calls that need a logged-in user carry the token as a header.
            c.setRequestProperty("token", token);
        }
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter reads the whole body in one token; an empty body would throw.
            String body = s.useDelimiter("\\A").next();
            // Any reply other than code "200" fails the test, naming the path and body.
            assertTrue(path + " -> " + body, body.contains("\"code\":\"200\""));
            return body;
        }
    }
}
