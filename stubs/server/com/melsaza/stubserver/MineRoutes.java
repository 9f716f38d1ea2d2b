// Stand-in for the app's backend server (which can't be had here): the mine tab paths
// (the header card per role, profile edits, the wallet: incomes, withdrawals and withdrawing,
// points, VIP clients, served enterprises and their companies' small groups, and the lawyer's document orders).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

final class MineRoutes {

    private static final long DAY = 24L * 3600 * 1000;
    /** LawyerInfo field (lower case, as the app reads it) and the users column it comes from. */
    private static final String[][] LAWYER_INFO = {{"id", "Id"}, {"name", "Name"}, {"headimage", "HeadImage"},
            {"phone", "Phone"}, {"gender", "Gender"}, {"politicalOutlook", "PoliticalOutlook"}, {"province", "Province"},
            {"city", "City"}, {"district", "District"}, {"address", "Address"}, {"goodat", "Goodat"},
            {"lawfirm", "LawFirm"}, {"introduction", "Introduction"}, {"practicebegintime", "PracticeBeginTime"},
            {"professionalyears", "ProfessionalYears"}, {"servicenum", "ServiceNum"}, {"hxuserid", "hxuserid"},
            {"rlawyerrongyustring", "rlawyerrongyustring"}, {"monthlypackage", "MonthlyPackage"}};
    /** AlterLawyerInfo field sent by the app and the users column it changes. */
    private static final String[][] EDITS = {{"name", "Name"}, {"headimage", "HeadImage"}, {"bankname", "bankname"},
            {"account", "Account"}, {"bankcard", "Account"}, {"province", "Province"}, {"city", "City"},
            {"district", "District"}, {"goodat", "Goodat"}, {"lawfirm", "LawFirm"}, {"introduction", "Introduction"},
            {"politicaloutlook", "PoliticalOutlook"}, {"practicebegintime", "PracticeBeginTime"},
            {"fontconsultprice", "FontConsultPrice"}, {"audioconsultprice", "AudioConsultPrice"},
            {"videoconsultprice", "VideoConsultPrice"}, {"monthlyPackage", "MonthlyPackage"}, {"monthlypackage", "MonthlyPackage"},
            {"rlawyerrongyustring", "rlawyerrongyustring"}};
    private static final String[] EXTEND = {"classiccase", "socialposition", "workexperience", "educationalbackground",
            "writingpapers"};

    private MineRoutes() {
    }

    static void register() {
        route("/appcustomer/getLawyerDetail", MineRoutes::lawyerDetail);
        route("/rmtj/getRmtjRyDetail", MineRoutes::staffDetail);
        route("/appLawer/updateAppLawer", (s, r) -> update(s, r, "x"));
        route("/appLawer/updateAdministrativeExpert", (s, r) -> update(s, r, "ac"));
        route("/appLawer/incomeDetails", MineRoutes::incomes);
        route("/appLawer/withdrawalDetails", MineRoutes::withdrawals);
        route("/appLawer/addZWxCashApply", MineRoutes::withdraw);
        route("/appLawer/getMyVipList", MineRoutes::vips);
        route("/appLawer/getCompanysAll", MineRoutes::companies);
        route("/appcustomer/getSmallGroupid", MineRoutes::smallGroup);
        route("/appcustomer/companyInfo", MineRoutes::companyInfo);
        route("/appLawer/getDocumentServiceLawyer", MineRoutes::documents);
        route("/appLawer/documentServiceConfirm", MineRoutes::confirmDocument);
        route("/plat/getZintegralflow", MineRoutes::pointsEarned);
        route("/appcustomer/getIntegralFlow", MineRoutes::pointsFlow);
    }

