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
        route("/shop/deleteOrder", StoreRoutes::deleteOrder);
        route("/shop/getAllZdistricttype", StoreRoutes::districtTypes);
        route("/shop/getZshopbanner", StoreRoutes::banners);
        route("/shop/getAllZgoods", StoreRoutes::products);
        route("/shop/getRecommendZGoods", StoreRoutes::recommended);
        route("/shop/getShoperList", StoreRoutes::shops);
        route("/shop/getCustom", StoreRoutes::customs);
        route("/shop/getShoperByDistrictType", StoreRoutes::shopGoods);
        route("/shop/getPatenttransfer", StoreRoutes::transfers);
        route("/shop/getDefaultAddress", StoreRoutes::defaultAddress);
        route("/shop/getAllZcustomeraddress", StoreRoutes::addresses);
        route("/shop/addZcustomeraddress", StoreRoutes::addAddress);
        route("/shop/updateZcustomeraddress", StoreRoutes::updateAddress);
        route("/shop/deleteZcustomeraddressById", StoreRoutes::deleteAddress);
        route("/shop/buyNow", StoreRoutes::buyNow);
        route("/shop/settlementButton", StoreRoutes::settle);
        route("/shop/insertOrderIntegral", StoreRoutes::pointsOrder);
        route("/shop/confirmReceipt", StoreRoutes::confirmReceipt);
        route("/shop/addZgoodstousu", StoreRoutes::evaluate);
        route("/shop/addZrefund", StoreRoutes::applyRefund);
        route("/shop/getZrefund", StoreRoutes::refund);
        route("/shop/cancelZrefund", StoreRoutes::cancelRefund);
        route("/appcustomer/getSumIntegralFlow", StoreRoutes::pointsSum);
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
        g.addProperty("nowprice", String.valueOf(Store.d(p, "nowprice")));
        g.addProperty("oldprice", String.valueOf(Store.d(p, "oldprice")));
        g.add("specificationsmodel", specs(s, s(p, "id")));
        JsonObject shop = s.find("shops", "id", s(p, "business"));
        if (shop != null) {
            g.addProperty("shopname", s(shop, "shopname"));
        }
        List<JsonObject> evals = s.where("evaluations", e -> s(e, "goodsid").equals(s(p, "id")));
        evals.sort(Store.newestFirst("createtime"));
        // starnum is the app's rating: 1 good, 2 middle, 3 poor; starnumlist (when not empty) picks the ratings listed
        long good = evals.stream().filter(e -> Store.n(e, "starnum") == 1).count();
        JsonElement stars = r.params.get("starnumlist");
        JsonObject out = new JsonObject();
        out.add("goodsdetail", g);
        JsonArray list = new JsonArray();
        evals.stream().filter(e -> stars == null || !stars.isJsonArray() || stars.getAsJsonArray().size() == 0
                || Store.contains(stars, s(e, "starnum"))).forEach(e -> list.add(Store.pub(e)));
        out.add("evaluate", list);
        out.addProperty("totalnum", evals.size());
        out.addProperty("goodnum", good);
        out.addProperty("poornum", evals.stream().filter(e -> Store.n(e, "starnum") == 3).count());
        out.addProperty("avgnum", evals.stream().filter(e -> Store.n(e, "starnum") == 2).count());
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
        List<JsonObject> onSale = s.where("products", p -> s(p, "business").equals(s(shop, "id")) && s(p, "grounding").equals("1"));
        List<JsonObject> found = s.where("products", p -> onSale.contains(p) && (text.isEmpty() || s(p, "name").contains(text)));
        found.sort(sorted(r.str("sort")));
        for (JsonObject p : found) {
            goods.add(listed(s, p));
        }
        JsonObject out = new JsonObject();
        out.add("zshoper", Store.pub(shop));
        out.add("zgoodslist", goods);
        out.addProperty("purchasednum", String.valueOf(s.where("orders", o -> s(o, "zshoperid").equals(s(shop, "id"))).size()));
        out.add("goodtypelist", goodTypes(onSale));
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

    /** The buyer's (hxuserid) default address, else the first one. */
    private static Object defaultAddress(Store s, StubServer.Req r) {
        List<JsonObject> mine = myAddresses(s, r.str("hxuserid"));
        if (mine.isEmpty()) {
            return fail("请添加收货地址");
        }
        return ok(Store.pub(mine.get(0)));
    }

    /** The buyer's (searchbean.hxuserid) addresses, the default first. */
    private static Object addresses(Store s, StubServer.Req r) {
        return ok(Store.page(myAddresses(s, s(r.obj("searchbean"), "hxuserid")), r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    private static List<JsonObject> myAddresses(Store s, String who) {
        List<JsonObject> mine = s.where("addresses", a -> s(a, "hxuserid").equals(who));
        mine.sort((a, b) -> Long.compare(Store.n(b, "isuse"), Store.n(a, "isuse")));
        return mine;
    }

    private static final String[] ADDRESS = {"username", "phone", "province", "city", "area", "address", "isuse", "userid", "hxuserid"};

    /** A new address of the buyer; made the default when asked (the others then are not). */
    private static Object addAddress(Store s, StubServer.Req r) {
        String refused = addressRefused(r);
        if (refused != null) {
            return fail(refused);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("addresses", "id"));
        for (String k : ADDRESS) {
            a.add(k, r.params.get(k));
        }
        a.addProperty("isuse", r.num("isuse", 0) == 1 ? 1 : 0);
        s.insert("addresses", a);
        keepOneDefault(s, a);
        return ok(Store.pub(a));
    }

    /** Changes an address of the buyer (by id). */
    private static Object updateAddress(Store s, StubServer.Req r) {
        JsonObject a = s.find("addresses", "id", r.str("id"));
        if (a == null || !s(a, "hxuserid").equals(r.str("hxuserid"))) {
            return fail("地址不存在");
        }
        String refused = addressRefused(r);
        if (refused != null) {
            return fail(refused);
        }
        for (String k : ADDRESS) {
            a.add(k, r.params.get(k));
        }
        a.addProperty("isuse", r.num("isuse", 0) == 1 ? 1 : 0);
        keepOneDefault(s, a);
        return done("修改成功");
    }

    private static String addressRefused(StubServer.Req r) {
        if (r.str("username").isEmpty() || r.str("phone").isEmpty() || r.str("address").isEmpty()) {
            return "请填写完整的收货信息";
        }
        if (r.str("province").isEmpty() || r.str("city").isEmpty() || r.str("area").isEmpty()) {
            return "请选择所在地区";
        }
        return null;
    }

    private static void keepOneDefault(Store s, JsonObject a) {
        if (Store.n(a, "isuse") == 1) {
            for (JsonObject o : s.where("addresses", x -> x != a && s(x, "hxuserid").equals(s(a, "hxuserid")))) {
                o.addProperty("isuse", 0);
            }
        }
    }

    private static Object deleteAddress(Store s, StubServer.Req r) {
        JsonObject a = s.find("addresses", "id", r.str("id"));
        if (a == null) {
            return fail("地址不存在");
        }
        s.table("addresses").remove(a);
        return done("删除成功");
    }

    /** "Buy now": the product as an order of its shop to confirm, with the chosen specifications (customparameters). */
    private static Object buyNow(Store s, StubServer.Req r) {
        JsonObject p = s.find("products", "id", r.str("id"));
        if (p == null || !s(p, "grounding").equals("1")) {
            return fail("商品已下架");
        }
        if (r.num("goodnum", 0) < 1) {
            return fail("请选择数量");
        }
        JsonObject item = goods(s, p, r.num("goodnum", 1), "");
        JsonObject order = shopOrder(s, p, r.str("hxuserid"));
        order.getAsJsonArray("goodslist").add(item);
        JsonElement custom = r.params.get("customparameters");
        order.add("customparameters", custom != null && custom.isJsonArray() ? custom : new JsonArray());
        JsonArray out = new JsonArray();
        out.add(order);
        return ok(out);
    }

    /** The chosen cart entries (idlist) as one order per shop to confirm. */
    private static Object settle(Store s, StubServer.Req r) {
        JsonElement ids = r.params.get("idlist");
        List<JsonObject> carts = s.where("carts", c -> Store.contains(ids, s(c, "id")));
        if (carts.isEmpty()) {
            return fail("您还没有选择商品哟~");
        }
        java.util.Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        for (JsonObject c : carts) {
            JsonObject p = s.find("products", "id", s(c, "goodsid"));
            if (p == null || !s(p, "grounding").equals("1")) {
                return fail("商品已下架");
            }
            JsonObject order = shops.computeIfAbsent(s(p, "business"), k -> shopOrder(s, p, s(c, "hxuserid")));
            order.getAsJsonArray("goodslist").add(goods(s, p, (int) Store.n(c, "num"), s(c, "specifications")));
        }
        JsonArray out = new JsonArray();
        shops.values().forEach(out::add);
        return ok(out);
    }

    private static JsonObject shopOrder(Store s, JsonObject p, String who) {
        JsonObject shop = s.find("shops", "id", s(p, "business"));
        JsonObject o = new JsonObject();
        o.addProperty("zshoperid", Store.n(p, "business"));
        o.addProperty("shopname", shop == null ? s(p, "shopname") : s(shop, "shopname"));
        o.addProperty("shopimg", shop == null ? "" : s(shop, "image"));
        o.addProperty("remarks", "");
        o.add("goodslist", new JsonArray());
        o.add("customparameters", new JsonArray());
        List<JsonObject> mine = myAddresses(s, who);
        if (!mine.isEmpty()) {
            o.add("defaultaddress", Store.pub(mine.get(0)));
        }
        return o;
    }

    /** A product as an order line. */
    private static JsonObject goods(Store s, JsonObject p, int num, String spec) {
        JsonArray specs = specs(s, s(p, "id"));
        JsonObject g = new JsonObject();
        g.addProperty("id", Store.n(p, "id"));
        g.addProperty("goodsid", Store.n(p, "id"));
        g.addProperty("zgoodsid", Store.n(p, "id"));
        g.addProperty("name", s(p, "name"));
        g.addProperty("goodsname", s(p, "name"));
        g.addProperty("image", s(p, "image"));
        g.addProperty("goodsimg", s(p, "image"));
        g.addProperty("nowprice", price(p, "nowprice"));
        g.addProperty("oldprice", price(p, "oldprice"));
        g.addProperty("saleprice", price(p, "nowprice"));
        g.addProperty("lvcoin", s(p, "lvcoin"));
        g.addProperty("num", num);
        g.addProperty("specifications", spec.isEmpty() && specs.size() > 0 ? s(specs.get(0).getAsJsonObject(), "guige") : spec);
        g.addProperty("specificationstype", 1);
        g.addProperty("zdistricttypename", s(p, "zdistricttypename"));
        g.addProperty("zshoperid", Store.n(p, "business"));
        g.add("specificationsmodel", specs);
        return g;
    }

    /** Points (律币) a product line costs: its specification's lvbi, else the product's lvcoin, times the count. */
    private static long coins(Store s, JsonObject item) {
        String goods = s(item, "goodsid");
        for (JsonObject sp : s.where("productSpecs", x -> s(x, "goodsid").equals(goods) && s(x, "guige").equals(s(item, "specifications")))) {
            return (long) Store.d(sp, "lvbi") * Store.n(item, "num");
        }
        return (long) Store.d(s.find("products", "id", goods), "lvcoin") * Store.n(item, "num");
    }

    /** A user's points: a lawyer's are ten per yuan of the wallet's assets, a customer's the sum of the point flows. */
    private static double points(Store s, JsonObject u) {
        if (s(u, "roletype").equals("x")) {
            return AccountRoutes.wallet(s, s(u, "Id"))[2] * 10;
        }
        double sum = 0;
        for (JsonObject f : s.where("integralFlows", f -> s(f, "customerid").equals(s(u, "Id")))) {
            sum += Store.d(f, "num");
        }
        return sum;
    }

    /** A user's (customerid) points: available (all flows), earned (the positive ones) and earned yesterday. */
    private static Object pointsSum(Store s, StubServer.Req r) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_YEAR, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime());
        long available = 0;
        long sum = 0;
        long last = 0;
        for (JsonObject f : s.where("integralFlows", f -> s(f, "customerid").equals(r.str("customerid")))) {
            long n = Store.n(f, "num");
            available += n;
            sum += Math.max(n, 0);
            if (n > 0 && new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(Store.n(f, "ctime"))).equals(yesterday)) {
                last += n;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("available", available);
        out.addProperty("sum", sum);
        out.addProperty("yesterday", last);
        return ok(out);
    }

    /** Pays the lines (zorderitemlist) with the buyer's (receivehxuserid) points: the order is paid, the points are spent. */
    private static Object pointsOrder(Store s, StubServer.Req r) {
        JsonObject u = s.find("users", "hxuserid", r.str("receivehxuserid"));
        JsonElement lines = r.params.get("zorderitemlist");
        if (u == null) {
            return fail("用户不存在");
        }
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) {
            return fail("请选择商品");
        }
        long cost = 0;
        JsonObject first = null;
        JsonArray goods = new JsonArray();
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = s.find("products", "id", s(item, "goodsid"));
            if (p == null || !s(p, "grounding").equals("1")) {
                return fail("商品已下架");
            }
            first = first == null ? p : first;
            cost += coins(s, item);
            JsonObject g = goods(s, p, (int) Store.n(item, "num"), s(item, "specifications"));
            g.addProperty("goodsstatus", 7);
            g.addProperty("goodsmoney", "0.00");
            g.addProperty("totalfee", "0.00");
            goods.add(g);
        }
        if (points(s, u) < cost) {
            return fail("积分不足");
        }
        JsonObject o = newOrder(s, first, r, "JF");
        o.addProperty("shopstatus", 7);
        o.addProperty("ordertype", 1);
        o.addProperty("lvcoin", cost);
        o.add("goodslist", goods);
        if (s(u, "roletype").equals("x")) {
            o.addProperty("_walletcoin", cost);
        } else {
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("integralFlows", "id"));
            f.addProperty("customerid", Store.n(u, "Id"));
            f.addProperty("num", -cost);
            f.addProperty("des", "商品积分抵扣");
            f.addProperty("integraltype", 2);
            f.addProperty("ctime", System.currentTimeMillis());
            s.insert("integralFlows", f);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", 0);
        group.addProperty("hxgroupid", "");
        JsonObject out = new JsonObject();
        out.addProperty("isCard", 0);
        out.addProperty("iswenshu", 0);
        out.addProperty("orderNumber", s(o, "ordernumber"));
        out.add("zGroupBuy", group);
        return ok(out);
    }

    /** An order of the buyer for the shop of product p, with receiver and address from the request. */
    private static JsonObject newOrder(Store s, JsonObject p, StubServer.Req r, String prefix) {
        JsonObject q = r.params.has("insertOrderQuery") ? r.obj("insertOrderQuery") : r.params;
        JsonObject shop = s.find("shops", "id", s(p, "business"));
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("ordernumber", prefix + now + s.nextId("orders", "zorderid"));
        o.addProperty("zorderid", s.nextId("orders", "zorderid"));
        o.addProperty("zshoperid", Store.n(p, "business"));
        o.addProperty("shopname", shop == null ? s(p, "shopname") : s(shop, "shopname"));
        o.addProperty("hxuserid", s(q, "receivehxuserid"));
        o.addProperty("receiveuser", s(q, "receiveuser"));
        o.addProperty("ordername", s(q, "receiveuser"));
        o.addProperty("phone", s(q, "phone"));
        o.addProperty("address", s(q, "address"));
        o.addProperty("ordertime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(now)));
        o.addProperty("endtime", now);
        return s.insert("orders", o);
    }

    /** The store's side of a WeChat order (/wx/createAdvancedOrder with insertOrderQuery): an unpaid order of the lines, number tradeNo; null when taken. */
    static Object cashOrder(Store s, StubServer.Req r, String tradeNo) {
        JsonElement lines = r.obj("insertOrderQuery").get("zorderitemlist");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) {
            return fail("请选择商品");
        }
        JsonArray goods = new JsonArray();
        JsonObject first = null;
        double money = 0;
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = s.find("products", "id", s(item, "goodsid"));
            if (p == null || !s(p, "grounding").equals("1")) {
                return fail("商品已下架");
            }
            first = first == null ? p : first;
            JsonObject g = goods(s, p, (int) Store.n(item, "num"), s(item, "specifications"));
            double m = Store.d(p, "nowprice") * Store.n(item, "num");
            money += m;
            g.addProperty("goodsstatus", 0);
            g.addProperty("goodsmoney", String.format("%.2f", m));
            g.addProperty("totalfee", String.format("%.2f", m));
            goods.add(g);
        }
        JsonObject o = newOrder(s, first, r, "SO");
        o.addProperty("ordernumber", tradeNo);
        o.addProperty("shopstatus", 0);
        o.addProperty("zshoperordermoney", String.format("%.2f", money));
        o.addProperty("money", String.format("%.2f", money));
        o.addProperty("endtime", System.currentTimeMillis() + 30 * 60 * 1000L);
        o.add("goodslist", goods);
        return null;
    }

    private static JsonObject order(Store s, String number, String shop) {
        for (JsonObject x : s.table("orders")) {
            if (s(x, "ordernumber").equals(number) && (shop == null || s(x, "zshoperid").equals(shop))) {
                return x;
            }
        }
        return null;
    }

    private static void goodsStatus(JsonObject o, int status) {
        for (JsonElement g : o.getAsJsonArray("goodslist")) {
            g.getAsJsonObject().addProperty("goodsstatus", status);
        }
    }

    /** The buyer has received an order awaiting receipt (shopstatus 1 becomes 2, to evaluate). */
    private static Object confirmReceipt(Store s, StubServer.Req r) {
        JsonObject o = order(s, r.str("ordernumber"), r.str("zshoperid"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!s(o, "shopstatus").equals("1")) {
            return fail("该订单不能确认收货");
        }
        o.addProperty("shopstatus", 2);
        goodsStatus(o, 2);
        return done("确认收货成功");
    }

    /** The buyer's (hxid) evaluations of a received order (orderid): one per product, shown on the product; the order is evaluated. */
    private static Object evaluate(Store s, StubServer.Req r) {
        JsonObject o = s.find("orders", "zorderid", r.str("orderid"));
        if (o == null || !s(o, "hxuserid").equals(r.str("hxid"))) {
            return fail("订单不存在");
        }
        if (!s(o, "shopstatus").equals("2")) {
            return fail("该订单不能评价");
        }
        JsonElement list = r.params.get("evaluate");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return fail("请对商品进行评价");
        }
        JsonObject u = s.find("users", "hxuserid", r.str("hxid"));
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            if (s(in, "tcontent").isEmpty()) {
                return fail("请对商品进行评价");
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("id", s.nextId("evaluations", "id"));
            ev.addProperty("goodsid", Store.n(in, "goodsid"));
            ev.addProperty("zcustomerid", r.str("zcustomerid"));
            ev.addProperty("nickname", s(u, "Name"));
            ev.addProperty("headimage", s(u, "HeadImage"));
            ev.addProperty("starnum", Store.n(in, "starnum"));
            ev.addProperty("tcontent", s(in, "tcontent"));
            ev.addProperty("pic", s(in, "pic"));
            ev.addProperty("createtime", System.currentTimeMillis());
            ev.addProperty("orderid", Store.n(o, "zorderid"));
            ev.addProperty("replay", "");
            ev.addProperty("replaytime", 0);
            ev.addProperty("type", "1");
            ev.addProperty("zshoperid", Store.n(o, "zshoperid"));
            s.insert("evaluations", ev);
        }
        o.addProperty("shopstatus", 3);
        goodsStatus(o, 3);
        return done("评价成功");
    }

    private static JsonObject orderGoods(JsonObject o, String goods) {
        for (JsonElement g : o.getAsJsonArray("goodslist")) {
            if (s(g.getAsJsonObject(), "zgoodsid").equals(goods)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** A refund request for a paid line of an order (ordernumber, zgoodsid): the line is then being refunded (goodsstatus 4). */
    private static Object applyRefund(Store s, StubServer.Req r) {
        JsonObject o = order(s, r.str("ordernumber"), null);
        JsonObject g = o == null ? null : orderGoods(o, r.str("zgoodsid"));
        if (g == null) {
            return fail("订单不存在");
        }
        if (!s(g, "goodsstatus").equals("1") && !s(g, "goodsstatus").equals("7")) {
            return fail("该商品不能申请退款");
        }
        double fee = Store.d(r.params, "refundfee");
        if (fee <= 0 || fee > Store.d(g, "nowprice") * Store.n(g, "num")) {
            return fail("退款金额有误");
        }
        if (r.str("applyreason").isEmpty() || r.str("applyimg").isEmpty()) {
            return fail("请填写退款原因并上传凭证");
        }
        long now = System.currentTimeMillis();
        JsonObject f = Store.pub(g);
        f.addProperty("id", s.nextId("refunds", "id"));
        f.addProperty("ordernumber", s(o, "ordernumber"));
        f.addProperty("refundnumber", "TK" + now);
        f.addProperty("refundfee", fee);
        f.addProperty("applyreason", r.str("applyreason"));
        f.addProperty("applyimg", r.str("applyimg"));
        f.addProperty("refundtype", r.num("refundtype", 1));
        f.addProperty("ctime", now);
        f.addProperty("zcushxuserid", s(o, "hxuserid"));
        f.addProperty("zshopername", s(o, "shopname"));
        f.addProperty("_goodsstatus", s(g, "goodsstatus"));
        f.addProperty("goodsstatus", 4);
        s.insert("refunds", f);
        g.addProperty("goodsstatus", 4);
        return done("申请成功");
    }

    private static JsonObject refundOf(Store s, StubServer.Req r) {
        JsonObject f = null;
        for (JsonObject x : s.where("refunds", x -> s(x, "ordernumber").equals(r.str("ordernumber")) && s(x, "zgoodsid").equals(r.str("zgoodsid")))) {
            f = x;
        }
        return f;
    }

    /** The latest refund request of an order line. */
    private static Object refund(Store s, StubServer.Req r) {
        JsonObject f = refundOf(s, r);
        return f == null ? fail("暂无退款信息") : ok(Store.pub(f));
    }

    /** Withdraws a refund request that is still being handled; the line is as before. */
    private static Object cancelRefund(Store s, StubServer.Req r) {
        JsonObject f = refundOf(s, r);
        JsonObject o = order(s, r.str("ordernumber"), null);
        if (f == null || o == null || !s(f, "id").equals(r.str("id"))) {
            return fail("暂无退款信息");
        }
        if (!s(f, "goodsstatus").equals("4")) {
            return fail("该退款不能撤销");
        }
        s.table("refunds").remove(f);
        JsonObject g = orderGoods(o, r.str("zgoodsid"));
        if (g != null) {
            g.addProperty("goodsstatus", Store.n(f, "_goodsstatus"));
        }
        return done("撤销成功");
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

    /** Deletes a cancelled order (shopstatus 8) or an unpaid one whose time to pay has run out; other orders are refused. */
    private static Object deleteOrder(Store s, StubServer.Req r) {
        for (JsonObject o : s.table("orders")) {
            if (s(o, "ordernumber").equals(r.str("ordernumber")) && s(o, "zshoperid").equals(r.str("zshoperid"))) {
                boolean expired = s(o, "shopstatus").equals("0") && Store.n(o, "endtime") < System.currentTimeMillis();
                if (!s(o, "shopstatus").equals("8") && !expired) {
                    return fail("该订单不能删除");
                }
                s.table("orders").remove(o);
                return done("删除成功");
            }
        }
        return fail("订单不存在");
    }

    /** The store's zones (first-level classes), each with its goods types (and their third-level classes) and its shops. */
    private static Object districtTypes(Store s, StubServer.Req r) {
        List<JsonObject> zones = s.where("districtTypes", z -> true);
        zones.sort(java.util.Comparator.comparingLong(z -> Store.n(z, "sort")));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject z : zones) {
            JsonObject c = Store.pub(z);
            JsonArray types = new JsonArray();
            for (JsonObject t : s.where("goodsTypes", t -> s(t, "zdistricttypeid").equals(s(z, "zdistricttypeid")))) {
                JsonObject type = Store.pub(t);
                type.add("zcustoms", Store.all(s.where("customs", x -> s(x, "zgoodstypeid").equals(s(t, "id")))));
                types.add(type);
            }
            c.add("zgoodstypeList", types);
            c.add("zshopers", Store.all(s.where("shops", x -> s(x, "zdistricttypeid").equals(s(z, "zdistricttypeid")))));
            out.add(c);
        }
        return ok(Store.page(out, r.num("indexPage", 1), r.num("pageSize", 20)));
    }

    /** The banners of a zone (zdistricttypeid; 0 is the mall home). */
    private static Object banners(Store s, StubServer.Req r) {
        return ok(Store.all(s.where("banners", b -> s(b, "zdistricttypeid").equals(r.str("zdistricttypeid")))));
    }

    /** Products on sale by searchbean: zone, goods type, third-level class, text, price range, region; sorted. */
    private static Object products(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String text = s(q, "searchtext");
        double min = Store.d(q, "minprice");
        double max = s(q, "maxprice").isEmpty() ? Double.MAX_VALUE : Store.d(q, "maxprice");
        List<JsonObject> rows = s.where("products", p -> s(p, "grounding").equals("1")
                && (s(q, "zdistricttypeid").isEmpty() || s(q, "zdistricttypeid").equals(zoneOf(s, p, "zdistricttypeid")))
                && (s(q, "type").isEmpty() || s(q, "type").equals(s(p, "type")))
                && (Store.n(q, "zcustomid") == 0 || s(q, "zcustomid").equals(s(p, "zcustomid")))
                && (text.isEmpty() || s(p, "name").contains(text))
                && Store.d(p, "nowprice") >= min && Store.d(p, "nowprice") <= max
                && (s(q, "province").isEmpty() || s(q, "province").equals(s(p, "province")))
                && (s(q, "city").isEmpty() || s(q, "city").equals(s(p, "city")))
                && (s(q, "area").isEmpty() || s(q, "area").equals(s(p, "area"))));
        rows.sort(sorted(s(q, "sort")));
        return ok(listedPage(s, rows, r));
    }

    /** The recommended products on sale, best selling first. */
    private static Object recommended(Store s, StubServer.Req r) {
        List<JsonObject> rows = s.where("products", p -> s(p, "grounding").equals("1") && s(p, "isrecommend").equals("1"));
        rows.sort(sorted("downsales"));
        return ok(listedPage(s, rows, r));
    }

    /** The open, approved shops of a zone (searchbean.zdistricttypeid), by searchtext. */
    private static Object shops(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String text = s(q, "searchtext");
        List<JsonObject> rows = s.where("shops", x -> s(x, "status").equals("1") && s(x, "examine").equals("1")
                && (s(q, "zdistricttypeid").isEmpty() || s(q, "zdistricttypeid").equals(s(x, "zdistricttypeid")))
                && (text.isEmpty() || s(x, "shopname").contains(text)));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** The third-level classes of a zone's goods type. */
    private static Object customs(Store s, StubServer.Req r) {
        return ok(Store.all(s.where("customs", x -> s(x, "zdistyoeid").equals(r.str("zdistyoeid"))
                && s(x, "zgoodstypeid").equals(r.str("zgoodstypeid")))));
    }

    /** A shop's goods on sale in one of its areas (searchbean: id = shop, typename 服务专区/产品专区, zcustomname, searchtext, sort). */
    private static Object shopGoods(Store s, StubServer.Req r) {
        JsonObject q = r.obj("searchbean");
        String text = s(q, "searchtext");
        List<JsonObject> rows = s.where("products", p -> s(p, "grounding").equals("1") && s(p, "business").equals(s(q, "id"))
                && (s(q, "typename").isEmpty() || s(q, "typename").equals(s(p, "typename")))
                && (s(q, "zcustomname").isEmpty() || s(q, "zcustomname").equals(s(p, "zcustomname")))
                && (text.isEmpty() || s(p, "name").contains(text)));
        rows.sort(sorted(s(q, "sort")));
        return ok(listedPage(s, rows, r));
    }

    /** Patents offered for transfer whose type, field or number holds searchbean.searchtext. */
    private static Object transfers(Store s, StubServer.Req r) {
        String text = s(r.obj("searchbean"), "searchtext");
        List<JsonObject> rows = s.where("transfers", t -> text.isEmpty() || s(t, "type").contains(text)
                || s(t, "patentfield").contains(text) || s(t, "patentno").contains(text));
        rows.sort(java.util.Comparator.comparingLong(t -> Store.n(t, "sort")));
        return ok(Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10)));
    }

    /** A product's zone field (id or name), through its goods type; a product without one keeps its own zdistricttypename. */
    private static String zoneOf(Store s, JsonObject p, String key) {
        JsonObject type = s.find("goodsTypes", "id", s(p, "type"));
        JsonObject zone = type == null ? null : s.find("districtTypes", "zdistricttypeid", s(type, "zdistricttypeid"));
        return zone == null ? (key.equals("name") ? s(p, "zdistricttypename") : "") : s(zone, key);
    }

    /** A product as the lists show it: its zone's name, its shop's name and logo, the cover picture. */
    private static JsonObject listed(Store s, JsonObject p) {
        JsonObject g = Store.pub(p);
        g.addProperty("zdistricttypename", zoneOf(s, p, "name"));
        JsonObject shop = s.find("shops", "id", s(p, "business"));
        g.addProperty("shopname", shop == null ? s(p, "shopname") : s(shop, "shopname"));
        g.addProperty("shopimage", shop == null ? "" : s(shop, "image"));
        g.addProperty("goodscover", s(p, "image").split(",")[0]);
        JsonArray pics = new JsonArray();
        for (String pic : s(p, "image").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        g.add("goodsimglist", pics);
        for (String k : new String[]{"area", "city", "province", "detailimg", "lvcoin", "miancash", "typename", "type"}) {
            g.addProperty(k, s(p, k));
        }
        g.addProperty("oldprice", Store.d(p, "oldprice"));
        return g;
    }

    private static JsonObject listedPage(Store s, List<JsonObject> rows, StubServer.Req r) {
        JsonObject page = Store.page(rows, r.num("indexPage", 1), r.num("pageSize", 10));
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            list.add(listed(s, s.find("products", "id", s(e.getAsJsonObject(), "id"))));
        }
        page.add("list", list);
        return page;
    }

    /** The app's sort keys: upprice/downprice, upsales/downsales, lastnew; otherwise the seeded order. */
    private static java.util.Comparator<JsonObject> sorted(String sort) {
        switch (sort) {
            case "upprice":
                return java.util.Comparator.comparingDouble(p -> Store.d(p, "nowprice"));
            case "downprice":
                return java.util.Comparator.comparingDouble((JsonObject p) -> Store.d(p, "nowprice")).reversed();
            case "upsales":
                return java.util.Comparator.comparingLong(p -> Store.n(p, "sales"));
            case "downsales":
                return java.util.Comparator.comparingLong((JsonObject p) -> Store.n(p, "sales")).reversed();
            case "lastnew":
                return Store.newestFirst("recdate");
            default:
                return (a, b) -> 0;
        }
    }

    /** A shop's classes per area: {"服务专区": [...], "产品专区": [...]}, from its goods' zcustomname. */
    private static JsonObject goodTypes(List<JsonObject> goods) {
        JsonObject out = new JsonObject();
        for (String area : new String[]{"服务专区", "产品专区"}) {
            JsonArray names = new JsonArray();
            for (JsonObject p : goods) {
                if (s(p, "typename").equals(area) && !s(p, "zcustomname").isEmpty() && !names.contains(new com.google.gson.JsonPrimitive(s(p, "zcustomname")))) {
                    names.add(s(p, "zcustomname"));
                }
            }
            out.add(area, names);
        }
        return out;
    }
}
