/*
 * Backs the screen for replying to feedback. It holds the bound reply text, a character counter
 * kept current by a TextWatcher, and a list of photo entries. Submitting first validates the text
 * and then shows a loading dialog. It sends the reply through ReplyFeedbackBiz and finishes the
 * Activity with RESULT_OK when a non-null result arrives. It also offers helpers that build image
 * file names and a private routine that writes decrypted copies of the photos into a reply folder.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.Editable;
import android.text.TextWatcher;

import com.crypto.fileEncrypt.FileEncryptionManager;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommonLoadingDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.ReplyFeedbackBiz;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;

public class ReplyFeedbackViewMoudel extends BaseViewModel{

    public TextObservableField content = new TextObservableField("");
    /**
     * The counter starts at "0/200" to match the empty content.
     */
    public TextObservableField numText = new TextObservableField("0/200");
    public ObservableList<PhotoPathBean> observableList = new ObservableArrayList<>();
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the length from content rather than from s, so it relies on the binding having
            // already updated content; 12 characters give "12/200". The 200 is only displayed, and
            // nothing in this class limits the input to it.
            numText.set(content.get().length() + "/200");
        }
    };
    /**
     * Created on the first submit that passes validation, then reused on later submits.
     */
    private CommonLoadingDialog dialog;

    /**
     * 提交意见建议
     */
    public void onSubmitClick(final Context context,String id) {
        // The order type sent with the reply is the two resource strings joined with no separator.
        String orderType = context.getString(R.string.mine_mix_together) + context.getString(R.string.uc_other_suggestion);
        String commitContent = content.get().trim();
        // Validation runs in order, empty after trimming and then StringUtil.isChinese, and either
        // failure shows a toast and returns before the dialog or the request.
        if (StringUtils.isEmpty(commitContent)) {
            ToastUtils.showShort(context, R.string.feedback_empty_hint);
            return;
        }
        if(!StringUtil.isChinese(commitContent)){
            ToastUtils.showShort(context, R.string.invalid_content_Chinese);
            return;
        }
        // Removes the first photo entry from the bound list itself, so each submit that passes
        // validation shortens that list by one.
        observableList.remove(0);
        if (dialog == null) {
            dialog = new CommonLoadingDialog(context);
        }
        dialog.setText(context.getString(R.string.text_upload_tips));
        dialog.show();

        // A non-null result toasts success, sets RESULT_OK and finishes the Activity, which
        // requires that context be an Activity. A null result toasts failure and the screen stays
        // open. onCompleted also toasts success.
        ReplyFeedbackBiz.sendReplyFeedbackRequest(id,commitContent,orderType,observableList).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                dimissDialog();
                ToastUtils.showShort(context, context.getString(R.string.text_upload_success));
            }

            @Override
            public void onError(Throwable e) {
                dimissDialog();
                ToastUtils.showShort(context,context.getString(R.string.text_upload_fail));
            }

            @Override
            public void onNext(String result) {
                dimissDialog();
                if(result == null){
                    ToastUtils.showShort(context,context.getString(R.string.text_upload_fail));
                }else{
                    ToastUtils.showShort(context, context.getString(R.string.text_upload_success));
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }

            }
        });
    }

    private void dimissDialog(){
        // The guard makes it harmless to call this from onNext and then again from onCompleted or
        // onError.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * Recreates the reply folder: it makes the folder if absent, or deletes the files already in
     * it. Then, for each photo with a non-empty path, it decrypts the photo into that folder when
     * encryption is enabled. Only files that exist after decryption are returned, so the list is
     * empty when encryption is off.
     */
    private List<File> fomatUploadUrl(){
        List<PhotoPathBean> photoList = observableList;
        List<File> uploadFileList = new ArrayList<>();
        if (photoList != null && !photoList.isEmpty()) {
            // The file name passed in only serves to derive the parent folder, which is the
            // "replay/" directory.
            File parentFile = new File(uploadFilePath("hht")).getParentFile();
            if(!parentFile.exists()) {
                parentFile.mkdirs();
            }else{
                File[] files = parentFile.listFiles();
                for(File f : files){
                    f.delete();
                }
            }
            for(PhotoPathBean p : photoList){
                if(StringUtils.isEmpty(p.getPhotoPath())){
                    continue;
                }
                if(ManifestUtils.getInstance().isEncrypt(AppContext.getAppContext())) {
                    String filePath = FileEncryptionManager.getInstance().getFileEncryption()
                            .fileDecrypt(p.getPhotoPath(), uploadFilePath(p.getImgFileId()));
                    File file = new File(filePath);
                    if (file.exists()) {
                        uploadFileList.add(file);
                    }
                }
            }
        }
        return uploadFileList;
    }

    private String uploadFilePath(String fileName){
        // The parts are joined with no separator added, so fileName "abc" gives mFileFeedbackPic's
        // path followed by "replay/abc.jpg"; that path must therefore end with a separator.
        return FileDownloadPath.mFileFeedbackPic.getPath()+"replay/"+fileName+".jpg";
    }

    /**
     * Builds "uuid_courierCode_yyyyMMdd_sourceCode_netCode.jpg". An empty UUID falls back to the
     * current epoch milliseconds, and an empty createTime falls back to the current time in
     * "yyyy-MM-dd HH:mm:ss" form before being reduced to its date.
     */
    public String getPhotoImgId(String courierCode,String createTime,String sourceCode){
        String uniqueId = IDUtils.getUUID();
        if (StringUtils.isEmpty(uniqueId)){
            uniqueId = String.valueOf(new Date().getTime());
        }
        String UserNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        if (StringUtils.isEmpty(createTime)){
            createTime = DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss");
        }
        String time = getTimeFormatOfyyyyMMdd(createTime);
        StringBuilder sb = new StringBuilder();
        sb.append(uniqueId)
                .append("_")
                .append(courierCode)
                .append("_")
                .append(time)
                .append("_")
                .append(sourceCode)
                .append("_")
                .append(UserNetCode)
                .append(".jpg");
        return sb.toString();
    }

    public static String getTimeFormatOfyyyyMMdd(String time) {
        Date date = DateUtil.getDateTime(time);
        // A new formatter is created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd");
        String str = sdf.format(date);
        return str;
    }

    /**
     * 图片名称生成器
     */
    public String generateImgName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoting keeps IMG literal, so the result looks like IMG_yyyyMMdd_HHmmss.jpg; two calls
        // within the same second produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        String name = dateFormat.format(date);
        name += ".jpg";

        return name;
    }

}
