/*
 * Lets a courier write a feedback message about a selected problem cause or a tag, attach a few
 * photos and an optional waybill number, and submit it through the presenter. onCreate unregisters
 * quick scan, binds the views, fills the title and detail from the launching intent, and only then
 * attaches the text counter. Photos come back through onActivityResult as bitmaps handed to the
 * presenter, while the View callbacks keep mPhotoPathList and the five preview slots in step.
 * onSubmit validates the input, shows a loading dialog and hands everything to the presenter;
 * showShortToast or uploadSuccess then dismiss that dialog. onDestroy re-registers quick scan and
 * closes any open waybill dialog.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldalor.scan.b.QuickScanRegister;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.camera.CameraActivity;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.matisse.internal.utils.SingleMediaScanner;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.check.ICheck;
import com.elmelix.unite.comui.widget.dialog.CommonLoadingDialog;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;
import com.elmelix.unite.feedback.mvp.CourierFeedbackContract;
import com.elmelix.unite.feedback.mvp.CourierFeedbackPresenterImpl;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;
import com.elmelix.unite.h5platform.widget.UploadImageDialog;
import com.elmelix.unite.mvpb.MvpbActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the contract's View for the presenter, as its own TextWatcher for the character counter,
 * and as the single click listener for every button bound in initViewById.
 */
