/*
 * Robolectric tests that drive the teaching-project, trip, video and diary screens through their
 * views against the stub server's tables, then check the texts shown, the extras of the screens
 * started and the share intents recorded in host.sentOut. Each test starts a screen directly or
 * through homePage, moves on with host.tap or click (both settle the main looper and follow any
 * started activity), and reads results with Host.texts or the list adapters. Commenting needs
 * login first, and sharing needs canShare or installShareApp first. Tests that grow a server table
 * with copied rows remove them again in a finally block, so the seeded rows stay as later tests
 * expect.
 */
package com.valvovik.publicwelfare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.FuturesEducationActivity;
import com.valvovik.publicwelfare.activity.FuturesTravelActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.MediaProvideActivity;
import com.valvovik.publicwelfare.activity.MoreVideoActivity;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.activity.TravelOrEducationDiaryActivity;
import com.valvovik.publicwelfare.activity.VideoDetailActivity;
import com.valvovik.publicwelfare.activity.VolunteerActivity;
import com.valvovik.publicwelfare.activity.WelfareFootprintActivity;
import com.valvovik.publicwelfare.fragment.EducationActiveFragment;
import com.valvovik.publicwelfare.fragment.HomeFragment;
import com.valvovik.publicwelfare.fragment.TravelFragment;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.CustomJzvd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project and video jobs: teaching projects, trips, their volunteers, videos, diaries, past lists. */
public class ProjectJobsTest extends AppTestBase {

    @Test
    public void teachingProjectShowsVolunteersTakesACommentAndShares() throws Exception {
        // The home tab's type "2" shows the teaching page, and its rl_news block opens the detail
        // of its current project.
        Activity detail = openFromHome("2", EducationActiveFragment.class, R.id.rl_news);
        assertTrue(detail instanceof AidEducationDetailActivity);
        // The whole text list goes in the failure message so a missing title shows what the screen
        // held instead.
        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.contains("大凉山冬季支教"));
        assertTrue(texts.contains("2019-12-01 至 2019-12-20"));
        // This is the volunteer count, which matches the three names listed on the volunteer
        // screen below.
        assertTrue(texts.contains("共3名"));

        // Commenting sends the comment to the server as this user, so the login must come before
        // the comment dialog is used.
        login("13800000001", "abc123");
        // The nanoTime suffix makes the text unique, so the checks cannot pass on a matching
        // comment already in the comments table.
        String words = "支教评论" + System.nanoTime();
        comment(detail, "ll_comment", words);
        assertTrue(Host.texts(detail).contains(words));
        // The reopened screen is a new activity that loads its comments again, so the comment must
        // have reached the server and not just the local list.
        assertTrue(Host.texts(reopen(detail)).contains(words));

        // Without the granted permissions the share stops to ask for them, as
        // shareAsksForItsPermissionsAndGoesOnOnceGranted shows.
        canShare();
        host.tap("iv_share");
        // The shared text carries the share link with the id of the project shown, here 401.
        assertTrue(shared().contains(UrlService.ShareAidEducationDetailUrl + "401"));

