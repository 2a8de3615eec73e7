package apiserver;

import com.google.gson.JsonObject;

/**
 * The API stand-in's routes for downloads: live-replay packages and files.
 * A replay's offline package is the served file "replay/<ccRecordId>.ccr" (a zip), offered for a recorded
 * live ("liveRecords" row with that ccRecordId, not a recorded lesson of type 2). Materials are served as
 * they are, from their rows' "file", at host + "files/" + file, with Range.
 */
final class DownloadApi {
    private DownloadApi() {
    }

    static void register(ApiServer s) {
        s.api("study/liveOffline", req -> {
            String ccRecordId = req.need("ccRecordId");
            JsonObject record = s.find("liveRecords", "ccRecordId", ccRecordId);
            if (record == null || record.get("recordType").getAsInt() == 2) {
                throw new ApiServer.Fail("回放不存在");
            }
            String file = "replay/" + ccRecordId + ".ccr";
            if (!s.db.getAsJsonObject("files").has(file)) {
                throw new ApiServer.Fail("该回放暂无离线包");
            }
            JsonObject reply = ApiServer.ok();
            reply.addProperty("offlinePackageUrl", s.fileUrl(file));
            return reply;
        });
    }
}
