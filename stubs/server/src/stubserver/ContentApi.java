/*
 * Stand-in for the app's server: the content side (articles, banners, projects, trips, videos,
 * children, officers, troupes, materials, settings), its web pages, images and files.
 */
package stubserver;

import static stubserver.Store.array;
import static stubserver.Store.contains;
import static stubserver.Store.d;
import static stubserver.Store.find;
import static stubserver.Store.i;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.s;
import static stubserver.Store.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

/**
 * Serves the content routes of the stub server. register ties each path to a handler that reads
 * the shared Store, keeps only the fields the app reads (through pick and the views methods) and
 * returns JSON, or raw bytes for pages, images and files. A missing record gives an ApiError with
 * code "404" and a Chinese message. Handlers call one another: search, detail views and the web
 * pages reuse articleView, recipientView, officerView and recipientMap, so a change to one view
 * changes every route built on it.
 */
final class ContentApi {

    static final String V1 = "/welfareapp/v1";
    /**
     * The one Store all handlers share. Some routes change records in place (readCount, times), so
     * what a later request sees depends on earlier ones.
     */
    private final Store st;

    ContentApi(Store store) {
        this.st = store;
    }

    /**
     * Call once with the server before it takes requests. Most routes sit under V1, the two
     * material routes under "/welfareapp/v2", and pages, images, uploads and files are matched by
     * path prefix through rawPrefix. Paging routes default to pageNo 1 and pageSize 10 when the
     * app sends no value.
     */
    void register(StubServer s) {
        s.api(V1 + "/welfareapp/user/1/appVersionQuery.do", r -> st.record("version"));
        s.api(V1 + "/app/config/a2/getSysConfigList.do", r -> array(st.table("sysConfig")));

        // articles
        s.api(V1 + "/app/article/a1/findArticleType.do", r -> array(st.table("articleTypes")));
        s.api(V1 + "/app/article/a2/findArticleList.do", this::findArticleList);
        s.api(V1 + "/app/article/a5/findArticleHeadline.do", this::findArticleHeadline);
        // Troupe dynamics are the articles of type "3", listed in the same pinned-then-newest
        // order as the article list.
        s.api(V1 + "/app/organization/o4/getArtTroupDynamic.do",
                r -> articleViews(page(articlesOfType("3"), r.num("pageNo", 1), r.num("pageSize", 10)), r.user));
        s.api(V1 + "/app/articleSearch/a3/findArticleInfoForIos.do", this::findArticleInfo);
        s.api(V1 + "/app/article/c1/findDefaultRecommendInfo.do", r -> recommend());
        s.api(V1 + "/app/article/c2/findKeywordSearchList.do", this::search);
        s.api(V1 + "/app/travel/a5/travelNotice.do", r -> travelNotice());

        // banners
        s.api(V1 + "/app/banner/a2/querybannerList.do", r -> banners(r.get("type"), null));
        s.api(V1 + "/app/banner/a3/queryDifferentBannerList.do", r -> banners(r.get("bannerType"), r.get("typeId")));

        // teaching, trips, videos, photos
        s.api(V1 + "/app/Teach/a4/teachCenter.do", this::teachCenter);
        // The message passed to r.need names the missing parameter; the last argument is the
        // message for an unknown id.
        s.api(V1 + "/app/Teach/a3/teachDetail.do", r -> detail("teaches", "id", r.need("teachId", "项目编号"), "支教项目不存在"));
        // Lists are copied and sorted by their start time through sorted before a page is taken,
        // so the stored table keeps its order.
        s.api(V1 + "/app/Teach/a1/teachList.do",
                r -> array(views(page(sorted("teaches", "teachStartTime"), r.num("pageNo", 1), r.num("pageSize", 10)), "teaches")));
        s.api(V1 + "/app/travel/a4/travelCenter.do", this::travelCenter);
        s.api(V1 + "/app/travel/a3/travelDetail.do", r -> detail("travels", "id", r.need("travelId", "出行编号"), "出行不存在"));
        s.api(V1 + "/app/travel/a1/travelList.do",
                r -> array(views(page(sorted("travels", "travelStartTime"), r.num("pageNo", 1), r.num("pageSize", 10)), "travels")));
        s.api(V1 + "/app/video/a2/videoList.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : page(sorted("videos", "releaseTime"), r.num("pageNo", 1), r.num("pageSize", 10))) {
                out.add(videoView(v));
            }
            return array(out);
        });
        s.api(V1 + "/app/video/a3/videoDetail.do", r -> {
            JsonObject v = find(st.table("videos"), "videoId", r.need("videoId", "视频编号"));
            if (v == null) {
                throw new ApiError("404", "视频不存在");
            }
            return videoView(v);
        });
        s.api(V1 + "/app/article/b1/increaseVideoTimes.do", r -> {
            JsonObject v = find(st.table("videos"), "videoId", r.need("videoId", "视频编号"));
            if (v == null) {
                throw new ApiError("404", "视频不存在");
            }
            // times is stored as a string: i reads it as a number and the result is written back
            // as text, so "41" becomes "42", and the new count is also the response.
            v.addProperty("times", String.valueOf(i(v, "times") + 1));
            return s(v, "times");
        });
        s.api(V1 + "/app/photo/p1/getHeartPhotoDtoList.do", this::heartPhotos);

        // children
        s.api(V1 + "/app/recipient/a1/recipientList.do", this::recipientList);
        s.api(V1 + "/app/recipient/a5/recipientDetailInfo.do", this::recipientDetail);
        s.api(V1 + "/app/recipient/a3/recipientMap.do", r -> recipientMap());
        s.api(V1 + "/welfareapp/user/a2/queryWalkProvinceCity.do", r -> walkProvinces());
        s.api(V1 + "/welfareapp/user/a1/provinceCityQuery.do", r -> array(st.table("provinces")));

        // officers, troupes
        s.api(V1 + "/app/organization/o2/getWelfareInfo.do", r -> welfareInfo());
        s.api(V1 + "/manage/welfareOfficer/b1/queryOfficerList.do", r -> officerPage(r, false));
        s.api(V1 + "/manage/welfareOfficer/b5/queryExternalOfficerList.do", r -> officerPage(r, true));
        s.api(V1 + "/manage/welfareOfficer/b2/queryOfficerDetail.do", this::officerDetail);
        s.api(V1 + "/manage/welfareOfficer/b3/queryVolunteerList.do", this::volunteers);
        s.api(V1 + "/app/organization/o1/getOrganizationDetail.do", r -> organizationView(organization(r.get("organizationId"))));
        s.api(V1 + "/app/organization/o5/getOrganizationEventList.do", this::organizationEvents);
        s.api(V1 + "/app/organization/o6/getOrganizationDetail.do", r -> {
            JsonObject o = organization(r.get("organizationId"));
            return o.has("introduce") ? o.get("introduce") : new JsonArray();
        });

        // materials
        s.api("/welfareapp/v2/app/material/a1/queryAllDonatedMaterials.do", this::materials);
        s.api("/welfareapp/v2/app/material/a1/totalMaterials.do", r -> materialTotals());

        // pages, images, files
        s.rawPrefix("/WEPublicbenefit/", this::webPage);
        // "/images/" is 8 characters long, so "/images/a.png" passes "a.png" to Images.solid.
        s.rawPrefix("/images/", r -> new Raw(200, "image/png", Images.solid(r.path.substring(8))));
        s.rawPrefix("/upload/", r -> {
            // "/upload/" is also 8 characters long; the rest of the path is the key into
            // st.uploads.
            byte[] b = st.uploads.get(r.path.substring(8));
            if (b == null) {
                return new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            // The content type comes from the suffix alone: ".png" gives image/png and any other
            // name image/jpeg.
            return new Raw(200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        // "/files/" is 7 characters long. Every file answers with one line of text naming it; only
        // the content type changes with the ".apk" suffix.
        s.rawPrefix("/files/", r -> new Raw(200, r.path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream",
                ("stand-in file " + r.path.substring(7) + " from the stub server\n").getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- articles

    List<JsonObject> articlesOfType(String typeId) {
        // A null typeId keeps every article; callers turn an empty parameter into null with
        // emptyToNull.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table("articles")) {
            if (typeId == null || typeId.equals(s(a, "articleTypeId"))) {
                out.add(a);
            }
        }
        // pinned first, then newest
        out.sort((x, y) -> {
            // y is compared against x, so isTop 1 comes before 0. Among equal isTop values,
            // releaseTime is compared as text, largest first; String.valueOf turns a missing time
            // into the text "null" rather than failing.
            int top = Integer.compare(i(y, "isTop"), i(x, "isTop"));
            return top != 0 ? top : String.valueOf(s(y, "releaseTime")).compareTo(String.valueOf(s(x, "releaseTime")));
        });
        return out;
    }

    int articleThumbs(JsonObject a) {
        // Likes are counted under the key "a:" plus the article id; the stored thumbNum goes to
        // thumbCount alongside it.
        return st.thumbCount("a:" + s(a, "acticleId"), i(a, "thumbNum"));
    }

    JsonObject articleView(JsonObject a, JsonObject user, boolean full) {
        // The key names ("acticleId" and the others) are kept as the stored records and the app
        // spell them.
        JsonObject v = pick(a, "acticleId", "acticleTitle", "acticleCreateTime", "deLabelContent", "releaseTime",
                "readCount", "isTop", "summary", "photo", "rowContentDtoList");
        v.addProperty("thumbNum", String.valueOf(articleThumbs(a)));
        // A like is stored as "userId|a:articleId" in st.likes. An anonymous request (null user)
        // always gets isThumb 0.
        v.addProperty("isThumb", user != null && st.likes.contains(s(user, "id") + "|a:" + s(a, "acticleId")) ? 1 : 0);
        // An article only carries a "video" entry when its videoId matches a stored video.
        JsonObject video = find(st.table("videos"), "videoId", s(a, "videoId"));
        if (video != null) {
            v.add("video", videoView(video));
        }
        // Only the detail route asks for full. It turns the article's organization, recipient and
        // officer id lists into small views, and an id with no record is left out instead of
        // failing.
        if (full) {
            List<JsonObject> orgs = new ArrayList<>();
            for (String id : strings(a, "organizationIds")) {
                JsonObject o = find(st.table("organizations"), "organizationId", id);
                if (o != null) {
                    orgs.add(pick(o, "name", "fullName", "organizationId"));
                }
            }
            v.add("organizationList", array(orgs));
            List<JsonObject> kids = new ArrayList<>();
            for (String id : strings(a, "recipientIds")) {
                JsonObject k = find(st.table("recipients"), "recipinetId", id);
                if (k != null) {
                    kids.add(recipientView(k, false));
                }
            }
            v.add("recipientList", array(kids));
            List<JsonObject> people = new ArrayList<>();
            for (String id : strings(a, "officerIds")) {
                JsonObject o = find(st.table("officers"), "id", id);
                if (o != null) {
                    // Each officer is wrapped in its own object under "welfareOfficer", the shape
                    // the app reads for this list.
                    JsonObject w = new JsonObject();
                    w.add("welfareOfficer", officerView(o));
                    people.add(w);
                }
            }
            v.add("welfareOfficerList", array(people));
        }
        return v;
    }

    JsonArray articleViews(List<JsonObject> list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            // The short view (full false) leaves out the organization, recipient and officer
            // lists.
            out.add(articleView(a, user, false));
        }
        return array(out);
    }

    private Object findArticleList(Req r) {
        JsonObject o = new JsonObject();
        // An empty articleTypeId counts as "all types" through emptyToNull.
        o.add("articleList", articleViews(page(articlesOfType(emptyToNull(r.get("articleTypeId"))),
                r.num("pageNo", 1), r.num("pageSize", 10)), r.user));
        return o;
    }

    private Object findArticleHeadline(Req r) {
        // The home headline puts together the summary figures, the number of children, the first
        // teaching project and trip after sorting, a page of all articles, and the first five
        // articles of type "2".
        JsonObject sum = st.record("summary");
        JsonObject o = pick(sum, "armyMoney", "materialMoney", "materialWeight");
        // recipienNum is sent as a number here but as a string by welfareInfo.
        o.addProperty("recipienNum", st.table("recipients").size());
        List<JsonObject> teaches = sorted("teaches", "teachStartTime");
        if (!teaches.isEmpty()) {
            // views keeps the sorted order, so get(0) is the first entry after Store.newestFirst;
            // the isEmpty check comes first because get(0) would throw on an empty table.
            o.add("tbTeachShowDto", views(teaches, "teaches").get(0));
        }
        List<JsonObject> travels = sorted("travels", "travelStartTime");
        if (!travels.isEmpty()) {
            o.add("tbTravelShowDto", views(travels, "travels").get(0));
        }
        JsonObject list = new JsonObject();
        list.add("articleList", articleViews(page(articlesOfType(null), r.num("pageNo", 1), r.num("pageSize", 10)), r.user));
        o.add("tbArticleListOutDto", list);
        o.add("teachTbArticleList", articleViews(page(articlesOfType("2"), 1, 5), r.user));
        return o;
    }

    private Object findArticleInfo(Req r) throws ApiError {
        String id = r.need("articleId", "文章编号");
        JsonObject a = find(st.table("articles"), "acticleId", id);
        if (a == null) {
            throw new ApiError("404", "文章不存在或已被删除");
        }
        // Every detail read raises the stored readCount, kept as a string, and so moves the
        // article up the hot list built by recommend.
        a.addProperty("readCount", String.valueOf(i(a, "readCount") + 1));
        if (r.user != null) {
            // Only a signed-in request records the article in the user's reading history.
            Store.pushFront(st.history, s(r.user, "id"), id);
        }
        // The count is raised before the view is built, so the response already holds the new
        // readCount.
        return articleView(a, r.user, true);
    }

    private Object recommend() {
        // The "recommend" record names a default article and a list of recommended ids. The output
        // marks items with recommendType "1" (default, sort "0"), "2" (recommended) and "3" (hot).
        JsonObject rec = st.record("recommend");
        JsonObject o = new JsonObject();
        JsonObject def = find(st.table("articles"), "acticleId", s(rec, "defaultArticleId"));
        if (def != null) {
            o.add("articleRecommendInfoDto", recommendItem(def, "1", 0));
        }
        List<JsonObject> list = new ArrayList<>();
        int n = 0;
        for (String id : strings(rec, "recommendArticleIds")) {
            JsonObject a = find(st.table("articles"), "acticleId", id);
            if (a != null) {
                // n rises only for ids that are found, so a missing id does not leave a gap: the
                // found ids are numbered "1", "2", … in the record's order.
                list.add(recommendItem(a, "2", ++n));
            }
        }
        o.add("recommendList", array(list));
        // hot list: most read first
        List<JsonObject> hot = new ArrayList<>(st.table("articles"));
        // List.sort is stable, so articles with the same readCount keep their table order. Sorting
        // a copy leaves the stored table as it was.
        hot.sort((x, y) -> Integer.compare(i(y, "readCount"), i(x, "readCount")));
        List<JsonObject> hotList = new ArrayList<>();
        n = 0;
        // The hot list is the ten most read articles, numbered from 1 again because n is reset
        // just above.
        for (JsonObject a : page(hot, 1, 10)) {
            hotList.add(recommendItem(a, "3", ++n));
        }
        o.add("hotRecommendList", array(hotList));
        return o;
    }

    private static JsonObject recommendItem(JsonObject a, String type, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("articleId", s(a, "acticleId"));
        o.addProperty("articleTitle", s(a, "acticleTitle"));
        // articleSearchCount is the article's read count, sent as a number.
        o.addProperty("articleSearchCount", i(a, "readCount"));
        o.addProperty("recommendType", type);
        o.addProperty("sort", String.valueOf(sort));
        return o;
    }

    private Object search(Req r) throws ApiError {
        // The keyword is required, and every kind of record is searched with the same keyword.
        // Articles are scanned in pinned-then-newest order, the other tables in stored order.
        String kw = r.need("KeyWord", "搜索关键词");
        JsonObject o = new JsonObject();
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject a : articlesOfType(null)) {
            if (contains(s(a, "acticleTitle"), kw) || contains(s(a, "summary"), kw) || contains(s(a, "deLabelContent"), kw)) {
                articles.add(articleView(a, r.user, false));
            }
        }
        o.add("articleList", array(articles));
        List<JsonObject> officers = new ArrayList<>();
        for (JsonObject a : st.table("officers")) {
            if (contains(s(a, "name"), kw) || contains(s(a, "duty"), kw) || contains(s(a, "workPlace"), kw)) {
                officers.add(officerView(a));
            }
        }
        o.add("officerList", array(officers));
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject a : st.table("organizations")) {
            if (contains(s(a, "name"), kw) || contains(s(a, "fullName"), kw)) {
                orgs.add(organizationView(a));
            }
        }
        o.add("organizationList", array(orgs));
        List<JsonObject> kids = new ArrayList<>();
        for (JsonObject a : st.table("recipients")) {
            if (contains(s(a, "name"), kw) || contains(s(a, "title"), kw)) {
                kids.add(recipientView(a, true));
            }
        }
        o.add("recipientList", array(kids));
        o.add("teachList", array(views(matching("teaches", kw), "teaches")));
        o.add("travelList", array(views(matching("travels", kw), "travels")));
        return o;
    }

    private List<JsonObject> matching(String table, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table(table)) {
            // Teaching projects and trips match on title, introduction or description; the caller
            // turns the matches into views.
            if (contains(s(a, "title"), kw) || contains(s(a, "introduction"), kw) || contains(s(a, "description"), kw)) {
                out.add(a);
            }
        }
        return out;
    }

    private Object travelNotice() {
        List<JsonObject> list = sorted("travelNotices", "releaseTime");
        // Only the first notice after sorting by releaseTime is sent; with no notices the app gets
        // an empty object rather than an error.
        return list.isEmpty() ? new JsonObject() : pick(list.get(0), "content", "url");
    }

    /**
     * A null bannerType or typeId puts no limit on that field. For example, querybannerList passes
     * typeId null, so every banner of the asked type is listed whatever its typeId.
     */
    private Object banners(String bannerType, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.table("banners")) {
            if (bannerType != null && !bannerType.equals(s(b, "bannerType"))) {
                continue;
            }
            if (typeId != null && !typeId.equals(s(b, "typeId"))) {
                continue;
            }
            JsonObject v = pick(b, "showType", "imgUrl", "jumpType", "url", "name", "businessId");
            JsonObject video = find(st.table("videos"), "videoId", s(b, "videoId"));
            if (video != null) {
                v.add("video", videoView(video));
            }
            out.add(v);
        }
        return array(out);
    }

    // ---------------------------------------------------------------- teaching, trips, videos

    static final String[] TEACH_FIELDS = {"id", "articleId", "title", "teachStartTime", "teachEndTime", "detailPlace",
            "introduction", "logo", "description"};
    static final String[] TRAVEL_FIELDS = {"id", "articleId", "travelArticleId", "title", "travelCount", "travelStartTime",
            "travelEndTime", "detailPlace", "introduction", "logo", "description"};

    /** Teaching projects or trips as the app reads them (without the server's own fields). */
    static List<JsonObject> views(List<JsonObject> list, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(pick(o, "teaches".equals(table) ? TEACH_FIELDS : TRAVEL_FIELDS));
        }
        return out;
    }

    List<JsonObject> sorted(String table, String dateKey) {
        // The table is copied first so that sorting does not reorder the list held by the Store.
        List<JsonObject> list = new ArrayList<>(st.table(table));
        Store.newestFirst(list, dateKey);
        return list;
    }

    private Object detail(String table, String key, String id, String missing) throws ApiError {
        JsonObject o = find(st.table(table), key, id);
        if (o == null) {
            throw new ApiError("404", missing);
        }
        // The record goes through views so that a detail carries the same fields as an entry in
        // the lists.
        return views(Collections.singletonList(o), table).get(0);
    }

    JsonObject videoView(JsonObject v) {
        return pick(v, "videoId", "attachId", "attachName", "describe", "url", "frameUrl", "times", "duration",
                "width", "height", "size");
    }

    /**
     * The teaching centre page: the number of projects, sent as a string, the first project's
     * title, introduction and id after sorting, the first four videos, three type "2" photo sets,
     * up to ten projects, and ten type "2" articles under the key "articel".
     */
    private Object teachCenter(Req r) {
        List<JsonObject> teaches = sorted("teaches", "teachStartTime");
        JsonObject o = new JsonObject();
        o.addProperty("teachConunt", String.valueOf(teaches.size()));
        if (!teaches.isEmpty()) {
            JsonObject t = teaches.get(0);
            o.addProperty("teachTitle", s(t, "title"));
            o.addProperty("introduction", s(t, "introduction"));
            o.addProperty("teachId", s(t, "id"));
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : page(sorted("videos", "releaseTime"), 1, 4)) {
            videos.add(videoView(v));
        }
        o.add("videoList", array(videos));
        o.add("photoList", array(photoViews(photosOfType("2"), 1, 3)));
        o.add("teachList", array(views(page(teaches, 1, 10), "teaches")));
        JsonObject list = new JsonObject();
        list.add("articleList", articleViews(page(articlesOfType("2"), 1, 10), r.user));
        o.add("articel", list);
        return o;
    }

    private Object travelCenter(Req r) {
        List<JsonObject> travels = sorted("travels", "travelStartTime");
        JsonObject o = new JsonObject();
        if (!travels.isEmpty()) {
            JsonObject t = travels.get(0);
            // travelConunt is the first trip's own travelCount field, not the number of trips,
            // unlike teachConunt above.
            o.addProperty("travelConunt", i(t, "travelCount"));
            o.addProperty("travelTitle", s(t, "title"));
            o.addProperty("travelId", s(t, "id"));
        }
        // Trip pages show photo sets of type "1" and articles of type "4"; the teaching page uses
        // type "2" for both.
        o.add("photoList", array(photoViews(photosOfType("1"), 1, 3)));
        o.add("travelList", array(views(page(travels, 1, 10), "travels")));
        JsonObject list = new JsonObject();
        list.add("articleList", articleViews(page(articlesOfType("4"), 1, 10), r.user));
        o.add("articel", list);
        return o;
    }

    private List<JsonObject> photosOfType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sorted("heartPhotos", "releaseTime")) {
            // A null or empty type keeps every photo set, so heartPhotos lists all types when the
            // app sends no type.
            if (type == null || type.isEmpty() || type.equals(s(p, "type"))) {
                out.add(p);
            }
        }
        return out;
    }

    private List<JsonObject> photoViews(List<JsonObject> list, int pageNo, int pageSize) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(list, pageNo, pageSize)) {
            JsonObject v = pick(p, "photoName", "provinceName", "cityName", "photoList");
            // A set with no photoList counts as empty: photoNum is then "0" and the two
            // first-photo fields are left out.
            JsonArray photos = p.has("photoList") ? p.getAsJsonArray("photoList") : new JsonArray();
            v.addProperty("photoNum", String.valueOf(photos.size()));
            if (photos.size() > 0) {
                JsonObject first = photos.get(0).getAsJsonObject();
                // The first photo's "protoUrl" and "photoCurtail" fields become the set's cover
                // links.
                v.addProperty("firstPhotoUrl", s(first, "protoUrl"));
                v.addProperty("firstCurtailUrl", s(first, "photoCurtail"));
            }
            out.add(v);
        }
        return out;
    }

    private Object heartPhotos(Req r) {
        return array(photoViews(photosOfType(r.get("type")), r.num("pageNo", 1), r.num("pageSize", 10)));
    }

    // ---------------------------------------------------------------- children

    JsonObject recipientView(JsonObject k, boolean withArticles) {
        // A child is linked to an article by the article's recipientIds list; the child record
        // itself holds no article ids.
        JsonObject v = pick(k, "recipinetId", "name", "sex", "nation", "correctAge", "provinceName", "cityName",
                "economyStatus", "ageStatus", "fundStatus", "supportTime", "supportMonth", "title", "releaseTime");
        // With withArticles, every article naming this child is listed in pinned-then-newest
        // order, with its video entry removed.
        if (withArticles) {
            List<JsonObject> arts = new ArrayList<>();
            for (JsonObject a : articlesOfType(null)) {
                if (strings(a, "recipientIds").contains(s(k, "recipinetId"))) {
                    JsonObject av = articleView(a, null, false);
                    av.remove("video");
                    arts.add(av);
                }
            }
            v.add("articleList", array(arts));
        }
        return v;
    }

    private Object recipientList(Req r) {
        // Each filter is ignored when its parameter is missing or empty.
        String status = emptyToNull(r.get("fundStatus"));
        String year = emptyToNull(r.get("year"));
        String province = emptyToNull(r.get("province"));
        List<JsonObject> match = new ArrayList<>();
        double money = 0;
        for (JsonObject k : sorted("recipients", "releaseTime")) {
            if (status != null && !status.equals(s(k, "fundStatus"))) {
                continue;
            }
            // year is matched as the start of supportTime, so "20" would match any time whose text
            // starts with "20".
            if (year != null && !String.valueOf(s(k, "supportTime")).startsWith(year)) {
                continue;
            }
            // province is matched against the child's provinceId, not the province name.
            if (province != null && !province.equals(s(k, "provinceId"))) {
                continue;
            }
            match.add(k);
            // The sum covers every matching child, not only the page sent, so it stays the same
            // from page to page.
            money += d(k, "money");
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", match.size());
        // The cast drops the fraction: money 1500.7 plus 2000 gives "3500元".
        o.addProperty("studentTotalMoney", ((long) money) + "元");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : page(match, r.num("pageNo", 1), r.num("pageSize", 10))) {
            rows.add(recipientView(k, false));
        }
        o.add("recipientOutInfoDtoList", array(rows));
        return o;
    }

    private Object recipientDetail(Req r) throws ApiError {
        JsonObject k = find(st.table("recipients"), "recipinetId", r.need("recipientId", "儿童编号"));
        if (k == null) {
            throw new ApiError("404", "受助儿童不存在");
        }
        // recipientView with articles supplies the articleList that the feed below is built from.
        JsonObject v = recipientView(k, true);
        // These three fields are copied only when the record has them, so the response has no null
        // entries for them.
        for (String extra : new String[] {"school", "describe", "imgList"}) {
            if (k.has(extra)) {
                v.add(extra, k.get(extra));
            }
        }
        // growth feed: the child's articles (type 1) and dynamics (type 2), newest first
        List<JsonObject> feed = new ArrayList<>();
        for (JsonElement a : v.getAsJsonArray("articleList")) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.add("tbArticleOutDto", a);
            item.addProperty("releaseTime", s(a.getAsJsonObject(), "releaseTime"));
            feed.add(item);
        }
        if (k.has("dynamics")) {
            for (JsonElement e : k.getAsJsonArray("dynamics")) {
                // The dynamic is deep-copied so that removing videoId and adding the video view
                // leave the stored record unchanged.
                JsonObject dyn = e.getAsJsonObject().deepCopy();
                JsonObject video = find(st.table("videos"), "videoId", s(dyn, "videoId"));
                dyn.remove("videoId");
                if (video != null) {
                    dyn.add("video", videoView(video));
                }
                JsonObject item = new JsonObject();
                item.addProperty("type", 2);
                item.add("tbRecipientDynamicDto", dyn);
                item.addProperty("releaseTime", s(dyn, "releaseTime"));
                feed.add(item);
            }
        }
        // releaseTime is copied onto each feed item only so both kinds can be sorted together; it
        // is removed again once the order is set.
        Store.newestFirst(feed, "releaseTime");
        for (JsonObject f : feed) {
            f.remove("releaseTime");
        }
        v.add("dynamicList", array(feed));
        return v;
    }

    private Object recipientMap() {
        // LinkedHashMap and LinkedHashSet keep the order in which provinces and cities are first
        // seen in the table.
        Map<String, Integer> byProvince = new LinkedHashMap<>();
        Set<String> cities = new LinkedHashSet<>();
        for (JsonObject k : st.table("recipients")) {
            byProvince.merge(s(k, "provinceName"), 1, Integer::sum);
            // A city is keyed with its province, so two cities of the same name in different
            // provinces count twice.
            cities.add(s(k, "provinceName") + "/" + s(k, "cityName"));
        }
        Set<String> provinces = new LinkedHashSet<>(byProvince.keySet());
        // provinceNum also counts provinces reached only by trips. For example, two children in
        // province A, one in B and a trip to C give studentNum 3, three rows in recipientTotalList
        // and provinceNum 3.
        for (JsonObject t : st.table("travels")) {
            if (s(t, "provinceName") != null) {
                provinces.add(s(t, "provinceName"));
            }
        }
        JsonObject o = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byProvince.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("provinceName", e.getKey());
            row.addProperty("studentNum", String.valueOf(e.getValue()));
            rows.add(row);
        }
        o.add("recipientTotalList", array(rows));
        o.addProperty("travelNum", st.table("travels").size());
        o.addProperty("provinceNum", provinces.size());
        o.addProperty("cityNum", cities.size());
        o.addProperty("studentNum", st.table("recipients").size());
        return o;
    }

    /** The provinces where children are helped (the footprint of the walks). */
    private Object walkProvinces() {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject k : st.table("recipients")) {
            // Set.add is true only the first time a provinceId is seen, so each province appears
            // once, named as its first child names it.
            if (seen.add(s(k, "provinceId"))) {
                JsonObject c = new JsonObject();
                c.addProperty("provinceId", s(k, "provinceId"));
                c.addProperty("provinceName", s(k, "provinceName"));
                out.add(c);
            }
        }
        return array(out);
    }

    // ---------------------------------------------------------------- officers, troupes

    JsonObject officerView(JsonObject o) {
        return pick(o, "id", "name", "url", "duty", "workPlace", "content");
    }

    private List<JsonObject> officers(boolean external) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.table("officers")) {
            // A record without an "external" field counts as an internal officer.
            boolean ext = o.has("external") && o.get("external").getAsBoolean();
            if (ext == external) {
                out.add(officerView(o));
            }
        }
        return out;
    }

    private Object welfareInfo() {
        JsonObject sum = st.record("summary");
        // Fields missing from the summary record are simply absent from the response; recipienNum
        // is always the live count of children.
        JsonObject o = pick(sum, "fund", "fundDetail", "materialMoney", "materialWeight", "isShowExternalOfficer");
        o.addProperty("recipienNum", String.valueOf(st.table("recipients").size()));
        o.add("officerList", array(officers(false)));
        o.add("externalOfficerList", array(officers(true)));
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject g : st.table("organizations")) {
            orgs.add(pick(g, "contact", "fullName", "joinTime", "logo", "name", "organizationDetail", "organizationId", "slogon"));
        }
        o.add("tbOrganizationDtoList", array(orgs));
        return o;
    }

    private Object officerPage(Req r, boolean external) {
        List<JsonObject> all = officers(external);
        JsonObject o = new JsonObject();
        // officerNumber counts every officer of the asked kind; list holds only the asked page.
        o.addProperty("officerNumber", all.size());
        o.add("list", array(page(all, r.num("pageNo", 1), r.num("pageSize", 10))));
        return o;
    }

    private Object officerDetail(Req r) throws ApiError {
        // The officer's articles are those whose officerIds contain the officer's id, listed in
        // pinned-then-newest order.
        JsonObject off = find(st.table("officers"), "id", r.need("id", "编号"));
        if (off == null) {
            throw new ApiError("404", "公益官不存在");
        }
        JsonObject o = new JsonObject();
        o.add("welfareOfficer", officerView(off));
        List<JsonObject> arts = new ArrayList<>();
        for (JsonObject a : articlesOfType(null)) {
            if (strings(a, "officerIds").contains(s(off, "id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", s(a, "acticleId"));
                v.addProperty("title", s(a, "acticleTitle"));
                v.addProperty("content", s(a, "deLabelContent"));
                v.addProperty("releaseTime", s(a, "releaseTime"));
                v.addProperty("readCount", s(a, "readCount"));
                // urls is the article's photo value as stored, or an empty array when there is
                // none.
                v.add("urls", a.has("photo") ? a.get("photo") : new JsonArray());
                arts.add(v);
            }
        }
        o.add("officerArticleDto", array(arts));
        return o;
    }

    private Object volunteers(Req r) throws ApiError {
        String type = r.need("type", "类型");
        String id = r.need("businessId", "项目编号");
        // type "1" looks in the teaching projects and any other value in the trips; both
        // parameters are required.
        JsonObject project = find(st.table("1".equals(type) ? "teaches" : "travels"), "id", id);
        if (project == null) {
            throw new ApiError("404", "项目不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        // Volunteers are listed in the project's volunteerIds order; ids with no officer record
        // are left out before paging, so a page is never short because of them.
        for (String oid : strings(project, "volunteerIds")) {
            JsonObject o = find(st.table("officers"), "id", oid);
            if (o != null) {
                out.add(officerView(o));
            }
        }
        return array(page(out, r.num("pageNo", 1), r.num("pageSize", 10)));
    }

    private JsonObject organization(String id) throws ApiError {
        List<JsonObject> all = st.table("organizations");
        // With no id the first stored troupe is used, so the troupe pages work without a
        // parameter. An empty table or an unknown id both end in a 404.
        if (id == null || id.isEmpty()) {
            if (all.isEmpty()) {
                throw new ApiError("404", "艺术团不存在");
            }
            return all.get(0);
        }
        JsonObject o = find(all, "organizationId", id);
        if (o == null) {
            throw new ApiError("404", "艺术团不存在");
        }
        return o;
    }

    private static JsonObject organizationView(JsonObject o) {
        return pick(o, "organizationId", "name", "fullName", "logo", "slogon", "organizationDetail");
    }

    private Object organizationEvents(Req r) throws ApiError {
        JsonObject o = organization(r.get("organizationId"));
        String type = emptyToNull(r.get("type"));
        List<JsonObject> out = new ArrayList<>();
        if (o.has("events")) {
            for (JsonElement e : o.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (type == null || type.equals(s(ev, "type"))) {
                    // Each event contributes only its rowContentDtoList; events are filtered by
                    // type when one is given.
                    out.add(pick(ev, "rowContentDtoList"));
                }
            }
        }
        return array(page(out, r.num("pageNo", 1), r.num("pageSize", 0)));
    }

    // ---------------------------------------------------------------- materials

    private Object materials(Req r) {
        String type = emptyToNull(r.get("materialType"));
        List<JsonObject> out = new ArrayList<>();
        // Materials are sorted by donorTime and can be filtered by materialType; an empty type
        // lists them all.
        for (JsonObject m : sorted("materials", "donorTime")) {
            if (type == null || type.equals(s(m, "materialType"))) {
                out.add(pick(m, "goods", "donor", "value", "beneficiary", "donorTime", "nums"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("materials", array(out));
        return o;
    }

    /** Totals by kind, summed from the donated materials' "kind" and "amount". */
    private Object materialTotals() {
        Map<String, Double> sum = new LinkedHashMap<>();
        double total = 0;
        String updated = "";
        for (JsonObject m : st.table("materials")) {
            // Amounts are summed per kind, and a kind the output does not name still counts in
            // totalMaterial.
            sum.merge(String.valueOf(s(m, "kind")), d(m, "amount"), Double::sum);
            total += d(m, "amount");
            // updateTime is the largest donorTime compared as text.
            if (String.valueOf(s(m, "donorTime")).compareTo(updated) > 0) {
                updated = s(m, "donorTime");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", "1");
        // These four kinds are always sent, as "0" when no material of that kind exists.
        for (String kind : new String[] {"clothing", "oilGrain", "schoolSupplies", "schoolUniform"}) {
            o.addProperty(kind, fmt(sum.getOrDefault(kind, 0d)));
        }
        o.addProperty("totalMaterial", fmt(total));
        o.addProperty("createTime", s(st.record("summary"), "materialSince"));
        o.addProperty("updateTime", updated);
        return o;
    }

    private static String fmt(double v) {
        // Whole numbers lose the decimal part: 12.0 gives "12", while 12.5 stays "12.5".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---------------------------------------------------------------- pages

    private Raw webPage(Req r) {
        String title;
        StringBuilder body = new StringBuilder();
        // Each known path builds its own title and body; any other path under the prefix is a 404
        // page.
        switch (r.path) {
            case "/WEPublicbenefit/sxgy_ysxy.html":
                title = "水象公益隐私政策";
                // The privacy, agreement and index pages take their body from the "pages" record
                // as HTML, and a missing entry gives a page with only the title.
                body.append(st.record("pages").has("privacy") ? s(st.record("pages"), "privacy") : "");
                break;
            case "/WEPublicbenefit/agment/publicbenefit.html":
                title = "水象公益用户协议";
                body.append(st.record("pages").has("agreement") ? s(st.record("pages"), "agreement") : "");
                break;
            case "/WEPublicbenefit/agment/statistics.html": {
                title = "受助孩子统计";
                // recipientMap always builds a JsonObject, so the cast holds; the statistics page
                // shows the same figures as the map route.
                JsonObject map = (JsonObject) recipientMap();
                body.append("<p>累计捐助学生 ").append(i(map, "studentNum")).append(" 名，覆盖 ")
                        .append(i(map, "provinceNum")).append(" 个省份。</p><ul>");
                for (JsonElement e : map.getAsJsonArray("recipientTotalList")) {
                    JsonObject row = e.getAsJsonObject();
                    body.append("<li>").append(esc(s(row, "provinceName"))).append("：")
                            .append(s(row, "studentNum")).append(" 名</li>");
                }
                body.append("</ul>");
                break;
            }
            case "/WEPublicbenefit/":
            case "/WEPublicbenefit/index.html":
                title = "水象公益";
                // The route after "#" never reaches the server; the page names it from its own address.
                body.append("<p id=\"route\"></p><script>document.getElementById('route').textContent="
                        + "decodeURIComponent(location.hash.replace(/^#/, ''));</script>");
                body.append(st.record("pages").has("index") ? s(st.record("pages"), "index") : "");
                break;
            default:
                return new Raw(404, "text/html;charset=UTF-8",
                        "<html><body><h1>404</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        // The title is escaped, and every page gets the same wrapper with a UTF-8 charset and a
        // viewport meta tag for the app's web view.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
        return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        // The ampersand is replaced first so that the entities added for "<" and ">" are not
        // escaped a second time: "a<b" becomes "a&lt;b". A null gives an empty string.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String emptyToNull(String v) {
        // Lets every filter treat an empty parameter the same as a missing one.
        return v == null || v.isEmpty() ? null : v;
    }
}
