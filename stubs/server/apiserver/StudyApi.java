/*
 * Builds the study-centre replies from the in-memory tables. A lesson's times come either from its
 * absolute classStartTime and classEndTime, or from a day offset from today's midnight plus
 * "HH:mm" and a length in minutes. A student's lessons run from the enrolment's examtimeId and
 * loopNum, through "units", to "timetables", sorted by start. A lesson counts as an absence once
 * it has ended with no attendance and no leave row. Leave can be asked for or cancelled only
 * before the lesson starts. The row builders copy table fields into reply shapes and join study
 * records for progress and last position.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The API stand-in's routes for the study centre: my courses and today's lives, leave and
 * cancelling it, leave / absence / study records, a live course's timetable, units by period and round,
 * lesson days, a recorded course's catalogue with progress. Tables:
 * "studentCourses" {stuId, courseId, examtimeId, loopNum} a live course's enrolment names the period
 * (examtimeId) and round (loopNum); a course without periods may carry loopNum, startDay, endDay;
 * "examtimes" {examtimeId, courseId, examtimeName, loops [{loopNum, startDay, endDay}]};
 * "units" {classUntilId, courseId, examtimeId, loopNum, classUntilName};
 * "timetables" {timeTableId, classUntilId, timeTableName, teacherNickName, teacherLogoUrl, day, time "HH:mm",
 * minutes, liveRoomId, materialId}: lessons, at day (days from today) and time, or at classStartTime /
 * classEndTime (ms) when a row has them;
 * "liveRecords" {recordId, timeTableId, recordType 1 one screen 2 video 3 three screens, liveId, ccRecordId,
 * specRoomid, specVideoid, classUnitId, timePeriod (s), sortIndex}: a lesson's replays;
 * "attendances" {stuId, timeTableId}: lessons the student was in;
 * "absents" {stuId, timeTableId, courseId}: leave asked for (kept by study/leave and study/deleteAbsent);
 * "catalogGroups" (the course pages' catalogue): a recorded course's units, their "catalogList" the lessons,
 * with catalogTimeLength (s);
 * "studyRecords" {stuId, courseId, timeTableId + recordId (a replay) or catalogId (a recorded lesson),
 * lastPlayerTime (s), studyStatus 1 unfinished 2 finished, day + time or endTime (ms)}: when and how far
 * a student watched. Days and times are in the server's time zone.
 */
final class StudyApi {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final int PAGE_SIZE = 20;

    private StudyApi() {
    }

    static void register(ApiServer s) {
        s.api("study/index", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            long now = s.nowMillis();
            JsonObject data = new JsonObject();
            JsonArray courses = new JsonArray();
            JsonArray today = new JsonArray();
            int absences = 0;
            for (JsonObject enrol : s.where("studentCourses", "stuId", stuId)) {
                JsonObject course = s.find("courses", "courseId", ApiServer.s(enrol, "courseId"));
                if (course == null) {
                    continue;
                }
                courses.add(courseRow(s, stuId, enrol, course, now));
                for (JsonObject tt : lessons(s, enrol)) {
                    long start = lessonStart(s, tt);
                    long end = lessonEnd(s, tt);
                    if (sameDay(start, now) && end > now) {
                        today.add(todayRow(s, stuId, course, tt, now));
                    } else if (end <= now && !attended(s, stuId, tt) && leave(s, stuId, tt) == null) {
                        absences++;
                    }
                }
            }
            int timeSum = 0;
            List<JsonObject> records = s.where("studyRecords", "stuId", stuId);
            for (JsonObject r : records) {
                timeSum += r.get("lastPlayerTime").getAsInt();
            }
            data.addProperty("absentCount", s.where("absents", "stuId", stuId).size());
            data.addProperty("cutSchoolCount", absences);
            data.addProperty("studentRecordCount", records.size());
            data.addProperty("studentAllTimeSum", timeSum);
            data.add("timeTableList", today);
            data.add("courseList", courses);
            return s.ok(data);
        });

