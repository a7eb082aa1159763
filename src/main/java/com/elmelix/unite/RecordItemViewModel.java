/*
 * Turns one server recording entry into a list row by parsing its file name into display fields
 * via Utils.transferShowBean, and hides the row if that parsing throws. The row's state icon
 * doubles as its state: it starts on the download icon, switches to the play icon when a matching
 * .amr file exists under RECORD_FILE_DIR, and shows a wait icon while a download runs. Clicks are
 * routed by the current icon, either to RecordFileUploadManager for a download or to an external
 * audio player.
 */
package com.elmelix.unite;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.upload.RecordFileUploadManager;

import java.io.File;

public class RecordItemViewModel extends MultiItemViewModel<InOrOutcomingViewModel> {
    public TextObservableField waybillNo = new TextObservableField("");
    public TextObservableField nameAndNo = new TextObservableField("");
    public TextObservableField date = new TextObservableField("");
    public TextObservableField size = new TextObservableField("");
    public ObservableField<Integer> iconState = new ObservableField(R.mipmap.ic_record_download);
    public ObservableField<Integer> iconInOrOut = new ObservableField(R.mipmap.ic_recorder_incoming);
    public ObservableField<Boolean> isShowItem = new ObservableField(true);

    /**
     * Null when parsing failed, in which case the constructor returns early and every display
     * field stays at its initial value.
     */
    RecordListShowBean recordListShowBean;
    RequestRecordBean requestRecordBean;

    public RecordItemViewModel(@NonNull InOrOutcomingViewModel viewModel, RequestRecordBean requestRecordBean) {
        super(viewModel);
        this.requestRecordBean = requestRecordBean;

        try {
            this.recordListShowBean = Utils.transferShowBean(requestRecordBean);
        } catch (Exception e) {
            RecorderLogUtils.d("录音文件内容解析失败");
            isShowItem.set(false);
            return;
        }

        // Caps the waybill number at 15 characters, so a 20-character number shows as its first 15
        // plus "...", which is 18 characters.
        if (recordListShowBean.waybillNo.length() > 15) {
            waybillNo.set(recordListShowBean.waybillNo.substring(0, 15) + "...");
        } else {
            waybillNo.set(recordListShowBean.waybillNo);
        }

        nameAndNo.set(recordListShowBean.name + ":" + recordListShowBean.phoneNum);

        date.set(recordListShowBean.date);

        size.set(recordListShowBean.size);

        if (recordListShowBean.inOrOut) {
            iconInOrOut.set(R.mipmap.ic_recorder_outcoming);
        } else {
            iconInOrOut.set(R.mipmap.ic_recorder_incoming);
        }

        // Runs last, so a local file's measured size replaces the size taken from the bean.
        checkIsExsitInSdcard();
    }

    /**
     * 每个item根据请求到的录音数据结构，检查本地录音文件是否存在，如果存在则计算其大小，并设置播放图标
     */
    private void checkIsExsitInSdcard() {
        // Drops the last four characters of fileName and appends ".amr", so "abc.xyz" becomes
        // RECORD_FILE_DIR + "/abc.amr". A fileName shorter than four characters makes substring
        // throw.
        String amrPath = RecorderConstants.RECORD_FILE_DIR+"/" + requestRecordBean.fileName.substring(0, requestRecordBean.fileName.length() - 4) + ".amr";
        File file = new File(amrPath);
        if (file.exists()) {
            iconState.set(R.mipmap.ic_reorder_play_audio);
            // Integer division by 1000, so a 2,599-byte file shows "2KB" and anything under 1000
            // bytes shows "0KB".
            size.set(file.length()/1000 + "KB");
        }
    }

    /**
     * Dispatches on the current icon resource, so the icon is the only record of whether the row
     * is idle, downloading or playable.
     */
    public BindingCommand ivStateClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (iconState.get() == R.mipmap.ic_record_download) { //下载的点击事件
                // While the wait icon is set, no branch matches, so further clicks do nothing
                // until the download callback changes the icon.
                iconState.set(R.mipmap.ic_recorder_download_wait);

                RecordFileUploadManager.getInstance().downLoadRecodFile(requestRecordBean.container, requestRecordBean.fileName, requestRecordBean.uploadDt, new RecordFileUploadManager.RecordFileDownLoadListener() {
                    @Override
                    public void onSucces() {
                        // Rebuilds the same .amr path as checkIsExsitInSdcard, so the two must
                        // stay in step with the download manager's output name.
                        String amrPath = RecorderConstants.RECORD_FILE_DIR+"/" + requestRecordBean.fileName.substring(0, requestRecordBean.fileName.length() - 4) + ".amr";
                        File file = new File(amrPath);
                        if (file.exists()) {
                            size.set(file.length()/1000 + "KB");
                            iconState.set(R.mipmap.ic_reorder_play_audio);
                            RecorderLogUtils.d("下载完成，并且解压路径也没问题，就设置播放图标 %s", file.getAbsolutePath());
                        } else {
                            RecorderLogUtils.d("下载完成，解压以后获取文件路径有问题，不设置图标，继续是等待 %s", file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Restores the download icon so the user can retry.
                        iconState.set(R.mipmap.ic_record_download);
                    }
                });
            } else if (iconState.get() == R.mipmap.ic_reorder_play_audio) { //播放的点击事件
                String amrPath = RecorderConstants.RECORD_FILE_DIR+"/" + requestRecordBean.fileName.substring(0, requestRecordBean.fileName.length() - 4) + ".amr";
                play(amrPath);
            } else if (iconState.get() == R.mipmap.ic_recorder_stop_audio) { //停止播放的点击事件
            }
        }
    });

    /**
     * Opens the file in whatever app handles the audio MIME type, and returns without doing
     * anything for an empty path.
     */
    public void play(String path) {

        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否大于等于7.0
            String authority = AppContext.getAppContext().getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(AppContext.getAppContext(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving player read the content URI without holding storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "audio/*");
        AppContext.getAppContext().startActivity(intent);
    }
}