        // host.tap answers with the activity the tap started, so the instanceof check names the
        // screen opened.
        assertTrue(host.tap("ll_volunteer") instanceof VolunteerActivity);
        assertTrue(Host.texts(host.current()).containsAll(Arrays.asList("张伟", "刘洋", "陈静")));
    }

    @Test
    public void tripShowsVolunteersFootprintTakesACommentAndShares() throws Exception {
        // Type "4" on the home tab shows the trip page instead of the teaching page.
        Activity detail = openFromHome("4", TravelFragment.class, R.id.rl_news);
        assertTrue(detail instanceof PublicTravelDetailActivity);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("走进云南怒江", "第12次出行", "2019-10-01 至 2019-10-07", "共3名")));

        login("13800000001", "abc123");
        String words = "出行评论" + System.nanoTime();
        comment(detail, "ll_comment", words);
        assertTrue(Host.texts(detail).contains(words));
        assertTrue(Host.texts(reopen(detail)).contains(words));

        canShare();
        host.tap("iv_share");
        assertTrue(shared().contains(UrlService.SharePublicTravelDetailUrl + "301"));

        // The footprint screen is closed again so that host.current and the next tap are back on
        // the trip detail.
        assertTrue(host.tap("iv_footprint") instanceof WelfareFootprintActivity);
        host.current().finish();
        assertTrue(host.tap("ll_volunteer") instanceof VolunteerActivity);
        assertTrue(Host.texts(host.current()).containsAll(Arrays.asList("王建国", "张伟", "陈静")));
    }

    @Test
    public void videoListOpensAVideoThatTakesACommentAndShares() throws Exception {
        // rl_more_video opens the full video list from the teaching page.
        Activity list = openFromHome("2", EducationActiveFragment.class, R.id.rl_more_video);
        assertTrue(list instanceof MoreVideoActivity);
        // the newest video on top, the others in the grid
        assertTrue(Host.texts(list).toString(), Host.texts(list).containsAll(Arrays.asList("新年音乐会", "支教第一课", "怒江行", "图书角落成")));
        // Four videos are seeded and the newest stands above the grid, so the grid adapter holds 4
        // - 1 = 3.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_video)).getAdapter().getItemCount());

        // rl_top_video is the newest video's block above the grid.
        Activity video = host.tap("rl_top_video");
        assertTrue(video instanceof VideoDetailActivity);
        assertTrue(Host.texts(video).containsAll(Arrays.asList("新年音乐会", "艺术团新年音乐会精彩片段")));
        // the player holds the video itself (its playing and play count: J0.5)
        assertTrue(((CustomJzvd) video.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl().toString()
                .endsWith("/files/video-201.mp4"));

        login("13800000001", "abc123");
        String words = "视频评论" + System.nanoTime();
        // The video detail opens its comment dialog from et_comment, not ll_comment as the project
        // screens do.
        comment(video, "et_comment", words);
        assertTrue(Host.texts(video).contains(words)); // the comments are loaded again
        // a picture from the album goes up as a form upload first
        host.tap("et_comment");
        // The dialog is found by the "dialog" tag, the same tag the comment helper uses.
        Dialog box = ((DialogFragment) ((FragmentActivity) video).getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The camera, storage and phone-state permissions are granted before the album button is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // givePicture answers the album button's request with a picture under the single-picture
        // request code.
        givePicture(video, box, R.id.iv_album, MediaProvideActivity.CHOOSE_PICTURE_SINGLE);
        touch(box.findViewById(R.id.tv_comment));
        assertTrue(Host.texts(video).contains("图片评论"));
        assertTrue(Host.texts(reopen(video)).contains(words));

        canShare();
        // The player's own share button is used here, not an iv_share view on the screen.
        click(((CustomJzvd) host.current().findViewById(R.id.video_player)).shareImageBtn);
        // At most 50 rounds of settling and following run, and the loop stops at the first chooser
        // intent, so shared() below finds it.
        for (int i = 0; i < 50 && shares() == 0; i++) { // the thumbnail downloads on a thread first
            Host.settle();
            host.follow();
        }
        assertTrue(shared().contains(UrlService.ShareVideoDetailUrl + "201"));
    }

    @Test
    public void diariesAndPastProjectsListAndOpenTheirDetails() {
        Activity detail = openFromHome("2", EducationActiveFragment.class, R.id.rl_news);
        // ll_dairy is the detail's diary entry, whose list takes the project's topic.
        Activity diary = host.tap("ll_dairy");
        assertTrue(diary instanceof TravelOrEducationDiaryActivity);
        assertTrue(Host.texts(diary).containsAll(Arrays.asList("捐资建校", "捐资建校：希望小学新教学楼落成", "支教日记：孩子们的第一堂美术课")));
        assertEquals(View.GONE, diary.findViewById(R.id.banner).getVisibility()); // no banner for this topic
        // withText climbs from the title to its nearest clickable ancestor, which is the row that
        // starts the article.
        Activity article = click(withText(diary.getWindow().getDecorView(), "捐资建校：希望小学新教学楼落成"));
        // The article screen gets the id of the tapped row as its articleId extra.
        assertEquals("103", article.getIntent().getStringExtra("articleId"));
        article.finish();
        // Both screens are finished so the next tap lands on the project detail again.
        diary.finish();

        Activity past = host.tap("ll_history");
        assertTrue(past instanceof FuturesEducationActivity);
        assertTrue(Host.texts(past).containsAll(Arrays.asList("大凉山冬季支教", "毕节暑期支教", "定西春季支教")));
        // Position 2 is the third row, the oldest of the three past projects listed.
        Activity other = click(row(past, R.id.rv_view, 2));
        assertTrue(other instanceof AidEducationDetailActivity);
        // This project has no volunteers, so the count reads zero.
        assertTrue(Host.texts(other).containsAll(Arrays.asList("定西春季支教", "共0名")));

        // The trip page's ll_history is clicked straight on the fragment's view, without going
        // through host.tap.
        Activity trips = click(openFromHome("4", TravelFragment.class, R.id.rl_news).findViewById(R.id.ll_history));
        assertTrue(trips instanceof FuturesTravelActivity);
        assertTrue(Host.texts(trips).containsAll(Arrays.asList("走进云南怒江", "贵州毕节助学行", "四川大凉山之行")));
        // As with teaching, position 2 is the third and oldest past trip.
        Activity trip = click(row(trips, R.id.rv_view, 2));
        assertTrue(trip instanceof PublicTravelDetailActivity);
        // one day: the date stands alone
        assertTrue(Host.texts(trip).containsAll(Arrays.asList("四川大凉山之行", "2019-03-15", "共0名")));
        // The trip's diary list holds the articles of trip topics, one of them about the current
        // trip.
        assertTrue(host.tap("ll_dairy") instanceof TravelOrEducationDiaryActivity);
        assertTrue(Host.texts(host.current()).contains("第12次公益出行日记：走进云南怒江"));

        // the welfare tab's topics come with their banner
        MainActivity main = start(MainActivity.class);
        ((android.widget.RadioButton) main.findViewById(R.id.rb_public_welfare)).setChecked(true);
        // Settling lets the welfare tab build and load its content before its views are searched.
        Host.settle();
        Activity topic = click(withText(main.getWindow().getDecorView(), "温暖水象"));
        assertTrue(Host.texts(topic).contains("温暖水象：一封来自受助孩子的信"));
        // The same diary screen shows its banner for this topic and hides it for the teaching
        // topic checked above.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void shareAsksForItsPermissionsAndGoesOnOnceGranted() throws Exception {
        // Only the share app is installed and no permission is granted, so the tap must ask for
        // permissions first.
        Activity detail = start(AidEducationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AidEducationDetailActivity.class).putExtra("teachId", "402"));
        installShareApp();
        host.tap("iv_share");
        assertEquals(0, shares());
        // The permission request goes out under request code 10, which is the code the results
        // below are answered with.
        assertEquals(10, shadowOf(detail).getLastRequestedPermission().requestCode);

        String[] perms = ConstantUtil.mUMSharePermissionList;
        // -1 is PackageManager.PERMISSION_DENIED; the four entries stand for the listed
        // permissions as the test assumes.
        detail.onRequestPermissionsResult(10, perms, new int[]{-1, -1, -1, -1});
        Host.settle();
        assertEquals("请同意分享所需要的权限!", lastToast());
        // A denied request ends with the toast and no chooser intent.
        assertEquals(0, shares());

        // The shadow's grant and an all-zero (granted) result array are both given, so the share
        // goes on whether the screen reads the result codes or checks the permissions again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        detail.onRequestPermissionsResult(10, perms, new int[4]);
        host.follow();
        // The project title opens the shared text, followed by a newline.
        assertTrue(shared().contains("毕节暑期支教\n"));
        // The text ends with the share link built from the teachId extra, 402.
        assertTrue(shared().endsWith(UrlService.ShareAidEducationDetailUrl + "402"));
    }

    @Test
    public void shareBeforeTheDetailHasComeDoesNothing() throws Exception {
        canShare();
        // The detail starts while offline, so it never receives its project, and even with the
        // permissions and the app the tap sends no chooser.
        offline(() -> start(AidEducationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AidEducationDetailActivity.class).putExtra("teachId", "401")));
        host.tap("iv_share");
        assertEquals(0, shares());
    }

    @Test
    public void thePictureOfAFailedReplyIsNotSentWithTheNextComment() throws Exception {
        login("13800000001", "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Starting the detail directly with teachId 401 gives the same project the home page
        // opens.
        FragmentActivity detail = start(AidEducationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AidEducationDetailActivity.class).putExtra("teachId", "401"));
        String words = "将被删除" + System.nanoTime();
        comment(detail, "ll_comment", words);
        // After reopening, row 0 of the comment list is the comment just written, as the next
        // assertion checks.
        detail = (FragmentActivity) reopen(detail);
        View mine = row(detail, R.id.rv_comment, 0);
        assertEquals(words, ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        // the comment is taken down before the reply with a picture to it is sent: the picture goes
        // up, the reply fails
        List<JsonObject> comments = serverTable("comments");
        // The newest comment is the last element of the server table, and its text is checked
        // before it is removed.
        assertEquals(words, comments.remove(comments.size() - 1).get("commentContent").getAsString());
        // Replying to the removed comment makes the server reject the reply once the picture has
        // gone up.
        click(mine.findViewById(R.id.tv_reply));
        DialogFragment reply = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        givePicture(detail, reply.getDialog(), R.id.iv_album, MediaProvideActivity.CHOOSE_PICTURE_SINGLE);
        ((EditText) reply.getDialog().findViewById(R.id.et_comment)).setText("谢谢");
        // The table size before sending shows whether the failed reply added anything.
        int before = comments.size();
        click(reply.getDialog().findViewById(R.id.tv_comment));
        assertEquals(before, comments.size());
        reply.dismiss();
        // The reply dialog is dismissed and settled so the next comment opens a dialog of its own.
        Host.settle();

        String next = "只有文字" + System.nanoTime();
        comment(detail, "ll_comment", next);
        // The newest row in the table is the text-only comment just sent.
        JsonObject sent = comments.get(comments.size() - 1);
        assertEquals(next, sent.get("commentContent").getAsString());
        // No commentImg field means the picture uploaded for the failed reply was not attached to
        // this comment.
        assertFalse(sent.has("commentImg"));
    }

    @Test
    public void listsPageTenAtATimeAndARefreshStartsOver() throws Exception {
        List<JsonObject> travels = serverTable("travels");
        List<JsonObject> teaches = serverTable("teaches");
        List<JsonObject> videos = serverTable("videos");
        List<JsonObject> added = new ArrayList<>();
        // Nine copies of each kind are dated in 2018, older than the seeded rows, so they sort
        // after them. Three seeded trips plus nine make 12, and so do the three teaching projects;
        // four videos plus nine make 13.
        for (int i = 1; i <= 9; i++) {
            // deepCopy keeps the seeded row itself unchanged when the copy gets its own id, title
            // and date.
            JsonObject t = travels.get(2).deepCopy();
            // Ids run "391" to "399", one per copy.
            t.addProperty("id", "39" + i);
            t.addProperty("title", "早年出行" + i);
            t.addProperty("travelStartTime", "2018-0" + i + "-01");
            travels.add(t);
            JsonObject e = teaches.get(2).deepCopy();
            e.addProperty("id", "49" + i);
            e.addProperty("teachStartTime", "2018-0" + i + "-01");
            teaches.add(e);
            // One list gathers the copies of all three kinds and serves the three removals in the
            // finally block.
            added.add(e);
            JsonObject v = videos.get(3).deepCopy();
            v.addProperty("videoId", "29" + i);
            v.addProperty("attachName", "早年视频" + i);
            v.addProperty("releaseTime", "2018-0" + i + "-01 10:00:00");
            videos.add(v);
            added.add(t);
            added.add(v);
        }
        // The finally block restores the tables even when an assertion fails, so later tests see
        // only the seeded rows.
        try {
            // past trips: full pages keep asking for more; a short page ends it
            RecyclerView trips = start(FuturesTravelActivity.class).findViewById(R.id.rv_view);
            // The first page holds ten rows.
            assertEquals(10, trips.getAdapter().getItemCount());
            offline(() -> assertEquals(10, scrollToEnd(trips))); // a failed next page is asked for again
            // 12 = 3 seeded trips + 9 copies: the second page has only two rows.
            assertEquals(12, scrollToEnd(trips));
            // A page shorter than ten ended paging, so scrolling again adds nothing.
            assertEquals(12, scrollToEnd(trips));
            ((SmartRefreshLayout) host.current().findViewById(R.id.refresh_layout)).autoRefresh();
            Host.settle();
            // The refresh starts over and keeps only the first page of ten.
            assertEquals(10, trips.getAdapter().getItemCount());

            // past teaching: a page that failed comes on the next try; a refresh may be scrolled at once
            RecyclerView teaching = start(FuturesEducationActivity.class).findViewById(R.id.rv_view);
            assertEquals(10, teaching.getAdapter().getItemCount());
            // All 12 teaching projects are listed once the page that failed has come.
            assertEquals(12, loadMoreAfterAFailure(teaching));
            assertEquals(10, refreshScrolledUp(teaching));

            // videos: the first of page one stands on top, so nine grid cells make a full page
            RecyclerView grid = start(MoreVideoActivity.class).findViewById(R.id.rv_video);
            assertEquals(9, grid.getAdapter().getItemCount());
            // 13 videos minus the one on top leave 12 grid cells.
            assertEquals(12, loadMoreAfterAFailure(grid));
            assertEquals(12, scrollToEnd(grid));
            assertEquals(9, refreshScrolledUp(grid));
            // After the refresh the newest video is still the one on top.
            assertEquals("新年音乐会", ((TextView) host.current().findViewById(R.id.tv_top_title)).getText().toString());
        } finally {
            // Each table drops the copies it holds.
            travels.removeAll(added);
            teaches.removeAll(added);
            videos.removeAll(added);
        }
    }

    @Test
    public void diaryKeepsItsPlayingVideoPagesOnAfterAFailedLoadAndRefreshes() throws Exception {
        List<JsonObject> articles = serverTable("articles");
        List<JsonObject> added = new ArrayList<>();
        JsonObject clip = articles.get(4).deepCopy(); // 105, the concert video
        // "acticleId" is the field name the articles table uses.
        clip.addProperty("acticleId", "190");
        clip.addProperty("videoId", "202");
        clip.addProperty("releaseTime", "2020-01-05 10:00:00");
        added.add(clip);
        // Ten copies of article 111 get ids "191" to "1910"; with the concert clip that is eleven
        // rows added.
        for (int i = 1; i <= 10; i++) {
            JsonObject a = articles.get(10).deepCopy(); // 111
            a.addProperty("acticleId", "19" + i);
            added.add(a);
        }
        articles.addAll(added);
        try {
            // The diary list opens directly for topic "3" with its title extra.
            Activity diary = start(TravelOrEducationDiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    TravelOrEducationDiaryActivity.class).putExtra("typeId", "3").putExtra("title", "艺术团"));
            RecyclerView rows = diary.findViewById(R.id.rv_view);
            // the concert plays; the other video's row above it scrolls out of the list
            CustomJzvd concert = row(diary, R.id.rv_view, 1).findViewById(R.id.video_player);
            play(concert);
            // Scrolling one pixel past row 0's height takes that row off the screen while the
            // concert keeps playing.
            rows.scrollBy(0, row(diary, R.id.rv_view, 0).getHeight() + 1);
            assertEquals(Jzvd.CURRENT_STATE_PLAYING, concert.currentState);
            // Releasing all players stops the concert before the paging steps.
            Jzvd.releaseAllVideos();

            offline(() -> assertEquals(10, scrollToEnd(rows))); // a failed next page is asked for again
            // The list ends at 13 rows once the page that failed has come.
            assertEquals(13, scrollToEnd(rows));
            // a refresh empties the list at once: scrolling before the answer comes finds no old rows
            ((SmartRefreshLayout) diary.findViewById(R.id.refresh_layout)).autoRefresh();
            // The list is scrolled up right after the refresh starts and before it is answered,
            // while it is already empty.
            rows.scrollBy(0, -100000);
            Host.settle();
            // The refresh answer brings back only the first page of ten.
            assertEquals(10, rows.getAdapter().getItemCount());
        } finally {
            articles.removeAll(added);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCentresDiariesAskAgainForAPageThatFailed() throws Exception {
        List<JsonObject> articles = serverTable("articles");
        List<JsonObject> added = new ArrayList<>();
        // Eighteen copies are made: i up to 9 copies row 2, the rest copy row 3, with ids "91" to
        // "918".
        for (int i = 1; i <= 18; i++) {
            JsonObject a = articles.get(i <= 9 ? 2 : 3).deepCopy(); // of type 2 and of type 4
            a.addProperty("acticleId", "9" + i);
            a.addProperty("acticleTitle", "早年日志" + i);
            // One older release time puts every copy after the seeded diaries.
            a.addProperty("releaseTime", "2018-01-01 10:00:00");
            added.add(a);
        }
        articles.addAll(added);
        try {
            // Each entry names the home tab's type id, the page fragment and the id of its diary
            // list.
            for (Object[] centre : new Object[][]{{"2", EducationActiveFragment.class, R.id.rv_education_diary},
                    {"4", TravelFragment.class, R.id.rv_travel_diary}}) {
                RecyclerView diary = homePage((String) centre[0], (Class<? extends Fragment>) centre[1]).findViewById((Integer) centre[2]);
                // The first page of each centre's diary holds ten rows.
                assertEquals(10, diary.getAdapter().getItemCount());
                offline(() -> assertEquals(10, diaryToEnd(diary))); // the next page fails on the way
                // The page that failed offline arrives on the next pull, bringing the list to
                // eleven.
                assertEquals(11, diaryToEnd(diary)); // and comes on the next pull
            }
        } finally {
            articles.removeAll(added);
        }
    }

    @Test
    public void aProjectWithoutVolunteersShowsAnEmptyList() {
        // Type "1" with businessId 403 lists the volunteers of the project that has none.
        Activity volunteers = start(VolunteerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VolunteerActivity.class).putExtra("type", "1").putExtra("businessId", "403"));
        assertEquals(0, ((RecyclerView) volunteers.findViewById(R.id.rv_view)).getAdapter().getItemCount());
        // The empty list shows the no-data text instead of rows.
        assertTrue(Host.texts(volunteers).contains("暂无数据"));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the home tab with this type id and taps a view of the page fragment shown there. */
    private Activity openFromHome(String typeId, Class<? extends Fragment> page, int viewId) {
        return click(homePage(typeId, page).findViewById(viewId));
    }

    /** Opens the home tab with this type id and answers with the view of the page fragment shown there. */
    private View homePage(String typeId, Class<? extends Fragment> page) {
        // The loop keeps the last HomeFragment found; with none, home stays null and the call on
        // it fails.
        FragmentActivity main = start(MainActivity.class);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        // jumpToPage selects the tab with this type id, and settling lets its child fragment
        // attach and load.
        home.jumpToPage(typeId);
        Host.settle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // No child fragment of the wanted class fails the test with its name.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps a view as a person would and starts what it asks for. */
    private Activity click(View view) {
        // Idling the main looper for a second first runs anything posted with up to that delay
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Host.settle();
        // follow answers with the activity the click started, or null, and then the current screen
        // is returned.
        Activity started = host.follow();
        return started != null ? started : host.current();
    }

    /** Scrolls the page that holds this diary to its end and pulls it up there as a person would; counts the rows. */
    private static int diaryToEnd(RecyclerView diary) {
        // The diary list sits two levels below the page that scrolls; scrolling to 100000 clamps
        // at its bottom before the drag by -400 on that page's parent.
        View page = (View) diary.getParent().getParent();
        page.scrollTo(0, 100000);
        drag((View) page.getParent(), -400);
        return diary.getAdapter().getItemCount();
    }

    /** The row at this position of a list on the screen. */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // The position must already be laid out, or there is no view holder to take the item view
        // from.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown view that takes the tap on this text. */
    private static View withText(View view, String text) {
        // Hidden views and their children are skipped, so only text on the screen can match.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            // The text must sit inside a clickable view, since the climb only stops at one with
            // click listeners.
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            return target;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes a comment in the dialog that the view with this id opens, and sends it. */
    private void comment(Activity screen, String opener, String words) {
        host.tap(opener);
        // The dialog is looked up under the "dialog" tag after the opener has shown it.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText(words);
        // Settling after setText lets the dialog react to the new text before send is clicked.
        Host.settle();
        click(dialog.getDialog().findViewById(R.id.tv_comment));
    }

    /** Starts the same screen again with the same intent, as a person coming back to it would. */
    @SuppressWarnings("unchecked")
    private Activity reopen(Activity screen) {
        // The new activity gets the old intent, so it shows the same item by the same extras.
        return start((Class<Activity>) screen.getClass(), screen.getIntent());
    }

    /** Grants the share permissions and installs an app that takes shares. */
    private void canShare() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ConstantUtil.mUMSharePermissionList);
        installShareApp();
    }

    private static void installShareApp() throws Exception {
        // A share activity with an ACTION_SEND filter for any MIME type in the default category
        // gives a share a target to reach.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        pm.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        pm.addIntentFilterForActivity(chat, filter);
    }

    /** How many shares the app handed to Android's share sheet. */
    private int shares() {
        int n = 0;
        for (Intent sent : host.sentOut) {
            // Only ACTION_CHOOSER intents are counted; other intents the app sends out are
            // ignored.
            n += Intent.ACTION_CHOOSER.equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    /** The text of the last share the app handed to Android's share sheet. */
    private String shared() {
        // The search runs from the end so the last share wins.
        for (int i = host.sentOut.size() - 1; i >= 0; i--) {
            if (Intent.ACTION_CHOOSER.equals(host.sentOut.get(i).getAction())) {
                // The chooser wraps the send intent in EXTRA_INTENT, and the text comes from that
                // inner intent's EXTRA_TEXT.
                return ((Intent) host.sentOut.get(i).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        throw new AssertionError("nothing shared");
    }
}
