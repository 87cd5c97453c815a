/*
 * Exercises the public welfare tab, the screens it opens and the troupe tab by starting activities
 * under Robolectric and asserting on the texts, lists, web pages and intents they show, with data
 * served by a stub server. Each test drives the app through the base class's `host`, then reads
 * results through the helpers at the end: `tapText` and `click` move between screens, `rows` and
 * `bound` bind list rows directly through the adapter, `pick` chooses from popups, and `share`
 * captures the outgoing share intent. Tests that need absent or oversized data run inside
 * `onLeanServer`, which builds a second seed once and points the `publicwelfare.server` property
 * at it for the duration of the steps. System properties and the static lean server are shared
 * across tests, so every test that changes them restores them in a `finally` block.
 */
package com.valvovik.publicwelfare;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.skn.framework.util.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsActivity;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.LoveHeartImageActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.activity.RecipientDynamicDetailActivity;
import com.valvovik.publicwelfare.activity.ShowWebActivity;
import com.valvovik.publicwelfare.activity.SupportEducationActivity;
import com.valvovik.publicwelfare.activity.SupportMaterialActivity;
import com.valvovik.publicwelfare.activity.TravelOrEducationDiaryActivity;
import com.valvovik.publicwelfare.activity.TroupeActivity;
import com.valvovik.publicwelfare.activity.WelfareFootprintActivity;
import com.valvovik.publicwelfare.adapter.ArtTextOrImageAdapter;
import com.valvovik.publicwelfare.bean.OrganizationHonorBean;
import com.valvovik.publicwelfare.bean.WelfareArtBean;
import com.valvovik.publicwelfare.image.ImagePreviewActivity;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.CustomJzvd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;
import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public welfare tab, its screens, and the troupe tab (J27, J28, J31-J34, J36-J39, J49). */
public class WelfareJobsTest extends AppTestBase {

    /**
     * Built lazily by `onLeanServer` and then reused by every later test in the class; it is
     * static because JUnit creates a new instance of the class for each test.
     */
    private static StubServer lean;

    // ---------------------------------------------------------------- J31 overview

