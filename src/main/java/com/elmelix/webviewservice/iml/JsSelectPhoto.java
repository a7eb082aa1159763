/*
 * Action "selectphoto" opens either a Matisse video picker or the system image picker, chosen by
 * data.type in the parsed JsMsgPhotoEntity. The chosen media comes back through the activity's
 * onActivityResult under the request codes used here, not through this class. For images, the
 * target width, hight and isCompress are first written into public static fields, which are shared
 * across calls.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.h5platform.R;
import com.elmelix.webviewservice.entity.JsMsgPhotoEntity;

/**
 * 处理选择照片逻辑
 */
public class JsSelectPhoto extends JsAction {
    public static final String ACTION = "selectphoto";

    public static final String TYPE_VIDEO = "video";

    /**
     * Default target size is 480x800; the image path resets these on every request so values from
     * an earlier call never carry over.
     */
    public static int width = 480;
    public static int hight = 800;
    public static boolean isCompress = false;

    @Override
    protected void handleAction(Activity activity, String jsonStr) {

        Gson gson = new Gson();
        JsMsgPhotoEntity jsMsgPhotoEntity = gson.fromJson(jsonStr, JsMsgPhotoEntity.class);
        // Malformed JSON can make Gson return null, and missing JSON can leave data null; both end
        // the call silently.
        if (jsMsgPhotoEntity == null) {
            return;
        }
        if (jsMsgPhotoEntity.getData() == null) {
            return;
        }
        JsMsgPhotoEntity.DataBean dataBean = jsMsgPhotoEntity.getData();
        // In the video branch, a maxCount of 0 or less shows a toast and stops. Otherwise the two
        // launches differ only in request code: 10004 when Base64 output is asked for, 10003 when
        // not.
        if(TYPE_VIDEO.equals(dataBean.getType())){
            if (dataBean.getMaxCount() <= 0) {
                ToastUtils.showShort(activity, ResUtil.getString(R.string.count_less_than_0));
                return;
            }
            //需要base64
            if(dataBean.isGetBase64()){
                videoSelect(activity, dataBean.getMaxCount(), 10004);
            }else {
                videoSelect(activity, dataBean.getMaxCount(), 10003);
            }
            return;
        }
        width = 480;
        hight = 800;
        isCompress = false;
        isCompress = jsMsgPhotoEntity.getData().isIscompress();
        // Page sizes override the defaults only when compression is on and the value is non-zero.
        // For example, iscompress true with width 0 and height 600 gives 480x600, while iscompress
        // false keeps 480x800 whatever sizes are sent.
        if (isCompress) {
            if (jsMsgPhotoEntity.getData().getWidth() != 0) {
                width = jsMsgPhotoEntity.getData().getWidth();
            }
            if (jsMsgPhotoEntity.getData().getHeight() != 0) {
                hight = jsMsgPhotoEntity.getData().getHeight();
            }
        }
        // requestPermissions is asynchronous, and the picker below is launched straight after it
        // whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            activity.requestPermissions(mPermissionList, 10000);

        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * 选择视频
     * @param activity 上下文
     * @param maxCount 最多选择的个数
     * @param requestCode 请求码
     */
    public static void videoSelect(Activity activity, int maxCount, int requestCode) {
        // Video-only picker showing a single media type, locked to portrait, with Glide thumbnails
        // at 0.85 scale and the original-size option off; the selection returns to the activity
        // under requestCode.
        Matisse.from(activity)
                .choose(MimeType.ofVideo(), false)
                .countable(true)//是否显示所选择的个数
                .capture(false)//是否使用主机自带的Camera
                .maxSelectable(maxCount)
                .spanCount(4)//显示多少列
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(30)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode);
    }
}
