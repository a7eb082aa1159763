/*
 * Exposes call recording to React Native under the name "RecordingModule". Its methods start
 * recording through RecordingCallService, list recordings after pruning them through
 * RecordingManager, open a recording for playback and store the incoming-call recording switch in
 * shared preferences. They also replace or fill a local database of numbers allowed for incoming
 * recording, and rebroadcast call data from JS as an Android broadcast. Database and listing work
 * that may be slow runs off the calling thread, and each such call settles its JS promise once.
 */
package com.elmelix.unite.digitalplatform.rim.module.record;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.basestore.recordinfo.RecordInfoDbHelper;
import com.elmelix.basestore.tables.RecordInfoDbBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 用处：录音模块接口
 */

public class RecordingModule extends ReactContextBaseJavaModule {
    /**
     * Shared-preferences key under which incomingRecordSwitch stores the incoming-call recording
     * flag.
     */
    public static final String PHONE_CALL_IN_COMING_RECODING_SWITCH = "phone_call_in_coming_recoding_switch";

    public RecordingModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Kept for sendBroadcast; it is the same object the superclass holds.
        mContext = reactContext;
    }

    @Override
    @Nonnull
    public String getName() {
        // The name JS code uses to reach this module.
        return "RecordingModule";
    }

    private ReactApplicationContext mContext;

    @ReactMethod
    public void launch(String phoneNumber, String name, String waybillNo, String orderNo, String relationShip) {

        // Arguments are passed through unchanged; relationShip appears in the log as the call
        // type.
        RecordingCallService.launch(getReactApplicationContext(), phoneNumber, name, waybillNo, orderNo, relationShip);
        DigitalplatformLogUtils.d("通话录音，启动录音，呼出号码：%s ，联系人 ： %s ，运单 ： %s ,orderNo : %s , type: %s", phoneNumber, name, waybillNo, orderNo, relationShip);
    }

    @ReactMethod
    public void getRecordingList(String recordRetentionTime, Callback callback) {
        RecordingManager recordingManager = RecordingManager.getInstance();
        //删除多余的文件
        recordingManager.deleteRecord(recordRetentionTime);

        WritableArray recordingInfoBeanWritableArray = Arguments.createArray();

        List<RecordingInfoBean> recordingInfoBeanList = recordingManager.getRecordingInfoBeanList();
        if (recordingInfoBeanList.isEmpty()) {
            callback.invoke(recordingInfoBeanWritableArray);
        } else {
            for (RecordingInfoBean info : recordingInfoBeanList) {
                WritableMap recordingInfoBeanWritableMap = Arguments.createMap();
                recordingInfoBeanWritableMap.putString("audioPath", info.getAudioPath());
                recordingInfoBeanWritableMap.putString("audioDuration", info.getAudioDuration());
                recordingInfoBeanWritableMap.putString("userName", info.getUserName());
                recordingInfoBeanWritableMap.putString("contactName", info.getContactName());
                recordingInfoBeanWritableMap.putString("outgoingPhoneNumber", info.getOutgoingPhoneNumber());
                recordingInfoBeanWritableMap.putString("waybillNo", info.getWaybillNo());
                recordingInfoBeanWritableMap.putString("date", info.getDate());
                recordingInfoBeanWritableMap.putString("callType", info.getCallType());
                recordingInfoBeanWritableArray.pushMap(recordingInfoBeanWritableMap);
            }
            callback.invoke(recordingInfoBeanWritableArray);
        }
    }

    @ReactMethod
    public void getRecordingList(final String recordRetentionTime, final Promise promise) {
        DigitalplatformLogUtils.d("getRecordingList");
        //在子线程中处理录音文件
        Observable.create(new ObservableOnSubscribe<WritableArray>() {
            @Override
            public void subscribe(ObservableEmitter<WritableArray> e) throws Exception {
                RecordingManager recordingManager = RecordingManager.getInstance();
                recordingManager.deleteRecord(recordRetentionTime);
                WritableArray recordingInfoBeanWritableArray = Arguments.createArray();

                List<RecordingInfoBean> recordingInfoBeanList = recordingManager.getRecordingInfoBeanList();
                if (recordingInfoBeanList.isEmpty()) {
                    DigitalplatformLogUtils.d("getRecordingList null");
                    // The empty array is still emitted, so JS receives [] instead of a rejection.
                    e.onNext(recordingInfoBeanWritableArray);
                    e.onComplete();
                } else {
                    for (RecordingInfoBean info : recordingInfoBeanList) {
                        DigitalplatformLogUtils.d("recordingInfoBean %s", info.toString());
                        WritableMap recordingInfoBeanWritableMap = Arguments.createMap();
                        recordingInfoBeanWritableMap.putString("audioPath", info.getAudioPath());
                        recordingInfoBeanWritableMap.putString("audioDuration", info.getAudioDuration());
                        recordingInfoBeanWritableMap.putString("userName", info.getUserName());
                        recordingInfoBeanWritableMap.putString("contactName", info.getContactName());
                        recordingInfoBeanWritableMap.putString("outgoingPhoneNumber", info.getOutgoingPhoneNumber());
                        recordingInfoBeanWritableMap.putString("waybillNo", info.getWaybillNo());
                        recordingInfoBeanWritableMap.putString("date", info.getDate());
                        recordingInfoBeanWritableMap.putString("callType", info.getCallType());
                        recordingInfoBeanWritableArray.pushMap(recordingInfoBeanWritableMap);
                    }
                    // Exactly one onNext per subscription, so the promise is resolved at most
                    // once.
                    e.onNext(recordingInfoBeanWritableArray);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WritableArray>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WritableArray wriArray) {
                DigitalplatformLogUtils.d("post rn");
                promise.resolve(wriArray);
            }

            @Override
            public void onError(Throwable e) {
                DigitalplatformLogUtils.e(e);
                promise.reject("STATUS", e);
            }

            @Override
            public void onComplete() {
            }
        });


    }

    @ReactMethod
    public void play(String audioPath) {
        DigitalplatformLogUtils.d("通话录音，播放语音文件：%s ", audioPath);
        RecordingManager.getInstance().play(audioPath);
    }

    //来电是否开启录音开关
    @ReactMethod
    public void incomingRecordSwitch(boolean open) {
        DigitalplatformLogUtils.d("通话录音，呼入开关调用：%b ", open);
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), PHONE_CALL_IN_COMING_RECODING_SWITCH, open);
    }

    //清空通话本地数据库
    @ReactMethod
    public void deleteRecordInfo(final Promise promise) {
        // The delete-all runs asynchronously through ThreadUtils, and the promise resolves with
        // null only after deleteAll has returned.
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                DigitalplatformLogUtils.d("录音数据库内容删除开始");
                RecordInfoDbHelper.getInstance().getRecordStoreDao().deleteAll();
                DigitalplatformLogUtils.d("录音数据库内容删除结束");
                promise.resolve(null);
            }
        });

    }


    //将来电电话数据存储到本地
    @ReactMethod
    public void saveRecordInfo(final ReadableArray array, final Promise promise) {
        // Validates and converts each JS entry into a RecordInfoDbBean, then inserts all of them
        // in one insertItems call on a background thread.
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {


                int arraySize = array.size();
                // An empty input resolves with an empty array and never touches the database.
                if (arraySize == 0) {
                    DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用：传入参数 size 0 ");
                    //做友好处理
                    promise.resolve(Arguments.createArray());
                    return;
                }


                List<RecordInfoDbBean> stores = new ArrayList<>(arraySize);
                DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用数量  %d ", arraySize);

                for (int i = 0; i < arraySize; i++) {
                    ReadableMap map = array.getMap(i);
                    // Null entries are skipped rather than failing the batch.
                    if (null == map) {
                        DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用：传入参数 map 空 ");
                        //做友好处理
                        continue;
                    }

                    String phoneNumber = map.getString("phoneNumber");
                    String relate = map.getString("relate");
                    String name = map.getString("name");

                    // One empty phone number rejects the whole call before any insert, so valid
                    // entries earlier in the array are not stored either.
                    if (StringUtil.isEmpty(phoneNumber)) {
                        DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用：传入参数 phoneNumber 空 ");
                        promise.reject(new NullPointerException("传入参数 phoneNumber 空"));
                        return;
                    }

                    // name and relate are optional; empty values are only logged and still stored.
                    if (StringUtil.isEmpty(name)) {
                        DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用：传入参数 name 空 ");
                        //为空也允许存储
                    }

                    if (StringUtil.isEmpty(relate)) {
                        DigitalplatformLogUtils.d("保存来电允许录音的电话，呼入开关调用：传入参数 relate 空 ");
                        //为空也允许存储
                    }

                    RecordInfoDbBean recordInfoDbBean = new RecordInfoDbBean();
                    recordInfoDbBean.phoneNum = phoneNumber;
                    recordInfoDbBean.relate = relate;
                    recordInfoDbBean.name = name;

                    stores.add(recordInfoDbBean);

                    DigitalplatformLogUtils.d("保存来电允许录音的电话，创建插入数据库表中实例 编号 %d phoneNumber : %s relate :  %s name : %s", i, phoneNumber, relate, name);

                }


                Long[] rowIds = RecordInfoDbHelper.getInstance().getRecordStoreDao().insertItems(stores);
                // If every entry was null, stores is empty and no row ids come back, so that case
                // also ends in rejection.
                if (rowIds.length > 0) {
                    DigitalplatformLogUtils.d("保存来电允许录音的电话，插入成功");

                    WritableArray writableArr = Arguments.createArray();
                    for (int i = 0; i < rowIds.length; i++) {
                        //WritableArray 不能存 long，转成 String 存入
                        writableArr.pushString(String.valueOf(rowIds[i]));
                        DigitalplatformLogUtils.d("保存来电允许录音的电话，返回插入成功的id %s ", String.valueOf(rowIds[i]));
                    }
                    DigitalplatformLogUtils.d("保存来电允许录音的电话，返回插入成功的 集合 %s ", writableArr.toString());
                    promise.resolve(writableArr);

                } else {
                    DigitalplatformLogUtils.d("保存来电允许录音的电话，插入失败");
                    promise.reject(new NullPointerException("保存来电允许录音的电话，插入失败"));
                }

            }
        });
    }

    /**
     * 以广播形式发送电话数据
     * @param callData 电话的一些信息
     */
    @ReactMethod
    public void sendPhoneData(ReadableMap callData, Promise promise) {
        // A null callData sends no broadcast, but the promise still resolves with null.
        if ( null != callData){
            Intent intent = new Intent();
            intent.setAction("com.elmelix.next.action.reciver_pd_phonedata");
            Bundle mBundle = new Bundle();

            ReadableMapKeySetIterator it = callData.keySetIterator();
            while (it.hasNextKey()){
                String key = it.nextKey();
                // JS numbers arrive as doubles. An integral value within int range is stored as an
                // int extra, e.g. 5.0 becomes putInt 5, while 2.5 or 3e10 stay doubles. Null,
                // array and map values are dropped.
                switch (callData.getType(key)){
                    case Number:
                        double number = callData.getDouble(key);
                        if (isIntegerForDouble(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE){
                            mBundle.putInt(key, callData.getInt(key));
                        }else {
                            mBundle.putDouble(key, number);
                        }

                        break;
                    case String:
                        mBundle.putString(key,callData.getString(key));
                        break;
                    case Boolean:
                        mBundle.putBoolean(key,callData.getBoolean(key));
                        break;
                    default:
                        break;
                }
            }
            intent.putExtras(mBundle);
            // Sent as an implicit broadcast with that action, to whatever receivers have
            // registered for it.
            mContext.sendBroadcast(intent);
        }
        promise.resolve(null);
    }

    /**
     * True when d is within 1e-10 above its floor. 4.0 gives true, -2.5 gives 0.5 and false, and
     * NaN or infinity make the subtraction NaN, so false. A value just above an integer, e.g.
     * 4.00000000001, also counts as integral, and sendPhoneData then stores it as the int 4.
     */
    public static boolean isIntegerForDouble(double d){
        return d  - Math.floor(d) < 0.0000000001;
    }


}
