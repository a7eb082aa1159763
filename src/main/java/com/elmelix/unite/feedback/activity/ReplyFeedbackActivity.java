/*
 * Lets the user attach photos to a reply for a task and passes the reply to the view model on
 * submit. The photo grid shows the view model's observableList. Its first entry is an empty
 * PhotoPathBean that works as an add tile: tapping it opens an upload dialog that leads to the
 * camera or a Matisse picker, and tapping a real photo removes it. Results come back through
 * onActivityResult and are decoded to a scaled bitmap. setImageCameraResult then saves each bitmap
 * to the feedback picture folder, renames it and appends a bean to the list before refreshing the
 * adapter.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.matisse.internal.entity.CaptureStrategy;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.ReplyPicAdapter;
import com.elmelix.unite.feedback.databinding.ActivityReplyFeedbackBinding;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.unite.h5platform.widget.UploadImageDialog;
import com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel;

import java.io.File;
import java.util.List;

public class ReplyFeedbackActivity extends BaseActivity<ActivityReplyFeedbackBinding> {

    /**
     * Intent extra key that startMe writes and initEvent reads back into taskId.
     */
    public static final String PARAM_TASKID = "taskId";
    private String taskId = "";

    /**
     * Owns observableList, which is the single source of rows for the photo grid.
     */
    ReplyFeedbackViewMoudel viewMoudel = new ReplyFeedbackViewMoudel();

    private ReplyPicAdapter adapter;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    private static final int IMAGE_PIKER_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_FROM_QR = 0;
    /**
     * Passed to BitmapUtils.getResizedImage for every decoded camera or picker image.
     */
    private static final int MAX_HEIGHT = 400;
    /**
     * Used three ways: as the grid column count, as the picker's span count, and as the cap on
     * observableList size, which includes the add tile.
     */
    private static final int INT_MAX_PHOTO_NUM = 4;
    private UploadImageDialog mUploadDialog;

    /**
     * The placeholder tile is the only bean with an empty path. With it counted, size < 4 allows
     * the dialog at sizes 1 to 3, so at most three photos can be added. After every removal the
     * adapter is reset from the list, so the adapter position and the list index stay the same.
     */
    private BaseQuickAdapter.OnItemClickListener ItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PhotoPathBean photoPathBean = (PhotoPathBean) adapter.getItem(position);
            if (StringUtils.isEmpty(photoPathBean.getPhotoPath())) {
                if (viewMoudel.observableList.size() < INT_MAX_PHOTO_NUM) {
                    showUploadDialog();
                } else {
                    ToastUtils.showShort(ReplyFeedbackActivity.this, getString(R.string.text_upload_pic_tips));
                }
            } else {
                viewMoudel.observableList.remove(position);
                adapter.setNewData(viewMoudel.observableList);
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reply_feedback;
    }

    @Override
    protected void initView() {
        // The adapter is created only when the RecyclerView has none. initData uses the adapter,
        // so it needs initView to have run first.
        ComTopBarNew topbar = (ComTopBarNew) binding.topbar;
        topbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topbar.setTitle(R.string.reply_title);
        if (binding.recyclerViewPic.getAdapter() == null) {
            binding.recyclerViewPic.setLayoutManager(new GridLayoutManager(this, INT_MAX_PHOTO_NUM));
            adapter = new ReplyPicAdapter(ItemClick);
            binding.recyclerViewPic.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        // Resets the list to the single add tile that ItemClick expects at index 0; photos are
        // appended after it.
        viewMoudel.observableList.clear();
        viewMoudel.observableList.add(new PhotoPathBean());
        adapter.setNewData(viewMoudel.observableList);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewMoudel(viewMoudel);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void eventOccur(Bundle args) {

    }

    @Override
    public void initEvent() {
        // getStringExtra yields null when the extra is absent, and that null is what onSubmit then
        // passes on.
        if (getIntent() != null) {
            Intent intent = getIntent();
            taskId = intent.getStringExtra(PARAM_TASKID);
        } else {
            return;
        }
    }

    /**
     * The caller gets this screen's result back under the REQUEST_CODE it supplies.
     */
    public static void startMe(Activity activity, String taskId, int REQUEST_CODE) {
        Intent intent = new Intent(activity, ReplyFeedbackActivity.class);
        intent.putExtra(PARAM_TASKID, taskId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 图片选择器
     */
    private void toImagePicker() {
        // Remaining slots are 4 minus the list size. With the add tile and one photo the size is
        // 2, so the picker allows two more.
        if (viewMoudel == null) return;
        Matisse.from(this)
                .choose(MimeType.ofImageNormal(), false) // 图片
                .countable(true)
                .capture(true)   //开启相机
                .captureStrategy(new CaptureStrategy(true, "com.elmelix.next.provider", "image"))
                .maxSelectable(INT_MAX_PHOTO_NUM - viewMoudel.observableList.size())
                .spanCount(INT_MAX_PHOTO_NUM)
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
     * Matches the authority given to the picker's CaptureStrategy, so a true result marks a photo
     * taken from inside the picker rather than one picked from the gallery.
     */
    private boolean isMetisseUri(Uri uri) {
        if ("com.elmelix.next.provider".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    /**
     * 上传照片弹窗
     */
    private void showUploadDialog() {
        // The dialog and its listener are built once and reused. show is skipped while the dialog
        // is already visible, and each action dismisses it before acting.
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {
                @Override
                public void actionTakePhoto() {
                    dismissUploadDialog();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        gotoCameraActivity();
                    } else {
                        try {
                            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                            startActivityForResult(it, CAMERA_REQUEST_CODE);
                        } catch (Exception e) {
                        }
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

    private void gotoCameraActivity() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The fixed path in the app's Pictures folder is recreated empty before each capture, so
        // onActivityResult always decodes the newest shot from the same location.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(storageDir, "image.jpg");
        if (file.exists()) file.delete();
        try {
            file.createNewFile();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.elmelix.next.cameraprovider", file));
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is added to the list.
        if (resultCode == RESULT_OK) {
            List<Uri> selectUri;
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    String state = Environment.getExternalStorageState();
                    // Chooses the same file location that the matching launch branch gave the
                    // camera: the app Pictures folder on N and above, or the external storage root
                    // otherwise. Below N, nothing is read unless storage is mounted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Bitmap bitmap = BitmapUtils.getResizedImage(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/image.jpg", MAX_HEIGHT);
                        setImageCameraResult(bitmap);
                    } else if (state.equals(Environment.MEDIA_MOUNTED)) {
                        Bitmap bitmap = BitmapUtils.getResizedImage(Environment.getExternalStorageDirectory() + "/image.jpg", MAX_HEIGHT);
                        setImageCameraResult(bitmap);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    try {
                        // Any exception while decoding is swallowed, so the list stays unchanged.
                        Bitmap angleBitmap = BitmapUtils.getAngleBitmap(this, data.getData());
                        setImageCameraResult(angleBitmap);
                    } catch (Exception e) {
                    }
                    break;
                case IMAGE_PIKER_REQUEST_CODE:
                    selectUri = Matisse.obtainResult(data);
                    // An empty or missing selection ends the handler before anything is logged or
                    // added.
                    if (selectUri == null || selectUri.isEmpty()) return;
                    FeedbackLogUtils.d("reply uri size:" + selectUri.size() + "  first url:" + selectUri.get(0).toString());
                    try {
                        for (Uri uriItem : selectUri) {
                            if (isMetisseUri(uriItem)) { //从图片选择器里面
                                String imageSrc = uriItem.getPath();
                                FeedbackLogUtils.d("reply uri path:" + imageSrc);
                                File dir = Environment.getExternalStorageDirectory();
                                // Drops a fixed-length prefix from the URI path and resolves the
                                // rest against the external storage root. The photo is added only
                                // if that file exists.
                                File imageFile = new File(dir, imageSrc.substring(15, imageSrc.length()));
                                FeedbackLogUtils.d("reply uri absolutepath:" + imageFile.getAbsolutePath());
                                if (imageFile.exists()) {
                                    Bitmap bitmap = BitmapUtils.getResizedImage(imageFile.getAbsolutePath(), MAX_HEIGHT);
                                    setImageCameraResult(bitmap);
                                }
                            } else {
                                // Gallery URIs are decoded through getAngleBitmap. An exception
                                // anywhere in the loop stops the remaining URIs, while photos
                                // already added stay in the list.
                                Bitmap angleBitmap = BitmapUtils.getAngleBitmap(this, uriItem);
                                setImageCameraResult(angleBitmap);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setImageCameraResult(Bitmap mBitmap) {
        String mNewImgPath;
        // A null bitmap from any source is ignored, so failed decodes add nothing.
        if (mBitmap == null) {
            return;
        }
        final String mTakePhotoTime = DateUtil.getDateTime();
        final String newFileName = viewMoudel.getPhotoImgId("feedback", mTakePhotoTime, "106");
        // The bitmap is saved first under a generated name, then renamed to newFileName with every
        // ".jpg" removed. For example, a name "a.jpg" ends as the path ".../a".
        String mSaveImgPath = BitmapUtils.saveBmpToSd(mBitmap, FileDownloadPath.mFileFeedbackPic.getPath(), viewMoudel.generateImgName(), 100);
        mNewImgPath = FileDownloadPath.mFileFeedbackPic.getPath() + "/" + newFileName;
        Log.e("mmc", "mNewImgPath:" + mNewImgPath);
        Log.e("mmc", "mSaveImgPath:" + mSaveImgPath);
        if (mNewImgPath.contains(".jpg")) {
            mNewImgPath = mNewImgPath.replace(".jpg", "");
        }
        File file = new File(mSaveImgPath);
        if (file.exists()) {
            File newFile = new File(mNewImgPath);
            boolean rResult = file.renameTo(newFile);
            PhotoPathBean bean = new PhotoPathBean();
            // If the rename fails, the bean keeps the originally saved path. imgFileId always
            // keeps newFileName as generated, including any ".jpg".
            bean.setPhotoPath(rResult ? mNewImgPath : mSaveImgPath);
            bean.setImgFileId(newFileName);
            bean.setTakePhotoTime(mTakePhotoTime);
            viewMoudel.observableList.add(bean);
            adapter.setNewData(viewMoudel.observableList);
        }
    }


    /**
     * Submits with the taskId read in initEvent.
     */
    public void onSubmit(View view) {
        viewMoudel.onSubmitClick(this, taskId);
    }
}
