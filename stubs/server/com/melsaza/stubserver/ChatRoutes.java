// Stand-in for the app's backend server (which can't be had here): the chat paths (a conversation's
// consultation info, the lawyer of a chat, the heads of a chat, the chat record copied to the server, a group chat's users, the
// case lead report with its area levels)
// and the AI lawyer bot. The bot is an LLM on the real server, which can't be had here either: its
// stand-in answers in the same chat-completion form with a plain text that says it is a stand-in and
// echoes the question; it refuses a question too long or for a bot it doesn't know.
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.done;
import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class ChatRoutes {

    /** The longest question the bot takes. */
    private static final int BOT_MAX = 500;
    private static final String[] RECORD_FIELDS = {"zconsultid", "tcontenttype", "tcontent", "duration", "lawyerid",
            "lawername", "zcustomerid", "zcustomername", "sendtype"};
    private static final String[] LEAD_FIELDS = {"groupid", "lawyerhxusrid", "zcustimerhxuserid", "casetype", "reason",
            "advice", "wishtype", "province", "city", "area", "town", "country"};

    private ChatRoutes() {
    }

    static void register() {
        route("/appcustomer/getConsultInfo", ChatRoutes::consultInfo);
        route("/appLawer/getHxConsultByGroupOrId", ChatRoutes::chatHeads);
        route("/appcustomer/addZConsultChatRecord", ChatRoutes::chatRecord);
        route("/appcustomer/aiBotSendMsg", ChatRoutes::aiBot);
        route("/plat/getAreaFive", (s, r) -> areas(s, ""));
        route("/plat/getParentAreaFive", (s, r) -> areas(s, r.str("parentCode")));
        route("/appLawer/addLawyerCase", ChatRoutes::caseLead);
        route("/appcustomer/groupMemberResponseList", ChatRoutes::groupUsers);
        route("/appLawer/addLawyerKuFuConsult", ChatRoutes::serviceConsult);
        route("/appcustomer/updateConsultStaus", ChatRoutes::callStatus);
        route("/appcustomer/getLawyerInfo", ChatRoutes::lawyerInfo);
    }

    /** The lawyer of a chat (phone: the lawyer's phone or IM id) as ProfessorInfo; isVip when the client (customer_phone)
     *  is the lawyer's VIP client and that has not yet expired. */
    private static Object lawyerInfo(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "hxuserid", r.str("phone"));
        if (u == null) {
            u = s.find("users", "Phone", r.str("phone"));
        }
        if (u == null) {
            return fail("用户不存在");
        }
        String lawyer = s(u, "Id");
        boolean vip = !s.where("vips", v -> s(v, "lawyer_id").equals(lawyer) && s(v, "customer_phone").equals(r.str("customer_phone"))
                && Store.n(v, "expire_time") > System.currentTimeMillis()).isEmpty();
        JsonObject out = AccountRoutes.profile(s, u);
        out.addProperty("isVip", vip);
        return ok(out);
    }

    /** Opens (status 1, the client paid) or uses up (status 0, the call connected) the consultation's voice (type 1) or video (type 2) call. */
    private static Object callStatus(Store s, StubServer.Req r) {
        JsonObject c = s.find("consults", "id", r.str("consultid"));
        if (c == null) {
            return fail("咨询不存在");
        }
        c.addProperty(r.num("type", 1) == 2 ? "isvideo" : "isvoice", r.num("status", 0));
        return done("修改成功");
    }

    /** The consultation of a group (group_id) or of a client and a lawyer (customer_phone, lawyer_phone), with the server's time;
     *  else a circle group's chat info. */
    private static Object consultInfo(Store s, StubServer.Req r) {
        String group = r.str("group_id");
        List<JsonObject> rows = s.where("consults", c -> group.isEmpty()
                ? s(c, "zcustomermobile").equals(r.str("customer_phone")) && s(c, "lawermobile").equals(r.str("lawyer_phone"))
                : s(c, "group_id").equals(group));
        if (rows.isEmpty()) {
            return GroupRoutes.groupChatInfo(s, r);
        }
        JsonObject out = Store.pub(rows.get(0));
        out.addProperty("nowtime", System.currentTimeMillis());
        return ok(out);
    }

    /** The heads (headimg, name) of a chat: a group's members (group_id or room_id) with its consultation's name and way,
     *  else the lawyer (hxlawyermobile) or the client (hxcustomermobile) of that IM id; none when nobody is known. */
    private static Object chatHeads(Store s, StubServer.Req r) {
        String group = r.str("group_id").isEmpty() ? r.str("room_id") : r.str("group_id");
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        if (!group.isEmpty()) {
            for (JsonObject m : s.where("groupMembers", m -> s(m, "groupid").equals(group))) {
                list.add(head(s(m, "imgurl"), s(m, "nickname")));
            }
            JsonObject consult = s.find("consults", "group_id", group);
            out.addProperty("group_name", consult == null ? "" : s(consult, "group_name"));
            out.addProperty("consultWay", consult == null ? 0 : Store.n(consult, "consultWay"));
        } else {
            JsonObject lawyer = r.str("hxlawyermobile").isEmpty() ? null : s.find("users", "hxuserid", r.str("hxlawyermobile"));
            JsonObject client = r.str("hxcustomermobile").isEmpty() ? null : s.find("clients", "hxuserid", r.str("hxcustomermobile"));
            if (lawyer != null) {
                list.add(head(s(lawyer, "HeadImage"), s(lawyer, "Name")));
            }
            if (client != null) {
                list.add(head(s(client, "headimage"), s(client, "nickname")));
            }
        }
        out.add("list", list);
        return ok(out);
    }

    private static JsonObject head(String image, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("headimg", image);
        o.addProperty("name", name);
        return o;
    }

    /** A message of a consultation, kept on the server; the consultation must exist. */
    private static Object chatRecord(Store s, StubServer.Req r) {
        if (s.find("consults", "id", r.str("zconsultid")) == null) {
            return fail("咨询不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("chatRecords", "id"));
        for (String k : RECORD_FIELDS) {
            if (r.params.has(k)) {
                row.add(k, r.params.get(k));
            }
        }
        row.addProperty("createtime", System.currentTimeMillis());
        return ok(s.insert("chatRecords", row));
    }

    /** The bot's answer as a chat completion (choices[0].message.content); a stand-in text, see the top of this file. */
    private static Object aiBot(Store s, StubServer.Req r) {
        String msg = r.str("msg").trim();
        if (s.find("bots", "bot_id", r.str("bot_id")) == null) {
            return fail("机器人不存在");
        }
        if (msg.isEmpty() || msg.length() > BOT_MAX) {
            return fail("问题不能为空且不超过" + BOT_MAX + "字");
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", "（替身回答）这是测试替身，不是AI律师。您的问题：" + msg);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject out = new JsonObject();
        out.addProperty("object", "chat.completion");
        out.add("choices", choices);
        return out;
    }


    /** All the members of a group chat (groupid; istype -1 for every kind, else that kind), with the group's notice. */
    private static Object groupUsers(Store s, StubServer.Req r) {
        String group = r.str("groupid");
        int type = r.num("istype", -1);
        JsonArray list = new JsonArray();
        for (JsonObject m : s.where("groupMembers", m -> s(m, "groupid").equals(group)
                && (type == -1 || s(m, "istype").equals(String.valueOf(type))))) {
            JsonObject o = new JsonObject();
            o.addProperty("groupid", group);
            o.add("id", m.get("userid"));
            o.add("name", m.get("nickname"));
            o.add("headimage", m.get("imgurl"));
            o.add("hxid", m.get("hxid"));
            o.add("istype", m.get("istype"));
            o.add("kefuid", m.get("userid"));
            list.add(o);
        }
        return ok(withNotice(s, group, list));
    }



    /** A lawyer's consultation with a group's customer service (kefuid, kefuhxid: a member of istype 3); its chat is with kefu_phone. */
    private static Object serviceConsult(Store s, StubServer.Req r) {
        JsonObject lawyer = s.find("users", "hxuserid", r.str("lawyerphone"));
        boolean staff = !s.where("groupMembers", m -> s(m, "userid").equals(r.str("kefuid"))
                && s(m, "hxid").equals(r.str("kefuhxid")) && s(m, "istype").equals("3")).isEmpty();
        if (lawyer == null || !staff) {
            return fail("客服不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("consults", "id"));
        c.addProperty("lawyerid", r.str("lawyerid"));
        c.addProperty("lawyerhxid", r.str("lawyerphone"));
        c.addProperty("kefuId", r.num("kefuid", 0));
        c.addProperty("kefuPhone", r.str("kefuhxid"));
        c.addProperty("type", r.num("type", 1));
        c.addProperty("createtime", System.currentTimeMillis());
        s.insert("consults", c);
        JsonObject out = Store.pub(c);
        out.addProperty("kefu_phone", r.str("kefuhxid"));
        return ok(out);
    }

    private static JsonObject withNotice(Store s, String group, JsonArray list) {
        JsonObject consult = s.find("consults", "group_id", group);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("notice", consult == null ? "" : s(consult, "_notice"));
        return out;
    }

    /** The areas under parentCode ("" for the provinces), in the ApiResultDatet envelope (payload under "datat"). */
    private static Object areas(Store s, String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject a : s.where("areas", a -> s(a, "parentcode").equals(parent))) {
            list.add(Store.pub(a));
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", list.size() > 0 ? 1 : 0);
        out.addProperty("msg", list.size() > 0 ? "success" : "没有下级地区");
        out.add("datat", list);
        return out;
    }

    /** A lawyer reports a case lead from a chat: area, case type and reason are required, once per chat and lawyer. */
    private static Object caseLead(Store s, StubServer.Req r) {
        if (r.str("province").isEmpty() && r.str("city").isEmpty() || r.str("casetype").isEmpty() || r.str("reason").isEmpty()) {
            return fail("请填写完整的案件信息");
        }
        if (!s.where("caseLeads", c -> s(c, "groupid").equals(r.str("groupid"))
                && s(c, "lawyerhxusrid").equals(r.str("lawyerhxusrid"))).isEmpty()) {
            return fail("您已上报过此案件");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("caseLeads", "id"));
        for (String k : LEAD_FIELDS) {
            row.addProperty(k, r.str(k));
        }
        row.addProperty("createtime", System.currentTimeMillis());
        s.insert("caseLeads", row);
        return done("上报成功");
    }
}
