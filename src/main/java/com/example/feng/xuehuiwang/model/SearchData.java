/*
 * One page of search results. pageCount and currentDataList sit at the top level, with no data
 * wrapper, unlike the other paged replies here.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of the courses whose name holds the searched text.
 */
public class SearchData {

    private int pageCount;
    private List<Course> currentDataList;

    public int getPageCount() {
        return pageCount;
    }

    public List<Course> getCurrentDataList() {
        return currentDataList;
    }
}
