// Stand-in for the app's backend server (which can't be had here): the live module paths
// (applying to be an anchor and its status, the gifts, the WeChat order for one and recording a paid one).
package com.melsaza.stubserver;

import static com.melsaza.stubserver.StubServer.fail;
import static com.melsaza.stubserver.StubServer.ok;
import static com.melsaza.stubserver.StubServer.route;
import static com.melsaza.stubserver.Store.s;

import com.google.gson.JsonObject;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register() {
        route("/appLawer/isShow", LiveRoutes::isShow);
        route("/appLawer/addZanchor", LiveRoutes::apply);
        route("/appserver/getAllZpresent", (s, r) -> ok(Store.page(s.where("gifts", g -> s(g, "status").equals("1")),
                r.num("indexPage", 1), r.num("pageSize", 30))));
        route("/appserver/payZpresent", LiveRoutes::payGift);
        route("/wx/createAdvancedOrder", LiveRoutes::giftOrder);
    }

    /** A WeChat order for paying a gift or, with insertOrderQuery, a store order (paymoney): not paid until WeChat says so, which it never does here. */
    private static Object giftOrder(Store s, StubServer.Req r) {
        double money;
        try {
            money = Double.parseDouble(r.str("paymoney"));
        } catch (NumberFormatException e) {
            return fail("金额有误");
        }
        if (money <= 0) {
            return fail("金额有误");
        }
        long id = s.nextId("wxOrders", "id");
        boolean store = r.params.has("insertOrderQuery");
        String tradeNo = (store ? "SO" : "GIFT") + System.currentTimeMillis() + id;
        Object refused = store ? StoreRoutes.cashOrder(s, r, tradeNo) : null;
        if (refused != null) {
            return refused;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("money", money);
        o.addProperty("description", r.str("paydescription"));
        o.addProperty("paid", false);
        s.insert("wxOrders", o);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"appid", "mch_id", "partnerid", "sign"}) {
            info.addProperty(k, "");
        }
        info.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        info.addProperty("out_trade_no", tradeNo);
        info.addProperty("package", "Sign=WXPay");
        info.addProperty("packagevalue", "Sign=WXPay");
        info.addProperty("prepayid", "wx" + tradeNo);
        info.addProperty("result_code", "SUCCESS");
        info.addProperty("return_code", "SUCCESS");
        info.addProperty("return_msg", "OK");
        info.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        info.addProperty("trade_type", "APP");
        JsonObject out = new JsonObject();
        out.addProperty("isCard", 0);
        out.add("orderinfo", info);
        return ok(out);
    }

    /** "true" while the user (hxuserid) has not applied to be an anchor, so the app shows the application dialog. */
    private static Object isShow(Store s, StubServer.Req r) {
        if (s.find("users", "hxuserid", r.str("hxuserid")) == null) {
            return fail("用户不存在");
        }
        return ok(String.valueOf(s.find("anchors", "hxuserid", r.str("hxuserid")) == null));
    }

    /** Applies (status 审核中, to be reviewed) or, once applied, tells the application's status and reason. */
    private static Object apply(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "hxuserid", r.str("hxuserid"));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject a = s.find("anchors", "hxuserid", r.str("hxuserid"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", s.nextId("anchors", "id"));
            a.addProperty("hxuserid", r.str("hxuserid"));
            a.addProperty("name", r.str("name").isEmpty() ? s(u, "Name") : r.str("name"));
            a.addProperty("status", "审核中");
            a.addProperty("reason", "");
            a.addProperty("createtime", System.currentTimeMillis());
            s.insert("anchors", a);
        }
        if (s(a, "status").equals("审核成功")) {
            u.addProperty("isanchor", true);
        }
        return ok(Store.pub(a));
    }

    /** Records a gift bought with a paid WeChat order (out_trade_no); an order not paid is refused. */
    private static Object payGift(Store s, StubServer.Req r) {
        JsonObject order = s.find("wxOrders", "out_trade_no", r.str("out_trade_no"));
        if (order == null || !s(order, "paid").equals("true")) {
            return fail("订单未支付");
        }
        JsonObject gift = s.find("gifts", "id", r.str("zpresentid"));
        if (gift == null) {
            return fail("礼物不存在");
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", s.nextId("giftsGiven", "id"));
        g.addProperty("customerid", r.str("customerid"));
        g.addProperty("zpresentid", s(gift, "id"));
        g.addProperty("money", r.str("money"));
        g.addProperty("out_trade_no", r.str("out_trade_no"));
        s.insert("giftsGiven", g);
        return ok(Store.pub(g));
    }
}
