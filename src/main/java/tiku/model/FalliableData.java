/*
 * Wraps the error-book response: totals for the subject in Data, and the chapter list for
 * per-chapter counts. Data has only getters, so the numbers are read as delivered.
 */
package tiku.model;

import java.util.List;

/**
 * The error book of a subject: how many error-prone questions there are, how many of them the
 * student has since got right, and the same counts per chapter and part.
 */
public class FalliableData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Total error-prone questions; getAllRightNumber counts how many of these have since been
         * answered right.
         */
        private int allNumber;
        private int allRightNumber;
        private List<ChapterApp> chapterAppList;

        public int getAllNumber() {
            return allNumber;
        }

        public int getAllRightNumber() {
            return allRightNumber;
        }

        /**
         * Per-chapter counts as ChapterApp entries; returns the held list, or null when none was
         * filled in.
         */
        public List<ChapterApp> getChapterAppList() {
            return chapterAppList;
        }
    }
}
