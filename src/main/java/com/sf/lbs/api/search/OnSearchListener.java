package com.sf.lbs.api.search;

public interface OnSearchListener {
    /**
     * SearchImpl always passes ERROR_CODE_SUCCESS as state; result data stays null when parsing
     * failed.
     */
    public void onSearched(SearchResult result, int state);
}
