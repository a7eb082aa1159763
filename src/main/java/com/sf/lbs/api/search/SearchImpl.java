/*
 * Runs keyword-suggestion searches asynchronously and hands the parsed results to a listener. Each
 * search method builds a GET request from the current query against one of two configured hosts
 * and queues it on TaskManager's pool. The shared requestCallback parses the reply body into a
 * SearchResult and calls the listener on that pool thread. mQuery is read twice, once when the
 * request is built and again when the reply is parsed, so a setQuery call in between makes the
 * result carry the new query.
 */
package com.sf.lbs.api.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchImpl {
    private QueryOpt mQuery = null;
    private Context mContext = null;
    private OnSearchListener mListener = null;
    private String mHost = "";
    private String mBaiduHost;

    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_FAILED = -1;

    public SearchImpl(Context context, QueryOpt query) {
        // Keeps the application context rather than the one passed in, because this object
        // outlives the request that created it.
        this.mContext = context.getApplicationContext();
        mQuery = query;

        mBaiduHost =  Config.getInstance(mContext).getBaiduAddressSearchServer();
        // Only the Baidu host is checked here. An empty search host is accepted, and searchAsyn
        // then requests the bare path "/tip?".
        if (TextUtils.isEmpty(mBaiduHost)) throw new IllegalStateException("Baidu address search server not configured.");

        mHost = Config.getInstance(context).getSearchServerIP();
    }

    public QueryOpt getQuery() {
        return mQuery;
    }

    public void setQuery(QueryOpt query) {
        this.mQuery = query;
    }

    public void setOnSearchListener(OnSearchListener l) {
        this.mListener = l;
    }

    /**
     * Sends q, city and ak to the search host. genGet appends them after the trailing '?', for
     * example host + "/tip?q=x&city=010&ak=…&__=<millis>". HashMap iteration decides the order of
     * the parameters.
     */
    public void searchAsyn() {
        Map<String, Object> requestPara = new HashMap<String, Object>();
        // mQuery must be non-null or this throws on the caller's thread. A null keyword or city
        // only fails later, inside sendRequest, where it is reported through onRequestFailed.
        requestPara.put("q", mQuery.getSearchKeyWord());
        requestPara.put("city", mQuery.getCityCode());
        requestPara.put("ak", "YOUR_AK");
        HttpRequest request = new HttpRequest(mHost + "/tip?", requestPara, "get");
        request.setListener(requestCallback);
        TaskManager.runTask(request);
    }

    /**
     * Same request shape as searchAsyn, but it goes to the Baidu host on "/tip_bd?" and has no ak
     * parameter.
     */
    public void searchAsynBaidu() {
        Map<String, Object> requestPara = new HashMap<String, Object>();
        requestPara.put("q", mQuery.getSearchKeyWord());
        requestPara.put("city", mQuery.getCityCode());
        HttpRequest request = new HttpRequest(mBaiduHost + "/tip_bd?", requestPara, "get");
        request.setListener(requestCallback);
        TaskManager.runTask(request);
    }

    private SearchResult test() {
        SearchResult result = new SearchResult(mQuery);
        List<ResultItem> items = new ArrayList<ResultItem>();
        ResultItem item = new ResultItem();
        for (int i = 0; i < mQuery.getPageSize(); i++) {
            item.setName(mQuery.getSearchKeyWord() + (i + 1));
            items.add(item);
        }
        result.setData(items);
        return result;
    }

    /**
     * Always returns a non-null SearchResult. Its data list is set only when the whole body
     * parses, so one bad field in any item leaves the data null rather than returning a partial
     * list.
     */
    private SearchResult parser(String content) {
        SearchResult result = new SearchResult(mQuery);
        try {
            JSONObject jsonObj = new JSONObject(content);
            Log.d("Search", jsonObj.toString());
            JSONObject obj = jsonObj.getJSONObject("result");
            // POISet is read before POIType is checked, so a reply without POISet fails even when
            // its type is unrecognised.
            JSONArray array = obj.getJSONArray("POISet");
            List<ResultItem> items = new ArrayList<ResultItem>();
            // A POIType other than "stat" or "poi" gives an empty list, not null. "stat" items
            // carry only a name and a num.
            if ("stat".equals(obj.getString("POIType"))) {
                for (int i = 0; i < array.length(); i++) {
                    ResultItem item = new ResultItem();
                    JSONObject item_json = array.getJSONObject(i);
                    item.setName(item_json.getString("name"));
                    item.setNum(item_json.getString("num"));
                    items.add(item);
                }
            } else if ("poi".equals(obj.getString("POIType"))) {
                ResultItem item;
                JSONObject item_json;
                for (int i = 0; i < array.length(); i++) {
                    item = new ResultItem();
                    item_json = array.getJSONObject(i);
                    item.setUid(item_json.getString("uid"));
                    item.setName(item_json.getString("name"));
                    item.setKey_prefix(item_json.getString("key_prefix"));
                    item.setAdcode(item_json.getString("adcode"));
                    item.setRegcode(item_json.getString("regcode"));
                    item.setXcoord(item_json.getDouble("xcoord"));
                    item.setYcoord(item_json.getDouble("ycoord"));
                    item.setAdname(jsonArrayToArray(item_json.getJSONArray("adname")));
                    item.setDetail_addr(item_json.getString("detail_addr"));
                    items.add(item);
                }
            }
            result.setData(items);
        } catch (Exception ex) {
            CommUtil.d(this.mContext, "Search", ex.toString());
        }
        return result;
    }

    /**
     * Always returns a 4-slot array, and slots without an entry stay null. A null or empty input
     * gives four nulls. A fifth element raises ArrayIndexOutOfBoundsException, which is not caught
     * here, so parser's catch then leaves that result's data null.
     */
    private String[] jsonArrayToArray(JSONArray jsonArr) {
        String[] strSet = null;
        try {
            strSet = new String[4];
            if (jsonArr != null && jsonArr.length() > 0) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    strSet[i] = jsonArr.getString(i);
                }
            }
        } catch (JSONException ex) {
            CommUtil.d(this.mContext, "Search", ex.toString());
        }

        return strSet;
    }

    private SearchResult search() {
        return null;
    }

    private HttpRequest.OnHttpRequestedListener requestCallback = new HttpRequest.OnHttpRequestedListener() {
        @Override
        public void onRequestSuccessed(String requestJson) {
            Log.e("request", requestJson);
            // Parsing runs on the pool thread that executed the request, before the listener is
            // called.
            SearchResult result = parser(requestJson);
            if (mListener != null) {
                // A parse error still reports success, with null data.
                mListener.onSearched(result, ERROR_CODE_SUCCESS);
            }
        }

        @Override
        public void onRequestFailed(String error) {
            // Failures are logged and reported to the search listener with null data.
            Log.e("request", error);
            if (mListener != null) {
                mListener.onSearched(new SearchResult(mQuery), ERROR_CODE_FAILED);
            }
        }
    };
}
