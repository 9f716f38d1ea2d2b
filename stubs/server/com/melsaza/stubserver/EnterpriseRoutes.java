// Stand-in for the app's backend server (which can't be had here): the enterprise-law paths (律企直通车):
// the lawyer's enterprises and their count, lawyers of a device, assigning and transferring, the service lists,
// service records and reports, check-up papers, one-click requests and consults, and the CG host's public services.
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
import java.util.function.Predicate;

final class EnterpriseRoutes {

    private static final String CG = "cg.legal-platform.example/JLApi/api/";

    private EnterpriseRoutes() {
    }

    static void register() {
        route("/appLawer/getAppCusomerIndexNum", EnterpriseRoutes::count);
        route("/appLawer/geAppCusomerIndexList", EnterpriseRoutes::companies);
        route("/appLawer/getLawyerBydevicecode", EnterpriseRoutes::deviceLawyers);
        route("/appLawer/openService", EnterpriseRoutes::openService);
        route("/appLawer/updateCgdeviceLawyer", EnterpriseRoutes::transfer);
        route("/appLawer/geAppLawyerOutpatient", EnterpriseRoutes::services);
        route("/appTelephone/getAppServiceTaKe", EnterpriseRoutes::serviceRecords);
        route("/appTelephone/getservicefeedback", EnterpriseRoutes::feedbacks);
        route("/appLawer/updateCgservicefeedback", EnterpriseRoutes::checkFeedback);
        route("/appLawer/addServiceFeedBack", EnterpriseRoutes::addFeedback);
        route("/appLawer/viewExamEnterprises", EnterpriseRoutes::papers);
        route("/appLawer/getAppCusomerConsultList", EnterpriseRoutes::oneClickRequests);
        route("/appLawer/AddConsult", EnterpriseRoutes::consult);
        route(CG + "LawyerController/GetCGServiceLawyerApplyByLawyerId", EnterpriseRoutes::cgApplies);
        route(CG + "LawyerController/GetCGServiceStatus", EnterpriseRoutes::cgMemberServices);
        route(CG + "CustomerController/P_CGService_ByCGServiceId_S", EnterpriseRoutes::cgRecords);
        route(CG + "PublicServiceController/P_CGService_SetStatus", EnterpriseRoutes::cgSetStatus);
        route(CG + "LawyerController/AddCGServiceFeedBack", EnterpriseRoutes::cgAddFeedback);
        route(CG + "LawyerController/GetCGCompanyTestByServiceIdJSON", EnterpriseRoutes::cgTests);
    }

    /** The count on the main screen: the enterprises the lawyer manages (组长). */
    private static Object count(Store s, StubServer.Req r) {
        String lawyer = r.str("lawyerid");
        return ok(String.valueOf(s.where("enterprises", e -> s(e, "_leader").equals(lawyer)).size()));
    }

    /** The enterprise list: usertype 组长 = those the lawyer manages, else those he serves; type 全部 or one kind; serchtext in the name. */
    private static Object companies(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String lawyer = s(q, "lawyerid");
        String type = s(q, "type");
        String text = s(q, "serchtext");
        boolean leader = s(q, "usertype").equals("组长");
        List<JsonObject> rows = s.where("enterprises", e -> (leader ? s(e, "_leader").equals(lawyer) : has(e.get("_lawyers"), lawyer))
                && (type.isEmpty() || type.equals("全部") || s(e, "type").equals(type))
                && (text.isEmpty() || s(e, "companyname").contains(text)));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The lawyers of a device (SelectLawyerBean); with lawyerid (a transfer) the lawyer himself is left out. */
    private static Object deviceLawyers(Store s, StubServer.Req r) {
        String device = r.str("devicecode");
        String self = r.str("lawyerid");
        JsonArray out = new JsonArray();
        for (JsonObject d : s.where("deviceLawyers", d -> s(d, "devicecode").equals(device) && !s(d, "lawyerid").equals(self))) {
            JsonObject u = s.find("users", "Id", s(d, "lawyerid"));
            if (u == null) {
                continue;
            }
            JsonObject l = new JsonObject();
            l.addProperty("devicecode", device);
            l.addProperty("hxuserid", s(u, "hxuserid"));
            l.addProperty("id", Store.n(u, "Id"));
            l.addProperty("name", s(u, "Name"));
            l.addProperty("phone", s(u, "Phone"));
            l.addProperty("servicetime", "");
            l.addProperty("type", s(d, "type"));
            l.addProperty("select", 0);
            out.add(l);
        }
        return ok(out);
    }

    /** Assigns a 待分配 enterprise (zcustomerid) to lawyers for 门诊 (lawyerid) or 会诊 (lawyerids, fuzelawyerid). */
    private static Object openService(Store s, StubServer.Req r) {
        JsonObject e = s.find("enterprises", "id", r.str("zcustomerid"));
        if (e == null || !s(e, "devicecode").equals(r.str("devicecode"))) {
            return fail("企业不存在");
        }
        if (!s(e, "type").equals("待分配")) {
            return fail("该企业已分配");
        }
        String kind = r.str("servicetype");
        String ids = kind.equals("会诊") ? r.str("lawyerids") : r.str("lawyerid");
        JsonArray lawyers = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject u = s.find("users", "Id", id.trim());
            if (u == null) {
                return fail("律师不存在");
            }
            lawyers.add(s(u, "Id"));
            names.append(names.length() == 0 ? "" : ",").append(s(u, "Name"));
        }
        JsonObject head = s.find("users", "Id", kind.equals("会诊") ? r.str("fuzelawyerid") : ids);
        e.addProperty("type", kind);
        e.addProperty("model", r.str("model"));
        e.add("_lawyers", lawyers);
        e.addProperty("lawyername", names.toString());
        e.addProperty("fuzulawyername", head == null ? "" : s(head, "Name"));
        return done("分配成功");
    }

