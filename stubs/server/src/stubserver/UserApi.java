/*
 * Stand-in for the app's server: accounts (image captcha, SMS code, register, login, password,
 * logout), profile and head picture, feedback, picture uploads, comments and replies, likes,
 * reports, liked articles, browsing history and replies to me.
 */
package stubserver;

import static stubserver.ContentApi.V1;
import static stubserver.Store.array;
import static stubserver.Store.find;
import static stubserver.Store.i;
import static stubserver.Store.page;
import static stubserver.Store.s;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Part;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

final class UserApi {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Store st;
    private final ContentApi content;
    private final SecureRandom random = new SecureRandom();

    UserApi(Store store) {
        this.st = store;
        this.content = new ContentApi(store);
    }

    void register(StubServer s) {
        String user = V1 + "/welfareapp/user";
        s.raw(user + "/5/getVerifyCode.do", this::captcha);
        s.api(user + "/6/sendMessageVerifyCodeImage.do", this::sendSms);
        s.api(user + "/3/regist.do", this::regist);
        s.api(user + "/4/login.do", this::login);
        s.api(user + "/7/resetPassword.do", this::resetPassword);
        s.api(user + "/8/appCheckLogin/loginOut.do", this::loginOut);
        s.api(user + "/9/appCheckLogin/updateUserInfo.do", this::updateUserInfo);
        s.api(user + "/9/appCheckLogin/headPortraitUploadImg.do", this::headPortrait);
        s.api(V1 + "/app/feedback/b2/feedbackuploadImg.do", this::feedbackImages);
        s.api(V1 + "/app/feedback/b3/saveOrUpdateFeedback.do", this::feedback);

        String thumb = V1 + "/app/articleThumb";
        s.api(thumb + "/r2/appCheckLogin/uploadPic.do", this::uploadPic);
        s.api(thumb + "/v4/commentListOrDetail.do", this::comments);
        s.api(thumb + "/v3/appCheckLogin/addComment.do", this::addComment);
        s.api(thumb + "/v5/appCheckLogin/thumb.do", r -> like(r, true));
        s.api(thumb + "/v6/appCheckLogin/cancelThumb.do", r -> like(r, false));
        s.api(thumb + "/v1/appCheckLogin/articleThumb.do", r -> {
            r.form.put("functionType", "1");
            return like(r, true);
        });
        s.api(thumb + "/r1/appCheckLogin/reportComment.do", this::report);
        s.api(thumb + "/v7/appCheckLogin/mineComment.do", this::mineComments);
        s.api(thumb + "/v8/appCheckLogin/revertMine.do", this::repliesToMe);
        s.api(thumb + "/r3/appCheckLogin/getUnreadCount.do", r -> unread(r.needUser()).size());
        s.api(thumb + "/v2/appCheckLogin/MyArticleThumbList.do", this::likedArticles);
        s.api(V1 + "/app/articleSearch/a1/appCheckLogin/getArticleSearchList.do", this::history);
        s.api(V1 + "/app/articleSearch/a2/appCheckLogin/delArticleSearch.do", this::deleteHistory);
    }

    // ---------------------------------------------------------------- accounts

