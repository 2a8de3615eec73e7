package com.example.feng.xuehuiwang.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作json格式数据的各种方法
 * gson
 */
public class JsonUtils {

    /**
     * Any parse failure or type mismatch is swallowed and returns null, the same result as null
     * input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return t;

    }


    /**
     * Json转成list<T>集合
     * 参数1：json字符串  参数2：new TypeToken<List<T>>() {}.getType()
     */
    public static List<?> fromJsonList(String json, Type type) {
        // Unlike fromJson, parse errors propagate as Gson exceptions to the caller.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Returns the value of the given key in a JSON object string: "" when the
     * key does not occur in the text, null for empty input or unparsable JSON.
     */
    public static String getJsonString(String json, String key) {
        String jsonString = null;
        if (!TextUtils.isEmpty(json)) {
            // This is a plain substring test. A key that appears only inside a value passes it,
            // and getString then throws, giving null. For example, json {"a":"id"} with key "id"
            // gives null.
            if (!json.contains(key)) {
                jsonString = "";
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonString = jsonObject.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return jsonString;
    }

}