        s.api("study/leave", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject tt = ownLesson(s, stuId, req.need("timetableId"));
            if (lessonStart(s, tt) <= s.nowMillis()) {
                throw new ApiServer.Fail("直播已开始，不能请假");
            }
            if (leave(s, stuId, tt) != null) {
                throw new ApiServer.Fail("已请过假");
            }
            JsonObject row = new JsonObject();
            row.addProperty("stuId", stuId);
            row.addProperty("timeTableId", ApiServer.s(tt, "timeTableId"));
            row.addProperty("courseId", ApiServer.s(unit(s, tt), "courseId"));
            s.table("absents").add(row);
            return ApiServer.ok();
        });

        s.api("study/deleteAbsent", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject tt = ownLesson(s, stuId, req.need("timetableId"));
            JsonObject row = leave(s, stuId, tt);
            if (row == null) {
                throw new ApiServer.Fail("未请假");
            }
            if (lessonStart(s, tt) <= s.nowMillis()) {
                throw new ApiServer.Fail("直播已开始，不能销假");
            }
            s.table("absents").remove(row);
            return ApiServer.ok();
        });

        s.api("study/absentList", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            int onlineType = req.num("onlineType", 1);
            boolean oldestFirst = req.num("timeType", 0) == 1;
            JsonArray courseList = new JsonArray();
            for (JsonObject enrol : s.where("studentCourses", "stuId", stuId)) {
                JsonObject course = s.find("courses", "courseId", ApiServer.s(enrol, "courseId"));
                if (course != null) {
                    JsonObject c = new JsonObject();
                    for (String k : new String[]{"courseId", "courseName", "typeAlias"}) {
                        c.add(k, course.get(k));
                    }
                    courseList.add(c);
                }
            }
            String courseId = req.str("courseId");
            if ((courseId == null || courseId.isEmpty()) && courseList.size() > 0) {
                courseId = ApiServer.s(courseList.get(0).getAsJsonObject(), "courseId");
            }
            JsonObject enrol = enrolment(s, stuId, courseId);
            List<JsonObject> rows = new ArrayList<>();
            long now = s.nowMillis();
            if (enrol != null && onlineType == 3) {
                for (JsonObject r : s.where("studyRecords", "stuId", stuId)) {
                    if (courseId.equals(ApiServer.s(r, "courseId"))) {
                        rows.add(studyRow(s, r));
                    }
                }
            } else if (enrol != null) {
                for (JsonObject tt : lessons(s, enrol)) {
                    boolean onLeave = leave(s, stuId, tt) != null;
                    boolean absent = lessonEnd(s, tt) <= now && !onLeave && !attended(s, stuId, tt);
                    if (onlineType == 1 ? onLeave : absent) {
                        long start = lessonStart(s, tt);
                        JsonObject row = new JsonObject();
                        row.addProperty("absentType", onlineType);
                        row.addProperty("absentTime", start);
                        row.addProperty("absentTimeYearAndMonth", new SimpleDateFormat("yyyy-MM").format(new Date(start)));
                        row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
                        row.addProperty("timetableId", ApiServer.s(tt, "timeTableId"));
                        row.addProperty("courseTeachType", 2);
                        rows.add(row);
                    }
                }
            }
            final String timeField = onlineType == 3 ? "endTime" : "absentTime";
            Comparator<JsonObject> byTime = Comparator.comparingLong(r -> r.get(timeField).getAsLong());
            rows.sort(oldestFirst ? byTime : byTime.reversed());
            JsonObject reply = ApiServer.ok();
            if (onlineType == 3) {
                int pageNum = req.num("pageNum", 1);
                int pageSize = req.num("pageSize", PAGE_SIZE);
                reply.addProperty("pageCount", ApiServer.pageCount(rows.size(), pageSize));
                rows = ApiServer.page(rows, pageNum, pageSize);
            } else {
                reply.addProperty("pageCount", 1);
            }
            reply.add("data", s.array(rows));
            reply.add("courseList", courseList);
            return reply;
        });

        s.api("study/studentLive", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject enrol = ownCourse(s, stuId, req.need("courseId"));
            long now = s.nowMillis();
            JsonArray liveList = new JsonArray();
            JsonObject recent = null;
            for (JsonObject tt : lessons(s, enrol)) {
                long start = lessonStart(s, tt);
                if (lessonEnd(s, tt) <= now) {
                    continue;
                }
                liveList.add(classRow(s, stuId, tt, now));
                if (recent == null) {
                    recent = new JsonObject();
                    recent.addProperty("timeTableId", ApiServer.s(tt, "timeTableId"));
                    recent.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
                    recent.addProperty("classStartTime", start);
                    recent.addProperty("classStatus", start <= now ? 1 : sameDay(start, now) ? 3 : 0);
                }
            }
            JsonObject data = new JsonObject();
            data.add("liveList", liveList);
            data.add("recentTimetable", recent == null ? JsonNull.INSTANCE : recent);
            data.add("courseRecentLiveRecord", recentReplay(s, stuId, ApiServer.s(enrol, "courseId")));
            return s.ok(data);
        });

        s.api("study/courseAllSchedule", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject enrol = ownCourse(s, stuId, req.need("courseId"));
            String courseId = ApiServer.s(enrol, "courseId");
            String examtimeId = ApiServer.s(enrol, "examtimeId");
            int loopNum = enrol.has("loopNum") ? enrol.get("loopNum").getAsInt() : 1;
            JsonArray examtimeList = new JsonArray();
            JsonElement current = JsonNull.INSTANCE;
            for (JsonObject e : s.where("examtimes", "courseId", courseId)) {
                JsonObject period = period(s, e, null);
                examtimeList.add(period);
                if (ApiServer.s(e, "examtimeId").equals(examtimeId)) {
                    current = period(s, e, loopNum);
                }
            }
            JsonObject data = new JsonObject();
            data.add("scheduleVoList", schedule(s, stuId, courseId, examtimeId, loopNum));
            data.add("examtimeList", examtimeList);
            data.add("currentExamtime", current);
            data.add("recentStudyRecord", recentReplay(s, stuId, courseId));
            return s.ok(data);
        });

        s.api("study/studentSchedule", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = ApiServer.s(ownCourse(s, stuId, req.need("courseId")), "courseId");
            JsonObject reply = s.ok(schedule(s, stuId, courseId, req.need("examtimeId"), req.num("loopNum", 1)));
            reply.add("recentStudyRecord", recentReplay(s, stuId, courseId));
            return reply;
        });

        s.api("study/lessonAll", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject enrol = ownCourse(s, stuId, req.need("courseId"));
            long from = parseDay(req.need("currentDay"));
            Calendar month = Calendar.getInstance();
            month.setTimeInMillis(from);
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
            JsonArray days = new JsonArray();
            for (JsonObject tt : lessons(s, enrol)) {
                long start = lessonStart(s, tt);
                if (start >= from && start < month.getTimeInMillis()) {
                    days.add(classRow(s, stuId, tt, s.nowMillis()));
                }
            }
            return s.ok(days);
        });

        s.api("study/lessonByDate", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject enrol = ownCourse(s, stuId, req.need("courseId"));
            long day = parseDay(req.need("date"));
            JsonArray lessons = new JsonArray();
            for (JsonObject tt : lessons(s, enrol)) {
                if (sameDay(lessonStart(s, tt), day)) {
                    lessons.add(classRow(s, stuId, tt, s.nowMillis()));
                }
            }
            return s.ok(lessons);
        });

        s.api("study/courseDetail", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject enrol = ownCourse(s, stuId, req.need("courseId"));
            String courseId = ApiServer.s(enrol, "courseId");
            JsonArray units = new JsonArray();
            for (JsonObject g : s.where("catalogGroups", "courseId", courseId)) {
                JsonObject unit = new JsonObject();
                unit.add("catalogId", g.get("catalogId"));
                unit.add("catalogName", g.get("catalogName"));
                unit.addProperty("courseId", courseId);
                unit.addProperty("parentId", "0");
                JsonArray children = new JsonArray();
                for (JsonElement child : g.getAsJsonArray("catalogList")) {
                    children.add(catalogRow(s, stuId, g, child.getAsJsonObject()));
                }
                unit.add("catalogChildren", children);
                units.add(unit);
            }
            JsonObject latest = null;
            for (JsonObject r : s.where("studyRecords", "stuId", stuId)) {
                if (courseId.equals(ApiServer.s(r, "courseId")) && r.has("catalogId")
                        && (latest == null || recordTime(s, r) > recordTime(s, latest))) {
                    latest = r;
                }
            }
            JsonObject reply = ApiServer.ok();
            reply.addProperty("courseTeachType", ApiServer.s(s.find("courses", "courseId", courseId), "courseTeachType"));
            reply.add("courseCatalogList", units);
            JsonObject[] recent = latest == null ? null : lesson(s, ApiServer.s(latest, "catalogId"));
            reply.add("recentCourseCatalog", recent == null ? JsonNull.INSTANCE : catalogRow(s, stuId, recent[0], recent[1]));
            return reply;
        });
    }

    // ---- lessons and times -------------------------------------------------------------------

    /** When a lesson starts (ms): its classStartTime, else its day (from today) at its time. */
    static long lessonStart(ApiServer s, JsonObject tt) {
        if (tt.has("classStartTime")) {
            return tt.get("classStartTime").getAsLong();
        }
        return at(s, tt.get("day").getAsInt(), ApiServer.s(tt, "time"));
    }

    static long lessonEnd(ApiServer s, JsonObject tt) {
        if (tt.has("classEndTime")) {
            return tt.get("classEndTime").getAsLong();
        }
        return lessonStart(s, tt) + tt.get("minutes").getAsLong() * MINUTE;
    }

    /** Midnight of today + days, then "HH:mm". */
    private static long at(ApiServer s, int days, String time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.nowMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        if (time != null) {
            String[] hm = time.split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        }
        return c.getTimeInMillis();
    }

    private static boolean sameDay(long a, long b) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(new Date(a)).equals(day.format(new Date(b)));
    }

    private static long parseDay(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiServer.Fail("日期格式错误");
        }
    }

    private static long recordTime(ApiServer s, JsonObject r) {
        return r.has("endTime") ? r.get("endTime").getAsLong() : at(s, r.get("day").getAsInt(), ApiServer.s(r, "time"));
    }

    private static JsonObject unit(ApiServer s, JsonObject tt) {
        return s.find("units", "classUntilId", ApiServer.s(tt, "classUntilId"));
    }

    /** The lessons of one period and round of a course, by start time. */
    private static List<JsonObject> lessons(ApiServer s, String courseId, String examtimeId, int loopNum) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.where("units", "courseId", courseId)) {
            if (ApiServer.s(u, "examtimeId").equals(examtimeId) && u.get("loopNum").getAsInt() == loopNum) {
                out.addAll(s.where("timetables", "classUntilId", ApiServer.s(u, "classUntilId")));
            }
        }
        out.sort(Comparator.comparingLong(tt -> lessonStart(s, tt)));
        return out;
    }

    /** The lessons of the student's period and round of a course (none for a course without periods). */
    private static List<JsonObject> lessons(ApiServer s, JsonObject enrol) {
        if (!enrol.has("examtimeId")) {
            return new ArrayList<>();
        }
        return lessons(s, ApiServer.s(enrol, "courseId"), ApiServer.s(enrol, "examtimeId"), enrol.get("loopNum").getAsInt());
    }

    private static JsonObject enrolment(ApiServer s, String stuId, String courseId) {
        for (JsonObject e : s.where("studentCourses", "stuId", stuId)) {
            if (ApiServer.s(e, "courseId").equals(courseId)) {
                return e;
            }
        }
        return null;
    }

    private static JsonObject ownCourse(ApiServer s, String stuId, String courseId) {
        JsonObject enrol = enrolment(s, stuId, courseId);
        if (enrol == null) {
            throw new ApiServer.Fail("未购买该课程");
        }
        return enrol;
    }

    /** A lesson of one of the student's courses, or a refusal. */
    private static JsonObject ownLesson(ApiServer s, String stuId, String timeTableId) {
        JsonObject tt = s.find("timetables", "timeTableId", timeTableId);
        if (tt == null) {
            throw new ApiServer.Fail("课程表不存在");
        }
        JsonObject enrol = enrolment(s, stuId, ApiServer.s(unit(s, tt), "courseId"));
        if (enrol == null || !lessons(s, enrol).contains(tt)) {
            throw new ApiServer.Fail("未购买该课程");
        }
        return tt;
    }

    private static JsonObject leave(ApiServer s, String stuId, JsonObject tt) {
        for (JsonObject a : s.where("absents", "stuId", stuId)) {
            if (ApiServer.s(a, "timeTableId").equals(ApiServer.s(tt, "timeTableId"))) {
                return a;
            }
        }
        return null;
    }

    private static boolean attended(ApiServer s, String stuId, JsonObject tt) {
        for (JsonObject a : s.where("attendances", "stuId", stuId)) {
            if (ApiServer.s(a, "timeTableId").equals(ApiServer.s(tt, "timeTableId"))) {
                return true;
            }
        }
        return false;
    }

    /** The student's record of a replay or lesson, or null. */
    private static JsonObject studyRecord(ApiServer s, String stuId, String field, String value) {
        for (JsonObject r : s.where("studyRecords", "stuId", stuId)) {
            if (value != null && value.equals(ApiServer.s(r, field))) {
                return r;
            }
        }
        return null;
    }

    // ---- rows --------------------------------------------------------------------------------

    /** A row of "my courses" (AppStudentCourseVo). */
    private static JsonObject courseRow(ApiServer s, String stuId, JsonObject enrol, JsonObject course, long now) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"courseId", "courseName", "typeAlias", "courseTeachType", "courseLogoUrl"}) {
            row.add(k, course.get(k));
        }
        int loopNum = enrol.has("loopNum") ? enrol.get("loopNum").getAsInt() : 0;
        row.addProperty("loopNum", loopNum);
        long dayStart = enrol.has("startDay") ? at(s, enrol.get("startDay").getAsInt(), null) : 0;
        long dayEnd = enrol.has("endDay") ? at(s, enrol.get("endDay").getAsInt(), null) : 0;
        JsonObject e = enrol.has("examtimeId") ? s.find("examtimes", "examtimeId", ApiServer.s(enrol, "examtimeId")) : null;
        if (e != null) {
            for (JsonElement l : e.getAsJsonArray("loops")) {
                if (l.getAsJsonObject().get("loopNum").getAsInt() == loopNum) {
                    dayStart = at(s, l.getAsJsonObject().get("startDay").getAsInt(), null);
                    dayEnd = at(s, l.getAsJsonObject().get("endDay").getAsInt(), null);
                }
            }
        }
        row.addProperty("dayStart", dayStart);
        row.addProperty("dayEnd", dayEnd);
        // progress: finished lessons (recorded) or lessons attended / replays finished (live)
        int done = 0;
        int total = 0;
        if (e != null) {
            for (JsonObject tt : lessons(s, enrol)) {
                total++;
                JsonObject r = studyRecord(s, stuId, "timeTableId", ApiServer.s(tt, "timeTableId"));
                if (attended(s, stuId, tt) || (r != null && r.get("studyStatus").getAsInt() == 2)) {
                    done++;
                }
            }
        } else {
            for (JsonObject g : s.where("catalogGroups", "courseId", ApiServer.s(course, "courseId"))) {
                for (JsonElement c : g.getAsJsonArray("catalogList")) {
                    total++;
                    JsonObject r = studyRecord(s, stuId, "catalogId", ApiServer.s(c.getAsJsonObject(), "catalogId"));
                    if (r != null && r.get("studyStatus").getAsInt() == 2) {
                        done++;
                    }
                }
            }
        }
        row.addProperty("studyProgress", total == 0 ? 0 : done * 100.0 / total);
        // the weekday (1 Monday .. 7 Sunday) of the next lesson left this week
        int dayWeek = 0;
        Calendar endOfWeek = Calendar.getInstance();
        endOfWeek.setTimeInMillis(at(s, 0, null));
        endOfWeek.add(Calendar.DAY_OF_MONTH, (8 - endOfWeek.get(Calendar.DAY_OF_WEEK)) % 7 + 1);
        for (JsonObject tt : lessons(s, enrol)) {
            long start = lessonStart(s, tt);
            if (lessonEnd(s, tt) > now && start < endOfWeek.getTimeInMillis()) {
                dayWeek = weekday(start);
                break;
            }
        }
        row.addProperty("dayWeek", dayWeek);
        return row;
    }

    /** 1 Monday .. 7 Sunday. */
    private static int weekday(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** A card of today's lives (AppStudentTimeTableVo). */
    private static JsonObject todayRow(ApiServer s, String stuId, JsonObject course, JsonObject tt, long now) {
        long start = lessonStart(s, tt);
        JsonObject row = new JsonObject();
        row.addProperty("startTime", start);
        row.addProperty("isAbsent", leave(s, stuId, tt) == null ? 0 : 1);
        row.addProperty("stuId", stuId);
        row.add("courseId", course.get("courseId"));
        row.add("courseName", course.get("courseName"));
        row.add("typeAlias", course.get("typeAlias"));
        row.addProperty("timeTableId", ApiServer.s(tt, "timeTableId"));
        row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
        row.addProperty("liveRoomId", ApiServer.s(tt, "liveRoomId"));
        row.addProperty("teacherNickName", ApiServer.s(tt, "teacherNickName"));
        row.addProperty("teacherLogoUrl", ApiServer.s(tt, "teacherLogoUrl"));
        row.addProperty("liveStartTime", new SimpleDateFormat("HH:mm").format(new Date(start)) + "开始");
        row.addProperty("howLongStart", start <= now ? 0 : (int) ((start - now + MINUTE - 1) / MINUTE));
        return row;
    }

    /** A lesson of the live timetable and the calendar (ClassNumTimetableVO). */
    private static JsonObject classRow(ApiServer s, String stuId, JsonObject tt, long now) {
        long start = lessonStart(s, tt);
        long end = lessonEnd(s, tt);
        JsonObject row = new JsonObject();
        row.addProperty("timeTableId", ApiServer.s(tt, "timeTableId"));
        row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
        row.addProperty("courseId", ApiServer.s(unit(s, tt), "courseId"));
        row.addProperty("teacherNickName", ApiServer.s(tt, "teacherNickName"));
        row.addProperty("teacherLogoUrl", ApiServer.s(tt, "teacherLogoUrl"));
        row.addProperty("firstStudyTime", start);
        row.addProperty("lastStudyTime", end);
        row.addProperty("classDate", at(s, 0, null) + Math.floorDiv(start - at(s, 0, null), DAY) * DAY);
        row.addProperty("classWeek", weekday(start));
        row.addProperty("absentType", leave(s, stuId, tt) == null ? 0 : 1);
        row.addProperty("showTimeSty", start <= now && now < end ? "直播中"
                : sameDay(start, now) ? "今日有课" : new SimpleDateFormat("MM月dd日").format(new Date(start)));
        row.add("courseMaterial", material(s, tt));
        return row;
    }

    /** A lesson's courseware (CourseMaterial), from "materials", or null. */
    private static JsonElement material(ApiServer s, JsonObject tt) {
        JsonObject m = tt.has("materialId") ? s.find("materials", "materialId", ApiServer.s(tt, "materialId")) : null;
        if (m == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject row = new JsonObject();
        for (String k : new String[]{"materialId", "materialName", "materialType", "uploadTime"}) {
            row.add(k, m.get(k));
        }
        String file = ApiServer.s(m, "file");
        row.addProperty("materialPathName", s.fileUrl(file));
        row.addProperty("materialFileSize", fileSize(s.db.getAsJsonObject("files").getAsJsonObject(file)));
        row.addProperty("classnumId", ApiServer.s(tt, "timeTableId"));
        return row;
    }

    /** The size of a served file, "123B" or "1.2KB". */
    private static String fileSize(JsonObject f) {
        long bytes = 0;
        if (f != null && f.has("size")) {
            bytes = f.get("size").getAsLong();
        } else if (f != null && f.has("text")) {
            bytes = f.get("text").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        } else if (f != null && f.has("zip")) {
            for (java.util.Map.Entry<String, JsonElement> e : f.getAsJsonObject("zip").entrySet()) {
                bytes += e.getValue().getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
            }
        }
        return bytes < 1024 ? bytes + "B" : String.format("%.1fKB", bytes / 1024.0);
    }

    /** A period (CourseClassNumVo) with its rounds, or with only the given round. */
    private static JsonObject period(ApiServer s, JsonObject e, Integer onlyLoop) {
        JsonObject period = new JsonObject();
        period.add("courseId", e.get("courseId"));
        period.add("examtimeId", e.get("examtimeId"));
        period.add("examtimeName", e.get("examtimeName"));
        JsonArray loops = new JsonArray();
        for (JsonElement l : e.getAsJsonArray("loops")) {
            JsonObject loop = l.getAsJsonObject();
            if (onlyLoop != null && loop.get("loopNum").getAsInt() != onlyLoop) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("courseId", e.get("courseId"));
            row.add("examtimeId", e.get("examtimeId"));
            row.add("examtimeName", e.get("examtimeName"));
            row.add("loopNum", loop.get("loopNum"));
            row.addProperty("loopNumStartDate", at(s, loop.get("startDay").getAsInt(), null));
            row.addProperty("loopNumEndDate", at(s, loop.get("endDay").getAsInt(), null));
            loops.add(row);
        }
        if (loops.size() > 0) {
            JsonObject first = loops.get(0).getAsJsonObject();
            period.add("loopNum", first.get("loopNum"));
            period.add("loopNumStartDate", first.get("loopNumStartDate"));
            period.add("loopNumEndDate", first.get("loopNumEndDate"));
        }
        period.add("loopNumList", loops);
        return period;
    }

    /** The units of a period and round (StudentScheduleVo) with their lessons and the lessons' replays. */
    private static JsonArray schedule(ApiServer s, String stuId, String courseId, String examtimeId, int loopNum) {
        JsonArray units = new JsonArray();
        long now = s.nowMillis();
        for (JsonObject u : s.where("units", "courseId", courseId)) {
            if (!ApiServer.s(u, "examtimeId").equals(examtimeId) || u.get("loopNum").getAsInt() != loopNum) {
                continue;
            }
            List<JsonObject> tts = s.where("timetables", "classUntilId", ApiServer.s(u, "classUntilId"));
            tts.sort(Comparator.comparingLong(tt -> lessonStart(s, tt)));
            JsonArray lessons = new JsonArray();
            for (JsonObject tt : tts) {
                long start = lessonStart(s, tt);
                JsonObject row = new JsonObject();
                row.addProperty("timeTableId", ApiServer.s(tt, "timeTableId"));
                row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
                row.addProperty("teacherNickName", ApiServer.s(tt, "teacherNickName"));
                row.addProperty("teacherLogoUrl", ApiServer.s(tt, "teacherLogoUrl"));
                row.addProperty("classStartTime", start);
                row.addProperty("classEndTime", lessonEnd(s, tt));
                row.addProperty("classWeek", weekday(start));
                row.addProperty("isOnline", attended(s, stuId, tt) ? 1 : 0);
                row.add("courseMaterial", material(s, tt));
                JsonArray replays = new JsonArray();
                if (lessonEnd(s, tt) <= now) {
                    for (JsonObject r : replays(s, tt)) {
                        replays.add(replayRow(s, stuId, r));
                    }
                }
                row.add("timeTableRecordlist", replays);
                lessons.add(row);
            }
            JsonObject unit = new JsonObject();
            unit.add("classUntilId", u.get("classUntilId"));
            unit.add("classUntilName", u.get("classUntilName"));
            unit.addProperty("totalUntilTimetableCount", tts.size());
            unit.addProperty("classUntilStartDate", tts.isEmpty() ? 0 : lessonStart(s, tts.get(0)));
            unit.addProperty("classUntilEndDate", tts.isEmpty() ? 0 : lessonEnd(s, tts.get(tts.size() - 1)));
            unit.add("timeTableList", lessons);
            units.add(unit);
        }
        return units;
    }

    private static List<JsonObject> replays(ApiServer s, JsonObject tt) {
        List<JsonObject> out = s.where("liveRecords", "timeTableId", ApiServer.s(tt, "timeTableId"));
        out.sort(Comparator.comparingInt(r -> r.get("sortIndex").getAsInt()));
        return out;
    }

    /** A replay (TimetableLiveRecordVo) with the student's position in it. */
    private static JsonObject replayRow(ApiServer s, String stuId, JsonObject r) {
        JsonObject tt = s.find("timetables", "timeTableId", ApiServer.s(r, "timeTableId"));
        JsonObject row = r.deepCopy();
        // both spellings the app reads
        row.addProperty("timetableId", ApiServer.s(tt, "timeTableId"));
        row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
        row.addProperty("liveRoomId", ApiServer.s(tt, "liveRoomId"));
        row.addProperty("startTime", lessonStart(s, tt));
        row.addProperty("endTime", lessonEnd(s, tt));
        row.addProperty("isOnline", attended(s, stuId, tt) ? 1 : 0);
        JsonObject record = studyRecord(s, stuId, "recordId", ApiServer.s(r, "recordId"));
        row.addProperty("lastPlayerTime", record == null ? 0 : record.get("lastPlayerTime").getAsInt());
        row.addProperty("studyStatus", record == null ? 0 : record.get("studyStatus").getAsInt());
        return row;
    }

    /** The replay of the course the student watched last, or null. */
    private static JsonElement recentReplay(ApiServer s, String stuId, String courseId) {
        JsonObject latest = null;
        for (JsonObject r : s.where("studyRecords", "stuId", stuId)) {
            if (courseId.equals(ApiServer.s(r, "courseId")) && r.has("recordId")
                    && (latest == null || recordTime(s, r) > recordTime(s, latest))) {
                latest = r;
            }
        }
        JsonObject replay = latest == null ? null : s.find("liveRecords", "recordId", ApiServer.s(latest, "recordId"));
        return replay == null ? JsonNull.INSTANCE : replayRow(s, stuId, replay);
    }

    /** A lesson of a recorded course's catalogue: {its unit of "catalogGroups", the lesson}, or null. */
    private static JsonObject[] lesson(ApiServer s, String catalogId) {
        for (JsonElement g : s.table("catalogGroups")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("catalogList")) {
                if (catalogId.equals(ApiServer.s(c.getAsJsonObject(), "catalogId"))) {
                    return new JsonObject[]{g.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A lesson row of the catalogue (CourseCatalog) with the student's position. */
    private static JsonObject catalogRow(ApiServer s, String stuId, JsonObject unit, JsonObject c) {
        JsonObject row = c.deepCopy();
        row.add("courseId", unit.get("courseId"));
        row.add("parentId", unit.get("catalogId"));
        JsonObject record = studyRecord(s, stuId, "catalogId", ApiServer.s(c, "catalogId"));
        row.addProperty("lastPlayerTime", record == null ? 0 : record.get("lastPlayerTime").getAsInt());
        row.addProperty("studyStatus", record == null ? 0 : record.get("studyStatus").getAsInt());
        return row;
    }

    /** A study record row of the records screen (AbsentAndStudentRecordPlayVO). */
    private static JsonObject studyRow(ApiServer s, JsonObject r) {
        long end = recordTime(s, r);
        int position = r.get("lastPlayerTime").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("endTime", end);
        row.addProperty("endDateYearAndMonth", new SimpleDateFormat("yyyy-MM").format(new Date(end)));
        row.addProperty("studyStatus", r.get("studyStatus").getAsInt());
        row.addProperty("lastPlayerTime", position);
        row.addProperty("lastPlayerTimeString", String.format("%02d:%02d", position / 60, position % 60));
        if (r.has("catalogId")) {
            JsonObject c = lesson(s, ApiServer.s(r, "catalogId"))[1];
            row.addProperty("courseTeachType", 1);
            row.addProperty("liveRecordType", 4);
            row.add("catalogId", c.get("catalogId"));
            row.add("catalogName", c.get("catalogName"));
            row.add("thirdVideoId", c.get("thirdVideoId"));
            row.add("timeTableName", c.get("catalogName"));
        } else {
            JsonObject replay = s.find("liveRecords", "recordId", ApiServer.s(r, "recordId"));
            JsonObject tt = s.find("timetables", "timeTableId", ApiServer.s(replay, "timeTableId"));
            row.addProperty("courseTeachType", 2);
            row.add("liveRecordType", replay.get("recordType"));
            row.add("recordId", replay.get("recordId"));
            row.add("liveId", replay.get("liveId"));
            row.add("ccRecordId", replay.get("ccRecordId"));
            row.add("specRoomId", replay.get("specRoomid"));
            row.add("specVideoId", replay.get("specVideoid"));
            row.add("classUnitId", replay.get("classUnitId"));
            row.addProperty("timetableId", ApiServer.s(tt, "timeTableId"));
            row.addProperty("timeTableName", ApiServer.s(tt, "timeTableName"));
            row.addProperty("liveRoomId", ApiServer.s(tt, "liveRoomId"));
        }
        return row;
    }
}
