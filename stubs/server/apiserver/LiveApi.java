package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The API stand-in's routes for live classes, replays, recorded lessons: play data, evaluations, notes, play
 * records, study time and sensitive words. A lesson is a row of StudyApi's "timetables" (its course
 * through "units", its start by StudyApi.lessonStart, its replays the "liveRecords" of its timeTableId) or of a
 * course page's "liveUnits" timeTableList (CourseApi: classStartTime, classFreeAudit, recordList). A replay may
 * be watched without the course (MyApi's / StudyApi's "studentCourses") only when its lesson has
 * classFreeAudit 1. Tables of this class:
 * "sensitiveWords" {wordId, wordContent, wordType (1 forbidden: not sent, 2 shielded: masked)};
 * "sensiRecords" {wordId, stuId, content, time}; "teacherEvals" {stuId, timetableId, courseId, evalType,
 * evalStar, evalContent, time}: one per student and lesson; "playRecords" {playRecordId, stuId, courseId,
 * liveId, timetableId, roomId, startTime, endTime}; study reports go to StudyApi's "studyRecords" (a replay or
 * recorded lesson by timeTableId + recordId, a catalogue video by catalogId; lastPlayerTime s, studyStatus 2
 * once watched to the end, endTime ms); notes go to MyApi's "notes" with timetableId, liveId, catalogId.
 */
final class LiveApi {
    private LiveApi() {
    }

