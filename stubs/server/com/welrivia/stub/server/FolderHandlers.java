// Stand-in for the app backend's folder-and-item endpoints (dituapi/collection, dituapi/road, dituapi/interest,
// dituapi/measure and dituapi/Measure) and its track records (dituapi/record), over BackendStore's domains.
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrivia.stub.server.BackendServer.Endpoint;
import com.welrivia.stub.server.BackendServer.Failure;
import com.welrivia.stub.server.BackendServer.Request;
import com.welrivia.stub.server.BackendStore.FolderDomain;
import com.welrivia.stub.server.BackendStore.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FolderHandlers {

    private FolderHandlers() {
    }

    /** The operations every domain offers, in the order of the path lists below (null = no such endpoint). */
    private enum Operation {
        VISIBLE, TREE, SET_ITEM_SHOW, UPLOAD, GET_ITEM, GET_FOLDER, CONTENTS, SAVE_ITEM, UPDATE_FOLDER, SAVE_FILES,
        DELETE_ITEM, MOVE_ITEM, MOVE_FOLDER, NEW_FOLDER, SET_FOLDER_SHOW, DELETE_FOLDER, DELETE_LISTS, EMPTY, REWRITE,
        SEARCH, SET_SEARCH_SHOW
    }

    static void register(Map<String, Endpoint> routes) {
        domain(routes, "collection", "collectionarr", "outputitemarr",
                "dituapi/collection/getAllcollection", "dituapi/collection/getAllFile", "dituapi/collection/setCollectionShow",
                "dituapi/collection/changeToOnlineLists", "dituapi/collection/getcollection",
                "dituapi/collection/getCollectionFileById", "dituapi/collection/getCollectionFileList",
                "dituapi/collection/updateCollection", "dituapi/collection/updateCollectionFile",
                "dituapi/collection/updateCollectionFileSaveFiles", "dituapi/collection/deleteCollection",
                "dituapi/collection/moveCollection", "dituapi/collection/moveCollectionFile", "dituapi/collection/addFile",
                "dituapi/collection/setFileShow", "dituapi/collection/deleteCollectionFile",
                "dituapi/collection/deleteCollectionFileLists", "dituapi/collection/emptyFile",
                "dituapi/collection/rewriteCollection", "dituapi/collection/searchCollection",
                "dituapi/collection/setSearchCollectionShow");
        domain(routes, "drawroad", "drawroadarr", "drawroadarr",
                "dituapi/road/getalldrawroad", "dituapi/road/getAllFile", "dituapi/road/set_drawroad_show",
                "dituapi/road/changeToOnlineLists", "dituapi/road/getDrawRoadById", "dituapi/road/getDrawroadFileById",
                "dituapi/road/getDrawRoadFileList", "dituapi/road/add_draw_road", "dituapi/road/updateDrawRoadFile",
                "dituapi/road/updateDrawroadFileSaveFiles", "dituapi/road/delete_drawroad", "dituapi/road/moveDrawRoad",
                "dituapi/road/moveDrawRoadFile", "dituapi/road/addDrawroadFile", "dituapi/road/setDrawroadFileShow",
                "dituapi/road/deleteDrawroadfile", "dituapi/road/deleteDrawroadFileLists", "dituapi/road/emptydrawroadFIle",
                null, null, null);
        domain(routes, "interest", "interestarr", "outputitemarr",
                "dituapi/interest/getInterest", "dituapi/interest/getAllFile", "dituapi/interest/setInterestColItemShow",
                "dituapi/interest/changeToOnlineLists", "dituapi/interest/getInterestById",
                "dituapi/interest/getInterestFileById", "dituapi/interest/getInterestlistfilebyid",
                "dituapi/interest/add_interest", "dituapi/interest/changeInterestFile",
                "dituapi/interest/updateInterestFileSaveFiles", "dituapi/interest/deleteInterest",
                "dituapi/interest/moveInterest", "dituapi/interest/moveInterestFile", "dituapi/interest/addInterestFile",
                "dituapi/interest/setInterestFileShow", "dituapi/interest/deleteInterestFile",
                "dituapi/interest/deleteInterestFileLists", "dituapi/interest/emptyFile", "dituapi/interest/rewriteInterest",
                null, null);
        domain(routes, "measure", "measurearr", "outputitemarr",
                "dituapi/measure/getAllShowMeasure", "dituapi/measure/getAllFile", "dituapi/measure/set_measure_show",
                "dituapi/measure/changeToOnlineLists", "dituapi/measure/getMeasure", "dituapi/measure/getMeasureFileDataById",
                "dituapi/measure/getMeasureFileList", "dituapi/measure/addMeasure", "dituapi/measure/updateMeasureFile",
                "dituapi/measure/updateMeasureFileSaveFiles", "dituapi/Measure/deleteMeasure", "dituapi/measure/moveMeasure",
                "dituapi/measure/moveMeasureFile", "dituapi/measure/addFile", "dituapi/measure/setMeasureFileShow",
                "dituapi/Measure/deleteMeasureFile", "dituapi/measure/deleteMeasureFileLists",
                "dituapi/Measure/emptymeasureFIle", "dituapi/measure/rewriteMeasure", null, null);
        tracks(routes);
    }

    private static void domain(Map<String, Endpoint> routes, String name, String itemArrayField, String uploadItemsField,
                               String... paths) {
        Operation[] operations = Operation.values();
        if (paths.length != operations.length) throw new IllegalArgumentException(name + ": one path per operation");
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] == null) continue;
            Operation operation = operations[i];
            routes.put(paths[i], request -> answer(request, request.store.domains.get(name), operation, itemArrayField,
                    uploadItemsField));
        }
    }

    private static Object answer(Request request, FolderDomain domain, Operation operation, String itemArrayField,
                                 String uploadItemsField) {
        User user = request.user();
        int id = request.number("id");
        switch (operation) {
            case VISIBLE: {
                JsonArray visible = BackendStore.array(domain.visibleItems(user));
                if (!domain.key.equals("interest")) return visible;
                JsonObject withTypes = new JsonObject();
                withTypes.add("type_list", Seeds.interestTypes(request.base()));
                withTypes.add("interest_list", visible);
                return withTypes;
            }
            case TREE:
                return domain.tree(user, 0);
            case SET_ITEM_SHOW: {
                JsonObject item = domain.item(user, id);
                item.addProperty("is_show", request.number("is_show") == 1 ? 1 : 0);
                return item;
            }
            case UPLOAD:
                domain.upload(user, request.number("fileid"), jsonArray(request.text("filearr")),
                        jsonArray(request.text(uploadItemsField)));
                return null;
            case GET_ITEM:
                return domain.item(user, id);
            case GET_FOLDER:
                return domain.folderAsItem(user, domain.folder(user, id));
            case CONTENTS:
                return domain.contents(user, request.number("file_id"));
            case SAVE_ITEM:
                return saveItem(request, domain, user);
            case UPDATE_FOLDER: {
                JsonObject folder = domain.folder(user, id);
                String title = request.has("title") ? request.text("title") : request.text("name");
                if (title.isBlank()) throw new Failure("文件夹名称不能为空");
                if (request.has("parent_id") && request.number("parent_id") != folder.get("parent_id").getAsInt()) {
                    domain.moveFolder(user, id, request.number("parent_id"));
                }
                folder.addProperty("name", title);
                if (request.has("is_show")) folder.addProperty("is_show", request.number("is_show") == 1 ? 1 : 0);
                folder.addProperty("modify_time", BackendStore.now());
                return null;
            }
            case SAVE_FILES: {
                int target = request.number("file_id");
                for (int folderId : BackendStore.idList(request.text("filearr"))) domain.moveFolder(user, folderId, target);
                for (int itemId : BackendStore.idList(request.text(itemArrayField))) domain.moveItem(user, itemId, target);
                return null;
            }
            case DELETE_ITEM:
                domain.item(user, id);
                domain.items.remove(id);
                return null;
            case MOVE_ITEM:
                domain.moveItem(user, id, request.number("file_id"));
                return null;
            case MOVE_FOLDER:
                domain.moveFolder(user, id, request.number("parent_id"));
                return null;
            case NEW_FOLDER:
                return domain.newFolder(user, request.text("name"), request.number("parent_id"));
            case SET_FOLDER_SHOW: {
                JsonObject folder = domain.folder(user, id);
                int shown = request.has("is_show") ? request.number("is_show") : 1 - folder.get("is_show").getAsInt();
                folder.addProperty("is_show", shown == 1 ? 1 : 0);
                return null;
            }
            case DELETE_FOLDER:
                domain.deleteFolder(user, id, false);
                return null;
            case DELETE_LISTS: {
                for (int itemId : BackendStore.idList(request.text(itemArrayField))) {
                    domain.item(user, itemId);
                    domain.items.remove(itemId);
                }
                for (int folderId : BackendStore.idList(request.text("filearr"))) {
                    if (!domain.folders.containsKey(folderId)) continue; // inside a folder deleted just before
                    if (domain.folder(user, folderId).get("is_default").getAsInt() == 1) domain.empty(user, folderId);
                    else domain.deleteFolder(user, folderId, false);
                }
                return null;
            }
            case EMPTY:
                domain.empty(user, id);
                return null;
            case REWRITE: {
                if (domain.key.equals("interest")) {
                    JsonObject item = domain.item(user, id);
                    item.addProperty("lat", request.decimal("lat"));
                    item.addProperty("lng", request.decimal("lng"));
                    item.addProperty("modify_time", BackendStore.now());
                } else {
                    domain.rewrite(user, id, request.text("coordinates"));
                }
                return null;
            }
            case SEARCH: {
                String title = request.text("title").trim().toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject item : BackendStore.ownedBy(domain.items, user)) {
                    if (!title.isEmpty() && FolderDomain.text(item, "title").toLowerCase().contains(title)) found.add(item);
                }
                return BackendStore.array(found);
            }
            case SET_SEARCH_SHOW: {
                int shown = request.number("isShow") == 1 ? 1 : 0;
                for (int itemId : BackendStore.idList(request.text("collectionArr"))) {
                    domain.item(user, itemId).addProperty("is_show", shown);
                }
                return null;
            }
            default:
                throw new IllegalStateException(operation.name());
        }
    }

    /** Create or update: measure posts the whole item as JSON in "data"; interest always posts id (0 = new);
     * collection and draw road post no id to create. Answers the item's id. */
    private static int saveItem(Request request, FolderDomain domain, User user) {
        JsonObject fields;
        if (domain.key.equals("measure")) {
            try {
                fields = BackendServer.GSON.fromJson(request.text("data"), JsonObject.class);
            } catch (RuntimeException e) {
                throw new Failure("数据格式错误");
            }
            if (fields == null) throw new Failure("数据不能为空");
        } else {
            fields = new JsonObject();
            BackendStore.copyFields(request, domain.itemFields, fields);
        }
        int id = fields.has("id") ? fields.get("id").getAsInt() : request.number("id");
        return domain.saveItem(user, id, fields);
    }

    private static JsonArray jsonArray(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return BackendServer.GSON.fromJson(text, JsonArray.class);
        } catch (RuntimeException e) {
            throw new Failure("数据格式错误");
        }
    }

    // ---- track records (dituapi/record): a flat list per user ----

    private static final String TRACK_FIELDS = "road_data:s title:s des:s lineColor:i lineWidth:i title_position:i "
            + "title_color:i title_size:i max_zoom:i min_zoom:i is_show:i add_time:l";

    private static void tracks(Map<String, Endpoint> routes) {
        routes.put("dituapi/record/getRecordRoadList", request -> BackendStore.array(
                BackendStore.ownedBy(request.store.tracks, request.user())));
        routes.put("dituapi/record/getRecordRoadShowList", request -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject track : BackendStore.ownedBy(request.store.tracks, request.user())) {
                if (track.get("is_show").getAsInt() == 1) shown.add(track);
            }
            return BackendStore.array(shown);
        });
        routes.put("dituapi/record/getRecordRoadById", request -> track(request));
        routes.put("dituapi/record/set_recordroad_show", request -> {
            JsonObject track = track(request);
            track.addProperty("is_show", request.number("is_show") == 1 ? 1 : 0);
            return track;
        });
        routes.put("dituapi/record/delete_record", request -> {
            request.store.tracks.remove(track(request).get("id").getAsInt());
            return null;
        });
        routes.put("dituapi/record/delete_record_list", request -> {
            User user = request.user();
            for (int id : BackendStore.idList(request.text("idArr"))) {
                BackendStore.owned(request.store.tracks, id, user, "轨迹");
                request.store.tracks.remove(id);
            }
            return null;
        });
        routes.put("dituapi/record/updateRecordRoad", request -> {
            JsonObject track = track(request);
            BackendStore.copyFields(request, TRACK_FIELDS, track);
            track.addProperty("modify_time", BackendStore.now());
            return track;
        });
        routes.put("dituapi/record/addRecordRoad", request -> {
            User user = request.user();
            if (request.text("road_data").isBlank()) throw new Failure("轨迹数据不能为空");
            JsonObject track = new JsonObject();
            int id = request.store.newId();
            track.addProperty("id", id);
            track.addProperty("user_id", user.id);
            track.addProperty("is_show", 1);
            track.addProperty("title_position", 2);
            track.addProperty("title_visible", 1);
            track.addProperty("add_time", BackendStore.now());
            BackendStore.copyFields(request, TRACK_FIELDS, track);
            BackendStore.localTimesToSeconds(track);
            track.addProperty("modify_time", BackendStore.now());
            request.store.tracks.put(id, track);
            return id;
        });
    }

    private static JsonObject track(Request request) {
        return BackendStore.owned(request.store.tracks, request.number("id"), request.user(), "轨迹");
    }
}
