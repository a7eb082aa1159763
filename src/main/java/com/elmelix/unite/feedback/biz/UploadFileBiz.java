/*
 * Uploads one feedback photo as a multipart POST and hands the server's reply to an Rx subscriber,
 * and also empties the local upload folder. sendMultipartRequest turns the photo bean into JSON,
 * builds the eHead header from it and adds the caller's form fields. It then attaches either the
 * stored photo or, when encryption is on, a decrypted copy written into the upload folder.
 * addRequestHeader copies the common headers and swaps in that eHead. Nothing deletes a decrypted
 * copy after sending; cleanFolder is what removes those copies.
 */
package com.elmelix.unite.feedback.biz;

import com.crypto.fileEncrypt.FileEncryptionManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.net.OkHttpClientProvider;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.unite.feedback.utils.UploadFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class UploadFileBiz {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * reqUrl is the full target URL and pic_key is the form field name of the file part; params
     * may be null. The Observable is cold: nothing is sent until someone subscribes, and each
     * subscription decrypts and posts again.
     */
    public static Observable<String> sendMultipartRequest(final String reqUrl, final Map<String, String> params, final String pic_key, final PhotoPathBean pathBean) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                // The bean's JSON is used only inside the eHead; it is not added as a form field.
                String data = GsonUtils.bean2Json(pathBean);
                //组装 eHead
                String ehead = GsonUtils.bean2Json(UploadFileUtil.getEHead(pathBean.getImgFileId(), pathBean.getTakePhotoTime(), data, null, 1, 1));

                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                //加密文件解密后保存在新文件
                File file = null;
                // Each param becomes a text form field and is added before the file part, so the
                // fields come before the photo in the body.
                if (params != null) {
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                // uploadFilePath("hht") and uploadFilePath(imgFileId) share one parent, so
                // creating it here makes room for the decrypted copy written below.
                File parentFile = new File(uploadFilePath("hht")).getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // When encryption is on, the stored photo is decrypted into the upload folder and
                // that copy is sent. When it is off, the stored photo is sent as it is.
                if (ManifestUtils.getInstance().isEncrypt(AppContext.getAppContext())) {
                    //文件解密后存储到本地
                    String decriptionPath = FileEncryptionManager.getInstance().getFileEncryption().
                            fileDecrypt(pathBean.getPhotoPath(), uploadFilePath(pathBean.getImgFileId()));
                    file = new File(decriptionPath);
                } else {
                    file = new File(pathBean.getPhotoPath());
                }
                // The part's file name is the sent file's name. The content type is always
                // image/png, whatever the photo's real format.
                if (file != null) {
                    builder.addFormDataPart(pic_key, file.getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, file));
                }
                MultipartBody requestBody = builder.build();
                Request.Builder reqBuider = new Request.Builder();
                reqBuider.url(reqUrl);
                reqBuider.post(requestBody);
                addRequestHeader(reqBuider, ehead);
                Request request = reqBuider.build();

                // enqueue returns at once and the callbacks run on OkHttp's dispatcher thread, so
                // subscribers get results there unless they switch schedulers.
                OkHttpClientProvider.getOkHttpClient().newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        FeedbackLogUtils.d("uploadfile onFailure:"+e.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as a string and emitted as one item, whatever the
                        // HTTP status; a 4xx or 5xx reply arrives through onNext, not onError.
                        String strResult = response.body().string();
                        subscriber.onNext(strResult);
                        FeedbackLogUtils.d("uploadfile onNext:"+strResult);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * Takes the common headers from ComRequestManager.buildHeader("1.0") and adds each one. The
     * built eHead is sent only when that map has an "ehead" key, and it replaces the map's value
     * for that key.
     */
    private static void addRequestHeader(Request.Builder reqBuider, String ehead) {
        Map<String, String> headers = ComRequestManager.buildHeader("1.0");
        Iterator iterator = headers.entrySet().iterator();

        // The outer loop body runs once: the inner loop adds every entry, then the method returns.
        while (true) {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                String key = entry.getKey();
                if (key.equals("ehead")) {
                    reqBuider.addHeader(key, ehead);
                } else {
                    reqBuider.addHeader(key, entry.getValue());
                }
            }

            return;
        }
    }

    /**
     * 待删除的文件夹名称
     */
    private static final String CLEAN_FOLDER_NAME = "hht";

    /**
     * 清空上传过程中生成的缓存文件夹
     */
    public static void cleanFolder() {
        try {
            // The target is the parent of the "hht" path, which is the upload folder that also
            // holds decrypted copies. If that folder is missing it is created and nothing is
            // deleted.
            File parentFile = new File(uploadFilePath(CLEAN_FOLDER_NAME)).getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            } else {
                File[] files = parentFile.listFiles();
                // File.delete removes files and empty folders only, so a non-empty subfolder
                // stays; delete failures are ignored.
                for (File file : files) {
                    file.delete();
                    continue;
                }
                // One level up, plain files are deleted while every folder, including the upload
                // folder itself, is kept.
                File hhtFile = parentFile.getParentFile();
                if (hhtFile == null) {
                    return;
                }
                File[] files1 = hhtFile.listFiles();
                if (files1 == null) {
                    return;
                }
                for (File file : files1) {
                    if (file.isDirectory()) {
                        continue;
                    }
                    file.delete();
                }
            }
        } catch (Exception e) {
            // Any exception ends the cleanup at that point and is only logged, so callers never
            // see it.
            FeedbackLogUtils.d("cleanFolder:" + e.getMessage());
        }
    }

    private static String uploadFilePath(String type) {
        // The type is appended directly after "upload/". For example, "hht" gives the feedback
        // picture path followed by "upload/hht".
        return FileDownloadPath.mFileFeedbackPic.getPath() + "upload/" + type;
    }
}
