/*
 * Registers handlers on the given ApiServer, one per path, for the student's profile, notice read
 * state, collections, teachers, course applications, notes, questions and answers, materials and
 * feedback. Each handler looks up the request's student row through s.student (feedback/save skips
 * this and takes stuId from the request). It then reads and changes JSON rows in place through
 * where, find and table, and replies with ApiServer.ok or s.ok; a refused request throws
 * ApiServer.Fail with the message shown to the user. Lists are kept to the student's own courses
 * through courseIds and ordered newest first by sorted. page cuts a list to the requested page, 20
 * rows unless pageSize is sent, and material/detail builds its own smaller page reply. The three
 * application paths share apply, which refuses a course that already has an application at
 * applyStatus 0, and for a rebuild also refuses a course whose canRebuild is 0.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The API stand-in's routes for my tab: profile, notices' read state, collections, teachers, services,
 * notes, questions, materials, feedback. Tables:
 * "studentCourses" {stuId, courseId} the courses a student has (services, notes, questions, materials, teachers);
 * courses' "courseLevel" (the level the services list shows) and "canRebuild" (0 refuses a rebuild);
 * "collects" {stuId, courseId, collectTime}; "teachers" {courseId, teacher, explain, weixin, qq};
 * "applications" {applyId, applyType 1 transfer 2 rebuild 3 suspend, stuId, courseId, ..., files, applyStatus};
 * "notes" {noteId, stuId, courseId, noteContent, noteTime, catalogName, timeTableName, parentCatalogName};
 * "questions" {qaId, stuId, courseId, qaType, quesContent, quesTime, qaStatus 1 waiting 2 answered 3 rated,
 * isParent 0 question 1 follow-up, parentQaId, quesAttachList, and the answer: ansContent, ansTime,
 * receiverName, userLogoUrl, ansAttachList, qaScore}; "materials" {materialId, courseId, materialName,
 * materialType 1..4, file (a served file), uploadTime}; "feedbacks".
 */
final class MyApi {
    private MyApi() {
    }

    static void register(ApiServer s) {
        // ---- profile: each screen reads the student back under its own key ----
        s.api("student/updateLogo", req -> {
            JsonObject stu = s.student(req);
            if (req.files.isEmpty()) {
                throw new ApiServer.Fail("请选择图片");
            }
            stu.addProperty("stuLogoUrl", s.keep(req.files.get(0)));
            JsonObject reply = ApiServer.ok();
            reply.add("student", AccountApi.userInfo(stu));
            return reply;
        });
        s.api("student/update", req -> {
            JsonObject stu = s.student(req);
            String sex = req.str("stuSex");
            if (sex != null) {
                if (!sex.equals("0") && !sex.equals("1")) {
                    throw new ApiServer.Fail("性别不正确");
                }
                stu.addProperty("stuSex", sex);
            }
            String signature = req.str("stuSignature");
            if (signature != null) {
                if (signature.length() > 30) {
                    throw new ApiServer.Fail("签名不能超过30个字");
                }
                stu.addProperty("stuSignature", signature);
            }
            return s.ok(AccountApi.userInfo(stu));
        });
        s.api("student/updateNickName", req -> {
            JsonObject stu = s.student(req);
            String name = req.need("stuNickName");
            if (name.length() > 8) {
                throw new ApiServer.Fail("昵称不可超过8个字符");
            }
            JsonObject other = s.find("students", "stuNickName", name);
            if (other != null && other != stu) {
                throw new ApiServer.Fail("昵称已被占用");
            }
            stu.addProperty("stuNickName", name);
            JsonObject reply = ApiServer.ok();
            reply.add("userInfo", AccountApi.userInfo(stu));
            return reply;
        });

        // ---- notices: type 1 marks all of the student's notices read, type 0 the one notifyId ----
        s.api("notify/lookChange", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            boolean all = req.num("type", 0) == 1;
            String notifyId = all ? null : req.need("notifyId");
            int changed = 0;
            for (JsonObject n : s.where("notices", "stuId", stuId)) {
                if (all || notifyId.equals(ApiServer.s(n, "notifyId"))) {
                    n.addProperty("notifyLookStatus", 1);
                    changed++;
                }
            }
            if (!all && changed == 0) {
                throw new ApiServer.Fail("消息不存在");
            }
            return ApiServer.ok();
        });

