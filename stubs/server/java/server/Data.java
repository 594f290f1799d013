// Stand-in for the shop's backend: its in-memory state, seeded from stubs/server/seed.json, and the
// rules several API areas share (goods as the app reads them, cart pricing, order payment).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

class Data {

    final JsonObject seed;
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 5000;

    private Data(JsonObject seed) {
        this.seed = seed;
    }

    /** Reads the seed from -Dshop.seed, else stubs/server/seed.json in the working directory or a parent. */
    static Data load() throws IOException {
        String given = System.getProperty("shop.seed");
        File f = given != null ? new File(given) : null;
        for (File dir = new File("").getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
            File c = new File(dir, "stubs/server/seed.json");
            if (c.isFile()) f = c;
        }
        if (f == null) throw new IOException("stubs/server/seed.json not found (set -Dshop.seed)");
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Data d = new Data(new JsonParser().parse(text).getAsJsonObject());
        for (JsonObject g : d.where("groups", g -> g.has("openedMinutesAgo"))) { // a seeded group opened that long before the start
            g.addProperty("groupDateTime", System.currentTimeMillis() - g.remove("openedMinutesAgo").getAsLong() * 60000);
        }
        return d;
    }

    /** Goes back to the seed: every collection as the seed file has it (logins and ids go on). */
    void restore() throws IOException {
        JsonObject fresh = load().seed;
        for (String name : new ArrayList<>(seed.keySet())) seed.remove(name);
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) seed.add(e.getKey(), e.getValue());
    }

    // ---------------------------------------------------------------- collections and lookups

    /** A collection of the state; a missing one starts empty. */
    JsonArray all(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return seed.getAsJsonObject(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : all(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }

    JsonObject need(String name, String key, String value, String what) {
        JsonObject o = find(name, key, value);
        if (o == null) throw new ShopServer.Fail(what + " not found");
        return o;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    /** Yuan text ("12.80") to cents. */
    static long cents(String yuan) {
        if (yuan == null || yuan.isEmpty()) return 0;
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray page(List<JsonObject> list, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * rows; k < list.size() && k < page * rows; k++) out.add(list.get(k));
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    // ---------------------------------------------------------------- members

    JsonObject memberByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String login(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        return token;
    }

    /** Checks and spends the SMS code last issued to the mobile. */
    void useSmsCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) throw new ShopServer.Fail("003002", "wrong verification code");
        smsCodes.remove(mobile);
    }

    void addScore(JsonObject member, int change, String reason) {
        member.addProperty("balanceScore", i(member, "balanceScore") + change);
        JsonObject log = new JsonObject();
        log.addProperty("memberId", i(member, "memberId"));
        log.addProperty("score", change);
        log.addProperty("changeValue", change);
        log.addProperty("changeTypeName", reason);
        log.addProperty("operateTime", now());
        log.addProperty("createTime", now());
        all("scoreLogs").add(log);
    }

    long cardBalance(int memberId) {
        long total = 0;
        for (JsonObject c : where("valueCards", c -> i(c, "memberId") == memberId)) total += cents(s(c, "valueCardBalance"));
        return total;
    }

    /** Binds a card to the member: its balance joins theirs, logged as a change of it. */
    void bindCard(JsonObject card, int memberId) {
        card.addProperty("memberId", memberId);
        card.addProperty("status", 2); // the app's codes: 1 not bound, 2 bound, 3 expired
        JsonObject log = new JsonObject();
        log.addProperty("memberId", memberId);
        log.addProperty("valueCardCode", s(card, "valueCardCode"));
        log.addProperty("changeValue", s(card, "valueCardBalance"));
        log.addProperty("changeTypeName", "bound card " + s(card, "valueCardCode"));
        log.addProperty("operateTime", now());
        all("balanceLogs").add(log);
    }

    /** Takes an amount from the member's value cards, card by card (a negative amount gives it back to the first card). */
    void spendCards(int memberId, long amount, String orderId) {
        long left = amount;
        for (JsonObject c : where("valueCards", c -> i(c, "memberId") == memberId)) {
            long balance = cents(s(c, "valueCardBalance"));
            long take = amount < 0 ? left : Math.min(balance, left);
            if (take == 0) continue;
            c.addProperty("valueCardBalance", yuan(balance - take));
            JsonObject log = new JsonObject();
            log.addProperty("memberId", memberId);
            log.addProperty("valueCardCode", s(c, "valueCardCode"));
            log.addProperty("changeValue", (take > 0 ? "-" : "+") + yuan(Math.abs(take)));
            log.addProperty("changeTypeName", (take > 0 ? "paid order " : "refund of order ") + orderId);
            log.addProperty("operateTime", now());
            all("balanceLogs").add(log);
            left -= take;
            if (left == 0) break;
        }
    }

    /** type: what the app's message list opens for it (7 the order of extensionData's orderId and orderStoreId). */
    void addMessage(int memberId, String newstype, int type, String title, String content, JsonObject extension) {
        JsonObject m = new JsonObject();
        m.addProperty("newsid", newId());
        m.addProperty("memberId", memberId);
        m.addProperty("newstype", newstype);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("sendDate", String.valueOf(System.currentTimeMillis())); // milliseconds, as the app reads it
        m.addProperty("itemType", 1); // the row kind of the app's message list: a plain notice
        m.addProperty("type", type);
        m.addProperty("read", false);
        if (extension != null) m.add("extensionData", extension);
        all("messages").add(m);
    }

    // ---------------------------------------------------------------- goods as the app reads them

    JsonObject goodsBySku(String skuId) {
        return find("goods", "skuId", skuId);
    }

    JsonObject goodsOf(String goodsId, String skuId) {
        JsonObject g = goodsBySku(skuId);
        if (g == null) g = find("goods", "goodsId", goodsId);
        return g != null ? g : find("cardGoods", "skuId", skuId); // the card order page prices its card as cart goods
    }

    /** Promotions running now for a sku (its own, and those whose scope holds it), as PromotionBean. */
    JsonArray promotionsOf(String skuId) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject p : where("promotions", p -> skuId != null && (skuId.equals(s(p, "skuId")) || p.has("scopeSkuIds") && p.getAsJsonArray("scopeSkuIds").contains(new JsonPrimitive(skuId))))) {
            JsonObject v = p.deepCopy();
            v.addProperty("proStatus", i(p, "proStock") > 0 ? 1 : 0);
            long begin = millis(s(p, "proBeginTime"), 0), end = millis(s(p, "proEndTime"), 0);
            if (begin > now || end <= now) continue;
            v.addProperty("surplusTime", Math.max(0, end - now)); // ms, as the app counts down
            out.add(v);
        }
        return out;
    }

    static long millis(String time, long fallback) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            return fallback;
        }
    }

    /** A goods record as GoodsBean: its own fields, its store's names and its running promotions. */
    JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonObject store = find("stores", "storeId", s(g, "storeId"));
        if (store != null) {
            v.addProperty("storeName", s(store, "storeName"));
            v.addProperty("storeIcon", s(store, "storeIcon"));
            v.addProperty("storeType", i(store, "storeType"));
        }
        JsonObject shop = find("shops", "shopId", s(g, "shopId"));
        if (shop != null) v.addProperty("shopName", s(shop, "shopName"));
        v.addProperty("operaType", operaType(g));
        JsonArray pros = promotionsOf(s(g, "skuId"));
        v.add("promotionList", pros);
        if (pros.size() > 0) {
            JsonObject p = pros.get(0).getAsJsonObject();
            v.addProperty("proId", i(p, "proId"));
            v.addProperty("proType", i(p, "proType"));
            v.addProperty("proPrice", s(p, "proPrice"));
            v.addProperty("proTag", s(p, "proTag"));
        }
        return v;
    }

    /** What a cart may do with the goods' number (the app's flags): 0x02 weighed (391) goods are edited, others counted (0x01). */
    static int operaType(JsonObject g) {
        return i(g, "pricingMethod") == 391 ? 0x02 : 0x01;
    }

    /** GoodsStoreBean: {goods, store}. */
    JsonObject goodsStore(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("goods", goodsView(g));
        JsonObject store = find("stores", "storeId", s(g, "storeId"));
        if (store != null) o.add("store", store);
        return o;
    }

    JsonArray goodsStores(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(goodsStore(g));
        return out;
    }

    // ---------------------------------------------------------------- cart pricing

    /**
     * Prices cart lines ({goodsId, skuId|goodsSkuId, num, isSelect, proId, proType}) from the goods,
     * stock, promotions and the member's coupon, as the app's ResCartBean; a group-buy price only for a group order.
     */
    JsonObject price(JsonObject member, List<JsonObject> lines, String couponCodeId, String addressId, boolean group) {
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        Map<String, Long> storeTotals = new LinkedHashMap<>();
        Map<String, Long> proTotals = new LinkedHashMap<>(); // by promotion, the original price of its goods taken
        JsonArray stockLess = new JsonArray();
        long src = 0, pro = 0, memberPro = 0;
        int count = 0;
        List<String> refused = new ArrayList<>();
        for (JsonObject line : lines) {
            String skuId = s(line, "skuId") != null ? s(line, "skuId") : s(line, "goodsSkuId");
            JsonObject g = goodsOf(s(line, "goodsId"), skuId);
            int num = Math.max(1, i(line, "num"));
            JsonObject c = new JsonObject();
            c.addProperty("num", num);
            c.addProperty("skuId", skuId);
            c.addProperty("goodsId", s(line, "goodsId"));
            boolean selected = line.get("isSelect") == null || i(line, "isSelect") == 1;
            if (g == null) {
                c.addProperty("canBuy", 203);
                c.addProperty("goodsName", "");
                refused.add("goods " + skuId + " is not on sale");
                byStore.computeIfAbsent(String.valueOf(s(line, "storeId")), k -> new JsonArray()).add(c);
                continue;
            }
            long unit = cents(s(g, "salePrice"));
            long proUnit = unit;
            String wantPro = s(line, "proId");
            if (wantPro != null && (wantPro.isEmpty() || "0".equals(wantPro))) wantPro = null;
            for (JsonElement pe : promotionsOf(skuId)) {
                JsonObject p = pe.getAsJsonObject();
                boolean chosen = wantPro == null || wantPro.equals(s(p, "proId"));
                if (chosen && p.has("proPrice") && i(p, "proStock") >= num && (i(p, "proType") != 999 || group)) {
                    proUnit = Math.min(proUnit, cents(s(p, "proPrice")));
                    c.addProperty("proId", i(p, "proId"));
                    c.addProperty("proType", i(p, "proType"));
                    c.addProperty("proName", s(p, "proName"));
                    c.addProperty("usePro", true);
                }
            }
            JsonObject addOn = i(line, "isAddPriceGoods") == 1 && wantPro != null ? find("promotions", "proId", wantPro) : null;
            if (addOn != null) proUnit = cents(s(addOn, "addPrice")); // an add-on goods at its promotion's added price
            if (member != null && g.get("memberPrice") != null && i(MemberArea.levelOf(this, member), "sort") >= i(g, "memberLevel")
                    && cents(s(g, "memberPrice")) < proUnit) {
                proUnit = cents(s(g, "memberPrice"));
                c.addProperty("isMember", true);
            }
            int stock = i(g, "goodsStock");
            int canBuy = stock >= num ? 1 : 203;
            c.addProperty("operaType", operaType(g));
            for (String k : new String[]{"goodsName", "coverImage", "skuName", "specName", "salesUnit", "storeId", "shopId", "pluCode",
                    "startTime", "endTime", "joinPeople", "useNumber", "useDays"}) { // the last five: an event's (ResCartGoodsBean)
                if (g.get(k) != null) c.add(k, g.get(k));
            }
            c.addProperty("goodsId", s(g, "goodsId"));
            c.add("delivery", g.get("delivery") != null ? g.get("delivery") : new JsonArray());
            c.addProperty("goodsPrice", yuan(proUnit));
            c.addProperty("goodsPrimePrice", unit / 100.0);
            c.addProperty("goodsTotalPrice", yuan(proUnit * num));
            c.addProperty("goodsTotalSrcPrice", unit * num / 100.0);
            c.addProperty("goodsTotalProPrice", proUnit * num / 100.0);
            c.addProperty("totalDiscountPrice", (unit - proUnit) * num / 100.0);
            c.addProperty("goodsStock", stock);
            c.addProperty("canBuy", canBuy);
            c.add("promotionList", promotionsOf(skuId));
            JsonObject store = find("stores", "storeId", s(g, "storeId"));
            c.addProperty("storeType", i(store, "storeType"));
            if (canBuy != 1) {
                stockLess.add(c);
                refused.add(s(g, "goodsName") + " has only " + stock + " left");
            } else if (selected) {
                src += unit * num;
                pro += (unit - proUnit) * num;
                if (c.has("isMember")) memberPro += (unit - proUnit) * num;
                count += num;
                storeTotals.merge(s(g, "storeId"), proUnit * num, Long::sum);
                for (JsonElement p : c.getAsJsonArray("promotionList")) proTotals.merge(s(p.getAsJsonObject(), "proId"), unit * num, Long::sum);
            }
            byStore.computeIfAbsent(s(g, "storeId"), k -> new JsonArray()).add(c);
        }
        long goodsTotal = src - pro;

        long coupon = 0;
        boolean freeFreight = false;
        if (couponCodeId != null && !couponCodeId.isEmpty() && !"0".equals(couponCodeId)) {
            JsonObject code = usableCoupon(member, couponCodeId);
            JsonObject t = find("coupons", "templateId", s(code, "templateId"));
            if (i(t, "hasLimitMoney") == 1 && goodsTotal < cents(s(t, "limitMoney"))) {
                throw new ShopServer.Fail("coupon needs an order of at least " + s(t, "limitMoney"));
            }
            int type = i(t, "couponType");
            if (type == 267) {
                coupon = goodsTotal - Math.round(goodsTotal * Double.parseDouble(s(t, "couponValue"))); // the share paid, 0.9 for 10% off
                if (t.get("maxDiscountMoney") != null) coupon = Math.min(coupon, cents(s(t, "maxDiscountMoney")));
            } else if (type == 269) {
                freeFreight = true;
            } else {
                coupon = Math.min(goodsTotal, cents(s(t, "couponValue")));
            }
        }
        JsonObject rules = obj("rules");
        long freeFrom = cents(s(rules, "freeFreightPrice"));
        boolean delivered = addressId != null && !addressId.isEmpty() && !"0".equals(addressId);
        long freight = delivered && !freeFreight && count > 0 && goodsTotal < freeFrom ? cents(s(rules, "freight")) : 0;
        long pay = goodsTotal - coupon + freight;

        JsonObject res = new JsonObject();
        JsonArray storeList = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            JsonObject store = find("stores", "storeId", e.getKey());
            JsonObject so = new JsonObject();
            so.addProperty("storeId", e.getKey());
            if (store != null) {
                for (String k : new String[]{"storeName", "storeIcon", "storeType", "shopId", "deliveryWay", "storeStatus"}) {
                    if (store.get(k) != null) so.add(k, store.get(k));
                }
                JsonObject shop = find("shops", "shopId", s(store, "shopId"));
                if (shop != null) so.addProperty("shopName", s(shop, "shopName"));
                if (store.get("storeStatus") == null) so.addProperty("storeStatus", i(store, "businessState"));
            }
            so.addProperty("canBuy", store == null ? 203 : 1);
            so.addProperty("totalSrcPrice", storeTotals.getOrDefault(e.getKey(), 0L) / 100.0);
            so.add("goodsList", e.getValue());
            so.add("expectMakeTime", timeSlots());
            storeList.add(so);
        }
        res.add("storeList", storeList);
        res.add("stockLessGoodsList", stockLess);
        JsonObject results = new JsonObject(); // by promotion (the app's promotionResultMap): whether its goods reach its limitMoney
        for (Map.Entry<String, Long> e : proTotals.entrySet()) {
            JsonObject p = find("promotions", "proId", e.getKey()), r = new JsonObject();
            long more = cents(s(p, "limitMoney")) - e.getValue();
            r.addProperty("conform", more > 0 ? 0 : 1);
            r.addProperty("message", more > 0 ? "add " + yuan(more) + " more to reach " + s(p, "limitMoney") : p.has("limitMoney") ? s(p, "limitMoney") + " reached" : "");
            r.addProperty("totalSrcPrice", e.getValue() / 100.0);
            results.add(e.getKey(), r);
        }
        res.add("orderPromotionRegResultOutputMap", results);
        long minDiff = group ? 0 : Math.max(0, cents(s(rules, "minAmount")) - goodsTotal); // a group order has no minimum
        res.addProperty("cartMsg", !refused.isEmpty() ? String.join("; ", refused)
                : minDiff > 0 ? "add " + yuan(minDiff) + " more to reach the minimum order of " + s(rules, "minAmount") : "");
        res.addProperty("alertMsg", refused.isEmpty() ? "" : String.join("; ", refused));
        res.addProperty("totalSrcPrice", yuan(src));
        res.addProperty("totalMoney", yuan(src));
        res.addProperty("totalProPrice", yuan(pro));
        res.addProperty("promotionMoney", yuan(pro));
        res.addProperty("totalMemberProPrice", yuan(memberPro));
        res.addProperty("totalDiscountPrice", yuan(pro + coupon));
        res.addProperty("couponPrice", yuan(coupon));
        res.addProperty("useCoupon", coupon > 0 || freeFreight ? 1 : 0);
        res.addProperty("freight", yuan(freight));
        res.addProperty("freeFreightPrice", yuan(freeFrom));
        res.addProperty("minAmount", s(rules, "minAmount"));
        res.addProperty("minDiffAmount", minDiff / 100.0);
        res.addProperty("payMoney", yuan(pay));
        res.addProperty("realPayPrice", yuan(pay));
        res.addProperty("taxPrice", "0.00");
        res.addProperty("totalPackageCost", "0.00");
        res.addProperty("o2oNum", count);
        res.add("orderTimes", timeSlots());
        JsonObject pickUp = new JsonObject(); // the slots to pick goods up in, by the shop of each store (shopPickUpTimes)
        for (JsonElement so : storeList) if (so.getAsJsonObject().has("shopId")) pickUp.add(s(so.getAsJsonObject(), "shopId"), timeSlots());
        res.add("shopPickUpTimes", pickUp);
        res.addProperty("foodDeliveryValid", 1);
        res.addProperty("goodsDeliveryValid", 3); // the market delivers (2) and lets goods be picked up (1)
        res.add("invoiceList", all("invoiceTypes"));
        res.addProperty("invoiceSupportType", 1);
        // Kept for the order that may follow: the server's own figures, not the app's.
        res.addProperty("_payCents", pay);
        res.addProperty("_couponCents", coupon);
        res.addProperty("_freightCents", freight);
        res.addProperty("_refused", refused.size());
        return res;
    }

    /** A coupon code the member holds, unused and in date. */
    JsonObject usableCoupon(JsonObject member, String codeId) {
        if (member == null) throw new ShopServer.Fail(ShopServer.LOGIN_EXPIRED, "login expired");
        JsonObject code = find("couponCodes", "codeId", codeId);
        if (code == null || i(code, "memberId") != i(member, "memberId")) throw new ShopServer.Fail("coupon not found");
        if (i(code, "codeStatus") != 0) throw new ShopServer.Fail("coupon already used"); // the app's codes: 0 unused, 1 used
        JsonObject t = find("coupons", "templateId", s(code, "templateId"));
        if (t == null || t.get("couponEndTime").getAsLong() < System.currentTimeMillis()) throw new ShopServer.Fail("coupon expired");
        return code;
    }

    /** The next delivery slots from now, as OrderBookTimeListBean. */
    static JsonObject timeSlots() {
        JsonObject list = new JsonObject();
        list.addProperty("timeTitle", new SimpleDateFormat("MM-dd").format(new Date()));
        JsonArray slots = new JsonArray();
        long hour = 3600000L;
        long start = (System.currentTimeMillis() / hour + 1) * hour;
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        for (int k = 0; k < 3; k++) {
            JsonObject t = new JsonObject();
            Date a = new Date(start + k * hour), z = new Date(start + (k + 1) * hour);
            t.addProperty("timeInfo", f.format(a) + "-" + f.format(z));
            t.addProperty("startTime", String.valueOf(a.getTime())); // epoch milliseconds, as the app reads them
            t.addProperty("endTime", String.valueOf(z.getTime()));
            t.addProperty("distributeType", 1);
            t.addProperty("status", 1);
            t.addProperty("freight", 0);
            t.addProperty("isSelect", true);
            slots.add(t);
        }
        list.add("timeList", slots);
        return list;
    }

    // ---------------------------------------------------------------- orders

    /** Marks every store part of an unpaid order paid; false when the order is unknown or not unpaid. */
    boolean pay(String orderId) {
        synchronized (this) {
            List<JsonObject> parts = where("orders", o -> orderId != null && orderId.equals(s(o, "orderId")));
            boolean paid = false;
            for (JsonObject o : parts) {
                if (i(o, "orderStatus") != OrderArea.UNPAID) continue;
                // A value-card order is done once paid; goods wait for delivery or pickup.
                OrderArea.status(o, i(o, "orderType") == OrderArea.VALUE_CARD ? OrderArea.DONE
                        : i(o, "selfPickup") == 1 ? OrderArea.TO_PICK_UP : OrderArea.TO_DELIVER, "paid");
                o.addProperty("payStatus", OrderArea.PAID);
                o.addProperty("payTime", now());
                paid = true;
                int memberId = i(o, "memberId");
                JsonObject member = find("members", "memberId", String.valueOf(memberId));
                int points = (int) (cents(s(o, "payAmountStr")) / 100);
                if (member != null && i(o, "orderType") != OrderArea.VALUE_CARD && points > 0) {
                    addScore(member, points, "order " + s(o, "orderStoreId"));
                }
                if (i(o, "orderType") == OrderArea.VALUE_CARD) issueBoughtCards(o);
                JsonObject ext = new JsonObject();
                ext.addProperty("orderId", orderId);
                ext.addProperty("orderStoreId", s(o, "orderStoreId"));
                addMessage(memberId, "1", 7, "order paid", "order " + s(o, "orderStoreId") + " is paid", ext);
            }
            return paid;
        }
    }

    /** Sends the goods of a paid order out, as its store would: the order is then being delivered. */
    boolean ship(String orderId) {
        synchronized (this) {
            boolean sent = false;
            for (JsonObject o : where("orders", x -> orderId != null && orderId.equals(s(x, "orderId")))) {
                if (i(o, "orderStatus") != OrderArea.TO_DELIVER) continue;
                OrderArea.status(o, OrderArea.DELIVERING, "sent out by " + s(o, "storeName"));
                // One parcel a goods line, each tracked in a region of its own (1, 2...) under the order-store
                // number and its region; an order of several lines is sent split (deliver type 1).
                int parcels = o.getAsJsonArray("goodsList").size();
                o.addProperty("multipleShipmentsCounts", parcels);
                o.addProperty("deliverType", parcels > 1 ? 1 : 0);
                JsonArray regions = new JsonArray();
                for (int k = 1; k <= parcels; k++) regions.add(k);
                o.add("deliverRegionIdList", regions);
                o.addProperty("develiyNo", s(o, "orderStoreId") + "-1");
                o.addProperty("deliverInfo", "sent out by " + s(o, "storeName"));
                o.addProperty("deliverTime", now());
                o.addProperty("delayDeliveryState", 1);
                sent = true;
            }
            return sent;
        }
    }

    /** Hands an order being delivered to the member, as its store's courier would: the order is then completed. */
    boolean deliver(String orderId) {
        synchronized (this) {
            boolean done = false;
            for (JsonObject o : where("orders", x -> orderId != null && orderId.equals(s(x, "orderId")))) {
                if (i(o, "orderStatus") != OrderArea.DELIVERING) continue;
                OrderArea.status(o, OrderArea.DONE, "delivered");
                JsonObject member = find("members", "memberId", s(o, "memberId"));
                if (member != null) MemberArea.grow(this, member, (int) (cents(s(o, "payAmountStr")) / 100), "order " + s(o, "orderStoreId"));
                done = true;
            }
            return done;
        }
    }

    /** A paid value-card order gives the cards it bought. */
    private void issueBoughtCards(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            for (int k = 0; k < i(line, "goodsNum"); k++) {
                JsonObject card = new JsonObject();
                // card numbers have 10 characters, passwords 16, as the app checks them
                card.addProperty("valueCardCode", String.format("88%08d", Long.parseLong(newId())));
                card.addProperty("valueCardPwd", String.format("%016d", 1000000000000000L + nextId));
                card.addProperty("valueCardName", s(line, "goodsName"));
                card.addProperty("valueCardBalance", yuan(cents(s(line, "goodsPriceStr"))));
                card.addProperty("valueCardDenomination", s(line, "goodsPriceStr"));
                card.addProperty("valueCardImage", s(line, "goodsImage"));
                card.addProperty("valueCardEndTime", "2099-12-31");
                card.addProperty("orderId", s(order, "orderId"));
                card.addProperty("buyerId", i(order, "memberId"));
                card.addProperty("status", 1); // the app's codes: 1 not bound, 2 bound, 3 expired
                all("valueCards").add(card);
            }
        }
    }
}
