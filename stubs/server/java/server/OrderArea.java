// Stand-in for the shop's backend: cart validation and order confirmation, orders (created, paid
// only through ShopServer.payOrder, listed, cancelled, received), logistics, refunds, invoices and
// comments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Data.array;
import static server.Data.cents;
import static server.Data.i;
import static server.Data.now;
import static server.Data.page;
import static server.Data.s;
import static server.Data.yuan;

class OrderArea {

    static final int UNPAID = 51, TO_DELIVER = 41, DELIVERING = 42, TO_PICK_UP = 44, TO_TAKE_MEAL = 45, DONE = 46;
    static final int CLOSED = 49, CANCELLED_BY_USER = 115, WAIT_COMMENT = 364, COMMENTED = 365;
    static final int PAY_UNPAID = 52, PAID = 53;
    static final int NORMAL = 0, SCORE = 1, VALUE_CARD = 2, GROUP = 3;
    /** A refund's states as the app reads them (RefundScheduleFragment): under review, withdrawn by the member. */
    static final int REFUND_REVIEW = 167, REFUND_WITHDRAWN = 115;
    /** The name of each order state as a step of the order detail. */
    static final Map<Integer, String> STEP_NAMES = Map.of(UNPAID, "Ordered", TO_DELIVER, "Paid", DELIVERING, "Delivering",
            TO_PICK_UP, "To pick up", TO_TAKE_MEAL, "To take", DONE, "Done", CLOSED, "Closed", CANCELLED_BY_USER, "Cancelled");

    static void register(ShopServer s) {
        // ------------------------------------------------------------ cart
        ShopServer.Handler cart = q -> {
            String coupon = q.str("couponCodeId");
            JsonObject m = coupon != null && !coupon.isEmpty() ? q.member() : q.memberOrNull();
            // a delivery fee only when the member has the market's goods or the food delivered (1), not picked up
            boolean delivered = q.num("goodsDelivery", 1) == 1 || q.num("foodDelivery", 1) == 1;
            JsonObject res = visible(q.d.price(m, lines(q), coupon, delivered ? q.str("addressId") : null, group(q)));
            if (q.path.contains("lightingPay")) { // the in-store cart reads its goods in one list
                JsonArray all = new JsonArray();
                for (JsonElement st : res.getAsJsonArray("storeList")) all.addAll(st.getAsJsonObject().getAsJsonArray("goodsList"));
                res.add("goodsList", all);
                res.add("cartMsg", res.get("alertMsg")); // no minimum order in the store
                res.addProperty("minDiffAmount", 0);
            }
            return res;
        };
        for (String p : new String[]{"cart/goodsValid", "cart/goodsCouponValid", "cart/orderConfirm", "cart/lightingPayConfirm",
                "cart/lightingPay", "cart/v2/lightingPay"}) {
            s.on(p, cart);
        }
        s.on("order/verificationOrder", q -> {
            // the shop the member stands in (the nearest in reach); "shop" only when it is not the app's shop (a change)
            JsonObject near = null;
            for (JsonElement e : q.d.all("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!MemberArea.far(q.d, shop, q.str("latitude"), q.str("longitude")) && (near == null
                        || MemberArea.distanceKm(shop, q.str("latitude"), q.str("longitude")) < MemberArea.distanceKm(near, q.str("latitude"), q.str("longitude")))) {
                    near = shop;
                }
            }
            JsonObject location = new JsonObject();
            location.addProperty("currentShop", near != null);
            location.addProperty("errMsg", near == null ? "no shop delivers here" : "");
            if (near != null && !s(near, "shopId").equals(q.str("shopId"))) location.add("shop", near);
            // exist: a paid scan-and-go order of the member (shipping type 0: taken at once) waits for its check at the exit
            JsonObject m = q.memberOrNull();
            JsonObject o = new JsonObject();
            o.addProperty("exist", m != null && !q.d.where("orders", x -> i(x, "memberId") == i(m, "memberId") && "0".equals(s(x, "shippingType"))
                    && i(x, "payStatus") == PAID && (i(x, "orderStatus") == TO_PICK_UP || i(x, "orderStatus") == TO_DELIVER)).isEmpty());
            o.add("verificationShopLocation", location);
            return o;
        });
        s.on("cart/integralOrderTime", q -> {
            q.d.need("scoreGoods", "skuId", q.need("skuId"), "goods");
            JsonObject o = new JsonObject();
            o.add("timeList", Data.timeSlots().get("timeList"));
            return o;
        });

