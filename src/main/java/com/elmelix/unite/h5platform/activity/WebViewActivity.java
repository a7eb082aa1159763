/*
 * Hosts an H5 page in a web view and answers the page's requests for native features. initData
 * turns launch-intent extras into the page URL, the toolbar setup and the flags. showH5 then sets
 * the cookie and loads that URL, which needs url to be built first. When no token is stored,
 * getToken clears isTokenReady, so initWebView skips loading and showH5 runs later. Photo, voice,
 * video and recording results go out as HandleResult on the RxBus singleton, while scan results go
 * straight to the page as javascript: URLs. onDestroy may send an analytics event and then
 * releases the shared MediaPlayer and MediaRecorder.
 */
package com.elmelix.unite.h5platform.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.matisse.Matisse;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.CountUtil;
import com.elmelix.unite.artemis.util.NumberFormatUtil;
import com.elmelix.unite.business.analytics.BuriedEventConstant;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.h5platform.R;
import com.elmelix.unite.h5platform.base.BaseWebViewActivity;
import com.elmelix.unite.h5platform.tencent.WBH5FaceVerifySDK;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.webviewservice.entity.PhotoEntity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;
import com.elmelix.webviewservice.entity.VoiceEntity;
import com.elmelix.webviewservice.util.FileUtil;
import com.elmelix.webviewservice.util.GetPathFromUri4kitkat;
import com.elmelix.webviewservice.util.StringUtil;
import com.elmelix.webviewservice.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用H5容器
 */
