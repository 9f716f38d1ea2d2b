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
        route("/appcustomer/getGroupBuyFile", GroupRoutes::groupVoices);
        route("/appcustomer/getGroupBuyFileLog", GroupRoutes::groupVoiceLog);
        route("/appcustomer/getGroupPost", GroupRoutes::posts);
        route("/appcustomer/addGroupPostLike", GroupRoutes::like);
        route("/appcustomer/addGroupPost", GroupRoutes::addPost);
        route("/appcustomer/getGroupPostMember", GroupRoutes::postMembers);
        route("/appcustomer/getPostDetail", GroupRoutes::comments);
        route("/appcustomer/addGroupPostComme", GroupRoutes::addComment);
        route("/appcustomer/getMyGroupPost", GroupRoutes::myPosts);
        route("/appcustomer/getCommenntMe", GroupRoutes::commentsOnMe);
        route("/plat/getSystemMessage", GroupRoutes::systemMessages);
        route("/appcustomer/getCaseList", GroupRoutes::groupCases);
        route("/customer/applyRefund", GroupRoutes::applyRefund);
        route("/docs/notice.pdf", (s, r) -> document(s, "notice.pdf"));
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
        String head = s(person, client ? "headimage" : "HeadImage");
        m.addProperty("imgurl", head.isEmpty() ? Store.defaultHead(r) : head);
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

    /** The chat info of a group chat (group_id is the IM group id): the group's id, name and vip. */
    static Object groupChatInfo(Store s, StubServer.Req r) {
        JsonObject g = s.find("groups", "hxgroupid", r.str("group_id"));
        if (g == null) {
            return fail("会话不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.n(g, "id"));
        c.addProperty("relationid", Store.n(g, "id"));
        c.addProperty("group_id", s(g, "hxgroupid"));
        c.addProperty("groupId", s(g, "hxgroupid"));
        c.addProperty("group_name", s(g, "groupbuyname"));
        c.addProperty("groupName", s(g, "groupbuyname"));
        c.addProperty("vip", Store.n(g, "vip"));
        c.addProperty("companyname", "");
        c.addProperty("lawermobile", "");
        c.addProperty("zcustomermobile", "");
        c.addProperty("consultWay", 0);
        c.addProperty("chattype", 2);
        return ok(c);
    }


    /** The group's voice files (group id), newest first. */
    private static Object groupVoices(Store s, StubServer.Req r) {
        String id = r.str("id");
        List<JsonObject> rows = s.where("groupVoices", v -> s(v, "groupbuyid").equals(id));
        rows.sort(Store.newestFirst("createtime"));
        JsonArray list = new JsonArray();
        for (JsonObject v : rows) {
            list.add(Store.pub(v));
        }
        return ok(list);
    }

    /** The voice log of the group searchbean.id, newest first, in pages. */
    private static Object groupVoiceLog(Store s, StubServer.Req r) {
        String id = s(r.obj("searchbean"), "id");
        List<JsonObject> rows = s.where("groupVoices", v -> s(v, "groupbuyid").equals(id));
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The posts of the group (searchbean.groupid), or those that @ the viewer (atme), newest first, with isLike for the viewer. */
    private static Object posts(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String group = s(q, "groupid");
        String atme = s(q, "atme");
        String viewer = s(q, "zcustomerid").isEmpty() ? s(q, "iscollect") : s(q, "zcustomerid");
        List<JsonObject> rows = s.where("posts", p -> s(p, "groupid").equals(group)
                && (atme.isEmpty() || s(p, "grouppostat").contains("\"followerid\":\"" + atme + "\"")));
        return ok(postPage(s, rows, viewer, r));
    }

    /** Posts written by the viewer (searchbean.zcustomerid) in the group. */
    private static Object myPosts(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String group = s(q, "groupid");
        String me = s(q, "zcustomerid");
        String hx = s(q, "zcustomerhxid");
        List<JsonObject> rows = s.where("posts", p -> s(p, "groupid").equals(group) && s(p, "hxid").equals(hx)
                && s(p, "zcustomerid").equals(me));
        return ok(postPage(s, rows, me, r));
    }

    /** Comments on the viewer's posts (searchbean.zcustomerhxid) in the group grouphxid, newest first. */
    private static Object commentsOnMe(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String hx = s(q, "zcustomerhxid");
        String group = s(q, "grouphxid");
        List<JsonObject> rows = s.where("postComments", c -> {
            JsonObject p = s.find("posts", "id", s(c, "postid"));
            return p != null && s(p, "hxid").equals(hx) && s(p, "grouphxid").equals(group) && !s(c, "hxid").equals(hx);
        });
        rows.sort(Store.newestFirst("createtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    private static JsonObject postPage(Store s, List<JsonObject> rows, String viewer, StubServer.Req r) {
        rows.sort(Store.newestFirst("createtime"));
        JsonObject page = Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10));
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject p = e.getAsJsonObject();
            String id = s(p, "id");
            boolean liked = !s.where("postLikes", l -> s(l, "postid").equals(id) && s(l, "zcustomerid").equals(viewer)).isEmpty();
            p.addProperty("isLike", liked ? 1 : 0);
            p.remove("grouppostat");
        }
        return page;
    }

    /** Likes the post postid for zcustomerid, or takes the like back when it is there. */
    private static Object like(Store s, StubServer.Req r) {
        JsonObject p = s.find("posts", "id", r.str("postid"));
        if (p == null) {
            return fail("帖子不存在");
        }
        String who = r.str("zcustomerid");
        List<JsonObject> mine = s.where("postLikes", l -> s(l, "postid").equals(r.str("postid")) && s(l, "zcustomerid").equals(who));
        if (mine.isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty("postid", r.str("postid"));
            l.addProperty("zcustomerid", who);
            l.addProperty("zcustomerhxid", r.str("zcustomerhxid"));
            s.insert("postLikes", l);
        } else {
            s.table("postLikes").removeAll(mine);
        }
        p.addProperty("likes", Store.n(p, "likes") + (mine.isEmpty() ? 1 : -1));
        return done("成功");
    }

    /** A new post of zcustomerid in the group, with its images and the members it @s. */
    private static Object addPost(Store s, StubServer.Req r) {
        if (r.str("content").trim().isEmpty()) {
            return fail("请填写您要分享的内容");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("posts", "id"));
        for (String k : new String[]{"groupid", "grouphxid", "consultid", "content", "image", "circletag", "videoimage",
                "zcustomerid", "grouppostatstr"}) {
            p.addProperty(k, r.str(k));
        }
        p.addProperty("istype", r.num("istype", 0));
        p.addProperty("hxid", r.str("zcustomerhxid"));
        p.addProperty("nickname", r.str("postername"));
        p.addProperty("imgurl", author(s, r.str("zcustomerhxid")));
        p.add("grouppostat", r.params.has("grouppostat") ? r.params.get("grouppostat") : new JsonArray());
        p.addProperty("createtime", System.currentTimeMillis());
        p.addProperty("likes", 0);
        p.addProperty("comms", 0);
        p.addProperty("isdel", 0);
        s.insert("posts", p);
        return done("发布成功");
    }

    /** Members of the group searchbean.grouphxid that a post can @ (id is the person's id), by searchtext. */
    private static Object postMembers(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String group = s(q, "grouphxid");
        String text = s(q, "searchtext");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject m : s.where("groupMembers", m -> s(m, "groupid").equals(group)
                && (text.isEmpty() || s(m, "nickname").contains(text)))) {
            JsonObject p = Store.pub(m);
            p.add("id", m.get("userid"));
            rows.add(p);
        }
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The comments of the post searchbean.postid, oldest first. */
    private static Object comments(Store s, StubServer.Req r) {
        String post = s(r.obj("searchbean"), "postid");
        List<JsonObject> rows = s.where("postComments", c -> s(c, "postid").equals(post));
        rows.sort((a, b) -> Long.compare(Store.n(a, "createtime"), Store.n(b, "createtime")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A comment of zcustomerid on the post postid. */
    private static Object addComment(Store s, StubServer.Req r) {
        JsonObject p = s.find("posts", "id", r.str("postid"));
        if (p == null) {
            return fail("帖子不存在");
        }
        if (r.str("content").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("postComments", "id"));
        c.addProperty("postid", Store.n(p, "id"));
        for (String k : new String[]{"groupid", "grouphxid", "consultid", "content", "image", "circletag", "zcustomerid"}) {
            c.addProperty(k, r.str(k));
        }
        c.addProperty("istype", r.num("istype", 0));
        c.addProperty("nickname", r.str("postername"));
        JsonObject u = s.find("users", "Id", r.str("zcustomerid"));
        c.addProperty("hxid", u == null ? "" : s(u, "hxuserid"));
        c.addProperty("imgurl", u == null ? "" : s(u, "HeadImage"));
        c.addProperty("createtime", System.currentTimeMillis());
        s.insert("postComments", c);
        p.addProperty("comms", Store.n(p, "comms") + 1);
        return done("评论成功");
    }

    private static String author(Store s, String hx) {
        JsonObject u = s.find("users", "hxuserid", hx);
        return u == null ? "" : s(u, "HeadImage");
    }

    /** System messages for searchbean.customer (an IM id) of user type searchbean.type: those sent to him or to all of his type, newest first. */
    private static Object systemMessages(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String who = s(q, "customer");
        String type = s(q, "type");
        List<JsonObject> rows = s.where("systemMessages", m -> s(m, "depersonhxid").equals(who)
                || s(m, "depersonhxid").isEmpty() && (s(m, "depersontype").equals("0") || s(m, "depersontype").equals(type)));
        rows.sort(Store.newestFirst("ctime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A document the server hosts (table documents), as a one-page PDF of its text. */
    private static Object document(Store s, String name) {
        JsonObject d = s.find("documents", "name", name);
        if (d == null) {
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        }
        String text = s(d, "text").replaceAll("[()\\\\]", "");
        String stream = "BT /F1 12 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return new StubServer.Reply(200, "application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** The cases of the group chat caseid (the IM group id), newest first. */
    private static Object groupCases(Store s, StubServer.Req r) {
        String group = r.str("caseid");
        List<JsonObject> rows = s.where("cases", c -> s(c, "group_id").equals(group));
        rows.sort((a, b) -> s(b, "datatime").compareTo(s(a, "datatime")));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            list.add(Store.pub(c));
        }
        return ok(list);
    }



    /** Asks for a refund of a paid payment (casefileid) of the case zcaseid; it waits for review after that. */
    private static Object applyRefund(Store s, StubServer.Req r) {
        JsonObject pay = s.find("casePays", "id", r.str("casefileid"));
        if (pay == null || !s(pay, "zcaseid").equals(r.str("zcaseid"))) {
            return fail("付款记录不存在");
        }
        if (!s(pay, "ispay").equals("1")) {
            return fail("该笔款项不能退款");
        }
        if (r.str("refundreason").trim().isEmpty()) {
            return fail("请填写退款原因");
        }
        pay.addProperty("ispay", 2);
        pay.addProperty("_refundreason", r.str("refundreason"));
        pay.addProperty("_refundamount", r.str("refundamount"));
        return done("申请成功");
    }
}
