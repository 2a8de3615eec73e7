package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The API stand-in's routes for start-up: server time, version, devices, crash logs, play records, and the
 * notice list the unread badge reads. Notices are rows of "notices" {notifyId, stuId, title,
 * content, createTime, notifyLookStatus (0 unread, 1 read)}; versions rows of "versionInfo" per vendor, the
 * package named by "file" among the served files.
 */
final class StartApi {
    private StartApi() {
    }

    static void register(ApiServer s) {
        // unsigned: the app asks for the time before it can sign
        s.plain(ApiServer.API + "common/timestamp", req -> {
            JsonObject reply = ApiServer.ok();
            reply.addProperty("time", s.now());
            return reply;
        });

        s.api("common/lastVersion", req -> {
            String vendor = req.need("vendor");
            JsonObject newest = null;
            for (JsonObject v : s.where("versionInfo", "vendor", vendor)) {
                if (newest == null || v.get("serverVersionNo").getAsInt() > newest.get("serverVersionNo").getAsInt()) {
                    newest = v;
                }
            }
            JsonObject reply = ApiServer.ok();
            if (newest != null) {
                JsonObject info = newest.deepCopy();
                info.remove("file");
                info.addProperty("updateUrl", s.fileUrl(ApiServer.s(newest, "file")));
                reply.add("versionInfo", info);
            }
            return reply;
        });

        s.api("device/add", req -> {
            JsonObject stu = s.student(req);
            String deviceType = req.need("deviceType");
            JsonObject device = null;
            for (JsonObject d : s.where("devices", "stuId", ApiServer.s(stu, "stuId"))) {
                if (deviceType.equals(ApiServer.s(d, "deviceType"))) {
                    device = d;
                }
            }
            if (device == null) {
                device = new JsonObject();
                device.addProperty("stuId", ApiServer.s(stu, "stuId"));
                device.addProperty("deviceType", deviceType);
                s.table("devices").add(device);
            }
            device.addProperty("time", s.now());
            return ApiServer.ok();
        });

        s.api("common/saveErrorRecord", req -> {
            JsonObject record = new JsonObject();
            record.addProperty("appType", req.need("appType"));
            record.addProperty("content", req.need("_content_"));
            record.addProperty("time", s.now());
            s.table("errorRecords").add(record);
            return ApiServer.ok();
        });

        // play records of recorded lessons: a Base64 JSON list of {roomId, ccRecordId, stuId, ..., studyRecords}
        s.api("live/savePlaybackInfo", req -> {
            JsonElement records;
            try {
                records = new JsonParser().parse(new String(Base64.getDecoder().decode(req.need("playRecordJson")),
                        StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiServer.Fail("播放记录格式错误");
            }
            if (!records.isJsonArray()) {
                throw new ApiServer.Fail("播放记录格式错误");
            }
            for (JsonElement r : records.getAsJsonArray()) {
                JsonObject row = r.getAsJsonObject().deepCopy();
                row.addProperty("time", s.now());
                s.table("playbackRecords").add(row);
            }
            return ApiServer.ok();
        });

        s.api("notify/list", req -> {
            JsonObject stu = s.student(req);
            List<JsonObject> notices = new ArrayList<>(s.where("notices", "stuId", ApiServer.s(stu, "stuId")));
            notices.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int unread = 0;
            for (JsonObject n : notices) {
                if (n.get("notifyLookStatus").getAsInt() == 0) {
                    unread++;
                }
            }
            int pageSize = req.num("pageSize", 10);
            JsonArray page = new JsonArray();
            for (JsonObject n : ApiServer.page(notices, req.num("pageNum", 1), pageSize)) {
                page.add(n);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageCount", ApiServer.pageCount(notices.size(), pageSize));
            data.addProperty("noLookCount", unread);
            data.add("currentDataList", page);
            return s.ok(data);
        });
    }
}