public class WebViewActivity extends BaseWebViewActivity {
    /**
     * Divides a millisecond difference into seconds, e.g. endTime 3500 minus startTime 1000 gives
     * 2500 / 1000 = 2.5.
     */
    private static final double COEFFICIENT = 1000f;
    private String serviceId;
    private String xVersion;
    //token是否准备好
    private boolean isTokenReady = true;
    //h5页面是否加载成功
    private boolean isLoadSuccess = true;
    /**
     * Set by initData and passed to setCookie in showH5 along with serviceId and xVersion.
     */
    private String hostUrl = "";
    /**
     * Not measured here: uploadUserPortraitEvent parses it from the "startTime" entry of the
     * userInfo map.
     */
    private long startTime;
    /**
     * Set only by pageFinish; if that never ran it stays 0, and the reported duration comes out
     * negative.
     */
    private long endTime;
    private double castTime;
    /**
     * Parsed from the "userInfo" JSON extra; only uploadUserPortraitEvent reads it.
     */
    private Map<String, String> map;
    /**
     * Sent as the "success" field of the analytics event, chosen by isLoadSuccess.
     */
    private static String ISSUCCESS = "1", ISFAILED = "0";
    /**
     * Only a serviceId equal to this value triggers uploadUserPortraitEvent in onDestroy.
     */
    private static String KEHUHUAXIANG = "kehuhuaxiangnew";//客户画像
    /**
     * Copy of titleName taken in initData; rightTextClick sends it as "feedback_tag".
     */
    private String localTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * The base setup runs first, so the page loads at once only when getToken left isTokenReady
     * true.
     */
    @Override
    public void initWebView() {
        super.initWebView();
        if (isTokenReady) {
            //如果token已经准备好，则直接显示H5页面,不需要等待广播通知
            showH5();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //读取照片结果（点击相册或者拍照按钮后的回调）
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001://拍照
                    takePhoto(data);
                    break;
                case 10002://选择照片
                    selectPhoto(data);
                    break;
                // Turns the returned content Uri into a file path and posts it as a VoiceEntity; a
                // missing Uri posts nothing.
                case 3333://选择录音
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    }
                    if (uri == null) {
                        break;
                    }
                    H5LogUtil.v("WebViewActivity，showH5=%s", "录音文件路径地址：" + uri.toString());
                    // Parsing the Uri's own string gives an equal Uri, so the path is resolved
                    // from the returned Uri.
                    String path = GetPathFromUri4kitkat.getPath(WebViewActivity.this, Uri.parse(uri.toString()));
                    H5LogUtil.v("WebViewActivity，showH5=%s", "录音文件路径地址：" + path);
                    VoiceEntity voiceEntity = new VoiceEntity();
                    voiceEntity.setVoicePath(path);
                    RxBus.getInstance().post(new HandleResult(voiceEntity));
                    break;
                case 10003: {
                    // The Matisse result paths are serialized into a JSON array string, and that
                    // string is posted.
                    String pathResult = GsonUtils.array2Json(Matisse.obtainPathResult(data));
                    H5LogUtil.d("视频选择----------pathResult:" + pathResult);
                    RxBus.getInstance().post(new HandleResult(pathResult));
                    break;
                }
                // The picked Uris are handed to uploadMessage as an array, or null when the list
                // is null or empty.
                case 10004: {
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && !uris.isEmpty()) {
                        uploadMessage((Uri[]) uris.toArray(new Uri[uris.size()]));
                    } else {
                        uploadMessage(null);
                    }
                    break;
                }
                // Camera and image-picker codes reach pictureActivityResult on both branches, with
                // resultCode passed on so it can tell success from cancel.
                case CAMERA_REQUEST_CODE:
                case IMAGE_PIKER_REQUEST_CODE: {
                    pictureActivityResult(requestCode, resultCode, data);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                // A cancelled scan builds {"success":false,"result":""}. It is sent to
                // sgsApp_scanCode when data is null (the flag stays true) or when the
                // "scan_new_interface" extra is true.
                case 4096: {
                    //{"success":false,"result":""}
                    try {
                        JSONObject result = new JSONObject();
                        result.put("success", false);
                        result.put("result", "");
                        boolean isOldInterface = true;
                        if (data != null) {
                            isOldInterface = data.getBooleanExtra("scan_new_interface", false);
                        }
                        if (isOldInterface) {
                            // The JSON is placed inside single quotes as a JS string literal.
                            mComWebView.loadUrl("javascript:sgsApp_scanCode('" + result.toString() + "')");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case CAMERA_REQUEST_CODE:
                case IMAGE_PIKER_REQUEST_CODE: {
                    pictureActivityResult(requestCode, resultCode, data);
                    break;
                }
                case 10004: {
                    // A cancelled 10004 pick still calls uploadMessage, with null.
                    uploadMessage(null);
                    break;
                }
                default:
                    break;
            }
        }
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK && requestCode == 4096) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A true "scan_new_interface" passes the raw scan string to sgsApp_scanCode. Otherwise
            // the string is parsed as JSON and only its "result" field goes to callSuccess.
            boolean isOldInterface = bundle.getBoolean("scan_new_interface", false);
            String scanRegularResult = bundle.getString("scan_regular_result");
            if(isOldInterface) { // 新接口不需要解析
                // JSONObject.quote escapes quotes and backslashes so the value is a valid JS
                // string literal; a null result becomes the text "null".
                mComWebView.loadUrl("javascript:sgsApp_scanCode(" + JSONObject.quote(String.valueOf(scanRegularResult)) + ")");
            } else { // 老接口
                String scanResult = "";
                try {
                // If parsing fails, scanResult stays "" and callSuccess still runs with an empty
                // string.
                JSONObject jsonObject = new JSONObject(scanRegularResult);
                scanResult = jsonObject.optString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
                H5LogUtil.d("scanResult:" + scanResult);
                mComWebView.loadUrl("javascript:callSuccess(" + JSONObject.quote(scanResult) + ")");
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 17) {
            // Only a successful request 17 reaches the face-verify SDK, with the request code,
            // result code and data unchanged.
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
        }
    }


    /**
     * True only when the Uri's authority equals this provider string.
     */
    private boolean isMetisseUri(Uri uri) {
        return "com.elmelix.next.provider".equals(uri.getAuthority());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mToolbar.getVisibility() == View.VISIBLE) {
                finish();
            }
            if (getWebView() != null && getWebView().canGoBack()) {
                getWebView().goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initData() {
        // Runs before the extras are read; a missing token clears isTokenReady so initWebView
        // waits.
        getToken();
        boolean independentResource = getIntent().getBooleanExtra("independentResource", false);
        Bundle extras = getIntent().getExtras();
        String param = getIntent().getStringExtra("param");
        String json = getIntent().getStringExtra("userInfo");
        map = GsonUtils.jsonToStringHashMap(json);
        String add_param = "";
        if (extras != null) {
            serviceId = extras.getString("serviceId");
            xVersion = extras.getString("Xversion");
            titleName = extras.getString("titleName");
            localTitle = titleName;
            rightText = extras.getString("titleRightText");
            mFinishShowTitle = extras.getBoolean("finish_show_title", false);
            if (extras.containsKey("add_param")) add_param = extras.getString("add_param");
            // An asset page sets mLocalUrl, which is used below only as the fallback in
            // independent mode.
            if (extras.containsKey("local_html")) {//加载本地h5
                String html = extras.getString("local_html");
                if (!TextUtils.isEmpty(html)) mLocalUrl = "file:///android_asset/" + html;
            }
            if (extras.containsKey("jsinterface"))
                jsInterfaces = (HashMap) extras.getSerializable("jsinterface");
        }
        // Independent packages start from the "hostUrl" extra, or mLocalUrl when it is empty, and
        // append param as is.
        if (independentResource) {//是否为独立资源包
            hostUrl = getIntent().getStringExtra("hostUrl");
            if (!StringUtils.isEmpty(hostUrl)) {
                url = new StringBuilder(hostUrl);
            } else {
                url = new StringBuilder(mLocalUrl);
                H5LogUtil.e("WebViewActivity Independent Resource url is null");
            }
            if (!StringUtils.isEmpty(param)) url.append(param);
        } else {
            // Otherwise the host comes from getHostUrl. With an empty param and add_param "abc",
            // the result is host + "/index.html#/abc/?empCode=" + username; without add_param it
            // is host + "/index.html#/?empCode=" + username.
            hostUrl = getHostUrl();
            url = new StringBuilder(hostUrl);
            if (StringUtils.isEmpty(param)) {
                url.append("/index.html#/");
                if (!TextUtils.isEmpty(add_param))
                    url.append(add_param).append("/?");
                else
                    url.append("?");
                url.append("empCode=").append(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            } else {
                url.append(param);
            }
        }
        // Must follow the extras block because it reads rightText and mFinishShowTitle.
        initLocal();
    }

    @Override
    public void eventOccur(Bundle param) {

    }

    @Override
    public void pageStart() {

    }

    /**
     * Shows the right-side text only when it is non-empty. The toolbar is visible only when
     * "finish_show_title" was true.
     */
    private void initLocal() {
        if (!StringUtil.isEmpty(rightText)) {
            mToolbar.setRightText(rightText);
            mToolbar.setRightTextVisiable(true);
        } else {
            mToolbar.setRightTextVisiable(false);
        }
        mToolbar.setVisibility(mFinishShowTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取Token
     */
    private void getToken() {
        if (StringUtils.isEmpty(H5TokenManager.getToken())) {
            isTokenReady = false;
            AppUpdater.startH5UpdaterService();
        }
    }

    @Override
    public void showH5() {
        isTokenReady = true;
        //设置Cookie
        mCookie = mComWebView.setCookie(hostUrl, serviceId, xVersion);
        String urlStr = url.toString();
        mComWebView.loadUrl(urlStr);
        H5LogUtil.v("WebViewActivity，showH5=%s", urlStr);

    }


    @Override
    public void loginError() {
        ToastUtils.showShort(AppContext.getAppContext(), ResUtil.getString(R.string.h5_login_error));
        setResult(RESULT_CANCELED);
        finish();
        H5LogUtil.v("WebViewActivity，H5登录失败");
    }

    @Override
    public String getHostUrl() {
        return HostManagerUtil.getHostH5ThirdPartHost();
    }


    @Override
    public void rightTextClick() {
        // An implicit intent by action string; the feedback tag is the title read in initData.
        Intent intent = new Intent("com.elmelix.unite.feedback.activity.CourierFeedbackActivity");
        intent.putExtra("feedback_tag", localTitle);
        startActivity(intent);

    }


    @Override
    public void isLoadSuccess(boolean isLoadSuccess) {
        // Kept for the "success" field of the analytics event sent in onDestroy.
        this.isLoadSuccess = isLoadSuccess;
    }

    @Override
    public void pageFinish() {
        // A later call overwrites an earlier one, so the last finished page sets the timing.
        endTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // The event is sent only for the matching serviceId. The player and recorder are then
        // released whatever the serviceId.
        super.onDestroy();
        if (!N.isEmpty(serviceId)) {
            if (KEHUHUAXIANG.equals(serviceId)) { //客户画像上报埋点
                uploadUserPortraitEvent();
            }
        }
        ReleasePlayer();
        stopRecorder();
    }

    public void stopRecorder() {
        if (recorder != null) {
            // stop comes before release, and nulling the field makes further calls do nothing.
            recorder.stop();
            //释放资源
            recorder.release();
            recorder = null;
        }

    }

    private void ReleasePlayer() {
        // Same order as stopRecorder: stop, release, then null, so a second call is a no-op.
        if (player != null) {
            player.stop();
            player.release();
            //将播放器置空
            player = null;
        }
    }

    /**
     * 客户画像模块H5点击埋点
     */
    public void uploadUserPortraitEvent() {
        String mWaybillNo = "";
        String taskType = "";
        String contactMobile = "";
        if (!CollectionUtils.isEmpty(map)) {
            mWaybillNo = map.get("mWaybillNo");
            taskType = map.get("taskType");
            contactMobile = map.get("contactMobile");
            startTime = NumberParseUtils.parseLong(map.get("startTime"));
            // Seconds between the caller-supplied start and this page's finish, e.g. (3500 - 1000)
            // / 1000 = 2.5.
            castTime = (endTime - startTime) / COEFFICIENT;
        }
        Bundle param = new Bundle();
        if (!StringUtils.isEmpty(mWaybillNo))
            param.putString("waybillno", mWaybillNo);
        if (!StringUtils.isEmpty(taskType)) {
            if ("1".equals(taskType)) {//寄件人
                param.putString("consignorphone", contactMobile);
                param.putString("consigtype", "1");
            } else {
                param.putString("consigneephone", contactMobile);
                param.putString("consigtype", "2");
            }
        }
        param.putString("periodtime", NumberFormatUtil.getDoubleWithTwoDecimal(castTime));
        param.putString("success", isLoadSuccess ? ISSUCCESS : ISFAILED);
        H5LogUtil.v("WebViewActivity，H5埋点App请求H5所花总时间= %s 秒", NumberFormatUtil.getDoubleWithTwoDecimal(castTime));
        CountUtil.uploadBuriedEvent(param, BuriedEventConstant.Event.CLICK_USER_PORTRAIT_FROM_H5);
    }

    // *********************************************************************** //
    // ************************* START :相机/相册选择图像 ************************//

    /**
     * 拍照结果
     */
    private void takePhoto(Intent data) {
        // Uses the bitmap in the result's "data" extra; the compressed copy is saved once, and
        // that path fills both image fields.
        Bundle bundle = data.getExtras();
        Bitmap bitmap = (Bitmap) bundle.get("data");
        bitmap = Utils.compressImage(bitmap);
        //压缩图像小(缩略图)
        String smImagePath = Utils.saveBitmapToFile(bitmap, null);
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setImagePath(smImagePath);
        photoEntity.setSmImagePath(smImagePath);
        photoEntity.setBase64Img(Utils.getImgBase64(bitmap));
        RxBus.getInstance().post(new HandleResult(photoEntity));
    }

    /**
     * 相册选择结果
     *
     * @param data
     */
    private void selectPhoto(Intent data) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        //data.getData()得到图片的URI
        Uri uri = data.getData();
        // Reads the MediaStore DATA column of the first row as the file path. With no row,
        // img_path stays null when passed on.
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        String img_path = null;
        if (cursor.moveToNext()) {
            // 获取图片路径
            img_path = cursor.getString(cursor
                    .getColumnIndex(filePathColumn[0]));
        }
        Bitmap bitmap = Utils.File2BitmapUpload(img_path);
        // 压缩图像小(缩略图)
        String smImagePath = Utils.saveBitmapToFile(bitmap, null);
        // Closed only after the path has been read and the bitmap saved.
        cursor.close();
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setImagePath(smImagePath);
        photoEntity.setSmImagePath(smImagePath);
        photoEntity.setBase64Img(Utils.getImgBase64(bitmap));
        RxBus.getInstance().post(new HandleResult(photoEntity));
    }


    private MediaRecorder recorder;
    private MediaPlayer player;
    private long time;
    private String voicePath;

    public String startRecord() {
        // One recorder is reused through reset; a new one is created only on the first call or
        // after a release.
        if (recorder != null) {
            recorder.reset();
        } else {
            recorder = new MediaRecorder();
        }

        // MediaRecorder needs source, then output format, then encoder, then output file, and
        // prepare before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //判断buf目录是否存在，不存在就以该目录名创建目录
        String buf = FileUtil.getSDCardPath() + "/sgs/voice";
        FileUtil.checkDir(buf);
        // The file is named after the current millisecond time inside the voice directory.
        voicePath = buf + "/" + System.currentTimeMillis() + ".aac";
        recorder.setOutputFile(voicePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return "";
        }
        recorder.start();
        // Start time used by endRecord to measure the length of the recording.
        time = System.currentTimeMillis();
        ToastUtils.showLong(this, "录音中");
        return voicePath;
    }

    public String endRecord() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured; it is caught so
                // release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // A recording shorter than 1000 ms has its file deleted, e.g. stopped 800 ms after
            // start. voicePath is still returned.
            if (System.currentTimeMillis() - time < 1000) {
                File file = new File(voicePath);
                if (file.exists()) {
                    file.delete();
                    ToastUtils.showShort(this, "录音时间过短");
                }
            }
            //释放资源
            recorder.release();

            if (recorder != null) {
                recorder.release();
                recorder = null;
                //一定要在recorder.release()才能设置为null
                System.gc();
            }

            ToastUtils.showLong(this, "录音停止");
            return voicePath;
        }
        // Returned when no recording is active.
        return "";
    }

    public String play(String path) {
        // An empty path still posts a RecordInfoEntity with "" so the listening side gets a reply.
        if(StringUtil.isEmpty(path)) {
            ToastUtils.showShort(this, "播放地址为空");
            HandleResult handleResult = new HandleResult();
            RecordInfoEntity recordInfo = new RecordInfoEntity();
            recordInfo.setRecordInfoPath("");
            handleResult.setData(recordInfo);
            RxBus.getInstance().post(handleResult);
            return "";
        }
        // One player is reused through reset, and prepare runs on the calling thread before
        // playback starts.
        if (player != null) {
            player.reset();
        } else {
            player = new MediaPlayer();
        }
        try {
            ToastUtils.showShort(this, "录音播放");
            player.setDataSource(path);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ToastUtils.showShort(WebViewActivity.this, "录音播放结束");
                    HandleResult handleResult = new HandleResult();
                    RecordInfoEntity recordInfo = new RecordInfoEntity();
                    recordInfo.setRecordInfoPath(path);
                    handleResult.setData(recordInfo);
                    RxBus.getInstance().post(handleResult);
                }
            });
        } catch (IOException e) {
            // On a load failure a RecordInfoEntity with "" is posted, but the method still returns
            // the given path.
            ToastUtils.showShort(this, "录音播放异常");
            e.printStackTrace();
            HandleResult handleResult = new HandleResult();
            RecordInfoEntity recordInfo = new RecordInfoEntity();
            recordInfo.setRecordInfoPath("");
            handleResult.setData(recordInfo);
            RxBus.getInstance().post(handleResult);
        }
        return path;
    }
// *********************************************************************** //
// ************************* END :相机/相册选择图像 *************************//
// ********************************************************************* //
}
