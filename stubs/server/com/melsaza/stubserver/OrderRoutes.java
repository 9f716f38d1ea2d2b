// Stand-in for the app's backend server (which can't be had here): the order paths other than the hall
// (competitive enquiries and the lawyers' quotes, document-service orders and their quotes, the lawyer's cases:
// list, detail, progress entries, payments and ending a case).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register() {
        route("/appLawer/getZEnquiryServiceList", OrderRoutes::enquiries);
        route("/appLawer/addLawyerTender", OrderRoutes::tender);
        route("/appLawer/getDocumentServiceList", OrderRoutes::documents);
        route("/appLawer/documentServiceLawyerAdd", OrderRoutes::documentQuote);
        route("/appLawer/geAppLawerCaseList", OrderRoutes::cases);
        route("/customer/getZCaseDetail", OrderRoutes::caseDetail);
        route("/appLawer/geAppLawerCasePresslList", (s, r) -> ok(caseRows(s, "casePresses", r.str("caseid"))));
        route("/appLawer/geAppLawerCasePayList", (s, r) -> ok(caseRows(s, "casePays", r.str("caseid"))));
        route("/appLawer/getCasefileByid", OrderRoutes::caseFee);
        route("/appLawer/addCasePress", OrderRoutes::addPress);
        route("/appLawer/confirmEndButton", OrderRoutes::endCase);
    }

    /** True when the comma list of type ids (serchtext) is empty or holds the row's zconsultypeid. */
    static boolean ofTypes(String ids, JsonObject row) {
        return ids.isEmpty() || Arrays.asList(ids.split(",")).contains(s(row, "zconsultypeid"));
    }

    /** Enquiries as searchbean.lawyerid sees them: status 1 with his quote where he quoted; by type ids and status. */
    private static Object enquiries(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String me = s(q, "lawyerid");
        String status = s(q, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.table("enquiries")) {
            JsonObject row = e.deepCopy();
            for (JsonObject t : s.where("tenders", t -> s(t, "enquiryid").equals(s(e, "id")) && s(t, "lawyerid").equals(me))) {
                row.addProperty("status", "1");
                row.addProperty("zenquiryprice", s(t, "zenquiryprice"));
                row.addProperty("zenquirypricemax", s(t, "zenquirypricemax"));
                row.addProperty("zenquiryremark", s(t, "zenquiryremark"));
            }
            if (ofTypes(s(q, "serchtext"), row) && (status.isEmpty() || s(row, "status").equals(status))) {
                rows.add(row);
            }
        }
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A lawyer's quote on an open enquiry (consultserviceid = the enquiry id), once per lawyer. */
    private static Object tender(Store s, StubServer.Req r) {
        JsonObject e = s.find("enquiries", "id", r.str("consultserviceid"));
        JsonObject lawyer = s.find("users", "Id", r.str("lawyerid"));
        if (e == null || lawyer == null) {
            return fail(e == null ? "询价不存在" : "律师不存在");
        }
        if (!s(e, "status").equals("0") || Store.n(e, "endTime") < System.currentTimeMillis()) {
            return fail("竞单已结束");
        }
        if (!s.where("tenders", t -> s(t, "enquiryid").equals(s(e, "id")) && s(t, "lawyerid").equals(s(lawyer, "Id"))).isEmpty()) {
            return fail("您已报价，请勿重复报价");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", s.nextId("tenders", "id"));
        t.addProperty("enquiryid", s(e, "id"));
        t.addProperty("lawyerid", s(lawyer, "Id"));
        t.addProperty("zenquiryprice", r.str("zenquiryprice"));
        t.addProperty("zenquirypricemax", r.str("zenquirypricemax"));
        t.addProperty("zenquiryremark", r.str("zenquiryremark"));
        s.insert("tenders", t);
        e.addProperty("lawyernum", Store.n(e, "lawyernum") + 1);
        e.addProperty("num", String.valueOf(Store.n(e, "lawyernum")));
        JsonObject out = new JsonObject();
        out.addProperty("consultserviceid", s(e, "id"));
        out.addProperty("groupid", s(e, "groupid"));
        out.addProperty("zhaobiaogroupid", s(e, "zhaobiaogroupid"));
        out.addProperty("lawyerIcon", s(lawyer, "HeadImage"));
        out.addProperty("lawyerName", s(lawyer, "Name"));
        out.addProperty("lawyerhxid", s(lawyer, "hxuserid"));
        out.addProperty("lawyerid", s(lawyer, "Id"));
        out.addProperty("zenquiryprice", r.str("zenquiryprice"));
        out.addProperty("zenquiryremark", r.str("zenquiryremark"));
        out.addProperty("ExtIcon", s(lawyer, "HeadImage"));
        out.addProperty("ExtName", s(lawyer, "Name"));
        out.addProperty("ext_consult_way", "");
        return ok(out);
    }

    /** Document orders as searchbean.lawyerid sees them: lawyerStatus 1 with his quote where he quoted; by type and status. */
    private static Object documents(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String me = s(q, "lawyerid");
        String type = s(q, "documenttype");
        String status = s(q, "documentstatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : s.table("documentOrders")) {
            JsonObject row = d.deepCopy();
            for (JsonObject b : s.where("documentQuotes", b -> s(b, "serviceid").equals(s(d, "id")) && s(b, "lawyerid").equals(me))) {
                row.addProperty("lawyerStatus", 1);
                row.addProperty("estimateprice", Store.d(b, "estimateprice"));
                row.addProperty("analysis", s(b, "analysis"));
                row.addProperty("groupid", s(b, "groupid"));
            }
            if ((type.isEmpty() || s(row, "documenttype").equals(type)) && (status.isEmpty() || s(row, "lawyerStatus").equals(status))) {
                rows.add(row);
            }
        }
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A lawyer's quote on a document order (serviceid = the order id), once per lawyer and at most three lawyers. */
    private static Object documentQuote(Store s, StubServer.Req r) {
        JsonObject d = s.find("documentOrders", "id", r.str("serviceid"));
        if (d == null) {
            return fail("文书订单不存在");
        }
        String me = r.str("lawyerid");
        if (!s.where("documentQuotes", b -> s(b, "serviceid").equals(s(d, "id")) && s(b, "lawyerid").equals(me)).isEmpty()) {
            return fail("您已竞单，请勿重复竞单");
        }
        if (Store.n(d, "lawyerCount") >= 3) {
            return fail("竞单人数已满");
        }
        long id = s.nextId("documentQuotes", "id");
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("serviceid", Store.n(d, "id"));
        b.addProperty("lawyerid", Store.n(r.params, "lawyerid"));
        b.addProperty("analysis", r.str("analysis"));
        b.addProperty("estimateprice", (int) Store.d(r.params, "estimateprice"));
        b.addProperty("groupid", "stubdoc" + s(d, "id") + "-" + me);
        b.addProperty("createtime", System.currentTimeMillis());
        b.addProperty("confirmtime", 0);
        b.addProperty("isconfirm", 0);
        b.addProperty("isread", 0);
        b.addProperty("paymentprice", 0);
        b.addProperty("paytime", 0);
        s.insert("documentQuotes", b);
        d.addProperty("lawyerCount", Store.n(d, "lawyerCount") + 1);
        return ok(Store.pub(b));
    }

    /** The cases of searchbean.lawyerid, newest first. */
    private static Object cases(Store s, StubServer.Req r) {
        String me = s(r.obj("searchbean"), "lawyerid");
        List<JsonObject> rows = s.where("cases", c -> s(c, "lawerid").equals(me));
        rows.sort(Store.newestFirst("id"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A case with its group, the lawyer's and the client's pictures, its files and its progress. */
    private static Object caseDetail(Store s, StubServer.Req r) {
        JsonObject c = s.find("cases", "id", r.str("id"));
        if (c == null) {
            return fail("案件不存在");
        }
        JsonObject out = Store.pub(c);
        out.addProperty("groupid", s(c, "group_id"));
        long created = s(c, "creattime").matches("\\d+") ? Store.n(c, "creattime")
                : java.time.LocalDate.parse(s(c, "creattime")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        out.addProperty("creattime", created);
        out.addProperty("datactime", created);
        out.addProperty("zstatus", Store.n(c, "zstatus"));
        JsonObject lawyer = s.find("users", "Id", s(c, "lawerid"));
        JsonObject client = s.find("clients", "id", s(c, "zcustomerid"));
        out.addProperty("lawyerheadimage", s(lawyer, "HeadImage"));
        out.addProperty("userheadimage", s(client, "headimage"));
        if (s(c, "province").isEmpty()) {
            out.addProperty("province", s(client, "province"));
            out.addProperty("city", s(client, "city"));
            out.addProperty("area", "");
        }
        out.add("casefile", new com.google.gson.JsonArray());
        out.add("caseproess", caseRows(s, "casePresses", s(c, "id")));
        return ok(out);
    }

    static com.google.gson.JsonArray caseRows(Store s, String table, String caseid) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonObject row : s.where(table, p -> s(p, "zcaseid").equals(caseid))) {
            out.add(Store.pub(row));
        }
        return out;
    }

    /** A fee of a case (casePays, by id). */
    private static Object caseFee(Store s, StubServer.Req r) {
        JsonObject fee = s.find("casePays", "id", r.str("id"));
        return fee != null ? ok(Store.pub(fee)) : fail("费用不存在");
    }

    /** A progress entry of an open case. */
    private static Object addPress(Store s, StubServer.Req r) {
        JsonObject c = s.find("cases", "id", r.str("caseid"));
        if (c == null) {
            return fail("案件不存在");
        }
        if (r.str("content").isEmpty()) {
            return fail("请填写进度");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("casePresses", "id"));
        p.addProperty("zcaseid", Store.n(c, "id"));
        p.addProperty("content", r.str("content"));
        p.addProperty("remark", r.str("remark"));
        p.addProperty("fileimg", r.str("fileimg"));
        p.addProperty("fileurl", "");
        p.addProperty("creattime", System.currentTimeMillis());
        p.addProperty("type", 0);
        p.addProperty("ispay", 0);
        p.addProperty("money", 0.0);
        p.addProperty("userfeedback", "");
        s.insert("casePresses", p);
        return StubServer.done("添加成功");
    }

    /** Ends an open case with its final fee: a payment (a row without remark) for the client to make; data is its order id. */
    private static Object endCase(Store s, StubServer.Req r) {
        JsonObject c = s.find("cases", "id", r.str("caseid"));
        if (c == null) {
            return fail("案件不存在");
        }
        if (Store.n(c, "status") == 10) {
            return fail("案件已结束");
        }
        if (Store.d(r.params, "money") <= 0) {
            return fail("金额不可以为0");
        }
        long id = s.nextId("casePays", "id");
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("zcaseid", Store.n(c, "id"));
        p.addProperty("content", r.str("description"));
        p.addProperty("line", r.str("line"));
        p.addProperty("money", Store.d(r.params, "money"));
        p.addProperty("ispay", 0);
        p.addProperty("type", 1);
        p.addProperty("creattime", System.currentTimeMillis());
        p.addProperty("fileurl", "");
        p.addProperty("fileimg", "");
        p.addProperty("userfeedback", "");
        s.insert("casePays", p);
        c.addProperty("status", 10);
        c.addProperty("casestatus", "10");
        return ok(String.valueOf(id));
    }
}
