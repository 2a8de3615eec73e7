package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The API stand-in's routes for course browsing, course detail, comments, orders.
 * Data: "courseTypes" {typeId, typeName, parentId} is the type tree (the five top types "1".."5" have parentId
 * "0"); a course's "typeId" is its place in the tree and "courseTypeId" its top type. The recommend page groups
 * each top type's courses with "recommend" 1, and "更多" lists them by the top type's child types. "posters"
 * {posterImg = a name of "files"}, "evaluations" {courseId, evalTime, ...}, "liveUnits" {courseId, unitName,
 * timeTableList[recordList]} and "catalogGroups" {courseId, catalogName, catalogList} are per course.
 * "orders" {orderId, stuId, courseId, orderName, orderAmount, orderStatus (1 unpaid, 2 paid, 3..6), orderPayment
 * (0 not paid yet, 1 Alipay, 2 WeChat, 3 UnionPay, 4 free), orderTime, orderPayTime (ms), courseLogoUrl, the
 * buyer's orderUserName/Mobile/Sex/Address, orderExamArea, prepayId, transactionId}: an order is created unpaid
 * and stays so; only a test marks it paid.
 */
final class CourseApi {
    /** Placeholders of the WeChat merchant account the pay parameters are made for. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CourseApi() {
    }

    static void register(ApiServer s) {
        // 首页推荐: the posters, and per top type its recommended courses
        s.api("course/loadRecommend", req -> {
            JsonArray posters = new JsonArray();
            for (JsonObject p : ApiServer.rows(s.table("posters"))) {
                if ("1".equals(ApiServer.s(p, "enable"))) {
                    JsonObject poster = p.deepCopy();
                    poster.addProperty("posterImg", s.fileUrl(ApiServer.s(p, "posterImg")));
                    posters.add(poster);
                }
            }
            JsonArray groups = new JsonArray();
            for (JsonObject type : s.where("courseTypes", "parentId", "0")) {
                String typeId = ApiServer.s(type, "typeId");
                List<JsonObject> courses = recommended(s, typeId);
                if (courses.isEmpty()) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("recommendType", ApiServer.s(type, "typeName"));
                group.addProperty("recommendTypeId", typeId);
                group.addProperty("hasChildren", !s.where("courseTypes", "parentId", typeId).isEmpty());
                group.add("courseList", s.array(courses));
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("posterImgList", posters);
            data.add("remmendList", groups);
            return s.ok(data);
        });

        // 推荐更多: one entry per child type of the group, with its recommended courses
        s.api("course/recommendMore", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject type : s.where("courseTypes", "parentId", req.need("parentTypeId"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("recommendTypeName", ApiServer.s(type, "typeName"));
                entry.add("courseList", s.array(recommended(s, ApiServer.s(type, "typeId"))));
                data.add(entry);
            }
            return s.ok(data);
        });

        // The courses under a type (the cell's "type", else "parentId"), ordered, one page; and its child types.
        s.api("course/secondTypes", req -> {
            String type = req.str("type");
            String node = type != null && !type.isEmpty() ? type : req.need("parentId");
            String orderBy = req.str("orderBy") == null ? "recommend" : req.str("orderBy");
            List<JsonObject> courses = under(s, node);
            if ("free".equals(orderBy)) {
                courses.removeIf(c -> c.get("courseDiscountPrice").getAsDouble() != 0);
            }
            courses.sort(order(orderBy));
            JsonObject data = page(s, courses, req);
            JsonArray types = new JsonArray();
            for (JsonObject t : s.where("courseTypes", "parentId", node)) {
                JsonObject ct = new JsonObject();
                ct.addProperty("typeId", ApiServer.s(t, "typeId"));
                ct.addProperty("typeName", ApiServer.s(t, "typeName"));
                types.add(ct);
            }
            data.add("courseTypeList", types);
            return s.ok(data);
        });

        s.api("course/listByType", req -> {
            List<JsonObject> courses = under(s, req.need("typeId"));
            courses.sort(order("recommend"));
            return s.ok(page(s, courses, req));
        });

        // 搜索: courses whose name holds the text; the page is at the top level of the reply
        s.api("course/search", req -> {
            String text = req.need("indistinctName").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : ApiServer.rows(s.table("courses"))) {
                if (ApiServer.s(c, "courseName").contains(text)) {
                    found.add(c);
                }
            }
            found.sort(order("recommend"));
            JsonObject reply = ApiServer.ok();
            for (Map.Entry<String, JsonElement> e : page(s, found, req).entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
            return reply;
        });

        // 课程详情: course/detail/{courseId}
        s.api("course/detail/", req -> {
            JsonObject course = course(s, req.rest);
            JsonObject reply = ApiServer.ok();
            reply.add("course", course);
            reply.addProperty("evaluateCount", s.where("evaluations", "courseId", req.rest).size());
            return reply;
        });

        // 课程大纲: live units with their lessons and replays, and the video catalogue
        s.api("course/outline", req -> {
            String courseId = ApiServer.s(course(s, req.need("courseId")), "courseId");
            JsonObject live = new JsonObject();
            live.add("data", s.array(s.where("liveUnits", "courseId", courseId)));
            JsonObject video = new JsonObject();
            video.add("data", s.array(s.where("catalogGroups", "courseId", courseId)));
            JsonObject reply = ApiServer.ok();
            reply.addProperty("nowDate", String.valueOf(s.nowMillis()));
            reply.add("live", live);
            reply.add("video", video);
            return reply;
        });

        // 课程评价: newest first, one page
        s.api("course/evaluate", req -> {
            List<JsonObject> evals = s.where("evaluations", "courseId", req.need("courseId"));
            evals.sort(Comparator.comparingLong((JsonObject e) -> e.get("evalTime").getAsLong()).reversed());
            return s.ok(page(s, evals, req));
        });

        // 下单: a new unpaid order of the student for the course, at the course's price
        s.api("order/create", req -> {
            JsonObject stu = s.student(req);
            JsonObject course = course(s, req.need("courseId"));
            JsonObject order = new JsonObject();
            order.addProperty("orderId", s.newId());
            order.addProperty("stuId", ApiServer.s(stu, "stuId"));
            order.addProperty("courseId", ApiServer.s(course, "courseId"));
            order.addProperty("orderName", ApiServer.s(course, "courseName"));
            order.addProperty("orderAmount", course.get("courseDiscountPrice").getAsDouble());
            order.addProperty("orderStatus", 1);
            order.addProperty("orderPayment", 0);
            order.addProperty("orderTime", s.nowMillis());
            order.addProperty("orderPayTime", 0);
            order.addProperty("courseLogoUrl", ApiServer.s(course, "courseLogoUrl"));
            order.addProperty("orderUserName", req.need("orderUserName"));
            order.addProperty("orderUserMobile", req.need("orderUserMobile"));
            order.addProperty("orderUserSex", req.str("orderUserSex"));
            order.addProperty("orderUserAddress", req.str("orderUserAddress"));
            order.addProperty("orderExamArea", req.str("orderExamArea"));
            s.table("orders").add(order);
            return s.ok(order);
        });

        // The parameters a WeChat pay request for the student's unpaid order needs (an APP pay of WeChat's v2 API)
        s.api("order/wxPay", req -> {
            JsonObject stu = s.student(req);
            JsonObject order = s.find("orders", "orderId", req.need("orderId"));
            if (order == null || !ApiServer.s(stu, "stuId").equals(ApiServer.s(order, "stuId"))) {
                throw new ApiServer.Fail("订单不存在");
            }
            if (order.get("orderStatus").getAsInt() != 1) {
                throw new ApiServer.Fail("该订单不是待付款订单");
            }
            // In WeChat Pay's v2 API the prepay id comes back from WeChat's unified-order call,
            // but this stub builds it locally from the clock and the order id and sends no request
            // to WeChat, so no payment is set up there.
            String prepayId = "wx" + s.nowMillis() + ApiServer.s(order, "orderId");
            order.addProperty("prepayId", prepayId);
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", WX_APP_ID);
            pay.put("partnerid", WX_PARTNER_ID);
            pay.put("prepayid", prepayId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            pay.put("timestamp", String.valueOf(s.now()));
            pay.put("sign", sign(pay));
            return s.ok(s.gson.toJsonTree(pay));
        });

        // 我的订单: the student's orders, newest first, by status and payment ("0" = any), with their sum
        s.api("order/myOrder", req -> {
            String stuId = ApiServer.s(s.student(req), "stuId");
            String status = req.str("orderStatus");
            String payment = req.str("orderPayment");
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (JsonObject o : s.where("orders", "stuId", stuId)) {
                if (status != null && !status.isEmpty() && !"0".equals(status)
                        && !status.equals(ApiServer.s(o, "orderStatus"))) {
                    continue;
                }
                if (payment != null && !payment.isEmpty() && !"0".equals(payment)
                        && !payment.equals(ApiServer.s(o, "orderPayment"))) {
                    continue;
                }
                orders.add(o);
                sum += o.get("orderAmount").getAsDouble();
            }
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("orderTime").getAsLong()).reversed());
            JsonObject reply = s.ok(page(s, orders, req));
            reply.addProperty("sumAmount", sum);
            return reply;
        });
    }

    private static JsonObject course(ApiServer s, String courseId) {
        JsonObject course = s.find("courses", "courseId", courseId);
        if (course == null) {
            throw new ApiServer.Fail("课程不存在");
        }
        return course;
    }

    /** The courses whose type is typeId or lies under it. */
    static List<JsonObject> under(ApiServer s, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : ApiServer.rows(s.table("courses"))) {
            String t = ApiServer.s(c, "typeId") != null ? ApiServer.s(c, "typeId") : ApiServer.s(c, "courseTypeId");
            for (int depth = 0; t != null && depth < 10; depth++) {
                if (t.equals(typeId)) {
                    out.add(c);
                    break;
                }
                JsonObject type = s.find("courseTypes", "typeId", t);
                t = type == null ? null : ApiServer.s(type, "parentId");
            }
        }
        return out;
    }

    private static List<JsonObject> recommended(ApiServer s, String typeId) {
        List<JsonObject> out = under(s, typeId);
        out.removeIf(c -> !c.has("recommend") || c.get("recommend").getAsInt() != 1);
        out.sort(order("recommend"));
        return out;
    }

    /** recommend (推荐 first), create_time (newest first), now_student_count (most students first). */
    private static Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> byId = Comparator.comparing(c -> ApiServer.s(c, "courseId"));
        switch (orderBy) {
            case "create_time":
                return Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed().thenComparing(byId);
            case "now_student_count":
                return Comparator.comparingInt((JsonObject c) -> Integer.parseInt(ApiServer.s(c, "nowStudentCount")))
                        .reversed().thenComparing(byId);
            case "recommend":
            case "free":
                return Comparator.comparingInt((JsonObject c) -> c.has("recommend") ? c.get("recommend").getAsInt() : 0)
                        .reversed().thenComparing(byId);
            default:
                throw new ApiServer.Fail("排序方式错误");
        }
    }

    /** {"currentDataList": the requested page, "pageCount"}. */
    private static JsonObject page(ApiServer s, List<JsonObject> rows, ApiServer.Req req) {
        int pageNum = req.num("pageNum", 1);
        int pageSize = req.num("pageSize", 20);
        JsonObject data = new JsonObject();
        data.add("currentDataList", s.array(ApiServer.page(rows, pageNum, pageSize)));
        data.addProperty("pageCount", ApiServer.pageCount(rows.size(), pageSize));
        return data;
    }

    /** WeChat's v2 signature: MD5 of the sorted key=value pairs and the key, in capitals. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(ApiServer.SALT);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
