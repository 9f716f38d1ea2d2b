// Stand-in for the app's backend server (which can't be had here): the village legal adviser paths
// (villages, mediation invitations, meetings, notices, dynamics, training, exams, leave, recruitment and contracts,
// sign-ins with the work log) and the community-correction paths (cot/*: courseware, notices, recruitment,
// applications, monthly sign-in).
// The village controller (VOM) answers on the client host in the .NET way: the JSON text as a JSON string.
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class VillageRoutes {

    private static final String VOM = "client.legal-platform.example/JLApi/api/ROneVillageOneMethodLawyerController/";
    private static final String ADVISER = "client.legal-platform.example/JLApi/api/ROneVillageOneMethodLegalAdviserController/";

    private VillageRoutes() {
    }

    static void register() {
        route(VOM + "P_RCommunityId_byLawyerId", (s, r) -> text(villages(s, r.str("LawyerId"))));
        route(VOM + "P_RCommunityTiaoJieYaoqing_byLawyerId", (s, r) -> text(Store.all(s.where("villageMediations",
                m -> s(m, "_lawyerid").equals(r.str("LawyerId"))))));
        route(VOM + "P_RCommunityInformationReleaseListByType", VillageRoutes::infos);
        route(VOM + "GetRCommunityBanner", (s, r) -> text(Store.all(s.where("villageBanners",
                b -> s(b, "_communityid").equals(r.str("RCommunityId"))))));
        route(VOM + "GetSQPXList", (s, r) -> text(trainings(s, r.str("CommunityId"), "", "")));
        route(VOM + "GetLSPXList", (s, r) -> text(trainings(s, r.str("CommunityId"), r.str("LawyerId"), r.str("State"))));
        route(ADVISER + "RYCYF_ROneVillageOneMethod_TestList_G", (s, r) -> text(Store.all(s.where("villageExams",
                e -> s(e, "CommunityId").equals(r.str("CommunityId"))))));
        route(VOM + "P_ROneVillageOneMethod_LawyerTest_byTestId", (s, r) -> new JsonPrimitive(s.where("villageAnswers",
                a -> s(a, "LawyerId").equals(r.str("LawyerId")) && s(a, "TestId").equals(r.str("TestId"))).isEmpty()));
        route(VOM + "P_ROneVillageOneMethod_QuestionBank_ByTestId", (s, r) -> Store.all(s.where("villageQuestions",
                q -> s(q, "_testid").equals(r.str("TestId")))));
        route(VOM + "AddROneVillageOneMethod_LawyerTest", VillageRoutes::answer);
        route(VOM + "QJSQ_I", VillageRoutes::leave);
        route(VOM + "GetLSQJList", (s, r) -> text(Store.all(s.where("villageLeaves", l -> s(l, "LawyerId").equals(r.str("LawyerId"))))));
        route(VOM + "GetWSQZPList", (s, r) -> text(posts(s, r.str("LawyerId"), null)));
        route(VOM + "GetYSQZPList", (s, r) -> text(posts(s, r.str("LawyerId"), "申请中")));
        route(VOM + "GetYPYZPList", (s, r) -> text(posts(s, r.str("LawyerId"), "已聘用")));
        route(VOM + "ROneVillageOneMethodLegalAdviser_Resume_I", VillageRoutes::apply);
        route(VOM + "GetHTXQ", (s, r) -> text(Store.all(s.where("villageContracts", c -> s(c, "_lawyerid").equals(r.str("LawyerId"))
                && s(c, "_communityid").equals(r.str("CommunityId"))))));
        route(VOM + "YCYFLGW_UploadContract_U", VillageRoutes::uploadContract);

        route("/appLawer/getLawyerCommunityList", VillageRoutes::signVillages);
        route("/appLawer/addZLawyerLocus", VillageRoutes::sign);
        route("/appLawer/getZlawyerLocusList", VillageRoutes::signs);

        route("/cot/getCourseWareList", (s, r) -> ok(Store.page(s.where("coursewares",
                c -> Store.contains(c.get("_lawyers"), lawyer(r))), r.num("indexPage", 1), r.num("pageSize", 10))));
        route("/cot/getCourseWareDatail", (s, r) -> ok(Store.page(s.where("learnNotes",
                n -> s(n, "coursewareid").equals(s(r.obj("searchbean"), "coursewareid"))), r.num("indexPage", 1), r.num("pageSize", 10))));
        route("/cot/getNoticeList", (s, r) -> ok(Store.page(s.table("correctNotices"), r.num("indexPage", 1), r.num("pageSize", 10))));
        route("/cot/getCotRecruitMentList", VillageRoutes::recruitments);
        route("/cot/addCotLawApply", VillageRoutes::applyCorrect);
        route("/cot/getCotLawApplyList", VillageRoutes::myApplications);
        route("/cot/getCotLawSign", VillageRoutes::correctSigns);
        route("/cot/updateCotLawSign", VillageRoutes::correctSign);
    }

    // ---- village (VOM) ----

    /** The villages the lawyer serves (a village's _lawyers). */
    private static JsonArray villages(Store s, String lawyerId) {
        return Store.all(s.where("villages", v -> Store.contains(v.get("_lawyers"), lawyerId)));
    }

    /** Releases of a village, in the order released, whose InfoType is one of the two asked for (InfoType, Classification). */
    private static Object infos(Store s, StubServer.Req r) {
        String a = r.str("InfoType");
        String b = r.str("Classification");
        List<JsonObject> rows = s.where("villageInfos", i -> s(i, "CommunityId").equals(r.str("CommunityId"))
                && (s(i, "InfoType").equals(a) || s(i, "InfoType").equals(b)));
        return text(Store.all(rows));
    }

    /** Trainings of a village; with a lawyer, only those in the State asked for (已完成, 未完成 or 超时). */
    private static JsonArray trainings(Store s, String communityId, String lawyerId, String state) {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.where("villageTrainings", t -> s(t, "CommunityId").equals(communityId))) {
            JsonObject row = Store.pub(t);
            if (!lawyerId.isEmpty()) {
                String st = Store.contains(t.get("_finished"), lawyerId) ? "已完成"
                        : Store.n(t, "_deadline") < System.currentTimeMillis() ? "超时" : "未完成";
                if (!st.equals(state)) {
                    continue;
                }
                row.addProperty("State", st);
            }
            out.add(row);
        }
        return out;
    }

    /** One answer of an exam; a question not in that exam is refused. */
    private static Object answer(Store s, StubServer.Req r) {
        JsonObject q = s.find("villageQuestions", "Id", r.str("Id"));
        if (q == null || !s(q, "_testid").equals(r.str("TestId"))) {
            return text(new JsonPrimitive(false));
        }
        JsonObject a = new JsonObject();
        for (String k : new String[]{"LawyerId", "TestId", "Id", "SubjectType", "Answer"}) {
            a.addProperty(k, r.str(k));
        }
        a.addProperty("Right", r.str("Answer").equals(s(q, "RightAnswer")));
        s.insert("villageAnswers", a);
        return text(new JsonPrimitive(true));
    }

    /** A leave request; its end must not come before its start ("yyyy-MM-dd HH:mm" compares as text). */
    private static Object leave(Store s, StubServer.Req r) {
        if (r.str("LawyerId").isEmpty() || r.str("CommunityId").isEmpty()
                || r.str("EndTime").compareTo(r.str("StartTime")) < 0) {
            return text(new JsonPrimitive(false));
        }
        JsonObject l = new JsonObject();
        l.addProperty("Id", s.nextId("villageLeaves", "Id"));
        for (String k : new String[]{"LawyerId", "CommunityId", "StartTime", "EndTime", "Explain"}) {
            l.addProperty(k, r.str(k));
        }
        l.addProperty("State", "待审核");
        s.insert("villageLeaves", l);
        return text(new JsonPrimitive(true));
    }

    /** Adviser posts: status null = not applied for by the lawyer, else the lawyer's application status. */
    private static JsonArray posts(Store s, String lawyerId, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.table("villagePosts")) {
            JsonObject app = application(s, s(p, "Id"), lawyerId);
            if (status == null ? app == null : app != null && s(app, "Status").equals(status)) {
                out.add(Store.pub(p));
            }
        }
        return out;
    }

    private static JsonObject application(Store s, String postId, String lawyerId) {
        for (JsonObject a : s.table("villageApplications")) {
            if (s(a, "PostId").equals(postId) && s(a, "LawyerId").equals(lawyerId)) {
                return a;
            }
        }
        return null;
    }

    /** Applies for a post (Id) once; the application starts 申请中, with an empty contract of the village. */
    private static Object apply(Store s, StubServer.Req r) {
        JsonObject post = s.find("villagePosts", "Id", r.str("Id"));
        if (post == null || !s(post, "CommunityId").equals(r.str("CommunityId"))
                || application(s, r.str("Id"), r.str("LawyerId")) != null || r.str("OutContent").isEmpty()) {
            return text(new JsonPrimitive(false));
        }
        JsonObject a = new JsonObject();
        a.addProperty("PostId", r.str("Id"));
        a.addProperty("LawyerId", r.str("LawyerId"));
        a.addProperty("OutTime", r.str("OutTime"));
        a.addProperty("OutContent", r.str("OutContent"));
        a.addProperty("Status", "申请中");
        s.insert("villageApplications", a);
        return text(new JsonPrimitive(true));
    }

    /** The signed contract's photo for contract Id of the lawyer; it becomes the contract's ReplyContract. */
    private static Object uploadContract(Store s, StubServer.Req r) {
        JsonObject c = s.find("villageContracts", "Id", r.str("Id"));
        if (c == null || !s(c, "_lawyerid").equals(r.str("LawyerId")) || r.files.isEmpty()) {
            return text(new JsonPrimitive(false));
        }
        c.addProperty("ReplyContract", r.base + "/files/" + s.putFile(r.files.get(0)));
        return text(new JsonPrimitive(true));
    }

    /** The villages the lawyer may sign in at, as ExamsNew (name, communityid). */
    private static Object signVillages(Store s, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : villages(s, r.str("lawyerid"))) {
            JsonObject v = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", Store.n(v, "Id"));
            o.addProperty("name", s(v, "Name"));
            o.addProperty("communityid", s(v, "CommunityId"));
            o.addProperty("IsEnable", "启用");
            out.add(o);
        }
        return ok(out);
    }

    /** A sign-in at one of the lawyer's villages, with the photo and the work content. */
    private static Object sign(Store s, StubServer.Req r) {
        String lawyerId = r.str("lawyerid");
        boolean serves = false;
        for (JsonElement v : villages(s, lawyerId)) {
            serves |= s(v.getAsJsonObject(), "CommunityId").equals(r.str("communityid"));
        }
        if (!serves) {
            return fail("您不是该村社区的法律顾问");
        }
        if (r.str("imgurl").isEmpty() || r.str("content").isEmpty()) {
            return fail("请拍照并填写工作内容");
        }
        JsonObject l = new JsonObject();
        l.addProperty("id", s.nextId("signIns", "id"));
        for (String k : new String[]{"lawyerid", "hxuserid", "address", "longitude", "latitude", "imgurl",
                "communityid", "content", "communityname"}) {
            l.addProperty(k, r.str(k));
        }
        l.addProperty("signtime", System.currentTimeMillis());
        s.insert("signIns", l);
        return done("签到成功");
    }

    private static Object signs(Store s, StubServer.Req r) {
        String lawyerId = s(r.obj("searchbean"), "lawyerid");
        List<JsonObject> rows = s.where("signIns", l -> s(l, "lawyerid").equals(lawyerId));
        rows.sort(Store.newestFirst("signtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    // ---- community correction (cot) ----

    private static String lawyer(StubServer.Req r) {
        String id = s(r.obj("searchbean"), "lawyerid");
        return id.isEmpty() ? r.str("lawyerid") : id;
    }

    /** Recruitment posts, each with isaccept 1 where the lawyer has applied. */
    private static Object recruitments(Store s, StubServer.Req r) {
        String lawyerId = lawyer(r);
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject p : s.table("recruitments")) {
            JsonObject row = Store.pub(p);
            row.addProperty("isaccept", correctApplication(s, s(p, "id"), lawyerId) == null ? 0 : 1);
            rows.add(row);
        }
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    private static JsonObject correctApplication(Store s, String recruitmentId, String lawyerId) {
        for (JsonObject a : s.table("correctApplications")) {
            if (s(a, "recruitmentid").equals(recruitmentId) && s(a, "lawyerid").equals(lawyerId)) {
                return a;
            }
        }
        return null;
    }

    /** Sends the lawyer's resume to a post once; a closed post (status 3) or a second resume is refused. */
    private static Object applyCorrect(Store s, StubServer.Req r) {
        JsonObject post = s.find("recruitments", "id", r.str("recruitmentid"));
        if (post == null) {
            return fail("招聘信息不存在");
        }
        if (s(post, "status").equals("3")) {
            return fail("招聘已结束");
        }
        if (correctApplication(s, r.str("recruitmentid"), r.str("lawyerid")) != null) {
            return fail("您已投递过简历");
        }
        JsonObject a = new JsonObject();
        a.addProperty("recruitmentid", r.str("recruitmentid"));
        a.addProperty("recruitmenttype", r.str("recruitmenttype"));
        a.addProperty("lawyerid", r.str("lawyerid"));
        a.addProperty("hxuserid", r.str("hxuserid"));
        a.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        s.insert("correctApplications", a);
        return done("投递成功");
    }

    /** The posts the lawyer applied to, as EngagePublish rows (isaccept 1). */
    private static Object myApplications(Store s, StubServer.Req r) {
        String lawyerId = lawyer(r);
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject a : s.where("correctApplications", a -> s(a, "lawyerid").equals(lawyerId))) {
            JsonObject p = s.find("recruitments", "id", s(a, "recruitmentid"));
            if (p != null) {
                JsonObject row = Store.pub(p);
                row.addProperty("isaccept", 1);
                rows.add(row);
            }
        }
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The lawyer's sign-ins in month yyyymm: days (nowtime) and times. */
    private static Object correctSigns(Store s, StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : s.where("correctSigns", d -> s(d, "lawyerid").equals(r.str("lawyerid"))
                && s(d, "yyyymm").equals(r.str("yyyymm")))) {
            JsonObject o = new JsonObject();
            o.addProperty("nowtime", s(d, "nowtime"));
            o.addProperty("specifictime", s(d, "specifictime"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ischeck", list.size() > 0 ? 1 : 0);
        out.add("signList", list);
        return ok(out);
    }

    /** Signs in today, once a day, for a correction lawyer (the user's iscorrect). */
    private static Object correctSign(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("lawyerid"));
        if (u == null || !s(u, "iscorrect").equals("1")) {
            return fail("您不是矫正律师，不能签到");
        }
        Date now = new Date();
        String ym = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(now);
        String day = String.valueOf(Integer.parseInt(new SimpleDateFormat("d", Locale.CHINA).format(now)));
        for (JsonObject d : s.table("correctSigns")) {
            if (s(d, "lawyerid").equals(r.str("lawyerid")) && s(d, "yyyymm").equals(ym) && s(d, "nowtime").equals(day)) {
                return fail("今日已签到");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("lawyerid", r.str("lawyerid"));
        d.addProperty("yyyymm", ym);
        d.addProperty("nowtime", day);
        d.addProperty("specifictime", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
        s.insert("correctSigns", d);
        return done("签到成功");
    }

    // ---- helpers ----

    /** The .NET controller's answer: the JSON text sent as a JSON string. */
    private static JsonPrimitive text(JsonElement json) {
        return new JsonPrimitive(StubServer.GSON.toJson(json));
    }
}