        // ------------------------------------------------------------ orders
        ShopServer.Handler create = q -> createOrder(q, group(q) ? GROUP : NORMAL);
        for (String p : new String[]{"order/create", "order/createglobal", "order/createGroupBuyingO2O", "order/createHarshSelect"}) {
            s.on(p, create);
        }
        s.on("order/createSpecial", q -> createCardOrder(q));
        s.on("order/topay", q -> {
            JsonObject o = own(q, q.need("orderId"), null);
            long due = 0;
            for (JsonObject part : parts(q, s(o, "orderId"))) due += cents(s(part, "thirdPayStr"));
            JsonObject out = created(o, due);
            if (i(o, "orderStatus") != UNPAID) {
                if (i(o, "payStatus") == PAID) return out;
                throw new ShopServer.Fail("this order can't be paid any more");
            }
            String expected = q.str("thirdPayAmount");
            if (expected != null && !expected.isEmpty() && Long.parseLong(expected) != due) throw new ShopServer.Fail("the amount to pay has changed");
            out.addProperty("payType", q.num("payType", i(o, "payType")));
            out.addProperty("aliParameter", "orderId=" + s(o, "orderId") + "&amount=" + due);
            JsonObject wx = new JsonObject();
            wx.addProperty("orderId", s(o, "orderId"));
            wx.addProperty("amount", String.valueOf(due));
            out.add("wxParameter", wx);
            return out;
        });
        s.on("order/list", q -> {
            int memberId = q.memberId();
            int status = q.num("orderStatus", 0);
            List<JsonObject> list = q.d.where("orders", o -> i(o, "memberId") == memberId && matches(expire(q, o), status));
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, q.page(), q.rows())) out.add(listView(e.getAsJsonObject()));
            return out;
        });
        s.on("order/detail", q -> detailView(q, expire(q, own(q, q.str("orderId"), q.str("orderStoreId")))));
        s.on("order/cancel", q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            if (i(o, "orderStatus") != UNPAID) throw new ShopServer.Fail("only an unpaid order can be cancelled here; apply for a refund");
            for (JsonObject part : parts(q, s(o, "orderId"))) close(q, part, CANCELLED_BY_USER);
            return message("order cancelled");
        });
        s.on("order/deplayReceive", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            if (i(o, "orderStatus") != TO_DELIVER && i(o, "orderStatus") != DELIVERING) throw new ShopServer.Fail("this order is not being delivered");
            // the app's states: 1 may still be delayed (a parcel on its way), 2 delayed
            if (i(o, "delayDeliveryState") != 1) throw new ShopServer.Fail("receipt can't be delayed (again)");
            o.addProperty("delayDeliveryState", 2);
            return message("receipt delayed");
        });
        ShopServer.Handler received = q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            int st = i(o, "orderStatus");
            if (st != TO_DELIVER && st != DELIVERING && st != TO_PICK_UP && st != TO_TAKE_MEAL && st != 1088) {
                throw new ShopServer.Fail("this order can't be received");
            }
            status(o, DONE, "received");
            MemberArea.grow(q.d, q.member(), (int) (cents(s(o, "payAmountStr")) / 100), "order " + s(o, "orderStoreId"));
            return message("order received");
        };
        s.on("order/received", received);
        s.on("order/pickup", received);
        s.on("order/rebuy", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            List<String> gone = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = q.d.goodsBySku(s(line, "goodsSkuId"));
                if (g == null || i(g, "goodsStock") < i(line, "goodsNum")) gone.add(s(line, "goodsName"));
            }
            return message(gone.isEmpty() ? "all goods are available" : "no longer available: " + String.join(", ", gone));
        });
        s.on("order/orderCount", q -> {
            int memberId = q.memberId();
            JsonObject o = new JsonObject();
            int[] codes = {UNPAID, TO_DELIVER, DELIVERING, TO_PICK_UP, TO_TAKE_MEAL};
            String[] names = {"nonePayCount", "deliverCount", "deliveringCount", "pickCount", "noneEatCount"};
            for (int k = 0; k < codes.length; k++) {
                int c = codes[k];
                o.addProperty(names[k], q.d.where("orders", x -> i(x, "memberId") == memberId && i(expire(q, x), "orderStatus") == c).size());
            }
            o.addProperty("groupBuyCount", q.d.where("groups", g -> i(g, "gbStatus") == 0
                    && g.getAsJsonArray("memberIds").toString().contains("\"" + memberId + "\"")).size());
            return o;
        });
        s.on("order/promotiongoods", q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            String sku = q.need("skuId");
            int proId = 0;
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                if (sku.equals(s(e.getAsJsonObject(), "goodsSkuId"))) proId = i(e.getAsJsonObject(), "promotionId");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject line = e.getAsJsonObject();
                if (sku.equals(s(line, "goodsSkuId")) || proId != 0 && i(line, "promotionId") == proId) out.add(line);
            }
            return out;
        });
        s.on("order/queryregionlogisticsV2", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            JsonArray trace = o.getAsJsonArray("trace"), goods = o.getAsJsonArray("goodsList");
            JsonObject last = trace.get(trace.size() - 1).getAsJsonObject();
            JsonArray regions = o.getAsJsonArray("deliverRegionIdList"), list = new JsonArray();
            for (int k = 0; k < regions.size(); k++) { // a parcel a goods line, in a region of its own (Data.ship)
                JsonObject region = new JsonObject();
                region.add("deliverRegionId", regions.get(k));
                region.addProperty("deliverRegionName", s(o, "storeName"));
                region.addProperty("orderStoreId", s(o, "orderStoreId"));
                region.addProperty("develiyNo", s(o, "orderStoreId") + "-" + regions.get(k).getAsInt());
                region.addProperty("deliverTime", s(last, "time"));
                region.addProperty("deliverInfo", s(last, "info"));
                JsonArray in = new JsonArray();
                in.add(goods.get(k));
                region.add("goodsInfoList", in);
                list.add(region);
            }
            JsonObject out = new JsonObject();
            out.add("orderQueryLogisticsForRegionInfoOutputList", list);
            return out;
        });
        s.on("order/querylogisticsV2", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            JsonObject out = new JsonObject();
            JsonArray trace = o.getAsJsonArray("trace");
            out.addProperty("deliverTime", s(trace.get(trace.size() - 1).getAsJsonObject(), "time"));
            out.addProperty("orderLogisticsStatus", i(o, "orderStatus") == DONE ? 4 : 3);
            out.addProperty("shippingType", i(o, "shippingType"));
            JsonObject pack = new JsonObject();
            pack.addProperty("companyName", s(o, "storeName"));
            pack.addProperty("logisticsNo", q.str("develiyNo", s(o, "orderStoreId") + "-" + q.str("deliverRegionId", "1")));
            pack.addProperty("logisticsType", 0);
            JsonArray details = new JsonArray();
            for (int k = trace.size() - 1; k >= 0; k--) details.add(trace.get(k));
            pack.add("detailOutputList", details);
            JsonArray packs = new JsonArray();
            packs.add(pack);
            out.add("logisticsOutputList", packs);
            return out;
        });
        s.on("grabRedPackage/orderDrawDialog", q -> {
            JsonObject o = own(q, q.need("orderId"), null);
            if (i(o, "payStatus") != PAID) throw new ShopServer.Fail("no red package for an unpaid order");
            JsonObject bag = q.d.obj("redBag").deepCopy();
            bag.addProperty("drawCount", q.d.where("couponCodes", c -> s(o, "orderId").equals(s(c, "orderId"))).size());
            bag.addProperty("weixinShareCode", "RB" + s(o, "orderId"));
            return bag;
        });
        s.on("order/scorerecordlist", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : MemberArea.mine(q, "orders")) {
                if (i(o, "orderType") != SCORE) continue;
                for (JsonElement e : o.getAsJsonArray("goodsList")) {
                    JsonObject line = e.getAsJsonObject(), r = new JsonObject();
                    r.addProperty("goodsName", s(line, "goodsName"));
                    r.addProperty("goodsImg", s(line, "goodsImage"));
                    r.addProperty("score", i(line, "score"));
                    r.addProperty("createTime", s(o, "createTimeStr"));
                    r.addProperty("orderId", s(o, "orderId"));
                    r.addProperty("orderStoreId", s(o, "orderStoreId"));
                    out.add(r);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : out) list.add(e.getAsJsonObject());
            return page(list, q.page(), q.rows());
        });

        // ------------------------------------------------------------ refunds
        for (String area : new String[]{"customerService/", "overseasCustomerService/"}) {
            s.on(area + "getAfterSaleReason", q -> q.d.obj("refundReasons").get("afterSale"));
            s.on(area + "getCancelOrderAfterSaleReason", q -> q.d.obj("refundReasons").get("cancel"));
            s.on(area + "getCancelReason", q -> q.d.obj("refundReasons").get("cancel"));
            s.on(area + "getPanScienceAfterSaleReason", q -> q.d.obj("refundReasons").get("panScience"));
            s.on(area + "getLogisticsCompany", q -> q.d.obj("refundReasons").get("logistics"));
            s.on(area + "upload", q -> {
                q.member();
                if (q.files == 0) throw new ShopServer.Fail("no image sent");
                JsonArray out = new JsonArray();
                for (int k = 0; k < q.files; k++) {
                    JsonObject img = new JsonObject();
                    img.addProperty("url", "/uploads/refund-" + q.d.newId() + ".jpg");
                    out.add(img);
                }
                return out;
            });
            s.on(area + "save", q -> applyRefund(q));
            s.on(area + "cancelOrder", q -> cancelPaid(q));
            s.on(area + "cancel", q -> {
                JsonObject r = ownRefund(q);
                if (i(r, "currentState") != REFUND_REVIEW) throw new ShopServer.Fail("this refund can't be cancelled any more");
                r.addProperty("currentState", REFUND_WITHDRAWN);
                r.addProperty("isShow", false);
                JsonObject o = q.d.find("orders", "orderStoreId", s(r, "orderStoreId"));
                if (r.has("orderStatusBefore")) status(o, i(r, "orderStatusBefore"), "refund withdrawn: the order goes on");
                for (JsonElement e : r.getAsJsonArray("detailOutputList")) {
                    JsonObject d = e.getAsJsonObject();
                    JsonObject line = item(o, s(d, "orderItemId"));
                    line.addProperty("returnCount", i(line, "returnCount") - i(d, "refundGoodsCount"));
                    line.addProperty("returnStatus", 0);
                    line.addProperty("isReturnFlag", 1);
                }
                return new com.google.gson.JsonPrimitive(true);
            });
            s.on(area + "saveReturnLogisticsInfo", q -> {
                JsonObject r = ownRefund(q);
                if (i(r, "currentState") == REFUND_WITHDRAWN) throw new ShopServer.Fail("this refund is cancelled");
                JsonObject freight = new JsonObject();
                freight.addProperty("logisticsCompanyName", q.need("logisticsCompanyName"));
                freight.addProperty("logisticsOddNumber", q.need("logisticsOddNumber"));
                freight.addProperty("isNeedPickup", q.num("isNeedPickup", 0));
                r.add("refundLogisticsFreightOutput", freight);
                r.addProperty("isLogisticsReturn", true);
                return new com.google.gson.JsonPrimitive(true);
            });
        }
        s.on("customerService/list", q -> {
            String item = q.str("orderItemId"), store = q.str("orderStoreId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : MemberArea.mine(q, "refunds")) {
                if (store != null && !store.isEmpty() && !store.equals(s(r, "orderStoreId"))) continue;
                if (item != null && !item.isEmpty() && !r.getAsJsonArray("detailOutputList").toString().contains("\"orderItemId\":\"" + item + "\"")) continue;
                list.add(r);
            }
            return page(list, q.page(), q.rows());
        });
        s.on("customerService/details", q -> withFlow(ownRefund(q)));
        s.on("customerService/getEffectiveTime", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            JsonObject out = new JsonObject();
            out.addProperty("startDate", System.currentTimeMillis() + 86400000L);
            out.addProperty("orderStoreId", s(o, "orderStoreId"));
            return out;
        });

        // ------------------------------------------------------------ invoices
        s.on("invoice/queryInvoiceList", q -> {
            int party = q.num("openParty", 0);
            List<JsonObject> titles = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : MemberArea.mine(q, "invoiceTitles")) {
                if (i(t, "openParty") == party && !seen.contains(s(t, "invoiceTitle"))) {
                    seen.add(s(t, "invoiceTitle"));
                    titles.add(t);
                }
            }
            return array(titles);
        });
        s.on("invoice/queryInvoiceContentList", q -> {
            int type = q.num("type", 0);
            return array(q.d.where("invoiceContents", c -> type == 0 || i(c, "type") == type));
        });
        s.on("invoice/queryInvoice", q -> {
            int party = q.num("openParty", 0);
            for (JsonObject t : MemberArea.mine(q, "invoiceTitles")) if (i(t, "openParty") == party) return t;
            throw new ShopServer.Fail("no invoice yet");
        });
        s.on("invoice/saveInvoiceEmail", q -> {
            JsonObject o = own(q, null, q.need("orderStoreId"));
            String mail = q.need("sendEmail");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ShopServer.Fail("wrong email address");
            o.addProperty("sendEmail", mail);
            return null;
        });
        s.on("invoice/saveInvoiceInfo", q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            if (i(o, "payStatus") != PAID) throw new ShopServer.Fail("an invoice needs a paid order");
            JsonObject t = new JsonObject();
            t.addProperty("memberId", i(o, "memberId"));
            for (String k : new String[]{"invoiceContentType", "invoiceNo", "invoicePaperOrElectronic", "invoiceTitle", "invoiceType", "openParty"}) {
                if (q.p.get(k) != null) {
                    t.add(k, q.p.get(k));
                    o.add(k, q.p.get(k));
                }
            }
            if (s(t, "invoiceTitle") == null) throw new ShopServer.Fail("invoiceTitle is required");
            q.d.all("invoiceTitles").add(t);
            JsonObject inv = new JsonObject();
            inv.addProperty("invoiceState", 1);
            inv.addProperty("invoiceInvalidState", 0);
            inv.addProperty("invoiceUrl", "/invoices/" + s(o, "orderStoreId") + ".pdf");
            JsonArray list = new JsonArray();
            list.add(inv);
            o.add("orderInvoiceOutputList", list);
            return null;
        });

        // ------------------------------------------------------------ comments
        s.on("comment/save", q -> saveComment(q));
        s.on("comment/uploadcommentimages", q -> {
            q.member();
            if (q.files == 0) throw new ShopServer.Fail("no image sent");
            JsonArray out = new JsonArray();
            for (int k = 0; k < q.files; k++) out.add("/uploads/comment-" + q.d.newId() + ".jpg");
            return out;
        });
        s.on("comment/mycomment", q -> page(MemberArea.mine(q, "storeComments"), q.page(), q.rows()));
        s.on("comment/ordercomment", q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            JsonObject c = q.d.find("storeComments", "bizId", s(o, "orderStoreId"));
            if (c == null) throw new ShopServer.Fail("this order has no comment");
            return c;
        });
        s.on("comment/tocomment", q -> {
            JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"storeId", "storeName", "storeIcon", "shippingType", "isB2C"}) out.add(k, o.get(k));
            out.addProperty("orderTime", s(o, "createTimeStr"));
            out.addProperty("deliveryTime", slot(o));
            out.addProperty("commentText", "How were the goods and the service?"); // the text box's hint
            out.add("labelList", q.d.all("commentLabels"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject line = e.getAsJsonObject(), g = new JsonObject();
                g.addProperty("skuId", i(line, "goodsSkuId"));
                g.addProperty("goodsName", s(line, "goodsName"));
                g.addProperty("goodsImage", s(line, "goodsImage"));
                g.addProperty("comment", 0);
                goods.add(g);
            }
            out.add("goodsList", goods);
            return out;
        });
        s.on("comment/list", q -> {
            // type: the screen's tab ("all", "content": with text, "image": with pictures); label: a countsList id
            String sku = q.need("skuId"), type = q.str("type", "all"), label = q.str("label", "0");
            List<JsonObject> all = q.d.where("comments", c -> sku.equals(s(c, "skuId")));
            Collections.reverse(all);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : all) {
                if (type.contains("content") && (s(c, "contentInfo") == null || s(c, "contentInfo").isEmpty())) continue;
                if (type.contains("image") && (c.get("imageList") == null || c.getAsJsonArray("imageList").size() == 0)) continue;
                if (!"0".equals(label) && !label.equals(s(c, "commentGoodsStatus"))) continue;
                hits.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("commentListList", page(hits, q.page(), q.rows()));
            JsonArray counts = new JsonArray();
            for (String[] t : new String[][]{{"0", "all"}, {"361", "good"}, {"362", "bad"}}) {
                JsonObject c = new JsonObject();
                c.addProperty("id", t[0]);
                c.addProperty("name", t[1]);
                c.addProperty("count", "0".equals(t[0]) ? all.size() : (int) all.stream().filter(x -> t[0].equals(s(x, "commentGoodsStatus"))).count());
                counts.add(c);
            }
            out.add("countsList", counts);
            return out;
        });
    }

    // ---------------------------------------------------------------- cart lines

    /** The cart lines of a request: the goods of storeList / orderStoreInfoList / storeInputList, or goodsList (array or JSON text) plus newGoods. */
    static List<JsonObject> lines(ShopServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : new String[]{"storeList", "orderStoreInfoList", "storeInputList"}) {
            for (JsonElement st : q.arr(k)) {
                JsonObject store = st.getAsJsonObject();
                JsonArray goods = store.has("goodsList") ? store.getAsJsonArray("goodsList") : store.getAsJsonArray("goodsInputList");
                for (JsonElement g : goods == null ? new JsonArray() : goods) {
                    JsonObject line = g.getAsJsonObject();
                    if (!line.has("storeId")) line.add("storeId", store.get("storeId"));
                    if (!line.has("num") && line.has("buyCount")) line.add("num", line.get("buyCount"));
                    out.add(line);
                }
            }
        }
        for (JsonElement g : q.arr("goodsList")) out.add(g.getAsJsonObject());
        if (q.p.get("newGoods") != null && q.p.get("newGoods").isJsonObject() && q.p.getAsJsonObject("newGoods").has("skuId")) {
            JsonObject add = q.p.getAsJsonObject("newGoods");
            boolean merged = false;
            for (JsonObject line : out) {
                if (s(add, "skuId").equals(s(line, "skuId"))) {
                    line.addProperty("num", i(line, "num") + i(add, "num")); // a change: +1, -1, or minus all to delete
                    merged = true;
                }
            }
            if (!merged && i(add, "num") > 0) out.add(add);
            out.removeIf(line -> i(line, "num") <= 0);
        }
        return out;
    }

    /** Whether the request is a group-buy order: it names a group (its groupId, "0" for a new one). */
    static boolean group(ShopServer.Req q) {
        String id = q.str("groupId");
        for (JsonElement st : q.arr("storeList")) if (id == null || !id.matches("\\d+")) id = s(st.getAsJsonObject(), "groupId");
        return id != null && id.matches("\\d+");
    }

    /** The cart result without the server's own working figures. */
    private static JsonObject visible(JsonObject cart) {
        for (String k : new String[]{"_payCents", "_couponCents", "_freightCents", "_refused"}) cart.remove(k);
        return cart;
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject createOrder(ShopServer.Req q, int kind) {
        JsonObject m = q.member();
        int memberId = i(m, "memberId");
        List<JsonObject> lines = lines(q);
        if (lines.isEmpty()) throw new ShopServer.Fail("the order has no goods");
        JsonObject address = null;
        String addrId = q.str("memberAddrId");
        if (addrId != null && !addrId.isEmpty() && !"0".equals(addrId)) {
            address = q.d.find("addresses", "addrId", addrId);
            if (address == null || i(address, "memberId") != memberId) throw new ShopServer.Fail("address not found");
        }
        // Points-store goods cost points, not money.
        int scoreCost = 0;
        List<JsonObject> moneyLines = new ArrayList<>();
        for (JsonObject line : lines) {
            String sku = s(line, "goodsSkuId") != null ? s(line, "goodsSkuId") : s(line, "skuId");
            JsonObject sg = q.d.find("scoreGoods", "skuId", sku);
            if (sg != null) {
                if (i(sg, "goodsStock") < Math.max(1, i(line, "num"))) throw new ShopServer.Fail(s(sg, "goodsName") + " is sold out");
                scoreCost += cents(s(sg, "salePrice")) / 100 * Math.max(1, i(line, "num"));
            } else {
                moneyLines.add(line);
            }
        }
        if (scoreCost > 0) kind = SCORE;
        boolean pickedUp = q.arr("orderStoreInfoList").size() > 0; // every store picked up at its shop (shippingType 111): no address, no delivery fee
        for (JsonElement e : q.arr("orderStoreInfoList")) pickedUp &= i(e.getAsJsonObject(), "shippingType") == 111;
        if (pickedUp) address = null;
        String codeId = couponCode(q, m);
        JsonObject cart = q.d.price(m, moneyLines, codeId, address == null ? null : s(address, "addrId"), kind == GROUP);
        if (i(cart, "_refused") > 0) throw new ShopServer.Fail("002003", s(cart, "cartMsg"));
        long pay = cart.get("_payCents").getAsLong();
        int useScore = q.num("score", 0);
        long scoreMoney = 0;
        if (useScore > 0) {
            scoreMoney = Math.min(pay, Math.round(useScore * 100 * q.d.obj("rules").get("scoreProportion").getAsDouble())); // yuan a point
        }
        if (scoreCost + useScore > i(m, "balanceScore")) throw new ShopServer.Fail("not enough points");
        long cardMoney = Math.min(pay - scoreMoney, cents(q.str("cardValue")) / 100); // the app sends fen
        if (cardMoney > 0 && cardMoney > q.d.cardBalance(memberId)) throw new ShopServer.Fail("not enough value card balance");
        long third = pay - scoreMoney - cardMoney;
        String expected = q.str("payAmount");
        if (expected != null && !expected.isEmpty() && cents(expected) / 100 != pay) { // fen too
            throw new ShopServer.Fail("002004", "prices have changed, the order comes to " + yuan(pay));
        }

        // All checks passed: take stock, coupon, points and card balance, and write the order.
        String orderId = "10" + q.d.newId(); // digits only: the app reads order ids digit by digit
        Map<String, JsonObject> infos = new LinkedHashMap<>();
        for (JsonElement e : q.arr("orderStoreInfoList")) infos.put(s(e.getAsJsonObject(), "storeId"), e.getAsJsonObject());
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonElement se : cart.getAsJsonArray("storeList")) byStore.put(s(se.getAsJsonObject(), "storeId"), se.getAsJsonObject());
        for (JsonObject line : lines) {
            String sku = s(line, "goodsSkuId") != null ? s(line, "goodsSkuId") : s(line, "skuId");
            JsonObject sg = q.d.find("scoreGoods", "skuId", sku);
            if (sg == null) continue;
            JsonObject store = byStore.computeIfAbsent(s(sg, "storeId"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("storeId", k);
                o.add("goodsList", new JsonArray());
                return o;
            });
            JsonObject c = sg.deepCopy();
            c.addProperty("num", Math.max(1, i(line, "num")));
            c.addProperty("goodsPrice", "0.00");
            c.addProperty("score", cents(s(sg, "salePrice")) / 100);
            store.getAsJsonArray("goodsList").add(c);
        }
        JsonObject first = null;
        JsonObject group = null;
        for (Map.Entry<String, JsonObject> e : byStore.entrySet()) {
            JsonObject so = e.getValue();
            JsonObject info = infos.containsKey(e.getKey()) ? infos.get(e.getKey()) : new JsonObject();
            JsonObject store = q.d.find("stores", "storeId", e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("orderStoreId", orderId + "-" + e.getKey());
            o.addProperty("memberId", memberId);
            o.addProperty("orderType", kind);
            if (kind == SCORE) o.addProperty("isCardFlag", 2); // the app's mark of a points order: My orders opens it on the points order page
            o.addProperty("storeId", e.getKey());
            o.addProperty("storeID", e.getKey());
            if (store != null) {
                for (String k : new String[]{"storeName", "storeIcon", "storeType", "shopId"}) o.add(k, store.get(k));
                o.addProperty("servicePhone", s(store, "storeTel"));
                o.addProperty("isB2C", i(store, "storeType") == 1037 || i(store, "storeType") == 1634 ? i(store, "storeType") : 0);
                JsonObject shop = q.d.find("shops", "shopId", s(store, "shopId"));
                o.addProperty("shopName", s(shop, "shopName"));
                o.addProperty("shopAddr", s(shop, "shopAddress"));
                o.addProperty("warehouseId", s(shop, "warehouseId"));
            }
            for (String k : new String[]{"shippingType", "distributeType", "remark", "shippingStartTime", "shippingEndTime", "invoiceType",
                    "invoiceTitle", "invoiceNo", "invoiceContentType", "invoicePaperOrElectronic"}) {
                if (info.get(k) != null) o.add(k, info.get(k));
            }
            // a cross-border (B2C) store sends by third-party express (540, the app's code: to the member's address)
            if (i(o, "isB2C") != 0) o.addProperty("shippingType", 540);
            o.addProperty("selfPickup", address == null ? 1 : 0);
            if (address != null) {
                o.addProperty("addrName", s(address, "addrName"));
                o.addProperty("addrMobile", s(address, "addrPhone"));
                o.addProperty("addrFull", String.join("", nz(s(address, "provinceName")), nz(s(address, "cityName")),
                        nz(s(address, "areaName")), nz(s(address, "address")), nz(s(address, "poiAddr"))));
            }
            JsonArray goods = new JsonArray();
            long goodsTotal = 0, srcTotal = 0;
            int count = 0;
            int scoreOfStore = 0;
            for (JsonElement ge : so.getAsJsonArray("goodsList")) {
                JsonObject c = ge.getAsJsonObject();
                if (i(c, "canBuy") == 203) continue;
                int num = i(c, "num");
                JsonObject line = new JsonObject();
                line.addProperty("orderItemId", o.get("orderStoreId").getAsString() + "-" + s(c, "skuId"));
                line.addProperty("goodsId", i(c, "goodsId"));
                line.addProperty("goodsSkuId", i(c, "skuId"));
                line.addProperty("goodsName", s(c, "goodsName"));
                line.addProperty("goodsSkuname", s(c, "skuName"));
                line.addProperty("goodsSpec", s(c, "specName"));
                line.addProperty("goodsUnit", s(c, "salesUnit"));
                line.addProperty("goodsImage", s(c, "coverImage"));
                line.addProperty("goodsNum", num);
                line.addProperty("goodsPriceStr", cents(s(c, "goodsPrice")) / 100.0);
                line.addProperty("goodsAmountStr", yuan(cents(s(c, "goodsPrice")) * num));
                line.addProperty("goodsOriginPriceStr", yuan(cents(s(c, "goodsPrimePrice") == null ? s(c, "goodsPrice") : s(c, "goodsPrimePrice"))));
                line.addProperty("promotionId", i(c, "proId"));
                line.addProperty("score", i(c, "score") * num);
                line.addProperty("isReturnFlag", 1);
                line.addProperty("returnCount", 0);
                line.addProperty("returnStatus", 0);
                line.addProperty("isGift", 0);
                goods.add(line);
                goodsTotal += cents(s(c, "goodsPrice")) * num;
                srcTotal += cents(s(line, "goodsOriginPriceStr")) * num;
                count += num;
                scoreOfStore += i(c, "score") * num;
                takeStock(q.d, s(c, "skuId"), i(c, "proId"), num);
                if (i(c, "proType") == 999 && kind == GROUP) group = joinGroup(q, m, i(c, "proId"));
            }
            o.add("goodsList", goods);
            o.addProperty("goodsCount", goods.size());
            o.addProperty("goodsNum", count);
            o.addProperty("goodsAmountStr", srcTotal / 100.0);
            o.addProperty("goodsSaleAmountStr", yuan(srcTotal)); // the goods at their prices, before promotions
            o.addProperty("promotionAmountStr", (srcTotal - goodsTotal) / 100.0);
            long coupon = first == null ? cart.get("_couponCents").getAsLong() : 0;
            long freight = first == null ? cart.get("_freightCents").getAsLong() : 0;
            long sm = first == null ? scoreMoney : 0, cm = first == null ? cardMoney : 0;
            long partPay = goodsTotal - coupon + freight;
            o.addProperty("couponAmountStr", coupon / 100.0);
            o.addProperty("shippingAmountStr", freight / 100.0);
            o.addProperty("scoreAmountStr", kind == SCORE ? scoreOfStore : sm / 100.0); // a points order's: the points it cost
            o.addProperty("cardAmountStr", cm / 100.0);
            o.addProperty("payAmountStr", yuan(partPay));
            o.addProperty("thirdPayStr", yuan(partPay - sm - cm));
            o.addProperty("score", scoreOfStore + (first == null ? useScore : 0));
            o.addProperty("payType", q.num("payType", 0));
            o.addProperty("orderStatus", UNPAID);
            o.addProperty("payStatus", PAY_UNPAID);
            o.addProperty("isEvaluate", WAIT_COMMENT);
            o.addProperty("createTimeStr", now());
            o.addProperty("createMillis", System.currentTimeMillis());
            if (first == null && codeId != null) o.addProperty("couponCodeId", codeId);
            if (group != null) {
                o.addProperty("gbId", s(group, "gbId"));
                o.addProperty("groupId", s(group, "gbId"));
            }
            o.add("trace", new JsonArray());
            status(o, UNPAID, "order created");
            q.d.all("orders").add(o);
            if (first == null) first = o;
        }
        if (codeId != null) {
            JsonObject code = q.d.find("couponCodes", "codeId", codeId);
            code.addProperty("codeStatus", 1);
            code.addProperty("usedOrderId", orderId);
        }
        if (scoreCost + useScore > 0) q.d.addScore(m, -(scoreCost + useScore), "order " + orderId);
        if (cardMoney > 0) q.d.spendCards(memberId, cardMoney, orderId);
        JsonObject ext = new JsonObject();
        ext.addProperty("orderId", orderId);
        ext.addProperty("orderStoreId", s(first, "orderStoreId"));
        q.d.addMessage(memberId, "1", 7, "order placed", "order " + orderId + " waits for payment", ext);
        if (third == 0) q.d.pay(orderId);
        return created(first, third);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The member's coupon code named by couponId (a code id) or couponSn / couponCodeId. */
    private static String couponCode(ShopServer.Req q, JsonObject m) {
        for (String k : new String[]{"couponCodeId", "couponId"}) {
            String v = q.str(k);
            if (v != null && !v.isEmpty() && !"0".equals(v)) return s(q.d.usableCoupon(m, v), "codeId");
        }
        String sn = q.str("couponSn");
        if (sn != null && !sn.isEmpty()) {
            JsonObject code = q.d.find("couponCodes", "codeValue", sn);
            if (code == null) throw new ShopServer.Fail("coupon not found");
            return s(q.d.usableCoupon(m, s(code, "codeId")), "codeId");
        }
        return null;
    }

    private static void takeStock(Data d, String sku, int proId, int num) {
        JsonObject g = d.goodsBySku(sku);
        if (g == null) g = d.find("scoreGoods", "skuId", sku);
        if (g != null) g.addProperty("goodsStock", i(g, "goodsStock") - num);
        JsonObject p = proId == 0 ? null : d.find("promotions", "proId", String.valueOf(proId));
        if (p != null) p.addProperty("proStock", i(p, "proStock") - num);
    }

    /** Joins the group named in the request (groupId), or opens a new one ("0"); a full group closes. */
    private static JsonObject joinGroup(ShopServer.Req q, JsonObject m, int proId) {
        JsonObject pro = q.d.find("promotions", "proId", String.valueOf(proId));
        JsonObject g = q.d.find("groups", "gbId", q.str("groupId"));
        if (g == null) {
            g = new JsonObject();
            g.addProperty("gbId", Integer.parseInt(q.d.newId()));
            g.addProperty("proId", proId);
            g.addProperty("gbStatus", 0); // as the app reads it: 0 open, 1 formed
            g.addProperty("groupDateTime", System.currentTimeMillis()); // GroupDetailBean: epoch ms
            g.add("memberIds", new JsonArray());
            q.d.all("groups").add(g);
        }
        if (i(g, "gbStatus") != 0) throw new ShopServer.Fail("this group is closed");
        g.getAsJsonArray("memberIds").add(s(m, "memberId"));
        if (g.getAsJsonArray("memberIds").size() >= i(pro, "needJoinCount")) g.addProperty("gbStatus", 1);
        return g;
    }

    /** Value-card order: the cards bought are given when it is paid. */
    private static JsonObject createCardOrder(ShopServer.Req q) {
        JsonObject m = q.member();
        JsonElement info = q.p.get("virtualGoodsInfo");
        if (info == null || !info.isJsonObject()) throw new ShopServer.Fail("virtualGoodsInfo is required");
        JsonObject v = info.getAsJsonObject();
        JsonObject card = q.d.need("cardGoods", "skuId", s(v, "goodsSkuId"), "card");
        int num = Math.max(1, i(v, "num"));
        long unit = cents(s(card, "salePrice"));
        long total = unit * num;
        String expected = q.str("payAmount");
        if (expected != null && !expected.isEmpty() && cents(expected) / 100 != total) // the app sends fen
            throw new ShopServer.Fail("002004", "the order comes to " + yuan(total));
        String orderId = "V" + q.d.newId();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderStoreId", orderId + "-0");
        o.addProperty("memberId", i(m, "memberId"));
        o.addProperty("orderType", VALUE_CARD);
        o.addProperty("isCardFlag", 1);
        o.addProperty("storeName", s(card, "skuName"));
        JsonArray goods = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("orderItemId", orderId + "-0-" + s(card, "skuId"));
        line.addProperty("goodsId", i(card, "goodsId"));
        line.addProperty("goodsSkuId", i(card, "skuId"));
        line.addProperty("goodsName", s(card, "skuName"));
        line.addProperty("goodsImage", s(card, "coverImg"));
        line.addProperty("goodsNum", num);
        line.addProperty("goodsPriceStr", s(card, "denomination"));
        line.addProperty("goodsAmountStr", yuan(total));
        goods.add(line);
        o.add("goodsList", goods);
        o.addProperty("goodsCount", 1);
        o.addProperty("goodsNum", num);
        o.addProperty("goodsSaleAmountStr", yuan(total));
        o.addProperty("payAmountStr", yuan(total));
        o.addProperty("thirdPayStr", yuan(total));
        o.addProperty("payType", q.num("payType", 0));
        o.addProperty("orderStatus", UNPAID);
        o.addProperty("payStatus", PAY_UNPAID);
        o.addProperty("createTimeStr", now());
        o.addProperty("createMillis", System.currentTimeMillis());
        for (String k : new String[]{"invoiceType", "invoiceTitle", "invoiceNo", "invoiceContentType", "invoicePaperOrElectronic"}) {
            if (q.p.get(k) != null) o.add(k, q.p.get(k));
        }
        o.add("trace", new JsonArray());
        status(o, UNPAID, "order created");
        q.d.all("orders").add(o);
        card.addProperty("buyCount", i(card, "buyCount") + num);
        return created(o, total);
    }

    private static JsonObject created(JsonObject o, long third) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(o, "orderId"));
        out.addProperty("isPay", i(o, "payStatus") == PAID);
        out.addProperty("payType", i(o, "payType"));
        out.addProperty("thirdPayAmount", third);
        int close = 30;
        long left = Math.max(0, close * 60 - (System.currentTimeMillis() - o.get("createMillis").getAsLong()) / 1000);
        out.addProperty("payTimeLeft", (int) left);
        out.addProperty("closeMinutes", close);
        out.addProperty("outStockFlag", false);
        out.addProperty("isShareFlag", 0);
        return out;
    }

    /** An unpaid order past its payment time is closed and gives back what it took. */
    private static JsonObject expire(ShopServer.Req q, JsonObject o) {
        if (i(o, "orderStatus") == UNPAID && System.currentTimeMillis() - o.get("createMillis").getAsLong() > 30 * 60000L) {
            close(q, o, CLOSED);
        }
        return o;
    }

    /** Cancels or closes an unpaid order part: stock, coupon, points and card money go back. */
    private static void close(ShopServer.Req q, JsonObject o, int status) {
        if (i(o, "orderStatus") != UNPAID) return;
        status(o, status, status == CLOSED ? "closed: not paid in time" : "cancelled by the member");
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            takeStock(q.d, s(line, "goodsSkuId"), i(line, "promotionId"), -i(line, "goodsNum"));
        }
        JsonObject m = q.d.find("members", "memberId", s(o, "memberId"));
        if (s(o, "couponCodeId") != null) q.d.find("couponCodes", "codeId", s(o, "couponCodeId")).addProperty("codeStatus", 0);
        if (i(o, "score") > 0) q.d.addScore(m, i(o, "score"), "order " + s(o, "orderStoreId") + " cancelled");
        long card = cents(s(o, "cardAmountStr"));
        if (card > 0) q.d.spendCards(i(o, "memberId"), -card, s(o, "orderId"));
    }

    static void status(JsonObject o, int status, String info) {
        o.addProperty("orderStatus", status);
        JsonObject t = new JsonObject();
        t.addProperty("status", status);
        t.addProperty("info", info);
        t.addProperty("time", now());
        t.addProperty("context", info);
        o.getAsJsonArray("trace").add(t);
    }

    private static boolean matches(JsonObject o, int status) {
        if (status == 0) return true;
        if (status == WAIT_COMMENT) return i(o, "orderStatus") == DONE && i(o, "isEvaluate") == WAIT_COMMENT;
        return i(o, "orderStatus") == status;
    }

    /** The member's order part by order id and/or order-store id. */
    private static JsonObject own(ShopServer.Req q, String orderId, String orderStoreId) {
        int memberId = q.memberId();
        for (JsonObject o : q.d.where("orders", x -> i(x, "memberId") == memberId)) {
            boolean byStore = orderStoreId != null && !orderStoreId.isEmpty();
            if (byStore ? orderStoreId.equals(s(o, "orderStoreId")) : orderId != null && orderId.equals(s(o, "orderId"))) return o;
        }
        throw new ShopServer.Fail("order not found");
    }

    private static List<JsonObject> parts(ShopServer.Req q, String orderId) {
        return q.d.where("orders", o -> orderId.equals(s(o, "orderId")));
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** An order part as MyOrderBean. */
    private static JsonObject listView(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"orderId", "orderStoreId", "storeId", "storeName", "storeIcon", "storeType", "shopId", "warehouseId",
                "orderStatus", "payStatus", "goodsCount", "goodsNum", "createTimeStr", "payAmountStr", "isEvaluate", "servicePhone",
                "shippingType", "distributeType", "addrName", "addrMobile", "groupId", "isCardFlag", "delayDeliveryState", "isB2C",
                "deliverType", "deliverRegionIdList", "develiyNo"}) {
            if (o.get(k) != null) v.add(k, o.get(k));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject(), g = new JsonObject();
            g.addProperty("goodsId", i(line, "goodsId"));
            g.addProperty("goodsSkuId", i(line, "goodsSkuId"));
            g.addProperty("goodsSkuName", s(line, "goodsSkuname"));
            g.addProperty("goodsName", s(line, "goodsName"));
            g.addProperty("goodsImage", s(line, "goodsImage"));
            g.addProperty("isGift", 0);
            g.addProperty("comment", i(o, "isEvaluate") == COMMENTED ? 1 : 0);
            goods.add(g);
        }
        v.add("goodsInfoList", goods);
        v.addProperty("payTimeLeft", String.valueOf(payLeft(o)));
        v.addProperty("isReturnFlag", i(o, "payStatus") == PAID ? 1 : 0);
        cancelFlags(v, o);
        return v;
    }

    /** A paid order not sent out yet can still be cancelled (its money refunded). */
    private static void cancelFlags(JsonObject v, JsonObject o) {
        int cancelable = i(o, "payStatus") == PAID && (i(o, "orderStatus") == TO_DELIVER || i(o, "orderStatus") == TO_PICK_UP) ? 1 : 0;
        v.addProperty("beforeJD2CancelFlag", cancelable);
        v.addProperty("beforeSendGoods2CancelFlag", cancelable);
    }

    private static long payLeft(JsonObject o) {
        if (i(o, "orderStatus") != UNPAID) return 0;
        return Math.max(0, 30 * 60 - (System.currentTimeMillis() - o.get("createMillis").getAsLong()) / 1000);
    }

    /** The delivery or pick-up time the member chose, as the app shows a time slot ("03月15日 14:00-15:00"); null when none. */
    private static String slot(JsonObject o) {
        String start = s(o, "shippingStartTime"), end = s(o, "shippingEndTime");
        if (start == null || !start.matches("\\d+")) return start == null || start.isEmpty() ? null : start;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM月dd日 HH:mm"), hour = new java.text.SimpleDateFormat("HH:mm");
        return day.format(new java.util.Date(Long.parseLong(start))) + (end != null && end.matches("\\d+") ? "-" + hour.format(new java.util.Date(Long.parseLong(end))) : "");
    }

    /** An order part as OrderInfoBean. */
    private static JsonObject detailView(ShopServer.Req q, JsonObject o) {
        JsonObject v = o.deepCopy();
        for (String k : new String[]{"trace", "createMillis", "thirdPayStr", "selfPickup", "memberId"}) v.remove(k);
        v.addProperty("payTimeLeft", (int) payLeft(o));
        v.addProperty("allGoodsCount", i(o, "goodsNum"));
        v.addProperty("isReturnFlag", i(o, "payStatus") == PAID ? 1 : 0);
        v.addProperty("payAmountStr", Double.parseDouble(s(o, "payAmountStr")));
        v.addProperty("favourableAmountStr", (cents(s(o, "promotionAmountStr")) + cents(s(o, "couponAmountStr"))) / 100.0);
        JsonObject store = new JsonObject();
        for (String k : new String[]{"storeId", "storeName", "storeIcon", "storeType", "shopId", "shippingType", "remark", "isCardFlag"}) {
            if (o.get(k) != null) store.add(k, o.get(k));
        }
        store.addProperty("orderType", i(o, "orderType"));
        store.add("goodsList", o.get("goodsList"));
        JsonArray stores = new JsonArray();
        stores.add(store);
        v.add("storeGoodsList", stores);
        JsonArray shippingTypes = new JsonArray();
        shippingTypes.add(i(o, "shippingType"));
        v.add("shippingTypes", shippingTypes);
        if (s(o, "shippingStartTime") != null) v.addProperty("shippingTime", slot(o));
        JsonArray diagrams = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("trace")) {
            JsonObject t = e.getAsJsonObject(), d = new JsonObject();
            d.addProperty("lineDownMsg", STEP_NAMES.get(i(t, "status")));
            d.addProperty("lineUpMsg", s(t, "info"));
            d.addProperty("nodeDownMsg", s(t, "time"));
            d.addProperty("nodeStatus", 1);
            diagrams.add(d);
        }
        // the steps still to come to the order's end, not passed yet (nodeStatus 0); the app names all but the last
        int st = i(o, "orderStatus");
        for (int next : st == TO_DELIVER ? List.of(DELIVERING, DONE) : st == DELIVERING || st == TO_PICK_UP || st == TO_TAKE_MEAL ? List.of(DONE) : List.<Integer>of()) {
            JsonObject d = new JsonObject();
            d.addProperty("lineDownMsg", STEP_NAMES.get(next));
            d.addProperty("nodeStatus", 0);
            diagrams.add(d);
        }
        v.add("orderStateDiagrams", diagrams);
        cancelFlags(v, o);
        JsonArray returns = new JsonArray();
        for (JsonObject r : q.d.where("refunds", r -> s(o, "orderStoreId").equals(s(r, "orderStoreId")))) {
            JsonObject x = new JsonObject();
            x.addProperty("returnId", i(r, "id"));
            if (i(r, "currentState") == REFUND_WITHDRAWN) continue;
            x.addProperty("returnStatus", 441); // the order's return states (OrderConfig): 441 waiting for review
            x.addProperty("returnAmountStr", s(r, "amountDue"));
            x.addProperty("returnReason", s(r, "applicationReasonName"));
            x.addProperty("returnTimeStr", s(r, "createTimeStr"));
            returns.add(x);
        }
        // The invoice as the detail reads it: 1/2 paper for a person/company, 3/4 electronic, 5 one
        // may still be asked for (an electronic one: support type 2).
        int invoice = i(o, "invoiceType");
        boolean electronic = i(o, "invoicePaperOrElectronic") == 1355;
        v.addProperty("invoiceType", invoice == 447 ? (electronic ? 3 : 1) : invoice == 448 ? (electronic ? 4 : 2)
                : i(o, "payStatus") == PAID ? 5 : 0);
        v.addProperty("invoiceSupportType", 2);
        v.add("orderReturnList", returns);
        v.addProperty("returnCount", returns.size());
        return v;
    }

    // ---------------------------------------------------------------- refunds

    private static JsonObject item(JsonObject order, String orderItemId) {
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            if (orderItemId != null && orderItemId.equals(s(e.getAsJsonObject(), "orderItemId"))) return e.getAsJsonObject();
        }
        throw new ShopServer.Fail("order item not found: " + orderItemId);
    }

    private static JsonObject applyRefund(ShopServer.Req q) {
        JsonObject o = own(q, q.str("orderId"), q.str("orderStoreId"));
        if (i(o, "payStatus") != PAID) throw new ShopServer.Fail("an unpaid order has nothing to refund");
        JsonArray wanted = q.arr("detailInputList");
        if (wanted.size() == 0) throw new ShopServer.Fail("choose the goods to return");
        List<JsonObject[]> picks = new ArrayList<>();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject line = item(o, s(w, "orderItemId"));
            int n = w.has("returnedNumber") ? i(w, "returnedNumber") : w.has("refundGoodsCount") ? i(w, "refundGoodsCount") : i(w, "goodsNum");
            if (n <= 0) n = i(line, "goodsNum") - i(line, "returnCount");
            if (n <= 0 || i(line, "returnCount") + n > i(line, "goodsNum")) throw new ShopServer.Fail("more than bought: " + s(line, "goodsName"));
            picks.add(new JsonObject[]{line, new JsonObject()});
            picks.get(picks.size() - 1)[1].addProperty("n", n);
        }
        JsonObject r = newRefund(q, o, q.num("aftermarketType", 1), q.str("applicationReason"), q.str("remarks"));
        long due = 0;
        for (JsonObject[] p : picks) due += addRefundLine(r, p[0], p[1].get("n").getAsInt());
        r.addProperty("amountDue", yuan(due));
        for (String k : new String[]{"refundMethod", "isNeedPickup", "attachment", "bespeakStartTime", "bespeakEndTime"}) {
            if (q.p.get(k) != null) r.add(k, q.p.get(k));
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", i(r, "id"));
        out.addProperty("createTime", r.get("createTime").getAsLong());
        out.addProperty("aftermarketType", i(r, "aftermarketType"));
        out.addProperty("isB2C", 0);
        out.addProperty("tipStr", "refund of " + yuan(due) + " applied for, waiting for review");
        JsonObject store = q.d.find("stores", "storeId", s(o, "storeId"));
        out.addProperty("storeMobile", s(store, "storeTel"));
        out.addProperty("storePhone", s(store, "storeTel"));
        return out;
    }

    /** A paid order cancelled before it is delivered: all its goods are refunded. */
    private static JsonObject cancelPaid(ShopServer.Req q) {
        JsonObject o = own(q, q.str("orderId"), q.need("orderStoreId"));
        if (i(o, "payStatus") != PAID || i(o, "orderStatus") != TO_DELIVER && i(o, "orderStatus") != TO_PICK_UP) {
            throw new ShopServer.Fail("this order can't be cancelled now");
        }
        JsonObject r = newRefund(q, o, q.num("aftermarketType", 3), q.str("applicationReason"), q.str("remarks"));
        r.addProperty("orderStatusBefore", i(o, "orderStatus")); // where a withdrawn refund puts the order back
        long due = 0;
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            int n = i(line, "goodsNum") - i(line, "returnCount");
            if (n > 0) due += addRefundLine(r, line, n);
        }
        due += cents(s(o, "shippingAmountStr")) - cents(s(o, "couponAmountStr"));
        r.addProperty("amountDue", yuan(Math.max(0, due)));
        status(o, CANCELLED_BY_USER, "cancelled by the member, refund applied for");
        JsonObject out = new JsonObject();
        out.addProperty("id", i(r, "id"));
        out.addProperty("createTime", r.get("createTime").getAsLong());
        out.addProperty("aftermarketType", i(r, "aftermarketType"));
        return out;
    }

    private static JsonObject newRefund(ShopServer.Req q, JsonObject o, int type, String reason, String remarks) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Integer.parseInt(q.d.newId()));
        r.addProperty("memberId", i(o, "memberId"));
        r.addProperty("orderId", s(o, "orderId"));
        r.addProperty("orderStoreId", s(o, "orderStoreId"));
        r.addProperty("aftermarketType", type);
        r.addProperty("currentState", REFUND_REVIEW);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("createTimeStr", now());
        r.addProperty("applicationReason", reason == null ? 0 : (int) Double.parseDouble(reason));
        for (Map.Entry<String, JsonElement> list : q.d.obj("refundReasons").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (s(e.getAsJsonObject(), "value").equals(String.valueOf(i(r, "applicationReason")))) {
                    r.addProperty("applicationReasonName", s(e.getAsJsonObject(), "text"));
                }
            }
        }
        // An online order; the member may cancel the application while it waits for review.
        r.addProperty("orderType", "ON_LINE");
        r.addProperty("isShow", true);
        r.addProperty("remarks", remarks);
        r.addProperty("shopName", s(o, "shopName"));
        r.addProperty("userName", q.str("userName", s(o, "addrName")));
        r.addProperty("userPhone", q.str("userPhone", s(o, "addrMobile")));
        r.addProperty("addrFull", s(o, "addrFull"));
        r.addProperty("shippingType", i(o, "shippingType"));
        r.add("detailOutputList", new JsonArray());
        q.d.all("refunds").add(r);
        return r;
    }

    private static long addRefundLine(JsonObject r, JsonObject line, int n) {
        line.addProperty("returnCount", i(line, "returnCount") + n);
        line.addProperty("returnStatus", 1);
        line.addProperty("isReturnFlag", i(line, "returnCount") < i(line, "goodsNum") ? 1 : 0);
        JsonObject d = line.deepCopy();
        d.addProperty("refundGoodsCount", n);
        d.addProperty("goodsSkuName", s(line, "goodsSkuname"));
        d.addProperty("promotionPrice", cents(s(line, "goodsPriceStr")) / 100.0); // the price paid a unit
        r.getAsJsonArray("detailOutputList").add(d);
        return cents(s(line, "goodsPriceStr")) * n;
    }

    /**
     * The refund with its whole flow, as the app's schedule draws it, from its state: in review (167) the
     * review, refund and done nodes are not passed yet (nodeStatus 0); withdrawn (115) it was closed in review.
     */
    private static JsonObject withFlow(JsonObject r) {
        JsonObject out = r.deepCopy();
        boolean withdrawn = i(r, "currentState") == REFUND_WITHDRAWN;
        String[] names = withdrawn ? new String[]{"Apply", "Review", "Closed"} : new String[]{"Apply", "Review", "Refund", "Done"};
        JsonArray nodes = new JsonArray();
        for (int k = 0; k < names.length; k++) {
            JsonObject d = new JsonObject();
            d.addProperty("nodeDownMsg", names[k]);
            d.addProperty("nodeStatus", withdrawn || k == 0 ? 1 : 0);
            nodes.add(d);
        }
        JsonObject freight = r.getAsJsonObject("refundLogisticsFreightOutput");
        nodes.get(0).getAsJsonObject().addProperty("nodeUpMsg", "refund applied for");
        nodes.get(withdrawn ? 2 : 1).getAsJsonObject().addProperty("nodeUpMsg", withdrawn ? "cancelled by the member"
                : freight == null ? "waiting for the store's review"
                : "goods sent back: " + s(freight, "logisticsCompanyName") + " " + s(freight, "logisticsOddNumber"));
        out.add("diagramList", nodes);
        return out;
    }

    private static JsonObject ownRefund(ShopServer.Req q) {
        JsonObject r = q.d.need("refunds", "id", q.need("refundInfoId"), "refund");
        if (i(r, "memberId") != q.memberId()) throw new ShopServer.Fail("refund not found");
        return r;
    }

    // ---------------------------------------------------------------- comments

    private static JsonObject saveComment(ShopServer.Req q) {
        JsonObject m = q.member();
        JsonObject o = own(q, null, q.need("bizId"));
        if (i(o, "orderStatus") != DONE) throw new ShopServer.Fail("only a completed order can be commented");
        if (i(o, "isEvaluate") == COMMENTED) throw new ShopServer.Fail("this order is commented already");
        String text = q.str("contentInfo", "");
        JsonObject c = new JsonObject();
        c.addProperty("memberId", i(m, "memberId"));
        c.addProperty("bizId", s(o, "orderStoreId"));
        for (String k : new String[]{"storeId", "storeName", "storeIcon", "shippingType"}) c.add(k, o.get(k));
        c.addProperty("storeStar", q.str("storeStar", "5"));
        c.addProperty("distributionStar", q.str("distributionStar", "5"));
        c.addProperty("contentInfo", text);
        c.add("commentLabels", q.arr("commentLabels"));
        c.add("imageList", q.arr("commentImages"));
        c.add("commentGoodsInputList", q.arr("commentGoodsInputList"));
        c.addProperty("createTime", now());
        c.addProperty("distributeTime", slot(o));
        q.d.all("storeComments").add(c);
        for (JsonElement e : q.arr("commentGoodsInputList")) {
            JsonObject g = e.getAsJsonObject(), gc = new JsonObject();
            gc.addProperty("skuId", s(g, "skuId"));
            gc.addProperty("commentGoodsStatus", s(g, "commentGoodsStatus"));
            gc.addProperty("commentContent", text);
            gc.addProperty("contentInfo", text);
            gc.addProperty("memberName", s(m, "nickName"));
            gc.addProperty("memberIcon", s(m, "photo"));
            gc.addProperty("level", i(MemberArea.levelOf(q.d, m), "levelId"));
            gc.addProperty("createDate", now());
            gc.add("commentLabels", q.arr("commentLabels"));
            gc.add("imageList", q.arr("commentImages"));
            gc.addProperty("createTime", now());
            q.d.all("comments").add(gc);
        }
        o.addProperty("isEvaluate", COMMENTED);
        q.d.addScore(m, i(q.d.obj("rules"), "commentPoints"), "comment on " + s(o, "orderStoreId"));
        return null;
    }
}
