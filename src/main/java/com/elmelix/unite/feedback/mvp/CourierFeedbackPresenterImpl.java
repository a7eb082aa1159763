/*
 * Saves camera photos for courier feedback and sends the feedback through the biz layer.
 * setImageCameraResult writes the bitmap as a JPEG under the feedback picture folder, renames it
 * to an ID built by getPhotoImgId, and hands a PhotoPathBean to the attached view.
 * sendFeedbackHttpRequest subscribes to the biz observable and reports completion or failure to
 * the view. attachView sets the view reference and detachView clears it.
 */
package com.elmelix.unite.feedback.mvp;

import android.graphics.Bitmap;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.biz.CourierFeedbackBiz;
import com.elmelix.unite.feedback.biz.CourierFeedbackBizImpl;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CourierFeedbackPresenterImpl implements CourierFeedbackContract.Presenter{
    private CourierFeedbackContract.View mView;
    private CourierFeedbackBiz mBiz = new CourierFeedbackBizImpl();
    /**
     * Holds the one pending send, and sendFeedbackHttpRequest clears it before each new send.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void attachView(CourierFeedbackContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }

    @Override
    public void setImageCameraResult(Bitmap bitmap) {
        // A null bitmap is ignored, so the view gets no entry.
        if (bitmap != null) {
            // 时间用于文件命名，照片张数id等用到
            String photoTimeStamp = DateUtil.getDateTime();
            // Yields "<uuid>_feedback_<photo date as yyyyMMdd>_106_<net code>.jpg", and the same
            // time stamp is also stored on the bean.
            String imgFileId = getPhotoImgId("feedback", photoTimeStamp, "106");
            //根据图片Bitmap生成jpg图片，并存储
            String filePath = BitmapUtils.saveBmpToSd(bitmap,
                    FileDownloadPath.mFileFeedbackPic.getPath(), generateImgName(), 100);

            // 重新命名
            String newImgPath = FileDownloadPath.mFileFeedbackPic.getPath() + "/" + imgFileId;
            // Removes every ".jpg" in the path, so the renamed file has no extension while
            // imgFileId keeps its ".jpg".
            if (newImgPath.contains(".jpg")) {
                newImgPath = newImgPath.replace(".jpg", "");
            }
            File fromFile = new File(filePath);
            // If the save left no file at that path, no entry reaches the view.
            if (fromFile.exists()) {
                boolean isRename = fromFile.renameTo(new File(newImgPath));
                // When the rename fails, the bean points at the file under its IMG_ name instead.
                String imgPathName = filePath;
                if (isRename) {
                    imgPathName = newImgPath;
                }
                PhotoPathBean bean = new PhotoPathBean();
                bean.setPhotoPath(imgPathName);
                bean.setImgFileId(imgFileId);
                bean.setTakePhotoTime(photoTimeStamp);
                mView.addPhotoList(bean);
            }
        }
    }

    @Override
    public void sendFeedbackHttpRequest(String custName, String custAccount, String feedbackContent,
                                        List<String> imgIds, String reportChannel, List<PhotoPathBean> imgFiles) {
        // Unsubscribing the previous send first means only the latest request can reach the view.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(mBiz.sendFeedbackRequest(custName,
                custAccount, feedbackContent, imgIds, reportChannel, imgFiles)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Success is reported on completion, and onNext values are ignored; the
                        // view may have been detached while the request ran.
                        if (mView != null) {
                            mView.uploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its type, gives the same short toast.
                        if (mView != null) {
                            mView.showShortToast();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }

    /**
     * 校验描述
     * @param description
     * @return
     */
    @Override
    public boolean isValidDescription(String description) {
        // Valid only with at least 20 characters, some of them Chinese. There is no upper limit
        // here, and a null description throws.
        int feedbackDescLength = description.length();
        boolean isChinese = StringUtil.isChinese(description);

        if (feedbackDescLength < 20 || !isChinese) {
            return false;
        }

        return true;
    }

    private String generateImgName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names look like IMG_yyyyMMdd_HHmmss.jpg, and two
        // photos saved in the same second get the same name.
        SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String imgFileName = dateFormat.format(date) + ".jpg";
        return imgFileName;
    }

    public String getPhotoImgId(String businessCode, String timeStamp,String typeCode) {
        String serialNo = IDUtils.getUUID();
        // Falls back to the current epoch milliseconds when IDUtils gives no UUID.
        if (StringUtils.isEmpty(serialNo)) {
            serialNo = String.valueOf(new Date().getTime());
        }
        // The net code is read from UserInfoManager's current courier info at call time.
        String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        // An empty time stamp is replaced by the current time as yyyy-MM-dd HH:mm:ss before being
        // cut down to yyyyMMdd.
        if (StringUtils.isEmpty(timeStamp)) {
            timeStamp = DateUtil.getCustomTime("yyyy-MM-dd HH:mm:ss");
        }
        timeStamp = getTimeFormatOfyyyyMMdd(timeStamp);
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(serialNo);
        idBuilder.append("_").append(businessCode);
        idBuilder.append("_").append(timeStamp);
        idBuilder.append("_").append(typeCode);
        idBuilder.append("_").append(netCode);
        idBuilder.append(".jpg");
        return idBuilder.toString();
    }

    /**
     * Parses the stamp with DateUtil and formats it again as its date alone, dropping the time of
     * day.
     */
    public static String getTimeFormatOfyyyyMMdd(String timeStamp) {
        Date date = DateUtil.getDateTime(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

}