    /** LawyerDetail: the lawyer (LawyerInfo), its honours and extended profile, and its counts. */
    private static Object lawyerDetail(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("id"));
        if (u == null || !s(u, "roletype").equals("x")) {
            return fail("律师不存在");
        }
        String id = s(u, "Id");
        JsonObject lawyer = new JsonObject();
        for (String[] f : LAWYER_INFO) {
            lawyer.add(f[0], u.get(f[1]));
        }
        lawyer.addProperty("consultnum", s.where("consults", c -> s(c, "lawyerid").equals(id)).size());
        lawyer.addProperty("casenum", s.where("cases", c -> s(c, "lawerid").equals(id)).size());
        JsonObject extend = new JsonObject();
        for (String k : EXTEND) {
            extend.add(k, u.get(k));
        }
        JsonObject out = new JsonObject();
        out.add("lawyer", lawyer);
        out.add("rlawyerextend", extend);
        out.add("rlawyerrongyus", u.get("rlawyerrongyus"));
        out.addProperty("goodEvaluate", Store.n(u, "goodEvaluate"));
        out.addProperty("serverTime", Store.n(u, "ctime"));
        out.addProperty("zconsultCount", lawyer.get("consultnum").getAsInt());
        return ok(out);
    }

    /** Experts (a) and administrative staff (c): the user record with serverTime and its counts, in a list. */
    private static Object staffDetail(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("id"));
        if (u == null || !"ac".contains(s(u, "roletype"))) {
            return fail("用户不存在");
        }
        JsonObject out = Store.pub(u);
        out.addProperty("serverTime", Store.n(u, "ctime"));
        out.addProperty("consultnum", s.where("consults", c -> s(c, "lawyerid").equals(s(u, "Id"))).size());
        JsonArray list = new JsonArray();
        list.add(out);
        return ok(list);
    }

    /** Profile edits by id: lawyers through updateAppLawer, experts and staff through updateAdministrativeExpert. */
    private static Object update(Store s, StubServer.Req r, String roles) {
        JsonObject u = s.find("users", "Id", r.str("id"));
        if (u == null || !roles.contains(s(u, "roletype"))) {
            return fail("用户不存在");
        }
        if (r.params.has("name") && r.str("name").trim().isEmpty()) {
            return fail("姓名不能为空");
        }
        for (String[] f : EDITS) {
            if (r.params.has(f[0]) && !r.params.get(f[0]).isJsonNull()) {
                u.addProperty(f[1], r.str(f[0]));
            }
        }
        JsonObject extend = r.obj("rlawyerextend");
        for (String k : EXTEND) {
            if (extend.has(k)) {
                u.addProperty(k, s(extend, k));
            }
        }
        JsonElement pics = r.params.get("rlawyerrongyus");
        if (pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) {
            JsonArray honours = new JsonArray();
            for (JsonElement e : pics.getAsJsonArray()) {
                JsonObject h = new JsonObject();
                h.addProperty("id", honours.size() + 1);
                h.addProperty("lawyerid", s(u, "Id"));
                h.addProperty("fileurl", s(e.getAsJsonObject(), "fileurl"));
                honours.add(h);
            }
            u.add("rlawyerrongyus", honours);
        }
        return done("修改成功");
    }

    /** The lawyer's incomes between createtimebegin and createtimeend (yyyy-MM-dd, both days included), newest first. */
    private static Object incomes(Store s, StubServer.Req r) {
        long[] range = range(r);
        List<JsonObject> rows = s.where("incomes", i -> s(i, "lawyer_id").equals(r.str("lawyer_id"))
                && Store.n(i, "create_time") >= range[0] && Store.n(i, "create_time") < range[1]);
        rows.sort(Store.newestFirst("create_time"));
        return ok(all(rows));
    }

    /** The lawyer's withdrawal applications in the same kind of range, newest first. */
    private static Object withdrawals(Store s, StubServer.Req r) {
        long[] range = range(r);
        List<JsonObject> rows = s.where("withdrawals", w -> s(w, "lawyer_id").equals(r.str("lawyer_id"))
                && Store.n(w, "createtime") >= range[0] && Store.n(w, "createtime") < range[1]);
        rows.sort(Store.newestFirst("createtime"));
        return ok(all(rows));
    }

    /** A withdrawal application (state 0, to be reviewed): more than 0 and no more than what is left. */
    private static Object withdraw(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "Id", r.str("lawyer_id"));
        if (u == null) {
            return fail("用户不存在");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.str("applynum"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的金额");
        }
        double left = AccountRoutes.wallet(s, s(u, "Id"))[2];
        if (amount <= 0) {
            return fail("最低提现额度需大于0！");
        }
        if (amount > left) {
            return fail("提现额度大于当前资产！");
        }
        if (r.str("bankaccount").isEmpty() || r.str("realname").isEmpty()) {
            return fail("请填写收款账号和真实姓名");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId("withdrawals", "id"));
        w.addProperty("lawyer_id", Store.n(u, "Id"));
        w.addProperty("lawyerhxid", s(u, "hxuserid"));
        w.addProperty("applynum", amount);
        w.addProperty("balance", left - amount);
        w.addProperty("bankaccount", r.str("bankaccount"));
        w.addProperty("realname", r.str("realname"));
        w.addProperty("bankname", r.str("bankname"));
        w.addProperty("createtime", System.currentTimeMillis());
        w.addProperty("state", 0);
        s.insert("withdrawals", w);
        return done("提现申请已提交");
    }

    /** The VIP clients of the lawyer (searchbean.lawyerhxid), newest first, paged. */
    private static Object vips(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "hxuserid", s(r.obj("searchbean"), "lawyerhxid"));
        if (u == null) {
            return fail("用户不存在");
        }
        List<JsonObject> rows = s.where("vips", v -> s(v, "lawyer_id").equals(s(u, "Id")));
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The enterprises of a group that the lawyer serves, with their contacts (customers). */
    private static Object companies(Store s, StubServer.Req r) {
        JsonObject group = s.find("groups", "hxgroupid", r.str("groupid"));
        JsonObject u = s.find("users", "Id", r.str("lawyerid"));
        if (group == null || u == null || !group.get("_lawyers").toString().contains("\"" + s(u, "hxuserid") + "\"")) {
            return fail("您不是该群的服务律师");
        }
        return ok(all(s.where("companies", c -> s(c, "groupid").equals(r.str("groupid")))));
    }

    /** The small group of the company (companyname) inside its VIP group (dadgroupid): its hx id. */
    private static Object smallGroup(Store s, StubServer.Req r) {
        for (JsonObject c : s.where("companies", c -> s(c, "groupid").equals(r.str("dadgroupid")) && s(c, "companyname").equals(r.str("companyname")))) {
            return ok(s(c, "smallgroupHxid"));
        }
        return fail("该企业没有小群");
    }

    /** The people of a company (companyName) in its small group or VIP group (groupHxId, either): its customers, and its VIP group's
     *  service lawyers; the lawyer whom the company's customers have (their lawyerid) is its main lawyer (ismain "1"). */
    private static Object companyInfo(Store s, StubServer.Req r) {
        List<JsonObject> found = s.where("companies", c -> s(c, "companyname").equals(r.str("companyName"))
                && (s(c, "smallgroupHxid").equals(r.str("groupHxId")) || s(c, "groupid").equals(r.str("groupHxId"))));
        if (found.isEmpty()) {
            return fail("群不存在");
        }
        JsonObject company = found.get(0);
        JsonArray lawyers = new JsonArray();
        for (JsonElement hx : s.find("groups", "hxgroupid", s(company, "groupid")).getAsJsonArray("_lawyers")) {
            JsonObject u = s.find("users", "hxuserid", hx.getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("id", Store.n(u, "Id"));
            l.addProperty("name", s(u, "Name"));
            l.addProperty("hxuserid", s(u, "hxuserid"));
            l.addProperty("phone", s(u, "Phone"));
            l.addProperty("headimage", s(u, "HeadImage"));
            l.addProperty("ismain", company.get("customers").toString().contains("\"lawyerid\":\"" + s(u, "Id") + "\"") ? "1" : "0");
            lawyers.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("customers", company.get("customers"));
        data.add("lawyers", lawyers);
        return ok(data);
    }

    /** The document orders the lawyer (searchbean.lawyerid) quoted for: the order with the quote's fields. */
    private static Object documents(Store s, StubServer.Req r) {
        String lawyer = s(r.obj("searchbean"), "lawyerid");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject q : s.where("documentQuotes", q -> s(q, "lawyerid").equals(lawyer))) {
            JsonObject order = s.find("documentOrders", "id", s(q, "serviceid"));
            if (order != null) {
                JsonObject row = Store.pub(order);
                for (String k : new String[]{"estimateprice", "analysis", "isconfirm", "paymentprice", "confirmtime", "groupid", "lawyerStatus"}) {
                    row.add(k, q.get(k));
                }
                row.addProperty("psychologicalprice", Store.d(q, "estimateprice"));
                row.addProperty("id", Store.n(order, "id"));
                rows.add(row);
            }
        }
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The lawyer's confirmation of a quoted document order: the price to pay and the delivery date. */
    private static Object confirmDocument(Store s, StubServer.Req r) {
        JsonObject q = null;
        for (JsonObject x : s.where("documentQuotes", x -> s(x, "serviceid").equals(r.str("serviceid")) && s(x, "lawyerid").equals(r.str("lawyerid")))) {
            q = x;
        }
        if (q == null) {
            return fail("您未对该文书报价");
        }
        if (!s(q, "isconfirm").equals("0")) {
            return fail("确认单已发送");
        }
        double price;
        try {
            price = Double.parseDouble(r.str("paymentprice").trim());
        } catch (NumberFormatException e) {
            return fail("请输入正确的价格");
        }
        q.addProperty("isconfirm", "1");
        q.addProperty("paymentprice", price);
        q.addProperty("confirmtime", System.currentTimeMillis());
        q.addProperty("_deliverydate", Store.n(r.params, "deliverydate"));
        JsonObject out = Store.pub(q);
        out.addProperty("isconfirm", 1);
        out.addProperty("lawyerid", Store.n(q, "lawyerid"));
        out.addProperty("serviceid", Store.n(q, "serviceid"));
        return ok(out);
    }

    /** EarnIntegralBean field and the des of the point flows it adds up. */
    private static final String[][] POINT_KINDS = {{"dailylogin", "每日登录"}, {"registrationlogin", "注册登录"},
            {"invitregislogin", "邀请注册"}, {"freeconsultation", "每日咨询"}, {"paidconsultation", "咨询充值"},
            {"litigationpayment", "打官司积分"}, {"deduction", "拼团积分抵扣"}, {"exchange", "商品积分抵扣"},
            {"casepayment", "案件付款"}, {"legalcounsel", "法律顾问"}};

    /** The points the user (customerid) earned, per kind. */
    private static Object pointsEarned(Store s, StubServer.Req r) {
        if (s.find("users", "Id", r.str("customerid")) == null) {
            return fail("用户不存在");
        }
        JsonObject out = new JsonObject();
        for (String[] k : POINT_KINDS) {
            long sum = 0;
            for (JsonObject f : s.where("integralFlows", f -> s(f, "customerid").equals(r.str("customerid")) && s(f, "des").equals(k[1]))) {
                sum += Store.n(f, "num");
            }
            out.addProperty(k[0], sum);
        }
        return ok(out);
    }

    /** The user's (searchbean.customerid) point flows, newest first, with their date parts. */
    private static Object pointsFlow(Store s, StubServer.Req r) {
        String who = s(r.obj("searchbean"), "customerid");
        List<JsonObject> rows = s.where("integralFlows", f -> s(f, "customerid").equals(who));
        rows.sort(Store.newestFirst("ctime"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (JsonObject f : rows) {
            c.setTimeInMillis(Store.n(f, "ctime"));
            f.addProperty("year", c.get(java.util.Calendar.YEAR));
            f.addProperty("month", c.get(java.util.Calendar.MONTH) + 1);
            f.addProperty("day", c.get(java.util.Calendar.DAY_OF_MONTH));
            f.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime()));
            f.addProperty("shorttime", new SimpleDateFormat("MM-dd").format(c.getTime()));
        }
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 20)));
    }

    /** [from, to) in epoch ms for createtimebegin/createtimeend; an empty end means no limit. */
    private static long[] range(StubServer.Req r) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long from = 0;
        long to = Long.MAX_VALUE;
        try {
            if (!r.str("createtimebegin").isEmpty()) {
                from = day.parse(r.str("createtimebegin")).getTime();
            }
            if (!r.str("createtimeend").isEmpty()) {
                to = day.parse(r.str("createtimeend")).getTime() + DAY;
            }
        } catch (ParseException e) {
            // an unreadable date leaves that end open
        }
        return new long[]{from, to};
    }

    static JsonArray all(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(Store.pub(row));
        }
        return out;
    }
}
