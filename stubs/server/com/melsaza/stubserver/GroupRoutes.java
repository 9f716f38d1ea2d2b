// Stand-in for the app's backend server (which can't be had here): the group paths
// (members, leaving and renaming a group, duty lawyers and managers, the circle, voice logs,
// the client's cases and system messages).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register() {
        route("/appLawer/getGroupMemberList", GroupRoutes::members);
        route("/appLawer/addGroupMember", GroupRoutes::addMember);
        route("/appLawer/delGroupMember", GroupRoutes::delMember);
        route("/appcustomer/removeGroupByUser", GroupRoutes::leave);
        route("/appcustomer/removeGroupByUserQY", GroupRoutes::leave);
        route("/appLawer/uptGroupName", GroupRoutes::rename);
        route("/appLawer/getGroupArrgerList", GroupRoutes::arrangers);
        route("/appLawer/addGroupArrger", GroupRoutes::arrange);
        route("/appLawer/delGroupArrgerLaw", GroupRoutes::unarrange);
        route("/appcustomer/getAuthenticationLawyer", GroupRoutes::lawyers);
        route("/appLawer/getGroupCustomer", GroupRoutes::groupCustomers);
    }

    /** Members of searchbean.groupid (the IM group id), filtered by nickname, in pages. */
    private static Object members(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String group = s(q, "groupid");
        String name = s(q, "nickname");
        List<JsonObject> rows = s.where("groupMembers", m -> s(m, "groupid").equals(group)
                && (name.isEmpty() || s(m, "nickname").contains(name)));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /**
     * Adds the person whose IM id is customerMobile (phone plus y client, x lawyer, k service), or whose phone is
     * customerMobile or lawermobile (of the kind istype), to groupid;
     * unknown people and members already in the group are refused.
     */
    private static Object addMember(Store s, StubServer.Req r) {
        String group = r.str("groupid");
        String hx = r.str("customerMobile").isEmpty() ? r.str("lawermobile") : r.str("customerMobile");
        if (hx.matches("\\d{11}")) {
            hx += r.num("istype", 0) == 0 ? "y" : r.num("istype", 0) == 3 ? "k" : "x";
        }
        if (!hx.matches("\\d{11}[yxk]")) {
            return fail("请输入正确的手机号");
        }
        String phone = hx.substring(0, 11);
        boolean client = hx.endsWith("y");
        JsonObject person = client ? s.find("clients", "phone", phone) : s.find("users", "Phone", phone);
        if (person == null) {
            return fail("该用户未注册");
        }
        String id = hx;
        if (!s.where("groupMembers", m -> s(m, "groupid").equals(group) && s(m, "hxid").equals(id)).isEmpty()) {
            return fail("该用户已在群内");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("groupMembers", "id"));
        m.addProperty("groupid", group);
        m.addProperty("nickname", s(person, client ? "nickname" : "Name"));
        m.addProperty("imgurl", s(person, client ? "headimage" : "HeadImage"));
        m.addProperty("hxid", hx);
        m.addProperty("istype", r.num("istype", 0));
        m.addProperty("userid", Store.n(person, client ? "id" : "Id"));
        s.insert("groupMembers", m);
        return done("添加成功");
    }

    /** Removes the member row memberId. */
    private static Object delMember(Store s, StubServer.Req r) {
        JsonObject m = s.find("groupMembers", "id", r.str("memberId"));
        if (m == null) {
            return fail("成员不存在");
        }
        s.table("groupMembers").remove(m);
        return done("删除成功");
    }

    /** The user customerId leaves the group groupHxId (its member row goes). */
    private static Object leave(Store s, StubServer.Req r) {
        String group = r.str("groupHxId");
        String user = r.str("customerId");
        List<JsonObject> rows = s.where("groupMembers", m -> s(m, "groupid").equals(group) && s(m, "userid").equals(user)
                && !s(m, "hxid").endsWith("y"));
        if (rows.isEmpty()) {
            return fail("您不在该群中");
        }
        s.table("groupMembers").removeAll(rows);
        return done("退出成功");
    }

    /** Renames the group hxgroupid to groupbuyname. */
    private static Object rename(Store s, StubServer.Req r) {
        JsonObject g = s.find("groups", "hxgroupid", r.str("hxgroupid"));
        String name = r.str("groupbuyname").trim();
        if (g == null) {
            return fail("群不存在");
        }
        if (name.isEmpty()) {
            return fail("请输入群名称");
        }
        g.addProperty("groupbuyname", name);
        return ok(Store.pub(g));
    }

    /** The group's duty lawyers and managers (searchbean.groupid), in their order. */
    private static Object arrangers(Store s, StubServer.Req r) {
        String group = s(r.obj("searchbean"), "groupid");
        List<JsonObject> rows = s.where("groupArrangers", a -> s(a, "groupid").equals(group));
        rows.sort((a, b) -> Long.compare(Store.n(a, "sort"), Store.n(b, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) {
            list.add(Store.pub(a));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("notice", "");
        return ok(out);
    }

    /** Replaces the arrangement of the group named in zgroupbuyarrangeList with that list (names and avatars from the people). */
    private static Object arrange(Store s, StubServer.Req r) {
        JsonElement given = r.params.get("zgroupbuyarrangeList");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) {
            return fail("请选择人员");
        }
        String group = s(given.getAsJsonArray().get(0).getAsJsonObject(), "groupid");
        s.table("groupArrangers").removeIf(a -> s(a, "groupid").equals(group));
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String hx = s(in, "userhxid");
            JsonObject person = hx.endsWith("y") || s(in, "utype").equals("0") ? s.find("clients", "hxuserid", hx.replaceAll("y$", ""))
                    : s.find("users", "hxuserid", hx);
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("groupArrangers", "id"));
            a.addProperty("groupid", group);
            a.addProperty("userid", Store.n(in, "userid"));
            a.addProperty("hxid", hx);
            a.addProperty("utype", Store.n(in, "utype"));
            a.addProperty("admintype", Store.n(in, "admintype"));
            a.addProperty("sort", Store.n(in, "sort"));
            a.addProperty("nickname", person == null ? "" : s(person, person.has("Name") ? "Name" : "nickname"));
            a.addProperty("imgurl", person == null ? "" : s(person, person.has("HeadImage") ? "HeadImage" : "headimage"));
            s.insert("groupArrangers", a);
        }
        JsonObject out = new JsonObject();
        out.addProperty("groupid", group);
        out.addProperty("count", given.getAsJsonArray().size());
        return ok(out);
    }

    /** Takes userhxid off the group's arrangement. */
    private static Object unarrange(Store s, StubServer.Req r) {
        String group = r.str("groupid");
        String hx = r.str("userhxid");
        boolean gone = s.table("groupArrangers").removeIf(a -> s(a, "groupid").equals(group) && s(a, "hxid").equals(hx));
        return gone ? done("删除成功") : fail("该律师不是法律顾问");
    }

    /** Certified lawyers, by searchbean province, city and name (each when given). */
    private static Object lawyers(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String province = s(q, "province");
        String city = s(q, "city");
        String name = s(q, "name");
        List<JsonObject> rows = s.where("users", u -> s(u, "roletype").equals("x")
                && (province.isEmpty() || s(u, "Province").equals(province))
                && (city.isEmpty() || s(u, "City").equals(city))
                && (name.isEmpty() || s(u, "Name").contains(name)));
        JsonObject page = Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10));
        for (JsonElement e : page.getAsJsonArray("list")) {
            e.getAsJsonObject().remove("Password");
        }
        return ok(page);
    }

    /** The group's clients (members with a y IM id), by searchbean.searchname. */
    private static Object groupCustomers(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String group = s(q, "groupid");
        String name = s(q, "searchname");
        List<JsonObject> rows = s.where("groupMembers", m -> s(m, "groupid").equals(group) && s(m, "hxid").endsWith("y")
                && (name.isEmpty() || s(m, "nickname").contains(name)));
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.n(m, "id"));
            c.addProperty("groupid", group);
            c.addProperty("group_id", group);
            c.addProperty("name", s(m, "nickname"));
            c.addProperty("headimage", s(m, "imgurl"));
            c.addProperty("hxid", s(m, "hxid"));
            c.addProperty("zcustomerid", Store.n(m, "userid"));
            c.addProperty("customerMobile", s(m, "hxid").replaceAll("y$", ""));
            c.addProperty("istype", 0);
            list.add(c);
        }
        return ok(Store.page(list, r.num("indexPage", 1), r.num("pageSize", 10)));
    }
}
