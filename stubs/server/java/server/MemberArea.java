// Stand-in for the shop's backend: members (register, log in, SMS codes, passwords, profile, levels,
// tasks, points), addresses and customs documents, messages, feedback, value cards, consume cards,
// health records and the version checks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static server.Data.array;
import static server.Data.b;
import static server.Data.cents;
import static server.Data.i;
import static server.Data.now;
import static server.Data.page;
import static server.Data.s;
import static server.Data.yuan;

class MemberArea {

    private static final Random RANDOM = new Random();
    /** Request keys the app's interceptor adds to every body; they are not record fields. */
    private static final String[] COMMON = {"token", "memberId", "channel", "shopId", "warehouseId", "centerShopId", "centerWarehouseId", "v"};

    static void register(ShopServer s) {
        // ------------------------------------------------------------ sign up, log in, passwords
        s.on("member/send/dentifycode", q -> {
            String mobile = q.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ShopServer.Fail("wrong mobile number");
            if (q.num("codeType", 1) == 3 && q.d.find("members", "mobile", mobile) == null) {
                throw new ShopServer.Fail("003004", "this mobile is not registered");
            }
            // Only a six-digit code is kept in memory against the mobile number, for the verify,
            // fast-login, register and forget handlers to check. Unlike a real send-code service,
            // no SMS goes out, so the code can be read only from q.d.smsCodes.
            q.d.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        ShopServer.Handler verify = q -> {
            String mobile = q.need("mobile");
            String code = q.need("code");
            if (!code.equals(q.d.smsCodes.get(mobile))) throw new ShopServer.Fail("003002", "wrong verification code");
            return null;
        };
        s.on("member/verifycode", verify);
        s.on("member/verifyCode", verify);
        s.on("member/login", q -> {
            JsonObject m = q.d.find("members", "mobile", q.need("mobile"));
            if (m == null) throw new ShopServer.Fail("003004", "this mobile is not registered");
            if (!q.need("pwd").equals(s(m, "pwd"))) throw new ShopServer.Fail("003001", "wrong password");
            return loginBean(q, m);
        });
        s.on("member/fastlogin", q -> {
            String mobile = q.need("mobile");
            q.d.useSmsCode(mobile, q.need("code"));
            JsonObject m = q.d.find("members", "mobile", mobile);
            if (m == null) m = newMember(q, mobile, null);
            return loginBean(q, m);
        });
        s.on("member/register", q -> {
            String mobile = q.need("mobile");
            if (q.d.find("members", "mobile", mobile) != null) throw new ShopServer.Fail("003003", "this mobile is registered already");
            String pwd = q.need("pwd");
            q.d.useSmsCode(mobile, q.need("code"));
            return loginBean(q, newMember(q, mobile, pwd));
        });
        s.on("member/forget", q -> {
            String mobile = q.need("mobile");
            JsonObject m = q.d.find("members", "mobile", mobile);
            if (m == null) throw new ShopServer.Fail("003004", "this mobile is not registered");
            String pwd = q.need("pwd");
            q.d.useSmsCode(mobile, q.need("code"));
            m.addProperty("pwd", pwd);
            return loginBean(q, m);
        });
        s.on("member/modify/pwd", q -> {
            JsonObject m = q.member();
            if (!q.need("pwd").equals(s(m, "pwd"))) throw new ShopServer.Fail("003001", "wrong password");
            String newPwd = q.need("newPwd");
            if (!newPwd.equals(q.str("confirmPwd"))) throw new ShopServer.Fail("the new passwords differ");
            m.addProperty("pwd", newPwd);
            return null;
        });
        s.on("member/logout", q -> {
            q.member();
            q.d.tokens.remove(q.token);
            return null;
        });
        s.on("member/modify/device", q -> {
            JsonObject m = q.member();
            m.addProperty("deviceCode", q.str("deviceCode"));
            m.addProperty("deviceType", q.str("deviceType"));
            return null;
        });

        // ------------------------------------------------------------ profile
        ShopServer.Handler info = q -> memberBean(q, q.member());
        s.on("member/getmemberinfo", info);
        s.on("member/getmemberallinfo", info);
        s.on("member/getMemberScoreValueCard", info);
        s.on("member/modify/info", q -> {
            JsonObject m = q.member();
            for (String k : new String[]{"birth", "nickName"}) {
                if (q.str(k) != null && !q.str(k).isEmpty()) m.addProperty(k, q.str(k));
            }
            if (q.str("sex") != null) m.addProperty("sex", q.num("sex", 0));
            onceTask(q, m);
            return null;
        });
        s.on("member/modify/photo", q -> {
            JsonObject m = q.member();
            if (q.files == 0) throw new ShopServer.Fail("no photo sent");
            // No image is stored here: only the count of sent files is checked, and a new path
            // under /uploads is recorded. Unlike a real photo upload, that path points at no saved
            // picture.
            m.addProperty("photo", "/uploads/photo-" + q.d.newId() + ".jpg");
            onceTask(q, m);
            return null;
        });
        s.on("upload/uploadMemberPicture", q -> {
            JsonObject m = q.member();
            if (q.files == 0) throw new ShopServer.Fail("no picture sent");
            JsonObject o = new JsonObject();
            // As with the profile photo, the picture itself is not kept; the returned URL is only
            // a new path, and the upload just raises the member's printPhotos count.
            o.addProperty("url", "/uploads/print-" + q.d.newId() + ".jpg");
            m.addProperty("printPhotos", i(m, "printPhotos") + 1);
            return o;
        });
        s.on("order/queryorderprintphotocounts", q -> {
            JsonObject m = q.member();
            JsonObject o = new JsonObject();
            o.addProperty("allCounts", i(q.d.obj("rules"), "printPhotoCounts"));
            o.addProperty("alreadyCounts", i(m, "printPhotos"));
            return o;
        });
        s.on("member/createexclusivecode", q -> {
            JsonObject m = q.member();
            String code = "M" + i(m, "memberId") + q.num("exclusiveCodeType", 0) + (System.currentTimeMillis() / 1000);
            m.addProperty("exclusiveCode", code);
            m.addProperty("exclusiveCodeMillis", System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("exclusiveCode", code);
            return o;
        });
        s.on("member/checkexclusivecode", q -> {
            // "0" while the member's code is in date: a code serves a minute, then the app makes a new one
            JsonObject m = q.member();
            boolean valid = m.has("exclusiveCode") && System.currentTimeMillis() - m.get("exclusiveCodeMillis").getAsLong() < 60 * 1000L;
            return new com.google.gson.JsonPrimitive(valid ? "0" : "-1");
        });

        // ------------------------------------------------------------ levels, tasks, points
        s.on("member/getmemberlevellist", q -> q.d.all("levels"));
        s.on("member/getmemberequitylist", q -> {
            JsonObject m = q.member();
            JsonObject level = levelOf(q.d, m);
            int sort = i(level, "sort");
            JsonObject o = new JsonObject();
            o.add("currentLevelList", array(q.d.where("equities", e -> i(e, "levelSort") <= sort)));
            o.add("nextLevelList", array(q.d.where("equities", e -> i(e, "levelSort") == sort + 1)));
            return o;
        });
        s.on("member/getmemberequityinfo", q -> {
            JsonObject e = q.d.need("equities", "equityId", q.need("equityId"), "equity").deepCopy();
            e.add("equityLevelList", array(q.d.where("levels", l -> i(l, "sort") >= i(e, "levelSort"))));
            return e;
        });
        s.on("member/getmembergrowthvaluelist", q -> {
            JsonObject m = q.member();
            JsonObject o = new JsonObject();
            o.addProperty("growthValue", i(m, "growthValue"));
            o.add("list", page(mine(q, "growthLogs"), q.page(), q.rows()));
            return o;
        });
        s.on("member/getmembertasklist", q -> {
            JsonObject m = q.member();
            String levelId = q.str("levelId", s(levelOf(q.d, m), "levelId")); // the tasks of a level
            JsonArray out = new JsonArray();
            for (JsonObject task : q.d.where("tasks", t -> t.getAsJsonArray("levelIds").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(levelId))))) {
                JsonObject t = task.deepCopy();
                t.addProperty("sign", done(m, t));
                out.add(t);
            }
            return out;
        });
        s.on("member/setmembersign", q -> {
            JsonObject m = q.member();
            JsonObject task = q.d.need("tasks", "taskId", q.need("taskId"), "task");
            if (done(m, task)) throw new ShopServer.Fail(i(task, "taskType") == 207 ? "signed in today already" : "task done already");
            m.addProperty("task" + s(task, "taskId"), today());
            q.d.addScore(m, i(task, "score"), s(task, "taskTypeName"));
            grow(q.d, m, i(task, "growth"), s(task, "taskTypeName"));
            return null;
        });
        ShopServer.Handler share = q -> {
            JsonObject m = q.member();
            String key = "share" + q.str("businessType") + "-" + q.str("businessId");
            if (!today().equals(s(m, key))) {
                m.addProperty(key, today());
                q.d.addScore(m, i(q.d.obj("rules"), "sharePoints"), "share");
            }
            return null;
        };
        s.on("member/share", share);
        s.on("member/addSharePoints", share);
        s.on("member/getmemberscorelist", q -> {
            JsonObject m = q.member();
            JsonObject o = new JsonObject();
            o.addProperty("balanceScore", i(m, "balanceScore"));
            o.addProperty("useDesc", Math.round(1 / q.d.obj("rules").get("scoreProportion").getAsDouble()) + " points pay ¥1 of an order");
            o.add("list", page(mine(q, "scoreLogs"), q.page(), q.rows()));
            return o;
        });
        s.on("member/integralGoodsList", q -> array(q.d.where("scoreGoods", g -> ShopArea.inShop(g, q.str("shopId")))));

        ShopServer.Handler memberMall = q -> {
            JsonObject m = q.memberOrNull();
            int mine = m == null ? 0 : i(levelOf(q.d, m), "sort");
            int only = q.num("level", 0);
            String shopId = q.str("shopId");
            JsonArray groups = new JsonArray();
            for (JsonElement e : q.d.all("levels")) {
                int sort = i(e.getAsJsonObject(), "sort");
                if (only != 0 && only != sort) continue;
                JsonArray goods = new JsonArray();
                for (JsonObject g : q.d.where("goods", g -> i(g, "memberLevel") == sort
                        && (shopId == null || shopId.isEmpty() || "0".equals(shopId) || shopId.equals(s(g, "shopId"))))) {
                    JsonObject v = q.d.goodsView(g);
                    v.addProperty("isMember", mine >= sort);
                    goods.add(v);
                }
                if (goods.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.addProperty("canBuy", mine >= sort ? 1 : 0);
                group.addProperty("level", sort);
                group.add("goodsList", goods);
                groups.add(group);
            }
            JsonObject o = new JsonObject();
            o.add("memberGoodsList", groups);
            o.add("sectionList", array(q.d.where("sections", x -> "memberMall".equals(s(x, "sourceType")))));
            return o;
        };
        s.on("member/memberGoodsList", memberMall);
        s.on("member/memberLevelGoodsList", memberMall);

        // ------------------------------------------------------------ addresses
        s.on("address/list", q -> array(addresses(q)));
        s.on("address/listByOrder", q -> array(addresses(q)));
        s.on("address/listbylocation", q -> {
            JsonObject shop = q.d.find("shops", "shopId", q.str("shopId"));
            JsonArray out = new JsonArray();
            for (JsonObject a : addresses(q)) {
                JsonObject v = a.deepCopy();
                v.addProperty("isFar", shop == null || far(q.d, shop, s(a, "latitude"), s(a, "longitude")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        s.on("address/query", q -> {
            JsonObject a = q.d.need("addresses", "addrId", q.need("addrId"), "address");
            if (i(a, "memberId") != q.memberId()) throw new ShopServer.Fail("address not found");
            return a;
        });
        s.on("address/addoredit", q -> {
            int memberId = q.memberId();
            String addrId = q.str("addrId");
            JsonObject a;
            if (addrId == null || addrId.isEmpty() || "0".equals(addrId)) {
                for (String k : new String[]{"addrName", "addrPhone", "address"}) q.need(k);
                a = new JsonObject();
                a.addProperty("addrId", Integer.parseInt(q.d.newId()));
                a.addProperty("memberId", memberId);
                a.addProperty("isDefault", addresses(q).isEmpty() ? 1 : 0);
                q.d.all("addresses").add(a);
            } else {
                a = q.d.need("addresses", "addrId", addrId, "address");
                if (i(a, "memberId") != memberId) throw new ShopServer.Fail("address not found");
            }
            copyFields(q.p, a, "addrId", "isDefault");
            if (q.num("isDefault", 0) == 1) makeDefault(q, a);
            return null;
        });
        s.on("address/delete", q -> {
            JsonObject a = q.d.need("addresses", "addrId", q.need("addrId"), "address");
            if (i(a, "memberId") != q.memberId()) throw new ShopServer.Fail("address not found");
            q.d.all("addresses").remove(a);
            return null;
        });
        s.on("address/editisdefault", q -> {
            JsonObject a = q.d.need("addresses", "addrId", q.need("addrId"), "address");
            if (i(a, "memberId") != q.memberId()) throw new ShopServer.Fail("address not found");
            if (q.num("isDefault", 1) == 1) makeDefault(q, a);
            else a.addProperty("isDefault", 0);
            return null;
        });
        s.on("address/nearby", q -> {
            String shopId = q.str("shopId");
            JsonObject shop = q.d.find("shops", "shopId", shopId);
            JsonObject o = new JsonObject();
            o.addProperty("nearShop", shop != null && !far(q.d, shop, q.str("latitude"), q.str("longitude")) ? 1 : 0);
            return o;
        });
        s.on("cart/getShopAddress", q -> {
            JsonObject shop = q.d.need("shops", "shopId", q.need("shopId"), "shop");
            JsonObject o = new JsonObject();
            o.addProperty("lineDistance", Math.round(distanceKm(shop, q.str("latitude"), q.str("longitude")) * 1000));
            return o;
        });

        // ------------------------------------------------------------ customs documents
        s.on("address/customsDocList", q -> page(mine(q, "customsDocs"), q.page(), q.rows()));
        s.on("address/customsDoc", q -> ownDoc(q));
        s.on("address/deleteCustomsDoc", q -> {
            q.d.all("customsDocs").remove(ownDoc(q));
            return null;
        });
        s.on("address/saveCustomsDoc", q -> {
            int memberId = q.memberId();
            String name = q.need("name"), idCard = checkIdCard(q.need("idCard")); // checked before anything is stored
            JsonObject doc = q.num("action", 1) == 1 || q.str("customsDocId") == null || q.str("customsDocId").isEmpty()
                    ? newDoc(q, memberId) : ownDoc(q);
            doc.addProperty("name", name);
            doc.addProperty("idCard", idCard);
            if (q.files > 0) {
                // The ID photos are not saved either; as with the other uploads, each sent file
                // only gets a new path recorded on the document, the front for the first file and
                // the rear for a second.
                doc.addProperty("idPhotoFront", "/uploads/id-" + q.d.newId() + "-front.jpg");
                if (q.files > 1) doc.addProperty("idPhotoRear", "/uploads/id-" + q.d.newId() + "-rear.jpg");
            }
            doc.addProperty("state", 1);
            return null;
        });
        s.on("address/saveAddressToCustomsDoc", q -> {
            int memberId = q.memberId();
            String name = q.need("name"), idCard = checkIdCard(q.need("idCard"));
            JsonObject doc = newDoc(q, memberId);
            doc.addProperty("name", name);
            doc.addProperty("idCard", idCard);
            doc.addProperty("state", 1);
            JsonObject o = new JsonObject();
            o.addProperty("customsDocId", i(doc, "customsDocId"));
            return o;
        });

        // ------------------------------------------------------------ messages and feedback
        s.on("news/messagestat2c", q -> {
            int memberId = q.memberId();
            JsonArray out = new JsonArray();
            for (JsonElement e : q.d.all("messageTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                List<JsonObject> msgs = messages(q, memberId, s(t, "newstype"));
                int unread = 0;
                for (JsonObject m : msgs) if (!b(m, "read")) unread++;
                t.addProperty("newsNumber", unread);
                // a kind is listed with its latest message (the app shows its title and time)
                if (msgs.isEmpty()) continue;
                t.addProperty("title", s(msgs.get(0), "title"));
                t.addProperty("sendDate", s(msgs.get(0), "sendDate"));
                out.add(t);
            }
            return out;
        });
        s.on("news/messagelist2c", q -> {
            List<JsonObject> msgs = messages(q, q.memberId(), q.str("newstype"));
            JsonArray out = page(msgs, q.page(), q.rows());
            for (JsonElement e : out) e.getAsJsonObject().addProperty("read", true);
            return out;
        });
        s.on("news/readAllNews", q -> {
            for (JsonObject m : messages(q, q.memberId(), null)) m.addProperty("read", true);
            return null;
        });
        ShopServer.Handler feedback = q -> {
            JsonObject f = new JsonObject();
            JsonObject m = q.memberOrNull();
            if (m != null) f.addProperty("memberId", i(m, "memberId"));
            copyFields(q.p, f);
            if (q.str("content") == null || q.str("content").trim().isEmpty()) throw new ShopServer.Fail("feedback is empty");
            f.addProperty("createTime", now());
            q.d.all("feedback").add(f);
            return null;
        };
        s.on("feedback/save", feedback);
        s.on("feedback/submit", feedback);
        s.on("member/feedback", feedback);
        s.on("log", q -> {
            JsonObject log = q.p.deepCopy();
            log.addProperty("receiveTime", now());
            q.d.all("biLogs").add(log);
            return null;
        });

        // ------------------------------------------------------------ value cards
        s.on("member/getmycardpack", q -> cardPack(q, true));
        s.on("member/getmyhistorycardpack", q -> cardPack(q, false));
        s.on("member/getmybalancelog", q -> page(mine(q, "balanceLogs"), q.page(), q.rows()));
        s.on("member/getmyvaluecardconsumelog", q -> {
            int memberId = q.memberId();
            String code = q.need("valueCardCode");
            JsonObject o = new JsonObject();
            o.add("list", array(q.d.where("balanceLogs", l -> i(l, "memberId") == memberId && code.equals(s(l, "valueCardCode")))));
            return o;
        });
        s.on("member/bindvaluecard", q -> {
            JsonObject m = q.member();
            JsonObject card = q.d.find("valueCards", "valueCardCode", q.need("valueCardCode"));
            if (card == null || !q.need("valueCardPwd").equals(s(card, "valueCardPwd"))) {
                throw new ShopServer.Fail("wrong card number or password");
            }
            if (card.has("memberId")) throw new ShopServer.Fail("this card is bound already");
            q.d.bindCard(card, i(m, "memberId"));
            return null;
        });
        s.on("valueCard/bindValueCardFromBuy", q -> {
            JsonObject m = q.member();
            JsonObject card = q.d.need("valueCards", "valueCardCode", q.need("valueCardCode"), "card");
            if (i(card, "buyerId") != i(m, "memberId") || !q.need("orderId").equals(s(card, "orderId"))) {
                throw new ShopServer.Fail("card not found");
            }
            if (card.has("memberId")) throw new ShopServer.Fail("this card is bound already");
            q.d.bindCard(card, i(m, "memberId"));
            return null;
        });
        ShopServer.Handler cardHistory = q -> {
            int memberId = q.memberId();
            String orderId = q.str("orderId");
            List<JsonObject> cards = q.d.where("valueCards", c -> i(c, "buyerId") == memberId
                    && (orderId == null || orderId.isEmpty() || orderId.equals(s(c, "orderId"))));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(cards, q.page(), q.rows())) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("valueCardPwd");
                c.addProperty("status", s(c, "valueCardEndTime").compareTo(today()) < 0 ? 3 : c.has("memberId") ? 2 : 1);
                out.add(c);
            }
            return out;
        };
        s.on("valueCard/getOrderValueCardPageList", cardHistory);
        s.on("valueCard/getValueCardShare", q -> {
            JsonObject m = q.member();
            JsonObject card = q.d.need("valueCards", "valueCardCode", q.need("valueCardCode"), "card");
            if (i(card, "buyerId") != i(m, "memberId") || card.has("memberId")) throw new ShopServer.Fail("this card can't be shared");
            JsonObject o = q.d.obj("cardShare").deepCopy();
            o.addProperty("path", q.str("path", s(o, "path")) + "?valueCardCode=" + s(card, "valueCardCode"));
            o.addProperty("valueCardCode", s(card, "valueCardCode"));
            o.addProperty("valueCardCommand", s(card, "valueCardPwd"));
            return o;
        });
        s.on("goods/queryStoredValueCard", q -> array(q.d.where("cardGoods", c -> ShopArea.inShop(c, q.str("shopId")))));
        s.on("valueCard/getCardListByRecommend", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : q.d.where("cardGoods", c -> ShopArea.inShop(c, q.str("shopId")))) {
                JsonObject item = new JsonObject();
                item.addProperty("describle", s(e.getAsJsonObject(), "skuName"));
                item.addProperty("extendJson", e.toString());
                list.add(item);
            }
            JsonObject section = new JsonObject();
            section.add("recommendList", list);
            JsonObject o = new JsonObject();
            o.add("sectionOutput", section);
            return o;
        });

        // ------------------------------------------------------------ consume cards
        s.on("consumeCard/cardList", q -> array(consumeCards(q, true)));
        s.on("consumeCard/invalidCardList", q -> array(consumeCards(q, false)));
        s.on("consumeCard/detail", q -> {
            String orderStoreId = q.need("orderStoreId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : consumeCards(q, true)) if (orderStoreId.equals(s(c, "orderStoreId"))) out.add(c);
            return array(out);
        });
        s.on("consumeCard/cardLogList", q -> {
            String cardNo = q.need("cardNo");
            JsonObject card = q.d.need("consumeCards", "cardNo", cardNo, "card");
            if (i(card, "memberId") != q.memberId()) throw new ShopServer.Fail("card not found");
            return page(q.d.where("consumeCardLogs", l -> cardNo.equals(s(l, "cardNo"))), q.page(), q.rows());
        });

        // ------------------------------------------------------------ health
        s.on("member_bmi/data/memberId/*", q -> {
            JsonObject m = q.member();
            String id = q.path.substring(q.path.lastIndexOf('/') + 1);
            if (!id.equals(s(m, "memberId"))) throw new ShopServer.Fail("member not found");
            JsonObject o = q.d.obj("bmiRules").deepCopy();
            List<JsonObject> data = q.d.where("bmiRecords", r -> i(r, "memberId") == i(m, "memberId"));
            Collections.reverse(data); // newest first
            o.add("bmiData", array(data));
            return o;
        });
        s.on("member_bmi/save", q -> {
            JsonObject m = q.member();
            JsonObject reading = q.d.need("bmiReadings", "code", q.need("code"), "reading");
            if (reading.has("memberId")) throw new ShopServer.Fail("this reading is saved already");
            reading.addProperty("memberId", i(m, "memberId"));
            double h = reading.get("height").getAsDouble() / 100, w = reading.get("weight").getAsDouble();
            double bmi = Math.round(w / (h * h) * 10) / 10.0;
            JsonObject r = new JsonObject();
            r.addProperty("memberId", i(m, "memberId"));
            r.addProperty("height", s(reading, "height"));
            r.addProperty("weight", s(reading, "weight"));
            r.addProperty("bmi", String.valueOf(bmi));
            r.addProperty("fatStandards", bmi < 18.5 ? "thin" : bmi < 24 ? "normal" : bmi < 28 ? "overweight" : "obese");
            r.addProperty("color", bmi < 18.5 ? "#5AA9E6" : bmi < 24 ? "#59C36A" : bmi < 28 ? "#F5A623" : "#E94B3C");
            r.addProperty("createTime", System.currentTimeMillis());
            q.d.all("bmiRecords").add(r);
            return r;
        });

        // ------------------------------------------------------------ versions
        s.on("ver/check", q -> {
            for (JsonElement e : q.d.all("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (i(v, "platform") == q.num("platform", 1)) return v;
            }
            throw new ShopServer.Fail("no version for this platform");
        });
        s.on("grey/showModuleByMemberId", q -> {
            int version = q.num("version", 0);
            JsonObject m = q.memberOrNull();
            return array(q.d.where("grayModules", g -> version >= i(g, "minVersion") && (m != null || !b(g, "membersOnly"))));
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject loginBean(ShopServer.Req q, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("memberId", s(m, "memberId"));
        o.addProperty("mobile", s(m, "mobile"));
        o.addProperty("nickName", s(m, "nickName"));
        o.addProperty("token", q.d.login(m));
        o.addProperty("achieveIcon", s(levelOf(q.d, m), "achieveIcon"));
        String gift = s(m, "newMemberCoupon");
        if (gift != null) {
            o.addProperty("receiveCouponsCode", gift);
            o.addProperty("receiveCouponsMsg", "new member coupon received");
            m.remove("newMemberCoupon");
        }
        return o;
    }

    private static JsonObject newMember(ShopServer.Req q, String mobile, String pwd) {
        JsonObject m = new JsonObject();
        m.addProperty("memberId", Integer.parseInt(q.d.newId()));
        m.addProperty("mobile", mobile);
        if (pwd != null) m.addProperty("pwd", pwd);
        m.addProperty("nickName", "user" + mobile.substring(mobile.length() - 4));
        m.addProperty("sex", 0);
        m.addProperty("growthValue", 0);
        m.addProperty("balanceScore", 0);
        m.addProperty("registerTime", now());
        q.d.all("members").add(m);
        return m;
    }

    static JsonObject memberBean(ShopServer.Req q, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("pwd");
        JsonObject level = levelOf(q.d, m);
        o.addProperty("level", i(level, "levelId"));
        o.addProperty("levelName", s(level, "levelName"));
        o.addProperty("levelId", i(level, "levelId"));
        o.addProperty("sort", i(level, "sort"));
        o.addProperty("achieveIcon", s(level, "achieveIcon"));
        JsonObject rules = q.d.obj("rules");
        for (String k : new String[]{"scoreProportion", "scoreUseMin", "scoreUseMax", "buyValueCardTips"}) o.add(k, rules.get(k));
        int memberId = i(m, "memberId");
        long balance = 0;
        List<JsonObject> cards = q.d.where("valueCards", c -> i(c, "memberId") == memberId && cents(s(c, "valueCardBalance")) > 0);
        for (JsonObject c : cards) balance += cents(s(c, "valueCardBalance"));
        o.addProperty("valueCard", yuan(balance));
        o.addProperty("valueCardTotal", cards.size());
        o.addProperty("couponTotal", q.d.where("couponCodes", c -> i(c, "memberId") == memberId && i(c, "codeStatus") == 0).size());
        o.addProperty("unreadNewsTotal", q.d.where("messages", n -> i(n, "memberId") == memberId && !b(n, "read")).size());
        o.addProperty("waitPayTotal", orders(q, memberId, 51));
        o.addProperty("waitDispatchTotal", orders(q, memberId, 41));
        o.addProperty("dispatchingTotal", orders(q, memberId, 42));
        o.addProperty("waitExtractTotal", orders(q, memberId, 44));
        return o;
    }

    private static int orders(ShopServer.Req q, int memberId, int status) {
        return q.d.where("orders", o -> i(o, "memberId") == memberId && i(o, "orderStatus") == status).size();
    }

    /** The highest level whose growth floor the member has reached. */
    static JsonObject levelOf(Data d, JsonObject m) {
        JsonObject best = null;
        for (JsonElement e : d.all("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (i(m, "growthValue") >= i(l, "growthValueMin") && (best == null || i(l, "sort") > i(best, "sort"))) best = l;
        }
        return best;
    }

    static void grow(Data d, JsonObject m, int growth, String reason) {
        if (growth == 0) return;
        m.addProperty("growthValue", i(m, "growthValue") + growth);
        JsonObject log = new JsonObject();
        log.addProperty("memberId", i(m, "memberId"));
        log.addProperty("growthValue", growth);
        log.addProperty("changeValue", growth);
        log.addProperty("changeTypeName", reason);
        log.addProperty("operateTime", now());
        d.all("growthLogs").add(log);
    }

    /** A profile task (named by the request's taskType) gives its points the first time it is done. */
    private static void onceTask(ShopServer.Req q, JsonObject m) {
        JsonObject task = q.d.find("tasks", "taskType", q.str("taskType"));
        if (task == null || i(task, "taskType") == 207 || done(m, task)) return;
        m.addProperty("task" + s(task, "taskId"), today());
        q.d.addScore(m, i(task, "score"), s(task, "taskTypeName"));
        grow(q.d, m, i(task, "growth"), s(task, "taskTypeName"));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The daily sign-in (taskType 207) counts for today; other tasks count once. */
    private static boolean done(JsonObject m, JsonObject task) {
        String key = "task" + s(task, "taskId");
        return i(task, "taskType") == 207 ? today().equals(s(m, key)) : m.has(key);
    }

    /** The member's records of a collection, newest first. */
    static List<JsonObject> mine(ShopServer.Req q, String name) {
        int memberId = q.memberId();
        List<JsonObject> out = q.d.where(name, o -> i(o, "memberId") == memberId);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> addresses(ShopServer.Req q) {
        int memberId = q.memberId();
        List<JsonObject> out = q.d.where("addresses", a -> i(a, "memberId") == memberId);
        out.sort((a, z) -> i(z, "isDefault") - i(a, "isDefault"));
        return out;
    }

    private static void makeDefault(ShopServer.Req q, JsonObject a) {
        for (JsonObject o : addresses(q)) o.addProperty("isDefault", o == a ? 1 : 0);
    }

    /** Copies the request's own fields (not the common ones the app adds) onto a record. */
    static void copyFields(JsonObject from, JsonObject to, String... skip) {
        outer:
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) {
            for (String k : COMMON) if (k.equals(e.getKey())) continue outer;
            for (String k : skip) if (k.equals(e.getKey())) continue outer;
            to.add(e.getKey(), e.getValue());
        }
    }

    static double distanceKm(JsonObject shop, String lat, String lng) {
        if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) return Double.MAX_VALUE;
        double la1 = Math.toRadians(Double.parseDouble(s(shop, "latitude"))), la2 = Math.toRadians(Double.parseDouble(lat));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble(s(shop, "longitude")));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static boolean far(Data d, JsonObject shop, String lat, String lng) {
        return distanceKm(shop, lat, lng) > d.obj("rules").get("deliveryRadiusKm").getAsDouble();
    }

    private static JsonObject ownDoc(ShopServer.Req q) {
        JsonObject doc = q.d.need("customsDocs", "customsDocId", q.need("customsDocId"), "document");
        if (i(doc, "memberId") != q.memberId()) throw new ShopServer.Fail("document not found");
        return doc;
    }

    private static JsonObject newDoc(ShopServer.Req q, int memberId) {
        JsonObject doc = new JsonObject();
        doc.addProperty("customsDocId", Integer.parseInt(q.d.newId()));
        doc.addProperty("memberId", memberId);
        q.d.all("customsDocs").add(doc);
        return doc;
    }

    private static String checkIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new ShopServer.Fail("wrong ID card number");
        return idCard;
    }

    private static List<JsonObject> messages(ShopServer.Req q, int memberId, String type) {
        List<JsonObject> out = q.d.where("messages", m -> i(m, "memberId") == memberId && (type == null || type.isEmpty() || type.equals(s(m, "newstype"))));
        Collections.reverse(out);
        return out;
    }

    private static JsonObject cardPack(ShopServer.Req q, boolean live) {
        int memberId = q.memberId();
        List<JsonObject> cards = q.d.where("valueCards", c -> i(c, "memberId") == memberId && (cents(s(c, "valueCardBalance")) > 0) == live);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        long total = 0;
        for (JsonObject c : cards) {
            JsonObject v = c.deepCopy();
            v.remove("valueCardPwd");
            list.add(v);
            total += cents(s(c, "valueCardBalance"));
        }
        o.addProperty("memberId", memberId);
        o.addProperty("listNum", cards.size());
        o.addProperty("valueCard", yuan(total));
        o.add("list", list);
        return o;
    }

    private static List<JsonObject> consumeCards(ShopServer.Req q, boolean valid) {
        int memberId = q.memberId();
        // the dates are milliseconds, as the app reads them; a card is valid through its end day
        long dayStart = System.currentTimeMillis() - 24L * 3600 * 1000;
        return q.d.where("consumeCards", c -> i(c, "memberId") == memberId
                && (i(c, "surplusFrequency") > 0 && Long.parseLong(s(c, "validEndDate")) >= dayStart) == valid);
    }
}
