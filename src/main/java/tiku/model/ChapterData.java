/*
 * Holds the list a subject's chapter request returns, each entry being a ChapterApp.
 */
package tiku.model;

import java.util.List;

/**
 * The chapters of a subject, each with its parts (chapter/load).
 */
public class ChapterData {
    private List<ChapterApp> data;

    /**
     * Returns the held list itself, or null when none was filled in.
     */
    public List<ChapterApp> getData() {
        return data;
    }
}
