/*
 * One page of report rows from the service, with a flag for further pages and the key to request
 * the next one.
 */
package com.elmelix.unite.feedback.bean;

import java.util.List;

/**
 * One page of the customer-voice list.
 */
public class FeedBackListbean {
    private List<MyReportListBean> result;
    private boolean hasNext;
    /**
     * Only meaningful while hasNext is true.
     */
    private String nextPage;

    public List<MyReportListBean> getResult() {
        return result;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getNextPage() {
        return nextPage;
    }
}
