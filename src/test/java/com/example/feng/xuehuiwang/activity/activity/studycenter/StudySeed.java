package com.example.feng.xuehuiwang.activity.activity.studycenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apiserver.ApiServer;

/** The study centre's tables as the seed has them; the tests of other screens (plays, leave) change them. */
public final class StudySeed {
    private StudySeed() {
    }

    public static void restore(ApiServer server) {
        try {
            String seed = System.getProperty("apistub.seed", "stubs/server/seed.json");
            JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(new File(seed).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (String table : new String[]{"studentCourses", "timetables", "attendances", "absents", "studyRecords"}) {
                server.db.add(table, db.get(table));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
