package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The API stand-in's routes for the question bank (tiku ApiUrls, after "tiku-inter/v1/").
 * Seed: "tkLevels" (levels with their subjects), "tkChapters" (chapters, parts, test points), "tkQuestions"
 * (with right answer, analysis, difficulty, score), "tkPapers" (past 1 / mock 2 / daily 5 papers: questionIds,
 * time limit in minutes, sections). State: "tkAttempts" (a student's go at a paper or practice set: answers,
 * self-marks, remainingTime in seconds, end, score), "tkAnswerLog" (every answer given, graded), "tkChoices"
 * (the subject a student last picked), "tkCollects", "tkNotes" (with likes and replies), "tkVotes" (difficulty),
 * "tkCorrections", "tkFallibleClears". Grading: single/judge exact, multiple/indefinite right only with exactly
 * the right set, blanks right only when every blank is, short answers "done" (3) and scored by self-marking.
 * isCorrect: 0 not done, 1 right, 2 wrong, 3 done. isCollect: 0 collected, 1 not.
 */
final class TikuApi {
    static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "填空题", "简答题", "不定项选择题", "综合题"};

    private TikuApi() {
    }

    static void register(ApiServer s) {
        // ---- home, subjects ----
        s.tiku("exam/getFirstTiKuApp", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.str("subjectId");
            if (req.str("typeId") != null && subjectId != null) {
                if (subjectName(s, subjectId) == null) {
                    throw new ApiServer.Fail("科目不存在");
                }
                JsonObject choice = s.find("tkChoices", "stuId", stuId);
                if (choice == null) {
                    choice = new JsonObject();
                    choice.addProperty("stuId", stuId);
                    s.table("tkChoices").add(choice);
                }
                choice.addProperty("subjectId", subjectId);
            } else {
                JsonObject choice = s.find("tkChoices", "stuId", stuId);
                subjectId = choice != null ? ApiServer.s(choice, "subjectId")
                        : ApiServer.s(s.table("tkLevels").get(0).getAsJsonObject().getAsJsonArray("subjectList")
                        .get(0).getAsJsonObject(), "subjectId");
            }
            Map<String, JsonObject> latest = latestAnswers(s, stuId, subjectId, 0);
            int right = count(latest, 1);
            int wrong = count(latest, 2);
            List<Double> scores = new ArrayList<>();
            for (JsonObject a : finished(s, subjectId)) {
                if (stuId.equals(ApiServer.s(a, "stuId")) && isPaper(a)) {
                    scores.add(a.get("score").getAsDouble());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("subjectId", subjectId);
            data.addProperty("subjectName", subjectName(s, subjectId));
            data.addProperty("doNum", latest.size());
            data.addProperty("score", round1(mean(scores)));
            data.addProperty("allCorrectRate", right + wrong == 0 ? 0 : Math.round(right * 1000.0 / (right + wrong)) / 1000.0);
            data.add("subjectTypeList", s.table("tkLevels"));
            List<JsonObject> records = records(s, stuId, subjectId);
            data.add("examPaperList", s.array(records.subList(0, Math.min(5, records.size()))));
            return s.ok(data);
        });

        // ---- papers ----
        s.tiku("exam/examPaperByType", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("tkPapers", "subjectId", req.need("subjectId"))) {
                if (String.valueOf(req.num("type", 1)).equals(ApiServer.s(p, "paperType"))) {
                    list.add(paperRow(s, p, stuId));
                }
            }
            int size = req.num("pageSize", 10);
            JsonObject reply = ApiServer.ok();
            reply.addProperty("pageCount", ApiServer.pageCount(list.size(), size));
            reply.add("data", s.array(ApiServer.page(list, req.num("pageNum", 0) + 1, size)));
            return reply;
        });

        s.tiku("exam/examMessage", req -> s.ok(paper(s, req.need("paperId")).getAsJsonArray("items")));

        s.tiku("exam/loadPractice", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            List<JsonObject> records = records(s, stuId, req.need("subjectId"));
            int size = req.num("pageSize", 10);
            JsonObject reply = ApiServer.ok();
            reply.addProperty("pageCount", String.valueOf(ApiServer.pageCount(records.size(), size)));
            reply.add("data", s.array(ApiServer.page(records, req.num("pageNum", 0) + 1, size)));
            return reply;
        });

        s.tiku("daily/examDaily", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            Map<String, JsonArray> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject p : s.where("tkPapers", "subjectId", req.need("subjectId"))) {
                if (p.get("paperType").getAsInt() == 5) {
                    days.computeIfAbsent(ApiServer.s(p, "day"), k -> new JsonArray()).add(paperRow(s, p, stuId));
                }
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("day", e.getKey());
                day.add("examPaperAppList", e.getValue());
                data.add(day);
            }
            return s.ok(data);
        });

        // ---- answering a paper ----
        s.tiku("exam/startExam", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String paperId = req.need("paperId");
            JsonObject open = attempt(s, stuId, paperId, false);
            if (req.num("isEnd", 1) == 2 && open != null) {
                return s.ok(detail(s, open, false));
            }
            JsonObject paper = s.find("tkPapers", "paperId", paperId);
            JsonObject last = attempt(s, stuId, paperId, null);
            if (paper == null && last == null) {
                throw new ApiServer.Fail("试卷不存在");
            }
            if (open != null) {
                s.table("tkAttempts").remove(open);
            }
            JsonObject from = paper != null ? paper : last;
            int type = from.get("paperType").getAsInt();
            long seconds = paper != null && (type == 1 || type == 2) ? paper.get("paperLimitTime").getAsLong() * 60 : 0;
            return s.ok(detail(s, newAttempt(s, stuId, ApiServer.s(from, "subjectId"), paperId,
                    ApiServer.s(from, "paperName"), type, from.getAsJsonArray("questionIds"), seconds), false));
        });

        s.tiku("exam/doQuestion", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject q = question(s, req.need("questionId"));
            String answer = req.need("answerContent");
            if (req.str("paperId") != null) {
                JsonObject open = attempt(s, stuId, req.str("paperId"), false);
                if (open == null) {
                    throw new ApiServer.Fail("试卷已结束");
                }
                open.getAsJsonObject("answers").addProperty(ApiServer.s(q, "questionId"), answer);
                open.addProperty("remainingTime", req.num("remainingTime", 0));
                open.addProperty("time", s.nowMillis());
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("stuId", stuId);
            entry.addProperty("subjectId", ApiServer.s(q, "subjectId"));
            entry.addProperty("questionId", ApiServer.s(q, "questionId"));
            entry.addProperty("questionType", q.get("questionType").getAsInt());
            entry.addProperty("answer", answer);
            entry.addProperty("isCorrect", grade(q, answer));
            entry.addProperty("errorOut", req.num("errorOut", 0));
            entry.addProperty("time", s.nowMillis());
            s.table("tkAnswerLog").add(entry);
            return ApiServer.ok();
        });

        s.tiku("exam/paperOrder", req -> {
            JsonObject open = attempt(s, ApiServer.s(s.student(req), "stuId"), req.need("paperId"), false);
            if (open == null) {
                throw new ApiServer.Fail("暂无答题卡");
            }
            return s.ok(detail(s, open, false).get("orderList"));
        });

        s.tiku("exam/keepExamPaper", req -> {
            JsonObject open = attempt(s, ApiServer.s(s.student(req), "stuId"), req.need("paperId"), false);
            if (open == null) {
                throw new ApiServer.Fail("试卷已结束");
            }
            open.addProperty("remainingTime", req.num("remainingTime", 0));
            open.addProperty("time", s.nowMillis());
            return ApiServer.ok();
        });

        s.tiku("exam/endExamPaper1", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject open = attempt(s, stuId, req.need("paperId"), false);
            if (open == null) {
                throw new ApiServer.Fail("试卷已结束");
            }
            open.addProperty("remainingTime", req.num("remainingTime", 0));
            open.addProperty("end", true);
            open.addProperty("createTime", s.nowMillis());
            open.addProperty("time", s.nowMillis());
            open.addProperty("score", score(s, open));
            JsonObject detail = detail(s, open, true);
            int right = 0;
            int wrong = 0;
            double total = 0;
            for (JsonElement e : detail.getAsJsonArray("questionList")) {
                JsonObject v = e.getAsJsonObject();
                right += v.get("isCorrect").getAsInt() == 1 ? 1 : 0;
                wrong += v.get("isCorrect").getAsInt() == 2 ? 1 : 0;
                total += v.get("questionScore").getAsDouble();
            }
            int n = open.getAsJsonArray("questionIds").size();
            double mine = open.get("score").getAsDouble();
            List<Double> best = new ArrayList<>(lastScores(s, ApiServer.s(open, "paperId")).values());
            int higher = 0;
            int lower = 0;
            for (double b : best) {
                higher += b > mine ? 1 : 0;
                lower += b < mine ? 1 : 0;
            }
            int type = open.get("paperType").getAsInt();
            JsonObject paper = s.find("tkPapers", "paperId", ApiServer.s(open, "paperId"));
            long remaining = open.get("remainingTime").getAsLong();
            long used = (type == 1 || type == 2) && paper != null
                    ? Math.max(0, paper.get("paperLimitTime").getAsLong() * 60 - remaining) : remaining;
            JsonObject exam = new JsonObject();
            exam.addProperty("paperName", ApiServer.s(open, "paperName"));
            exam.addProperty("paperType", type);
            exam.addProperty("score", mine);
            exam.addProperty("questionScore", total);
            exam.addProperty("bate", best.size() <= 1 ? 0 : lower * 100 / (best.size() - 1));
            exam.addProperty("correctScore", round1(mean(best)));
            exam.addProperty("rankings", higher + 1);
            exam.addProperty("correctRate", n == 0 ? 0 : round1(right * 100.0 / n));
            exam.addProperty("durationTime", (used + 59) / 60);
            exam.addProperty("questionSummary", n);
            exam.addProperty("rightNum", right);
            exam.addProperty("errorNum", wrong);
            exam.addProperty("createTime", open.get("createTime").getAsLong());
            JsonObject data = new JsonObject();
            data.add("exam", exam);
            data.add("questionTypeList", detail.get("orderList"));
            return s.ok(data);
        });

        // isEnd 2 (错题解析) keeps the wrong questions only
        s.tiku("exam/questionAnalysis1", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject done = attempt(s, stuId, req.need("paperId"), true);
            if (done == null) {
                throw new ApiServer.Fail("暂无答题记录");
            }
            JsonObject detail = detail(s, done, true);
            if (req.num("isEnd", 1) == 2) {
                List<JsonObject> wrong = new ArrayList<>();
                for (JsonElement e : detail.getAsJsonArray("questionList")) {
                    if (e.getAsJsonObject().get("isCorrect").getAsInt() == 2) {
                        wrong.add(e.getAsJsonObject());
                    }
                }
                renumber(wrong);
                detail.add("questionList", s.array(wrong));
                detail.add("orderList", orderList(wrong));
            }
            return s.ok(detail);
        });

        s.tiku("exam/updateScore", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject done = attempt(s, stuId, req.need("paperId"), true);
            JsonObject q = question(s, req.need("questionId"));
            if (done == null) {
                throw new ApiServer.Fail("暂无答题记录");
            }
            double mark;
            try {
                mark = Double.parseDouble(req.need("score"));
            } catch (NumberFormatException e) {
                throw new ApiServer.Fail("分数格式不正确");
            }
            if (!done.has("marks")) {
                done.add("marks", new JsonObject());
            }
            done.getAsJsonObject("marks").addProperty(ApiServer.s(q, "questionId"),
                    Math.max(0, Math.min(mark, q.get("questionScore").getAsDouble())));
            done.addProperty("score", score(s, done));
            return ApiServer.ok();
        });

        // ---- chapters and test points ----
        ApiServer.Handler chapterProgress = req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            Map<String, JsonObject> latest = latestAnswers(s, stuId, subjectId, 0);
            JsonArray data = new JsonArray();
            for (JsonObject ch : s.where("tkChapters", "subjectId", subjectId)) {
                JsonObject c = progress(s, subjectId, "chapterId", ApiServer.s(ch, "chapterId"), latest);
                c.addProperty("chapterId", ApiServer.s(ch, "chapterId"));
                c.addProperty("chapterName", ApiServer.s(ch, "chapterName"));
                JsonArray parts = new JsonArray();
                for (JsonElement pe : ch.getAsJsonArray("parts")) {
                    JsonObject p = progress(s, subjectId, "partId", ApiServer.s(pe.getAsJsonObject(), "partId"), latest);
                    p.addProperty("partId", ApiServer.s(pe.getAsJsonObject(), "partId"));
                    p.addProperty("partName", ApiServer.s(pe.getAsJsonObject(), "partName"));
                    parts.add(p);
                }
                c.add("parts", parts);
                data.add(c);
            }
            return s.ok(data);
        };
        s.tiku("chapter/load", chapterProgress);

        s.tiku("chapter/lodExamMum", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            Map<String, JsonObject> latest = latestAnswers(s, stuId, subjectId, 0);
            JsonArray data = new JsonArray();
            for (JsonObject ch : s.where("tkChapters", "subjectId", subjectId)) {
                for (JsonElement pe : ch.getAsJsonArray("parts")) {
                    if (!req.need("partId").equals(ApiServer.s(pe.getAsJsonObject(), "partId"))) {
                        continue;
                    }
                    for (JsonElement ee : pe.getAsJsonObject().getAsJsonArray("exams")) {
                        JsonObject e = progress(s, subjectId, "examId", ApiServer.s(ee.getAsJsonObject(), "examId"), latest);
                        e.addProperty("examId", ApiServer.s(ee.getAsJsonObject(), "examId"));
                        e.addProperty("examName", ApiServer.s(ee.getAsJsonObject(), "examName"));
                        data.add(e);
                    }
                }
            }
            return s.ok(data);
        });

        // queryType 1: not done yet, 2: done
        s.tiku("chapter/findQuestion", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            Set<String> done = latestAnswers(s, stuId, req.need("subjectId"), 0).keySet();
            return s.ok(typeCounts(scope(s, req), done, req.num("queryType", 1) == 1));
        });

        s.tiku("exam/doChapter", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            Set<String> done = latestAnswers(s, stuId, req.need("subjectId"), 0).keySet();
            List<JsonObject> picked = pick(scope(s, req), done, req.num("queryType", 1) == 1, req.num("type", 0),
                    req.num("num", 15));
            return s.ok(detail(s, newAttempt(s, stuId, req.need("subjectId"), "pr" + s.newId(), scopeName(s, req) + "练习", 3,
                    ids(picked), 0), false));
        });

        // ---- error book: questions once answered wrong; "消灭" = later answered right in its practice ----
        s.tiku("fallible/loadFallible", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            Set<String> fallible = fallible(s, stuId, subjectId);
            Set<String> cleared = eliminated(s, stuId, subjectId);
            JsonArray chapters = new JsonArray();
            int all = 0;
            int allRight = 0;
            for (JsonObject ch : s.where("tkChapters", "subjectId", subjectId)) {
                JsonObject c = fallibleCounts(s, "chapterId", ApiServer.s(ch, "chapterId"), fallible, cleared);
                if (c.get("fallibleNumber").getAsInt() == 0) {
                    continue;
                }
                c.addProperty("chapterId", ApiServer.s(ch, "chapterId"));
                c.addProperty("chapterName", ApiServer.s(ch, "chapterName"));
                JsonArray parts = new JsonArray();
                for (JsonElement pe : ch.getAsJsonArray("parts")) {
                    JsonObject p = fallibleCounts(s, "partId", ApiServer.s(pe.getAsJsonObject(), "partId"), fallible, cleared);
                    if (p.get("fallibleNumber").getAsInt() > 0) {
                        p.addProperty("partId", ApiServer.s(pe.getAsJsonObject(), "partId"));
                        p.addProperty("partName", ApiServer.s(pe.getAsJsonObject(), "partName"));
                        parts.add(p);
                    }
                }
                c.add("parts", parts);
                chapters.add(c);
                all += c.get("fallibleNumber").getAsInt();
                allRight += c.get("fallibleRightNumber").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("allNumber", all);
            data.addProperty("allRightNumber", allRight);
            data.add("chapterAppList", chapters);
            return s.ok(data);
        });

        // queryType 1: not yet eliminated, 2: eliminated
        s.tiku("fallible/findFallibleQuestion", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            return s.ok(typeCounts(within(scope(s, req), fallible(s, stuId, subjectId)), eliminated(s, stuId, subjectId),
                    req.num("queryType", 1) == 1));
        });

        s.tiku("fallible/doFallibleApp", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            List<JsonObject> picked = pick(within(scope(s, req), fallible(s, stuId, subjectId)), eliminated(s, stuId, subjectId),
                    req.num("queryType", 1) == 1, req.num("type", 0), req.num("num", 15));
            return s.ok(detail(s, newAttempt(s, stuId, subjectId, "pr" + s.newId(), "易错题练习", 4, ids(picked), 0), false));
        });

        s.tiku("fallible/clear", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject clear = new JsonObject();
            clear.addProperty("stuId", stuId);
            clear.addProperty("subjectId", req.need("subjectId"));
            clear.addProperty("time", s.nowMillis());
            s.table("tkFallibleClears").add(clear);
            return ApiServer.ok();
        });

        // ---- wrong questions by type (latest answer wrong) ----
        s.tiku("error/loadError", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            Map<Integer, int[]> byType = new TreeMap<>();
            for (JsonObject a : latestAnswers(s, stuId, req.need("subjectId"), 0).values()) {
                int[] c = byType.computeIfAbsent(a.get("questionType").getAsInt(), k -> new int[2]);
                c[0]++;
                c[1] += a.get("isCorrect").getAsInt() == 2 ? 1 : 0;
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, int[]> e : byType.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("type", e.getKey());
                row.addProperty("doNumber", e.getValue()[0]);
                row.addProperty("errorNumber", e.getValue()[1]);
                row.addProperty("scale", round1(e.getValue()[1] * 100.0 / e.getValue()[0]));
                data.add(row);
            }
            return s.ok(data);
        });

        s.tiku("error/errorAgain", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : wrongOfType(s, stuId, req.need("subjectId"), req.num("type", 0))) {
                views.add(view(s, question(s, ApiServer.s(a, "questionId")), stuId, null, false, views.size() + 1));
            }
            return s.ok(s.array(views));
        });

        s.tiku("error/errorQuestionAnalysis", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : wrongOfType(s, stuId, req.need("subjectId"), req.num("type", 0))) {
                JsonObject v = view(s, question(s, ApiServer.s(a, "questionId")), stuId, null, true, views.size() + 1);
                v.addProperty("studentAnswer", ApiServer.s(a, "answer"));
                v.addProperty("isCorrect", 2);
                views.add(v);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("paperName", "错题解析");
            detail.add("questionList", s.array(views));
            detail.add("orderList", orderList(views));
            return s.ok(detail);
        });

        // ---- ranking and reports ----
        // type 0: today, 1: all; status "a": by answers given, "b": by accuracy
        s.tiku("rankApp/rankList", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            long since = req.num("type", 0) == 0 ? startOfToday(s) : 0;
            boolean byCount = !"b".equals(req.str("status"));
            List<JsonObject> board = new ArrayList<>();
            for (Map.Entry<String, int[]> e : answerCounts(s, req.need("subjectId"), since).entrySet()) {
                JsonObject stu = s.find("students", "stuId", e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("studentId", e.getKey());
                row.addProperty("studentName", stu == null ? e.getKey() : ApiServer.s(stu, "stuNickName"));
                row.addProperty("stuLogoUrl", stu == null ? "" : ApiServer.s(stu, "stuLogoUrl"));
                row.addProperty("answerCount", e.getValue()[0]);
                row.addProperty("rights", accuracy(e.getValue()));
                board.add(row);
            }
            Comparator<JsonObject> order = byCount
                    ? Comparator.comparingInt((JsonObject r) -> r.get("answerCount").getAsInt()).reversed()
                    : Comparator.comparingDouble((JsonObject r) -> r.get("rights").getAsDouble()).reversed()
                    .thenComparing(Comparator.comparingInt((JsonObject r) -> r.get("answerCount").getAsInt()).reversed());
            board.sort(order);
            JsonObject me = new JsonObject();
            me.addProperty("ranking", 0);
            for (int i = 0; i < board.size(); i++) {
                JsonObject row = board.get(i);
                boolean tie = i > 0 && order.compare(board.get(i - 1), row) == 0;
                row.addProperty("ranking", tie ? board.get(i - 1).get("ranking").getAsInt() : i + 1);
                if (stuId.equals(ApiServer.s(row, "studentId"))) {
                    me = row;
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", s.array(board));
            data.add("stuRanking", me);
            return s.ok(data);
        });

        s.tiku("report/reportList", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            List<Double> mine = new ArrayList<>();
            List<Double> all = new ArrayList<>();
            Map<String, Double> best = new HashMap<>();
            for (JsonObject a : finished(s, subjectId)) {
                if (!isPaper(a)) {
                    continue;
                }
                double score = a.get("score").getAsDouble();
                all.add(score);
                best.merge(ApiServer.s(a, "stuId"), score, Math::max);
                if (stuId.equals(ApiServer.s(a, "stuId"))) {
                    mine.add(score);
                }
            }
            Map<String, int[]> counts = answerCounts(s, subjectId, 0);
            int[] myCount = counts.getOrDefault(stuId, new int[3]);
            int maxNum = 0;
            for (int[] c : counts.values()) {
                maxNum = Math.max(maxNum, c[0]);
            }
            int[] bands = new int[6];
            for (double b : best.values()) {
                bands[Math.min(5, (int) (b / 20))]++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("avgScore", round1(mean(mine)));
            data.addProperty("avgAllScore", round1(mean(all)));
            data.addProperty("maxScore", mine.isEmpty() ? 0 : Collections.max(mine));
            data.addProperty("myRanking", best.containsKey(stuId) ? rankOf(best.get(stuId), best.values()) : 0);
            data.addProperty("maxRanking", best.size());
            data.addProperty("answerCount", myCount[0]);
            data.addProperty("rights", accuracy(myCount));
            data.addProperty("maxNum", maxNum);
            List<Double> answerTotals = new ArrayList<>();
            for (int[] c : counts.values()) {
                answerTotals.add((double) c[0]);
            }
            data.addProperty("myNum", myCount[0] == 0 ? 0 : rankOf(myCount[0], answerTotals));
            data.addProperty("maxNumRanking", counts.size());
            JsonArray score = new JsonArray();
            for (double m : mine) {
                score.add(m);
            }
            data.add("score", score);
            JsonArray dist = new JsonArray();
            for (int b : bands) {
                dist.add(b);
            }
            data.add("scoreDistList", dist);
            return s.ok(data);
        });

        // the practice report by chapter: the same progress as the chapter list
        s.tiku("report/reportChapter", chapterProgress);

        // ---- collections, corrections, votes ----
        // type 1: collect, 2: remove
        s.tiku("collect/collect", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject q = question(s, req.need("questionId"));
            JsonObject have = collected(s, stuId, ApiServer.s(q, "questionId"));
            if (req.num("type", 1) == 1 && have == null) {
                JsonObject c = new JsonObject();
                c.addProperty("stuId", stuId);
                c.addProperty("subjectId", ApiServer.s(q, "subjectId"));
                c.addProperty("questionId", ApiServer.s(q, "questionId"));
                c.addProperty("time", s.nowMillis());
                s.table("tkCollects").add(c);
            } else if (req.num("type", 1) == 2 && have != null) {
                s.table("tkCollects").remove(have);
            }
            return ApiServer.ok();
        });

        s.tiku("collect/collectNumberByType", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            return s.ok(typeCounts(collectedQuestions(s, stuId, req.need("subjectId")), Collections.<String>emptySet(), true));
        });

        s.tiku("collect/collectQuestion", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String subjectId = req.need("subjectId");
            Map<String, JsonObject> latest = latestAnswers(s, stuId, subjectId, 0);
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject q : collectedQuestions(s, stuId, subjectId)) {
                if (q.get("questionType").getAsInt() == req.num("type", 0)) {
                    JsonObject v = view(s, q, stuId, null, true, views.size() + 1);
                    JsonObject a = latest.get(ApiServer.s(q, "questionId"));
                    if (a != null) {
                        v.addProperty("studentAnswer", ApiServer.s(a, "answer"));
                        v.addProperty("isCorrect", a.get("isCorrect").getAsInt());
                    }
                    views.add(v);
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("paperName", "我的收藏");
            detail.add("questionList", s.array(views));
            detail.add("orderList", orderList(views));
            return s.ok(detail);
        });

        s.tiku("collect/updateError", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("stuId", ApiServer.s(s.student(req), "stuId"));
            c.addProperty("questionId", ApiServer.s(question(s, req.need("questionId")), "questionId"));
            c.addProperty("errorType", req.num("errorType", 6));
            c.addProperty("content", req.need("content"));
            c.addProperty("machineType", req.num("machineType", 2));
            c.addProperty("time", s.nowMillis());
            s.table("tkCorrections").add(c);
            return ApiServer.ok();
        });

        // problem: 1 easy, 2 common, 3 difficult; one vote per student and question
        s.tiku("studentNote/insertProblem", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String questionId = ApiServer.s(question(s, req.need("questionId")), "questionId");
            JsonObject vote = null;
            for (JsonObject v : s.where("tkVotes", "questionId", questionId)) {
                if (stuId.equals(ApiServer.s(v, "stuId"))) {
                    vote = v;
                }
            }
            if (vote == null) {
                vote = new JsonObject();
                vote.addProperty("stuId", stuId);
                vote.addProperty("questionId", questionId);
                s.table("tkVotes").add(vote);
            }
            vote.addProperty("problem", req.num("problem", 2));
            return ApiServer.ok();
        });

        // ---- notes ----
        s.tiku("studentNote/insertStuNote", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject q = question(s, req.need("questionId"));
            s.table("tkNotes").add(newNote(s, stuId, ApiServer.s(q, "subjectId"), ApiServer.s(q, "questionId"), null,
                    req.need("content"), req.num("answer", 0) == 1 ? "1" : "0", req.num("machineType", 2)));
            return ApiServer.ok();
        });

        // a student's notes on the questions of one question type, with their replies
        s.tiku("studentNote/notesByType", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonArray data = new JsonArray();
            for (JsonObject n : s.where("tkNotes", "subjectId", req.need("subjectId"))) {
                if (n.has("parentId") || !stuId.equals(ApiServer.s(n, "stuId"))
                        || question(s, ApiServer.s(n, "questionId")).get("questionType").getAsInt() != req.num("type", 1)) {
                    continue;
                }
                data.add(noteView(s, n, stuId));
            }
            return s.ok(data);
        });

        s.tiku("studentNote/editNote", req -> {
            JsonObject n = note(s, req.need("studentNoteId"));
            n.addProperty("content", req.need("content"));
            n.addProperty("answer", req.num("answer", 0) == 1 ? "1" : "0");
            return ApiServer.ok();
        });

        s.tiku("studentNote/delectNote", req -> {
            JsonObject n = note(s, req.need("studentNoteId"));
            s.table("tkNotes").remove(n);
            for (JsonObject reply : s.where("tkNotes", "parentId", ApiServer.s(n, "studentNoteId"))) {
                s.table("tkNotes").remove(reply);
            }
            return ApiServer.ok();
        });

        s.tiku("studentNote/insertColler", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject n = note(s, req.need("studentNoteId"));
            for (JsonElement e : n.getAsJsonArray("praised")) {
                if (stuId.equals(e.getAsString())) {
                    throw new ApiServer.Fail("您已赞过");
                }
            }
            n.getAsJsonArray("praised").add(stuId);
            return ApiServer.ok();
        });

        s.tiku("studentNote/insertNote", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            JsonObject parent = note(s, req.need("parentId"));
            JsonObject reply = newNote(s, stuId, ApiServer.s(parent, "subjectId"), ApiServer.s(parent, "questionId"),
                    ApiServer.s(parent, "studentNoteId"), req.need("content"), "1", req.num("machineType", 2));
            s.table("tkNotes").add(reply);
            return s.ok(noteView(s, reply, stuId));
        });
    }

    // ---- questions and grading ----

    static JsonObject question(ApiServer s, String questionId) {
        JsonObject q = s.find("tkQuestions", "questionId", questionId);
        if (q == null) {
            throw new ApiServer.Fail("试题不存在");
        }
        return q;
    }

    /** 0 no answer, 1 right, 2 wrong, 3 done (short answers, marked by the student). */
    static int grade(JsonObject q, String answer) {
        if (answer == null || answer.trim().isEmpty()) {
            return 0;
        }
        String right = ApiServer.s(q, "questionAnswer");
        switch (q.get("questionType").getAsInt()) {
            case 2:
            case 6:
                return parts(answer, false).equals(parts(right, false)) ? 1 : 2;
            case 4:
                return parts(answer, true).equals(parts(right, true)) ? 1 : 2;
            case 5:
                return 3;
            default:
                return answer.trim().equals(right) ? 1 : 2;
        }
    }

    /** "A|C|" as a set of choices, or "x|null|y|" as the list of blanks ("null" = left empty). */
    private static List<String> parts(String answer, boolean ordered) {
        List<String> out = new ArrayList<>();
        for (String p : answer.split("\\|")) {
            String v = p.trim().equals("null") ? "" : p.trim();
            if (ordered || !v.isEmpty()) {
                out.add(v);
            }
        }
        if (!ordered) {
            Collections.sort(out);
        }
        return out;
    }

    /** An attempt's score: full marks for right answers, the student's own mark for short answers. */
    static double score(ApiServer s, JsonObject attempt) {
        double total = 0;
        JsonObject answers = attempt.getAsJsonObject("answers");
        JsonObject marks = attempt.has("marks") ? attempt.getAsJsonObject("marks") : new JsonObject();
        for (JsonElement e : attempt.getAsJsonArray("questionIds")) {
            JsonObject q = question(s, e.getAsString());
            int c = grade(q, ApiServer.s(answers, e.getAsString()));
            if (c == 1) {
                total += q.get("questionScore").getAsDouble();
            } else if (c == 3 && marks.has(e.getAsString())) {
                total += marks.get(e.getAsString()).getAsDouble();
            }
        }
        return total;
    }

    /**
     * A question as the app's QuestionApp: answering (own answer so far, isCorrect 0/3) or analysis (right answer,
     * analysis, isCorrect, the difficulty votes and how all students did on it).
     */
    static JsonObject view(ApiServer s, JsonObject q, String stuId, JsonObject attempt, boolean analysis, int number) {
        String qid = ApiServer.s(q, "questionId");
        JsonObject v = new JsonObject();
        v.addProperty("questionId", qid);
        v.addProperty("questionType", q.get("questionType").getAsInt());
        v.addProperty("questionNumber", number);
        v.addProperty("questionName", ApiServer.s(q, "questionName"));
        v.add("questionOptions", q.get("questionOptions"));
        v.addProperty("number", q.get("number").getAsInt());
        v.addProperty("questionScore", q.get("questionScore").getAsDouble());
        v.addProperty("isCollect", collected(s, stuId, qid) != null ? 0 : 1);
        String answer = attempt == null ? null : ApiServer.s(attempt.getAsJsonObject("answers"), qid);
        if (attempt != null) {
            v.addProperty("studentExamId", ApiServer.s(attempt, "studentExamId"));
        }
        v.addProperty("studentAnswer", answer);
        if (!analysis) {
            v.addProperty("isCorrect", answer == null || answer.isEmpty() ? 0 : 3);
            return v;
        }
        v.addProperty("isCorrect", grade(q, answer));
        v.addProperty("questionAnswer", ApiServer.s(q, "questionAnswer"));
        v.addProperty("questionAnalyze", ApiServer.s(q, "questionAnalyze"));
        v.addProperty("questionDifficulty", q.get("questionDifficulty").getAsInt());
        JsonObject r = new JsonObject();
        r.addProperty("questionId", qid);
        r.addProperty("studentId", stuId);
        int[] votes = new int[4];
        for (JsonObject vote : s.where("tkVotes", "questionId", qid)) {
            int p = vote.get("problem").getAsInt();
            votes[Math.max(1, Math.min(3, p))]++;
            if (stuId.equals(ApiServer.s(vote, "stuId"))) {
                r.addProperty("problem", p);
            }
        }
        r.addProperty("easy1", votes[1]);
        r.addProperty("easy2", votes[2]);
        r.addProperty("easy3", votes[3]);
        Map<String, Integer> byStudent = new HashMap<>();
        for (JsonObject a : s.where("tkAnswerLog", "questionId", qid)) {
            byStudent.put(ApiServer.s(a, "stuId"), a.get("isCorrect").getAsInt());
        }
        int right = 0;
        for (int c : byStudent.values()) {
            right += c == 1 ? 1 : 0;
        }
        r.addProperty("questionSum", byStudent.size());
        r.addProperty("accuracy", byStudent.isEmpty() ? 0 : round1(right * 100.0 / byStudent.size()));
        v.add("rememberProblemApp", r);
        return v;
    }

    /** The answer card: the questions grouped by type, each with its number and state. */
    static JsonArray orderList(List<JsonObject> views) {
        Map<Integer, JsonArray> byType = new TreeMap<>();
        for (JsonObject v : views) {
            JsonObject cell = new JsonObject();
            cell.addProperty("questionNumber", v.get("questionNumber").getAsInt());
            cell.addProperty("isCorrect", v.get("isCorrect").getAsInt());
            byType.computeIfAbsent(v.get("questionType").getAsInt(), k -> new JsonArray()).add(cell);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byType.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("type", e.getKey());
            t.addProperty("typeName", TYPE_NAMES[e.getKey()]);
            t.addProperty("number", e.getValue().size());
            t.add("questions", e.getValue());
            out.add(t);
        }
        return out;
    }

    private static void renumber(List<JsonObject> views) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).addProperty("questionNumber", i + 1);
        }
    }

    // ---- attempts ----

    static JsonObject paper(ApiServer s, String paperId) {
        JsonObject p = s.find("tkPapers", "paperId", paperId);
        if (p == null) {
            throw new ApiServer.Fail("试卷不存在");
        }
        return p;
    }

    /** The student's newest attempt at a paper: finished (end true), open (false) or either (null). */
    static JsonObject attempt(ApiServer s, String stuId, String paperId, Boolean end) {
        JsonObject found = null;
        for (JsonObject a : s.where("tkAttempts", "paperId", paperId)) {
            if (stuId.equals(ApiServer.s(a, "stuId")) && (end == null || end == a.get("end").getAsBoolean())) {
                found = a;
            }
        }
        return found;
    }

    static JsonObject newAttempt(ApiServer s, String stuId, String subjectId, String paperId, String name, int type,
                                 JsonArray questionIds, long seconds) {
        JsonObject a = new JsonObject();
        a.addProperty("studentExamId", "se" + s.newId());
        a.addProperty("stuId", stuId);
        a.addProperty("subjectId", subjectId);
        a.addProperty("paperId", paperId);
        a.addProperty("paperName", name);
        a.addProperty("paperType", type);
        a.add("questionIds", questionIds);
        a.add("answers", new JsonObject());
        a.add("marks", new JsonObject());
        a.addProperty("remainingTime", seconds);
        a.addProperty("end", false);
        a.addProperty("score", 0);
        a.addProperty("createTime", s.nowMillis());
        a.addProperty("time", s.nowMillis());
        s.table("tkAttempts").add(a);
        return a;
    }

    /** An attempt as the app's ExamPaperDetailData; paperTime is the seconds left (papers) or used (practice). */
    static JsonObject detail(ApiServer s, JsonObject attempt, boolean analysis) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonElement e : attempt.getAsJsonArray("questionIds")) {
            views.add(view(s, question(s, e.getAsString()), ApiServer.s(attempt, "stuId"), attempt, analysis, views.size() + 1));
        }
        JsonObject d = new JsonObject();
        d.addProperty("paperId", ApiServer.s(attempt, "paperId"));
        d.addProperty("paperName", ApiServer.s(attempt, "paperName"));
        d.addProperty("paperType", attempt.get("paperType").getAsInt());
        d.addProperty("paperTime", analysis ? 0 : attempt.get("remainingTime").getAsLong());
        d.add("questionList", s.array(views));
        d.add("orderList", orderList(views));
        return d;
    }

    /** Finished attempts in a subject, oldest first. */
    static List<JsonObject> finished(ApiServer s, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("tkAttempts", "subjectId", subjectId)) {
            if (a.get("end").getAsBoolean()) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingLong(a -> a.get("createTime").getAsLong()));
        return out;
    }

    /** Past and mock papers count toward scores; practice sets and daily sets do not. */
    static boolean isPaper(JsonObject attempt) {
        int type = attempt.get("paperType").getAsInt();
        return type == 1 || type == 2;
    }

    /** Each student's latest finished score on a paper. */
    static Map<String, Double> lastScores(ApiServer s, String paperId) {
        Map<String, Double> out = new LinkedHashMap<>();
        for (JsonObject a : s.where("tkAttempts", "paperId", paperId)) {
            if (a.get("end").getAsBoolean()) {
                out.put(ApiServer.s(a, "stuId"), a.get("score").getAsDouble());
            }
        }
        return out;
    }

    /** The student's papers and practice sets (newest attempt of each), newest first, as ExamPaperApp rows. */
    static List<JsonObject> records(ApiServer s, String stuId, String subjectId) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject a : s.where("tkAttempts", "stuId", stuId)) {
            if (subjectId.equals(ApiServer.s(a, "subjectId"))) {
                last.put(ApiServer.s(a, "paperId"), a);
            }
        }
        List<JsonObject> attempts = new ArrayList<>(last.values());
        attempts.sort(Comparator.comparingLong((JsonObject a) -> a.get("time").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attempts) {
            JsonObject row = new JsonObject();
            row.addProperty("paperId", ApiServer.s(a, "paperId"));
            row.addProperty("paperName", ApiServer.s(a, "paperName"));
            row.addProperty("paperType", a.get("paperType").getAsInt());
            row.addProperty("questionSummary", a.getAsJsonArray("questionIds").size());
            row.add("studentExamApp", examState(s, a));
            out.add(row);
        }
        return out;
    }

    private static JsonObject examState(ApiServer s, JsonObject a) {
        int right = 0;
        JsonObject answers = a.getAsJsonObject("answers");
        for (JsonElement e : a.getAsJsonArray("questionIds")) {
            right += grade(question(s, e.getAsString()), ApiServer.s(answers, e.getAsString())) == 1 ? 1 : 0;
        }
        int n = a.getAsJsonArray("questionIds").size();
        JsonObject st = new JsonObject();
        st.addProperty("end", a.get("end").getAsBoolean());
        st.addProperty("rightNum", right);
        st.addProperty("time", a.get("time").getAsLong());
        st.addProperty("score", a.get("score").getAsDouble());
        st.addProperty("accuracy", n == 0 ? 0 : round1(right * 100.0 / n));
        st.addProperty("answerNumber", answers.size());
        return st;
    }

    /**
     * A paper in a list: totals, how many students finished it, and this student's state (isEnd 0 never started,
     * 1 finished, 2 under way); studentExamApp holds everyone's average accuracy and this student's answered count.
     */
    static JsonObject paperRow(ApiServer s, JsonObject p, String stuId) {
        String paperId = ApiServer.s(p, "paperId");
        double total = 0;
        for (JsonElement e : p.getAsJsonArray("questionIds")) {
            total += question(s, e.getAsString()).get("questionScore").getAsDouble();
        }
        List<Double> accuracies = new ArrayList<>();
        for (JsonObject a : s.where("tkAttempts", "paperId", paperId)) {
            if (a.get("end").getAsBoolean()) {
                accuracies.add(examState(s, a).get("accuracy").getAsDouble());
            }
        }
        JsonObject mine = attempt(s, stuId, paperId, null);
        JsonObject row = new JsonObject();
        row.addProperty("paperId", paperId);
        row.addProperty("paperName", ApiServer.s(p, "paperName"));
        row.addProperty("paperType", p.get("paperType").getAsInt());
        row.addProperty("questionSummary", p.getAsJsonArray("questionIds").size());
        row.addProperty("questionScore", total);
        row.addProperty("paperLimitTime", p.get("paperLimitTime").getAsInt());
        row.addProperty("peopleNumber", lastScores(s, paperId).size());
        row.addProperty("isEnd", mine == null ? 0 : mine.get("end").getAsBoolean() ? 1 : 2);
        JsonObject st = mine == null ? new JsonObject() : examState(s, mine);
        st.addProperty("accuracy", round1(mean(accuracies)));
        st.addProperty("answerNumber", mine == null ? 0 : mine.getAsJsonObject("answers").size());
        row.add("studentExamApp", st);
        return row;
    }

    // ---- answers ----

    /** The student's latest graded answer to each question of a subject given since a time. */
    static Map<String, JsonObject> latestAnswers(ApiServer s, String stuId, String subjectId, long since) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject a : s.where("tkAnswerLog", "stuId", stuId)) {
            if (subjectId.equals(ApiServer.s(a, "subjectId")) && a.get("time").getAsLong() >= since) {
                out.put(ApiServer.s(a, "questionId"), a);
            }
        }
        return out;
    }

    private static int count(Map<String, JsonObject> answers, int isCorrect) {
        int n = 0;
        for (JsonObject a : answers.values()) {
            n += a.get("isCorrect").getAsInt() == isCorrect ? 1 : 0;
        }
        return n;
    }

    /** Per student: answers given, of them right, of them wrong (in a subject, since a time). */
    static Map<String, int[]> answerCounts(ApiServer s, String subjectId, long since) {
        Map<String, int[]> out = new LinkedHashMap<>();
        for (JsonObject a : s.where("tkAnswerLog", "subjectId", subjectId)) {
            if (a.get("time").getAsLong() < since) {
                continue;
            }
            int[] c = out.computeIfAbsent(ApiServer.s(a, "stuId"), k -> new int[3]);
            c[0]++;
            c[1] += a.get("isCorrect").getAsInt() == 1 ? 1 : 0;
            c[2] += a.get("isCorrect").getAsInt() == 2 ? 1 : 0;
        }
        return out;
    }

    /** Right share of the graded answers, in percent. */
    private static double accuracy(int[] counts) {
        int graded = counts.length > 2 ? counts[1] + counts[2] : 0;
        return graded == 0 ? 0 : round1(counts[1] * 100.0 / graded);
    }

    private static List<JsonObject> wrongOfType(ApiServer s, String stuId, String subjectId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : latestAnswers(s, stuId, subjectId, 0).values()) {
            if (a.get("isCorrect").getAsInt() == 2 && a.get("questionType").getAsInt() == type) {
                out.add(a);
            }
        }
        return out;
    }

    /** Questions the student ever answered wrong. */
    static Set<String> fallible(ApiServer s, String stuId, String subjectId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : s.where("tkAnswerLog", "stuId", stuId)) {
            if (subjectId.equals(ApiServer.s(a, "subjectId")) && a.get("isCorrect").getAsInt() == 2) {
                out.add(ApiServer.s(a, "questionId"));
            }
        }
        return out;
    }

    /** Error-book questions answered right in error-book practice since the book was last cleared. */
    static Set<String> eliminated(ApiServer s, String stuId, String subjectId) {
        long since = 0;
        for (JsonObject c : s.where("tkFallibleClears", "stuId", stuId)) {
            if (subjectId.equals(ApiServer.s(c, "subjectId"))) {
                since = Math.max(since, c.get("time").getAsLong());
            }
        }
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : latestAnswers(s, stuId, subjectId, since).values()) {
            if (a.get("errorOut").getAsInt() == 1 && a.get("isCorrect").getAsInt() == 1) {
                out.add(ApiServer.s(a, "questionId"));
            }
        }
        out.retainAll(fallible(s, stuId, subjectId));
        return out;
    }

    private static JsonObject fallibleCounts(ApiServer s, String field, String id, Set<String> fallible, Set<String> cleared) {
        int n = 0;
        int right = 0;
        for (JsonObject q : s.where("tkQuestions", field, id)) {
            if (fallible.contains(ApiServer.s(q, "questionId"))) {
                n++;
                right += cleared.contains(ApiServer.s(q, "questionId")) ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("fallibleNumber", n);
        o.addProperty("fallibleRightNumber", right);
        o.addProperty("fallibleScore", n == 0 ? 0 : round1(right * 100.0 / n));
        return o;
    }

    /** questionNumber, doNumber, rightNumber and manageScore (right share in percent) of a chapter, part or point. */
    private static JsonObject progress(ApiServer s, String subjectId, String field, String id, Map<String, JsonObject> latest) {
        int n = 0;
        int done = 0;
        int right = 0;
        for (JsonObject q : s.where("tkQuestions", field, id)) {
            if (!subjectId.equals(ApiServer.s(q, "subjectId"))) {
                continue;
            }
            n++;
            JsonObject a = latest.get(ApiServer.s(q, "questionId"));
            done += a != null ? 1 : 0;
            right += a != null && a.get("isCorrect").getAsInt() == 1 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("questionNumber", n);
        o.addProperty("doNumber", done);
        o.addProperty("rightNumber", right);
        o.addProperty("manageScore", n == 0 ? 0 : round1(right * 100.0 / n));
        return o;
    }

    // ---- practice sets ----

    /** The questions of the request's subject, narrowed to its chapter, part and test point when given. */
    private static List<JsonObject> scope(ApiServer s, ApiServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.where("tkQuestions", "subjectId", req.need("subjectId"))) {
            if (matches(q, req, "chapterId") && matches(q, req, "partId") && matches(q, req, "examId")) {
                out.add(q);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject q, ApiServer.Req req, String field) {
        String want = req.str(field);
        return want == null || want.isEmpty() || want.equals(ApiServer.s(q, field));
    }

    private static String scopeName(ApiServer s, ApiServer.Req req) {
        for (JsonObject ch : s.where("tkChapters", "subjectId", req.need("subjectId"))) {
            for (JsonElement pe : ch.getAsJsonArray("parts")) {
                for (JsonElement ee : pe.getAsJsonObject().getAsJsonArray("exams")) {
                    if (ApiServer.s(ee.getAsJsonObject(), "examId").equals(req.str("examId"))) {
                        return ApiServer.s(ee.getAsJsonObject(), "examName");
                    }
                }
                if (ApiServer.s(pe.getAsJsonObject(), "partId").equals(req.str("partId")) && req.str("examId") == null) {
                    return ApiServer.s(pe.getAsJsonObject(), "partName");
                }
            }
            if (ApiServer.s(ch, "chapterId").equals(req.str("chapterId")) && req.str("partId") == null) {
                return ApiServer.s(ch, "chapterName");
            }
        }
        return "章节";
    }

    private static List<JsonObject> within(List<JsonObject> questions, Set<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) {
            if (ids.contains(ApiServer.s(q, "questionId"))) {
                out.add(q);
            }
        }
        return out;
    }

    /** Each question type of the set with how many of its questions are outside (outside true) or inside "marked". */
    private static JsonArray typeCounts(List<JsonObject> questions, Set<String> marked, boolean outside) {
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject q : questions) {
            boolean in = marked.contains(ApiServer.s(q, "questionId"));
            counts.merge(q.get("questionType").getAsInt(), in != outside ? 1 : 0, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("type", e.getKey());
            t.addProperty("typeName", TYPE_NAMES[e.getKey()]);
            t.addProperty("number", e.getValue());
            out.add(t);
        }
        return out;
    }

    private static List<JsonObject> pick(List<JsonObject> questions, Set<String> marked, boolean outside, int type, int num) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) {
            if (q.get("questionType").getAsInt() == type && marked.contains(ApiServer.s(q, "questionId")) != outside
                    && out.size() < num) {
                out.add(q);
            }
        }
        if (out.isEmpty()) {
            throw new ApiServer.Fail("该题型下没有试题");
        }
        return out;
    }

    private static JsonArray ids(List<JsonObject> questions) {
        JsonArray out = new JsonArray();
        for (JsonObject q : questions) {
            out.add(ApiServer.s(q, "questionId"));
        }
        return out;
    }

    // ---- collections, notes ----

    static JsonObject collected(ApiServer s, String stuId, String questionId) {
        for (JsonObject c : s.where("tkCollects", "questionId", questionId)) {
            if (stuId.equals(ApiServer.s(c, "stuId"))) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> collectedQuestions(ApiServer s, String stuId, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("tkCollects", "stuId", stuId)) {
            if (subjectId.equals(ApiServer.s(c, "subjectId"))) {
                out.add(question(s, ApiServer.s(c, "questionId")));
            }
        }
        return out;
    }

    private static JsonObject newNote(ApiServer s, String stuId, String subjectId, String questionId, String parentId,
                                      String content, String answer, int machineType) {
        JsonObject n = new JsonObject();
        n.addProperty("studentNoteId", "n" + s.newId());
        n.addProperty("stuId", stuId);
        n.addProperty("subjectId", subjectId);
        n.addProperty("questionId", questionId);
        if (parentId != null) {
            n.addProperty("parentId", parentId);
        }
        n.addProperty("content", content);
        n.addProperty("answer", answer);
        n.addProperty("machineType", machineType);
        n.addProperty("createTime", s.nowMillis());
        n.add("praised", new JsonArray());
        return n;
    }

    private static JsonObject note(ApiServer s, String noteId) {
        JsonObject n = s.find("tkNotes", "studentNoteId", noteId);
        if (n == null) {
            throw new ApiServer.Fail("笔记不存在");
        }
        return n;
    }

    /** A note as the app's StudentNoteApp, with its replies for a top-level note. */
    private static JsonObject noteView(ApiServer s, JsonObject n, String viewer) {
        JsonObject stu = s.find("students", "stuId", ApiServer.s(n, "stuId"));
        JsonArray praised = n.getAsJsonArray("praised");
        boolean mine = false;
        for (JsonElement e : praised) {
            mine |= viewer.equals(e.getAsString());
        }
        List<JsonObject> replies = s.where("tkNotes", "parentId", ApiServer.s(n, "studentNoteId"));
        JsonObject v = new JsonObject();
        v.addProperty("studentNoteId", ApiServer.s(n, "studentNoteId"));
        v.addProperty("studentName", stu == null ? "" : ApiServer.s(stu, "stuNickName"));
        v.addProperty("stuLogoUrl", stu == null ? "" : ApiServer.s(stu, "stuLogoUrl"));
        v.addProperty("content", ApiServer.s(n, "content"));
        v.addProperty("answer", ApiServer.s(n, "answer"));
        v.addProperty("praiseNumber", praised.size());
        v.addProperty("praise", mine ? 1 : 0);
        v.addProperty("replyNumber", replies.size());
        v.addProperty("strCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(n.get("createTime").getAsLong())));
        v.addProperty("machineType", n.get("machineType").getAsInt());
        v.addProperty("questionName", ApiServer.s(question(s, ApiServer.s(n, "questionId")), "questionName"));
        JsonArray children = new JsonArray();
        if (!n.has("parentId")) {
            for (JsonObject r : replies) {
                children.add(noteView(s, r, viewer));
            }
        }
        v.add("childList", children);
        return v;
    }

    // ---- small helpers ----

    static String subjectName(ApiServer s, String subjectId) {
        for (JsonElement l : s.table("tkLevels")) {
            for (JsonElement sub : l.getAsJsonObject().getAsJsonArray("subjectList")) {
                if (ApiServer.s(sub.getAsJsonObject(), "subjectId").equals(subjectId)) {
                    return ApiServer.s(sub.getAsJsonObject(), "subjectName");
                }
            }
        }
        return null;
    }

    private static long startOfToday(ApiServer s) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.nowMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 1 + how many values are higher. */
    private static int rankOf(double value, java.util.Collection<Double> values) {
        int higher = 0;
        for (double v : values) {
            higher += v > value ? 1 : 0;
        }
        return higher + 1;
    }

    private static double mean(List<Double> values) {
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