        // ---- collections ----
        s.api("collect/query", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sorted(s.where("collects", "stuId", stuId), "collectTime")) {
                JsonObject course = s.find("courses", "courseId", ApiServer.s(c, "courseId"));
                if (course != null) {
                    JsonObject row = course.deepCopy();
                    row.add("collectTime", c.get("collectTime"));
                    rows.add(row);
                }
            }
            return page(s, rows, req);
        });

        // ---- head teachers of the student's courses ----
        s.api("student/teacherInfo", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (String courseId : courseIds(s, stuId)) {
                for (JsonObject t : s.where("teachers", "courseId", courseId)) {
                    if (!seen.contains(ApiServer.s(t, "teacher"))) {
                        seen.add(ApiServer.s(t, "teacher"));
                        JsonObject row = t.deepCopy();
                        row.remove("courseId");
                        list.add(row);
                    }
                }
            }
            JsonObject reply = ApiServer.ok();
            reply.add("list", list);
            return reply;
        });

        // ---- services: the student's courses and the applications on them ----
        s.api("serve/courseList", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray data = new JsonArray();
            for (String courseId : courseIds(s, stuId)) {
                JsonObject course = s.find("courses", "courseId", courseId).deepCopy();
                course.addProperty("typeAlias", ApiServer.s(course, "typeAlias") + "-" + ApiServer.s(course, "courseLevel"));
                data.add(course);
            }
            return s.ok(data);
        });
        s.api("serve/checkApply", req -> {
            checkApply(s, ApiServer.s(s.student(req), "stuId"), req.need("courseId"));
            return ApiServer.ok();
        });
        s.api("serve/checkRebuild", req -> {
            checkRebuild(s, req.need("courseId"));
            return ApiServer.ok();
        });
        s.api("serve/changeApply", req -> apply(s, req, 1));
        s.api("serve/rebuild", req -> apply(s, req, 2));
        s.api("serve/dropout", req -> apply(s, req, 3));

        // ---- notes ----
        s.api("note/listByCourse", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray data = new JsonArray();
            for (String courseId : courseIds(s, stuId)) {
                List<JsonObject> notes = notes(s, stuId, courseId);
                if (!notes.isEmpty()) {
                    JsonObject row = courseRow(s, courseId);
                    row.addProperty("totalNoteCount", notes.size());
                    row.add("lastInsertDate", notes.get(0).get("noteTime"));
                    data.add(row);
                }
            }
            return s.ok(data);
        });
        s.api("note/all", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            return page(s, notes(s, stuId, req.need("courseId")), req);
        });
        s.api("note/delete", req -> {
            JsonObject note = note(s, req.need("noteId"));
            if (!ApiServer.s(note, "stuId").equals(ApiServer.s(s.student(req), "stuId"))) {
                throw new ApiServer.Fail("笔记不存在");
            }
            s.table("notes").remove(note);
            return ApiServer.ok();
        });
        s.api("note/edit", req -> {
            String content = req.need("noteContent");
            JsonObject note = note(s, req.need("noteId"));
            note.addProperty("noteContent", content);
            note.addProperty("noteTime", s.nowMillis());
            return ApiServer.ok();
        });

        // ---- questions and answers ----
        // the courses a question can be asked in (COURSE_BY_STU_URL; only the question screens ask for it)
        s.api("study/courseByStu", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray list = new JsonArray();
            for (String courseId : courseIds(s, stuId)) {
                JsonObject row = courseRow(s, courseId);
                row.addProperty("stuId", stuId);
                list.add(row);
            }
            JsonObject reply = ApiServer.ok();
            reply.add("studentCourseList", list);
            return reply;
        });
        s.api("qa/myList", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            int status = req.num("qaStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : sorted(s.where("questions", "stuId", stuId), "quesTime")) {
                if (q.get("isParent").getAsInt() == 0 && (status == 0 || q.get("qaStatus").getAsInt() == status)) {
                    JsonObject row = q.deepCopy();
                    JsonObject course = s.find("courses", "courseId", ApiServer.s(q, "courseId"));
                    row.addProperty("courseName", ApiServer.s(course, "courseName"));
                    row.addProperty("courseTypeAlias", ApiServer.s(course, "typeAlias"));
                    rows.add(row);
                }
            }
            return page(s, rows, req);
        });
        s.api("qa/detail", req -> {
            JsonObject stu = s.student(req);
            JsonObject parent = s.find("questions", "qaId", req.need("qaId"));
            if (parent == null || !ApiServer.s(parent, "stuId").equals(ApiServer.s(stu, "stuId"))) {
                throw new ApiServer.Fail("问题不存在");
            }
            List<JsonObject> thread = new ArrayList<>();
            thread.add(parent);
            List<JsonObject> followUps = s.where("questions", "parentQaId", ApiServer.s(parent, "qaId"));
            followUps.sort(Comparator.comparingLong(q -> q.get("quesTime").getAsLong()));
            thread.addAll(followUps);
            JsonObject course = s.find("courses", "courseId", ApiServer.s(parent, "courseId"));
            JsonArray dataList = new JsonArray();
            for (JsonObject q : thread) {
                JsonObject row = q.deepCopy();
                row.add("questionContent", q.get("quesContent"));
                row.add("questionTime", q.get("quesTime"));
                if (q.has("ansTime")) {
                    row.add("replyDate", q.get("ansTime"));
                }
                for (String list : new String[]{"quesAttachList", "ansAttachList"}) {
                    if (row.has(list)) {
                        for (JsonElement a : row.getAsJsonArray(list)) {
                            // seeded attachments name a served file; uploaded ones carry their URL
                            String path = ApiServer.s(a.getAsJsonObject(), "filePath");
                            if (!path.startsWith("http")) {
                                a.getAsJsonObject().addProperty("filePath", s.host + path);
                            }
                        }
                    }
                }
                row.addProperty("courseName", ApiServer.s(course, "courseName"));
                row.addProperty("typeAlias", ApiServer.s(course, "typeAlias"));
                row.addProperty("stuNickName", ApiServer.s(stu, "stuNickName"));
                row.addProperty("stuLogoUrl", ApiServer.s(stu, "stuLogoUrl"));
                row.addProperty("ansHasAttach", row.has("ansAttachList") ? 1 : 0);
                dataList.add(row);
            }
            JsonObject reply = ApiServer.ok();
            reply.add("parentCourseQa", dataList.get(0));
            reply.add("dataList", dataList);
            return reply;
        });
        s.api("qa/saveEval", req -> {
            JsonObject q = s.find("questions", "qaId", req.need("questionId"));
            if (q == null) {
                throw new ApiServer.Fail("问题不存在");
            }
            if (q.get("qaStatus").getAsInt() != 2) {
                throw new ApiServer.Fail("老师还未回答");
            }
            int score = req.num("qaScore", 0);
            if (score < 1 || score > 5) {
                throw new ApiServer.Fail("评分不正确");
            }
            q.addProperty("qaScore", score);
            q.addProperty("qaScoreTime", s.nowMillis());
            q.addProperty("qaStatus", 3);
            return ApiServer.ok();
        });
        s.api("qa/saveNew", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = req.need("courseId");
            if (!courseIds(s, stuId).contains(courseId)) {
                throw new ApiServer.Fail("您没有该课程");
            }
            JsonObject q = new JsonObject();
            q.addProperty("qaId", s.newId());
            q.addProperty("stuId", stuId);
            q.addProperty("courseId", courseId);
            q.addProperty("qaType", req.num("qaType", 1));
            q.addProperty("quesContent", req.need("quesContent"));
            q.addProperty("quesTime", s.nowMillis());
            q.addProperty("qaStatus", 1);
            int isParent = req.num("isParent", 0);
            q.addProperty("isParent", isParent);
            if (isParent == 1) {
                JsonObject parent = s.find("questions", "qaId", req.need("parentQaId"));
                if (parent == null || !ApiServer.s(parent, "stuId").equals(stuId)) {
                    throw new ApiServer.Fail("问题不存在");
                }
                q.addProperty("parentQaId", ApiServer.s(parent, "qaId"));
                // a follow-up waits for the teacher again
                parent.addProperty("qaStatus", 1);
            }
            if (!req.files.isEmpty()) {
                JsonArray attach = new JsonArray();
                for (ApiServer.Upload f : req.files) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", Integer.parseInt(s.newId()));
                    a.addProperty("fileName", f.fileName);
                    a.addProperty("fileSize", f.data.length);
                    a.addProperty("filePath", s.keep(f));
                    attach.add(a);
                }
                q.add("quesAttachList", attach);
                q.addProperty("quesHasAttach", 1);
            }
            s.table("questions").add(q);
            return ApiServer.ok();
        });

        // ---- materials ----
        s.api("material/listByCourse", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray data = new JsonArray();
            for (String courseId : courseIds(s, stuId)) {
                int count = s.where("materials", "courseId", courseId).size();
                if (count > 0) {
                    JsonObject row = courseRow(s, courseId);
                    row.addProperty("totalCourseMaterialCount", count);
                    data.add(row);
                }
            }
            return s.ok(data);
        });
        s.api("material/detail", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String courseId = req.need("courseId");
            if (!courseIds(s, stuId).contains(courseId)) {
                throw new ApiServer.Fail("您没有该课程");
            }
            int type = req.num("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : sorted(s.where("materials", "courseId", courseId), "uploadTime")) {
                if (type == 0 || m.get("materialType").getAsInt() == type) {
                    JsonObject row = m.deepCopy();
                    String file = ApiServer.s(m, "file");
                    row.remove("file");
                    row.addProperty("materialPathName", s.fileUrl(file));
                    row.addProperty("materialFileSize", size(s.db.getAsJsonObject("files").getAsJsonObject(file)));
                    rows.add(row);
                }
            }
            int pageSize = req.num("pageSize", 20);
            JsonObject reply = ApiServer.ok();
            reply.addProperty("pageCount", ApiServer.pageCount(rows.size(), pageSize));
            reply.add("currentDataList", s.array(ApiServer.page(rows, req.num("pageNum", 1), pageSize)));
            return reply;
        });

        // ---- feedback (no login needed) ----
        s.api("feedback/save", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("feedbackId", s.newId());
            f.addProperty("stuId", req.str("stuId"));
            f.addProperty("backType", req.num("backType", 0));
            f.addProperty("backContent", req.num("backContent", 0));
            f.addProperty("content", req.need("content"));
            f.addProperty("phone", req.str("phone"));
            f.addProperty("qqOrEmail", req.str("qqOrEmail"));
            JsonArray pictures = new JsonArray();
            for (ApiServer.Upload u : req.files) {
                pictures.add(s.keep(u));
            }
            f.add("pictures", pictures);
            f.addProperty("time", s.nowMillis());
            s.table("feedbacks").add(f);
            return ApiServer.ok();
        });
    }

    /** The ids of the student's courses, in the order of "studentCourses". */
    static List<String> courseIds(ApiServer s, String stuId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject sc : s.where("studentCourses", "stuId", stuId)) {
            ids.add(ApiServer.s(sc, "courseId"));
        }
        return ids;
    }

    private static JsonObject courseRow(ApiServer s, String courseId) {
        JsonObject course = s.find("courses", "courseId", courseId);
        JsonObject row = new JsonObject();
        for (String k : new String[]{"courseId", "courseName", "typeAlias", "courseLogoUrl"}) {
            row.add(k, course.get(k));
        }
        return row;
    }

    /** Rows newest first by a time field. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String timeField) {
        rows.sort((a, b) -> Long.compare(b.get(timeField).getAsLong(), a.get(timeField).getAsLong()));
        return rows;
    }

    /** {"data": {pageCount, totalCount, currentDataList}} of the request's page (pageSize 20 unless sent). */
    private static JsonObject page(ApiServer s, List<JsonObject> rows, ApiServer.Req req) {
        int pageSize = req.num("pageSize", 20);
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", ApiServer.pageCount(rows.size(), pageSize));
        data.addProperty("totalCount", rows.size());
        data.addProperty("currentPageNum", req.num("pageNum", 1));
        data.add("currentDataList", s.array(ApiServer.page(rows, req.num("pageNum", 1), pageSize)));
        return s.ok(data);
    }

    private static List<JsonObject> notes(ApiServer s, String stuId, String courseId) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : s.where("notes", "stuId", stuId)) {
            if (courseId.equals(ApiServer.s(n, "courseId"))) {
                notes.add(n);
            }
        }
        return sorted(notes, "noteTime");
    }

    private static JsonObject note(ApiServer s, String noteId) {
        JsonObject note = s.find("notes", "noteId", noteId);
        if (note == null) {
            throw new ApiServer.Fail("笔记不存在");
        }
        return note;
    }

    private static void checkApply(ApiServer s, String stuId, String courseId) {
        if (!courseIds(s, stuId).contains(courseId)) {
            throw new ApiServer.Fail("您没有该课程");
        }
        for (JsonObject a : s.where("applications", "stuId", stuId)) {
            if (courseId.equals(ApiServer.s(a, "courseId")) && a.get("applyStatus").getAsInt() == 0) {
                throw new ApiServer.Fail("该课程已有申请在处理中");
            }
        }
    }

    private static void checkRebuild(ApiServer s, String courseId) {
        JsonObject course = s.find("courses", "courseId", courseId);
        if (course == null) {
            throw new ApiServer.Fail("课程不存在");
        }
        if (course.has("canRebuild") && course.get("canRebuild").getAsInt() == 0) {
            throw new ApiServer.Fail("该课程不支持重修");
        }
    }

    private static JsonObject apply(ApiServer s, ApiServer.Req req, int type) {
        String stuId = ApiServer.s(s.student(req), "stuId");
        String courseId = req.need("courseId");
        checkApply(s, stuId, courseId);
        JsonObject a = new JsonObject();
        a.addProperty("applyId", s.newId());
        a.addProperty("applyType", type);
        a.addProperty("stuId", stuId);
        a.addProperty("courseId", courseId);
        a.addProperty("stuRealName", req.str("stuRealName"));
        a.addProperty("applyPhone", req.str("applyPhone"));
        a.addProperty("applyQq", req.str("applyQq"));
        a.addProperty("applyReason", req.str("applyReason"));
        if (type == 1) {
            req.need("applyReason");
        } else if (type == 2) {
            checkRebuild(s, courseId);
            if (req.files.isEmpty()) {
                throw new ApiServer.Fail("请上传凭证");
            }
            JsonArray files = new JsonArray();
            for (ApiServer.Upload u : req.files) {
                files.add(s.keep(u));
            }
            a.add("files", files);
        } else {
            a.addProperty("startTime", req.need("startTime"));
            a.addProperty("endTime", req.need("endTime"));
        }
        a.addProperty("applyStatus", 0);
        a.addProperty("applyTime", s.nowMillis());
        s.table("applications").add(a);
        return ApiServer.ok();
    }

    /** A served file's size as the materials list shows it. */
    private static String size(JsonObject file) {
        long bytes;
        if (file == null) {
            bytes = 0;
        } else if (file.has("size")) {
            bytes = file.get("size").getAsLong();
        } else if (file.has("text")) {
            bytes = file.get("text").getAsString().length();
        } else {
            bytes = 0;
            if (file.has("zip")) {
                for (java.util.Map.Entry<String, JsonElement> e : file.getAsJsonObject("zip").entrySet()) {
                    bytes += e.getValue().getAsString().length();
                }
            }
        }
        return bytes < 1024 ? bytes + "B" : String.format("%.1fKB", bytes / 1024.0);
    }
}
