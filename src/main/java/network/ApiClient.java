/*
 * Sends HTTP requests through OkHttpUtils and turns the JSON reply into ApiCallback calls. For
 * GET, POST and multipart uploads, the parameters are first signed with a timestamp and an MD5
 * hash. signParams adds "time" and "hash" to the parameter map. sign builds the hash from the
 * parameters as a sorted query string followed by the time and KEY. A reply whose "success" field
 * is not "true" goes to onFail with its "msg" field, and transport errors go to onError. getPlain
 * skips both the signing and the success check. The time comes from CommonUtils.elapsedSeconds,
 * which getSignedParams resets when the server rejects the timestamp.
 */
package network;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.Md5Util;
import com.example.feng.xuehuiwang.utils.ServiceScheduler;
import com.example.feng.xuehuiwang.utils.TimerService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

/**
 * API客户端。
 */
public class ApiClient {
    /**
     * Salt that is appended last to the string being hashed. It is never added to the request
     * parameters, so it reaches the server only through the hash.
     */
    private static String KEY = "YOUR_SIGNING_SALT";

    /**
     * Same as getSignedParams with no parameters, so signParams substitutes its noparam entry
     * before signing.
     */
    public static void getSigned(String url, final ApiCallback callback) {
        getSignedParams(url, null, callback);
    }

    public static void getSignedParams(String url, Map<String, Object> params, final ApiCallback callback) {
        // Timeouts are in milliseconds: 100000 (100 s) for reading, and 60000 (60 s) for writing
        // and connecting.
        buildGetForm(url, signParams(params))
                .build()
                .readTimeOut(1*100*1000L)
                .writeTimeOut(1*60*1000L)
                .connTimeOut(1*60*1000L)
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The timestamp message is checked before success. Zeroing elapsedSeconds
                        // makes the next signParams call fall back to the device clock, because 0
                        // is below 1000, and TimerService is started again. The caller still
                        // receives onFail for this request.
                        String msg = JsonUtils.getJsonString(response, "msg");
                        if ("invalid timestamp!".equals(msg)) {
                            CommonUtils.elapsedSeconds = 0;
                            ServiceScheduler.startService(MyApp.getContext(), 1, TimerService.class, "com.example.feng.xuehuiwang.utils.TimerService");
                            callback.onFail(msg);
                        } else {
                            // Any value other than the exact string "true" counts as failure,
                            // including a missing field.
                            String successful = JsonUtils.getJsonString(response, "success");
                            if (!"true".equals(successful)) {
                                callback.onFail(msg);
                            }
                            else {
                                callback.onResponse(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        callback.onError(request, e);
                    }
                });
    }

