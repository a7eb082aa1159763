/*
 * Thin front for SearchImpl that passes each call straight through. Construction throws
 * IllegalStateException when no Baidu search server is configured. The listener is read only when
 * a reply arrives on a pool thread, and a null listener means the result is dropped.
 */
package com.sf.lbs.api.search;

import android.content.Context;

public class Search {
    private SearchImpl mSearchImpl;

    public Search(Context context, QueryOpt query) {
        mSearchImpl = new SearchImpl(context, query);
    }

    public void searchAsyn() {
        mSearchImpl.searchAsyn();
    }

    public void searchAsynBaidu() {
        mSearchImpl.searchAsynBaidu();
    }

    public void setOnSearchListener(OnSearchListener l) {
        mSearchImpl.setOnSearchListener(l);
    }
}
