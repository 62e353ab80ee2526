// Stand-in for the app backend's tool endpoints: search, reverse geocode and route over the data this store holds
// (areas, discovery and explore entries; never another host), short links, discovery and explore lists with votes,
// areas, compass dials, marker icons, the announcement (app_free 0, app_close 0), version, IM sign and invites.
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.InProcessIMWorld;
import com.welrivia.stub.server.BackendServer.Endpoint;
import com.welrivia.stub.server.BackendServer.Failure;
import com.welrivia.stub.server.BackendServer.Request;
import com.welrivia.stub.server.BackendStore.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ToolHandlers {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private ToolHandlers() {
    }

    static void register(Map<String, Endpoint> routes) {
        // ---- search, geocode, route, elevation, short links ----
        routes.put("dituapi/search/getAddressList", request -> {
            JsonArray found = new JsonArray();
            for (Place place : places(request, request.text("name"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", place.name);
                bean.addProperty("address", place.address);
                bean.addProperty("lat", place.lat);
                bean.addProperty("lng", place.lng);
                found.add(bean);
            }
            return found;
        });
        routes.put("dituapi/tool/searchList", request -> {
            JsonArray found = new JsonArray();
            for (Place place : places(request, request.text("name"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", place.name);
                bean.addProperty("address", place.address);
                bean.addProperty("lonlat", place.lng + " " + place.lat);
                found.add(bean);
            }
            JsonObject result = new JsonObject();
            result.add("search", found);
            result.addProperty("crs", "wgs84");
            return result;
        });
        routes.put("dituapi/tool/hotSearch", request -> {
            JsonArray hot = new JsonArray();
            for (Object[] row : Seeds.AREAS) {
                if ((Integer) row[7] != 1) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("title", (String) row[3]);
                bean.addProperty("lat", (Double) row[4]);
                bean.addProperty("lng", (Double) row[5]);
                hot.add(bean);
            }
            JsonObject result = new JsonObject();
            result.add("search", hot);
            return result;
        });
        routes.put("dituapi/tool/getdiscovery", request -> {
            List<JsonObject> entries = new ArrayList<>(request.store.discoveries.values());
            entries.sort(Comparator.comparingInt((JsonObject entry) -> entry.get("up_vote").getAsInt()).reversed());
            JsonArray top = new JsonArray();
            for (JsonObject entry : entries.subList(0, Math.min(10, entries.size()))) top.add(discovery(request, entry, null));
            JsonObject result = new JsonObject();
            result.add("discovery", top);
            return result;
        });
        routes.put("dituapi/search/getAddressBylnglat", request -> {
            double[] point = lngLat(request.text("lnglat"));
            Place nearest = null;
            double best = 100_000;
            for (Place place : places(request, "")) {
                double distance = distance(point[0], point[1], place.lng, place.lat);
                if (distance < best) {
                    best = distance;
                    nearest = place;
                }
            }
            String coordinates = String.format(Locale.ROOT, "%.6f, %.6f", point[1], point[0]);
            return nearest == null ? coordinates : nearest.address + nearest.name + "附近";
        });
        routes.put("dituapi/search/getRoad", request -> {
            double[] start = lngLat(request.text("start"));
            double[] end = lngLat(request.text("end"));
            double speed = switch (request.text("type")) {
                case "car" -> 40 / 3.6;
                case "bike" -> 15 / 3.6;
                case "walk" -> 5 / 3.6;
                default -> throw new Failure("不支持的出行方式");
            };
            double distance = distance(start[0], start[1], end[0], end[1]);
            int steps = Math.max(1, (int) Math.ceil(distance / 100));
            JsonArray coordinates = new JsonArray();
            for (int i = 0; i <= steps; i++) {
                JsonArray point = new JsonArray();
                point.add(start[0] + (end[0] - start[0]) * i / steps);
                point.add(start[1] + (end[1] - start[1]) * i / steps);
                coordinates.add(point);
            }
            JsonObject route = new JsonObject();
            route.addProperty("distance", (float) distance);
            route.addProperty("duration", (float) (distance / speed));
            route.add("stepCoords", coordinates);
            return route;
        });
        routes.put("dituapi/tool/elevation", request -> {
            request.user();
            throw new Failure("暂无该位置的海拔数据");
        });
        routes.put("dituapi/tool/get_shorturl", request -> {
            String url = request.text("url");
            if (!url.matches("(?i)https?://\\S+|[\\w.-]+\\.[a-z]{2,}(/\\S*)?(\\?\\S*)?")) throw new Failure("链接格式错误");
            for (Map.Entry<String, String> entry : request.store.shortUrls.entrySet()) {
                if (entry.getValue().equals(url)) return request.base() + "s/" + entry.getKey();
            }
            String code = Integer.toString(request.store.shortUrls.size() + 1, 36) + request.store.randomHex(2);
            request.store.shortUrls.put(code, url);
            return request.base() + "s/" + code;
        });

        // ---- discovery ----
        routes.put("discovery/tool/getDiscoveryType", request -> {
            JsonArray types = new JsonArray();
            String[] names = {"风景", "城市", "人文"};
            for (int i = 0; i < names.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("cid", i + 1);
                type.addProperty("category_name", names[i]);
                types.add(type);
            }
            return types;
        });
        routes.put("discovery/tool/getlist", request -> {
            User user = request.userOrNull();
            int category = request.number("classid", -1);
            String search = request.text("search").trim();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject entry : request.store.discoveries.values()) {
                if (category != -1 && entry.get("category").getAsInt() != category) continue;
                if (!search.isEmpty() && !(entry.get("description").getAsString() + entry.get("address").getAsString())
                        .contains(search)) continue;
                entries.add(discovery(request, entry, user));
            }
            Comparator<JsonObject> newest = Comparator.comparingLong(entry -> entry.get("create_time").getAsLong());
            entries.sort(request.number("order", -1) == 2
                    ? Comparator.comparingInt((JsonObject entry) -> entry.get("up_vote").getAsInt()).thenComparing(newest).reversed()
                    : newest.reversed());
            return BackendStore.page(entries, request.number("page"), 10);
        });
        routes.put("dituapi/tool/addDiscovery", request -> {
            User user = request.user();
            String image = request.text("imgdata");
            int comma = image.indexOf(',');
            if (!image.startsWith("data:image/") || comma < 0) throw new Failure("截图数据格式错误");
            if (request.text("description").isBlank()) throw new Failure("请填写描述");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image.substring(comma + 1));
            } catch (IllegalArgumentException e) {
                throw new Failure("截图数据格式错误");
            }
            int id = request.store.newId();
            request.store.objects.put("discovery/" + id + ".png", bytes);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("user_id", user.id);
            entry.addProperty("category", request.number("category"));
            entry.addProperty("description", request.text("description"));
            entry.addProperty("address", request.text("address"));
            entry.addProperty("img_url", "discovery/" + id + ".png");
            entry.addProperty("lat", request.text("lat"));
            entry.addProperty("lng", request.text("lng"));
            entry.addProperty("zoom", (double) request.number("zoom"));
            entry.addProperty("up_vote", 0);
            entry.addProperty("down_vote", 0);
            entry.addProperty("create_time", BackendStore.now());
            entry.addProperty("views", 0);
            request.store.discoveries.put(id, entry);
            return id;
        });
        routes.put("discovery/tool/vote", request -> {
            User user = request.user();
            JsonObject entry = request.store.discoveries.get(request.number("discovery_id"));
            if (entry == null) throw new Failure("发现不存在");
            String key = user.id + ":" + entry.get("id").getAsInt();
            if (request.store.votes.containsKey(key)) throw new Failure("您已经评价过了");
            boolean up = request.number("votevalue") == 1;
            request.store.votes.put(key, up ? 1 : -1);
            String field = up ? "up_vote" : "down_vote";
            entry.addProperty(field, entry.get(field).getAsInt() + 1);
            return null;
        });
        routes.put("discovery/tool/next", request -> neighbour(request, true));
        routes.put("discovery/tool/pre", request -> neighbour(request, false));

        // ---- explore ----
        routes.put("dituapi/tool/getExploreType", request -> exploreTypes(request));
        routes.put("dituapi/tool/getExploreList", request -> {
            int type = request.number("explore_id", -1);
            List<JsonObject> items = new ArrayList<>();
            for (Object[] row : Seeds.EXPLORE_ITEMS) {
                if (type == -1 || (Integer) row[1] == type) items.add(explore(request, row));
            }
            return BackendStore.page(items, request.number("page"), 10);
        });
        routes.put("dituapi/tool/updateSeeCount", request -> {
            int id = request.number("id");
            boolean known = false;
            for (Object[] row : Seeds.EXPLORE_ITEMS) known |= (Integer) row[0] == id;
            if (!known) throw new Failure("内容不存在");
            request.store.exploreViews.merge(id, 1, Integer::sum);
            return null;
        });
        routes.put("dituapi/tool/getexploreshowinoverly", request -> {
            JsonArray items = new JsonArray();
            for (Object[] row : Seeds.EXPLORE_ITEMS) items.add(explore(request, row));
            JsonObject overlay = new JsonObject();
            overlay.add("data", items);
            overlay.add("explore", exploreTypes(request));
            return overlay;
        });

        // ---- areas ----
        routes.put("dituapi/tool/getAreaList", request -> {
            JsonObject lists = new JsonObject();
            for (String name : List.of("hotcity", "provinceList", "asia", "namerican", "samerican", "europe", "africa",
                    "oceania", "antarctica")) {
                lists.add(name, new JsonArray());
            }
            for (Object[] row : Seeds.AREAS) {
                if (row[1].equals(Seeds.LIST_PARENTS.get(row[2]))) lists.getAsJsonArray((String) row[2]).add(Seeds.area(row));
                if ((Integer) row[7] == 1) lists.getAsJsonArray("hotcity").add(Seeds.area(row));
            }
            return lists;
        });
        routes.put("dituapi/tool/getChildAreaList", request -> {
            int parent = request.number("areaId");
            JsonArray children = new JsonArray();
            for (Object[] row : Seeds.AREAS) if ((Integer) row[1] == parent && parent != 0) children.add(Seeds.area(row));
            return children;
        });

        // ---- compass dials, marker icons, announcement, version ----
        routes.put("dituapi/tool/getMapLuopan", request -> luopans(request, request.user()));
        routes.put("dituapi/tool/addLuopan", request -> {
            User user = request.user();
            if (request.text("img").isBlank()) throw new Failure("请先上传罗盘图片");
            JsonObject dial = new JsonObject();
            int id = request.store.newId();
            dial.addProperty("id", id);
            dial.addProperty("user_id", user.id);
            dial.addProperty("img", request.text("img"));
            dial.addProperty("is_vip", 0);
            dial.addProperty("title", request.text("title").isBlank() ? "自定义罗盘" : request.text("title"));
            request.store.luopans.put(id, dial);
            return luopans(request, user);
        });
        routes.put("dituapi/tool/deleteluopan", request -> {
            User user = request.user();
            int id = request.number("id");
            BackendStore.owned(request.store.luopans, id, user, "罗盘");
            request.store.luopans.remove(id);
            return luopans(request, user);
        });
        routes.put("dituapi/collection/collection_icon", request -> Seeds.markerIcons(request.base()));
        routes.put("dituapi/tool/get_announcement", request -> {
            JsonObject announcement = new JsonObject();
            announcement.addProperty("id", 1);
            announcement.addProperty("title", "公告");
            announcement.addProperty("content", "<p>欢迎使用。</p>");
            JsonObject bean = new JsonObject();
            bean.add("announcement", announcement);
            bean.addProperty("QQ", Seeds.QQ);
            bean.addProperty("QQqun", Seeds.QQ_GROUP);
            bean.addProperty("weixin", Seeds.WEIXIN);
            bean.addProperty("imKeFuId", Seeds.KEFU_ID);
            bean.addProperty("app_close", 0);
            bean.addProperty("app_free", 0);
            bean.addProperty("im_open", 1);
            bean.addProperty("app_close_tips", "");
            bean.addProperty("import_vip", 0);
            bean.addProperty("open_explore", 1);
            return bean;
        });
        routes.put("dituapi/tool/checkversion", request -> {
            JsonObject version = new JsonObject();
            version.addProperty("versionCode", 38);
            version.addProperty("versionName", "1.0.3.8");
            return version;
        });

        // ---- IM ----
        routes.put("dituapi/tool/checkIMUserRegister", request -> {
            User user = request.user();
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", user.id);
            sign.addProperty("sign", imSign(String.valueOf(user.id)));
            // The IM profile follows the account's; the customer-service account exists to be added as a friend.
            InProcessIMWorld.registerUser(String.valueOf(user.id), user.nickname, user.avatar);
            InProcessIMWorld.registerUser(Seeds.KEFU_ID, null, null);
            sign.addProperty("avatar", user.avatar);
            sign.addProperty("user_nickname", user.nickname);
            sign.addProperty("SDKAppID", "0");
            sign.addProperty("kefuid", Seeds.KEFU_ID);
            JsonArray kefu = new JsonArray();
            kefu.add(Seeds.KEFU_ID);
            sign.add("kefuids", kefu);
            sign.addProperty("status", 0);
            return sign;
        });
        routes.put("dituapi/tool/inviteGroupMember", request -> {
            User user = request.user();
            JsonObject invite;
            try {
                invite = BackendServer.GSON.fromJson(request.text("group"), JsonObject.class);
            } catch (RuntimeException e) {
                throw new Failure("邀请数据格式错误");
            }
            if (invite == null || !invite.has("GroupId") || !invite.has("MemberList") || invite.getAsJsonArray("MemberList").isEmpty()) {
                throw new Failure("请选择要邀请的成员");
            }
            List<String> members = new ArrayList<>();
            for (com.google.gson.JsonElement member : invite.getAsJsonArray("MemberList")) {
                if (member.isJsonObject() && member.getAsJsonObject().has("Member_Account")) {
                    members.add(member.getAsJsonObject().get("Member_Account").getAsString());
                }
            }
            int code = InProcessIMWorld.inviteGroupMember(String.valueOf(user.id), invite.get("GroupId").getAsString(), members);
            if (code != 0) throw new Failure("邀请失败(" + code + ")");
            invite.addProperty("by", user.id);
            request.store.groupInvites.add(invite);
            return null;
        });
    }

    /** The IM user signature: the one the in-process IM world issues (and its login accepts) for the user id. */
    static String imSign(String userId) {
        return InProcessIMWorld.issueUserSig(userId);
    }

    /** A place the search knows: areas, discovery and explore entries. */
    private record Place(String name, String address, double lat, double lng) {
    }

    private static List<Place> places(Request request, String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Place> places = new ArrayList<>();
        for (Object[] row : Seeds.AREAS) {
            String parent = "";
            for (Object[] other : Seeds.AREAS) if (other[0].equals(row[1])) parent = (String) other[3];
            places.add(new Place((String) row[3], parent, (Double) row[4], (Double) row[5]));
        }
        for (JsonObject entry : request.store.discoveries.values()) {
            try {
                places.add(new Place(entry.get("description").getAsString(), entry.get("address").getAsString(),
                        Double.parseDouble(entry.get("lat").getAsString()), Double.parseDouble(entry.get("lng").getAsString())));
            } catch (NumberFormatException ignored) {
                // an entry posted without a readable position is not a place
            }
        }
        for (Object[] row : Seeds.EXPLORE_ITEMS) places.add(new Place((String) row[2], "", (Double) row[3], (Double) row[4]));
        if (needle.isEmpty()) return places;
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if ((place.name + " " + place.address).toLowerCase(Locale.ROOT).contains(needle)) found.add(place);
        }
        return found;
    }

    /** "lng,lat" as posted by the app. */
    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        try {
            if (parts.length != 2) throw new NumberFormatException(text);
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            throw new Failure("坐标格式错误");
        }
    }

    /** Haversine distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** DiscoveryListBean with the caller's vote (1 up, -1 down, 0 none). */
    private static JsonObject discovery(Request request, JsonObject entry, User user) {
        JsonObject bean = BackendStore.absolute(entry, request.base(), "img_url");
        bean.remove("category");
        bean.remove("user_id");
        Integer vote = user == null ? null : request.store.votes.get(user.id + ":" + entry.get("id").getAsInt());
        bean.addProperty("vote", vote == null ? 0 : vote);
        return bean;
    }

    /** The next (or previous) entry by id; counts a view of it. */
    private static Object neighbour(Request request, boolean next) {
        int id = request.number("id");
        JsonObject found = null;
        for (JsonObject entry : request.store.discoveries.values()) {
            int other = entry.get("id").getAsInt();
            if (next ? other > id && (found == null || other < found.get("id").getAsInt())
                    : other < id && (found == null || other > found.get("id").getAsInt())) {
                found = entry;
            }
        }
        if (found == null) throw new Failure(next ? "已经是最后一个了" : "已经是第一个了");
        found.addProperty("views", found.get("views").getAsInt() + 1);
        return discovery(request, found, request.userOrNull());
    }

    private static JsonArray exploreTypes(Request request) {
        JsonArray types = new JsonArray();
        for (Object[] row : Seeds.EXPLORE_TYPES) {
            JsonObject type = new JsonObject();
            type.addProperty("id", (Integer) row[0]);
            type.addProperty("name", (String) row[1]);
            type.addProperty("img_url", request.base() + "img/explore/type" + row[0] + ".png");
            type.addProperty("is_hot", (Integer) row[2]);
            type.addProperty("url", request.base() + "page/explore-type-" + row[0]);
            type.addProperty("is_select", false);
            type.add("child", new JsonArray());
            types.add(type);
        }
        return types;
    }

    private static JsonObject explore(Request request, Object[] row) {
        int id = (Integer) row[0];
        String typeName = "";
        for (Object[] type : Seeds.EXPLORE_TYPES) if (type[0].equals(row[1])) typeName = (String) type[1];
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("img_url", request.base() + "img/explore/" + id + ".png");
        item.addProperty("name", (String) row[2]);
        item.addProperty("type_name", typeName);
        item.addProperty("url", request.base() + "page/explore-" + id);
        item.addProperty("count", request.store.exploreViews.getOrDefault(id, 0));
        item.addProperty("lat", (Double) row[3]);
        item.addProperty("lng", (Double) row[4]);
        item.addProperty("is_vip", (Integer) row[5]);
        item.addProperty("explore_id", (Integer) row[1]);
        return item;
    }

    /** The shared dials plus the user's own (LuopanBean). */
    private static JsonArray luopans(Request request, User user) {
        JsonArray dials = new JsonArray();
        for (JsonObject dial : request.store.luopans.values()) {
            int owner = BackendStore.owner(dial);
            if (owner == 0 || owner == user.id) dials.add(BackendStore.absolute(dial, request.base(), "img"));
        }
        return dials;
    }
}
