/*
 * Holds the daily practice reply as a top-level list of Data entries, each pairing a day label
 * kept as a string with that day's ExamPaperApp papers; all read-only.
 */
package tiku.model;

import java.util.List;

/**
 * The daily practice of a subject: one entry per day with that day's papers.
 */
public class TkDailyData {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String day;
        private List<ExamPaperApp> examPaperAppList;

        public String getDay() {
            return day;
        }

        public List<ExamPaperApp> getExamPaperAppList() {
            return examPaperAppList;
        }
    }
}