    private Raw captcha(Req r) {
        StringBuilder code = new StringBuilder();
        for (int n = 0; n < 4; n++) {
            code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        st.captchas.put(r.session(), code.toString());
        st.lastCaptcha = code.toString();
        Store.log("image captcha for session " + r.session() + ": " + code);
        return new Raw(200, "image/png", Images.captcha(code.toString(), random));
    }

    private Object sendSms(Req r) throws ApiError {
        String phone = r.need("phone", "手机号");
        String type = r.need("type", "类型");
        String code = r.need("code", "图形验证码");
        String expected = r.session == null ? null : st.captchas.get(r.session);
        if (expected == null) {
            throw new ApiError("400", "图形验证码已失效，请刷新");
        }
        if (!expected.equalsIgnoreCase(code)) {
            throw new ApiError("400", "图形验证码错误");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError("400", "手机号码有误，请重新输入");
        }
        boolean known = find(st.users, "phone", phone) != null;
        if ("1".equals(type) && known) {
            throw new ApiError("400", "该手机号已注册");
        }
        if ("2".equals(type) && !known) {
            throw new ApiError("400", "该手机号未注册");
        }
        String sms = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(phone, new String[] {sms, type});
        st.lastSms.put(phone, sms);
        Store.log("SMS to " + phone + " (type " + type + "): 您的验证码是 " + sms);
        return "验证码已发送";
    }

    private void checkSms(String phone, String code, String type) throws ApiError {
        String[] sent = st.smsCodes.get(phone);
        if (sent == null || !sent[1].equals(type)) {
            throw new ApiError("400", "请先获取短信验证码");
        }
        if (!sent[0].equals(code)) {
            throw new ApiError("400", "短信验证码错误");
        }
    }

    private static void checkPassword(String pwd) throws ApiError {
        if (!PASSWORD.matcher(pwd).matches()) {
            throw new ApiError("400", "密码由6~20位数字和字母组成");
        }
    }

    private Object regist(Req r) throws ApiError {
        String phone = r.need("phone", "手机号");
        String pwd = r.need("password", "密码");
        String code = r.need("code", "验证码");
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError("400", "手机号码有误，请重新输入");
        }
        if (find(st.users, "phone", phone) != null) {
            throw new ApiError("400", "该手机号已注册");
        }
        checkSms(phone, code, "1");
        checkPassword(pwd);
        st.smsCodes.remove(phone);
        JsonObject u = new JsonObject();
        u.addProperty("id", st.nextId());
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("userName", "水象用户" + phone.substring(phone.length() - 4));
        u.addProperty("userImg", "");
        u.addProperty("platform", r.get("platform"));
        u.addProperty("mobileSeq", r.get("mobileSeq"));
        u.addProperty("createTime", Store.now());
        st.users.add(u);
        Store.log("registered user " + s(u, "id") + " (" + phone + ")");
        return loginAnswer(u);
    }

    private Object login(Req r) throws ApiError {
        String phone = r.need("phone", "手机号");
        String pwd = r.need("password", "密码");
        JsonObject u = find(st.users, "phone", phone);
        if (u == null) {
            throw new ApiError("400", "该手机号未注册");
        }
        if (!pwd.equals(s(u, "password"))) {
            throw new ApiError("400", "密码错误");
        }
        if (r.get("mobileSeq") != null) {
            u.addProperty("mobileSeq", r.get("mobileSeq"));
        }
        return loginAnswer(u);
    }

    private Object resetPassword(Req r) throws ApiError {
        String phone = r.need("phone", "手机号");
        String pwd = r.need("password", "密码");
        String code = r.need("code", "验证码");
        JsonObject u = find(st.users, "phone", phone);
        if (u == null) {
            throw new ApiError("400", "该手机号未注册");
        }
        checkSms(phone, code, "2");
        checkPassword(pwd);
        st.smsCodes.remove(phone);
        u.addProperty("password", pwd);
        // old sessions end with the old password
        st.tokens.values().removeIf(id -> id.equals(s(u, "id")));
        Store.log("password reset for user " + s(u, "id"));
        return loginAnswer(u);
    }

    private Object loginOut(Req r) {
        st.tokens.remove(r.token);
        return new JsonObject();
    }