    static void register(ApiServer s) {
        // play data of a timetable (and of one of its records when liveId is given), with the server's clock
        s.api("live/videoPlay", req -> {
            JsonObject stu = s.student(req);
            JsonObject lesson = lesson(s, req.need("courseId"), req.need("timetableId"));
            String liveId = req.str("liveId");
            boolean byRecord = liveId != null && !liveId.isEmpty();
            JsonObject record = null;
            // without liveId: the lesson's recorded video (recordType 2), if it has one
            for (JsonObject r : ApiServer.rows(lesson.getAsJsonArray("records"))) {
                if (byRecord ? liveId.equals(ApiServer.s(r, "liveId")) : num(r, "recordType") == 2) {
                    record = r;
                }
            }
            if (byRecord && record == null) {
                throw new ApiServer.Fail("回放不存在");
            }
            if (!hasCourse(s, ApiServer.s(stu, "stuId"), ApiServer.s(lesson, "courseId"))
                    && num(lesson, "classFreeAudit") != 1) {
                throw new ApiServer.Fail("您还没有购买该课程");
            }
            JsonObject reply = ApiServer.ok();
            reply.addProperty("startTime", lesson.get("startTime").getAsLong());
            reply.addProperty("nowTime", s.nowMillis());
            reply.addProperty("liveRoomId", ApiServer.s(lesson, "liveRoomId"));
            reply.addProperty("viewername", viewerName(stu));
            reply.addProperty("classUnitId", record != null && record.has("classUnitId")
                    ? ApiServer.s(record, "classUnitId") : ApiServer.s(lesson, "classUnitId"));
            if (record != null) {
                reply.addProperty("ccRecordId", ApiServer.s(record, "ccRecordId"));
                reply.addProperty("sortIndex", num(record, "sortIndex"));
                reply.addProperty("specRoomId", ApiServer.s(record, "specRoomid"));
                reply.addProperty("specVideoId", ApiServer.s(record, "specVideoid"));
                reply.addProperty("videoId", ApiServer.s(record, "specVideoid"));
            }
            return reply;
        });

        // the sensitive-word lists, for the live chat
        s.api("live/sensiWords", req -> {
            s.student(req);
            JsonArray forbid = new JsonArray();
            JsonArray shield = new JsonArray();
            for (JsonObject w : ApiServer.rows(s.table("sensitiveWords"))) {
                JsonObject word = new JsonObject();
                word.add("wordId", w.get("wordId"));
                word.add("wordContent", w.get("wordContent"));
                (num(w, "wordType") == 1 ? forbid : shield).add(word);
            }
            JsonObject reply = ApiServer.ok();
            reply.add("forbidList", forbid);
            reply.add("shieldWordList", shield);
            reply.addProperty("updTime", s.now());
            return reply;
        });

        s.api("live/saveSensi", req -> {
            JsonObject stu = s.student(req);
            String wordId = req.need("wordId");
            if (s.find("sensitiveWords", "wordId", wordId) == null) {
                throw new ApiServer.Fail("敏感词不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("wordId", wordId);
            row.addProperty("stuId", ApiServer.s(stu, "stuId"));
            row.addProperty("content", req.need("content"));
            row.addProperty("time", s.nowMillis());
            s.table("sensiRecords").add(row);
            return ApiServer.ok();
        });

        // success while the student may still evaluate the timetable's teacher
        s.api("live/getTeacherEval", req -> {
            JsonObject stu = s.student(req);
            JsonObject lesson = lesson(s, req.need("courseId"), req.need("timetableId"));
            if (evaluation(s, ApiServer.s(stu, "stuId"), ApiServer.s(lesson, "timeTableId")) != null) {
                throw new ApiServer.Fail("您已评价过该课次");
            }
            return ApiServer.ok();
        });

        s.api("live/saveTeacherEval", req -> {
            JsonObject stu = s.student(req);
            JsonObject lesson = lesson(s, req.need("courseId"), req.need("timetableId"));
            String stuId = ApiServer.s(stu, "stuId");
            String timetableId = ApiServer.s(lesson, "timeTableId");
            if (evaluation(s, stuId, timetableId) != null) {
                throw new ApiServer.Fail("您已评价过该课次");
            }
            JsonObject row = new JsonObject();
            row.addProperty("stuId", stuId);
            row.addProperty("timetableId", timetableId);
            row.addProperty("courseId", ApiServer.s(lesson, "courseId"));
            row.addProperty("evalType", req.num("evalType", 0));
            row.addProperty("evalStar", req.num("evalStar", 0));
            row.addProperty("evalContent", req.need("evalContent"));
            row.addProperty("time", s.nowMillis());
            s.table("teacherEvals").add(row);
            return ApiServer.ok();
        });

        // the student's note of a lesson (fails when there is none yet)
        s.api("note/load", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = req.need("courseId");
            String timetableId = req.str("timetableId");
            String liveId = req.str("liveId");
            for (JsonObject n : s.where("notes", "stuId", stuId)) {
                if (courseId.equals(ApiServer.s(n, "courseId")) && same(timetableId, ApiServer.s(n, "timetableId"))
                        && same(liveId, ApiServer.s(n, "liveId"))) {
                    JsonObject data = new JsonObject();
                    data.add("noteId", n.get("noteId"));
                    data.add("noteContent", n.get("noteContent"));
                    return s.ok(data);
                }
            }
            throw new ApiServer.Fail("暂无笔记");
        });

        s.api("note/save", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = req.need("courseId");
            String timetableId = req.str("timeTableId");
            JsonObject lesson = timetableId == null ? null : lesson(s, courseId, timetableId);
            JsonObject note = new JsonObject();
            note.addProperty("noteId", "nt" + s.newId());
            note.addProperty("stuId", stuId);
            note.addProperty("courseId", courseId);
            note.addProperty("noteContent", req.need("noteContent"));
            note.addProperty("noteTime", s.nowMillis());
            note.addProperty("catalogName", "");
            note.addProperty("timeTableName", lesson == null ? "" : ApiServer.s(lesson, "timeTableName"));
            note.addProperty("parentCatalogName", "");
            note.addProperty("timetableId", timetableId);
            note.addProperty("liveId", req.str("liveId"));
            note.addProperty("classUnitId", req.str("classUnitId"));
            note.addProperty("catalogId", req.str("catalogId"));
            note.addProperty("studyType", req.num("studyType", 0));
            s.table("notes").add(note);
            return ApiServer.ok();
        });

        // a replay watched: a new record without playRecordId, its end time moved on with it
        s.api("live/savePlaybackRecord", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String playRecordId = req.str("playRecordId");
            JsonObject record;
            if (playRecordId != null && !playRecordId.isEmpty()) {
                record = s.find("playRecords", "playRecordId", playRecordId);
                if (record == null || !stuId.equals(ApiServer.s(record, "stuId"))) {
                    throw new ApiServer.Fail("播放记录不存在");
                }
            } else {
                record = new JsonObject();
                record.addProperty("playRecordId", "pr" + s.newId());
                record.addProperty("stuId", stuId);
                record.addProperty("courseId", req.need("courseId"));
                record.addProperty("liveId", req.need("liveId"));
                record.addProperty("timetableId", req.need("timetableId"));
                record.addProperty("roomId", req.str("roomId"));
                record.addProperty("startTime", s.nowMillis());
                s.table("playRecords").add(record);
            }
            record.addProperty("endTime", s.nowMillis());
            JsonObject reply = ApiServer.ok();
            reply.add("playRecordId", record.get("playRecordId"));
            return reply;
        });

