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
        route("/shop/getAllZdistricttype", StoreRoutes::districtTypes);
        route("/shop/getZshopbanner", StoreRoutes::banners);
        route("/shop/getAllZgoods", StoreRoutes::products);
        route("/shop/getRecommendZGoods", StoreRoutes::recommended);
        route("/shop/getShoperList", StoreRoutes::shops);
        route("/shop/getCustom", StoreRoutes::customs);
        route("/shop/getShoperByDistrictType", StoreRoutes::shopGoods);
        route("/shop/getPatenttransfer", StoreRoutes::transfers);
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
