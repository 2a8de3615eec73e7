/*
 * Keeps the learner's recorded-playback study records in memory and as one JSON string in the
 * "ccrecord" preferences file, and posts them to the server. Records are grouped by room, record
 * id and student. The constructor loads the stored JSON into recordMap. addRecord appends to an
 * existing group or creates a new one, then commit rewrites the whole JSON and reloads the map
 * from it. uploadRecords sends the stored JSON Base64-encoded and, when a response arrives,
 * empties both the stored string and the map.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.model.CCRecords;
import com.example.feng.xuehuiwang.model.CCRecordsTime;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import download.DownloadInfo;
import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;

public class CcRecordProvider {

    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static CcRecordProvider ccRecordProvider;
    private final Context context;
    /**
     * Keyed by the hash code of roomId + ccRecordId + stuId. loadCache and addRecord build this
     * key the same way, so a change to one must be made in both.
     */
    private SparseArray<CCRecords> recordMap;

    /**
     * Only the context given on the first call is kept; once the instance exists, later arguments
     * are ignored.
     */
    public static CcRecordProvider getInstance(Context context) {
        if (ccRecordProvider == null) {
            ccRecordProvider = new CcRecordProvider(context);
        }
        return ccRecordProvider;
    }

    public CcRecordProvider(Context context) {
        this.context = context;
        recordMap = new SparseArray<>(10);
        loadCache();
    }

    /**
     * A put with an existing key replaces the entry, so reloading after commit swaps each group
     * for its freshly parsed copy.
     */
    private void loadCache() {
        List<CCRecords> ccRecords = loadRecords();
        if (ccRecords != null && ccRecords.size() > 0) {
            for (int i = 0; i < ccRecords.size(); i++) {
                CCRecords record = ccRecords.get(i);
                recordMap.put((record.getRoomId() + record.getCcRecordId() + record.getStuId()).hashCode(), record);
            }
        }
    }

    /**
     * Returns an empty list when nothing is stored. Gson can yield null for a stored "null", which
     * loadCache checks for.
     */
    public List<CCRecords> loadRecords() {
        List<CCRecords> ccrecords = new ArrayList<>();
        String json = readRecordJson();
        if (!TextUtils.isEmpty(json))
            ccrecords = new Gson().fromJson(json, new TypeToken<List<CCRecords>>() {
            }.getType());
        return ccrecords;
    }

    private String readRecordJson() {
        return PreferenceHelper.getCcRecordString(context, "json_ccrecord");
    }

    /**
     * If a matching group exists, the study record is appended to it. Otherwise a group is built
     * from the download's ids, course data and student name, holding a one-item list. Either way
     * commit persists the full set at once.
     */
    public void addRecord(DownloadInfo downloadInfo) {
        CCRecords ccRecords = recordMap.get((downloadInfo.getRoomId() + downloadInfo.getCcRecordId() + downloadInfo.getStuId()).hashCode());
        if (ccRecords != null) {
            ccRecords.addStudyRecord(downloadInfo.getStudyRecord());
        } else {
            ccRecords = new CCRecords();
            ccRecords.setRoomId(downloadInfo.getRoomId());
            ccRecords.setCcRecordId(downloadInfo.getCcRecordId());
            ccRecords.setStuId(downloadInfo.getStuId());
            ccRecords.setTimetableId(downloadInfo.getTimetableId());
            ccRecords.setCourseId(downloadInfo.getCourseId());
            ccRecords.setStuName(downloadInfo.getStuName());

            ArrayList<CCRecordsTime> ccRecordsTimes = new ArrayList<>();
            ccRecordsTimes.add(downloadInfo.getStudyRecord());

            ccRecords.setStudyRecords(ccRecordsTimes);

            recordMap.put((downloadInfo.getRoomId() + downloadInfo.getCcRecordId() + downloadInfo.getStuId()).hashCode(), ccRecords);
        }
        commit();
    }

    /**
     * Serialises every group, overwrites "json_ccrecord", then reloads, so the map and the stored
     * JSON hold the same content.
     */
    private void commit() {
        List<CCRecords> ccRecords = collectRecords();
        String json = new Gson().toJson(ccRecords);
        PreferenceHelper.putCcRecordString(context, "json_ccrecord", json);

        loadCache();
    }

    /**
     * The list follows SparseArray's ascending key order, not the order records were added.
     */
    private List<CCRecords> collectRecords() {
        List<CCRecords> ccRecords = new ArrayList<>();
        if (recordMap != null && recordMap.size() > 0) {
            for (int i = 0; i < recordMap.size(); i++) {
                ccRecords.add(recordMap.valueAt(i));
            }
        }
        return ccRecords;
    }


    /**
     * 上报学员的录播学习记录
     */
    public void uploadRecords() {
        // readRecordJson gives "" when nothing is stored, so this return skips the request.
        String json = readRecordJson();
        if (json.isEmpty())
            return;


        // NO_WRAP keeps the Base64 text free of line breaks inside the form value. json.getBytes
        // uses the platform default charset.
        String encoded = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("playRecordJson", encoded);

        ApiClient.postSignedParams(ApiUrls.SAVE_PLAYBACK_INFO_URL, requestParams, new ApiCallback() {

            @Override
            public void onResponse(String response) {

                LogUtils.logWithTag("TAG", "saveStudyPlayBackRecordInfoonResponse");
                // The stored JSON and the in-memory groups are cleared only when a response arrives;
                // fail and error keep them for the next upload.
                PreferenceHelper.putCcRecordString(MyApp.getContext(), "json_ccrecord", "");
                recordMap.clear();
            }

            @Override
            public void onFail(String errorMsg) {

                LogUtils.logWithTag("TAG", "saveStudyPlayBackRecordInfoonFail" + errorMsg);
            }

            @Override
            public void onError(final Request request, final Exception e) {
                LogUtils.logWithTag("TAG", "saveStudyPlayBackRecordInfoonError" + e.getMessage());

            }
        });
    }
}
