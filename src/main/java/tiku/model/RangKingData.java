/*
 * Nests the ranking reply one level down in Data, whose list holds the board entries and
 * stuRanking the student's own entry, all read-only.
 */
package tiku.model;

import java.util.List;

/**
 * A ranking board with the student's own place in it.
 */
public class RangKingData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<RankVoApp> list;
        private RankVoApp stuRanking;

        public List<RankVoApp> getList() {
            return list;
        }

        public RankVoApp getStuRanking() {
            return stuRanking;
        }
    }
}
