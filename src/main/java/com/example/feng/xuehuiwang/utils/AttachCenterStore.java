/*
 * Keeps AttachCenter records keyed by their id in an in-memory SparseArray and mirrors them as one
 * JSON array stored through PreferenceHelper under the key "json_file". The constructor fills the
 * map from that JSON. Each save or delete updates the map, writes every value back into the
 * preference and reloads it. Lookups by id read the map, while getAttachCenters parses the stored
 * JSON afresh.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.example.feng.xuehuiwang.model.AttachCenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AttachCenterStore {
    private SparseArray<AttachCenter> attachMap;
    private final Context context;

    public AttachCenterStore(Context context) {
        this.context = context;
        this.attachMap = new SparseArray<>(10);
        reload();
    }

    /**
     * Only adds or overwrites entries and never clears the map. A delete still holds because
     * commit first writes the map itself, without the removed id.
     */
    private void reload() {
        List<AttachCenter> localRecords = getAttachCenters();
        if (localRecords != null && localRecords.size() > 0) {
            for (int i = 0; i < localRecords.size(); i++) {
                AttachCenter record = localRecords.get(i);
                this.attachMap.put(record.getId(), record);
            }
        }
    }

    /**
     * Parses the stored JSON on every call and returns an empty list when nothing has been saved.
     */
    public List<AttachCenter> getAttachCenters() {
        return readAttachCenters();
    }

    private List<AttachCenter> readAttachCenters() {
        List<AttachCenter> attachCenters = new ArrayList<>();
        String jsonString = PreferenceHelper.getString(this.context, "json_file");
        if (!TextUtils.isEmpty(jsonString)) {
            // The anonymous TypeToken keeps the List<AttachCenter> element type that generics
            // erase, so Gson builds AttachCenter objects.
            return new Gson().fromJson(jsonString, new TypeToken<List<AttachCenter>>() {
            }.getType());

        }
        return attachCenters;
    }


    public AttachCenter getAttachCenter(int id) {
        return this.attachMap.get(id);
    }

    public void saveAttachCenter(AttachCenter attachCenter) {
        this.attachMap.put(attachCenter.getId(), attachCenter);
        commit();
    }

    private void commit() {
        List<AttachCenter> attachCenters = collectAttachCenters();
        PreferenceHelper.putString(this.context, "json_file", new Gson().toJson(attachCenters));
        reload();
    }

    private List<AttachCenter> collectAttachCenters() {
        List<AttachCenter> attachCenters = new ArrayList<>();
        if (this.attachMap != null && this.attachMap.size() > 0) {
            for (int i = 0; i < this.attachMap.size(); i++) {
                attachCenters.add(this.attachMap.valueAt(i));
            }
        }
        return attachCenters;
    }

    public void delete(int id) {
        try {
            this.attachMap.delete(id);
        } catch (Exception e) {
            LogUtils.logWithTag("TAG", "" + e.getMessage());
        }
        commit();
    }
}
