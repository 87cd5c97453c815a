package com.valvovik.publicwelfare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.JsonUtil;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.activity.LoveHeartImageActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.MoreVideoActivity;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.activity.SearchActivity;
import com.valvovik.publicwelfare.activity.ShowWebActivity;
import com.valvovik.publicwelfare.activity.SupportEducationActivity;
import com.valvovik.publicwelfare.activity.VideoDetailActivity;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.TravelNoticeBean;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.fragment.EducationActiveFragment;
import com.valvovik.publicwelfare.fragment.HomeDataFragment;
import com.valvovik.publicwelfare.fragment.HomeFragment;
import com.valvovik.publicwelfare.fragment.TravelFragment;
import com.valvovik.publicwelfare.launch.Host;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.CustomJzvd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (J9–J14, J16), search (J17) and the feed video player (J0.5), against the stub server's seed data. */
public class HomeJobsTest extends AppTestBase {
    private MainActivity main;

    /** J9: the tabs are the server's article types, each on its own kind of page; the search box shows the recommended title. */
    @Test
    public void homeTabsFollowTheServerTypes() {
        openHome();
        List<String> types = Arrays.asList("头条", "教育助学", "艺术团", "公益出行", "温暖水象", "强军拥军");
        assertEquals(types, tabNames());
        // the view built again, as when the tab comes back from the back stack: the same tabs, once
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.layout_main);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        Host.settle();
        assertEquals(types, tabNames());
        // id "2" and id "4" have their own pages, the others are article feeds
        assertTrue(fragment("教育助学") instanceof EducationActiveFragment);
        assertTrue(fragment("公益出行") instanceof TravelFragment);
        assertTrue(fragment("头条") instanceof HomeDataFragment && fragment("温暖水象") instanceof HomeDataFragment);
        assertEquals("水象公益2019年度助学报告发布", ((TextView) main.findViewById(R.id.tv_search)).getText().toString());
        assertTrue(host.tap("tv_search") instanceof SearchActivity);
    }

    /** J10: the headline feed's summary card, travel notice and rows; paging to the end, pull to refresh, row and card taps. */
    @Test
    public void headlineFeedPagesRefreshesAndOpensArticles() {
        openHome();
        View page = page("头条");
        ViewGroup rows = page.findViewById(R.id.rv_view);
        List<String> shown = texts(page);
        for (String s : new String[]{"128.6", "52.6", "6名", "第12次出行", "走进云南怒江", "第13次公益出行报名开始啦，目的地：甘肃定西"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(View.GONE, page.findViewById(R.id.banner).getVisibility());
        // header + the first 10 of the 12 articles, the pinned one first and bold
        assertEquals(11, rows.getChildCount());
        TextView pinned = rows.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("  水象公益2019年度助学报告发布", pinned.getText().toString());
        assertEquals(1, ((Spanned) pinned.getText()).getSpans(0, 1, ImageSpan.class).length);

        // pulled up at the end the next page comes; it is short, so no further page is offered
        scroller(page).scrollTo(0, 100000);
        drag(page.findViewById(R.id.refresh_layout), -400);
        assertEquals(13, rows.getChildCount());
        assertFalse(drag(page.findViewById(R.id.refresh_layout), -400).contains("释放立即加载"));

        // a notice with a page opens it; the refresh brings the server's notice, which has none
        String notice = server.baseUrl() + "/WEPublicbenefit/#/travel";
        ((HomeDataAdapter) ((RecyclerView) rows).getAdapter()).setNoticeBean(JsonUtil.fromJson("{content:'报名开始',url:'" + notice + "'}", TravelNoticeBean.class));
        opened(click(rows.getChildAt(0).findViewById(R.id.tv_travel_notice)), ShowWebActivity.class, "url", notice + "?terminalType=1");
        host.current().finish();

        // pulled down at the top it starts again from page 1
        scroller(page).scrollTo(0, 0);
        drag(page.findViewById(R.id.refresh_layout), 600);
        assertEquals(11, rows.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(0).findViewById(R.id.tv_travel_notice).performClick();
        Host.settle();
        assertEquals(null, host.follow());

        opened(click(row(rows, "冬日暖阳：给山区孩子送去过冬棉衣")), ArticleDetailActivity.class, "articleId", "102");
        // the travel block of the card switches to the travel tab
        click(rows.getChildAt(0).findViewById(R.id.rl_travel));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.video_player)).getCurrentItem());
    }

    /** J11: a feed whose type has no articles shows the empty view instead of rows. */
    @Test
    public void feedWithoutArticlesShowsTheEmptyView() {
        openHome();
        HomeDataFragment feed = HomeDataFragment.getInstance(false, "6", "空");
        main.getSupportFragmentManager().beginTransaction().add(R.id.layout_main, feed).commitNow();
        Host.settle();
        assertEquals(0, ((ViewGroup) feed.getView().findViewById(R.id.rv_view)).getChildCount());
        assertTrue(texts(feed.getView()).contains("暂无数据"));
    }

    /** J11, J16: feeds of other ids with their banners and insert; banners open a web page or an article as their data says. */
    @Test
    public void categoryFeedsShowTheirBannersAndInserts() {
        openHome();
        View warm = page("温暖水象");
        assertEquals(Arrays.asList("温暖水象：一封来自受助孩子的信"), titles(warm.findViewById(R.id.rv_view)));
        BGABanner banner = warm.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, warm.findViewById(R.id.iv_insert).getVisibility());
        assertEquals(2, banner.getItemCount());
        opened(click(shownBanner(banner)), ArticleDetailActivity.class, "articleId", "101");
        // swiped on to the next banner
        banner.getViewPager().setCurrentItem(banner.getViewPager().getCurrentItem() + 1, false);
        Activity web = click(shownBanner(banner));
        opened(web, ShowWebActivity.class, "url", server.baseUrl() + "/WEPublicbenefit/#/mine/aboutUs?terminalType=1");
        assertEquals("关于水象公益", web.getIntent().getStringExtra("title"));

        View army = page("强军拥军");
        assertEquals(Arrays.asList("强军拥军：慰问边防官兵"), titles(army.findViewById(R.id.rv_view)));
        assertEquals(1, ((BGABanner) army.findViewById(R.id.banner)).getItemCount());
        Activity backbone = click(army.findViewById(R.id.iv_insert));
        opened(backbone, SupportEducationActivity.class, "typeId", "10");
        assertEquals("中国脊梁", backbone.getIntent().getStringExtra("title"));
    }

    /** J12: the troupe news feed and its rows. */
    @Test
    public void troupeFeedOpensItsArticles() {
        openHome();
        View troupe = page("艺术团");
        ViewGroup rows = troupe.findViewById(R.id.rv_view);
        assertEquals(Arrays.asList("水象艺术团新年音乐会圆满落幕", "艺术团赴敬老院义演"), titles(rows));
        assertEquals(View.GONE, troupe.findViewById(R.id.banner).getVisibility());
        opened(click(row(rows, "艺术团赴敬老院义演")), ArticleDetailActivity.class, "articleId", "111");
    }

    /** J13: the education centre: its project, videos and diary, each opening its screen. */
    @Test
    public void educationCentreOpensProjectVideosAndDiary() {
        openHome();
        View page = page("教育助学");
        assertEquals("大凉山冬季支教", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((BGABanner) page.findViewById(R.id.banner)).getItemCount());
        ViewGroup videos = page.findViewById(R.id.rv_video);
        assertEquals(4, videos.getChildCount());
        assertEquals(Arrays.asList("捐资建校：希望小学新教学楼落成", "支教日记：孩子们的第一堂美术课"), titles(page.findViewById(R.id.rv_education_diary)));

        opened(click(page.findViewById(R.id.rl_news)), AidEducationDetailActivity.class, "teachId", "401");
        assertTrue(click(page.findViewById(R.id.rl_more_video)) instanceof MoreVideoActivity);
        opened(click(videos.getChildAt(0)), VideoDetailActivity.class, "videoId", "201");
        opened(click(row(page.findViewById(R.id.rv_education_diary), "支教日记：孩子们的第一堂美术课")), ArticleDetailActivity.class, "articleId", "110");
    }

    /** J14: the travel centre: its latest trip, love moments and travel diary. */
    @Test
    public void travelCentreOpensTripPhotosAndDiary() {
        openHome();
        View page = page("公益出行");
        assertEquals("第12次出行", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("走进云南怒江", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("怒江的笑脸", ((TextView) page.findViewById(R.id.tv_love1)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_love3).getVisibility());
        assertEquals(Arrays.asList("第12次公益出行日记：走进云南怒江", "第11次公益出行日记：贵州毕节"), titles(page.findViewById(R.id.rv_travel_diary)));

        opened(click(page.findViewById(R.id.rl_news)), PublicTravelDetailActivity.class, "travelId", "301");
        opened(click(page.findViewById(R.id.rl_love)), LoveHeartImageActivity.class, "type", 1);
        assertTrue(click(page.findViewById(R.id.rl_love1)).getClass().getName().startsWith("com.valvovik.publicwelfare.image"));
        opened(click(row(page.findViewById(R.id.rv_travel_diary), "第11次公益出行日记：贵州毕节")), ArticleDetailActivity.class, "articleId", "112");
    }

    /** J0.5: a feed video asks before playing on mobile data, counts one play on the server when it plays, and shares its article. */
    @Test
    public void feedVideoPlaysCountsAndShares() {
        openHome();
        ViewGroup rows = page("艺术团").findViewById(R.id.rv_view);
        CustomJzvd player = row(rows, "水象艺术团新年音乐会圆满落幕").findViewById(R.id.video_player);
        int before = Integer.parseInt(video("201").getTimes());

        // the platform's part: a decoder that prepares any source and renders its first frame 1 ms in
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(135000, 0);
            info.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        // on mobile data the player asks first
        click(player.startButton);
        assertEquals(Arrays.asList("当前正在使用数据流量", "流量播放 12.5MB"), texts(player.findViewById(R.id.net_layout)));
        click(player.findViewById(R.id.net_btn));
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        // the platform's part: the compositor hands the player's texture view its surface
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1280, 720);
        for (int i = 0; i < 3 && player.currentState != Jzvd.CURRENT_STATE_PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Host.settle();
        }
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
        assertEquals(before + 1, Integer.parseInt(video("201").getTimes()));
        Jzvd.releaseAllVideos();

        // a person who granted the share permissions, with an app that takes a share
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.chat";
        for (String type : new String[]{"image/png", "text/plain"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), sharer);
        }
        click(player.shareImageBtn);
        assertEquals(1, host.sentOut.size());
        Intent send = host.sentOut.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("水象艺术团新年音乐会圆满落幕\n艺术团的孩子们用歌声和舞蹈迎接新年。\n" + UrlService.ShareArticleDetailUrl + "105",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J17: hot words and recommendations, then each kind of result opens its screen. */
    @Test
    public void searchOpensEachKindOfResult() {
        openHome();
        SearchActivity search = (SearchActivity) host.tap("tv_search");
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("水象公益2019年度助学报告发布", box.getHint().toString());
        assertEquals(Arrays.asList("温暖水象：一封来自受助孩子的信", "中国脊梁：记乡村教师张老师", "捐资建校：希望小学新教学楼落成"),
                texts(search.findViewById(R.id.rv_recommend)));
        List<String> hot = texts(search.findViewById(R.id.rv_hot));
        assertTrue(hot.get(0).startsWith("1. ") && hot.get(1).startsWith("阅读量  "));
        opened(click(((ViewGroup) search.findViewById(R.id.rv_recommend)).getChildAt(0)), ArticleDetailActivity.class, "articleId", "106");

        // projects, trips and articles
        search(search, "大凉山");
        ViewGroup want = search.findViewById(R.id.rv_result);
        assertEquals(Arrays.asList("四川大凉山之行", "第10次出行", "大凉山冬季支教"), texts(want));
        opened(click(want.getChildAt(0)), PublicTravelDetailActivity.class, "travelId", "303");
        opened(click(want.getChildAt(1)), AidEducationDetailActivity.class, "teachId", "401");
        opened(click(row(search.findViewById(R.id.rv_article), "冬日暖阳：给山区孩子送去过冬棉衣")), ArticleDetailActivity.class, "articleId", "102");
        // people: an officer and a sponsored child
        search(search, "王建国");
        assertEquals(View.GONE, search.findViewById(R.id.ll_article).getVisibility());
        Activity officer = click(((ViewGroup) search.findViewById(R.id.rv_result)).getChildAt(0));
        assertEquals("王建国", ((WelfareOfficerEntity) officer.getIntent().getSerializableExtra("officer")).getName());
        search(search, "阿依");
        opened(click(((ViewGroup) search.findViewById(R.id.rv_result)).getChildAt(0)), HelpKidsInfoActivity.class, "recipientId", 501);
        // a troupe goes back to the troupe tab
        search(search, "红星");
        Activity back = click(((ViewGroup) search.findViewById(R.id.rv_result)).getChildAt(0));
        assertTrue(back == main && search.isFinishing());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_troupe)).isChecked());
    }

    /** J17: an empty keyword searches the hint, a keyword without results says so, and clearing returns to the recommendations. */
    @Test
    public void searchEmptyKeywordAndNoResultStates() {
        openHome();
        SearchActivity search = (SearchActivity) host.tap("tv_search");
        search(search, "");
        assertTrue(texts(search.findViewById(R.id.rv_article)).contains("水象公益2019年度助学报告发布"));
        search(search, "没有这个词");
        assertEquals(View.GONE, search.findViewById(R.id.sv_result).getVisibility());
        assertTrue(Host.texts(search).contains("抱歉，未找到相关结果"));
        host.tap("iv_x");
        assertEquals(View.VISIBLE, search.findViewById(R.id.sv_recommend).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.fl_search).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private void openHome() {
        main = host.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private List<String> tabNames() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.textview)).getText().toString());
        }
        return names;
    }

    private Fragment fragment(String typeName) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (typeName.equals(page.getArguments().getString("typeName"))) {
                        return page;
                    }
                }
            }
        }
        throw new AssertionError("no page " + typeName);
    }

    /** Taps the tab with this name and answers with its page. */
    private View page(String typeName) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (typeName.equals(((TextView) custom.findViewById(R.id.textview)).getText().toString())) {
                click((View) custom.getParent());
                assertEquals(i, ((ViewPager) main.findViewById(R.id.video_player)).getCurrentItem());
            }
        }
        return fragment(typeName).getView();
    }

    /** A person's tap, more than a second after the last; answers with the screen it opened, if any. */
    private Activity click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        Host.settle();
        return host.follow();
    }

    private void search(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    /** The screen is of this type and got this extra. */
    private static void opened(Activity screen, Class<?> type, String key, Object value) {
        assertTrue(String.valueOf(screen), type.isInstance(screen));
        assertEquals(value, screen.getIntent().getExtras().get(key));
    }

    /** The image of the banner page in view. */
    private static View shownBanner(BGABanner banner) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.image_view);
            }
        }
        throw new AssertionError("no banner in view");
    }

    private static NestedScrollView scroller(View page) {
        return (NestedScrollView) page.findViewById(R.id.rv_view).getParent().getParent();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().trim());
        }
        return out;
    }


    /** The video as the server now holds it, through the app's own request. */
    private static VideoBean video(String id) {
        final VideoBean[] got = new VideoBean[1];
        HttpUtil.getDefault(UrlService.class).videoDetail(id).compose(Api.<VideoBean>handlerResult())
                .subscribe(new RequestCallBack<VideoBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(VideoBean data) {
                        got[0] = data;
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        Host.settle();
        return got[0];
    }
}
