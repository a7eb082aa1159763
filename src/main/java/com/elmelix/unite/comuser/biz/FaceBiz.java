/*
 * Wraps face-service calls as RxJava Singles of the raw response text. Each public method fills
 * the body parameters. request then adds the host, URL, action, version and token headers and the
 * converter, and turns ComRequestManager's callback into success or AppDataException. The result
 * is delivered on the main thread. getEmpNum and getFaceRegisterStatusFromNet parse the text into
 * BaseFaceRep, and the latter subscribes by itself and saves the result through LoginManager.
 */
package com.elmelix.unite.comuser.biz;

import android.content.Context;
import android.text.TextUtils;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.constans.HttpUrlConstants;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.module.face.BaseFaceRep;
import com.elmelix.unite.comuser.module.face.FaceConfig;
import com.elmelix.unite.comuser.module.face.FaceJsonConvert;
import com.elmelix.unite.comuser.utils.FileUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.sf.utils.GsonUtils;

import java.io.File;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 人脸服务: 查询人脸头像、上传人脸、按登录账号查工号、人脸注册状态。
 * 请求发往人脸网关(应用的后端主机 + {@link HttpUrlConstants.USERCENTER#FACE_URL}), 头部 sffrAction 为动作名,
 * 应答经 {@link FaceJsonConvert}: code "0" 为成功, 成功时给出应答原文, 在主线程交给订阅者(页面在回调里更新界面)。
 */
public class FaceBiz {

    /**
     * All calls post to the same URL and differ only in this header value and the body.
     */
    public static final String ACTION_GET_FACE = "getFaceInfo";
    public static final String ACTION_UPLOAD_FACE = "uploadFaceInfo";
    public static final String ACTION_GET_EMP_NUM = "getEmpNum";
    private static final String VERSION = "1.0";

    private FaceBiz() {
    }

    /**
     * 按工号取人脸头像, 应答为 {@link com.elmelix.unite.comuser.model.bean.GetFaceInfoBean}
     */
    public static Single<String> getFaceInfo(String empNum) {
        return request(ACTION_GET_FACE, new ComRequestConfig()
                .setBodyParam(FaceConfig.Params.BODY_USERID, empNum)
                .setBodyParam(FaceConfig.Params.BODY_GROUP_CODE, FaceConfig.GROUP_DT)
                .setBodyParam(FaceConfig.Params.BODY_NEED_IMAGE, true));
    }

    /**
     * 上传人脸图片(Base64), 应答为 {@link com.elmelix.unite.comuser.model.bean.UploadFaceInfoBean}
     */
    public static Single<String> uploadFaceInfo(String empNum, String userName, String imagePath) {
        // The image file is read and encoded right away, while the arguments are built, not when
        // the Single is subscribed.
        return request(ACTION_UPLOAD_FACE, new ComRequestConfig()
                .setBodyParam(FaceConfig.Params.BODY_USERID, empNum)
                .setBodyParam(FaceConfig.Params.BODY_GROUP_CODE, FaceConfig.GROUP_DT)
                .setBodyParam(FaceConfig.Params.BODY_USER_NAME, userName)
                .setBodyParam(FaceConfig.Params.BODY_IMAGE, FileUtils.getImgStr(new File(imagePath))));
    }

    /**
     * 按登录账号(工号或手机号)取工号
     */
    public static Single<String> getEmpNum(String account) {
        return request(ACTION_GET_EMP_NUM, new ComRequestConfig()
                .setBodyParam(FaceConfig.Params.BODY_USERID, account)
                .setBodyParam(FaceConfig.Params.BODY_GROUP_CODE, FaceConfig.GROUP_DT))
                .map(json -> {
                    // Runs on the main thread, because request applies observeOn first.
                    BaseFaceRep rep = GsonUtils.json2Bean(json, BaseFaceRep.class);
                    // A missing data block or an empty userId becomes an AppDataException with an
                    // empty code and the server's msg, which goes to onError.
                    if (rep.data == null || TextUtils.isEmpty(rep.data.userId)) {
                        throw new AppDataException("", rep.msg);
                    }
                    return rep.data.userId;
                });
    }

    /**
     * 查询人脸是否已注册(服务端有头像), 结果存为该工号的人脸注册状态
     */
    public static void getFaceRegisterStatusFromNet(final Context context, final String empNum) {
        // Subscribes at once and never returns the subscription. The status is true only when data
        // holds a non-empty image. A failure is only logged and saves nothing.
        getFaceInfo(empNum).subscribe(json -> {
            BaseFaceRep rep = GsonUtils.json2Bean(json, BaseFaceRep.class);
            LoginManager.saveFaceRegisterStatus(context, empNum, rep.data != null && !TextUtils.isEmpty(rep.data.image));
        }, e -> UserLogUtils.d("getFaceRegisterStatusFromNet failed: %s", e.getMessage()));
    }

    private static Single<String> request(String action, ComRequestConfig config) {
        // Mutates the caller's config instead of building a new one.
        config.setHost(HostManagerUtil.getHostHttpHost())
                .setUrl(HttpUrlConstants.USERCENTER.FACE_URL)
                .setHeaders(FaceConfig.Params.HEADER_ACTION, action)
                .setHeaders(FaceConfig.Params.HEADER_VERSION, VERSION)
                .setHeaders(FaceConfig.Params.HEADER_TOKEN, FaceConfig.FACE_TOKEN)
                .setJsonConvert(FaceJsonConvert.getInstance());
        // Single.create is lazy: nothing is sent until subscription, and each subscription sends a
        // new request. The error keeps errorCode and errorMsg and drops taskId and ids. observeOn
        // moves both outcomes, and any later map, to the main thread.
        return Single.<String>create(emitter -> ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                emitter.onSuccess(result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg, List<String> ids) {
                emitter.onError(new AppDataException(errorCode, errorMsg));
            }
        })).observeOn(AndroidSchedulers.mainThread());
    }
}
