// Stand-in for the app backend's map-source endpoints (dituapi/tool/getmaplist and user/map/*): the system
// catalogue, whose tile URLs name this server's /tiles/{z}/{x}/{y}.png as reached by the caller (request Host),
// and each user's own, history and street maps with their defaults and shared copies.
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrivia.stub.server.BackendServer.Endpoint;
import com.welrivia.stub.server.BackendServer.Failure;
import com.welrivia.stub.server.BackendServer.Request;
import com.welrivia.stub.server.BackendStore.User;

import java.util.Map;

final class MapSourceHandlers {

    private static final String USER_MAP_FIELDS = "name:s urlTemplate:s subdomains:s urlTemplate_road:s subdomains_road:s "
            + "projection:s crs:s maxzoom:i minzoom:i is_editor:i type:i is_search:i";
    private static final String HISTORY_MAP_FIELDS = "name:s servers:s urlTemplate_road:s subdomains_road:s projection:s "
            + "crs:s is_editor:i is_search:i";
    private static final String STREET_MAP_FIELDS = "name:s street:s pic_subdomains:s projection:s is_editor:i is_search:i";

    private MapSourceHandlers() {
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("dituapi/tool/getmaplist", MapSourceHandlers::catalogue);

        routes.put("user/map/getUserMapById", request -> anyMap(request.store.userMaps, request));
        routes.put("user/map/getHistoryMapById", request -> withDefault(anyMap(request.store.historyMaps, request),
                request.userOrNull(), true, request.base()));
        routes.put("user/map/getStreetMapById", request -> withDefault(anyMap(request.store.streetMaps, request),
                request.userOrNull(), false, request.base()));

        routes.put("user/map/addUserMap", request -> add(request, request.store.userMaps, USER_MAP_FIELDS, userMapDefaults()));
        routes.put("user/map/addHistoryMap", request -> add(request, request.store.historyMaps, HISTORY_MAP_FIELDS,
                historyDefaults()));
        routes.put("user/map/addStreetMap", request -> {
            JsonObject map = add(request, request.store.streetMaps, STREET_MAP_FIELDS, streetDefaults());
            map.addProperty("server", request.text("servers"));
            return map.get("id").getAsInt();
        });
        routes.put("user/map/updateUserMap", request -> update(request, request.store.userMaps, USER_MAP_FIELDS));
        routes.put("user/map/updateHistoryMap", request -> update(request, request.store.historyMaps, HISTORY_MAP_FIELDS));
        routes.put("user/map/editorStreetMap", request -> {
            JsonObject map = BackendStore.owned(request.store.streetMaps, request.number("id"), request.user(), "地图");
            BackendStore.copyFields(request, STREET_MAP_FIELDS, map);
            if (request.has("servers")) map.addProperty("server", request.text("servers"));
            return null;
        });
        routes.put("user/map/deleteUserMap", request -> delete(request, request.store.userMaps));
        routes.put("user/map/deleteHistoryMap", request -> delete(request, request.store.historyMaps));
        routes.put("user/map/deleteStreetMap", request -> delete(request, request.store.streetMaps));
        routes.put("user/map/setDefaultHistoryMap", request -> {
            User user = request.user();
            user.defaultHistoryMap = visible(request.store.historyMaps, request.number("id"), user).get("id").getAsInt();
            return null;
        });
        routes.put("user/map/setDefaultStreetMap", request -> {
            User user = request.user();
            user.defaultStreetMap = visible(request.store.streetMaps, request.number("id"), user).get("id").getAsInt();
            return null;
        });
        routes.put("user/map/addShareMap", MapSourceHandlers::addShared);
    }

    /** MapDataResponse: the system catalogue plus the caller's maps (a caller without a token gets the shared ones). */
    private static Object catalogue(Request request) {
        User user = request.userOrNull();
        JsonObject catalogue = Seeds.systemMaps(request.base());
        JsonArray own = new JsonArray();
        JsonArray history = new JsonArray();
        JsonArray street = new JsonArray();
        if (user != null) {
            for (JsonObject map : BackendStore.ownedBy(request.store.userMaps, user)) own.add(map.deepCopy());
        }
        for (JsonObject map : request.store.historyMaps.values()) {
            if (BackendStore.owner(map) == 0 || user != null && BackendStore.owner(map) == user.id) {
                history.add(withDefault(map, user, true, request.base()));
            }
        }
        for (JsonObject map : request.store.streetMaps.values()) {
            if (BackendStore.owner(map) == 0 || user != null && BackendStore.owner(map) == user.id) {
                street.add(withDefault(map, user, false, request.base()));
            }
        }
        catalogue.add("zdy", own);
        catalogue.add("history", history);
        catalogue.add("streetMap", street);
        return catalogue;
    }

