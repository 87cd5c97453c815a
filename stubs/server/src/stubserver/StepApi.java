/*
 * Stand-in for the app's server: the step side ("益"齐跑): step syncs, step home, projects,
 * step donations and the donation record.
 */
package stubserver;

import static stubserver.ContentApi.V1;
import static stubserver.Store.array;
import static stubserver.Store.d;
import static stubserver.Store.find;
import static stubserver.Store.i;
import static stubserver.Store.page;
import static stubserver.Store.s;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

final class StepApi {

    /** Days in a row of donating after which the amount is doubled. */
    private static final int DOUBLE_AFTER_DAYS = 7;

    private final Store st;

    StepApi(Store store) {
        this.st = store;
    }

    void register(StubServer s) {
        s.api(V1 + "/run/user/a1/saveSyncRun.do", this::sync);
        s.api(V1 + "/run/user/a4/runUserInfo.do", this::home);
        s.api(V1 + "/run/user/a2/saveRunUser.do", this::donate);
        s.api(V1 + "/run/user/a3/runUserRecordList.do", this::record);
        s.api(V1 + "/run/project/p1/getRunProjectInfo.do", r -> {
            JsonObject p = find(st.table("runProjects"), "id", r.need("id", "项目编号"));
            if (p == null) {
                throw new ApiError("404", "项目不存在");
            }
            return projectView(p);
        });
    }

    private JsonObject account(JsonObject user) {
        return st.steps.computeIfAbsent(s(user, "id"), k -> {
            JsonObject a = new JsonObject();
            a.add("synced", new JsonObject());
            a.add("donated", new JsonObject());
            return a;
        });
    }