    /** Hands the management (组长) of the device's enterprise from fuzelawyerid to lawyerid; only its manager may. */
    private static Object transfer(Store s, StubServer.Req r) {
        JsonObject e = s.find("enterprises", "devicecode", r.str("devicecode"));
        if (e == null) {
            return fail("企业不存在");
        }
        if (!s(e, "_leader").equals(r.str("fuzelawyerid"))) {
            return fail("您不是该企业的负责律师");
        }
        JsonObject u = s.find("users", "Id", r.str("lawyerid"));
        if (u == null) {
            return fail("律师不存在");
        }
        e.addProperty("_leader", s(u, "Id"));
        e.addProperty("fuzulawyername", s(u, "Name"));
        return done("转让成功");
    }

    /** The lawyer's 门诊 or 会诊 services (usertype), by status (type, empty = all). */
    private static Object services(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String lawyer = s(q, "lawyerid");
        String status = s(q, "type");
        String kind = s(q, "usertype");
        List<JsonObject> rows = s.where("enterprises", e -> (has(e.get("_lawyers"), lawyer) || s(e, "_leader").equals(lawyer))
                && s(e, "type").equals(kind) && (status.isEmpty() || s(e, "status").equals(status)));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The records of one service (id = serviceid). */
    private static Object serviceRecords(Store s, StubServer.Req r) {
        return ok(Store.all(s.where("serviceRecords", x -> s(x, "serviceid").equals(r.str("id")))));
    }

    /** One report (id) or the reports of a service (serviceid), newest first. */
    private static Object feedbacks(Store s, StubServer.Req r) {
        Predicate<JsonObject> test = r.params.has("id") ? f -> s(f, "id").equals(r.str("id"))
                : f -> s(f, "cgserviceid").equals(r.str("serviceid"));
        List<JsonObject> rows = s.where("serviceFeedbacks", test);
        rows.sort(Store.newestFirst("id"));
        return ok(Store.all(rows));
    }

    /** Marks a report 合格 or 不合格, once. */
    private static Object checkFeedback(Store s, StubServer.Req r) {
        JsonObject f = s.find("serviceFeedbacks", "id", r.str("id"));
        if (f == null) {
            return fail("整改报告不存在");
        }
        if (!s(f, "status").isEmpty()) {
            return fail("该报告已审核");
        }
        f.addProperty("status", r.str("status"));
        return done("审核成功");
    }

    /** A service report from the lawyer: the service (cgserviceid = serviceid) moves to 整改中 with a report to check. */
    private static Object addFeedback(Store s, StubServer.Req r) {
        JsonObject e = s.find("enterprises", "serviceid", r.str("cgserviceid"));
        if (e == null) {
            return fail("服务不存在");
        }
        JsonObject f = new JsonObject();
        long id = s.nextId("serviceFeedbacks", "id");
        f.addProperty("id", id);
        for (String k : new String[]{"cgserviceid", "question", "suggestion", "servicetime", "userid"}) {
            f.addProperty(k, r.str(k));
        }
        f.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        s.insert("serviceFeedbacks", f);
        e.addProperty("status", "整改中");
        e.addProperty("servicetype", 1);
        return done("发布成功");
    }

    /** The check-up questions of an enterprise's test (searchbean customerid, testid). */
    private static Object papers(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        List<JsonObject> rows = s.where("examPapers", p -> s(p, "customerid").equals(s(q, "customerid")) && s(p, "testid").equals(s(q, "testid")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** One-click requests to the lawyer (searchbean.lawyerid), newest first. */
    private static Object oneClickRequests(Store s, StubServer.Req r) {
        String lawyer = s(r.obj("searchbean"), "lawyerid");
        List<JsonObject> rows = s.where("oneClickRequests", x -> s(x, "_lawyerid").equals(lawyer));
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The lawyer takes up a request: a consult between him and the enterprise (customerphone = its hx id); answers its id. */
    private static Object consult(Store s, StubServer.Req r) {
        JsonObject req = s.find("oneClickRequests", "id", r.str("customerid"));
        JsonObject service = s.find("enterprises", "id", r.str("customerid"));
        boolean known = req != null && s(req, "hxuserid").equals(r.str("customerphone"))
                || service != null && s(service, "customerhxuserid").equals(r.str("customerphone"));
        if (!known) {
            return fail("企业不存在");
        }
        if (s.find("users", "Id", r.str("lawyerid")) == null) {
            return fail("律师不存在");
        }
        JsonObject c = new JsonObject();
        long id = s.nextId("enterpriseConsults", "id");
        c.addProperty("id", id);
        for (String k : new String[]{"customerid", "customerphone", "customername", "lawyerid", "lawermobile", "province", "city", "area"}) {
            c.addProperty(k, r.str(k));
        }
        c.addProperty("createtime", System.currentTimeMillis());
        s.insert("enterpriseConsults", c);
        return ok(String.valueOf(id));
    }

    // ---- the CG host: answers are JSON text inside a JSON string, except the test results (CGApiResult) ----

    /** 门诊 applications of the lawyer (LawyerId), by Status (empty = all), PageIndex/PageSize. */
    private static Object cgApplies(Store s, StubServer.Req r) {
        return cgPage(s.where("cgServices", x -> s(x, "_lawyerid").equals(r.str("LawyerId"))
                && (r.str("Status").isEmpty() || s(x, "Status").equals(r.str("Status")))), r);
    }

    /** Services that the lawyer takes part in as a member (MemberId), by Status. */
    private static Object cgMemberServices(Store s, StubServer.Req r) {
        return cgPage(s.where("cgServices", x -> has(x.get("_members"), r.str("MemberId"))
                && (r.str("Status").isEmpty() || s(x, "Status").equals(r.str("Status")))), r);
    }

    /** The records of a CG service (CGServiceId). */
    private static Object cgRecords(Store s, StubServer.Req r) {
        return new JsonPrimitive(Store.all(s.where("cgRecords", x -> s(x, "_cgserviceid").equals(r.str("CGServiceId")))).toString());
    }

    /** Sets a record's (Id) Status. */
    private static Object cgSetStatus(Store s, StubServer.Req r) {
        JsonObject rec = s.find("cgRecords", "Id", r.str("Id"));
        if (rec == null) {
            return new JsonPrimitive("0");
        }
        rec.addProperty("Status", r.str("Status"));
        return new JsonPrimitive("1");
    }

    /** A report on a CG service (CGServiceId): kept as a feedback, the service moves to 整改中. */
    private static Object cgAddFeedback(Store s, StubServer.Req r) {
        JsonObject service = s.find("cgServices", "Id", r.str("CGServiceId"));
        if (service == null) {
            return new JsonPrimitive("0");
        }
        JsonObject f = new JsonObject();
        f.addProperty("Id", String.valueOf(s.nextId("cgFeedbacks", "Id")));
        for (String k : new String[]{"UserId", "UserType", "CGServiceId", "TContent", "Suggestion", "Question", "ServiceTime"}) {
            f.addProperty(k, r.str(k));
        }
        s.insert("cgFeedbacks", f);
        service.addProperty("Status", "整改中");
        return new JsonPrimitive("1");
    }

    /** The check-up answers of a CG service (id), as a CGApiResult. */
    private static Object cgTests(Store s, StubServer.Req r) {
        return ok(Store.all(s.where("cgTests", x -> s(x, "_serviceid").equals(r.str("id")))));
    }

    private static Object cgPage(List<JsonObject> rows, StubServer.Req r) {
        JsonArray list = Store.page(rows, r.num("PageIndex", 1), r.num("PageSize", 10)).getAsJsonArray("list");
        return new JsonPrimitive(list.toString());
    }

    private static boolean has(JsonElement list, String value) {
        if (list == null || !list.isJsonArray() || value.isEmpty()) {
            return false;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