    /**
     * POST form counterpart of getSignedParams. It has no "invalid timestamp!" branch, so such a
     * reply only reaches onFail and the time source is not reset.
     */
    public static void postSignedParams(String url, Map<String, Object> params, final ApiCallback callback) {
        buildPostForm(url, signParams(params))
                .build()
                .readTimeOut(1*100*1000L)
                .writeTimeOut(1*60*1000L)
                .connTimeOut(1*60*1000L)
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!"true".equals(JsonUtils.getJsonString(response, "success"))) {
                            callback.onFail(JsonUtils.getJsonString(response, "msg"));
                        } else {
                            callback.onResponse(response);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        callback.onError(request, e);
                    }
                });
    }

    /**
     * Adds every entry as a form field, converting key and value with toString. A null or empty
     * map leaves a builder with only the URL.
     */
    private static PostFormBuilder buildPostForm(String url, Map<String, Object> params) {
        PostFormBuilder builder = postBuilder(url);
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                builder = builder.addParams(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        return builder;
    }

    /**
     * GET counterpart in which entries become query parameters. If converting one entry throws,
     * the error is logged, that entry is skipped, and the remaining entries are still added.
     */
    private static GetBuilder buildGetForm(String url, Map<String, Object> params) {
        GetBuilder builder = getBuilder(url);
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                try {
                    builder = builder.addParams(entry.getKey().toString(), entry.getValue().toString());
                }catch (Exception e) {
                    LogUtils.log("e.getStackTrace="+e.getStackTrace());
                }
            }
        }
        return builder;
    }

    private static PostFormBuilder postBuilder(String url) {
        return OkHttpUtils.post().url(url);
    }

    private static GetBuilder getBuilder(String url) {
        return OkHttpUtils.get().url(url);
    }

    /**
     * Wraps a single file and the stuId field into the multipart path of uploadFiles.
     */
    public static void uploadFile(String url, String stuId, File file, final ApiCallback callback) {
        List<File> files = new ArrayList<File>();
        files.add(file);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stuId",stuId);
        uploadFiles(url, params, files, callback);
    }

    /**
     * 上传文件
     */
    public static void uploadFiles(String url, Map<String, Object> params, List<File> files, final ApiCallback callback) {
        // The signed fields are added first, then the file parts. Each conversion failure is
        // logged and that field is skipped, as in buildGetForm.
        PostFormBuilder builder = postBuilder(url);
        Map<String, Object> signedParam = signParams(params);
        if (signedParam != null && signedParam.size() > 0) {
            Iterator<Map.Entry<String, Object>> entries = signedParam.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                try {
                    builder = builder.addParams(entry.getKey().toString(), entry.getValue().toString());
                }catch (Exception e) {
                    LogUtils.log("e.getStackTrace="+e.getStackTrace());
                }
            }
        }
        if (files != null && files.size() > 0) {
            for (File file : files) {
                // Null list elements are skipped. Every file goes under the same part name
                // "__file__", with its own file name.
                if (file != null) builder.addFile("__file__", file.getName(), file);
            }
        }

        builder.build()
                .readTimeOut(1*100*1000L)
                .writeTimeOut(1*60*1000L)
                .connTimeOut(1*60*1000L)
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!"true".equals(JsonUtils.getJsonString(response, "success"))) {
                            callback.onFail(JsonUtils.getJsonString(response, "msg"));
                        } else {
                            callback.onResponse(response);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        callback.onError(request, e);
                    }
                });
    }

    /**
     * Picks the signing time in seconds. elapsedSeconds is used when it is at least 1000;
     * otherwise the device clock is used and TimerService is started. The caller's map is changed
     * in place and returned with "time" and "hash" added to it.
     */
    private static Map<String, Object> signParams(Map<String, Object> p) {
        long time = CommonUtils.elapsedSeconds;
        if (time < 1000) {
            time = System.currentTimeMillis() / 1000;
            ServiceScheduler.startService(MyApp.getContext(), 1, TimerService.class, "com.example.feng.xuehuiwang.utils.TimerService");
        }

        Map<String, Object> params;
        if (p == null) {
            params = new HashMap<String, Object>();
            // A null map is replaced by a new map with a single fixed entry, so the hash always
            // covers at least one parameter.
            params.put("noparam", "_123");
        } else {
            params = p;
        }
        // The hash is computed before "time" and "hash" are put into the map. Neither is part of
        // the sorted query string; time enters only through the format string in sign.
        String sign = sign(params, time);
        params.put("time", time);
        params.put("hash", sign);
        return params;
    }

    // 生成hash签名信息
    private static String sign(Map<String, Object> p, long time) {
        // The TreeMap copy leaves the caller's map untouched while the string is built, and orders
        // the keys.
        Map<String, Object> params = new TreeMap<String, Object>(p);
        String paramString = createQueryString(params);
        if (paramString == null) {
            return null;
        } else {
            // Example: for params {b=2, a=x y} and time 5000, the hashed text is
            // "a=x+y&b=2&time=5000&salt=" followed by KEY. The MD5 hex digest is then upper-cased.
            return Md5Util.md5(String.format("%s&time=%d&salt=%s", paramString, time, KEY)).toUpperCase();
        }
    }

    // 合并参数生成字符串
    private static String createQueryString(Map<String,Object> params) {
        StringBuffer sb = new StringBuffer();
        List<String> keys = new ArrayList<String>(params.keySet());
        // 排序
        Collections.sort(keys);
        try {
            for (String key : keys) {
                // "_content_" is left out of the hash, but the field is still sent with the
                // request.
                if ("_content_".equals(key)) {
                    continue;
                }
                sb.append(key);
                sb.append("=");
                // Values go through String.valueOf and then UTF-8 URL encoding; keys are appended
                // raw.
                sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                sb.append("&");
            }

            // Cuts off the trailing "&" left by the last entry.
            return sb.substring(0, sb.length() - 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding is reported unsupported. sign then passes null on as
        // the hash.
        return null;
    }

    /**
     * Unsigned GET: the raw body goes straight to onResponse without any success or msg check, so
     * onFail is never called.
     */
    public static void getPlain(String url, final ApiCallback callback) {
        getBuilder(url)
                .build()
                .readTimeOut(1*100*1000L)
                .writeTimeOut(1*60*1000L)
                .connTimeOut(1*60*1000L)
                .execute(new StringResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        callback.onError(request, e);
                    }
                });
    }
}