    /** A copy with is_default set for this caller (the seeded shared map is the default until one is chosen). */
    private static JsonObject withDefault(JsonObject map, User user, boolean history, String base) {
        JsonObject copy = BackendStore.owner(map) != 0 ? map.deepCopy()
                : BackendStore.absolute(map, base, "servers", "urlTemplate_road", "server", "street");
        int chosen = user == null ? -1 : history ? user.defaultHistoryMap : user.defaultStreetMap;
        int id = map.get("id").getAsInt();
        boolean isDefault = chosen == -1 ? id == (history ? Seeds.HISTORY_MAP_ID : Seeds.STREET_MAP_ID) : id == chosen;
        copy.addProperty("is_default", isDefault ? 1 : 0);
        return copy;
    }

    private static JsonObject anyMap(Map<Integer, JsonObject> table, Request request) {
        JsonObject map = table.get(request.number("mapId"));
        if (map == null) throw new Failure("地图不存在");
        return map.deepCopy();
    }

    private static JsonObject visible(Map<Integer, JsonObject> table, int id, User user) {
        JsonObject map = table.get(id);
        if (map == null || BackendStore.owner(map) != 0 && BackendStore.owner(map) != user.id) throw new Failure("地图不存在");
        return map;
    }

    private static JsonObject add(Request request, Map<Integer, JsonObject> table, String fields, JsonObject defaults) {
        User user = request.user();
        if (request.text("name").isBlank()) throw new Failure("地图名称不能为空");
        JsonObject map = defaults;
        BackendStore.copyFields(request, fields, map);
        int id = request.store.newId();
        map.addProperty("id", id);
        map.addProperty("user_id", user.id);
        map.addProperty("from_id", request.number("from_id"));
        table.put(id, map);
        return map;
    }

    private static Object update(Request request, Map<Integer, JsonObject> table, String fields) {
        JsonObject map = BackendStore.owned(table, request.number("id"), request.user(), "地图");
        BackendStore.copyFields(request, fields, map);
        return null;
    }

    private static Object delete(Request request, Map<Integer, JsonObject> table) {
        User user = request.user();
        int id = request.number("id");
        BackendStore.owned(table, id, user, "地图");
        table.remove(id);
        if (user.defaultHistoryMap == id) user.defaultHistoryMap = -1;
        if (user.defaultStreetMap == id) user.defaultStreetMap = -1;
        return null;
    }

    /** addShareMap: a ShareMapBean {type 0 userMap | 1 history | 2 street} copied into the caller's list. */
    private static Object addShared(Request request) {
        User user = request.user();
        JsonObject shared;
        try {
            shared = BackendServer.GSON.fromJson(request.text("map"), JsonObject.class);
        } catch (RuntimeException e) {
            throw new Failure("地图数据格式错误");
        }
        int type = shared != null && shared.has("type") ? shared.get("type").getAsInt() : -1;
        String key = type == 0 ? "userMap" : type == 1 ? "history" : type == 2 ? "street" : null;
        if (key == null || !shared.has(key) || !shared.get(key).isJsonObject()) throw new Failure("地图数据格式错误");
        Map<Integer, JsonObject> table = type == 0 ? request.store.userMaps : type == 1 ? request.store.historyMaps
                : request.store.streetMaps;
        JsonObject source = shared.getAsJsonObject(key);
        JsonObject copy = type == 0 ? userMapDefaults() : type == 1 ? historyDefaults() : streetDefaults();
        for (String name : source.keySet()) {
            if (!BackendStore.CLIENT_ONLY.contains(name)) copy.add(name, source.get(name));
        }
        int id = request.store.newId();
        copy.addProperty("from_id", source.has("id") ? source.get("id").getAsInt() : 0);
        copy.addProperty("id", id);
        copy.addProperty("user_id", user.id);
        copy.addProperty("is_default", 0);
        table.put(id, copy);
        return id;
    }

    static JsonObject userMapDefaults() {
        JsonObject map = new JsonObject();
        map.addProperty("attribution", "");
        map.addProperty("vip_count", 0);
        map.addProperty("is_login", 0);
        map.addProperty("status", 1);
        map.addProperty("is_default", 0);
        return map;
    }

    static JsonObject historyDefaults() {
        JsonObject map = new JsonObject();
        map.addProperty("status", 1);
        map.addProperty("type", 0);
        map.addProperty("is_default", 0);
        return map;
    }

    static JsonObject streetDefaults() {
        JsonObject map = new JsonObject();
        map.addProperty("server", "");
        map.addProperty("status", 1);
        map.addProperty("is_default", 0);
        return map;
    }
}
