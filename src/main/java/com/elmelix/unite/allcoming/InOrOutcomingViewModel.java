/*
 * Builds the list of recording items for one date. setPickerDate formats the date as yyyy-MM-dd
 * and calls fetchRecordList, which takes records either from the server merged with local files or
 * from local files alone, depending on an ops config flag. The records then pass through the
 * show-type filter, an optional keyword filter and a check that the file name contains Chinese
 * characters before becoming RecordItemViewModel entries in observableList. Each rebuild ends with
 * a "refreshList" event so the fragment's adapter redraws, and inOrOutType must be set before the
 * fetch that should use it.
 */
package com.elmelix.unite.allcoming;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.RecordListShowBean;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.RequestRecordBean;
import com.elmelix.unite.Utils;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.upload.RecordFileUploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observer;
import rx.schedulers.Schedulers;

public class InOrOutcomingViewModel extends BaseViewModel {

    /**
     * OUTCOMING and INCOMING are also matched as substrings of file names in filterInOrOut; ALL
     * and NO are handled as special cases and are never matched against names.
     */
    public static final String SHOW_TYPE_ALL = "所有来电";
    public static final String SHOW_TYPE_OUTCOMING = "去电";
    public static final String SHOW_TYPE_INCOMING = "来电";
    public static final String SHOW_TYPE_NO = "都不选";


    /**
     * A plain list, so the UI sees changes only after notifyRecycleView; in the remote path it is
     * cleared and refilled on the UI thread.
     */
    public List<RecordItemViewModel> observableList = new ArrayList<>();

    /**
     * True when the type and keyword filters leave no records, or after a remote error.
     */
    public ObservableField<Boolean> isShowNoList = new ObservableField(false);

    /**
     * The default is overwritten with SHOW_TYPE_ALL by AllcomingFragment.initData before its first
     * load.
     */
    public String inOrOutType = SHOW_TYPE_OUTCOMING;

