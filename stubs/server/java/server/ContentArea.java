// Stand-in for the shop's backend: discover content (articles, columns, recipes, works, foodies,
// follows, likes, content comments) and the live room (rooms, audience, gifts).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Data.array;
import static server.Data.i;
import static server.Data.now;
import static server.Data.page;
import static server.Data.s;

class ContentArea {

    /** Request keys that are not filters of a content list. */
    private static final List<String> NOT_FILTERS = java.util.Arrays.asList("page", "rows", "token", "memberId", "channel", "shopId",
            "warehouseId", "centerShopId", "centerWarehouseId", "v");

    static void register(ShopServer s) {
        // ------------------------------------------------------------ articles, columns, recipes
        s.on("content/getArticleList", q -> {
            if (q.str("foodieId") != null) q.p.addProperty("foodieId", foodieKey(q, q.str("foodieId")));
            return page(filtered(q, "articles"), q.page(), q.rows());
        });
        s.on("content/getArticle", q -> read(q, q.d.need("articles", "contentId", q.need("contentId"), "article")));
        s.on("content/getColumnList", q -> page(filtered(q, "columns"), q.page(), q.rows()));
        s.on("content/getColumnById", q -> {
            JsonObject c = withStatus(q, q.d.need("columns", "columnId", q.need("columnId"), "column"), "columnId");
            c.add("contentList", array(inColumn(q, s(c, "columnId"))));
            return c;
        });
        s.on("content/getColumnContentList", q -> {
            if (q.str("columnId") != null) return page(inColumn(q, q.str("columnId")), q.page(), q.rows());
            // no column: the contents of the columns the member subscribed to
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : MemberArea.mine(q, "attentions")) {
                if (q.d.find("columns", "columnId", s(a, "businessId")) != null) list.addAll(inColumn(q, s(a, "businessId")));
            }
            return page(list, q.page(), q.rows());
        });
        s.on("content/getCookbookList", q -> {
            int cate = q.num("cookbookCategoryId", 0), business = q.num("businessType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : q.d.where("cookbooks", c -> (cate == 0 || i(c, "cookbookCategoryId") == cate)
                    && (business == 0 || i(c, "businessType") == business))) {
                list.add(withFoodie(q, withStatus(q, c, "contentId")));
            }
            return page(list, q.page(), q.rows());
        });
        s.on("content/getCookbook", q -> withFoodie(q, read(q, q.d.need("cookbooks", "contentId", q.need("contentId"), "recipe"))));
        s.on("content/getCookbookCategoryList", q -> page(q.d.where("cookbookCategories", c -> true), q.page(), q.rows()));
        s.on("content/getContentGoodsList", q -> {
            JsonObject c = q.d.find("cookbooks", "contentId", q.need("contentId"));
            if (c == null) c = q.d.need("articles", "contentId", q.need("contentId"), "content");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.has("goodsGroups") ? c.getAsJsonArray("goodsGroups") : new JsonArray()) {
                JsonObject grp = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("goodsGroupName", s(grp, "goodsGroupName"));
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement sku : grp.getAsJsonArray("skuIds")) {
                    JsonObject g = q.d.goodsBySku(sku.getAsString());
                    if (g != null) goods.add(g);
                }
                o.add("goodsList", q.d.goodsStores(goods));
                out.add(o);
            }
            return out;
        });
        s.on("content/getIsCollect", q -> {
            JsonObject m = q.memberOrNull();
            String id = q.str("contentId", q.str("dataId", q.str("columnId")));
            JsonObject o = new JsonObject();
            // no id: whether the member subscribed to any column
            boolean any = m != null && id == null && MemberArea.mine(q, "attentions").stream()
                    .anyMatch(a -> q.d.find("columns", "columnId", s(a, "businessId")) != null);
            o.addProperty("isCollect", any || m != null && id != null && ShopArea.collected(q, m, id) ? 1 : 0);
            return o;
        });

        // ------------------------------------------------------------ works
        s.on("content/saveWorks", q -> {
            // a multipart upload carries no token (the app's interceptor signs forms and JSON only): its memberId part
            JsonObject m = q.d.find("members", "memberId", q.str("memberId"));
            if (m == null) m = q.member();
            JsonObject c = q.d.need("cookbooks", "contentId", q.need("contentId"), "recipe");
            if (q.files == 0) throw new ShopServer.Fail("a work needs a photo");
            JsonObject w = new JsonObject();
            w.addProperty("worksId", Integer.parseInt(q.d.newId()));
            w.addProperty("contentId", i(c, "contentId"));
            w.addProperty("memberId", i(m, "memberId"));
            w.addProperty("nickName", s(m, "nickName"));
            w.addProperty("photo", s(m, "photo"));
            w.addProperty("title", s(c, "title"));
            w.addProperty("worksContent", q.need("worksContent"));
            w.addProperty("worksImages", "/uploads/works-" + q.d.newId() + ".jpg");
            w.addProperty("createTime", now());
            w.addProperty("createMillis", System.currentTimeMillis());
            q.d.all("works").add(w);
            return null;
        });
        s.on("content/getWorksList", q -> {
            String id = q.need("contentId");
            List<JsonObject> list = q.d.where("works", w -> id.equals(s(w, "contentId")));
            Collections.reverse(list);
            return page(list, q.page(), q.rows());
        });
        s.on("content/getWorks", q -> {
            JsonObject w = q.d.need("works", "worksId", q.need("worksId"), "work").deepCopy();
            long made = w.has("createMillis") ? w.get("createMillis").getAsLong() : System.currentTimeMillis();
            w.addProperty("hoursInternal", (int) ((System.currentTimeMillis() - made) / 3600000L));
            return w;
        });

        // ------------------------------------------------------------ foodies, follows, likes
        s.on("content/getFoodieList", q -> page(q.d.where("foodies", f -> true), q.page(), q.rows()));
        s.on("content/getFoodie", q -> {
            JsonObject f = q.d.need("foodies", "foodieId", foodieKey(q, q.need("foodieId")), "foodie").deepCopy();
            f.addProperty("isFocus", followed(q, s(f, "foodieId")) ? 1 : 0);
            f.addProperty("fansNumber", fans(q, s(f, "foodieId")));
            return f;
        });
        s.on("content/getIsFocusFoodie", q -> {
            String id = foodieKey(q, q.need("foodieId"));
            q.d.need("foodies", "foodieId", id, "foodie");
            JsonObject o = new JsonObject();
            o.addProperty("isFocus", followed(q, id) ? 1 : 0);
            return o;
        });
        s.on("attention/attention", q -> {
            JsonObject m = q.member();
            String id = foodieKey(q, q.need("businessId"));
            if (q.d.find("foodies", "foodieId", id) == null && q.d.find("columns", "columnId", id) == null) throw new ShopServer.Fail("nothing to follow");
            if (followed(q, id)) throw new ShopServer.Fail("followed already");
            JsonObject a = new JsonObject();
            a.addProperty("memberId", i(m, "memberId"));
            a.addProperty("businessId", id);
            a.addProperty("type", q.num("type", 0));
            q.d.all("attentions").add(a);
            return null;
        });
        s.on("attention/cancel", q -> {
            int memberId = q.memberId();
            String id = foodieKey(q, q.need("businessId"));
            List<JsonObject> hits = q.d.where("attentions", a -> i(a, "memberId") == memberId && id.equals(s(a, "businessId")));
            if (hits.isEmpty()) throw new ShopServer.Fail("not followed");
            for (JsonObject a : hits) q.d.all("attentions").remove(a);
            return null;
        });
        s.on("attention/getFoodieList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : MemberArea.mine(q, "attentions")) {
                JsonObject f = q.d.find("foodies", "foodieId", s(a, "businessId"));
                if (f != null) list.add(f);
            }
            return page(list, q.page(), q.rows());
        });
        s.on("attention/getColumnList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : MemberArea.mine(q, "attentions")) {
                JsonObject c = q.d.find("columns", "columnId", s(a, "businessId"));
                if (c != null) list.add(c);
            }
            return page(list, q.page(), q.rows());
        });
        s.on("attention/nice", q -> {
            JsonObject m = q.member();
            String id = q.need("businessId");
            String key = q.num("type", 0) + ":" + id;
            if (!q.d.where("nices", n -> i(n, "memberId") == i(m, "memberId") && key.equals(s(n, "key"))).isEmpty()) {
                throw new ShopServer.Fail("liked already");
            }
            JsonObject n = new JsonObject();
            n.addProperty("memberId", i(m, "memberId"));
            n.addProperty("key", key);
            q.d.all("nices").add(n);
            return null;
        });
        s.on("attention/cancelNice", q -> {
            int memberId = q.memberId();
            String key = q.num("type", 0) + ":" + q.need("businessId");
            List<JsonObject> hits = q.d.where("nices", n -> i(n, "memberId") == memberId && key.equals(s(n, "key")));
            if (hits.isEmpty()) throw new ShopServer.Fail("not liked");
            for (JsonObject n : hits) q.d.all("nices").remove(n);
            return null;
        });

        // ------------------------------------------------------------ content comments
        s.on("comment/contentComment", q -> {
            JsonObject m = q.member();
            String id = q.need("contentId");
            if (q.d.find("articles", "contentId", id) == null && q.d.find("cookbooks", "contentId", id) == null) {
                throw new ShopServer.Fail("content not found");
            }
            JsonObject c = new JsonObject();
            c.addProperty("contentCommentId", Integer.parseInt(q.d.newId()));
            c.addProperty("contentId", id);
            c.addProperty("memberId", i(m, "memberId"));
            c.addProperty("nickName", s(m, "nickName"));
            c.addProperty("photo", s(m, "photo"));
            c.addProperty("comment", q.need("comment"));
            c.addProperty("createTime", now());
            c.add("replyList", new JsonArray());
            q.d.all("contentComments").add(c);
            return null;
        });
        s.on("comment/contentCommentList", q -> {
            String id = q.need("contentId");
            List<JsonObject> list = q.d.where("contentComments", c -> id.equals(s(c, "contentId")));
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            JsonObject m = q.memberOrNull();
            for (JsonElement e : page(list, q.page(), q.rows())) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String key = ":" + s(c, "contentCommentId");
                List<JsonObject> likes = q.d.where("nices", n -> s(n, "key").endsWith(key));
                c.addProperty("niceNumber", likes.size());
                c.addProperty("isNice", m != null && likes.stream().anyMatch(n -> i(n, "memberId") == i(m, "memberId")) ? 1 : 0);
                out.add(c);
            }
            return out;
        });

        // ------------------------------------------------------------ live room
        s.on("liveRoom/selectIngLiveList", q -> page(q.d.where("liveRooms", r -> "1".equals(s(r, "status"))), q.page(), q.rows()));
        s.on("liveRoom/selectHistoryLiveList", q -> page(q.d.where("liveRooms", r -> !"1".equals(s(r, "status"))), q.page(), q.rows()));
        s.on("liveRoom/getLiveRoomInfo", q -> {
            JsonObject found = q.d.find("liveRooms", "channelId", q.str("channelId"));
            // the player asks by the anchor's member id: the anchor's room on air
            String anchor = q.str("anchorMemberId");
            for (JsonObject x : q.d.where("liveRooms", x -> anchor != null && anchor.equals(s(x, "anchorId")) && "1".equals(s(x, "status")))) {
                if (found == null) found = x;
            }
            JsonObject r = found != null ? found : q.d.need("liveRooms", "groupId", q.need("groupId"), "live room");
            JsonObject v = r.deepCopy();
            v.addProperty("watchNum", String.valueOf(q.d.where("liveAudience", a -> s(r, "groupId").equals(s(a, "groupId"))).size()));
            int convert = i(r, "giftConvert"); // the room's gift total: the seed's, with the gifts sent to it since
            for (JsonObject g : q.d.where("giftLogs", g -> s(r, "groupId").equals(s(g, "groupId")))) {
                convert += i(q.d.find("gifts", "giftId", s(g, "giftId")), "giftConvert") * i(g, "giftCount");
            }
            v.addProperty("giftConvert", String.valueOf(convert));
            return v;
        });
        s.on("liveRoom/createLiveRoom", q -> {
            String anchor = q.need("anchorId"), channel = q.need("channelId");
            List<JsonObject> rooms = q.d.where("liveRooms", x -> channel.equals(s(x, "channelId")) && anchor.equals(s(x, "anchorId")));
            if (rooms.isEmpty()) throw new ShopServer.Fail("no live room for this anchor");
            JsonObject r = rooms.get(0);
            r.addProperty("status", "1");
            JsonObject push = new JsonObject();
            for (String k : new String[]{"nickName", "playFlvUrl", "playHlsUrl", "playRtmpUrl", "pushUrl"}) push.add(k, r.get(k));
            return push;
        });
        s.on("liveIm/userBindImRoom", q -> {
            JsonObject o = new JsonObject();
            String id = q.need("identifier");
            o.addProperty("identifier", id);
            o.addProperty("nick", q.str("nick", id));
            o.addProperty("faceUrl", q.str("faceUrl", ""));
            // The userSig here is only the hex hash code of the identifier followed by "@live",
            // worked out on the spot. The Tencent IM service expects a UserSig that a server has
            // signed with the app's secret key, and this value is not one.
            o.addProperty("userSig", Integer.toHexString((id + "@live").hashCode()));
            return o;
        });
        s.on("liveIm/bindRoom", q -> {
            q.d.need("liveRooms", "groupId", q.need("groupId"), "live room");
            return null;
        });
        s.on("liveIm/getLookMemberInfo", q -> {
            JsonObject r = q.d.need("liveRooms", "groupId", q.need("groupId"), "live room");
            String id = q.need("identifier");
            JsonObject a = null;
            for (JsonObject x : q.d.where("liveAudience", x -> s(r, "groupId").equals(s(x, "groupId")) && id.equals(s(x, "identifier")))) a = x;
            if (a == null) {
                a = new JsonObject();
                a.addProperty("groupId", s(r, "groupId"));
                a.addProperty("identifier", id);
                q.d.all("liveAudience").add(a);
            }
            a.addProperty("nick", q.str("nick", id));
            a.addProperty("faceUrl", q.str("faceUrl", ""));
            a.addProperty("type", q.num("type", 0));
            return a;
        });
        s.on("liveIm/memberLogoutImRoom", q -> {
            String group = q.need("groupId"), id = q.need("identifier");
            List<JsonObject> hits = q.d.where("liveAudience", x -> group.equals(s(x, "groupId")) && id.equals(s(x, "identifier")));
            if (hits.isEmpty()) throw new ShopServer.Fail("not in this room");
            for (JsonObject a : hits) q.d.all("liveAudience").remove(a);
            return null;
        });
        s.on("liveIm/getLookMemberList", q -> {
            String group = q.need("groupId");
            return page(q.d.where("liveAudience", x -> group.equals(s(x, "groupId"))), q.page(), q.rows());
        });
        s.on("gift/selectGiftList", q -> page(q.d.where("gifts", g -> true), q.page(), q.rows()));
        s.on("consumeLog/sendGift", q -> {
            JsonObject gift = q.d.need("gifts", "giftId", q.need("giftId"), "gift");
            JsonObject r = q.d.need("liveRooms", "groupId", q.need("groupId"), "live room");
            int count = Math.max(1, q.num("giftCount", 1));
            JsonObject m = q.d.find("members", "memberId", q.str("memberId"));
            if (m == null) m = q.member();
            int cost = i(gift, "giftScore") * count;
            if (i(m, "balanceScore") < cost) throw new ShopServer.Fail("not enough points");
            q.d.addScore(m, -cost, "gift " + s(gift, "giftName"));
            JsonObject log = new JsonObject();
            log.addProperty("groupId", s(r, "groupId"));
            log.addProperty("giftId", s(gift, "giftId"));
            log.addProperty("giftCount", count);
            log.addProperty("memberId", i(m, "memberId"));
            log.addProperty("createTime", now());
            q.d.all("giftLogs").add(log);
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A collection filtered by the request's own keys that its records carry, with the member's collect state. */
    private static List<JsonObject> filtered(ShopServer.Req q, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : q.d.where(name, o -> {
            for (Map.Entry<String, JsonElement> e : q.p.entrySet()) {
                if (NOT_FILTERS.contains(e.getKey()) || !o.has(e.getKey()) || !e.getValue().isJsonPrimitive()) continue;
                String v = e.getValue().getAsString();
                if (!v.isEmpty() && !"0".equals(v) && !v.equals(s(o, e.getKey()))) return false;
            }
            return true;
        })) {
            out.add(withStatus(q, o, name.equals("columns") ? "columnId" : "contentId"));
        }
        return out;
    }

    /** A recipe with its foodie (name, photo, follow state, fans, follows) and the number of works made after it. */
    private static JsonObject withFoodie(ShopServer.Req q, JsonObject c) {
        JsonObject foodie = q.d.find("foodies", "foodieId", s(c, "foodieId"));
        if (foodie != null) {
            c.addProperty("nickName", s(foodie, "nickName"));
            c.addProperty("photo", s(foodie, "photo"));
            c.addProperty("memberId", i(foodie, "memberId"));
            c.addProperty("isFocus", followed(q, s(foodie, "foodieId")) ? 1 : 0);
            c.addProperty("fansNumber", fans(q, s(foodie, "foodieId")));
            c.addProperty("focusMumber", i(foodie, "focusMumber"));
        }
        c.addProperty("works", q.d.where("works", w -> s(c, "contentId").equals(s(w, "contentId"))).size());
        return c;
    }

    private static JsonObject withStatus(ShopServer.Req q, JsonObject o, String idKey) {
        JsonObject v = o.deepCopy();
        JsonObject m = q.memberOrNull();
        String id = s(o, idKey);
        // a column's isCollect is its subscription (a follow) and its count its subscribers; a content's its collects
        v.addProperty("isCollect", "columnId".equals(idKey) ? (followed(q, id) ? 1 : 0)
                : m != null && ShopArea.collected(q, m, id) ? 1 : 0);
        v.addProperty("collectNumber", "columnId".equals(idKey) ? fans(q, id) : q.d.where("collects", c -> id.equals(s(c, "dataId"))).size());
        return v;
    }

    /** Counts a read and answers the content with the member's collect state. */
    private static JsonObject read(ShopServer.Req q, JsonObject o) {
        o.addProperty("readNumber", i(o, "readNumber") + 1);
        return withStatus(q, o, "contentId");
    }

    private static List<JsonObject> inColumn(ShopServer.Req q, String columnId) {
        List<JsonObject> out = new ArrayList<>();
        for (String name : new String[]{"cookbooks", "articles"}) {
            for (JsonObject o : q.d.where(name, o -> columnId.equals(s(o, "columnId")))) out.add(withFoodie(q, withStatus(q, o, "contentId")));
        }
        return out;
    }

    private static boolean followed(ShopServer.Req q, String id) {
        JsonObject m = q.memberOrNull();
        return m != null && !q.d.where("attentions", a -> i(a, "memberId") == i(m, "memberId") && id.equals(s(a, "businessId"))).isEmpty();
    }

    private static int fans(ShopServer.Req q, String id) {
        return q.d.where("attentions", a -> id.equals(s(a, "businessId"))).size();
    }

    /** Some screens name a foodie by its member id (the follows list, the foodie list): its foodieId then. */
    private static String foodieKey(ShopServer.Req q, String id) {
        JsonObject f = q.d.find("foodies", "memberId", id);
        return f != null && q.d.find("foodies", "foodieId", id) == null ? s(f, "foodieId") : id;
    }
}
