// Stand-in for the app's backend server (which can't be had here): the home dashboard paths
// (lawyer figures, the user's track, enterprise access, tools, groups, the order hall and grabbing an order, experts, the lawyer's
// recordings: list, add, delete; a lawyer's and a psychologist's profile, his service records, his judgments' big-data card and his judgments of a year, at a court or of a trial procedure; a private
// consultation with a lawyer; a group's lawyers and a private chat with one of them).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class HomeRoutes {

    private static final String[] LAWYER_CARD = {"Address", "City", "District", "Gender", "HeadImage", "Id", "Name",
            "PoliticalOutlook", "Province", "UserName", "hxuserid", "integral", "iscommunity", "iscorrect"};

    private HomeRoutes() {
    }

    static void register() {
        route("/appLawer/getLawerById", HomeRoutes::lawyer);
        route("/appLawer/getDeviceById", HomeRoutes::device);
        route("/zusertrack/addZUserTrack", HomeRoutes::track);
        route("/appLawer/getToolList", (s, r) -> ok(Store.all(s.table("tools"))));
        route("/appLawer/getLawyerZGroupList", HomeRoutes::groups);
        route("/appLawer/geAppLawerHallList", HomeRoutes::hall);
        route("/appLawer/AddAppLawerRConsult", HomeRoutes::grab);
        route("/rmtj/getZjList", HomeRoutes::experts);
        route("/appLawer/getGroupBuyFile", HomeRoutes::voices);
        route("/appLawer/addGroupBuyFile", HomeRoutes::addVoice);
        route("/appLawer/delGroupBuyFile", HomeRoutes::delVoice);
        route("/appcustomer/getConsultByLawyer", HomeRoutes::serviceRecords);
        route("/appLawer/getCaseDetail", HomeRoutes::judgments);
        route("/appLawer/getZlawyerWenshuByHxuserid", HomeRoutes::judgmentFigures);
        route("/appLawer/getCoutrDetail", HomeRoutes::courtJudgments);
        route("/appLawer/getXINCaseDetail", HomeRoutes::procedureJudgments);
        route("/psychology/getPsychologyDetail", HomeRoutes::psychologistDetail);
        route("/appcustomer/AddConsult", (s, r) -> consult(s, r, "lawyerphone"));
        route("/appcustomer/getGroupLawyer", HomeRoutes::groupLawyers);
        route("/appcustomer/AddConsultUnif", (s, r) -> consult(s, r, "glyhxid"));
    }

    /** The Lawyer card: profile fields plus zichan (left to withdraw), yyyymmm (this month), Balance (all). */
    private static Object lawyer(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("Id"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!r.str("serialnum").isEmpty()) {
            u.addProperty("serialnum", r.str("serialnum"));
        }
        double[] w = AccountRoutes.wallet(s, r.str("Id"));
        JsonObject out = new JsonObject();
        for (String k : LAWYER_CARD) {
            out.add(k, u.get(k));
        }
        out.addProperty("Balance", String.format("%.2f", w[0]));
        out.addProperty("withdrawal", w[2]);
        out.addProperty("zichan", w[2]);
        out.addProperty("yyyymmm", w[1]);
        return ok(out);
    }

    /** success is 1 only for a lawyer with enterprise-service access (the user's _device flag). */
    private static Object device(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("id"));
        boolean access = u != null && s(u, "_device").equals("1");
        return access ? ok("1") : fail(u == null ? "用户不存在" : "暂无权限");
    }

    /** Groups the lawyer serves (searchbean.lawyerhxid among the group's _lawyers). */
    private static Object groups(Store s, StubServer.Req r) {
        String hx = s(r.obj("searchbean"), "lawyerhxid");
        List<JsonObject> rows = s.where("groups", g -> Store.contains(g.get("_lawyers"), hx));
        rows.sort(Store.newestFirst("ctime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** Where the user (customerid) is as the main screen comes up: kept as a point of his track. */
    private static Object track(Store s, StubServer.Req r) {
        if (s.find("users", "Id", r.str("customerid")) == null) {
            return fail("用户不存在");
        }
        JsonObject t = new JsonObject();
        for (String k : new String[]{"customerid", "hxid", "province", "city", "area", "street", "address"}) {
            t.addProperty(k, r.str(k));
        }
        t.addProperty("ctime", System.currentTimeMillis());
        return ok(s.insert("userTracks", t));
    }

    /**
     * Hall orders for searchbean.lawyerid, newest first: those grabbed by another lawyer are left out; filtered by
     * searchbean.status and serchtext (a comma list of order type ids, or a text in the question or type).
     */
    private static Object hall(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String me = s(q, "lawyerid");
        String status = s(q, "status");
        String text = s(q, "serchtext");
        List<String> types = text.matches("[0-9,]+") ? java.util.Arrays.asList(text.split(",")) : null;
        List<JsonObject> rows = s.where("hallOrders", o -> (s(o, "_lawyerid").isEmpty() || s(o, "_lawyerid").equals(me))
                && (status.isEmpty() || s(o, "status").equals(status))
                && (text.isEmpty() || (types != null ? types.contains(s(o, "zconsultypeid"))
                : s(o, "question").contains(text) || s(o, "questiontype").contains(text))));
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** Grabs a pending hall order (by consultserviceid = the order's ids) once; a second grab is refused. */
    private static Object grab(Store s, StubServer.Req r) {
        JsonObject order = s.find("hallOrders", "ids", r.str("consultserviceid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!s(order, "status").equals("0")) {
            return fail("该订单已被抢");
        }
        JsonObject lawyer = s.find("users", "Id", r.str("lawyerid"));
        if (lawyer == null) {
            return fail("律师不存在");
        }
        long id = s.nextId("consults", "id");
        order.addProperty("status", "1");
        order.addProperty("lawyerStatus", 1);
        order.addProperty("lawyerCount", Store.n(order, "lawyerCount") + 1);
        order.addProperty("_lawyerid", s(lawyer, "Id"));
        order.addProperty("groupid", "stubgroup" + id);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("consultserviceid", s(order, "ids"));
        c.addProperty("lawyerid", s(lawyer, "Id"));
        c.addProperty("lawyerhxid", s(lawyer, "hxuserid"));
        c.addProperty("zcustomerid", s(order, "zcustomerid"));
        c.addProperty("zcustomermobile", s(order, "zcustomermobile"));
        c.addProperty("groupid", "stubgroup" + id);
        c.addProperty("groupname", s(order, "zcustomername") + "-" + s(lawyer, "Name"));
        c.addProperty("devicecode", s(order, "devicecode"));
        c.addProperty("roomid", s(order, "roomid"));
        c.addProperty("roomtype", s(order, "roomtype"));
        c.addProperty("createtime", System.currentTimeMillis());
        s.insert("consults", c);
        return ok(Store.pub(c));
    }

    /** Mediation experts (users of roletype a) as RecommendLawerBean pages. */
    private static Object experts(Store s, StubServer.Req r) {
        List<JsonObject> rows = s.where("users", u -> s(u, "roletype").equals("a"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The recordings of lawyerhxid not deleted, newest first. */
    private static Object voices(Store s, StubServer.Req r) {
        List<JsonObject> rows = s.where("voiceFiles", v -> s(v, "lawyerhxid").equals(r.str("lawyerhxid")) && s(v, "isdel").equals("0"));
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.all(rows));
    }

    /** A recording uploaded by the lawyer (lawyerhxid) at fileurl. */
    private static Object addVoice(Store s, StubServer.Req r) {
        JsonObject lawyer = s.find("users", "hxuserid", r.str("lawyerhxid"));
        if (lawyer == null || r.str("fileurl").isEmpty()) {
            return fail(lawyer == null ? "律师不存在" : "请上传文件");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", s.nextId("voiceFiles", "id"));
        for (String k : new String[]{"lawyerhxid", "fileurl", "filename", "filesize"}) {
            v.addProperty(k, r.str(k));
        }
        v.addProperty("filetype", r.num("filetype", 1));
        v.addProperty("lawyername", s(lawyer, "Name"));
        String name = r.str("filename");
        v.addProperty("ext", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        v.addProperty("createtime", System.currentTimeMillis());
        return ok(Store.pub(s.insert("voiceFiles", v)));
    }

    private static Object delVoice(Store s, StubServer.Req r) {
        JsonObject v = s.find("voiceFiles", "id", r.str("id"));
        if (v == null || s(v, "isdel").equals("1")) {
            return fail("文件不存在");
        }
        v.addProperty("isdel", 1);
        return StubServer.done("删除成功");
    }

    /** The finished services of the lawyer searchbean.id, the latest first. */
    private static Object serviceRecords(Store s, StubServer.Req r) {
        String id = s(r.obj("searchbean"), "id");
        List<JsonObject> rows = s.where("serviceRecords", c -> s(c, "_lawyerid").equals(id));
        rows.sort(Store.newestFirst("estimateendtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The judgments of the lawyer searchbean.proxyType (hx id) in the year searchbean.partyName (all years when empty), latest first. */
    private static Object judgments(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String year = s(q, "partyName");
        List<JsonObject> rows = s.where("judgments", j -> s(j, "_hxuserid").equals(s(q, "proxyType"))
                && (year.isEmpty() || s(j, "_year").equals(year)));
        rows.sort((a, b) -> s(b, "cprq").compareTo(s(a, "cprq")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The big-data card of the lawyer hxuserid: his judgments in all, by year (latest first), by court and by trial procedure (most first). */
    private static Object judgmentFigures(Store s, StubServer.Req r) {
        List<JsonObject> rows = s.where("judgments", j -> s(j, "_hxuserid").equals(r.str("hxuserid")));
        JsonObject u = s.find("users", "hxuserid", r.str("hxuserid"));
        JsonObject lawyer = new JsonObject();
        lawyer.addProperty("id", Store.n(u, "Id"));
        lawyer.addProperty("lawyername", s(u, "Name"));
        lawyer.addProperty("lvsuo", s(u, "LawFirm"));
        JsonObject out = new JsonObject();
        out.addProperty("totalcase", rows.size());
        out.add("refereeyearlist", counts(rows, j -> s(j, "_year"), (a, b) -> b.getKey().compareTo(a.getKey())));
        out.add("areacourtList", counts(rows, j -> s(j, "slfy_name"), (a, b) -> b.getValue() - a.getValue()));
        out.add("trialprocedurelist", counts(rows, HomeRoutes::procedure, (a, b) -> b.getValue() - a.getValue()));
        for (String k : new String[]{"courtlist", "caselist", "keywordList", "remarkResultList",
                "causeActionResultList", "xsecondinstancelist"}) {
            out.add(k, new JsonArray());
        }
        out.add("zlawyerLawyer", lawyer);
        return ok(out);
    }

    /** Refereeyearlist rows {name, value}: how many of the rows have each value of the key. */
    private static JsonArray counts(List<JsonObject> rows, java.util.function.Function<JsonObject, String> key,
                                    java.util.Comparator<java.util.Map.Entry<String, Integer>> order) {
        java.util.Map<String, Integer> n = new java.util.LinkedHashMap<>();
        rows.forEach(j -> n.merge(key.apply(j), 1, Integer::sum));
        JsonArray list = new JsonArray();
        n.entrySet().stream().sorted(order).forEach(e -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("value", e.getValue());
            list.add(o);
        });
        return list;
    }

    /** The judgments of the lawyer searchbean.proxyType (hx id) at the court searchbean.caseTile, latest first. */
    private static Object courtJudgments(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        List<JsonObject> rows = s.where("judgments", j -> s(j, "_hxuserid").equals(s(q, "proxyType"))
                && s(j, "slfy_name").equals(s(q, "caseTile")));
        rows.sort((a, b) -> s(b, "cprq").compareTo(s(a, "cprq")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The trial procedure of a judgment, as its case number (ah) tells it: 初 first instance, 终 second, 再 retrial. */
    private static String procedure(JsonObject j) {
        String ah = s(j, "ah");
        return ah.contains("初") ? "一审" : ah.contains("终") ? "二审" : ah.contains("再") ? "再审" : "其他";
    }

    /** The judgments of the lawyer searchbean.proxyType (hx id) of the trial procedure searchbean.caseTile, latest first. */
    private static Object procedureJudgments(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        List<JsonObject> rows = s.where("judgments", j -> s(j, "_hxuserid").equals(s(q, "proxyType"))
                && procedure(j).equals(s(q, "caseTile")));
        rows.sort((a, b) -> s(b, "cprq").compareTo(s(a, "cprq")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A psychologist's profile (a user whose hx id ends in "p"), shown as a lawyer's with his qualifications. */
    private static Object psychologistDetail(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("id"));
        if (u == null || !s(u, "hxuserid").endsWith("p")) {
            return fail("心理咨询师不存在");
        }
        JsonObject out = profile(s, u);
        out.getAsJsonObject("lawyer").addProperty("qualifications", s(u, "_qualifications"));
        out.add("psychology", out.get("lawyer"));
        return ok(out);
    }


    private static JsonObject profile(Store s, JsonObject u) {
        JsonObject lawyer = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> f : Store.pub(u).entrySet()) {
            String k = f.getKey();
            lawyer.add(k.toLowerCase(), f.getValue());
            lawyer.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), f.getValue());
        }
        List<JsonObject> done = s.where("serviceRecords", c -> s(c, "_lawyerid").equals(s(u, "Id")));
        JsonObject out = new JsonObject();
        out.add("lawyer", lawyer);
        out.addProperty("goodEvaluate", done.stream().filter(c -> s(c, "evaluate").equals("1")).count());
        out.addProperty("zconsultCount", done.size());
        out.addProperty("serverTime", 0);
        return out;
    }

    /** A consultation with lawyerid, asked by the user whose hx id is in askingKey (lawyerphone for a private one, glyhxid for a
     *  group member's): a new group for the two. */
    private static Object consult(Store s, StubServer.Req r, String askingKey) {
        JsonObject asking = s.find("users", "hxuserid", r.str(askingKey));
        JsonObject asked = s.find("users", "Id", r.str("lawyerid"));
        if (asking == null || asked == null) {
            return fail("用户不存在");
        }
        if (asking == asked) {
            return fail("不能向自己咨询");
        }
        long id = s.nextId("consults", "id");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("lawyerid", s(asked, "Id"));
        c.addProperty("lawyerhxid", s(asked, "hxuserid"));
        c.addProperty("customerphone", s(asking, "hxuserid"));
        c.addProperty("consultWay", r.str("consultWay"));
        c.addProperty("ext", r.str("ext"));
        c.addProperty("group_id", "stubpt" + id);
        c.addProperty("group_Name", s(asking, "Name") + "-" + s(asked, "Name"));
        c.addProperty("group_name", s(asking, "Name") + "-" + s(asked, "Name"));
        c.addProperty("createtime", System.currentTimeMillis());
        s.insert("consults", c);
        return ok(Store.pub(c));
    }

    /** The lawyers serving the group hxgroupid, as GroupLawyerBean rows, with the group's notice. */
    private static Object groupLawyers(Store s, StubServer.Req r) {
        JsonObject g = s.find("groups", "hxgroupid", r.str("hxgroupid"));
        JsonArray list = new JsonArray();
        for (JsonElement hx : g == null ? new JsonArray() : g.getAsJsonArray("_lawyers")) {
            JsonObject u = s.find("users", "hxuserid", hx.getAsString());
            if (u == null) {
                continue;
            }
            JsonObject l = Store.pub(u);
            l.addProperty("id", Store.n(u, "Id"));
            l.addProperty("name", s(u, "Name"));
            l.addProperty("phone", s(u, "Phone"));
            l.addProperty("headImage", s(u, "HeadImage"));
            l.addProperty("province", s(u, "Province"));
            l.addProperty("city", s(u, "City"));
            l.addProperty("lawFirm", s(u, "LawFirm"));
            l.addProperty("goodat", s(u, "Goodat"));
            l.addProperty("politicalOutlook", s(u, "PoliticalOutlook"));
            l.addProperty("professionalYears", s(u, "ProfessionalYears"));
            l.addProperty("fontConsultPrice", s(u, "FontConsultPrice"));
            List<JsonObject> done = s.where("serviceRecords", c -> s(c, "_lawyerid").equals(s(u, "Id")));
            l.addProperty("goodEvaluate", done.stream().filter(c -> s(c, "evaluate").equals("1")).count());
            l.addProperty("zconsultCount", String.valueOf(done.size()));
            list.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("notice", s(g, "notice"));
        return ok(out);
    }
}