    /**
     * Every item gets the same layout, item_record_view, bound to the BR.viewModel variable,
     * whatever its item type.
     */
    public ItemBinding<RecordItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<RecordItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, RecordItemViewModel item) {
            String itemType = (String) item.getItemType();
            itemBinding.set(BR.viewModel, R.layout.item_record_view);
        }
    });

    /**
     * When ops config "recordsDownload" is 1, the server list is fetched and merged with local
     * files; otherwise only local files are used. updateTm is a "yyyy-MM-dd" string compared with
     * the date parsed from file names.
     */
    public void fetchRecordList(final String updateTm, final String filterKeyWord) {


        // A synchronous database read on the calling thread, keyed by the current username, this
        // app's package name and "recordsDownload".
        DispositionMsgDto dispositionMsgDto = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), getContext().getPackageName(), "recordsDownload");

        //1打开录音下载就，使用接口获取数据，0关闭录音下载，用本地文件展示
        if (dispositionMsgDto != null && Integer.valueOf(dispositionMsgDto.dispositionContent) == 1) {


            // The request runs on the io scheduler and onNext hops back to the UI thread, so
            // getContext() must be a BaseActivity. Errors clear the list and show the empty
            // state.
            RecordFileUploadManager.getInstance().getRecordList(updateTm).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ((BaseActivity) InOrOutcomingViewModel.this.getContext()).runOnUiThread(new Runnable() {
                        public void run() {
                            observableList.clear();
                            isShowNoList.set(true);
                            notifyRecycleView();
                        }
                    });
                }

                @Override
                public void onNext(final String str) {

                    ((BaseActivity) InOrOutcomingViewModel.this.getContext()).runOnUiThread(new Runnable() {
                        public void run() {
                            RecorderLogUtils.d("开始更新录音列表，遍历数据添加");
                            observableList.clear();
                            // The parsed server list is extended in place with local files it
                            // lacks, so the filters below see both sources.
                            List<RequestRecordBean> requestRecordBeans = GsonUtils.json2Array(str, RequestRecordBean.class);
                            addLocalRecordFile(requestRecordBeans, updateTm);//合并本地录音文件
                            // Filters run in order: show type, then keyword when one is given.
                            List<RequestRecordBean> requestRecordBeansTemp = filterInOrOut(requestRecordBeans);
                            if (!StringUtil.isEmpty(filterKeyWord)) {
                                requestRecordBeansTemp = filterKeyWord(requestRecordBeansTemp, filterKeyWord);
                            }
                            if (requestRecordBeansTemp.size() == 0) {
                                isShowNoList.set(true);
                            } else {
                                isShowNoList.set(false);
                            }
                            for (RequestRecordBean requestRecordBean : requestRecordBeansTemp) {

                                // Only file names containing Chinese characters become list items;
                                // the rest are dropped here.
                                if (Utils.isContainChinese(requestRecordBean.fileName)) {
                                    RecordItemViewModel recordItemViewModel = new RecordItemViewModel(InOrOutcomingViewModel.this, requestRecordBean);
                                    observableList.add(recordItemViewModel);
                                }
                            }
                            notifyRecycleView();
                        }
                    });
                }
            });
        } else {
            observableList.clear();
            List<RequestRecordBean> requestRecordBeans = filterInOrOut(addLocalRecordFileNoRemoteData(updateTm));
            if (!StringUtil.isEmpty(filterKeyWord)) {
                requestRecordBeans = filterKeyWord(requestRecordBeans, filterKeyWord);
            }
            if (requestRecordBeans.size() == 0) {
                isShowNoList.set(true);
            } else {
                isShowNoList.set(false);
            }
            for (RequestRecordBean requestRecordBean : requestRecordBeans) {

                if (Utils.isContainChinese(requestRecordBean.fileName)) {
                    RecordItemViewModel recordItemViewModel = new RecordItemViewModel(InOrOutcomingViewModel.this, requestRecordBean);
                    observableList.add(recordItemViewModel);
                }
            }
            notifyRecycleView();
        }
    }

    /**
     * 获取本地录音文件，需要根据日期删选
     *
     * @param updateTm
     */
    private List<RequestRecordBean> addLocalRecordFileNoRemoteData(String updateTm) {
        // A missing directory, or listFiles returning null, yields an empty list rather than an
        // error.
        File file = new File(RecorderConstants.RECORD_FILE_DIR);
        List<RequestRecordBean> requestRecordBeans = new ArrayList();
        if (!file.exists()) {
            return requestRecordBeans;
        }
        File[] dirs = file.listFiles();
        if (dirs == null) {
            return requestRecordBeans;
        }
        for (File item : dirs) {
            RequestRecordBean requestRecordBean = new RequestRecordBean();
            // "localFile" in container and uploadDt marks records taken from disk instead of the
            // server.
            requestRecordBean.container = "localFile";
            requestRecordBean.uploadDt = "localFile";
            requestRecordBean.fileName = item.getName();
            // Files of 6 bytes or less are skipped. The name is split on "_" and its fifth part,
            // index 4, is formatted as yyyy-MM-dd and compared with updateTm. A name with fewer
            // than five parts, or a part that fails to format, is caught, logged and left out.
            if (item.length() > 6 && Utils.isContainChinese(item.getName())) {
                try {
                    String[] strings = item.getName().split("_");
                    String timeNew = strings[4];
                    timeNew = Utils.SimpleDateFormat(timeNew, "yyyy-MM-dd");
                    if (timeNew.equals(updateTm)) {
                        requestRecordBeans.add(requestRecordBean);
                    }
                } catch (Exception e) {
                    RecorderLogUtils.e("文件格式解析失败 %s ", item);
                    RecorderLogUtils.e(e);
                }
            }
        }

        return requestRecordBeans;
    }

    /**
     * 获取本地录音文件，需要根据日期
     *
     * @param requestRecordBeans
     * @param updateTm
     */
    private void addLocalRecordFile(List<RequestRecordBean> requestRecordBeans, String updateTm) {
        RecorderLogUtils.d("开始与云端数据合并本地录音文件，云端数量是  %d ", requestRecordBeans.size());
        File file = new File(RecorderConstants.RECORD_FILE_DIR);
        if (!file.exists()) {
            return;
        }
        File[] dirs = file.listFiles();
        if (dirs == null) {
            return;
        }
        CopyOnWriteArrayList<String> fileNameList = new CopyOnWriteArrayList<>();
        for (File item : dirs) {
            RecorderLogUtils.d("本地录音文件 %s ", item.getName());
            if (item.length() > 6) {
                fileNameList.add(item.getName());
                RecorderLogUtils.d("大于6B的文件有 %s ", item.getName());
            }
        }
        for (RequestRecordBean requestRecordBean : requestRecordBeans) {
            // Exact name equality decides duplicates, so a server record and a local file with the
            // same name appear once.
            fileNameList.remove(requestRecordBean.fileName);
        }
        for (String item : fileNameList) {
            RequestRecordBean requestRecordBean = new RequestRecordBean();
            requestRecordBean.container = "localFile";
            requestRecordBean.uploadDt = "localFile";
            requestRecordBean.fileName = item;
            if (Utils.isContainChinese(item)) {
                String[] strings = item.split("_");
                if (strings.length < 4) {
                    RecorderLogUtils.d("文件名格式有问题会没有办法获取到时间戳 %s ", item);
                }

                // Index 4 needs at least five parts; a shorter name throws inside this try and is
                // logged and skipped.
                try {
                    String timeNew = strings[4];
                    timeNew = Utils.SimpleDateFormat(timeNew, "yyyy-MM-dd");
                    if (timeNew.equals(updateTm)) {
                        requestRecordBeans.add(requestRecordBean);
                    }
                } catch (Exception e) {
                    RecorderLogUtils.e("文件格式解析失败 %s ", item);
                    RecorderLogUtils.e(e);
                }
            }
        }

    }

    /**
     * Keeps a record only if the keyword appears in its file name and also in the waybill number,
     * name or phone number that Utils.transferShowBean derives from it. For example, a keyword
     * found only in another part of the name is dropped.
     */
    private List<RequestRecordBean> filterKeyWord(List<RequestRecordBean> requestRecordBeans, String keyWord) {
        List<RequestRecordBean> requestRecordBeansTemp = new ArrayList<>();
        for (RequestRecordBean item : requestRecordBeans) {
            if (item.fileName.contains(keyWord)) {
                RecordListShowBean recordListShowBean = Utils.transferShowBean(item);
                if (recordListShowBean.waybillNo.contains(keyWord) || recordListShowBean.name.contains(keyWord) || recordListShowBean.phoneNum.contains(keyWord)) {
                    requestRecordBeansTemp.add(item);
                }

            }
        }
        return requestRecordBeansTemp;
    }

    /**
     * Always returns a new list, so callers may change it without touching the input. SHOW_TYPE_NO
     * gives an empty list, SHOW_TYPE_ALL gives a full copy, and any other type keeps names
     * containing it as a substring.
     */
    private List<RequestRecordBean> filterInOrOut(List<RequestRecordBean> requestRecordBeans) {
        List<RequestRecordBean> requestRecordBeansTemp = new ArrayList<>();
        if (SHOW_TYPE_NO.equals(inOrOutType)) {
            return requestRecordBeansTemp;
        } else if (SHOW_TYPE_ALL.equals(inOrOutType)) {
            requestRecordBeansTemp.addAll(requestRecordBeans);
            return requestRecordBeansTemp;
        }
        for (RequestRecordBean item : requestRecordBeans) {
            if (item.fileName.contains(inOrOutType)) {
                requestRecordBeansTemp.add(item);
            }
        }
        return requestRecordBeansTemp;
    }

    /**
     * The "refreshList" event is what AllcomingFragment.eventOccur answers with
     * notifyDataSetChanged.
     */
    private void notifyRecycleView() {
        Bundle bundle = new Bundle();
        bundle.putString("event_key", "refreshList");
        postEvent(bundle);
    }


    /**
     * Only stored; it takes effect at the next fetch through filterInOrOut.
     */
    public void setInOrOutType(String inOrOutType) {
        this.inOrOutType = inOrOutType;
    }


    /**
     * The long is turned into a string and formatted as yyyy-MM-dd by Utils.SimpleDateFormat,
     * giving the date key passed to the server request and matched against local file names.
     */
    public void setPickerDate(Long pickerDate, String keyWord) {

        String updateTm = Utils.SimpleDateFormat(pickerDate + "", "yyyy-MM-dd");
        fetchRecordList(updateTm, keyWord);
    }
}
