/*
 * Nests the home reply in Data: the current subject's id and name, the student's totals, the
 * subject levels as SubjectType entries and the papers as ExamPaperApp entries. All fields are
 * read-only, and nothing here computes the totals; they arrive as sent.
 */
package tiku.model;

import java.util.List;

/**
 * The question bank's home page for one subject: the subject, the student's totals, the subject
 * levels for the popup and the recent papers.
 */
public class TKMainData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String subjectId;
        private String subjectName;
        private int doNum;//已答
        private double score;//平均分
        /**
         * A fraction, e.g. 0.85 stands for 85%, so a percentage display multiplies by 100.
         */
        private double allCorrectRate;//正确率,小数
        private List<SubjectType> subjectTypeList;
        private List<ExamPaperApp> examPaperList;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getDoNum() {
            return doNum;
        }

        public double getScore() {
            return score;
        }

        public double getAllCorrectRate() {
            return allCorrectRate;
        }

        public List<SubjectType> getSubjectTypeList() {
            return subjectTypeList;
        }

        public List<ExamPaperApp> getExamPaperList() {
            return examPaperList;
        }
    }
}
