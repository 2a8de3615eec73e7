/*
 * These routes read and change only the in-memory tables of ApiServer and run under its one lock.
 * Accounts, logins and codes made here are gone when the JVM ends, and each JVM starts again from
 * the seed file.
 */
package apiserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * The API stand-in's routes for accounts: login, register, SMS codes, passwords, phone, single-device check.
 * Accounts are the "students" rows (passwd kept with them); each login adds a row to "logins" with a new
 * token, and the newest row of a student is the one device that stays online. An SMS code is a row of
 * "smsCodes" {mobileNum, purpose, code, valiCode, time, used}: the client gets only valiCode (a handle),
 * the code itself goes by SMS (here: it stays in the table, where a test reads it).
 */
final class AccountApi {
    /** An SMS code is good for this long. */
    static final long CODE_SECONDS = 600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(ApiServer s) {
        s.api("student/loginByAccount", req -> {
            JsonObject stu = s.find("students", "stuMobileNumber", req.need("accountName"));
            if (stu == null || !req.need("passwd").equals(ApiServer.s(stu, "passwd"))) {
                throw new ApiServer.Fail("账号或密码错误");
            }
            JsonObject login = new JsonObject();
            login.addProperty("stuId", ApiServer.s(stu, "stuId"));
            login.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            login.addProperty("deviceInfo", req.str("deviceInfo"));
            login.addProperty("deviceType", req.str("deviceType"));
            login.addProperty("loginTime", s.now());
            s.table("logins").add(login);
            JsonObject reply = ApiServer.ok();
            reply.add("userInfo", userInfo(stu));
            reply.addProperty("token", ApiServer.s(login, "token"));
            return reply;
        });

        // 单设备登录: result "1" while the token is the student's newest, "0" once another login took over.
        s.api("student/checkOnline", req -> {
            JsonObject stu = s.student(req);
            List<JsonObject> logins = s.where("logins", "stuId", ApiServer.s(stu, "stuId"));
            String latest = logins.isEmpty() ? null : ApiServer.s(logins.get(logins.size() - 1), "token");
            JsonObject reply = ApiServer.ok();
            reply.addProperty("result", req.need("token").equals(latest) ? "1" : "0");
            return reply;
        });

        s.api("student/validateCode", req -> {
            String mobile = phone(req.need("mobileNum"));
            if (s.find("students", "stuMobileNumber", mobile) != null) {
                throw new ApiServer.Fail("该手机号已注册");
            }
            return issueCode(s, mobile, "register", null);
        });

        s.api("student/register", req -> {
            String mobile = phone(req.need("mobileNum"));
            if (s.find("students", "stuMobileNumber", mobile) != null) {
                throw new ApiServer.Fail("该手机号已注册");
            }
            useCode(s, req, mobile, "register", null);
            JsonObject stu = new JsonObject();
            stu.addProperty("stuId", s.newId());
            stu.addProperty("stuMobileNumber", mobile);
            stu.addProperty("passwd", req.need("passwd"));
            stu.addProperty("stuNickName", req.need("stuNickName"));
            stu.addProperty("stuRealName", "");
            stu.addProperty("stuSex", 0);
            stu.addProperty("stuLogoUrl", "");
            stu.addProperty("stuRegtime", s.nowMillis());
            stu.addProperty("stuQq", "");
            stu.addProperty("stuWeixin", "");
            stu.addProperty("stuSignature", "");
            s.table("students").add(stu);
            return ApiServer.ok();
        });

        s.api("student/valiCodeForRePwd", req -> {
            String mobile = req.need("mobileNum");
            if (s.find("students", "stuMobileNumber", mobile) == null) {
                throw new ApiServer.Fail("该手机号未注册");
            }
            return issueCode(s, mobile, "resetPwd", null);
        });

        s.api("student/resetPwd", req -> {
            String mobile = req.need("mobileNum");
            JsonObject stu = s.find("students", "stuMobileNumber", mobile);
            if (stu == null) {
                throw new ApiServer.Fail("该手机号未注册");
            }
            String passwd = newPassword(req.need("passwd"));
            useCode(s, req, mobile, "resetPwd", null);
            stu.addProperty("passwd", passwd);
            return ApiServer.ok();
        });

        s.api("student/changePassword", req -> {
            JsonObject stu = s.student(req);
            if (!req.need("oldPasswd").equals(ApiServer.s(stu, "passwd"))) {
                throw new ApiServer.Fail("原密码错误");
            }
            stu.addProperty("passwd", newPassword(req.need("newPasswd")));
            return ApiServer.ok();
        });

        s.api("student/valiCodeForReMobile", req -> {
            JsonObject stu = s.student(req);
            String mobile = phone(req.need("mobileNum"));
            if (s.find("students", "stuMobileNumber", mobile) != null) {
                throw new ApiServer.Fail("该手机号已注册");
            }
            return issueCode(s, mobile, "updateMobile", ApiServer.s(stu, "stuId"));
        });

        s.api("student/updateMobile", req -> {
            JsonObject stu = s.student(req);
            String mobile = phone(req.need("newMobileNum"));
            if (!req.need("passwd").equals(ApiServer.s(stu, "passwd"))) {
                throw new ApiServer.Fail("密码错误");
            }
            if (s.find("students", "stuMobileNumber", mobile) != null) {
                throw new ApiServer.Fail("该手机号已注册");
            }
            useCode(s, req, mobile, "updateMobile", ApiServer.s(stu, "stuId"));
            stu.addProperty("stuMobileNumber", mobile);
            return ApiServer.ok();
        });
    }

    /** The student as the app keeps it (pref userinfo): the row without the password. */
    static JsonObject userInfo(JsonObject stu) {
        JsonObject info = stu.deepCopy();
        info.remove("passwd");
        return info;
    }

    private static String phone(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiServer.Fail("手机号格式不正确");
        }
        return mobile;
    }

    private static String newPassword(String passwd) {
        if (passwd.length() < 6) {
            throw new ApiServer.Fail("密码不能少于6位");
        }
        return passwd;
    }

    /** Sends a new 6-digit code to the number (kept in "smsCodes") and answers with its handle. */
    private static JsonObject issueCode(ApiServer s, String mobile, String purpose, String stuId) {
        JsonObject code = new JsonObject();
        code.addProperty("mobileNum", mobile);
        code.addProperty("purpose", purpose);
        code.addProperty("stuId", stuId);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.addProperty("valiCode", UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("time", s.now());
        code.addProperty("used", false);
        s.table("smsCodes").add(code);
        JsonObject reply = ApiServer.ok();
        reply.addProperty("valiCode", ApiServer.s(code, "valiCode"));
        return reply;
    }

    /** Checks the typed code against the one sent under the request's valiCode, and uses it up. */
    private static void useCode(ApiServer s, ApiServer.Req req, String mobile, String purpose, String stuId) {
        JsonObject sent = s.find("smsCodes", "valiCode", req.need("valiCode"));
        if (sent == null || !mobile.equals(ApiServer.s(sent, "mobileNum")) || !purpose.equals(ApiServer.s(sent, "purpose"))
                || (stuId != null && !stuId.equals(ApiServer.s(sent, "stuId")))
                || sent.get("used").getAsBoolean() || s.now() - sent.get("time").getAsLong() > CODE_SECONDS) {
            throw new ApiServer.Fail("验证码已失效，请重新获取");
        }
        if (!ApiServer.s(sent, "code").equals(req.need("code"))) {
            throw new ApiServer.Fail("验证码错误");
        }
        sent.addProperty("used", true);
    }
}