    @Test
    public void overviewShowsFundOfficersAndChildrenMap() throws Exception {
        Activity main = welfareTab();
        List<String> t = texts(main);
        assertTrue(t.contains("水象公益基金累计筹款1286000元，资助贫困学生356名"));
        Spanned fund = (Spanned) ((TextView) main.findViewById(R.id.tv_aggregate_fund)).getText();
        assertEquals(2, fund.getSpans(0, fund.length(), ForegroundColorSpan.class).length); // 1286000 and 356 in red
        assertTrue(t.containsAll(asList("王建国", "陈静", "赵教授", "孙律师")));
        // If the heading is missing, `indexOf` gives -1 and the slice starts at 0, so the
        // assertion fails on content instead of throwing.
        int provinces = t.indexOf("水象公益出行3次，走访4个省，捐助贫困学生累计6名") + 1;
        assertEquals(asList("四川省", "2名", "贵州省", "2名", "云南省", "1名", "甘肃省", "1名"), t.subList(provinces, provinces + 8));
        String map = shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/WEPublicbenefit/agment/statistics.html", map);
        // Fetches the map page over HTTP from the stub server, so this checks the served page as
        // well as the address loaded into the WebView.
        try (InputStream in = new URL(map).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("四川省：2 名"));
        }
        // `tapText` climbs from the matched text to the nearest view with a click listener, here
        // the officer's entry in the overview.
        Activity officer = tapText("李秀英");
        assertTrue(officer instanceof OfficerInfoActivity);
        assertTrue(texts(officer).contains("退休教师，长期关注乡村教育。"));
        // the overview's data, troupes included, can be handed on between screens
        WelfareArtBean data = HttpUtil.getDefault(UrlService.class).getWelfareArtData().toBlocking().first().getData();
        assertEquals(2, data.getTbOrganizationDtoList().size());
        // `writeObject` throws `NotSerializableException` if anything reachable from the bean is
        // not `Serializable`, so this line passing shows that the whole graph, troupe list
        // included, can go into an intent.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(data);
    }

    @Test
    public void overviewWithoutStoredTitleOfficersOrExperts() {
        onLeanServer(() -> {
            Activity main = welfareTab();
            // Without the stored title the total is written in units of ten thousand: 1286000 /
            // 10000 = 128.6.
            assertEquals("水象公益基金累计筹款128.6万元", ((TextView) main.findViewById(R.id.tv_aggregate_fund)).getText().toString());
            // `isShown` is false when the view or any of its ancestors is not visible, so this
            // holds whether the row itself or its container was hidden.
            assertFalse(main.findViewById(R.id.rl_external_officer).isShown());
            assertFalse(main.findViewById(R.id.fl_external_officer).isShown());
            // The lean seed has an empty officers list, so the archive shows a zero count and the
            // empty placeholder.
            Activity archive = host.tap("rl_welfare_officer");
            assertTrue(texts(archive).containsAll(asList("公益官共0人", "暂无数据")));
        });
    }

    // ---------------------------------------------------------------- J32, J33 shortcut grid

    @Test
    public void shortcutGridOpensEachScreen() {
        Activity main = welfareTab();
        // Each entry pairs the activity class a tile must open with a text that screen must show;
        // null means only the class is checked.
        Object[][] expected = {{ShowWebActivity.class, "关于我们"}, {ShowWebActivity.class, "公益创始人"},
                {HelpKidsActivity.class, "助学儿童"}, {SupportEducationActivity.class, "捐资建校"},
                {TravelOrEducationDiaryActivity.class, "温暖水象"}, {SupportEducationActivity.class, "强军拥军"},
                {WelfareFootprintActivity.class, "公益足迹"}, {TravelOrEducationDiaryActivity.class, "项目活动"},
                {LoginActivity.class, null}, {LoginActivity.class, null}}; // the last two only for logged-in users
        for (int i = 0; i < expected.length; i++) {
            Activity opened = tile(main, i);
            assertEquals(expected[i][0], opened.getClass());
            // A null expected text skips the content check; it is used for the tiles that send a
            // logged-out user to the login screen.
            assertTrue(expected[i][1] == null || texts(opened).contains(expected[i][1]));
            if (i < 2) {
                // The first two tiles open the same activity class, so only the loaded address
                // tells them apart.
                assertEquals(i == 0 ? UrlService.AboutUsUrl : UrlService.CreatorInfoUrl,
                        shadowOf((WebView) opened.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
            // Finishing and settling brings the welfare tab back to the front, so the next tile is
            // tapped there and `click`'s fallback to `host.current()` does not return the screen
            // just closed.
            opened.finish();
            Host.settle();
        }
    }

    @Test
    public void studyAidApplicationOpensForLoggedInUser() {
        login("13800000001", "abc123");
        // Position 8 is the first of the two tiles that open the login screen in
        // `shortcutGridOpensEachScreen`; once logged in it opens the application page.
        Activity web = tile(welfareTab(), 8);
        assertTrue(web instanceof ShowWebActivity);
        assertTrue(texts(web).contains("助学申请"));
        // The token is appended with `&`, so `HelpApplicationUrl` must already carry a query
        // string.
        assertEquals(UrlService.HelpApplicationUrl + "&token=" + UserInfo.loginToken,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(web.findViewById(R.id.iv_share).isShown()); // a page with the token is not shared
    }

    // ---------------------------------------------------------------- J27, J39 sponsored children

    @Test
    public void sponsoredChildrenFilteredByStatusAreaAndYear() {
        // Position 2 is the sponsored-children tile.
        Activity kids = tile(welfareTab(), 2);
        RecyclerView list = kids.findViewById(R.id.rv_help_kids);
        assertTrue(texts(kids).contains("已帮助6名儿童上学"));
        // `rows` binds every adapter position, not only those laid out, so this is the full first
        // page in adapter order.
        assertEquals(asList("阿依", "木呷", "小芳", "阿花", "小军", "小明"), rows(list, R.id.tv_name));
        pick("rl_status", 2); // 停助
        assertEquals(asList("小军", "小明"), rows(list, R.id.tv_name));
        pick("rl_area", 2); // 全部, 四川省, 贵州省 ...
        assertEquals("贵州省", ((TextView) kids.findViewById(R.id.tv_area)).getText().toString());
        assertEquals(asList("小军"), rows(list, R.id.tv_name));
        // The year popup has one entry before the years, which then run down from the current
        // year, so position 1 + currentYear - 2019 selects 2019; in 2024, for example, that is 1 +
        // 2024 - 2019 = 6.
        pick("rl_year", 1 + Calendar.getInstance().get(Calendar.YEAR) - 2019); // 2019年
        assertEquals(Collections.emptyList(), rows(list, R.id.tv_name));
        // An empty result shows the shared empty/network-error view instead of an empty list.
        assertTrue(kids.findViewById(R.id.framework_tv_empty_or_net_error).isShown());
        // Position 0 clears only the status filter, so its label returns to the placeholder while
        // the area and year choices still apply, leaving one child.
        pick("rl_status", 0);
        assertEquals("资助状态", ((TextView) kids.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(asList("小芳"), rows(list, R.id.tv_name));
        assertTrue(texts(kids).contains("已帮助6名儿童上学")); // a filtered load keeps the whole count
        Activity child = tapText("小芳");
        assertTrue(child instanceof HelpKidsInfoActivity);
        assertTrue(texts(child).contains("毕节希望小学"));
    }

    @Test
    public void sponsoredChildrenPageByTenAndSurviveAFailedLoad() throws Exception {
        onLeanServer(() -> {
            Activity kids = tile(welfareTab(), 2);
            RecyclerView list = kids.findViewById(R.id.rv_help_kids);
            assertTrue(texts(kids).contains("已帮助11名儿童上学"));
            // The lean seed has eleven children, so the first page holds ten.
            assertEquals(10, list.getAdapter().getItemCount());
            assertEquals(11, loadMoreAfterAFailure(list)); // the page that failed comes on the next try
            assertTrue(texts(kids).contains("已帮助11名儿童上学")); // and the count stayed
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000); // a short page ended the paging
            Host.settle();
            // Scrolling back down after the short page adds nothing, so the list neither asks
            // again nor appends duplicates.
            assertEquals(11, list.getAdapter().getItemCount());
            // A pull-to-refresh from the top reloads only the first page, replacing the eleven
            // rows with ten.
            assertEquals(10, refreshScrolledUp(list));
        });
        Activity main = home();
        // The current server address is saved so that it can be restored after the app has been
        // pointed at a dead address.
        String up = System.getProperty("publicwelfare.server");
        // Binding port 0 takes a free port and closing the socket releases it, leaving an address
        // with nothing listening, so the screen's first load fails.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("publicwelfare.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        Activity kids;
        try {
            HelpKidsActivity.startActivity(main);
            kids = host.follow();
            assertTrue(texts(kids).containsAll(asList("已帮助0名儿童上学", "网络不给力，点击屏幕重试~")));
        } finally {
            // Restored before the retry, so the tap below reaches the main server and its six
            // children.
            System.setProperty("publicwelfare.server", up);
        }
        // The error text is itself the retry target; the screen reloads from page one against the
        // restored server.
        tapText("网络不给力，点击屏幕重试~"); // retry
        assertTrue(texts(kids).contains("已帮助6名儿童上学"));
        assertEquals(6, ((RecyclerView) kids.findViewById(R.id.rv_help_kids)).getAdapter().getItemCount());
    }

    @Test
    public void childProfileShowsGrowthFeedEntryAndShares() {
        // The child with id 501 has growth entries, while 505 below has none.
        HelpKidsInfoActivity.startActivity(home(), 501);
        Activity child = host.follow();
        assertTrue(texts(child).containsAll(asList("阿依", "10岁", "彝族", "四川省 凉山州", "昭觉县第一小学",
                "阿依喜欢画画，梦想成为一名美术老师。")));
        assertEquals(asList("阿依期末考了全班第一", "水象公益2019年度助学报告发布", "温暖水象：一封来自受助孩子的信"),
                rows(child.findViewById(R.id.rv_evolve), R.id.tv_acticle_title));
        Activity entry = tapText("阿依期末考了全班第一");
        assertTrue(entry instanceof RecipientDynamicDetailActivity);
        assertTrue(texts(entry).containsAll(asList("详情", "阿依的语文和数学都考了满分。")));
        // The growth entry carries two pictures in its grid and a video.
        assertEquals(2, ((ViewGroup) entry.findViewById(R.id.nine_grid)).getChildCount());
        assertTrue(entry.findViewById(R.id.video_view).isShown());
        entry.finish();
        Host.settle();
        // the entry's row reused for an article without pictures shows none of the entry's; the article opens
        View reused = bound(child.findViewById(R.id.rv_evolve), 0, 1);
        assertEquals(View.GONE, reused.findViewById(R.id.nine_grid).getVisibility());
        assertTrue(click(reused) instanceof ArticleDetailActivity);
        // The article opened from the recycled row is closed so that `share()` taps the child
        // profile's share button.
        host.current().finish();
        Host.settle();
        Intent sent = share();
        // The shared text carries `ShareHelpKidInfoUrl` followed by the child's id, 501.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(UrlService.ShareHelpKidInfoUrl + "501"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("阿依"));
    }

    @Test
    public void childWithoutGrowthNewsShowsEmptyFeed() {
        HelpKidsInfoActivity.startActivity(home(), 505);
        Activity child = host.follow();
        assertTrue(texts(child).containsAll(asList("阿花", "福贡县民族小学", "暂无数据")));
        // No growth entries gives an adapter of zero rows together with the empty placeholder.
        assertEquals(0, ((RecyclerView) child.findViewById(R.id.rv_evolve)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- J49 officers

    @Test
    public void officerArchiveOfBothKindsAndAProfile() {
        Activity main = welfareTab();
        // The archive is opened from the overview's officer row; the experts archive below comes
        // from a separate row.
        Activity officers = host.tap("rl_welfare_officer");
        assertTrue(texts(officers).containsAll(asList("公益官档案", "公益官共5人")));
        assertEquals(asList("王建国", "李秀英", "张伟", "刘洋", "陈静"), rows(officers.findViewById(R.id.rv_welfare_officer), R.id.tv_officer_name));
        officers.finish();
        Host.settle();
        Activity experts = host.tap("rl_external_officer");
        assertTrue(texts(experts).containsAll(asList("外聘专家", "外聘专家共2人")));
        assertEquals(asList("赵教授", "孙律师"), rows(experts.findViewById(R.id.rv_welfare_officer), R.id.tv_officer_name));
        Activity expert = tapText("赵教授");
        assertTrue(texts(expert).containsAll(asList("赵教授", "外聘专家", "教育学教授，为助学项目提供指导。")));
        assertTrue(expert.findViewById(R.id.rl_no_data).isShown()); // no articles about him
        expert.finish();
        // Both the expert's profile and the experts archive are closed so that the welfare tab is
        // in front again for the next tap.
        experts.finish();
        Host.settle();
        // Tapped from the overview's officer list; this officer has an article, so the no-data
        // view is hidden.
        Activity officer = tapText("王建国");
        assertFalse(officer.findViewById(R.id.rl_no_data).isShown());
        assertEquals(asList("水象公益2019年度助学报告发布"), rows(officer.findViewById(R.id.rv_article), R.id.tv_title));
        Intent sent = share();
        // The share text ends in the officer's id, 601, after `ShareOfficerInfoUrl`.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(UrlService.ShareOfficerInfoUrl + "601"));
        assertTrue(tapText("水象公益2019年度助学报告发布") instanceof ArticleDetailActivity);
        // The article screen receives the article id as a string extra.
        assertEquals("101", host.current().getIntent().getStringExtra("articleId"));
    }

    // ---------------------------------------------------------------- J37, J38, J36, J28

    @Test
    public void donatedMaterialsOfEachTypeAndTheirTotals() {
        // With false the screen lists materials of every type; with true, as below, it shows only
        // the army supplies under its own heading.
        SupportMaterialActivity.startActivity(home(), false);
        Activity all = host.follow();
        assertEquals(asList("冬季棉衣", "校服", "书包文具", "御寒衣物", "米面粮油"),
                rows(all.findViewById(R.id.rv_support_material), R.id.tv_title));
        click(all.findViewById(R.id.rl_support_material));
        // The totals open in a dialog, which has its own window, so its texts are read from that
        // dialog's decor view and not from the activity.
        Dialog totals = ShadowDialog.getLatestDialog();
        List<String> t = new ArrayList<>();
        collect(totals.getWindow().getDecorView(), t);
        // The per-type totals add up to the overall figure: 500 + 300 + 1000 + 2000 = 3800.
        assertTrue(t.containsAll(asList("累计捐赠物资：3800件", "校服：500件", "学习用品：300件", "爱心衣物：1000件", "粮油：2000件")));
        totals.dismiss();
        all.finish();
        // Launched from whatever is in front after the first list is finished.
        SupportMaterialActivity.startActivity(host.current(), true);
        Activity army = host.follow();
        assertTrue(texts(army).contains("拥军物资"));
        assertEquals(asList("御寒衣物"), rows(army.findViewById(R.id.rv_support_material), R.id.tv_title));
    }

    @Test
    public void supportEducationPagesByTopic() {
        Activity main = welfareTab();
        // Tiles 3 and 5 open the same activity class with different topics, each listing only its
        // own articles.
        Activity school = tile(main, 3);
        assertEquals(asList("捐资建校：希望小学新教学楼落成", "支教日记：孩子们的第一堂美术课"),
                rows(school.findViewById(R.id.rv_view), R.id.tv_title));
        // The share text includes `ShareSupportEducation`.
        assertTrue(share().getStringExtra(Intent.EXTRA_TEXT).contains(UrlService.ShareSupportEducation));
        school.finish();
        Host.settle();
        Activity army = tile(main, 5);
        assertEquals(asList("强军拥军：慰问边防官兵"), rows(army.findViewById(R.id.rv_view), R.id.tv_title));
    }

    @Test
    public void charityFootprintTimeline() {
        Activity footprint = tile(welfareTab(), 6);
        // Trips are listed newest first.
        assertTrue(texts(footprint).containsAll(asList("第12次出行", "第11次出行", "第10次出行")));
        ((SmartRefreshLayout) footprint.findViewById(R.id.refresh_layout)).autoRefresh(); // pulled down: it loads again
        Host.settle();
        // No refresh-header text remains after settling, so the refresh finished and did not hang.
        assertFalse(texts(footprint).contains("正在刷新..."));
        assertTrue(texts(footprint).containsAll(asList("第12次出行", "第11次出行", "第10次出行")));
        assertTrue(tapText("第10次出行") instanceof WelfareFootprintActivity); // a trip without a diary stays
        Activity diary = tapText("第12次出行");
        assertTrue(diary instanceof ArticleDetailActivity);
        // The diary opens as an article screen carrying its article id.
        assertEquals("104", diary.getIntent().getStringExtra("articleId"));
    }

    @Test
    public void loveMomentAlbumsOpenInTheViewer() {
        // The album type passed here is 1; albums of the other type must not appear.
        LoveHeartImageActivity.startActivity(home(), 1);
        Activity albums = host.follow();
        assertTrue(texts(albums).containsAll(asList("爱心瞬间", "怒江的笑脸", "3张", "怒江州", "毕节的课堂", "凉山的冬天")));
        assertFalse(texts(albums).contains("美术课")); // an album of the other type
        Activity viewer = tapText("怒江的笑脸");
        assertTrue(viewer instanceof ImagePreviewActivity);
        // The viewer starts on the first of the album's three pictures.
        assertTrue(texts(viewer).contains("1/3"));
    }

    @Test
    public void loveMomentsPageOnAfterAFailedLoadAndRefresh() throws Exception {
        // This is the stub server's album list; the test adds to it and takes the additions out
        // again, so the server must serve whatever the list holds while the test runs.
        List<JsonObject> photos = serverTable("heartPhotos");
        List<JsonObject> added = new ArrayList<>();
        // Ten copies of a type-1 album join the three type-1 albums already seeded: 10 + 3 = 13,
        // which is a full first page of ten and a second page of three.
        for (int i = 1; i <= 10; i++) {
            // `deepCopy` keeps the rename from changing the seeded album.
            JsonObject album = photos.get(0).deepCopy(); // 怒江的笑脸, of type 1
            album.addProperty("photoName", "怒江的笑脸" + i);
            added.add(album);
        }
        photos.addAll(added);
        try {
            LoveHeartImageActivity.startActivity(home(), 1);
            Activity albums = host.follow();
            RecyclerView grid = albums.findViewById(R.id.rv_image);
            assertEquals(10, grid.getAdapter().getItemCount());
            // While the network is down the next-page request fails and the ten albums already
            // shown stay.
            offline(() -> assertEquals(10, scrollToEnd(grid))); // the albums shown stay
            assertFalse(texts(albums).contains("正在加载...")); // and the load-more ends
            // Back online, a scroll to the end fetches the page that failed and adds its three
            // albums.
            assertEquals(13, scrollToEnd(grid)); // the failed page comes next
            ((SmartRefreshLayout) albums.findViewById(R.id.refresh)).autoRefresh();
            // Scrolling before the refresh answers checks that the grid does not keep or reuse
            // rows from the old list while it waits.
            grid.scrollBy(0, -100000); // before the answer comes: no old rows
            Host.settle();
            // page 1 again (a list that ends on screen may go on to page 2 at once)
            assertTrue(grid.getAdapter().getItemCount() >= 10);
        } finally {
            // The added albums are removed whatever the outcome, so later tests see the original
            // seed; they differ from the seeded album by name, so `removeAll` leaves it in place.
            photos.removeAll(added);
        }
    }

    // ---------------------------------------------------------------- J34 troupe

    @Test
    public void troupeTabAndAnOrganisationPage() {
        start(MainActivity.class);
        Activity main = host.tap("rb_troupe");
        assertTrue(texts(main).containsAll(asList("水象艺术团新年音乐会圆满落幕", "艺术团赴敬老院义演")));
        String[] tabs = {"tv_introduce", "tv_honer", "tv_moments"};
        // Tab i loads `OrganizationDetailUrl` with i + 1 appended, giving 1, 2 and 3 for
        // introduction, honours and moments.
        for (int i = 0; i < tabs.length; i++) {
            host.tap(tabs[i]);
            assertEquals(UrlService.OrganizationDetailUrl + (i + 1), shownWebUrl(main));
        }
        // the view built again, as when the tab comes back from the back stack: its pages are not added twice
        FragmentManager manager = ((FragmentActivity) main).getSupportFragmentManager();
        // The troupe tab is the fragment in the main activity's container.
        Fragment tab = manager.findFragmentById(R.id.layout_main);
        // Detaching and attaching destroys the fragment's view and builds it again while the
        // fragment itself stays, as when it returns from the back stack.
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        Host.settle();
        // `shownWebUrl` asserts that exactly one WebView is shown, so pages added twice would fail
        // here; the last chosen tab (moments, 3) is still selected.
        assertEquals(UrlService.OrganizationDetailUrl + "3", shownWebUrl(main));
        assertFalse(texts(main).contains("艺术团赴敬老院义演"));
        // Opens a single organisation page by id, with the same tabs as the troupe tab.
        TroupeActivity.startActivity(main, "701");
        Activity troupe = host.follow();
        assertTrue(texts(troupe).containsAll(asList("艺术团", "水象艺术团新年音乐会圆满落幕")));
        host.tap("tv_honer");
        assertEquals(UrlService.OrganizationDetailUrl + "2", shownWebUrl(troupe));
    }

    @Test
    public void troupeFeedKeepsThePlayingVideoAndARefreshWhileScrolling() {
        onLeanServer(() -> {
            start(MainActivity.class);
            Activity main = host.tap("rb_troupe");
            // The feed lives inside the fragment's view, so it is looked up from there.
            View tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_main).getView();
            RecyclerView feed = tab.findViewById(R.id.rv_view);
            // The player in the second laid-out row; the row above it holds a different video.
            CustomJzvd player = feed.getChildAt(1).findViewById(R.id.video_player);
            click(player.startButton);
            click(player.findViewById(R.id.net_btn)); // on mobile data it asks first
            assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
            // Scrolling by the first row's bottom plus one pixel takes that row fully off the
            // screen.
            feed.scrollBy(0, feed.getChildAt(0).getBottom() + 1); // the row above, with another video, leaves the screen
            // The player that is still on screen keeps its state when another row's video leaves.
            assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
            ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh(); // pulled down,
            feed.scrollBy(0, 1000); // and scrolled on before the first page comes back
            Host.settle();
            // The refresh answer replaces the list with one page of ten even though the list
            // scrolled while it was pending.
            assertEquals(10, feed.getAdapter().getItemCount());
            View pull = tab.findViewById(R.id.refresh_layout);
            // Dragging up by 400 pixels asks for the next page; offline it fails and the list
            // keeps its ten rows.
            offline(() -> drag(pull, -400)); // a failed next page is asked for again
            assertEquals(10, feed.getAdapter().getItemCount());
            drag(pull, -400);
            // The lean seed has eleven troupe articles, so the retried page brings one more.
            assertEquals(11, feed.getAdapter().getItemCount());
        });
    }

    /** An organisation's rows of text and picture pieces: each text shows once, in its place beside the pictures; a piece without text shows none. */
    @Test
    public void organisationRowsShowEachTextOnce() {
        TroupeActivity.startActivity(home(), "701");
        Activity troupe = host.follow();
        // Row 0 is a text, a picture and a text; row 1 is a single text piece with no content.
        List<OrganizationHonorBean> rows = asList(JsonUtil.fromJson("[{rowContentDtoList:[{contentType:1,content:'2019年获金奖'},"
                + "{contentType:2,urlList:['" + server.baseUrl() + "/images/honor1-F8E71C.png']},{contentType:1,content:'颁奖现场'}]},"
                + "{rowContentDtoList:[{contentType:1}]}]", OrganizationHonorBean[].class));
        ArtTextOrImageAdapter adapter = new ArtTextOrImageAdapter(troupe, rows, 3);
        ArtTextOrImageAdapter.ArtViewHolder holder = adapter.createViewHolder(troupe.findViewById(R.id.rv_view), 0);
        adapter.bindViewHolder(holder, 0);
        ViewGroup pieces = holder.itemView.findViewById(R.id.ll_container);
        // Each piece of the row becomes one child of the container, in order: 3 pieces, 3
        // children.
        assertEquals(3, pieces.getChildCount());
        assertEquals("2019年获金奖", ((TextView) pieces.getChildAt(0)).getText().toString());
        assertEquals("颁奖现场", ((TextView) pieces.getChildAt(2)).getText().toString());
        adapter.bindViewHolder(holder, 1);
        // Rebinding the holder to the second row leaves its first text empty, not showing the
        // previous row's text.
        assertEquals("", ((TextView) pieces.getChildAt(0)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity on its home tab, from where the app opens these screens. */
    private Activity home() {
        return start(MainActivity.class);
    }

    /**
     * The welfare tab is opened by tapping its radio button on a freshly started main activity.
     */
    private Activity welfareTab() {
        start(MainActivity.class);
        return host.tap("rb_public_welfare");
    }

    /** Taps the shortcut tile at this position of the welfare grid. */
    private Activity tile(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_item);
        // `findViewHolderForAdapterPosition` only finds tiles that are laid out; a tile off the
        // grid gives null and the call fails.
        return click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private Activity click(View view) {
        // Advances the main looper's clock by a second and runs what falls due, so work posted
        // with a delay before the click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Host.settle();
        // `follow` gives the activity the click started, or null; on null the screen in front is
        // returned, as when a tap stays on the same screen or opens a dialog.
        Activity started = host.follow();
        return started != null ? started : host.current();
    }

    /** Taps the row or button that shows this text on the screen in front. */
    private Activity tapText(String text) {
        View view = withText(host.current().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' shown", view);
        // The text view itself often has no listener; the row or button that holds it does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return click(view);
    }

    private static View withText(View view, String text) {
        // Hidden subtrees are pruned, so only visible text matches, and the first match in
        // depth-first order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Only shown text views contribute; hidden containers are still walked, but their texts
        // fail `isShown`.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        // A short idle of the main looper lets posted updates land before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return Host.texts(activity);
    }

    /** The text of this view in every row of the list, as its adapter draws each row. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of each position's own view type is created, so rows off the screen
            // are included and no laid-out row is disturbed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** One row of the list bound first to one entry and then to another, as the list reuses a row. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created with the first entry's view type and then rebound to the second
        // entry, as a recycled row would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    /** Opens a filter of the children list and picks the entry at this position of its popup. */
    private void pick(String filter, int position) {
        host.tap(filter);
        // The filter opens a popup that belongs to no activity window, so it is taken from the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
        Host.settle();
    }

    private static String shownWebUrl(Activity activity) {
        List<WebView> found = new ArrayList<>();
        webViews(activity.getWindow().getDecorView(), found);
        // Exactly one visible WebView is expected; zero or several fails the test.
        assertEquals(1, found.size());
        return shadowOf(found.get(0)).getLastLoadedUrl();
    }

    private static void webViews(View view, List<WebView> out) {
        // A shown WebView is taken as it is, without searching inside it; hidden ones are never
        // collected.
        if (view instanceof WebView && view.isShown()) {
            out.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the share button of the screen in front, with an app that takes shares, and answers what went to it. */
    private Intent share() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions listed in `ConstantUtil.mUMSharePermissionList`, so the share
        // flow runs without asking for them.
        shadowOf(app).grantPermissions(ConstantUtil.mUMSharePermissionList);
        ResolveInfo taker = new ResolveInfo();
        taker.activityInfo = new ActivityInfo();
        taker.activityInfo.packageName = "com.example.messenger";
        taker.activityInfo.name = "com.example.messenger.Share";
        // Registering one handler for both plain-text and PNG sends gives the chooser an app to
        // offer whichever kind the screen shares.
        for (String type : new String[]{"text/plain", "image/png"}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), taker);
        }
        host.tap("iv_share");
        // The last intent the app sent out must be a chooser; the send intent it wraps carries the
        // shared text.
        Intent chooser = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Runs the steps against a second stub server whose seed lacks what the branches need absent:
     * no stored fund title, no officers, no experts shown, eleven children (more than a page), and
     * eleven troupe articles, nine of them newer ones each with a video of its own.
     */
    private void onLeanServer(Runnable steps) {
        // Built only once per run; later calls reuse the running server.
        if (lean == null) {
            try {
                JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                // A value of 0 turns off the experts row on the overview.
                data.getAsJsonObject("summary").addProperty("isShowExternalOfficer", 0);
                data.add("officers", new JsonArray());
                JsonArray config = new JsonArray();
                // Every config entry except the fund title is kept, so the overview falls back to
                // its computed title.
                data.getAsJsonArray("sysConfig").forEach(c -> {
                    if (!"foundations_title".equals(c.getAsJsonObject().get("configKey").getAsString())) {
                        config.add(c);
                    }
                });
                data.add("sysConfig", config);
                JsonArray kids = new JsonArray();
                for (int i = 1; i <= 11; i++) {
                    // Each of the eleven children is a copy of the second seeded child, with ids
                    // 801 to 811 and distinct names.
                    JsonObject kid = data.getAsJsonArray("recipients").get(1).getAsJsonObject().deepCopy();
                    kid.addProperty("recipinetId", 800 + i);
                    kid.addProperty("name", "孩子" + i);
                    kids.add(kid);
                }
                data.add("recipients", kids);
                // Each of the nine additions pairs a new video (ids 281 to 289) with a copy of a
                // troupe article that points at it, with its own release time, so every newer row
                // plays a video of its own.
                for (int i = 1; i <= 9; i++) {
                    JsonObject video = data.getAsJsonArray("videos").get(0).getAsJsonObject().deepCopy();
                    video.addProperty("videoId", "28" + i);
                    video.addProperty("url", "{server}/files/video-28" + i + ".mp4");
                    data.getAsJsonArray("videos").add(video);
                    JsonObject article = data.getAsJsonArray("articles").get(4).getAsJsonObject().deepCopy(); // a troupe article with a video
                    article.addProperty("acticleId", "98" + i);
                    article.addProperty("releaseTime", "2020-02-0" + i + " 10:00:00");
                    article.addProperty("videoId", "28" + i);
                    data.getAsJsonArray("articles").add(article);
                }
                // The edited seed goes to a temporary file that is deleted when the JVM exits.
                File file = File.createTempFile("lean-data", ".json");
                file.deleteOnExit();
                Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
                // The previous seed setting is saved and restored once the server has started, so
                // the main server's seed setting is left as it was.
                String seed = System.getProperty("stub.data");
                System.setProperty("stub.data", file.getPath());
                try {
                    // Port 0 lets the system pick a free port; `baseUrl()` reports it.
                    lean = StubServer.start(0);
                } finally {
                    if (seed == null) {
                        System.clearProperty("stub.data");
                    } else {
                        System.setProperty("stub.data", seed);
                    }
                }
            } catch (java.io.IOException e) {
                // The I/O failure is rethrown unchecked, so the caller needs no `throws` clause.
                throw new IllegalStateException(e);
            }
        }
        assertNotNull(UrlService.AboutUsUrl); // the page addresses are made on the main server, once
        // The app is pointed at the lean server only while the steps run; the `finally` block
        // restores the main server even when an assertion fails.
        System.setProperty("publicwelfare.server", lean.baseUrl());
        try {
            steps.run();
        } finally {
            System.setProperty("publicwelfare.server", server.baseUrl());
        }
    }
}
