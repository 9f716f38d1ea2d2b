// Stand-in for the app's backend server (which can't be had here): the store paths (shop/*):
// products and shops, the cart, orders (also the lawyer's lucky-draw list).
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

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
        route("/shop/getAllZorder", StoreRoutes::orders);
        route("/shop/getZgoodsDetail", StoreRoutes::productDetail);
        route("/shop/getZshoperById", StoreRoutes::shop);
        route("/shop/insertCart", StoreRoutes::addToCart);
        route("/shop/queryCart", StoreRoutes::cart);
        route("/shop/updateZcart", StoreRoutes::cartCount);
        route("/shop/deleteZcartById", StoreRoutes::cartRemove);
        route("/shop/cancelOrder", StoreRoutes::cancelOrder);
    }

    /** The orders of searchbean.hxuserid, by status and ordernumber when given, newest first. */
    private static Object orders(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String who = s(q, "hxuserid");
        String status = s(q, "status");
        String number = s(q, "ordernumber");
        List<JsonObject> rows = s.where("orders", o -> s(o, "hxuserid").equals(who)
                && (status.isEmpty() || s(o, "shopstatus").equals(status))
                && (number.isEmpty() || s(o, "ordernumber").equals(number)));
        rows.sort(Store.newestFirst("endtime"));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A product on sale with its specifications, its shop's name and its evaluations (with the good-rating share). */
    private static Object productDetail(Store s, StubServer.Req r) {
        JsonObject p = s.find("products", "id", r.str("id"));
        if (p == null || !s(p, "grounding").equals("1")) {
            return fail("商品已下架");
        }
        JsonObject g = Store.pub(p);
        g.addProperty("nowprice", price(p, "nowprice"));
        g.addProperty("oldprice", price(p, "oldprice"));
        g.add("specificationsmodel", specs(s, s(p, "id")));
        JsonObject shop = s.find("shops", "id", s(p, "business"));
        if (shop != null) {
            g.addProperty("shopname", s(shop, "shopname"));
        }
        List<JsonObject> evals = s.where("evaluations", e -> s(e, "goodsid").equals(s(p, "id")));
        evals.sort(Store.newestFirst("createtime"));
        long good = evals.stream().filter(e -> Store.n(e, "starnum") >= 4).count();
        JsonObject out = new JsonObject();
        out.add("goodsdetail", g);
        JsonArray list = new JsonArray();
        evals.forEach(e -> list.add(Store.pub(e)));
        out.add("evaluate", list);
        out.addProperty("totalnum", evals.size());
        out.addProperty("goodnum", good);
        out.addProperty("poornum", evals.stream().filter(e -> Store.n(e, "starnum") <= 2).count());
        out.addProperty("avgnum", evals.isEmpty() ? 0 : Math.round(evals.stream().mapToLong(e -> Store.n(e, "starnum")).average().orElse(0)));
        out.addProperty("goodpercent", evals.isEmpty() ? "100%" : (100 * good / evals.size()) + "%");
        return ok(out);
    }

    /** A shop with its products on sale (by searchtext). */
    private static Object shop(Store s, StubServer.Req r) {
        JsonObject shop = s.find("shops", "id", r.str("id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        String text = r.str("searchtext");
        JsonArray goods = new JsonArray();
        for (JsonObject p : s.where("products", p -> s(p, "business").equals(s(shop, "id")) && s(p, "grounding").equals("1")
                && (text.isEmpty() || s(p, "name").contains(text)))) {
            goods.add(Store.pub(p));
        }
        JsonObject out = new JsonObject();
        out.add("zshoper", Store.pub(shop));
        out.add("zgoodslist", goods);
        out.addProperty("purchasednum", String.valueOf(s.where("orders", o -> s(o, "zshoperid").equals(s(shop, "id"))).size()));
        out.add("goodtypelist", new JsonObject());
        return ok(out);
    }

    /** Puts zcarts into the buyer's cart (a product already there with the same specification gets the count added). */
    private static Object addToCart(Store s, StubServer.Req r) {
        JsonElement zcarts = r.params.get("zcarts");
        if (zcarts == null || !zcarts.isJsonArray() || zcarts.getAsJsonArray().size() == 0) {
            return fail("请选择商品");
        }
        for (JsonElement e : zcarts.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = s.find("products", "id", s(in, "goodsid"));
            if (p == null || !s(p, "grounding").equals("1")) {
                return fail("商品已下架");
            }
            if (Store.n(in, "num") < 1) {
                return fail("请选择数量");
            }
            JsonObject old = null;
            for (JsonObject c : s.table("carts")) {
                if (s(c, "hxuserid").equals(s(in, "hxuserid")) && s(c, "goodsid").equals(s(in, "goodsid"))
                        && s(c, "specifications").equals(s(in, "specifications"))) {
                    old = c;
                }
            }
            if (old != null) {
                old.addProperty("num", Store.n(old, "num") + Store.n(in, "num"));
                continue;
            }
            JsonObject c = in.deepCopy();
            c.addProperty("id", s.nextId("carts", "id"));
            s.insert("carts", c);
        }
        return done("添加成功");
    }

    /** The buyer's cart (hxuserid), one entry per shop with its goods. */
    private static Object cart(Store s, StubServer.Req r) {
        String who = r.str("hxuserid");
        java.util.Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        for (JsonObject c : s.where("carts", c -> s(c, "hxuserid").equals(who))) {
            JsonObject p = s.find("products", "id", s(c, "goodsid"));
            if (p == null) {
                continue;
            }
            JsonObject shop = s.find("shops", "id", s(p, "business"));
            JsonObject entry = shops.computeIfAbsent(s(p, "business"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("zshoperid", Store.n(p, "business"));
                o.addProperty("shopname", shop == null ? s(p, "shopname") : s(shop, "shopname"));
                o.addProperty("shopimg", shop == null ? "" : s(shop, "image"));
                o.addProperty("remarks", "");
                o.add("goodslist", new JsonArray());
                o.add("customparameters", new JsonArray());
                return o;
            });
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.n(c, "id"));
            item.addProperty("goodsid", Store.n(p, "id"));
            item.addProperty("zgoodsid", Store.n(p, "id"));
            item.addProperty("name", s(p, "name"));
            item.addProperty("goodsname", s(p, "name"));
            item.addProperty("image", s(p, "image"));
            item.addProperty("goodsimg", s(p, "image"));
            item.addProperty("nowprice", price(p, "nowprice"));
            item.addProperty("oldprice", price(p, "oldprice"));
            item.addProperty("lvcoin", s(p, "lvcoin"));
            item.addProperty("num", Store.n(c, "num"));
            item.addProperty("specifications", s(c, "specifications"));
            item.addProperty("specificationstype", Store.n(c, "specificationstype"));
            item.addProperty("pifanum", Store.n(c, "pifanum"));
            item.addProperty("zdistricttypename", s(p, "zdistricttypename"));
            item.addProperty("zshoperid", Store.n(p, "business"));
            item.addProperty("shopname", entry.get("shopname").getAsString());
            item.addProperty("hxuserid", who);
            item.add("specificationsmodel", specs(s, s(p, "id")));
            entry.getAsJsonArray("goodslist").add(item);
        }
        JsonArray out = new JsonArray();
        shops.values().forEach(out::add);
        return ok(out);
    }

    /** Sets the count of a cart entry. */
    private static Object cartCount(Store s, StubServer.Req r) {
        JsonObject c = s.find("carts", "id", r.str("id"));
        if (c == null) {
            return fail("购物车中没有该商品");
        }
        if (r.num("num", 0) < 1 || r.num("num", 0) > 99) {
            return fail("数量需在1到99之间");
        }
        c.addProperty("num", r.num("num", 1));
        return done("修改成功");
    }

    /** Takes an entry out of the cart. */
    private static Object cartRemove(Store s, StubServer.Req r) {
        JsonObject c = s.find("carts", "id", r.str("id"));
        if (c == null) {
            return fail("购物车中没有该商品");
        }
        s.table("carts").remove(c);
        return done("删除成功");
    }

    private static JsonArray specs(Store s, String goods) {
        JsonArray out = new JsonArray();
        for (JsonObject sp : s.where("productSpecs", x -> s(x, "goodsid").equals(goods))) {
            out.add(Store.pub(sp));
        }
        return out;
    }

    /** A price as the app shows it, with two decimals. */
    private static String price(JsonObject p, String key) {
        return String.format("%.2f", Store.d(p, key));
    }

    /** Cancels an unpaid order (shopstatus 0 becomes 8, cancelled); other orders are refused. */
    private static Object cancelOrder(Store s, StubServer.Req r) {
        JsonObject o = null;
        for (JsonObject x : s.table("orders")) {
            if (s(x, "ordernumber").equals(r.str("ordernumber")) && s(x, "zshoperid").equals(r.str("zshoperid"))) {
                o = x;
            }
        }
        if (o == null) {
            return fail("订单不存在");
        }
        if (!s(o, "shopstatus").equals("0")) {
            return fail("该订单不能取消");
        }
        o.addProperty("shopstatus", 8);
        return done("取消成功");
    }
}
