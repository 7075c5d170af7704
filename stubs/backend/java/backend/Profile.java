package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** My own profile: reading it, editing its fields, the avatar, the option lists and file uploads. */
final class Profile {

    private static final String[] FIELDS = {null, null, null, "birthday", "address", "xingxiang", "shengao", "tizhong", "zhiyename", "nianshouru"};

    static void register(Backend b) {
        b.user("app/user/info", (req, me) -> info(me));
        b.user("app/user/edit", (req, me) -> {
            int type = req.getInt("type");
            if (type >= FIELDS.length || FIELDS[type] == null) throw new Backend.Refusal(1, "不支持的修改");
            me.addProperty(FIELDS[type], stored(req.get("value")));
            return Backend.url(me.get(FIELDS[type]).getAsString());
        });
        b.user("app/user/avatar", (req, me) -> {
            me.addProperty("pic", stored(req.get("pic")));
            return Backend.url(me.get("pic").getAsString());
        });
        for (String list : new String[]{"jobs", "heights", "weights", "incomes"}) {
            b.user("app/options/" + list, (req, me) -> b.state.getAsJsonObject("options").get(list));
        }
        b.user("app/upload/key", (req, me) -> "upload-" + Circles.id(me));
        b.user("app/upload", (req, me) -> {
            if (!req.get("key").equals("upload-" + Circles.id(me))) throw new Backend.Refusal(1, "上传凭证无效");
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Refusal(1, "文件为空");
            String path = "files/uploads/" + (b.uploads.size() + 1) + "_" + req.opt("dir", "").replace("/", "") + ".jpg";
            b.uploads.put(path, file);
            return Backend.url(path);
        });
    }

    /** A file URL (or comma-separated URLs) kept as its path on this server. */
    private static String stored(String value) {
        return value.replace(Backend.BASE, "");
    }

    /** My personal info: the profile with file URLs, without the token and the received gifts. */
    static JsonObject info(JsonObject user) {
        JsonObject data = user.deepCopy();
        for (String hidden : new String[]{"token", "gifts", "auths"}) data.remove(hidden);
        data.addProperty("pic", Backend.url(user.get("pic").getAsString()));
        data.addProperty("xingxiang", Backend.url(user.get("xingxiang").getAsString()));
        return data;
    }
}