        // study progress: a replay (liveId) or recorded lesson (videoId) of a lesson, or a catalogue video (catalogId)
        s.api("study/recordStudy", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = req.need("courseId");
            String catalogId = req.str("catalogId");
            JsonObject row;
            if (catalogId != null) {
                row = studyRecord(s, stuId, courseId, "catalogId", catalogId);
            } else {
                JsonObject lesson = lesson(s, courseId, req.need("timetableId"));
                String liveId = req.str("liveId");
                String field = liveId != null ? "liveId" : "specVideoid";
                String value = liveId != null ? liveId : req.need("videoId");
                JsonObject record = null;
                for (JsonObject r : ApiServer.rows(lesson.getAsJsonArray("records"))) {
                    if (value.equals(ApiServer.s(r, field))) {
                        record = r;
                    }
                }
                if (record == null) {
                    throw new ApiServer.Fail("回放不存在");
                }
                row = studyRecord(s, stuId, courseId, "recordId", ApiServer.s(record, "recordId"));
                row.addProperty("timeTableId", ApiServer.s(lesson, "timeTableId"));
            }
            int last = req.num("lastPlayerTime", 0);
            int duration = req.num("playerDuration", 0);
            row.addProperty("lastPlayerTime", last);
            if (num(row, "studyStatus") != 2) {
                row.addProperty("studyStatus", duration > 0 && last >= duration ? 2 : 1);
            }
            row.remove("day");
            row.remove("time");
            row.addProperty("endTime", s.nowMillis());
            return ApiServer.ok();
        });
    }

    /** The student's study record of a course's lesson, made if missing. */
    private static JsonObject studyRecord(ApiServer s, String stuId, String courseId, String field, String value) {
        for (JsonObject r : s.where("studyRecords", "stuId", stuId)) {
            if (courseId.equals(ApiServer.s(r, "courseId")) && value.equals(ApiServer.s(r, field))) {
                return r;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("stuId", stuId);
        row.addProperty("courseId", courseId);
        row.addProperty(field, value);
        s.table("studyRecords").add(row);
        return row;
    }

    /**
     * A course's lesson as {timeTableId, courseId, timeTableName, startTime, liveRoomId, classUnitId,
     * classFreeAudit, records}, from "timetables" or a course page's "liveUnits"; a refusal when the course has
     * no such lesson.
     */
    private static JsonObject lesson(ApiServer s, String courseId, String timetableId) {
        JsonObject lesson = new JsonObject();
        JsonObject tt = s.find("timetables", "timeTableId", timetableId);
        if (tt != null) {
            JsonObject unit = s.find("units", "classUntilId", ApiServer.s(tt, "classUntilId"));
            lesson.addProperty("courseId", unit == null ? null : ApiServer.s(unit, "courseId"));
            lesson.addProperty("startTime", StudyApi.lessonStart(s, tt));
            lesson.addProperty("liveRoomId", ApiServer.s(tt, "liveRoomId"));
            lesson.addProperty("classUnitId", ApiServer.s(tt, "classUntilId"));
            lesson.addProperty("classFreeAudit", num(tt, "classFreeAudit"));
            lesson.add("records", s.array(s.where("liveRecords", "timeTableId", timetableId)));
        } else {
            for (JsonObject unit : ApiServer.rows(s.table("liveUnits"))) {
                for (JsonObject t : ApiServer.rows(unit.getAsJsonArray("timeTableList"))) {
                    if (timetableId.equals(ApiServer.s(t, "timeTableId"))) {
                        tt = t;
                        lesson.addProperty("courseId", ApiServer.s(unit, "courseId"));
                        lesson.addProperty("startTime", t.get("classStartTime").getAsLong());
                        lesson.addProperty("classUnitId", ApiServer.s(unit, "classUnitId"));
                        lesson.addProperty("classFreeAudit", num(t, "classFreeAudit"));
                        lesson.add("records", t.has("recordList") ? t.getAsJsonArray("recordList") : new JsonArray());
                    }
                }
            }
        }
        if (tt == null || !courseId.equals(ApiServer.s(lesson, "courseId"))) {
            throw new ApiServer.Fail("课次不存在");
        }
        lesson.addProperty("timeTableId", timetableId);
        lesson.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
        return lesson;
    }

    private static JsonObject evaluation(ApiServer s, String stuId, String timetableId) {
        for (JsonObject e : s.where("teacherEvals", "stuId", stuId)) {
            if (timetableId.equals(ApiServer.s(e, "timetableId"))) {
                return e;
            }
        }
        return null;
    }

    private static boolean hasCourse(ApiServer s, String stuId, String courseId) {
        for (JsonObject c : s.where("studentCourses", "stuId", stuId)) {
            if (courseId.equals(ApiServer.s(c, "courseId"))) {
                return true;
            }
        }
        return false;
    }

    /** The name shown in the room: real name, else nickname, else mobile. */
    private static String viewerName(JsonObject stu) {
        for (String field : new String[]{"stuRealName", "stuNickName", "stuMobileNumber"}) {
            String name = ApiServer.s(stu, field);
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return ApiServer.s(stu, "stuId");
    }

    private static boolean same(String asked, String stored) {
        return asked == null || asked.isEmpty() ? stored == null || stored.isEmpty() : asked.equals(stored);
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }
}
