/*
 * Formats debug and error log entries for HTTP requests through BusinessLogUtils; every method is
 * static and no state is kept between calls. The public entry points choose a format from the
 * request. Requests with a picType header get a short entry, and requests to the delete-image path
 * get an entry with the image stream cut out of the body. All others get a full entry with queue
 * size, formatted enqueue, start and end times, the gaps between them in milliseconds and the
 * network status read at logging time. Raw bodies and form parameters are both rendered to text
 * before being logged.
 */
package com.elmelix.unite.business.base.net;

import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.unite.business.base.net.badnet.NetworkStatusEmitter;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <P>网络请求日志
 */
public class NetLogManager {
    /**
     * Requests whose URL contains this path are routed to deleteImageInfoLog, which drops the
     * image data from the body before logging.
     */
    private static final String REQUEST_DELETE_IMAGE_URL = "/sgs-gateway-sync/syncquery/uploadImageToWbep";
    /**
     * For URLs containing this path the raw body is not turned into text, and params stays empty.
     */
    private static final String REQUEST_IMG_URL = "/img/sgs-exp/upload?t=1";

    /**
     * 请求成功的日志
     *
     * @param taskSize      队列大小
     * @param enqueueTime   入队列时间
     * @param startTime     请求进行时间
     * @param endTime       收到请求结果的时间
     * @param businessId    请求id
     * @param msgId         id
     * @param result        请求成功的结果字符串
     * @param header        请求的header
     * @param urlPath       请求的URL
     * @param postData      post请求数据
     */
    public static void httpSuccessLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                      int businessId, String msgId, String result,
                                      HashMap<String, String> header, String urlPath,
                                      byte[] postData) {
        // Checks run in order: picType header, then delete-image path, then any non-empty URL. A
        // request without a picType header and with a null or empty URL is not logged at all.
        if (header.containsKey("picType")) {
            logPicTypeInfoSuccess(businessId, result, header, urlPath);
        } else if (urlPath != null && urlPath.contains(REQUEST_DELETE_IMAGE_URL)) {
            // The header map is passed already rendered as text, and flag 2 selects the format
            // that includes the result.
            deleteImageInfoLog(businessId, urlPath, header.toString(),
                    postData, result, 0, "", 2);
        } else if (!StringUtils.isEmpty(urlPath)) {
            String params = "";
            if (postData != null) {
                if (!urlPath.contains(REQUEST_IMG_URL)) {
                    // Decodes the body with the platform default charset.
                    params = new String(postData);
                }
            }
            logHttpSuccessLog(taskSize, enqueueTime, startTime, endTime,
                    businessId, msgId, urlPath, header, params, result);
        }
    }

    /**
     * 请求成功的日志
     * @param taskSize      队列大小
     * @param enqueueTime   入队列时间
     * @param startTime     请求进行时间
     * @param endTime       收到请求结果的时间
     * @param businessId    请求id
     * @param msgId         id
     * @param result        请求成功的结果字符串
     * @param header        请求的header
     * @param urlPath       请求的URL
     * @param formParams    请求的参数
     */
    public static void httpSuccessLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                      int businessId, String msgId, String result,
                                      HashMap<String, String> header, String urlPath, HashMap<String, Object> formParams) {
        // Form-parameter variant: only the picType header is checked, so no URL-based routing
        // applies.
        if (header.containsKey("picType")) {
            logPicTypeInfoSuccess(businessId, result, header, urlPath);
        } else {
            logHttpSuccessLog(taskSize, enqueueTime, startTime, endTime, businessId, msgId,
                    urlPath, header, convertFormParams2Str(formParams), result);
        }
    }

    /**
     * 请求错误的日志
     *
     * @param taskSize      队列大小
     * @param enqueueTime   入队列时间
     * @param startTime     请求进行时间
     * @param endTime       收到请求结果的时间
     * @param businessId    请求id
     * @param msgId         id
     * @param errCode       错误码
     * @param errorMessage  错误信息
     * @param header        请求的header
     * @param urlPath       请求的URL
     * @param formParams    请求的参数
     */
    public static void httpErrorLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                    int businessId, String msgId, int errCode, String errorMessage,
                                    HashMap<String, String> header,String urlPath, HashMap<String, Object> formParams) {
        // Same picType split as the form-parameter success variant, with the failure code and
        // message passed on in place of a result.
        if (header.containsKey("picType")) {
            logPicTypeInfoError(businessId,errCode,errorMessage,header,urlPath);
        } else {
            logHttpErrorLog(taskSize, enqueueTime, startTime, endTime, businessId, msgId, urlPath,
                    header, convertFormParams2Str(formParams), errCode, errorMessage);
        }
    }

    /**
     * 请求错误的日志
     *
     * @param taskSize      队列大小
     * @param enqueueTime   入队列时间
     * @param startTime     请求进行时间
     * @param endTime       收到请求结果的时间
     * @param businessId    请求id
     * @param msgId         id
     * @param errCode       错误码
     * @param errorMessage  错误信息
     * @param header        请求的header
     * @param urlPath       请求的URL
     * @param postData      post请求数据
     */
    public static void httpErrorLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                    int businessId, String msgId, int errCode, String errorMessage,
                                    HashMap<String, String> header, String urlPath,
                                    byte[] postData) {

        // Mirrors the byte[] success variant, except that the last branch runs for every URL that
        // is not a delete-image one and logs the error code instead of a result.
        if (header.containsKey("picType")) {
            logPicTypeInfoError(businessId, errCode, errorMessage, header, urlPath);
        } else if (urlPath != null && urlPath.contains(REQUEST_DELETE_IMAGE_URL)) {
            // An empty result and flag 3 select the error format in deleteImageInfoLog.
            deleteImageInfoLog(businessId, urlPath, header.toString(),
                    postData, "", errCode, errorMessage, 3);
        } else {
            String params = "";
            if (postData != null) {
                if (!urlPath.contains(REQUEST_IMG_URL)) {
                    params = new String(postData);
                }
            }
            logHttpErrorLog(taskSize, enqueueTime, startTime, endTime, businessId, msgId, urlPath,
                    header, params, errCode, errorMessage);
        }
    }

    /**
     * Full success entry. The three gaps are plain differences of the millisecond stamps: enqueue
     * 1000, start 1250 and end 1900 give 250ms in the queue, 650ms in flight and 900ms in total.
     */
    private static void logHttpSuccessLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                          int bid, String msgId, String urlPath,
                                          HashMap<String, String> header, String params, String result) {
        // Network availability and info are read when this line runs, so they describe the state
        // at logging time, not when the request was sent.
        BusinessLogUtils.d("\n " +
                        " requestStatus: %s\n " +
                        " isNetAvailable: %s\n " +
                        " networkStatusInfo: %s\n " +
                        " businessRequestId: %d\n " +
                        " msgId: %s\n " +
                        " url: %s\n " +
                        " taskSize: %d\n " +
                        " enqueueTime: %s\n " +
                        " startTime: %s\n " +
                        " endTime: %s\n " +
                        " dis(enqueueTime -> startTime): %s\n " +
                        " dis(startTime -> endTime): %s\n " +
                        " dis(enqueueTime -> endTime): %s\n " +
                        " header: %s\n " +
                        " params: %s\n " +
                        " Response Success result: %s\n",
                "success",
                NetworkStatusEmitter.getInstance().isAvailable(),
                NetworkStatusEmitter.getInstance().networkInfo(),
                bid,
                msgId,
                urlPath,
                taskSize,
                DateUtil.getDateAndTime(enqueueTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                (startTime - enqueueTime) + "ms",
                (endTime - startTime) + "ms",
                (endTime - enqueueTime) + "ms",
                header.toString(),
                params,
                result);
    }

    /**
     * Same fields and layout as logHttpSuccessLog, with status "fail" and the error code and
     * message in place of the result.
     */
    private static void logHttpErrorLog(int taskSize, long enqueueTime, long startTime, long endTime,
                                        int bid, String msgId, String urlPath,
                                        HashMap<String, String> header, String params, int errCode, String errorMessage) {
        BusinessLogUtils.d("\n " +
                        " requestStatus: %s\n " +
                        " isNetAvailable: %s\n " +
                        " networkStatusInfo: %s\n " +
                        " businessRequestId: %d\n " +
                        " msgId: %s\n " +
                        " url: %s\n " +
                        " taskSize: %d\n " +
                        " enqueueTime: %s\n " +
                        " startTime: %s\n " +
                        " endTime: %s\n " +
                        " dis(enqueueTime -> startTime): %s\n " +
                        " dis(startTime -> endTime): %s\n " +
                        " dis(enqueueTime -> endTime): %s\n " +
                        " header: %s\n " +
                        " params: %s\n " +
                        " Response Error code: %d " +
                        " errmsg: %s\n",
                "fail",
                NetworkStatusEmitter.getInstance().isAvailable(),
                NetworkStatusEmitter.getInstance().networkInfo(),
                bid,
                msgId,
                urlPath,
                taskSize,
                DateUtil.getDateAndTime(enqueueTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                (startTime - enqueueTime) + "ms",
                (endTime - startTime) + "ms",
                (endTime - enqueueTime) + "ms",
                header.toString(),
                params,
                errCode,
                errorMessage);
    }

    /**
     * Short entry for picType requests: only id, URL, headers and result, with no timings, params
     * or network status.
     */
    private static void logPicTypeInfoSuccess(int businessId, String result, HashMap<String, String> header, String urlPath) {
        BusinessLogUtils.d("businessRequestId: %s \n " +
                        " url  %s\n " +
                        " header: %s\n " +
                        " Response Success result: %s\n",
                businessId,
                urlPath,
                header.toString(),
                result);
    }

    /**
     * Error counterpart of the picType entry, written at error level rather than debug.
     */
    private static void logPicTypeInfoError(int businessId, int errCode, String errorMessage, HashMap<String, String> header, String urlPath) {
        BusinessLogUtils.e("businessRequestId: %s\n " +
                        " url:  %s\n " +
                        " header: %s\n" +
                        " Response Error code: %d " +
                        " errmsg: %s\n",
                businessId,
                urlPath,
                header.toString(),
                errCode,
                errorMessage);
    }

    /**
     * 图片删除日志
     * @param businessId        请求id
     * @param urlPath           请求路径
     * @param header            请求头
     * @param data              请求参数
     * @param result            请求结果
     * @param errorCode         错误码
     * @param msg               错误信息
     * @param flag              标识位
     */
    public static void deleteImageInfoLog(int businessId,
                                          String urlPath,
                                          String header,
                                          byte[] data,
                                          String result,
                                          int errorCode,
                                          String msg,
                                          int flag) {
        // Strips the image data from the body. Everything from the last ':' on is cut, and if the
        // last comma-separated piece left contains imageStream, only the text before that comma is
        // logged. For "a:1,b:2,imageStream:xyz", newParam is "a:1,b:2,imageStream", the last piece
        // is "imageStream" and pickCode becomes "a:1,b:2".
        try {
            String param = new String(data);
            String newParam = param.substring(0, param.lastIndexOf(":"));
            String[] strs = newParam.split(",");
            List<String> strList = getList(strs);
            // When the last piece does not contain imageStream, nothing is logged.
            if (strList.size() > 0 && strList.get(strList.size() - 1).contains("imageStream")) {
                int commaIndex = newParam.lastIndexOf(",");
                String pickCode = newParam.substring(0, commaIndex);
                // flag picks the format: 1 logs the request alone, 2 adds the result (passed by
                // httpSuccessLog), 3 adds the error code and message (passed by httpErrorLog), and
                // any other value logs nothing.
                switch (flag) {
                    case 1:
                        BusinessLogUtils.e("businessRequestId: %s \n " +
                                        " urlPath  %s \n " +
                                        " header: %s\n " +
                                        " params:  %s\n ",
                                businessId,
                                urlPath,
                                header,
                                pickCode
                        );
                        break;
                    case 2:
                        BusinessLogUtils.e("businessRequestId: %s \n " +
                                        " url  %s\n" +
                                        " header: %s\n " +
                                        " params:  %s\n " +
                                        " Response Success result: %s\n",
                                businessId,
                                urlPath,
                                header,
                                pickCode,
                                result);
                        break;
                    case 3:
                        BusinessLogUtils.e("businessRequestId: %s\n " +
                                        " url:  %s\n " +
                                        " header: %s\n " +
                                        " params:  %s\n " +
                                        " Response Error code: %d " +
                                        " errmsg: %s\n",
                                businessId,
                                urlPath,
                                header,
                                pickCode,
                                errorCode,
                                msg
                        );
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception in the parsing above lands here, and the raw body is logged at verbose
            // level instead. For example, a body with no ':' makes lastIndexOf return -1, so
            // substring(0, -1) throws.
            BusinessLogUtils.v("ComRequestManager: businessRequestId: %s\n" +
                    " url: %s\n" +
                    " params: %s\n" +
                    " params: %s\n" +
                    " result: %s\n" +
                    " errorCode: %s\n" +
                    " msg: %s\n" +
                    " flag: %s\n", businessId, urlPath, header, new String(data), result, errorCode, msg, flag);
        }
    }


    /**
     * 将参数型转化为字符串
     *
     * @param formParams 参数
     * @return 字符串
     */
    private static String convertFormParams2Str(HashMap<String, Object> formParams) {
        // Renders form parameters as key=value pairs joined by ';' in the HashMap's iteration
        // order; file parts show getParamValue() instead of toString(). For {a=1, b=2} this gives
        // "a=1;b=2", and a null or empty map gives "".
        StringBuilder sb = new StringBuilder();
        if (formParams != null) {
            for (String key : formParams.keySet()) {
                Object value = formParams.get(key);
                sb.append(key).append("=");
                if (value instanceof HttpTaskFilePart) {
                    sb.append(((HttpTaskFilePart) value).getParamValue());
                } else {
                    sb.append(value.toString());
                }
                sb.append(";");
            }
            if (sb.length() > 0) {
                // Removes the trailing ';' left by the loop. The length check skips this for an
                // empty map, where lastIndexOf would return -1.
                sb.delete(sb.lastIndexOf(";"), sb.length());
            }
        }
        return sb.toString();
    }

    /**
     * Copies the split pieces into a new ArrayList, from which the last piece is then read by
     * index.
     */
    private static List<String> getList(String[] strs) {
        List<String> list = new ArrayList<>();
        for (String str : strs) {
            list.add(str);
        }
        return list;
    }

    /**
     * 记录入队时间
     *
     * @param bid       id
     * @param msgId     id
     * @param urlPath   URL
     * @param startTime 入队时间
     * @param taskSize  队列大小
     */
    public static void setEnqueueTime(int bid, String msgId, String urlPath, long startTime, int taskSize) {

        // Only writes a debug line with the formatted enqueue time, queue size and current network
        // status; nothing is stored for later entries.
        BusinessLogUtils.d("businessRequestId: %d\n " +
                        " msgId: %s\n " +
                        " url: %s\n " +
                        " enqueueTime: %s\n " +
                        " taskSize: %d\n " +
                        " networkStatus: %s\n  ",
                bid,
                msgId,
                urlPath,
                DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                taskSize,
                NetworkInfo.getNetworkInfo().getNetworkStatus());
    }


}
