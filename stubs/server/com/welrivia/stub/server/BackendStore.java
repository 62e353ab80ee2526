// Stand-in for the app backend's database: the in-memory store behind BackendServer (users and sessions, captchas
// and SMS codes, the four folder-and-item domains, tracks, map sources, messages, discovery, explore, areas,
// compass dials, orders, short links). Every access runs under the store's monitor (BackendServer.call).
package com.welrivia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStore {

    public static final class User {
        public final int id;
        public String mobile;
        String passwordHash = "";
        String salt = "";
        public String nickname;
        public String avatar = "";
        public int score;
        public int vipType;
        public long vipTime;
        public LocalDate lastSign;
        int defaultHistoryMap = -1;
        int defaultStreetMap = -1;

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.nickname = "用户" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : id);
        }

        /** vip_type with timed memberships past their end read as not VIP. */
        public int currentVipType() {
            return vipType == 3 && vipTime <= Instant.now().getEpochSecond() ? 0 : vipType;
        }
    }

    final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, String> tokenOfUser = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();

    /** Folder-and-item domains by name: collection, drawroad, interest, measure. */
    final Map<String, FolderDomain> domains = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tracks = new LinkedHashMap<>();
    final Map<Integer, JsonObject> userMaps = new LinkedHashMap<>();
    final Map<Integer, JsonObject> historyMaps = new LinkedHashMap<>();
    final Map<Integer, JsonObject> streetMaps = new LinkedHashMap<>();
    final Map<Integer, JsonObject> messages = new LinkedHashMap<>();
    final Map<Integer, JsonObject> feedback = new LinkedHashMap<>();
    final Map<Integer, JsonObject> discoveries = new LinkedHashMap<>();
    final Map<String, Integer> votes = new HashMap<>();
    final Map<Integer, JsonObject> luopans = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, String> shortUrls = new LinkedHashMap<>();
    final List<JsonObject> groupInvites = new ArrayList<>();
    final Map<Integer, Integer> exploreViews = new HashMap<>();
    /** Uploaded objects (OSS stand-in, discovery screenshots) by "bucket/key"; read without the store's lock. */
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();

    BackendStore() {
        domains.put("collection", new FolderDomain(this, "collection",
                "file_id:i title:s json:s is_show:i title_position:i title_color:i title_size:i title_visible:i des:s max_zoom:i min_zoom:i"));
        domains.put("drawroad", new FolderDomain(this, "drawroad",
                "file_id:i title:s json:s is_show:i lineWidth:i lineColor:i title_color:i title_size:i title_visible:i des:s max_zoom:i min_zoom:i"));
        domains.put("interest", new FolderDomain(this, "interest",
                "file_id:i title:s lat:d lng:d is_show:i title_position:i title_color:i title_size:i title_visible:i description:s max_zoom:i min_zoom:i type_id:i type_name:s type_icon:s address:s img_arr:s"));
        domains.put("measure", new FolderDomain(this, "measure", ""));
        Seeds.seed(this);
    }

    int newId() {
        return ++nextId;
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    /** Local items sent up carry the app's local times in milliseconds; the server keeps seconds. */
    static void localTimesToSeconds(JsonObject row) {
        for (String name : List.of("add_time", "create_time")) {
            if (row.has(name)) row.addProperty(name, row.get(name).getAsLong() / 1000);
        }
    }

    String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    // ---- users and sessions ----

    public User userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByIdOrToken(String userIdOrToken) {
        User user = userByToken(userIdOrToken);
        if (user == null && userIdOrToken.matches("\\d+")) user = users.get(Integer.parseInt(userIdOrToken));
        if (user == null) throw new IllegalArgumentException("no user with id or token " + userIdOrToken);
        return user;
    }

    User userByMobile(String mobile) {
        for (User user : users.values()) if (mobile.equals(user.mobile)) return user;
        return null;
    }

    User createUser(String mobile, String password) {
        if (userByMobile(mobile) != null) throw new IllegalArgumentException("mobile already registered: " + mobile);
        User user = new User(newId(), mobile);
        users.put(user.id, user);
        if (password != null && !password.isEmpty()) setPassword(user, password);
        JsonObject welcome = new JsonObject();
        int id = newId();
        welcome.addProperty("msg_id", id);
        welcome.addProperty("user_id", user.id);
        welcome.addProperty("title", "欢迎使用");
        welcome.addProperty("content", "欢迎注册，收藏、测量、线路和兴趣点可以同步到云端。");
        welcome.addProperty("status", 1);
        welcome.addProperty("create_time", now());
        welcome.addProperty("is_read", 0);
        messages.put(id, welcome);
        return user;
    }

    void setPassword(User user, String password) {
        user.salt = randomHex(8);
        user.passwordHash = hash(user.salt + password);
    }

    boolean passwordMatches(User user, String password) {
        return !user.passwordHash.isEmpty() && user.passwordHash.equals(hash(user.salt + password));
    }

    static String hash(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new session: one token per user, an earlier one is revoked. */
    String signIn(User user) {
        signOut(user);
        String token = randomHex(16);
        tokens.put(token, user.id);
        tokenOfUser.put(user.id, token);
        return token;
    }

    void signOut(User user) {
        String old = tokenOfUser.remove(user.id);
        if (old != null) tokens.remove(old);
    }

    /** Removes the account and everything it owns. */
    void deleteUser(User user) {
        signOut(user);
        users.remove(user.id);
        for (FolderDomain domain : domains.values()) {
            domain.folders.values().removeIf(folder -> owner(folder) == user.id);
            domain.items.values().removeIf(item -> owner(item) == user.id);
        }
        for (Map<Integer, JsonObject> table : List.of(tracks, userMaps, historyMaps, streetMaps, messages, feedback, luopans)) {
            table.values().removeIf(row -> owner(row) == user.id);
        }
        orders.values().removeIf(row -> owner(row) == user.id);
        votes.keySet().removeIf(key -> key.startsWith(user.id + ":"));
    }

    static int owner(JsonObject row) {
        return row.has("user_id") ? row.get("user_id").getAsInt() : 0;
    }

    /** UserInfoBean of data/model/bean/user/UserInfoBean.kt. */
    JsonObject userBean(User user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", user.id);
        bean.addProperty("email", "");
        bean.addProperty("user_type", 1);
        bean.addProperty("user_nickname", user.nickname);
        bean.addProperty("score", user.score);
        bean.addProperty("mobile", user.mobile);
        bean.addProperty("viptime", user.vipTime);
        bean.addProperty("vip_type", user.currentVipType());
        bean.addProperty("bind_qq", 0);
        bean.addProperty("bind_wx", 0);
        bean.addProperty("bind_huawei", 0);
        bean.addProperty("bind_type", 0);
        bean.addProperty("avatar", user.avatar);
        bean.addProperty("token", tokenOfUser.getOrDefault(user.id, ""));
        bean.addProperty("bind_qq_name", "");
        bean.addProperty("bind_wx_name", "");
        bean.addProperty("bind_huawei_name", "");
        return bean;
    }

    /** Checks a captcha this store issued; failures say why. */
    void checkCaptcha(String key, String code) {
        String expected = captchas.get(key);
        if (expected == null) throw new BackendServer.Failure("图形验证码已失效，请刷新");
        if (!expected.equalsIgnoreCase(code.trim())) throw new BackendServer.Failure("图形验证码错误");
    }

    /** Checks and uses up an SMS code this store issued for the number. */
    void useSmsCode(String mobile, String code) {
        String expected = smsCodes.get(mobile);
        if (expected == null || !expected.equals(code.trim())) throw new BackendServer.Failure("短信验证码错误");
        smsCodes.remove(mobile);
    }

    static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new BackendServer.Failure("请输入正确的手机号");
    }

    // ---- rows owned by users ----

    /** The row with this id owned by the user, or a failure. */
    static JsonObject owned(Map<Integer, JsonObject> table, int id, User user, String what) {
        JsonObject row = table.get(id);
        if (row == null || owner(row) != user.id) throw new BackendServer.Failure(what + "不存在");
        return row;
    }

    static List<JsonObject> ownedBy(Map<Integer, JsonObject> table, User user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table.values()) if (owner(row) == user.id) rows.add(row);
        return rows;
    }

    /** Copies the listed form fields ("name:i" int, "name:l" long, "name:d" double, "name:s" text) into a row. */
    static void copyFields(BackendServer.Request request, String spec, JsonObject row) {
        for (String entry : spec.split(" ")) {
            if (entry.isEmpty()) continue;
            String name = entry.substring(0, entry.indexOf(':'));
            char type = entry.charAt(entry.length() - 1);
            if (!request.has(name)) continue;
            if (type == 'i') row.addProperty(name, request.number(name));
            else if (type == 'l') row.addProperty(name, (long) request.decimal(name));
            else if (type == 'd') row.addProperty(name, request.decimal(name));
            else row.addProperty(name, request.text(name));
        }
    }

    /** A JSON array of ids posted as text ("[3,7]"); empty text is an empty list. */
    static List<Integer> idList(String json) {
        List<Integer> ids = new ArrayList<>();
        if (json == null || json.isBlank()) return ids;
        try {
            for (JsonElement element : BackendServer.GSON.fromJson(json, JsonArray.class)) {
                ids.add(element.isJsonObject() ? element.getAsJsonObject().get("id").getAsInt() : element.getAsInt());
            }
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("数据格式错误");
        }
        return ids;
    }

    /** Seeded rows hold paths on this server ("img/…", "/tiles/…"): a copy with them made absolute for the caller. */
    static JsonObject absolute(JsonObject row, String base, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String field : fields) {
            String value = copy.has(field) ? copy.get(field).getAsString() : "";
            if (!value.isEmpty() && !value.contains("://") && !value.startsWith("data:")) {
                copy.addProperty(field, base + (value.startsWith("/") ? value.substring(1) : value));
            }
        }
        return copy;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row.deepCopy());
        return array;
    }

    /** ApiPagerResponse of data/model/response/ApiPagerResponse.kt; pages are 1-based (0 reads as 1). */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        int current = Math.max(page, 1);
        int from = Math.min((current - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        JsonObject pager = new JsonObject();
        pager.add("datas", array(rows.subList(from, to)));
        pager.addProperty("curPage", current);
        pager.addProperty("offset", from);
        pager.addProperty("over", to >= rows.size());
        pager.addProperty("pageCount", (rows.size() + size - 1) / size);
        pager.addProperty("size", size);
        pager.addProperty("total", rows.size());
        return pager;
    }

    /** One per-user tree of folders and items (collection, draw road, interest or measure). */
    static final class FolderDomain {
        /** Name of the item list in folder contents ({file:[…], <key>:[…]}) and in uploaded trees. */
        final String key;
        /** Form fields of an item save (see copyFields); measure sends its item as JSON instead. */
        final String itemFields;
        final Map<Integer, JsonObject> folders = new LinkedHashMap<>();
        final Map<Integer, JsonObject> items = new LinkedHashMap<>();
        private final BackendStore store;

        FolderDomain(BackendStore store, String key, String itemFields) {
            this.store = store;
            this.key = key;
            this.itemFields = itemFields;
        }

        /** The user's default folder, made on first use; items saved to folder 0 land in it. */
        JsonObject defaultFolder(User user) {
            for (JsonObject folder : folders.values()) {
                if (owner(folder) == user.id && folder.get("is_default").getAsInt() == 1) return folder;
            }
            JsonObject folder = folders.get(newFolder(user, "默认文件夹", 0));
            folder.addProperty("is_default", 1);
            return folder;
        }

        JsonObject folder(User user, int id) {
            defaultFolder(user);
            return owned(folders, id, user, "文件夹");
        }

        JsonObject item(User user, int id) {
            return owned(items, id, user, "数据");
        }

        int newFolder(User user, String name, int parentId) {
            if (name.isBlank()) throw new BackendServer.Failure("文件夹名称不能为空");
            if (parentId != 0) folder(user, parentId);
            JsonObject folder = new JsonObject();
            int id = store.newId();
            folder.addProperty("id", id);
            folder.addProperty("user_id", user.id);
            folder.addProperty("name", name);
            folder.addProperty("parent_id", parentId);
            folder.addProperty("is_show", 1);
            folder.addProperty("is_default", 0);
            folder.addProperty("create_time", now());
            folder.addProperty("modify_time", now());
            folders.put(id, folder);
            return id;
        }

        List<JsonObject> childFolders(User user, int parentId) {
            defaultFolder(user);
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject folder : ownedBy(folders, user)) {
                if (folder.get("parent_id").getAsInt() == parentId) children.add(folder);
            }
            return children;
        }

        List<JsonObject> itemsIn(User user, int folderId) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : ownedBy(items, user)) {
                if (item.get("file_id").getAsInt() == folderId) found.add(item);
            }
            return found;
        }

        /** A folder in the item shape (title, parsent_id, count) that folder contents and get*FileById answer. */
        JsonObject folderAsItem(User user, JsonObject folder) {
            JsonObject shape = new JsonObject();
            int id = folder.get("id").getAsInt();
            shape.addProperty("id", id);
            shape.addProperty("title", folder.get("name").getAsString());
            shape.addProperty("name", folder.get("name").getAsString());
            shape.addProperty("parsent_id", folder.get("parent_id").getAsInt());
            shape.addProperty("file_id", folder.get("parent_id").getAsInt());
            shape.addProperty("is_show", folder.get("is_show").getAsInt());
            shape.addProperty("is_default", folder.get("is_default").getAsInt());
            shape.addProperty("count", itemsIn(user, id).size() + childFolders(user, id).size());
            shape.addProperty("add_time", folder.get("create_time").getAsLong());
            shape.addProperty("create_time", folder.get("create_time").getAsLong());
            shape.addProperty("modify_time", folder.get("modify_time").getAsLong());
            return shape;
        }

        /** Folder tree of MapDataFileListBean for the path pickers. */
        JsonArray tree(User user, int parentId) {
            JsonArray tree = new JsonArray();
            for (JsonObject folder : childFolders(user, parentId)) {
                JsonObject node = new JsonObject();
                for (String name : List.of("id", "name", "parent_id", "modify_time", "is_default", "is_show", "create_time")) {
                    node.add(name, folder.get(name));
                }
                node.add("data", tree(user, folder.get("id").getAsInt()));
                tree.add(node);
            }
            return tree;
        }

        /** Folder contents: sub-folders in the item shape under "file", items under the domain's key. */
        JsonObject contents(User user, int folderId) {
            if (folderId != 0) folder(user, folderId);
            JsonArray files = new JsonArray();
            for (JsonObject folder : childFolders(user, folderId)) files.add(folderAsItem(user, folder));
            JsonObject contents = new JsonObject();
            contents.add("file", files);
            contents.add(key, array(itemsIn(user, folderId)));
            return contents;
        }

        /** Items shown on the map: the item and every folder above it are shown. */
        List<JsonObject> visibleItems(User user) {
            List<JsonObject> visible = new ArrayList<>();
            for (JsonObject item : ownedBy(items, user)) {
                boolean shown = item.get("is_show").getAsInt() == 1;
                JsonObject folder = folders.get(item.get("file_id").getAsInt());
                for (int depth = 0; shown && folder != null && depth < 100; depth++) {
                    shown = folder.get("is_show").getAsInt() == 1;
                    folder = folders.get(folder.get("parent_id").getAsInt());
                }
                if (shown) visible.add(item);
            }
            return visible;
        }

        /** Inserts (id 0) or updates an item from these fields; returns its id. */
        int saveItem(User user, int id, JsonObject fields) {
            JsonObject item;
            if (id == 0) {
                item = new JsonObject();
                id = store.newId();
                item.addProperty("id", id);
                item.addProperty("user_id", user.id);
                item.addProperty("is_show", 1);
                item.addProperty("add_time", now());
                item.addProperty("create_time", now());
            } else {
                item = item(user, id);
            }
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String name = field.getKey();
                if (!CLIENT_ONLY.contains(name) && !name.equals("id") && !name.equals("user_id")) item.add(name, field.getValue());
            }
            int folderId = item.has("file_id") ? item.get("file_id").getAsInt() : 0;
            if (folderId == 0) folderId = defaultFolder(user).get("id").getAsInt();
            else folder(user, folderId);
            item.addProperty("file_id", folderId);
            item.addProperty("parsent_id", folderId);
            item.addProperty("modify_time", now());
            items.put(id, item);
            return id;
        }

        void moveFolder(User user, int id, int parentId) {
            JsonObject folder = folder(user, id);
            if (folder.get("is_default").getAsInt() == 1 && parentId != 0) throw new BackendServer.Failure("默认文件夹不能移动");
            for (int ancestor = parentId; ancestor != 0; ancestor = folder(user, ancestor).get("parent_id").getAsInt()) {
                if (ancestor == id) throw new BackendServer.Failure("不能移动到自身或其子文件夹");
            }
            folder.addProperty("parent_id", parentId);
            folder.addProperty("modify_time", now());
        }

        void moveItem(User user, int id, int folderId) {
            JsonObject item = item(user, id);
            if (folderId == 0) folderId = defaultFolder(user).get("id").getAsInt();
            else folder(user, folderId);
            item.addProperty("file_id", folderId);
            item.addProperty("parsent_id", folderId);
            item.addProperty("modify_time", now());
        }

        /** Deletes everything inside a folder, keeping the folder. */
        void empty(User user, int id) {
            folder(user, id);
            for (JsonObject child : childFolders(user, id)) deleteFolder(user, child.get("id").getAsInt(), true);
            items.values().removeIf(item -> owner(item) == user.id && item.get("file_id").getAsInt() == id);
        }

        void deleteFolder(User user, int id, boolean insideDeletion) {
            JsonObject folder = folder(user, id);
            if (!insideDeletion && folder.get("is_default").getAsInt() == 1) throw new BackendServer.Failure("默认文件夹不能删除");
            empty(user, id);
            folders.remove(id);
        }

        /** Creates an uploaded tree ([{file, file_list, <key>}]) and loose items under a folder (0 = root). */
        void upload(User user, int parentId, JsonArray tree, JsonArray looseItems) {
            if (parentId != 0) folder(user, parentId);
            if (tree != null) {
                for (JsonElement element : tree) {
                    JsonObject node = element.getAsJsonObject();
                    JsonObject file = node.has("file") && node.get("file").isJsonObject() ? node.getAsJsonObject("file") : new JsonObject();
                    String name = text(file, "title");
                    if (name.isEmpty()) name = text(file, "name");
                    int folderId = newFolder(user, name.isEmpty() ? "新建文件夹" : name, parentId);
                    if (file.has("is_show")) folders.get(folderId).addProperty("is_show", file.get("is_show").getAsInt());
                    upload(user, folderId, node.has("file_list") ? node.getAsJsonArray("file_list") : null,
                            node.has(key) ? node.getAsJsonArray(key) : null);
                }
            }
            if (looseItems != null) {
                for (JsonElement element : looseItems) {
                    JsonObject fields = element.getAsJsonObject().deepCopy();
                    fields.addProperty("file_id", parentId);
                    localTimesToSeconds(fields);
                    saveItem(user, 0, fields);
                }
            }
        }

        /** Replaces feature.geometry.coordinates inside an item's json with the posted coordinates. */
        void rewrite(User user, int id, String coordinates) {
            JsonObject item = item(user, id);
            try {
                JsonObject json = BackendServer.GSON.fromJson(text(item, "json"), JsonObject.class);
                JsonObject geometry = json.getAsJsonObject("feature").getAsJsonObject("geometry");
                geometry.add("coordinates", BackendServer.GSON.fromJson(coordinates, JsonElement.class));
                item.addProperty("json", BackendServer.GSON.toJson(json));
                item.addProperty("modify_time", now());
            } catch (RuntimeException e) {
                throw new BackendServer.Failure("重绘失败：数据格式错误");
            }
        }

        static String text(JsonObject row, String name) {
            return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
        }
    }

    /** Bean fields that only the app's lists use; not stored. */
    static final java.util.Set<String> CLIENT_ONLY = java.util.Set.of("expended", "is_locate", "isChecked", "isShowChecked",
            "showChecked", "is_collection", "is_drawroad", "is_interest", "is_measure", "isCheck", "attachment", "save_road");
}
