/*
 * The units of one period and round of a live course. data lists the StudentScheduleVo units, and
 * recentStudyRecord sits beside it at the top level, not inside data.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * The units of one period and round of a live course, with the student's latest replay in it.
 */
public class StudentScheduleByEx {

    /**
     * Parsed but exposed by no getter here.
     */
    private boolean success;
    private List<StudentScheduleVo> data;
    private TimetableLiveRecordVo recentStudyRecord;

    public List<StudentScheduleVo> getData() {
        return data;
    }

    public TimetableLiveRecordVo getRecentStudyRecord() {
        return recentStudyRecord;
    }
}
