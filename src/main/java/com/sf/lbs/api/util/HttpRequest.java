/*
 * Performs one HTTP call to a URL with a parameter map. A type of "get", in any case, builds a
 * query-string GET, and any other value builds a form POST. Set the timeout, compression flag and
 * listener before run, because sendRequest reads them when it starts. sendRequest calls the
 * listener on the thread that runs it and returns the body, or "" when no 200 body was read.
 */
package com.sf.lbs.api.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * One HTTP call, run as a Runnable. On status 200 the body goes to onRequestSuccessed. Any
 * exception goes to onRequestFailed with its text, and any other status code as "HTTP <code>".
 */
public class HttpRequest implements Runnable {

    private String mUrl;
    private boolean mCompressRequest = false;
    private Map<String, Object> mMapPara;
    private String mHttpType;
    private OnHttpRequestedListener mListener;
    /**
     * In milliseconds, and used for both the connection timeout and the socket read timeout.
     */
    private int mHttpTimeOut = 30000;

    public void setHttpTimeOut(int time){
        mHttpTimeOut = time;
    }

    public void setCompress(boolean compress){
        this.mCompressRequest = compress;
    }

    public HttpRequest(String url, Map<String, Object> mapPara,
                       String httpType) {
        this.mHttpType = httpType;
        this.mUrl = url;
        this.mMapPara = mapPara;
    }

    public void setListener(OnHttpRequestedListener l) {
        this.mListener = l;
    }

    /**
     * With compression on, builds "k1=v1&k2=v2" without URL-encoding, drops the trailing '&',
     * deflates the string and labels it with a deflate Content-Encoding. Without compression, the
     * pairs go out as a UTF-8 url-encoded form. A null value throws at toString.
     */
    private HttpPost genPost(String url, Map<String, Object> param)
            throws Exception {
        HttpPost httpPost = new HttpPost(url);
        if (mCompressRequest) {
            StringBuilder sb = new StringBuilder();
            Iterator<?> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<?, ?> entry = (Entry<?, ?>) iterator.next();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue().toString());
                sb.append("&");
            }
            // With an empty map the builder is empty, so this throws
            // StringIndexOutOfBoundsException. sendRequest catches it and reports onRequestFailed.
            sb.deleteCharAt(sb.length() - 1);
            byte[] bdata = CommUtil.compress(sb.toString(), "deflate");
            ByteArrayEntity uefEntity = new ByteArrayEntity(bdata);
            httpPost.setHeader("Content-Encoding", "deflate");
            httpPost.setHeader("Content-Type",
                    "application/x-www-form-urlencoded");
            httpPost.setEntity(uefEntity);
        } else {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            Iterator<Entry<String, Object>> iterator = param.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Entry<String, Object> entry = iterator.next();
                pairs.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue().toString()));
            }
            UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            httpPost.setEntity(uefEntity);
        }
        return httpPost;
    }

    /**
     * Appends URL-encoded "key=value&" pairs straight onto url, so the caller's url must already
     * end in '?'. For example, {q:"a b"} gives url + "q=a+b&__=<millis>". An empty map leaves url
     * unchanged.
     */
    public HttpGet genGet(String url, Map<String, Object> param)
            throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<?> iterator = param.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<?, ?> entry = (Entry<?, ?>) iterator.next();
            sb.append(URLEncoder.encode((String) entry.getKey(),
                    "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(entry.getValue().toString(),
                    "UTF-8"));
            sb.append("&");
        }
        // The trailing "__" pair absorbs the last '&' and changes every millisecond, so two calls
        // made at different times never produce the same URL.
        if (param.size() > 0) {
            sb.append("__=");
            sb.append(System.currentTimeMillis());
        }
        return new HttpGet(url + sb);
    }

    /**
     * Creates a new client on each call. Any exception, including a null type, a null parameter
     * value or a failed connection, ends in onRequestFailed with e.toString(), and the method
     * still returns "".
     */
    public String sendRequest() {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,mHttpTimeOut);// 连接超时
        HttpConnectionParams.setSoTimeout(httpParams, mHttpTimeOut);// 请求超时

        HttpClient httpClient = new DefaultHttpClient(httpParams);
        String content = "";
        try {
            HttpResponse response = null;
            if (mHttpType.equalsIgnoreCase("get")) {
                HttpGet get = genGet(mUrl, mMapPara);
                response = httpClient.execute(get);
            } else {
                HttpPost post = genPost(mUrl, mMapPara);
                response = httpClient.execute(post);
            }
            int statecode = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == statecode) {
                HttpEntity entity = response.getEntity();
                content = EntityUtils.toString(entity, "UTF-8");
                if (mListener != null) {
                    // This call sits inside the try, so an exception thrown by the listener's
                    // success handler is caught below, and the same listener then also receives
                    // onRequestFailed.
                    mListener.onRequestSuccessed(content);
                }
            } else if (mListener != null) {
                mListener.onRequestFailed("HTTP " + statecode);
            }
        } catch (Exception e) {
            IOUtils.emptyException(e);
            if (mListener != null) {
                mListener.onRequestFailed(e.toString());
            }
        }
        return content;
    }

    public void run() {
        sendRequest();
    }

    public interface OnHttpRequestedListener {
        void onRequestSuccessed(String result);

        void onRequestFailed(String result);
    }

}