public class CourierFeedbackActivity extends MvpbActivity<CourierFeedbackContract.View, CourierFeedbackContract.Presenter>
        implements CourierFeedbackContract.View, TextWatcher, View.OnClickListener {

    /**
     * Height bound passed to every BitmapUtils resize call here, covering camera, picker and
     * preview decoding alike.
     */
    private static final int MAX_HEIGHT = 400;

    /**
     * Request codes tell the results apart in onActivityResult; each must stay distinct or one
     * result branch would handle another screen's data.
     */
    private static final int REQUEST_CODE_FROM_QR = 0;

    private static final int CAMERA_REQUEST_CODE = 1;

    private static final int IMAGE_REQUEST_CODE = 2;
    private static final int IMAGE_PIKER_REQUEST_CODE = 3;

    /**
     * Caps attachments: the add button only opens the chooser while the list holds fewer than 3
     * photos, and the picker's selection limit is 3 minus the current count.
     */
    private static final int INT_MAX_PHOTO_NUM = 3; //最大上传图片数量

    private ComTopBarNew mToolBar;
    private TextView mTvExceptionTitle;
    private TextView mTvExceptionDetail;
    private LinearLayout mLlCourierFeedbackType;
    private EditText mEtInputContent;
    private TextView mTvNumber;
    private TextView mEtNumber;
    private ImageView mIvShowPhotoOne;
    private ImageView mIvShowPhotoTwo;
    private ImageView mIvShowPhotoThree;
    private ImageView mIvShowPhotoFour;
    private ImageView mIvShowPhotoFive;
    private RelativeLayout mRlPhotoOne;
    private RelativeLayout mRlPhotoTwo;
    private RelativeLayout mRlPhotoThree;
    private RelativeLayout mRlPhotoFour;
    private RelativeLayout mRlPhotoFive;
    /**
     * Ordered attachment list: index 0 to 4 maps to preview slots one to five and to the matching
     * delete buttons, and onSubmit sends this same list.
     */
    private List<PhotoPathBean> mPhotoPathList = new ArrayList<>(); //上传图片的集合
    private ProblemCauseBean mProblemCauseBean;
    private ProblemChildItemBean mChildItemBean;
    private ProblemGroupItemBean mGroupItemBean;
    private CommonLoadingDialog dialog;
    private UploadImageDialog mUploadDialog;

    /**
     * Filled only when the screen is opened without a problem cause extra.
     */
    private String tagStr = ""; //意见反馈标签

    /**
     * Must run after setContentView; every button wired here reports to onClick, which tells them
     * apart by view id.
     */
    private void initViewById() {
        mLlCourierFeedbackType = (LinearLayout) findViewById(R.id.ll_courier_feedback_type);
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        mTvExceptionTitle = (TextView) findViewById(R.id.tv_exception_title);
        mTvExceptionDetail = (TextView) findViewById(R.id.tv_exception_detail);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mEtInputContent = (EditText) findViewById(R.id.et_input_content);
        mIvShowPhotoOne = (ImageView) findViewById(R.id.iv_show_photo_one);
        mRlPhotoOne = (RelativeLayout) findViewById(R.id.rl_photo_one);
        mIvShowPhotoTwo = (ImageView) findViewById(R.id.iv_show_photo_two);
        mRlPhotoTwo = (RelativeLayout) findViewById(R.id.rl_photo_two);
        mIvShowPhotoThree = (ImageView) findViewById(R.id.iv_show_photo_three);
        mRlPhotoThree = (RelativeLayout) findViewById(R.id.rl_photo_three);
        mIvShowPhotoFour = (ImageView) findViewById(R.id.iv_show_photo_four);
        mRlPhotoFour = (RelativeLayout) findViewById(R.id.rl_photo_four);
        mIvShowPhotoFive = (ImageView) findViewById(R.id.iv_show_photo_five);
        mRlPhotoFive = (RelativeLayout) findViewById(R.id.rl_photo_five);
        mEtNumber = (TextView) findViewById(R.id.et_number);
        findViewById(R.id.rl_add_photo).setOnClickListener(this);
        findViewById(R.id.iv_go_scan).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_delete_one).setOnClickListener(this);
        findViewById(R.id.iv_delete_two).setOnClickListener(this);
        findViewById(R.id.iv_delete_three).setOnClickListener(this);
        findViewById(R.id.iv_delete_four).setOnClickListener(this);
        findViewById(R.id.iv_delete_five).setOnClickListener(this);
    }

    @NonNull
    @Override
    public CourierFeedbackContract.Presenter createPresenter() {
        return new CourierFeedbackPresenterImpl();
    }

    /**
     * Views must be bound before initTopBar and initData write into them, and initData runs before
     * the text watcher is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_detial_courier_feedback);
        fixScanModule();
        initViewById();
        initTopBar();
        initData();
        initListener();
    }

    /**
     * Quick scan is turned off for as long as this screen lives; if unregistering throws, the
     * exception is only logged so the screen still opens.
     */
    private void fixScanModule() {
        try {
            QuickScanRegister.getInstance(this).unRegister();
        } catch (Exception e) {
            FeedbackLogUtils.d("QuickScanRegister do not register");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the unregister in onCreate so quick scan is restored when the screen goes
        // away.
        QuickScanRegister.getInstance(this).register();
        if (mEtInputContent != null) {
            mEtInputContent.removeTextChangedListener(this);
        }
        hideWaybillNoInputDialog();
        super.onDestroy();
    }

    private void initTopBar() {
        mToolBar.setTitle(getString(R.string.user_center_to_advise));
        mToolBar.setUpNavigate();
    }

    private void initListener() {
        mEtInputContent.addTextChangedListener(this);
    }

    /**
     * Two entry modes. With a problem cause extra, its photo is preloaded only when the path is
     * non-empty and the file exists, and the header shows the group first, else the child, else
     * nothing and hides the type panel. Without it, a non-empty tag prefills the input, e.g. tag
     * Delivery gives "#Delivery#\n".
     */
    private void initData() {
        // Starts from an empty list so the refresh below only ever shows the photo carried in by
        // the intent.
        mPhotoPathList.clear();
        Intent intent = getIntent();
        if (intent.hasExtra("selector_related_causes")) {
            mProblemCauseBean = (ProblemCauseBean) intent.getSerializableExtra("selector_related_causes");
            if (mProblemCauseBean != null) {
                PhotoPathBean photoPathBean = mProblemCauseBean.getPhotoPathBean();
                if (photoPathBean != null) {
                    String photoPath = photoPathBean.getPhotoPath();
                    File file = null;
                    if (!N.isEmpty(photoPath)) {
                        file = new File(photoPath);
                    }
                    if (file != null && file.exists()) {
                        mPhotoPathList.add(photoPathBean);
                        // isInitial true makes the first slot decode this preloaded file without
                        // trying the encrypted reader.
                        refreshPhotoShow(mPhotoPathList, true);
                    }
                }
                mChildItemBean = mProblemCauseBean.getChildItemBean();
                mGroupItemBean = mProblemCauseBean.getGroupItemBean();
                if (mGroupItemBean != null) {
                    // 第一级
                    mTvExceptionTitle.setText(mGroupItemBean.getGroupName());
                    mTvExceptionDetail.setText(mGroupItemBean.getGroupDescription());
                } else if (mChildItemBean != null) {
                    // 第二级
                    String childCode = mChildItemBean.getChildCode();
                    String childName = mChildItemBean.getChildName();
                    // Child header joins code and name with a space, e.g. code A01 and name Lost
                    // give "A01 Lost".
                    mTvExceptionTitle.setText(childCode + " " + childName);
                    mTvExceptionDetail.setText(mChildItemBean.getChildDescription());
                } else {
                    mTvExceptionTitle.setText("");
                    mTvExceptionDetail.setText("");
                    mLlCourierFeedbackType.setVisibility(View.GONE);
                }
            }
        } else {//无问题原因，按标签进入意见反馈
            tagStr = intent.getStringExtra("feedback_tag");
            if (!StringUtil.isEmpty(tagStr)) {
                mEtInputContent.setText("#" + tagStr + "#\n");
            }

            mTvExceptionTitle.setText("");
            mTvExceptionDetail.setText("");
            mLlCourierFeedbackType.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the untrimmed text, so 25 typed characters show "25/200"; nothing here stops
        // input past 200.
        mTvNumber.setText(mEtInputContent.getText().toString().length() + "/200");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FROM_QR: {//二维码的运单列表
                    if (data != null) {
                        // Scan result is a JSON string whose result field holds the number; if
                        // parsing fails resultFromScan stays empty and the waybill field keeps its
                        // old value.
                        String scanResultStr = data.getStringExtra("scan_regular_result");
                        JSONObject object;
                        String resultFromScan = "";
                        try {
                            object = new JSONObject(scanResultStr);
                            resultFromScan = object.optString("result", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("resultFromScan", resultFromScan);
                        if (!StringUtil.isEmpty(resultFromScan)) {
                            mEtNumber.setText(resultFromScan);
                        }
                    }
                    break;
                }
                case CAMERA_REQUEST_CODE: {  //相机结果
                    // Camera result arrives as a JSON array of paths and only the first is used;
                    // the media scan lets the gallery see the new file, and the resized bitmap
                    // goes to the presenter.
                    List<String> photoPath = GsonUtils.json2Array(data.getStringExtra("path"), String.class);
                    if (photoPath != null && photoPath.size() > 0) {
                        new SingleMediaScanner(getApplicationContext(), photoPath.get(0), new SingleMediaScanner.ScanListener() {
                            @Override
                            public void onScanFinish() {
                                Log.i("SingleMediaScanner", "scan finish!");
                            }
                        });
                        Bitmap bitmap = BitmapUtils.getResizedImage(photoPath.get(0), MAX_HEIGHT);
                        getPresenter().setImageCameraResult(bitmap);
                    }
                    break;
                }
                // Any failure while reading the picked image is swallowed, so no photo is added
                // and no message is shown.
                case IMAGE_REQUEST_CODE: {  // 系統相冊結果
                    try {
                        Uri photoUri = data.getData();
                        Bitmap bmp = BitmapUtils.getAngleBitmap(this, photoUri);
                        getPresenter().setImageCameraResult(bmp);
                    } catch (Exception e) {
                    }
                    break;
                }
                // Handles each picked URI in turn; the first exception stops the loop and drops
                // the remaining URIs silently.
                case IMAGE_PIKER_REQUEST_CODE: {//三方开源选择框架的选择结果
                    List<Uri> mSelectedUri = Matisse.obtainResult(data);
                    if (mSelectedUri != null && !mSelectedUri.isEmpty()) {
                        FeedbackLogUtils.d("addFeecback uri size:" + mSelectedUri.size() + "  first url:" + mSelectedUri.get(0).toString());
                        try {
                            for (Uri uri : mSelectedUri) {
                                // URIs from the app's own provider authority are turned into a
                                // file path; any other URI is decoded through the content URI
                                // instead.
                                if (isMetisseUri(uri)) {
                                    String path = uri.getPath();
                                    //真正的绝对路径，Environment.getExternalStorageDirectory()就是sdcard的路径了
                                    FeedbackLogUtils.d("addFeecback uri path:" + path);
                                    // Drops the first 15 characters of the URI path and resolves
                                    // the rest under the external storage root; the image is only
                                    // added if that file exists.
                                    File file = new File(Environment.getExternalStorageDirectory(),
                                            path.substring(15, path.length()));
                                    FeedbackLogUtils.d("addFeecback uri absolutepath:" + file.getAbsolutePath());
                                    if (file.exists()) {
                                        Bitmap bitmap = BitmapUtils.getResizedImage(file.getAbsolutePath(), MAX_HEIGHT);
                                        getPresenter().setImageCameraResult(bitmap);
                                    }
                                } else {
                                    Bitmap bmp = BitmapUtils.getAngleBitmap(this, uri);
                                    getPresenter().setImageCameraResult(bmp);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds an unread, not-deleted local record for the current courier with the date string and
     * a millisecond timestamp, and stores attachments as JSON only when a photo list is given,
     * before inserting it through the feedback DAO.
     */
    public void saveFeedback2DB(String sourceCaseId, String content, String exceptionTitle, List<PhotoPathBean> photoList) {
        //保存到数据库
        FeedBackBean bean = new FeedBackBean();
        bean.setUserId(UserInfoManager.getInstance().getCourierUserInfo().getId());
        bean.setSourceCaseId(sourceCaseId);
        bean.setTitle(exceptionTitle);
        bean.setTaskContent(content);
        if (photoList != null) {
            bean.setAttachements(GsonUtils.array2Json(photoList));
        }
        bean.setCreateDate(DateUtil.getDateTime());
        bean.setShowTimeStamp(System.currentTimeMillis());
        bean.setRead(false);
        bean.setDelete(false);
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(bean);
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: waybill, then
     * empty content, then length, then the Chinese-text check. Only after all pass is the loading
     * dialog shown and the request sent.
     */
    public void onSubmit() {
        String waybillNo = mEtNumber.getText().toString();
        // Waybill number is optional, but a non-empty one must match either the main or the child
        // waybill rule.
        if (!StringUtils.isEmpty(waybillNo) && !WaybillRuleUtil.isMainWaybillNo(waybillNo) && !WaybillRuleUtil.isChildNo(waybillNo)) {
            ToastUtils.showLong(this, R.string.comui_invalidate_waybill);
            return;
        }
        String exceptionTitle;
        // With a header, the title is prefix + title + "," + detail, e.g. "A01 Lost" and "Parcel
        // missing" give prefix + "A01 Lost,Parcel missing"; without one, a fixed other-suggestion
        // text follows the prefix.
        if (!StringUtils.isEmpty(mTvExceptionTitle.getText().toString())) {
            exceptionTitle = mTvExceptionTitle.getText().toString();
            String detail = mTvExceptionDetail.getText().toString();
            exceptionTitle = this.getResources().getString(R.string.mine_mix_together) + exceptionTitle + "," + detail;
        } else {
            exceptionTitle = getString(R.string.mine_mix_together) + getString(R.string.uc_other_suggestion);
        }
        final String content = mEtInputContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(this, R.string.feedback_empty_hint);
            return;
        }
        // Length is measured after trimming, so 22 characters padded by spaces to 30 still pass,
        // but 19 real characters fail.
        if (content.length() < 20) {
            ToastUtils.showShort(this, R.string.invalid_content_20num);
            return;
        }
        if (!StringUtil.isChinese(content)) {
            //校验中文
            ToastUtils.showShort(this, R.string.invalid_content_Chinese);
            return;
        }
        final List<String> upload = new ArrayList<>();
        // Same list object as the field rather than a copy, so later edits to the attachments
        // would also show through this reference.
        final List<PhotoPathBean> localPhotoList = mPhotoPathList;
        if (!localPhotoList.isEmpty()) {
            for (PhotoPathBean photo : localPhotoList) {
                // Each photo is sent as its file id rather than its path, so upload keeps the same
                // order as the attachment list.
                upload.add(photo.getImgFileId());
            }
        }
        // Fresh UUID per submit, so pressing submit twice creates two separate cases.
        final String sourceCaseId = IDUtils.getUUID();
        // Loading dialog is created once and reused; showShortToast and uploadSuccess both dismiss
        // it.
        if (dialog == null) {
            dialog = new CommonLoadingDialog(this);
        }
        dialog.setText(getString(R.string.text_upload_tips));
        dialog.show();
        getPresenter().sendFeedbackHttpRequest(sourceCaseId, content, exceptionTitle, upload, waybillNo, localPhotoList);
    }

    @Override
    public void addPhotoList(PhotoPathBean photoPath) {
        mPhotoPathList.add(photoPath);
        refreshPhotoShow(mPhotoPathList, false);
    }

    @Override
    public void deletePhotoList(int index) {
        mPhotoPathList.remove(index);
        refreshPhotoShow(mPhotoPathList, false);
    }

    @Override
    public void showShortToast() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showShort(this, getString(R.string.text_upload_fail));
    }

    @Override
    public void uploadSuccess() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showShort(this, getString(R.string.text_upload_success));
        finish();
    }

    @Override
    public void refreshPhotoShow(List<PhotoPathBean> photoList, boolean isInitial) {
        if (!mPhotoPathList.isEmpty()) {
            if (mPhotoPathList.get(0).getPhotoPath() != null) {
                mRlPhotoOne.setVisibility(View.VISIBLE);
                Bitmap mBitMapOne = getBitmapOfZero(photoList, isInitial);
                mIvShowPhotoOne.setImageBitmap(mBitMapOne);
                if (mPhotoPathList.size() > 1 && mPhotoPathList.get(1).getPhotoPath() != null) {
                    mRlPhotoTwo.setVisibility(View.VISIBLE);
                    Bitmap mBitMapTwo = getBitmap(photoList, 1);
                    mIvShowPhotoTwo.setImageBitmap(mBitMapTwo);
                    if (mPhotoPathList.size() > 2 && mPhotoPathList.get(2).getPhotoPath() != null) {
                        mRlPhotoThree.setVisibility(View.VISIBLE);
                        Bitmap mBitMapThree = getBitmap(photoList, 2);
                        mIvShowPhotoThree.setImageBitmap(mBitMapThree);
                        if (mPhotoPathList.size() > 3 && mPhotoPathList.get(3).getPhotoPath() != null) {
                            mRlPhotoFour.setVisibility(View.VISIBLE);
                            Bitmap mBitMapFour = getBitmap(photoList, 3);
                            mIvShowPhotoFour.setImageBitmap(mBitMapFour);
                            if (mPhotoPathList.size() > 4 && mPhotoPathList.get(4).getPhotoPath() != null) {
                                mRlPhotoFive.setVisibility(View.VISIBLE);
                                Bitmap mBitMapFive = getBitmap(photoList, 4);
                                mIvShowPhotoFive.setImageBitmap(mBitMapFive);
                            } else
                                mRlPhotoFive.setVisibility(View.GONE);
                        } else {
                            mRlPhotoFour.setVisibility(View.GONE);
                            mRlPhotoFive.setVisibility(View.GONE);
                        }
                    } else {
                        mRlPhotoThree.setVisibility(View.GONE);
                        mRlPhotoFour.setVisibility(View.GONE);
                        mRlPhotoFive.setVisibility(View.GONE);
                    }
                } else {
                    mRlPhotoTwo.setVisibility(View.GONE);
                    mRlPhotoThree.setVisibility(View.GONE);
                    mRlPhotoFour.setVisibility(View.GONE);
                    mRlPhotoFive.setVisibility(View.GONE);
                }
            } else {
                mRlPhotoOne.setVisibility(View.GONE);
                mRlPhotoTwo.setVisibility(View.GONE);
                mRlPhotoThree.setVisibility(View.GONE);
                mRlPhotoFour.setVisibility(View.GONE);
                mRlPhotoFive.setVisibility(View.GONE);
            }
        } else {
            //图片初始化.
            mRlPhotoOne.setVisibility(View.GONE);
            mRlPhotoTwo.setVisibility(View.GONE);
            mRlPhotoThree.setVisibility(View.GONE);
            mRlPhotoFour.setVisibility(View.GONE);
            mRlPhotoFive.setVisibility(View.GONE);
        }
    }

    /**
     * Differs from getBitmap only through isInitial: for later refreshes on an encrypting build it
     * tries the encrypted reader and falls back to a plain decode if it throws, while the initial
     * preload always decodes plainly.
     */
    private Bitmap getBitmapOfZero(List<PhotoPathBean> photoList, boolean isInitial) {
        Bitmap mBitMap = null;
        String photoPath = null;
        if (photoList != null && !photoList.isEmpty()) {
            photoPath = photoList.get(0).getPhotoPath();
        } else {
            return null;
        }
        if (ManifestUtils.getInstance().isEncrypt(CourierFeedbackActivity.this) && !isInitial) {//添加iv_show_photo_one解密图片
            try {
                mBitMap = BitmapUtils.getResizedImageEncrypt(photoPath, MAX_HEIGHT);
            } catch (Exception e) {
                mBitMap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
            }
        } else {
            mBitMap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
        }
        return mBitMap;
    }

    @Nullable
    private Bitmap getBitmap(List<PhotoPathBean> photoList, int id) {
        Bitmap mBitMap = null;
        String photoPath = null;
        if (photoList != null && !photoList.isEmpty()) {
            photoPath = photoList.get(id).getPhotoPath();
        } else {
            return null;
        }
        if (ManifestUtils.getInstance().isEncrypt(CourierFeedbackActivity.this)) {
            try {
                mBitMap = BitmapUtils.getResizedImageEncrypt(photoPath, MAX_HEIGHT);
            } catch (Exception e) {
                mBitMap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
            }
        } else {
            mBitMap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
        }
        return mBitMap;
    }

    /**
     * 启动相机
     */
    private void gotoCameraActivity() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(parent, "image.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.elmelix.next.cameraprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker for still images only, without capture, and limits selection to the
     * remaining room, e.g. one attached photo allows two more; results come back under
     * IMAGE_PIKER_REQUEST_CODE.
     */
    private void toImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImageNormal(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(INT_MAX_PHOTO_NUM - mPhotoPathList.size())
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(30)
                .autoHideToolbarOnSingleTap(true)
                .forResult(IMAGE_PIKER_REQUEST_CODE);
    }

    /**
     * Matches on the URI authority alone, so only URIs from the app's own provider take the
     * file-path branch in onActivityResult.
     */
    private boolean isMetisseUri(Uri uri) {
        return "com.elmelix.next.provider".equals(uri.getAuthority());
    }

    /**
     * Dialog is built once with its listener and reused; each action dismisses it before doing
     * anything, and taking a photo opens CameraActivity under CAMERA_REQUEST_CODE.
     */
    private void showUploadDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {
                @Override
                public void actionTakePhoto() {
                    dismissUploadDialog();
                    try {
                        Intent intentCamera = new Intent(CourierFeedbackActivity.this, CameraActivity.class);
                        startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
                    } catch (Exception e) {
                        UcLogUtil.e(e);
                    }
                }

                @Override
                public void actionPhotoAlbum() {
                    dismissUploadDialog();
                    toImagePicker();
                }

                @Override
                public void actionCancel() {
                    dismissUploadDialog();
                }
            });
        }

        if (!mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    private void dismissUploadDialog() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete_one) {
            deletePhotoList(0);
        } else if (id == R.id.iv_delete_two) {
            deletePhotoList(1);
        } else if (id == R.id.iv_delete_three) {
            deletePhotoList(2);
        } else if (id == R.id.iv_delete_four) {
            deletePhotoList(3);
        } else if (id == R.id.iv_delete_five) {
            deletePhotoList(4);
        } else if (id == R.id.rl_add_photo) {
            if (mPhotoPathList.size() < INT_MAX_PHOTO_NUM) {
                showUploadDialog();
            } else {
                ToastUtils.showShort(this, getString(R.string.text_upload_pic_tips));
            }
        } else if (id == R.id.iv_go_scan) {
            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
            intent.putExtra("scan_new_interface", false);
            startActivityForResult(intent, REQUEST_CODE_FROM_QR);
        } else if (id == R.id.tv_submit) {
            onSubmit();
        }
    }

    /**
     * Created lazily on the first showWaybillNoInputDialog call and kept for later calls.
     */
    private CustomInputDialogNew mInputWaybillDialog;

    /**
     * Does nothing while the dialog is already showing. iCheck is only applied when the dialog is
     * first built, so later calls reuse that first check; each show clears the input, and confirm
     * copies the entered text into the waybill field.
     */
    private void showWaybillNoInputDialog(ICheck iCheck) {
        if (mInputWaybillDialog != null && mInputWaybillDialog.isShowing()) {
            return;
        }

        if (mInputWaybillDialog == null) {
            mInputWaybillDialog = new CustomInputDialogNew.Builder(this)
                    .setTitle(R.string.cb_manual_add)
                    .setHintMessage(R.string.cb_manual_add_waybill)
                    .setNegativeButton(R.string.cb_cancel, new CustomInputDialogNew.OnClickListener() {
                        @Override
                        public void onClick(CustomInputDialogNew inputDialog, String inputWaybillNo) {
                            inputDialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.cb_confirm, new CustomInputDialogNew.OnClickListener() {
                        @Override
                        public void onClick(CustomInputDialogNew inputDialog, String inputWaybillNo) {
                            inputDialog.dismiss();
                            if (mEtNumber != null) {
                                mEtNumber.setText(inputWaybillNo);
                            }
                        }
                    })
                    .setICheck(iCheck)
                    .create();
        }


        if (mInputWaybillDialog != null) {
            mInputWaybillDialog.getEditText().setText("");
            mInputWaybillDialog.show();
        }
    }

    /**
     * Called from onDestroy so the dialog is not left showing over a finished screen.
     */
    private void hideWaybillNoInputDialog() {
        if (mInputWaybillDialog != null && mInputWaybillDialog.isShowing()) {
            mInputWaybillDialog.dismiss();
        }
    }
}
