// Stand-in for the app's backend server (which can't be had here): the group paths
// (members, leaving and renaming a group, duty lawyers and managers, the circle, voice logs,
// the client's cases and system messages).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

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
     * Adds the person whose IM id is customerMobile (phone plus y client, x lawyer, k service) to groupid;
     * unknown people and members already in the group are refused.
     */
    private static Object addMember(Store s, StubServer.Req r) {
        String group = r.str("groupid");
        String hx = r.str("customerMobile");
        if (!hx.matches("\\d{11}[yxk]")) {
            return fail("请输入正确的手机号");
        }
        String phone = hx.substring(0, 11);
        JsonObject person = hx.endsWith("y") ? s.find("clients", "phone", phone) : s.find("users", "Phone", phone);
        if (person == null) {
            return fail("该用户未注册");
        }
        if (!s.where("groupMembers", m -> s(m, "groupid").equals(group) && s(m, "hxid").equals(hx)).isEmpty()) {
            return fail("该用户已在群内");
        }
        boolean client = hx.endsWith("y");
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
}