    private JsonObject loginAnswer(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, s(u, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user", userView(u));
        return o;
    }

    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private Object updateUserInfo(Req r) throws ApiError {
        JsonObject u = r.needUser();
        int changed = 0;
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("phone") || k.equals("password") || k.equals("token")) {
                continue;
            }
            if (k.equals("userName") && e.getValue().trim().isEmpty()) {
                throw new ApiError("400", "昵称不能为空");
            }
            if (k.equals("provinceId")) {
                // the user is shown with the province's name
                JsonObject p = find(st.table("provinces"), "provinceId", e.getValue());
                if (p == null) {
                    throw new ApiError("400", "地区不存在");
                }
                u.addProperty("provinceName", s(p, "provinceName"));
            }
            u.addProperty(k, e.getValue());
            changed++;
        }
        if (changed == 0) {
            throw new ApiError("400", "没有要修改的信息");
        }
        return userView(u);
    }

    private Object headPortrait(Req r) throws ApiError {
        JsonObject u = r.needUser();
        if (r.files.isEmpty()) {
            throw new ApiError("400", "请选择头像图片");
        }
        Part p = r.files.get(0);
        String url = st.saveUpload("head", p.data, p.fileName);
        u.addProperty("userImg", url);
        return url;
    }

    private Object feedbackImages(Req r) throws ApiError {
        if (r.files.isEmpty()) {
            throw new ApiError("400", "请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (Part p : r.files) {
            urls.add(st.saveUpload("feedback", p.data, p.fileName));
        }
        return String.join(",", urls);
    }

    private Object feedback(Req r) throws ApiError {
        boolean any = false;
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().trim().isEmpty()) {
                any = true;
            }
        }
        if (!any) {
            throw new ApiError("400", "反馈内容不能为空");
        }
        JsonObject f = find(st.feedbacks, "id", r.get("id"));
        if (f == null) {
            f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("createTime", Store.now());
            st.feedbacks.add(f);
        }
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (!e.getKey().equals("id")) {
                f.addProperty(e.getKey(), e.getValue());
            }
        }
        if (r.user != null) {
            f.addProperty("userId", s(r.user, "id"));
        }
        f.addProperty("updateTime", Store.now());
        Store.log("feedback " + f);
        return f;
    }

    // ---------------------------------------------------------------- uploads

    private Object uploadPic(Req r) throws ApiError {
        // A form upload: the file fields are read from a multipart/form-data body only.
        if (r.contentType == null || !r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            throw new ApiError("400", "请以表单上传图片");
        }
        if (r.files.isEmpty()) {
            throw new ApiError("400", "请选择图片");
        }
        Part p = r.files.get(0);
        String proto = st.saveUpload("pic", p.data, p.fileName);
        Images.Size size = Images.size(p.data);
        byte[] small = Images.shrink(p.data, 300);
        String resized = small == null ? proto : st.saveUpload("pic", small, "resized.png");
        JsonObject o = new JsonObject();
        o.addProperty("protoUrl", proto);
        o.addProperty("resizeUrl", resized);
        o.addProperty("photoCurtail", resized);
        o.addProperty("protoWidth", size.width);
        o.addProperty("protoHeight", size.height);
        return o;
    }

    // ---------------------------------------------------------------- comments

    /** What a comment's articleId names: 1 article, 2 video, 3 trip, 4 teaching project. */
    private Object[] target(String id) {
        JsonObject o = find(st.table("articles"), "acticleId", id);
        if (o != null) {
            return new Object[] {1, o};
        }
        o = find(st.table("videos"), "attachId", id);
        if (o != null) {
            return new Object[] {2, o};
        }
        o = find(st.table("travels"), "articleId", id);
        if (o != null) {
            return new Object[] {3, o};
        }
        o = find(st.table("teaches"), "articleId", id);
        if (o != null) {
            return new Object[] {4, o};
        }
        return null;
    }

    private Object[] needTarget(String id) throws ApiError {
        Object[] t = target(id);
        if (t == null) {
            throw new ApiError("404", "内容不存在或已被删除");
        }
        return t;
    }

    private JsonObject comment(String id) {
        return find(st.comments, "commentId", id);
    }

    private String name(String userId) {
        JsonObject u = st.user(userId);
        return u == null ? "水象用户" : s(u, "userName");
    }

    private String head(String userId) {
        JsonObject u = st.user(userId);
        return u == null ? "" : s(u, "userImg");
    }

    private boolean liked(JsonObject user, String key) {
        return user != null && st.likes.contains(s(user, "id") + "|" + key);
    }

    private JsonObject topView(JsonObject c, JsonObject me) {
        JsonObject v = new JsonObject();
        String id = s(c, "commentId");
        v.addProperty("commentId", id);
        v.addProperty("commentUserId", s(c, "userId"));
        v.addProperty("userName", name(s(c, "userId")));
        v.addProperty("userImg", head(s(c, "userId")));
        v.addProperty("commentTime", s(c, "commentTime"));
        v.addProperty("commentContent", s(c, "commentContent"));
        v.addProperty("commentImg", s(c, "commentImg"));
        v.addProperty("curtailImg", s(c, "curtailImg"));
        v.addProperty("isThumb", liked(me, "c:" + id) ? 1 : 0);
        v.addProperty("thumbNum", String.valueOf(st.thumbCount("c:" + id, 0)));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : st.comments) {
            if (id.equals(s(x, "replyLevel"))) {
                replies.add(replyView(x, me));
            }
        }
        replies.sort((a, b) -> String.valueOf(s(a, "commentTime")).compareTo(String.valueOf(s(b, "commentTime"))));
        v.add("commentList", array(replies));
        return v;
    }

    private JsonObject replyView(JsonObject c, JsonObject me) {
        JsonObject v = new JsonObject();
        String id = s(c, "commentId");
        v.addProperty("commentId", id);
        v.addProperty("commentContent", s(c, "commentContent"));
        v.addProperty("commentName", name(s(c, "userId")));
        v.addProperty("commentPeopleId", s(c, "userId"));
        v.addProperty("peopleId", s(c, "userId"));
        v.addProperty("commentPhoto", head(s(c, "userId")));
        v.addProperty("commentTime", s(c, "commentTime"));
        v.addProperty("commentImg", s(c, "commentImg"));
        v.addProperty("curtailImg", s(c, "curtailImg"));
        JsonObject to = comment(s(c, "toCommentId"));
        v.addProperty("commentToComentId", s(c, "toCommentId"));
        v.addProperty("commentToComentName", to == null ? "" : name(s(to, "userId")));
        v.addProperty("commentToComentPeopleId", to == null ? "" : s(to, "userId"));
        // 0: a reply to another reply ("A回复@B:"), 1: a reply to the top comment
        v.addProperty("isRevert", String.valueOf(s(c, "toCommentId")).equals(s(c, "replyLevel")) ? 1 : 0);
        v.addProperty("isThumb", liked(me, "c:" + id) ? 1 : 0);
        v.addProperty("thumbNum", String.valueOf(st.thumbCount("c:" + id, 0)));
        return v;
    }

    private Object comments(Req r) throws ApiError {
        String articleId = r.need("articleId", "内容编号");
        List<JsonObject> out = new ArrayList<>();
        if ("2".equals(r.get("functionType"))) {
            JsonObject c = comment(r.need("commentId", "评论编号"));
            if (c == null || s(c, "replyLevel") != null) {
                throw new ApiError("404", "评论不存在或已被删除");
            }
            out.add(topView(c, r.user));
            return array(out);
        }
        needTarget(articleId);
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (articleId.equals(s(c, "articleId")) && s(c, "replyLevel") == null) {
                tops.add(c);
            }
        }
        Store.newestFirst(tops, "commentTime");
        for (JsonObject c : page(tops, r.num("pageNo", 1), r.num("pageSize", 0))) {
            out.add(topView(c, r.user));
        }
        return array(out);
    }

    private Object addComment(Req r) throws ApiError {
        JsonObject me = r.needUser();
        String articleId = r.need("articleId", "内容编号");
        needTarget(articleId);
        String text = r.get("commentContent") == null ? "" : r.get("commentContent");
        String url = ContentApi.emptyToNull(r.get("url"));
        if (text.isEmpty() && url == null) {
            throw new ApiError("400", "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", st.nextId());
        c.addProperty("articleId", articleId);
        c.addProperty("userId", s(me, "id"));
        c.addProperty("commentContent", text);
        if (url != null) {
            c.addProperty("commentImg", url);
            c.addProperty("curtailImg", ContentApi.emptyToNull(r.get("curtailUrl")) == null ? url : r.get("curtailUrl"));
        }
        c.addProperty("commentTime", Store.now());
        if (r.num("commentType", 1) == 2) {
            JsonObject to = comment(r.need("commentId", "回复的评论"));
            String topId = r.get("replyLevel") == null || r.get("replyLevel").isEmpty() ? s(to, "commentId") : r.get("replyLevel");
            JsonObject top = comment(topId);
            if (to == null || top == null || s(top, "replyLevel") != null || !articleId.equals(s(to, "articleId"))) {
                throw new ApiError("404", "回复的评论不存在或已被删除");
            }
            c.addProperty("toCommentId", s(to, "commentId"));
            c.addProperty("replyLevel", topId);
            c.addProperty("toUserId", s(to, "userId"));
        }
        st.comments.add(c);
        return s(c, "replyLevel") == null ? topView(c, me) : replyView(c, me);
    }

    private Object like(Req r, boolean on) throws ApiError {
        JsonObject me = r.needUser();
        String key;
        int base = 0;
        String articleId = null;
        if ("2".equals(r.get("functionType"))) {
            String id = r.need("commentId", "评论编号");
            if (comment(id) == null) {
                throw new ApiError("404", "评论不存在或已被删除");
            }
            key = "c:" + id;
        } else {
            articleId = r.need("articleId", "内容编号");
            Object[] t = needTarget(articleId);
            if ((int) t[0] == 1) {
                base = i((JsonObject) t[1], "thumbNum");
            }
            key = "a:" + articleId;
        }
        String entry = s(me, "id") + "|" + key;
        if (on) {
            if (!st.likes.add(entry)) {
                throw new ApiError("400", "您已经点过赞了");
            }
            if (articleId != null) {
                Store.pushFront(st.likedArticles, s(me, "id"), articleId);
            }
        } else {
            if (!st.likes.remove(entry)) {
                throw new ApiError("400", "您还没有点赞");
            }
            if (articleId != null) {
                st.likedArticles.getOrDefault(s(me, "id"), new ArrayList<>()).remove(articleId);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("allThumbNum", String.valueOf(st.thumbCount(key, base)));
        return o;
    }

    private Object report(Req r) throws ApiError {
        JsonObject me = r.needUser();
        JsonObject c = comment(r.need("contentId", "举报的评论"));
        if (c == null) {
            throw new ApiError("404", "评论不存在或已被删除");
        }
        int type = r.num("type", 1);
        if (type < 1 || type > 5) {
            throw new ApiError("400", "举报类型不正确");
        }
        for (JsonObject x : st.reports) {
            if (s(c, "commentId").equals(s(x, "contentId")) && s(me, "id").equals(s(x, "reportId"))) {
                throw new ApiError("400", "您已举报过该评论");
            }
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("id", st.nextId());
        rep.addProperty("contentId", s(c, "commentId"));
        rep.addProperty("type", type);
        rep.addProperty("reportId", s(me, "id"));
        rep.addProperty("reportedId", s(c, "userId"));
        rep.addProperty("createTime", Store.now());
        st.reports.add(rep);
        Store.log("report " + rep);
        return rep;
    }

    /** What a comment was made on, as ArticleCommentEntity.articleData. */
    private JsonObject articleData(JsonObject c) {
        JsonObject d = new JsonObject();
        Object[] t = target(s(c, "articleId"));
        if (t == null) {
            d.addProperty("acticleId", "0");
            return d;
        }
        int type = (int) t[0];
        JsonObject o = (JsonObject) t[1];
        d.addProperty("commentArticleType", type);
        d.addProperty("acticleId", s(c, "articleId"));
        if (type == 1) {
            d.addProperty("acticleTitle", s(o, "acticleTitle"));
            List<String> photos = Store.strings(o, "photo");
            d.addProperty("acticleUrl", photos.isEmpty() ? "" : photos.get(0));
        } else if (type == 2) {
            d.addProperty("acticleTitle", s(o, "attachName"));
            d.addProperty("acticleUrl", s(o, "frameUrl"));
            d.add("articleVideoDto", content.videoView(o));
        } else {
            d.addProperty("acticleTitle", s(o, "title"));
            d.addProperty("acticleUrl", s(o, "logo"));
            JsonObject tt = new JsonObject();
            tt.addProperty("id", s(o, "id"));
            tt.addProperty("title", s(o, "title"));
            tt.addProperty("count", type == 3 ? s(o, "travelCount") : "");
            tt.addProperty("logo", s(o, "logo"));
            d.add("travelAndTeachDto", tt);
        }
        return d;
    }

    private JsonObject mineView(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("userImg", head(s(c, "userId")));
        v.addProperty("userName", name(s(c, "userId")));
        v.addProperty("commentTime", s(c, "commentTime"));
        v.addProperty("commentContent", s(c, "commentContent"));
        v.addProperty("commentImg", s(c, "commentImg"));
        v.addProperty("curtailImg", s(c, "curtailImg"));
        v.addProperty("personType", 0);
        v.add("articleData", articleData(c));
        return v;
    }

    private Object mineComments(Req r) throws ApiError {
        JsonObject me = r.needUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (s(me, "id").equals(s(c, "userId"))) {
                mine.add(c);
            }
        }
        Store.newestFirst(mine, "commentTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(mine, r.num("pageNo", 1), r.num("pageSize", 10))) {
            out.add(mineView(c));
        }
        return array(out);
    }

    private List<JsonObject> repliesTo(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (s(me, "id").equals(s(c, "toUserId")) && !s(me, "id").equals(s(c, "userId"))) {
                out.add(c);
            }
        }
        Store.newestFirst(out, "commentTime");
        return out;
    }

    private List<JsonObject> unread(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : repliesTo(me)) {
            if (!st.readReplies.contains(s(c, "commentId"))) {
                out.add(c);
            }
        }
        return out;
    }

    private Object repliesToMe(Req r) throws ApiError {
        JsonObject me = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(repliesTo(me), r.num("pageNo", 1), r.num("pageSize", 10))) {
            JsonObject v = mineView(c);
            // the row shows the replier; "回复@me:" names the one replied to
            v.addProperty("revertPeopleName", name(s(c, "userId")));
            v.addProperty("revertPeopleImg", head(s(c, "userId")));
            v.addProperty("userName", s(me, "userName"));
            v.addProperty("userImg", s(me, "userImg"));
            st.readReplies.add(s(c, "commentId"));
            out.add(v);
        }
        return array(out);
    }

    // ---------------------------------------------------------------- liked articles, history

    private Object likedArticles(Req r) throws ApiError {
        JsonObject me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (String id : Store.listOf(st.likedArticles, s(me, "id"))) {
            JsonObject a = find(st.table("articles"), "acticleId", id);
            if (a != null) {
                list.add(a);
            }
        }
        return content.articleViews(page(list, r.num("pageNo", 1), r.num("pageSize", 10)), me);
    }

    private Object history(Req r) throws ApiError {
        JsonObject me = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = Store.listOf(st.history, s(me, "id"));
        for (String id : page(ids, r.num("pageNo", 1), r.num("pageSize", 0))) {
            JsonObject a = find(st.table("articles"), "acticleId", id);
            if (a == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("title", s(a, "acticleTitle"));
            v.addProperty("readCount", s(a, "readCount"));
            v.addProperty("content", s(a, "deLabelContent"));
            v.addProperty("releaseTime", s(a, "releaseTime"));
            JsonObject video = find(st.table("videos"), "videoId", s(a, "videoId"));
            if (video != null) {
                v.add("video", content.videoView(video));
            }
            v.add("urls", array(Store.strings(a, "photo")));
            out.add(v);
        }
        return array(out);
    }

    private Object deleteHistory(Req r) throws ApiError {
        JsonObject me = r.needUser();
        String id = r.need("id", "记录编号");
        List<String> ids = st.history.get(s(me, "id"));
        if (ids == null || !ids.remove(id)) {
            throw new ApiError("404", "浏览记录不存在");
        }
        return new JsonObject();
    }
}
