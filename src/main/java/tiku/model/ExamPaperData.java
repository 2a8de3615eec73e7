/*
 * Holds one page of a paged paper list: that page's papers and the total page count.
 */
package tiku.model;

import java.util.List;

/**
 * One page of papers of a type, with the number of pages.
 */
public class ExamPaperData {
    private int pageCount;
    private List<ExamPaperApp> data;

    /**
     * The total number of pages, for deciding whether another page can be requested.
     */
    public int getPageCount() {
        return pageCount;
    }

    public List<ExamPaperApp> getData() {
        return data;
    }
}
