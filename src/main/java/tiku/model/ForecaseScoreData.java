/*
 * Wraps the ability report: everything sits in Data, which has only getters and no calculation.
 * Unset numeric fields read as 0, and unset lists read as null.
 */
package tiku.model;

import java.util.List;

/**
 * The ability report of a subject: predicted score, best scores and ranks, the student's past
 * paper scores and how many students fall into each 20-point score band.
 */
public class ForecaseScoreData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double avgScore;//预测成绩
        private double avgAllScore;//全站平均分
        private double maxScore;//最高成绩
        private int myRanking;
        private int maxRanking;
        private int answerCount;//做题总数
        private double rights;//正确率
        private int maxNum;//全站最高做题总数
        private int myNum;//我的做题排名
        private int maxNumRanking;
        /**
         * The student's past paper scores; the getter returns this list itself, not a copy.
         */
        private List<Double> score;
        /**
         * Student counts per score band; like score, the getter returns the held list.
         */
        private List<Integer> scoreDistList;

        public double getAvgScore() {
            return avgScore;
        }

        public double getAvgAllScore() {
            return avgAllScore;
        }

        public double getMaxScore() {
            return maxScore;
        }

        public int getMyRanking() {
            return myRanking;
        }

        public int getMaxRanking() {
            return maxRanking;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        /**
         * Returned as stored, with no scaling to or from a percentage here.
         */
        public double getRights() {
            return rights;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getMyNum() {
            return myNum;
        }

        public int getMaxNumRanking() {
            return maxNumRanking;
        }

        public List<Double> getScore() {
            return score;
        }

        /**
         * Returns the held band list; callers that change it change this object.
         */
        public List<Integer> getScoreDistList() {
            return scoreDistList;
        }
    }
}
