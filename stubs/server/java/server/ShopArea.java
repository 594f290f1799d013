// Stand-in for the shop's backend: shops and location, home sections, categories, goods, stores,
// scanning, group buys and panic buys, coupons and favourites.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Data.array;
import static server.Data.b;
import static server.Data.cents;
import static server.Data.i;
import static server.Data.now;
import static server.Data.page;
import static server.Data.s;

class ShopArea {

    /** The dataType the app sends when it collects goods (by sku id). */
    private static final String GOODS = "236";

    static void register(ShopServer s) {
        // ------------------------------------------------------------ shops and home
        s.on("location/point/list", q -> q.d.all("shops"));
        s.on("location/shopdefaultbylocation", q -> {
            List<JsonObject> shops = byDistance(q, null);
            JsonObject o = new JsonObject();
            o.add("shopList", array(shops));
            List<JsonObject> banners = q.d.where("sections", x -> "banner".equals(s(x, "sourceType"))
                    && !shops.isEmpty() && s(shops.get(0), "shopId").equals(s(x, "shopId")));
            if (!banners.isEmpty()) o.add("bannerSection", banners.get(0));
            return o;
        });
        s.on("location/shopquerybylocation", q -> {
            List<JsonObject> shops = byDistance(q, q.str("cityName"));
            if (!shops.isEmpty()) return shops.get(0);
            JsonObject none = new JsonObject(); // no shop in the city: the app's shop id "0", not in service
            none.addProperty("shopId", "0");
            return none;
        });
        s.on("recommend/list", q -> {
            int channel = q.num("channelType", 0), type = q.num("sectionType", 0);
            String shopId = q.str("shopId");
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject x : q.d.where("sections", x -> i(x, "channelType") == channel
                    && (type == 0 || i(x, "sectionType") == type)
                    && (shopId == null || shopId.isEmpty() || x.get("shopId") == null || shopId.equals(s(x, "shopId"))))) {
                sections.add(withTimeLeft(q, x));
            }
            return array(sections);
        });
        s.on("recommend/listByPage", q -> {
            JsonObject section = q.d.need("sections", "sectionId", q.need("sectionId"), "section");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : section.getAsJsonArray("recommendList")) items.add(e.getAsJsonObject());
            return page(items, q.page(), q.num("rows", 10));
        });

        // ------------------------------------------------------------ categories and goods
        s.on("category/list", q -> {
            JsonObject o = new JsonObject();
            JsonArray foods = new JsonArray(); // the app shows these as the shop's restaurants: cateId is the store's id
            for (JsonObject st : q.d.where("stores", st -> i(st, "storeType") == 63 && inShop(st, q.str("shopId")))) {
                JsonObject v = new JsonObject();
                v.addProperty("cateId", s(st, "storeId"));
                v.addProperty("cateName", s(st, "storeName"));
                v.addProperty("cateCover", s(st, "storeIcon"));
                foods.add(v);
            }
            o.add("foods", foods);
            o.add("markets", array(shopCategories(q, 2, q.str("shopId"))));
            return o;
        });
        s.on("goods/goodsList", q -> {
            String first = q.str("firstCateId"), second = q.str("secondCateId"), name = q.str("goodsName");
            String shopId = q.str("shopId");
            List<JsonObject> goods = q.d.where("goods", g -> (first == null || first.equals(s(g, "firstCateId")))
                    && (second == null || second.equals(s(g, "secondCateId")))
                    && (name == null || s(g, "goodsName").contains(name))
                    && inShop(g, shopId));
            JsonArray sorts = q.arr("sortList");
            if (sorts.size() > 0 && "price".equals(s(sorts.get(0).getAsJsonObject(), "field"))) {
                int dir = i(sorts.get(0).getAsJsonObject(), "sort");
                if (dir != 0) {
                    Comparator<JsonObject> byPrice = Comparator.comparingLong(g -> cents(s(g, "salePrice")));
                    goods.sort(dir == 1 ? byPrice : byPrice.reversed());
                }
            }
            JsonObject o = new JsonObject();
            o.add("cateList", array(q.d.where("categories", c -> first == null || first.equals(s(c, "cateId")))));
            o.add("bannerList", new JsonArray()); // the category's banners: none in the seed
            o.add("goodsList", q.d.goodsStores(pageOf(goods, q)));
            return o;
        });
        s.on("goods/goodsDetail", q -> {
            JsonObject g = q.d.need("goods", "goodsId", q.need("goodsId"), "goods");
            JsonObject goods = q.d.goodsView(g);
            JsonArray skus = new JsonArray();
            JsonObject m = q.memberOrNull();
            for (JsonObject sku : q.d.where("goods", x -> s(g, "goodsId").equals(s(x, "goodsId")))) {
                JsonObject v = q.d.goodsView(sku);
                v.addProperty("isCollect", m != null && collected(q, m, s(sku, "skuId")) ? 1 : 0);
                v.addProperty("commentCount", q.d.where("comments", c -> s(sku, "skuId").equals(s(c, "skuId"))).size());
                v.addProperty("isCanSale", i(sku, "goodsStock") > 0 ? 1 : 0);
                v.add("skuImages", sku.get("skuImageArray") != null ? sku.get("skuImageArray") : new JsonArray());
                for (JsonElement pe : v.getAsJsonArray("promotionList")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (i(p, "proType") == 999) p.add("groupBuyResultOutput", groupOutput(q, m, p));
                }
                skus.add(v);
            }
            goods.add("skus", skus);
            goods.addProperty("isCrossBorder", b(g, "isCrossBorder") ? 2 : 0); // GoodsDetailsBean.goodsBizType: 2 cross-border
            goods.add("goodsImages", g.get("skuImageArray"));
            JsonObject o = new JsonObject();
            o.add("goods", goods);
            o.add("store", q.d.find("stores", "storeId", s(g, "storeId")));
            return o;
        });
        s.on("goods/nameSearch", q -> {
            String name = q.need("goodsName");
            boolean cross = q.num("crossBorder", 0) == 2; // the app sends its store type: 2 is the global one
            String shopId = q.str("shopId"); // the global goods are sold from every shop
            return q.d.goodsStores(pageOf(q.d.where("goods", g -> s(g, "goodsName").contains(name)
                    && (cross ? b(g, "isCrossBorder") : inShop(g, shopId) || b(g, "isCrossBorder"))), q));
        });
        s.on("goods/crossBorderList", q -> q.d.goodsStores(pageOf(q.d.where("goods", g -> b(g, "isCrossBorder")), q)));
        s.on("cart/usuallyBuyList", q -> {
            int memberId = q.memberId();
            List<String> skus = new ArrayList<>();
            for (JsonObject o : q.d.where("orders", o -> i(o, "memberId") == memberId && i(o, "payStatus") == OrderArea.PAID)) {
                for (JsonElement e : o.getAsJsonArray("goodsList")) {
                    String sku = s(e.getAsJsonObject(), "goodsSkuId");
                    if (!skus.contains(sku)) skus.add(sku);
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (String sku : skus) if (q.d.goodsBySku(sku) != null) goods.add(q.d.goodsBySku(sku));
            return q.d.goodsStores(pageOf(goods, q));
        });
        s.on("goods/activityCard", q -> {
            JsonObject o = new JsonObject();
            o.add("kitchenList", q.d.goodsStores(q.d.where("goods", g -> "kitchen".equals(s(g, "activity")))));
            o.add("parkList", q.d.goodsStores(q.d.where("goods", g -> "park".equals(s(g, "activity")))));
            return o;
        });
        s.on("goods/queryAddOnItemGoodsList", q -> {
            JsonObject pro = q.d.need("promotions", "proId", q.need("proId"), "promotion").deepCopy();
            for (String k : new String[]{"proBeginTime", "proEndTime"}) pro.addProperty(k, Data.millis(s(pro, k), 0)); // PromotionGoodsListBean: epoch ms
            String name = q.str("goodsName"), shopId = q.str("shopId");
            JsonArray skus = new JsonArray(); // the goods of its scope, else the goods it is on
            if (pro.has("scopeSkuIds")) skus = pro.getAsJsonArray("scopeSkuIds");
            else if (pro.has("skuId")) skus.add(pro.get("skuId"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : skus) {
                JsonObject g = q.d.goodsBySku(e.getAsString());
                if (g != null && inShop(g, shopId) && (name == null || s(g, "goodsName").contains(name))) goods.add(g);
            }
            pro.add("goodsScopeList", q.d.goodsStores(pageOf(goods, q)));
            if (pro.has("addOnSkuIds")) { // the goods a cart may add at its addPrice once its goods reach its limitMoney
                List<JsonObject> addOn = new ArrayList<>();
                for (JsonElement e : pro.getAsJsonArray("addOnSkuIds")) addOn.add(q.d.goodsBySku(e.getAsString()));
                JsonObject addPrice = new JsonObject();
                addPrice.add("addPrice", pro.get("addPrice"));
                addPrice.add("goodsList", q.d.goodsStores(addOn));
                for (JsonElement e : addPrice.getAsJsonArray("goodsList")) { // delivered by the store (goodsDelivery 1) where it is one of its ways
                    JsonObject g = e.getAsJsonObject().getAsJsonObject("goods");
                    g.addProperty("correctDelivery", q.num("goodsDelivery", 1) != 1 || g.getAsJsonArray("delivery").contains(new JsonPrimitive(1)));
                }
                pro.add("addPricePromotionList", array(List.of(addPrice)));
            }
            return pro;
        });
        s.on("goods/goodsListByCoupon", q -> {
            JsonObject t = q.d.need("coupons", "templateId", q.need("templateId"), "coupon");
            String name = q.str("goodsName");
            JsonArray cates = t.has("scopeCateIds") ? t.getAsJsonArray("scopeCateIds") : null;
            List<JsonObject> goods = q.d.where("goods", g -> (cates == null || cates.toString().contains("\"" + s(g, "firstCateId") + "\""))
                    && (name == null || s(g, "goodsName").contains(name)));
            JsonObject o = new JsonObject();
            o.add("goodsList", q.d.goodsStores(pageOf(goods, q)));
            return o;
        });
        ShopServer.Handler scan = q -> {
            // where the scanner sends a code: 0 goods (or the goods' own scanJumpType: 2 order at once,
            // 5 photo print), 3 web page, 4 coupon, 6 health reading
            String code = q.need("barCode");
            JsonObject g = q.d.find("goods", "barCode", code);
            JsonObject o = new JsonObject();
            o.addProperty("barCode", code);
            o.addProperty("codeType", 1);
            o.addProperty("needLogin", false);
            if (g != null) {
                o.addProperty("jumpType", i(g, "scanJumpType"));
                o.add("goods", q.d.goodsStore(g));
            } else if (code.startsWith("http://") || code.startsWith("https://")) {
                o.addProperty("jumpType", 3);
                o.addProperty("jumpUrl", code);
            } else if (q.d.find("couponCodes", "codeValue", code) != null) {
                o.addProperty("jumpType", 4);
                o.addProperty("needLogin", true);
            } else if (code.length() > 1 && q.d.find("bmiReadings", "code", code.replaceFirst(String.valueOf(code.charAt(1)), "0")) != null) {
                // a health code: the app saves its reading under the code with its second character made "0"
                o.addProperty("jumpType", 6);
                o.addProperty("needLogin", true);
            } else {
                throw new ShopServer.Fail("no goods with bar code " + code);
            }
            return o;
        };
        s.on("goods/queryScanCode", scan);
        s.on("goods/queryScanCode/v3", scan);

        // ------------------------------------------------------------ stores
        s.on("store/getStoreDetail", q -> storeView(q, q.d.need("stores", "storeId", q.need("storeId"), "store"), null));
        s.on("store/foodListByStore", q -> storeView(q, q.d.need("stores", "storeId", q.need("storeId"), "store"), q.str("goodsName")));
        s.on("store/storeListFood", q -> {
            // the app sends storeCateId ("0": all) and, when it filters by name, goodsName (a store's or its goods')
            String shopId = q.str("shopId"), cateId = q.str("storeCateId"), name = q.str("goodsName");
            List<JsonObject> stores = q.d.where("stores", st -> (shopId == null || shopId.isEmpty() || shopId.equals(s(st, "shopId")))
                    && (cateId == null || cateId.isEmpty() || "0".equals(cateId) || cateId.equals(s(st, "categoryId")))
                    && (name == null || s(st, "storeName").contains(name)
                        || !q.d.where("goods", g -> s(st, "storeId").equals(s(g, "storeId")) && s(g, "goodsName").contains(name)).isEmpty()));
            JsonArray list = new JsonArray();
            for (JsonElement e : page(stores, q.page(), q.rows())) {
                JsonObject v = storeView(q, e.getAsJsonObject(), q.str("goodsName"));
                JsonArray goods = v.getAsJsonArray("goodsList"), preview = new JsonArray(); // a list row shows three goods
                for (int k = 0; k < Math.min(3, goods.size()); k++) preview.add(goods.get(k));
                v.add("goodsList", preview);
                list.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("storeList", list);
            o.add("cateList", q.d.all("storeCategories"));
            return o;
        });

        // ------------------------------------------------------------ group buys and panic buys
        ShopServer.Handler groupList = q -> {
            JsonObject o = new JsonObject();
            o.add("proGoodsList", page(groupGoods(q, null), q.page(), q.rows()));
            o.add("focusImages", array(q.d.where("sections", x -> "groupBuy".equals(s(x, "sourceType")))));
            JsonObject share = q.d.obj("groupShare");
            for (String k : new String[]{"shareFriendImg", "shareFriendTitle", "shareImg", "shareTitle"}) o.add(k, share.get(k));
            return o;
        };
        s.on("promotion/groupBuyList", groupList);
        s.on("promotion/otoGroupBuyList", groupList);
        ShopServer.Handler groupGoodsList = q -> page(groupGoods(q, q.str("proId")), q.page(), q.rows());
        s.on("promotion/groupBuyGoodsList", groupGoodsList);
        s.on("promotion/otoGroupBuyGoodsList", groupGoodsList);
        s.on("promotion/groupBuyLatelyInfo", q -> {
            String proId = q.need("proId");
            JsonArray out = new JsonArray();
            for (JsonObject g : q.d.where("groups", x -> proId.equals(s(x, "proId")))) {
                for (JsonElement e : g.getAsJsonArray("memberIds")) {
                    JsonObject m = q.d.find("members", "memberId", e.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("name", s(m, "nickName"));
                    o.addProperty("photo", s(m, "photo"));
                    o.addProperty("gbInfo", "joined group " + s(g, "gbId"));
                    out.add(o);
                }
            }
            return out;
        });
        ShopServer.Handler groupDetail = q -> {
            JsonObject g = q.d.find("groups", "gbId", q.str("gbId"));
            if (g == null && q.str("orderId") != null) {
                JsonObject order = q.d.find("orders", "orderId", q.str("orderId"));
                g = order == null ? null : q.d.find("groups", "gbId", s(order, "gbId"));
            }
            if (g == null) throw new ShopServer.Fail("group not found");
            return groupView(q, g);
        };
        s.on("promotion/groupBuyDetail", groupDetail);
        s.on("promotion/otoGroupBuyDetail", groupDetail);
        s.on("promotion/otoValidateJoinGroupBuy", q -> {
            q.member();
            JsonObject pro = q.d.need("promotions", "proId", q.need("proId"), "promotion");
            if (i(pro, "proStock") <= 0) throw new ShopServer.Fail("sold out");
            if (!"true".equals(q.str("createGb"))) {
                JsonObject g = q.d.need("groups", "gbId", q.need("gbId"), "group");
                if (g.getAsJsonArray("memberIds").size() >= i(pro, "needJoinCount")) throw new ShopServer.Fail("this group is full");
                if (g.getAsJsonArray("memberIds").toString().contains("\"" + q.memberId() + "\"")) throw new ShopServer.Fail("you joined this group already");
            }
            return null;
        });
        ShopServer.Handler panicList = q -> {
            List<JsonObject> goods = panicGoods(q, q.str("listType"), null);
            JsonObject o = new JsonObject();
            o.add("proGoodsList", page(goods, q.page(), q.rows()));
            long left = 0;
            for (JsonObject g : goods) left = Math.max(left, g.get("surplusTime").getAsLong());
            o.addProperty("surplusTime", left);
            o.addProperty("hasOngoingAtOnce", !goods.isEmpty());
            o.addProperty("hasBeginAtOnce", false);
            return o;
        };
        ShopServer.Handler panicGoodsList = q -> page(panicGoods(q, q.str("listType"), q.str("proId")), q.page(), q.rows());
        for (String k : new String[]{"", "KX", "OTO"}) {
            s.on("promotion/select" + k + "PanicBuyingList", panicList);
            s.on("promotion/select" + k + "PanicBuyingGoodsList", panicGoodsList);
        }
        s.on("invite/shareShortLinkGb", q -> {
            JsonObject shop = q.d.find("shops", "shopId", q.str("shopId"));
            JsonObject o = q.d.obj("groupShare").deepCopy();
            o.addProperty("shopId", q.num("shopId", 0));
            o.addProperty("goodsId", q.num("goodsId", 0));
            o.addProperty("path", q.str("path", "") + "?goodsId=" + q.str("goodsId") + "&gbId=" + q.str("gbId") + "&proId=" + q.str("proId"));
            if (shop != null) {
                o.addProperty("latitude", s(shop, "latitude"));
                o.addProperty("longitude", s(shop, "longitude"));
            }
            return o;
        });

        // ------------------------------------------------------------ coupons
        s.on("coupon/myList", q -> {
            int memberId = q.memberId();
            // couponStatus 0: the usable ones (codeStatus 0); 1: the used and expired ones
            boolean usable = q.num("couponStatus", 0) == 0;
            JsonArray out = new JsonArray();
            for (JsonObject c : q.d.where("couponCodes", c -> i(c, "memberId") == memberId)) {
                JsonObject v = couponView(q, c);
                if ((i(v, "codeStatus") == 0) == usable) out.add(v);
            }
            return out;
        });
        s.on("coupon/draw", q -> {
            draw(q, q.d.need("coupons", "couponId", q.need("couponId"), "coupon"), "draw");
            return null;
        });
        s.on("coupon/isDrawn", q -> drawnInfo(q, q.d.need("coupons", "couponId", q.need("couponId"), "coupon")));
        s.on("coupon/bind", q -> {
            JsonObject t = q.d.find("coupons", "bindCode", q.need("couponCode"));
            if (t == null) throw new ShopServer.Fail("wrong coupon code");
            draw(q, t, "bind");
            return null;
        });
        s.on("coupon/drawPasswdCoupon", q -> {
            JsonObject t = q.d.find("coupons", "grantPasswd", q.need("grantPasswd"));
            if (t == null) throw new ShopServer.Fail("wrong coupon password");
            draw(q, t, "password");
            return null;
        });
        s.on("coupon/drawNewMember", q -> {
            List<JsonObject> ts = q.d.where("coupons", t -> b(t, "newMember"));
            for (JsonObject t : ts) if (i(drawnInfo(q, t), "drawn") == 1) throw new ShopServer.Fail("new member coupons received already");
            for (JsonObject t : ts) draw(q, t, "newMember");
            return null;
        });
        s.on("coupon/isDrawnNewMember", q -> {
            int drawn = 0, can = 0;
            for (JsonObject t : q.d.where("coupons", t -> b(t, "newMember"))) {
                JsonObject info = drawnInfo(q, t);
                drawn += i(info, "drawnCount");
                can += i(info, "canDrawCount");
            }
            JsonObject o = new JsonObject();
            o.addProperty("drawn", drawn > 0 ? 1 : 0);
            o.addProperty("drawnCount", drawn);
            o.addProperty("canDrawCount", can);
            return o;
        });
        ShopServer.Handler couponDetail = q -> {
            String codeId = q.str("codeId");
            if (codeId != null && !"0".equals(codeId)) {
                JsonObject c = q.d.need("couponCodes", "codeId", codeId, "coupon");
                if (i(c, "memberId") != q.memberId()) throw new ShopServer.Fail("coupon not found");
                return couponView(q, c);
            }
            return q.d.need("coupons", "templateId", q.need("templateId"), "coupon");
        };
        s.on("coupon/couponDetail", couponDetail);
        s.on("coupon/queryCouponDetail", couponDetail);
        s.on("coupon/queryCouponListByOrderId", q -> {
            int memberId = q.memberId();
            String orderId = q.need("orderId");
            JsonArray out = new JsonArray();
            for (JsonObject c : q.d.where("couponCodes", c -> i(c, "memberId") == memberId && orderId.equals(s(c, "orderId")))) {
                out.add(couponView(q, c));
            }
            return out;
        });
        s.on("coupon/usableList", q -> {
            JsonObject m = q.member();
            JsonObject cart = q.d.price(m, OrderArea.lines(q), null, q.str("addressId"), OrderArea.group(q));
            long total = cents(s(cart, "totalSrcPrice")) - cents(s(cart, "totalProPrice"));
            JsonArray out = new JsonArray();
            for (JsonObject c : q.d.where("couponCodes", c -> i(c, "memberId") == i(m, "memberId"))) {
                JsonObject v = couponView(q, c);
                if (i(v, "codeStatus") != 0) continue;
                v.addProperty("useNow", i(v, "hasLimitMoney") == 0 || total >= cents(s(v, "limitMoney")));
                if (b(v, "useNow")) out.add(v); // the order's usable coupons only
            }
            return out;
        });

        // ------------------------------------------------------------ favourites
        s.on("collect/collect", q -> {
            JsonObject m = q.member();
            String dataId = q.need("dataId"), type = q.str("dataType", "");
            if (collected(q, m, dataId, type)) throw new ShopServer.Fail("collected already");
            JsonObject c = new JsonObject();
            c.addProperty("memberId", i(m, "memberId"));
            c.addProperty("dataId", dataId);
            c.addProperty("dataType", type);
            c.addProperty("createTime", now());
            q.d.all("collects").add(c);
            return null;
        });
        s.on("collect/cancel", q -> {
            JsonObject m = q.member();
            String dataId = q.need("dataId"), type = q.str("dataType", "");
            List<JsonObject> hits = q.d.where("collects", c -> i(c, "memberId") == i(m, "memberId") && dataId.equals(s(c, "dataId"))
                    && (type.isEmpty() || type.equals(s(c, "dataType"))));
            if (hits.isEmpty()) throw new ShopServer.Fail("not collected");
            for (JsonObject c : hits) q.d.all("collects").remove(c);
            return null;
        });
        s.on("collect/goodsList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : MemberArea.mine(q, "collects")) {
                JsonObject g = q.d.goodsBySku(s(c, "dataId"));
                if (g == null || !GOODS.equals(s(c, "dataType")) || !inShop(g, q.str("shopId")) && !b(g, "isCrossBorder")) continue;
                JsonObject v = q.d.goodsView(g);
                v.addProperty("goodsImage", s(g, "coverImage"));
                v.addProperty("priceStr", s(g, "salePrice"));
                v.addProperty("goodsUnit", s(g, "salesUnit"));
                v.addProperty("crossBorder", b(g, "isCrossBorder"));
                out.add(v);
            }
            return pageArray(out, q);
        });
        s.on("collect/storeList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : MemberArea.mine(q, "collects")) {
                JsonObject st = q.d.find("stores", "storeId", s(c, "dataId"));
                if (st == null || GOODS.equals(s(c, "dataType")) || !inShop(st, q.str("shopId"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("dataId", s(st, "storeId"));
                v.addProperty("storeName", s(st, "storeName"));
                v.addProperty("storeImage", s(st, "storeIcon"));
                v.addProperty("storeTypeName", s(st, "tags"));
                v.addProperty("score", s(st, "storeStar"));
                v.add("services", st.get("services"));
                out.add(v);
            }
            return pageArray(out, q);
        });
        s.on("collect/articleList", q -> collectedContent(q, "articles"));
        s.on("collect/cookBookList", q -> collectedContent(q, "cookbooks"));
    }

    // ---------------------------------------------------------------- helpers

    /** The categories of a goods type that hold goods of the shop, each with those of its subcategories that do. */
    private static List<JsonObject> shopCategories(ShopServer.Req q, int goodsType, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : q.d.where("categories", c -> i(c, "goodsType") == goodsType)) {
            if (q.d.where("goods", g -> s(c, "cateId").equals(s(g, "firstCateId")) && inShop(g, shopId)).isEmpty()) continue;
            JsonObject v = c.deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("subs")) {
                String id = s(e.getAsJsonObject(), "cateId");
                if (!q.d.where("goods", g -> id.equals(s(g, "secondCateId")) && inShop(g, shopId)).isEmpty()) subs.add(e);
            }
            v.add("subs", subs);
            out.add(v);
        }
        return out;
    }

    static boolean inShop(JsonObject g, String shopId) {
        return shopId == null || shopId.isEmpty() || "0".equals(shopId) || shopId.equals(s(g, "shopId"));
    }

    private static List<JsonObject> pageOf(List<JsonObject> list, ShopServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : page(list, q.page(), q.rows())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray pageArray(JsonArray all, ShopServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        return page(list, q.page(), q.rows());
    }

    /** Shops (of a city, when given) nearest first, each telling whether the point is within delivery. */
    private static List<JsonObject> byDistance(ShopServer.Req q, String city) {
        String lat = q.str("latitude"), lng = q.str("longitude");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : q.d.where("shops", x -> city == null || city.isEmpty() || city.equals(s(x, "cityName")))) {
            JsonObject v = shop.deepCopy();
            boolean near = !MemberArea.far(q.d, shop, lat, lng);
            v.addProperty("nearShop", near);
            v.addProperty("nearMsg", near ? "" : "this place is outside the delivery area");
            v.addProperty("_km", MemberArea.distanceKm(shop, lat, lng));
            shops.add(v);
        }
        shops.sort(Comparator.comparingDouble(v -> v.get("_km").getAsDouble()));
        for (JsonObject v : shops) v.remove("_km");
        return shops;
    }

    private static JsonObject storeView(ShopServer.Req q, JsonObject store, String goodsName) {
        JsonObject v = store.deepCopy();
        JsonObject shop = q.d.find("shops", "shopId", s(store, "shopId"));
        if (shop != null) v.addProperty("shopName", s(shop, "shopName"));
        List<JsonObject> goods = q.d.where("goods", g -> s(store, "storeId").equals(s(g, "storeId"))
                && (goodsName == null || goodsName.isEmpty() || s(g, "goodsName").contains(goodsName)));
        JsonArray list = new JsonArray(), cates = new JsonArray();
        cates.add("全部"); // the store page's tabs: the app's "all", then the categories of its goods
        for (JsonObject g : goods) {
            JsonObject gv = q.d.goodsView(g), c = q.d.find("categories", "cateId", s(g, "firstCateId"));
            if (c != null) {
                gv.addProperty("storeCateName", s(c, "cateName"));
                if (!cates.contains(c.get("cateName"))) cates.add(c.get("cateName"));
            }
            list.add(gv);
        }
        v.add("goodsList", list);
        v.add("storeCateList", cates);
        JsonObject m = q.memberOrNull();
        v.addProperty("isCollect", m != null && collected(q, m, s(store, "storeId")) ? 1 : 0);
        return v;
    }

    static boolean collected(ShopServer.Req q, JsonObject m, String dataId) {
        return collected(q, m, dataId, "");
    }

    private static boolean collected(ShopServer.Req q, JsonObject m, String dataId, String type) {
        return !q.d.where("collects", c -> i(c, "memberId") == i(m, "memberId") && dataId.equals(s(c, "dataId"))
                && (type.isEmpty() || type.equals(s(c, "dataType")))).isEmpty();
    }

    private static JsonArray collectedContent(ShopServer.Req q, String collection) {
        JsonArray out = new JsonArray();
        for (JsonObject c : MemberArea.mine(q, "collects")) {
            JsonObject a = q.d.find(collection, "contentId", s(c, "dataId"));
            if (a != null && !GOODS.equals(s(c, "dataType"))) {
                JsonObject v = a.deepCopy();
                v.addProperty("isCollect", 1);
                out.add(v);
            }
        }
        return pageArray(out, q);
    }

    /** Group-buy goods as LimitGroupGoodsBean, with the member's own open group if any. */
    private static List<JsonObject> groupGoods(ShopServer.Req q, String proId) {
        JsonObject m = q.memberOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : q.d.where("promotions", x -> i(x, "proType") == 999 && (proId == null || proId.equals(s(x, "proId"))))) {
            JsonObject g = q.d.goodsBySku(s(p, "skuId"));
            if (g == null) continue;
            JsonObject v = q.d.goodsView(g);
            v.addProperty("proId", i(p, "proId"));
            v.addProperty("goodsPrice", s(p, "proPrice"));
            v.addProperty("goodsPrimePrice", s(g, "salePrice"));
            v.addProperty("needJoinCount", i(p, "needJoinCount"));
            v.addProperty("surplusStock", i(p, "proStock"));
            v.addProperty("salesVolume", i(p, "salesVolume"));
            v.addProperty("minBuyCount", Math.max(1, i(p, "minBuyCount")));
            List<JsonObject> open = q.d.where("groups", x -> s(p, "proId").equals(s(x, "proId")) && i(x, "gbStatus") == 0);
            if (!open.isEmpty()) {
                JsonObject last = open.get(open.size() - 1), lg = new JsonObject();
                lg.addProperty("gbId", i(last, "gbId"));
                lg.addProperty("oddJoinCount", i(p, "needJoinCount") - last.getAsJsonArray("memberIds").size());
                lg.add("memberList", photos(q, last));
                v.add("lastGroup", lg);
            }
            if (m != null) {
                for (JsonObject x : q.d.where("groups", x -> s(p, "proId").equals(s(x, "proId")))) {
                    if (x.getAsJsonArray("memberIds").toString().contains("\"" + s(m, "memberId") + "\"")) {
                        v.addProperty("isMyGroup", 1);
                        v.addProperty("myGbId", i(x, "gbId"));
                        v.addProperty("joinGb", true);
                    }
                }
            }
            out.add(v);
        }
        return out;
    }

    /** A group buy on the goods detail as GroupBuyResultOutputBean: the open groups to join and the member's own. */
    private static JsonObject groupOutput(ShopServer.Req q, JsonObject m, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("needJoinCount", i(p, "needJoinCount"));
        o.addProperty("minBuyCount", Math.max(1, i(p, "minBuyCount")));
        o.addProperty("proVolume", i(p, "salesVolume")); // what the group goods page counts as sold
        JsonArray items = new JsonArray();
        for (JsonObject g : q.d.where("groups", x -> s(p, "proId").equals(s(x, "proId")) && i(x, "gbStatus") == 0)) {
            JsonArray ids = g.getAsJsonArray("memberIds");
            if (m != null && ids.toString().contains("\"" + s(m, "memberId") + "\"")) {
                o.addProperty("myGroup", 1);
                o.addProperty("myGroupId", i(g, "gbId"));
                o.addProperty("gbiStatus", 1);
                continue;
            }
            JsonObject head = q.d.find("members", "memberId", ids.get(0).getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("gbId", i(g, "gbId"));
            item.addProperty("gbOddJoinCount", i(p, "needJoinCount") - ids.size());
            item.addProperty("gbOddTime", groupTimeLeft(p, g)); // what the group row's countdown reads
            item.addProperty("memberName", s(head, "nickName"));
            item.addProperty("memberPhoto", s(head, "photo"));
            items.add(item);
        }
        o.add("groupBuyItemOutputList", items);
        return o;
    }

    /** The ms a group has left, which the group screens count down (an int): a day from its opening, within its promotion. */
    private static long groupTimeLeft(JsonObject p, JsonObject group) {
        long end = Math.min(group.get("groupDateTime").getAsLong() + 24 * 3600 * 1000L, Data.millis(s(p, "proEndTime"), 0));
        return Math.max(0, end - System.currentTimeMillis());
    }

    private static JsonArray photos(ShopServer.Req q, JsonObject group) {
        JsonArray out = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("memberIds")) out.add(s(q.d.find("members", "memberId", e.getAsString()), "photo"));
        return out;
    }

    private static JsonObject groupView(ShopServer.Req q, JsonObject group) {
        JsonObject p = q.d.need("promotions", "proId", s(group, "proId"), "promotion");
        JsonObject g = q.d.goodsBySku(s(p, "skuId"));
        JsonObject v = q.d.goodsView(g);
        for (String k : new String[]{"gbId", "proId", "gbStatus", "groupDateTime"}) v.add(k, group.get(k));
        v.addProperty("goodsPrice", s(p, "proPrice"));
        v.addProperty("goodsPrimePrice", s(g, "salePrice"));
        v.addProperty("needJoinCount", i(p, "needJoinCount"));
        v.addProperty("oddJoinCount", i(p, "needJoinCount") - group.getAsJsonArray("memberIds").size());
        v.addProperty("surplusStock", i(p, "proStock"));
        v.addProperty("salesVolume", i(p, "salesVolume"));
        v.addProperty("minBuyCount", Math.max(1, i(p, "minBuyCount"))); // what joining orders
        v.addProperty("minBuyCountUnit", s(g, "salesUnit"));
        v.addProperty("surplusTime", groupTimeLeft(p, group));
        JsonObject m = q.memberOrNull();
        JsonArray members = new JsonArray();
        JsonArray ids = group.getAsJsonArray("memberIds");
        for (int k = 0; k < ids.size(); k++) {
            JsonObject who = q.d.find("members", "memberId", ids.get(k).getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("memberName", s(who, "nickName"));
            o.addProperty("memberPhoto", s(who, "photo"));
            o.addProperty("joinDateTime", s(group, "groupDateTime"));
            members.add(o);
            if (k == 0 && m != null) v.addProperty("isGroupHead", s(m, "memberId").equals(ids.get(k).getAsString()) ? 1 : 0);
        }
        v.add("memberList", members);
        return v;
    }

    /** A section listing promotion goods (contentJson), each with the ms its running promotion has left, which the app counts down. */
    private static JsonObject withTimeLeft(ShopServer.Req q, JsonObject section) {
        if (section.get("contentJson") == null) return section;
        JsonArray goods = new JsonParser().parse(s(section, "contentJson")).getAsJsonArray();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement p : q.d.promotionsOf(s(g, "skuId"))) {
                if (s(p.getAsJsonObject(), "proId").equals(s(g, "proId"))) g.add("surplusTime", p.getAsJsonObject().get("surplusTime"));
            }
        }
        JsonObject v = section.deepCopy();
        v.addProperty("contentJson", goods.toString());
        return v;
    }

    /** Panic-buy goods as PanicBuyGoodsBean. */
    private static List<JsonObject> panicGoods(ShopServer.Req q, String listType, String proId) {
        List<JsonObject> out = new ArrayList<>();
        // the lists of panic buys (998), KX panic buys (1640) and O2O scramble trades (1178)
        int type = q.path.contains("OTO") ? 1178 : q.path.contains("KX") ? 1640 : 998;
        for (JsonObject p : q.d.where("promotions", x -> i(x, "proType") == type && (proId == null || proId.isEmpty() || proId.equals(s(x, "proId")))
                && (listType == null || listType.isEmpty() || x.get("listType") == null || listType.equals(s(x, "listType"))))) {
            JsonObject g = q.d.goodsBySku(s(p, "skuId"));
            if (g == null) continue;
            JsonObject pv = null;
            for (JsonElement e : q.d.promotionsOf(s(p, "skuId"))) if (s(p, "proId").equals(s(e.getAsJsonObject(), "proId"))) pv = e.getAsJsonObject();
            if (pv == null) continue;
            JsonObject v = q.d.goodsView(g);
            v.addProperty("proId", s(p, "proId"));
            v.addProperty("goodsPrice", s(p, "proPrice"));
            v.addProperty("goodsPrimePrice", s(g, "salePrice"));
            v.addProperty("totalStock", String.valueOf(i(p, "proAllStock")));
            v.addProperty("buyStock", String.valueOf(i(p, "proAllStock") - i(p, "proStock")));
            v.addProperty("ratio", i(p, "proAllStock") == 0 ? 0 : 100 * (i(p, "proAllStock") - i(p, "proStock")) / i(p, "proAllStock"));
            v.add("surplusTime", pv.get("surplusTime"));
            v.addProperty("ongoingAtOnceOrBeginAtOnceFlag", true);
            out.add(v);
        }
        return out;
    }

    /** A held coupon as CouponBean: the template's fields, the code's, and its status now (the app's: 0 unused, 1 used, 2 expired); whether it can be used now. */
    static JsonObject couponView(ShopServer.Req q, JsonObject code) {
        JsonObject v = q.d.find("coupons", "templateId", s(code, "templateId")).deepCopy();
        for (String k : new String[]{"codeId", "codeValue", "codeStatus", "orderId"}) if (code.get(k) != null) v.add(k, code.get(k));
        if (i(code, "codeStatus") == 0 && v.get("couponEndTime").getAsLong() < System.currentTimeMillis()) v.addProperty("codeStatus", 2);
        v.addProperty("useNow", i(v, "codeStatus") == 0 && v.get("couponBeginTime").getAsLong() <= System.currentTimeMillis());
        return v;
    }

    private static JsonObject drawnInfo(ShopServer.Req q, JsonObject t) {
        int memberId = q.memberId();
        int drawn = q.d.where("couponCodes", c -> i(c, "memberId") == memberId && s(t, "templateId").equals(s(c, "templateId"))).size();
        JsonObject o = new JsonObject();
        o.addProperty("drawn", drawn > 0 ? 1 : 0);
        o.addProperty("drawnCount", drawn);
        o.addProperty("canDrawCount", Math.max(0, Math.min(Math.max(1, i(t, "drawLimit")) - drawn, i(t, "stock"))));
        return o;
    }

    /** Gives the member one code of a coupon template, within its limit and stock. */
    static JsonObject draw(ShopServer.Req q, JsonObject t, String how) {
        if (i(drawnInfo(q, t), "canDrawCount") <= 0) {
            throw new ShopServer.Fail(i(t, "stock") <= 0 ? "coupons are all gone" : "you have received this coupon already");
        }
        t.addProperty("stock", i(t, "stock") - 1);
        JsonObject c = new JsonObject();
        String id = q.d.newId();
        c.addProperty("codeId", Integer.parseInt(id));
        c.addProperty("codeValue", "C" + id);
        c.addProperty("templateId", i(t, "templateId"));
        c.addProperty("memberId", q.memberId());
        c.addProperty("codeStatus", 0);
        c.addProperty("drawnBy", how);
        q.d.all("couponCodes").add(c);
        return c;
    }
}
