/*
 * Carries the query it answers and the parsed item list. The list stays null until setData runs,
 * so callers must check getData() for null.
 */
package com.sf.lbs.api.search;

import java.util.List;

public class SearchResult {
    private QueryOpt mQuery;
    private int mPageCount;
    private List<ResultItem> mData;

    protected SearchResult(QueryOpt query) {
        this.mQuery = query;
    }

    public QueryOpt getQuery() {
        return this.mQuery;
    }

    public List<ResultItem> getData() {
        return this.mData;
    }

    protected void setData(List<ResultItem> data) {
        this.mData = data;
    }
}
