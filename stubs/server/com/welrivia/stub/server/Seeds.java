// Stand-in for the app backend's fixed content: the map catalogue (tiles on this server), pay products, interest
// types, marker icons, compass dials, areas, discovery and explore entries. Places are public geography.
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class Seeds {

    static final String QQ = "10001";
    static final String QQ_GROUP = "20002";
    static final String WEIXIN = "map-service";
    /** IM id of the customer-service account (announcement imKeFuId, IM sign kefuids). */
    static final String KEFU_ID = "900001";
    static final int HISTORY_MAP_ID = 71;
    static final int STREET_MAP_ID = 81;

    private Seeds() {
    }

    static void seed(BackendStore store) {
        JsonObject history = MapSourceHandlers.historyDefaults();
        history.addProperty("id", HISTORY_MAP_ID);
        history.addProperty("user_id", 0);
        history.addProperty("from_id", 0);
        history.addProperty("name", "历史影像");
        history.addProperty("servers", "/tiles/{z}/{x}/{y}.png?map=history");
        history.addProperty("urlTemplate_road", "/tiles/{z}/{x}/{y}.png?map=history-road");
        history.addProperty("subdomains_road", "");
        history.addProperty("projection", "EPSG:3857");
        history.addProperty("crs", "WGS84");
        history.addProperty("is_editor", 0);
        history.addProperty("is_search", 0);
        store.historyMaps.put(HISTORY_MAP_ID, history);
        JsonObject street = MapSourceHandlers.streetDefaults();
        street.addProperty("id", STREET_MAP_ID);
        street.addProperty("user_id", 0);
        street.addProperty("from_id", 0);
        street.addProperty("name", "街景");
        street.addProperty("server", "/tiles/{z}/{x}/{y}.png?map=street");
        street.addProperty("street", "/tiles/{z}/{x}/{y}.png?map=street-pic");
        street.addProperty("pic_subdomains", "");
        street.addProperty("projection", "EPSG:3857");
        street.addProperty("is_editor", 0);
        street.addProperty("is_search", 0);
        store.streetMaps.put(STREET_MAP_ID, street);

        String[][] discoveries = {
                {"1", "西湖边的日落", "浙江省杭州市西湖区", "30.2460", "120.1445", "15"},
                {"2", "黄浦江两岸夜景", "上海市黄浦区外滩", "31.2400", "121.4900", "15"},
                {"3", "故宫角楼", "北京市东城区景山前街", "39.9227", "116.3970", "16"},
                {"1", "漓江山水", "广西壮族自治区桂林市阳朔县", "24.7780", "110.4960", "13"},
                {"2", "洱海环线", "云南省大理白族自治州大理市", "25.6930", "100.1900", "12"},
        };
        long time = BackendStore.now() - 86400L * discoveries.length;
        for (String[] row : discoveries) {
            JsonObject entry = new JsonObject();
            int id = store.newId();
            entry.addProperty("id", id);
            entry.addProperty("user_id", 0);
            entry.addProperty("category", Integer.parseInt(row[0]));
            entry.addProperty("description", row[1]);
            entry.addProperty("address", row[2]);
            entry.addProperty("img_url", "img/discovery/" + id + ".png");
            entry.addProperty("lat", row[3]);
            entry.addProperty("lng", row[4]);
            entry.addProperty("zoom", Double.parseDouble(row[5]));
            entry.addProperty("up_vote", 0);
            entry.addProperty("down_vote", 0);
            entry.addProperty("create_time", time += 86400L);
            entry.addProperty("views", 0);
            store.discoveries.put(id, entry);
        }
        String[][] dials = {{"经典罗盘", "0"}, {"三元罗盘", "0"}, {"综合罗盘", "1"}};
        for (int i = 0; i < dials.length; i++) {
            JsonObject dial = new JsonObject();
            int id = store.newId();
            dial.addProperty("id", id);
            dial.addProperty("user_id", 0);
            dial.addProperty("img", "img/luopan/" + (i + 1) + ".png");
            dial.addProperty("is_vip", Integer.parseInt(dials[i][1]));
            dial.addProperty("title", dials[i][0]);
            store.luopans.put(id, dial);
        }
    }

    /** MapDataResponse less the per-user lists: base maps, road net, WMS overlay; tile URLs on this server. */
    static JsonObject systemMaps(String base) {
        JsonObject catalogue = new JsonObject();
        JsonArray satellite = new JsonArray();
        satellite.add(systemMap(base, 1, "卫星影像", "satellite", 1, 0, 0, 51));
        satellite.add(systemMap(base, 2, "高清影像", "satellite", 0, 1, 1, 51));
        JsonArray roadmap = new JsonArray();
        roadmap.add(systemMap(base, 11, "电子地图", "roadmap", 0, 0, 0, 0));
        JsonArray topographic = new JsonArray();
        topographic.add(systemMap(base, 21, "地形图", "topographic", 0, 0, 0, 51));
        JsonArray other = new JsonArray();
        other.add(systemMap(base, 31, "灰色底图", "other", 0, 0, 0, 0));
        catalogue.add("satellite", satellite);
        catalogue.add("roadmap", roadmap);
        catalogue.add("topographic", topographic);
        catalogue.add("other", other);
        catalogue.add("default_map", satellite.get(0).deepCopy());
        JsonObject road = new JsonObject();
        road.addProperty("crs", "WGS84");
        road.addProperty("id", 51);
        road.addProperty("maxzoom", 18);
        road.addProperty("minzoom", 1);
        road.addProperty("name", "路网");
        road.addProperty("projection", "EPSG:3857");
        road.addProperty("sort", 1);
        road.addProperty("status", 1);
        road.addProperty("subdomains_road", "");
        road.addProperty("type", "road");
        road.addProperty("urlTemplate_road", base + "tiles/{z}/{x}/{y}.png?map=51");
        road.addProperty("vip_count", 0);
        road.addProperty("img_url", base + "img/map/51.png");
        road.addProperty("support_download", 1);
        road.addProperty("is_login", 0);
        JsonArray roads = new JsonArray();
        roads.add(road);
        catalogue.add("road", roads);
        JsonObject layer = new JsonObject();
        layer.addProperty("crs", "WGS84");
        layer.addProperty("id", 62);
        layer.addProperty("img_url", base + "img/map/62.png");
        layer.addProperty("layer", "boundary");
        layer.addProperty("maptype", "wms");
        layer.addProperty("maxzoom", 18);
        layer.addProperty("minzoom", 1);
        layer.addProperty("name", "行政边界");
        layer.addProperty("sort", 1);
        layer.addProperty("status", 1);
        layer.addProperty("type", "overlay");
        layer.addProperty("urlTemplate", base + "wms");
        layer.addProperty("vip_count", 1);
        JsonArray layers = new JsonArray();
        layers.add(layer);
        JsonObject overlay = new JsonObject();
        overlay.add("data", layers);
        overlay.addProperty("id", 61);
        overlay.addProperty("name", "叠加图层");
        JsonArray overlays = new JsonArray();
        overlays.add(overlay);
        catalogue.add("overlayMap", overlays);
        return catalogue;
    }

    private static JsonObject systemMap(String base, int id, String name, String type, int isDefault, int vipCount,
                                        int isLogin, int roadId) {
        JsonObject map = new JsonObject();
        map.addProperty("attribution", "local tiles");
        map.addProperty("cdn_key", "");
        map.addProperty("cdn_status", 0);
        map.addProperty("crs", "WGS84");
        map.addProperty("css_filter", "");
        map.addProperty("id", id);
        map.addProperty("img_url", base + "img/map/" + id + ".png");
        map.addProperty("is_default", isDefault);
        map.addProperty("is_use", 1);
        map.addProperty("maxzoom", 18);
        map.addProperty("minzoom", 1);
        map.addProperty("name", name);
        map.addProperty("not_use_des", "");
        map.addProperty("projection", "EPSG:3857");
        map.addProperty("road_id", roadId);
        map.addProperty("sort", id);
        map.addProperty("status", 1);
        map.addProperty("subdomains", "");
        map.addProperty("type", type);
        map.addProperty("urlTemplate", base + "tiles/{z}/{x}/{y}.png?map=" + id);
        map.addProperty("vip_count", vipCount);
        map.addProperty("support_download", 1);
        map.addProperty("is_login", isLogin);
        return map;
    }

    /** UserPayProductBean list; exchange_score is the points price of products with is_for_convert 1. */
    static JsonArray products() {
        Object[][] rows = {
                {1, "月度会员", "1个月", "30天会员", 30, 30, 30, 3000, 1, 36},
                {2, "年度会员", "12个月", "365天会员", 198, 365, 365, 30000, 1, 360},
                {3, "季度会员", "3个月", "90天会员", 68, 90, 90, 0, 0, 90},
        };
        JsonArray products = new JsonArray();
        for (Object[] row : rows) {
            JsonObject product = new JsonObject();
            product.addProperty("id", (Integer) row[0]);
            product.addProperty("product_name", (String) row[1]);
            product.addProperty("short_name", (String) row[2]);
            product.addProperty("product_intro", (String) row[3]);
            product.addProperty("price", (Integer) row[4]);
            product.addProperty("vip_time", (Integer) row[5]);
            product.addProperty("score", (Integer) row[6]);
            product.addProperty("exchange_score", (Integer) row[7]);
            product.addProperty("is_for_convert", (Integer) row[8]);
            product.addProperty("real_price", (Integer) row[9]);
            product.addProperty("tips", "");
            products.add(product);
        }
        return products;
    }

    /** type_list of MapInterestAndTypeListBean: [{text, list:[{id, title, type, icon}]}]. */
    static JsonArray interestTypes(String base) {
        String[][] groups = {{"生活", "33:兴趣点", "34:餐饮", "35:住宿"}, {"户外", "36:山峰", "37:水源", "38:营地"}};
        JsonArray types = new JsonArray();
        for (String[] group : groups) {
            JsonArray list = new JsonArray();
            for (int i = 1; i < group.length; i++) {
                JsonObject type = new JsonObject();
                int id = Integer.parseInt(group[i].substring(0, group[i].indexOf(':')));
                type.addProperty("id", id);
                type.addProperty("title", group[i].substring(group[i].indexOf(':') + 1));
                type.addProperty("type", id);
                type.addProperty("icon", base + "img/interest/" + id + ".png");
                list.add(type);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("text", group[0]);
            entry.add("list", list);
            types.add(entry);
        }
        return types;
    }

    /** MarkerIconBean list: {name, data:[icon URLs]}. */
    static JsonArray markerIcons(String base) {
        JsonArray icons = new JsonArray();
        String[] sets = {"默认", "会员"};
        for (int set = 0; set < sets.length; set++) {
            JsonArray urls = new JsonArray();
            for (int i = 1; i <= 6; i++) urls.add(base + "img/marker/" + set + "_" + i + ".png");
            JsonObject entry = new JsonObject();
            entry.addProperty("name", sets[set]);
            entry.add("data", urls);
            icons.add(entry);
        }
        return icons;
    }

    /** Parent id of each area list's top rows: 0 for the provinces, for a continent the id AreaSelect gives it. */
    static final Map<String, Integer> LIST_PARENTS = Map.of("provinceList", 0, "asia", 1, "europe", 2, "africa", 3,
            "namerican", 4, "samerican", 5, "oceania", 6, "antarctica", 156);

    /** Areas: id (none the same as a continent's), parent id, list (hot cities are the is_hot ones), name, lat, lng, zoom, is_hot. */
    static final Object[][] AREAS = {
            {11, 0, "provinceList", "北京市", 39.9042, 116.4074, 9, 1},
            {12, 0, "provinceList", "上海市", 31.2304, 121.4737, 9, 1},
            {13, 0, "provinceList", "浙江省", 29.1832, 120.0934, 7, 0},
            {14, 0, "provinceList", "广东省", 23.3790, 113.7633, 7, 0},
            {15, 0, "provinceList", "四川省", 30.6517, 104.0759, 6, 0},
            {16, 0, "provinceList", "云南省", 24.8801, 102.8329, 6, 0},
            {101, 13, "provinceList", "杭州市", 30.2741, 120.1551, 10, 1},
            {102, 13, "provinceList", "宁波市", 29.8683, 121.5440, 10, 0},
            {103, 14, "provinceList", "广州市", 23.1291, 113.2644, 10, 1},
            {104, 14, "provinceList", "深圳市", 22.5431, 114.0579, 10, 1},
            {105, 15, "provinceList", "成都市", 30.5728, 104.0668, 10, 1},
            {106, 16, "provinceList", "昆明市", 25.0389, 102.7183, 10, 0},
            {107, 16, "provinceList", "大理白族自治州", 25.6065, 100.2676, 9, 0},
            {201, 1, "asia", "日本", 36.2048, 138.2529, 5, 0},
            {202, 1, "asia", "泰国", 15.8700, 100.9925, 5, 0},
            {203, 201, "asia", "东京", 35.6762, 139.6503, 10, 0},
            {301, 4, "namerican", "美国", 37.0902, -95.7129, 4, 0},
            {302, 4, "namerican", "加拿大", 56.1304, -106.3468, 4, 0},
            {303, 301, "namerican", "纽约", 40.7128, -74.0060, 10, 0},
            {401, 5, "samerican", "巴西", -14.2350, -51.9253, 4, 0},
            {402, 5, "samerican", "阿根廷", -38.4161, -63.6167, 4, 0},
            {501, 2, "europe", "法国", 46.2276, 2.2137, 5, 0},
            {502, 2, "europe", "德国", 51.1657, 10.4515, 5, 0},
            {503, 501, "europe", "巴黎", 48.8566, 2.3522, 11, 0},
            {601, 3, "africa", "埃及", 26.8206, 30.8025, 5, 0},
            {602, 3, "africa", "肯尼亚", -0.0236, 37.9062, 6, 0},
            {701, 6, "oceania", "澳大利亚", -25.2744, 133.7751, 4, 0},
            {702, 6, "oceania", "新西兰", -40.9006, 174.8860, 5, 0},
            {801, 156, "antarctica", "南极洲", -82.8628, 135.0000, 3, 0},
    };

    /** AreaBean of data/model/bean/map/AreaBean.kt; coordinates = a square ring around the centre. */
    static JsonObject area(Object[] row) {
        double lat = (Double) row[4];
        double lng = (Double) row[5];
        int zoom = (Integer) row[6];
        double half = Math.min(180.0 / (1 << zoom), 20.0);
        JsonObject area = new JsonObject();
        area.addProperty("coordinates", String.format(java.util.Locale.ROOT,
                "[[[%.4f,%.4f],[%.4f,%.4f],[%.4f,%.4f],[%.4f,%.4f],[%.4f,%.4f]]]",
                lng - half, lat - half, lng + half, lat - half, lng + half, lat + half, lng - half, lat + half, lng - half, lat - half));
        area.addProperty("id", (Integer) row[0]);
        area.addProperty("is_hot", (Integer) row[7]);
        area.addProperty("lat", lat);
        area.addProperty("lng", lng);
        area.addProperty("name", (String) row[3]);
        area.addProperty("parent_id", (Integer) row[1]);
        area.addProperty("short_name", ((String) row[3]).replaceAll("(省|市|自治州)$", ""));
        area.addProperty("sort", (Integer) row[0]);
        area.addProperty("status", 1);
        area.addProperty("zoom", zoom);
        return area;
    }

    /** Explore categories {id, name, img_url, is_hot, url, child} and items {id, name, lat, lng, is_vip, explore_id}. */
    static final Object[][] EXPLORE_TYPES = {{1, "名山", 1}, {2, "古镇", 0}, {3, "奇观", 0}};
    static final Object[][] EXPLORE_ITEMS = {
            {1, 1, "黄山", 30.1320, 118.1650, 0},
            {2, 1, "泰山", 36.2540, 117.1010, 0},
            {3, 2, "乌镇", 30.7450, 120.4870, 0},
            {4, 2, "凤凰古城", 27.9480, 109.5990, 1},
            {5, 3, "张家界天门山", 29.0510, 110.4820, 1},
    };
}
