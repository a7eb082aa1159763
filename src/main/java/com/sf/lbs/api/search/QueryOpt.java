/*
 * Holds the parameters of one search: keyword and city code, set by the constructor, plus page
 * size and page number, which stay 0 until their setters run. SearchImpl reads the keyword and
 * city code when it builds a request, and it does not send the page values.
 */
package com.sf.lbs.api.search;

public class QueryOpt {
    private String mSearchKey;
    private String mCityCode;
    private int mPageSize;
    private int mPageNum;

    public QueryOpt(String searchKey, String cityCode) {
        this.mCityCode = cityCode;
        this.mSearchKey = searchKey;
    }

    public void setSearchKey(String searchKey){
        this.mSearchKey = searchKey;
    }

    public String getSearchKeyWord() {
        return this.mSearchKey;
    }

    public String getCityCode() {
        return this.mCityCode;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public int getPageSize() {
        return this.mPageSize;
    }

    public int getPageNum() {
        return this.mPageNum;
    }

    public void setPageSize(int pagesize) {
        this.mPageSize = pagesize;
    }

    public void setPageNum(int pagenum) {
        this.mPageNum = pagenum;
    }
}
