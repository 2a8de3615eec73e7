/*
 * Resets the five study-centre tables to their seeded rows before tests whose counts depend on
 * them.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import com.example.feng.xuehuiwang.TestSupport;

import apiserver.ApiServer;

/** The study centre's tables as the seed has them; the tests of other screens (plays, leave) change them. */
public final class StudySeed {
    private StudySeed() {
    }

    public static void restore(ApiServer server) {
        TestSupport.reseed("studentCourses", "timetables", "attendances", "absents", "studyRecords");
    }
}
