package com.sf.lbs.api.search;

public interface OnSearchListener {
    /**
     * SearchImpl passes ERROR_CODE_SUCCESS as state, or ERROR_CODE_FAILED when the request failed;
     * result data stays null when parsing or the request failed.
     */
    public void onSearched(SearchResult result, int state);
}