    private static int on(JsonObject account, String part, String day) {
        return i(account.getAsJsonObject(part), day);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Days in a row with a donation, ending today (or yesterday when today has none yet). */
    private static int streak(JsonObject account) {
        int offset = on(account, "donated", day(0)) > 0 ? 0 : -1;
        int n = 0;
        while (on(account, "donated", day(offset - n)) > 0) {
            n++;
        }
        return n;
    }

    private static int surplus(JsonObject account) {
        return Math.max(0, on(account, "synced", day(0)) - on(account, "donated", day(0)));
    }

    private Object sync(Req r) throws ApiError {
        JsonObject acc = account(r.needUser());
        int steps = r.num("runNum", -1);
        if (steps <= 0) {
            throw new ApiError("400", "步数不正确");
        }
        JsonObject synced = acc.getAsJsonObject("synced");
        synced.addProperty(day(0), on(acc, "synced", day(0)) + steps);
        Store.log("steps synced for user " + s(r.user, "id") + ": +" + steps + " = " + on(acc, "synced", day(0)));
        return String.valueOf(on(acc, "synced", day(0)));
    }

    private Object home(Req r) throws ApiError {
        JsonObject me = r.needUser();
        JsonObject acc = account(me);
        JsonObject o = new JsonObject();
        o.addProperty("alreadyDays", streak(acc));
        o.addProperty("surplusRunNum", surplus(acc));
        int todaySteps = 0;
        double today = 0;
        int total = 0;
        for (JsonObject dn : st.donations) {
            if (s(me, "id").equals(s(dn, "userId"))) {
                total += i(dn, "runNum");
                if (day(0).equals(s(dn, "day"))) {
                    todaySteps += i(dn, "runNum");
                    today += d(dn, "amount");
                }
            }
        }
        o.addProperty("todayRunNum", todaySteps);
        o.addProperty("todayConvertAmount", money(today));
        o.addProperty("totalRunNum", total);
        List<JsonObject> week = new ArrayList<>();
        for (int n = -6; n <= 0; n++) {
            JsonObject w = new JsonObject();
            w.addProperty("sevenDay", day(n));
            w.addProperty("sevenDayFormat", day(n).substring(5).replace('-', '.'));
            w.addProperty("isSeven", on(acc, "donated", day(n)) > 0 ? 1 : 0);
            week.add(w);
        }
        o.add("continuityList", array(week));
        List<JsonObject> projects = st.table("runProjects");
        JsonObject info = new JsonObject();
        List<JsonObject> others = new ArrayList<>();
        for (int n = 0; n < projects.size(); n++) {
            if (n == 0) {
                info.add("topRunProjectDto", projectView(projects.get(0)));
            } else {
                others.add(projectView(projects.get(n)));
            }
        }
        info.add("otherRunProjectDtoList", array(others));
        o.add("runProjectInfoDto", info);
        return o;
    }

    private JsonObject projectView(JsonObject p) {
        JsonObject v = Store.pick(p, "id", "name", "imgUrl", "projectTitle", "projectDetail", "minRunNum");
        double target = d(p, "projectTarget");
        double current = d(p, "currentAmount");
        double percent = target <= 0 ? 0 : Math.min(100, current * 100 / target);
        v.addProperty("projectTarget", money(target));
        v.addProperty("currentAmount", money(current));
        v.addProperty("projectProcess", (int) percent);
        v.addProperty("projectProcessPoint", money(percent));
        return v;
    }

    private Object donate(Req r) throws ApiError {
        JsonObject me = r.needUser();
        JsonObject p = find(st.table("runProjects"), "id", r.need("projectId", "项目编号"));
        if (p == null) {
            throw new ApiError("404", "项目不存在");
        }
        int steps = r.num("runNum", -1);
        if (steps <= 0) {
            throw new ApiError("400", "捐赠步数不正确");
        }
        int min = i(p, "minRunNum");
        if (steps < min) {
            throw new ApiError("400", min + "步起捐哦～");
        }
        JsonObject acc = account(me);
        int surplus = surplus(acc);
        if (steps > surplus) {
            throw new ApiError("400", "可捐步数不足，您现在可用" + surplus + "步");
        }
        JsonObject donated = acc.getAsJsonObject("donated");
        donated.addProperty(day(0), on(acc, "donated", day(0)) + steps);
        int days = streak(acc);
        double amount = steps * d(p, "stepPrice") * (days >= DOUBLE_AFTER_DAYS ? 2 : 1);
        amount = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
        p.addProperty("currentAmount", d(p, "currentAmount") + amount);

        JsonObject dn = new JsonObject();
        dn.addProperty("id", st.nextId());
        dn.addProperty("userId", s(me, "id"));
        dn.addProperty("projectId", s(p, "id"));
        dn.addProperty("runNum", steps);
        dn.addProperty("amount", amount);
        dn.addProperty("day", day(0));
        dn.addProperty("donateTime", Store.now());
        st.donations.add(dn);
        Store.log("user " + s(me, "id") + " donated " + steps + " steps (" + amount + "元) to project " + s(p, "id"));

        int allSteps = 0;
        int projectSteps = 0;
        double allAmount = 0;
        for (JsonObject x : st.donations) {
            if (s(me, "id").equals(s(x, "userId"))) {
                allSteps += i(x, "runNum");
                allAmount += d(x, "amount");
                if (s(p, "id").equals(s(x, "projectId"))) {
                    projectSteps += i(x, "runNum");
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("alreadyDays", days);
        o.addProperty("needDay", Math.max(0, DOUBLE_AFTER_DAYS - days));
        o.addProperty("alreadyRunNum", allSteps);
        o.addProperty("alreadyConvertAmount", Double.parseDouble(money(allAmount)));
        o.addProperty("alreadyProjectRunNum", String.valueOf(projectSteps));
        o.addProperty("nowAlreadyRunNum", String.valueOf(steps));
        o.addProperty("nowAlreadyConvertAmount", amount);
        o.addProperty("projectId", s(p, "id"));
        o.addProperty("projectName", s(p, "name"));
        o.addProperty("imgUrl", s(p, "imgUrl"));
        return o;
    }

    private Object record(Req r) throws ApiError {
        JsonObject me = r.needUser();
        List<JsonObject> mine = new ArrayList<>();
        int allSteps = 0;
        double allAmount = 0;
        for (JsonObject x : st.donations) {
            if (s(me, "id").equals(s(x, "userId"))) {
                mine.add(x);
                allSteps += i(x, "runNum");
                allAmount += d(x, "amount");
            }
        }
        Store.newestFirst(mine, "donateTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : page(mine, r.num("pageNo", 1), r.num("pageSize", 10))) {
            JsonObject p = find(st.table("runProjects"), "id", s(x, "projectId"));
            JsonObject v = new JsonObject();
            v.addProperty("imgUrl", s(p, "imgUrl"));
            v.addProperty("projectName", s(p, "name"));
            v.addProperty("runNum", s(x, "runNum"));
            v.addProperty("convertAmount", money(d(x, "amount")));
            v.addProperty("date", chineseDate(s(x, "day")));
            v.addProperty("donateTime", s(x, "donateTime"));
            rows.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("runNum", String.valueOf(allSteps));
        o.addProperty("convertAmount", Double.parseDouble(money(allAmount)));
        o.add("runUserList", array(rows));
        return o;
    }

    private static String chineseDate(String day) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").format(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            return day;
        }
    }

    private static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
