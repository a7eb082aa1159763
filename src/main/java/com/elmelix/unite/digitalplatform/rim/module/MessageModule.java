/*
 * Bridges React Native JavaScript to the local message store and to the device event emitter.
 * sendMessage copies the flat values of a JS map and re-emits them as a device event named by
 * msgId. acceptMessage fills a MainSystemMessageBean by reflection and stamps it with the
 * logged-in user's employee number. It stores the bean in the main table, mirrors its fields into
 * a SubSystemMessageBean for the sub table, and can post a notification. Lookups, extras updates
 * and timeout deletes all key on an employee number plus a push message type, and treat the first
 * row of the sub-table query as the newest.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.adapter.MainSystemMessageDaoWrapper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nonnull;

public class MessageModule extends ReactContextBaseJavaModule {

    /**
     * Prefix for the PushLogUtils entries written by acceptMessage and putValue.
     */
    public static final String TAG = "PDMessageTest";

    public MessageModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.MessageModule under this exact string.
        return "MessageModule";
    }

    /**
     * Error codes passed to promise.reject, which JS sees as the error's code.
     */
    private static final String ERROR_MODULE_NAME = "ERROR_MODULE_NAME";
    private static final String ERROR_MSG_ID = "ERROR_MSG_ID";

    /**
     * Empty moduleName or msgId reject the promise. Every other path resolves it with null once
     * the message is handled.
     */
    @ReactMethod
    public void sendMessage(String moduleName, String msgId, ReadableMap args,Promise promise) {
        if(TextUtils.isEmpty(moduleName)){
            promise.reject(ERROR_MODULE_NAME,"moduleName is empty");
            return;
        }
        if(TextUtils.isEmpty(msgId)){
            promise.reject(ERROR_MSG_ID,"msgId is empty");
            return;
        }
        // Only Number, String and Boolean entries are copied; null, map and array values fall to
        // the default branch and are dropped, so nested data never reaches the event. args must
        // not be null because its iterator is read directly.
        WritableMap params = Arguments.createMap();
        ReadableMapKeySetIterator it = args.keySetIterator();
        while(it.hasNextKey()){
            String key = it.nextKey();
            switch (args.getType(key)) {
                case Number:
                    params.putDouble(key, args.getDouble(key));
                    break;
                case String:
                    params.putString(key, args.getString(key));
                    break;
                case Boolean:
                    params.putBoolean(key, args.getBoolean(key));
                    break;
                default:
                    break;
            }
        }
        // Only this moduleName leads to an emit. Any other name emits nothing after building
        // params.
        switch (moduleName){
            case "com.elmelix.rnActivity.ACTION_START":
                // The emit goes through the app-wide React host's current context rather than this
                // module's own context, so the Application must implement ReactApplication or the
                // cast throws. With no live React context the event is skipped, but the promise
                // below still resolves.
                ReactContext reactContext = ((ReactApplication)AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(msgId,params);
                }
                break;
        }
        promise.resolve(null);
    }

    /**
     * Each key of args is written by reflection into the MainSystemMessageBean field of the same
     * name. JS numbers always arrive as Double, so they only fit fields that accept a double. For
     * example, an int field rejects 3.0, and putValue logs and skips it. The promise resolves with
     * null once the message is stored.
     */
    @ReactMethod
    public void acceptMessage(boolean isPush,ReadableMap args, Promise promise) {
        ReadableMapKeySetIterator it = args.keySetIterator();
        MainSystemMessageBean messageBean = new MainSystemMessageBean();
        // Keys with no matching bean field also end in putValue's catch and are only logged, so
        // unknown keys never stop the message from being stored.
        while(it.hasNextKey()){
            String key = it.nextKey();
            switch (args.getType(key)) {
                case Number:
                    putValue(messageBean,key,args.getDouble(key));
                    break;
                case String:
                    putValue(messageBean,key,args.getString(key));
                    break;
                case Boolean:
                    putValue(messageBean,key,args.getBoolean(key));
                    break;
                default:
                    break;
            }

        }
        // Any empNum or readStatus supplied in args is overwritten here, so the stored row belongs
        // to the logged-in courier and starts unread (0).
        messageBean.setEmpNum(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        messageBean.setReadStatus(0);
        MainSystemMessageDaoWrapper.updateOrInsertByEmpNumAndPushSystemMessageType(messageBean);

        // The sub bean copies seven fields from messageBean after the main-table write, so it
        // carries the same empNum, type, time, ids and extras as the main row.
        SubSystemMessageBean subBean = new SubSystemMessageBean();
        subBean.setEmpNum(messageBean.getEmpNum());
        subBean.setPushSystemMessageType(messageBean.getPushSystemMessageType());
        subBean.setPushBean(messageBean.getPushBean());
        subBean.setMessageTime(messageBean.getMessageTime());
        subBean.setMessageId(messageBean.getMessageId());
        subBean.setTaskId(messageBean.getTaskId());
        subBean.setExtras(messageBean.getExtras());
        // Only a boolean deleteSameTransferTask key set to true in args runs the wrapper's delete,
        // and it runs before the sub-table upsert so the new row is written after the removal.
        boolean deleteSameTransferTask = filter("deleteSameTransferTask", args);
        if (deleteSameTransferTask) {
            MainSystemMessageDaoWrapper.deleteSubSystemMessageBean(subBean);
        }
        LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(subBean);

        String pushContent = "MessageModule:::acceptMessage()\n" +
                "pushContent:::"+messageBean.toString();
        PushLogUtils.d(TAG + "\n" + pushContent);

        // isPush only decides whether a notification is shown; the message is stored in both
        // tables either way.
        if(isPush){
            NotificationUtils.showDefaultNotification(messageBean);
        }
        promise.resolve(null);
    }

    /**
     * Looks the key up among fields declared on MainSystemMessageBean itself, so inherited fields
     * are not found, and writes the field directly without a setter. Any failure, such as no such
     * field, a type mismatch or an access error, is caught and logged, so one bad key never aborts
     * acceptMessage.
     */
    private void putValue(MainSystemMessageBean messageBean, String key, Object value){
        try {
            Field field = MainSystemMessageBean.class.getDeclaredField(key);
            field.set(messageBean, value);
        }catch (Exception e){
            String push = "MessageModule:::putValue()\n" +
                    "errorInfo:::" + e.getLocalizedMessage();
            PushLogUtils.d(TAG + "\n" + push);
        }
    }

    @ReactMethod
    public void updateMessageExtras(String empNum, String type, String extras) {
        // Only the newest message of this type for empNum gets the new extras, updated by its
        // message id in both tables; with no stored message nothing changes. There is no promise,
        // so JS gets no completion signal.
        SubSystemMessageBean bean = newestMessage(empNum, type);
        if (bean != null) {
            getMainSystemMessageDao().updateMessageExtras(bean.getMessageId(), empNum, extras);
            getSubSystemMessageDao().updateMessageExtras(bean.getMessageId(), empNum, extras);
        }
    }

    /** The user's newest stored message of this type, or null. */
    private static SubSystemMessageBean newestMessage(String empNum, String type) {
        List<SubSystemMessageBean> beans = getSubSystemMessageDao().queryPDMessagesByMessageTypeDesc(type, empNum);
        return beans.isEmpty() ? null : beans.get(0);
    }

    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private static SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getMessage(String empNum, String pushSystemMessageType) {
        // Runs synchronously on the JS thread, which waits for the database query; with no stored
        // message the bean passed to GsonUtils is null.
        SubSystemMessageBean bean = newestMessage(empNum, pushSystemMessageType);
        String pdMessageInfoJson = GsonUtils.bean2Json(bean);
        return pdMessageInfoJson;
    }

    /**
     * 删除超时的消息，结果以子消息表的删除条数为准
     */
    @ReactMethod
    public void deleteTimeoutMessage(String empNum, String pushSystemMessageType, String timeout, Promise promise) {
        DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()---empNum = %s, pushSystemMessageType = %s, timeout = %s",
                empNum, pushSystemMessageType, timeout);
        // -1 marks a count that was never set, so the catch log shows which delete threw: main -1
        // means the first delete failed, while a real main count with sub -1 means the second one
        // did.
        int mainResult = -1;
        int subResult = -1;
        try {
            mainResult = getMainSystemMessageDao().deleteTimeoutMessage(empNum, pushSystemMessageType, timeout);
            subResult = getSubSystemMessageDao().deleteTimeoutMessage(empNum, pushSystemMessageType, timeout);
            DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()---mainResult = %d, subResult = %d", mainResult, subResult);
            // Resolves true for one or more deleted sub rows and false for zero; the main-table
            // count is only logged.
            promise.resolve(subResult >= 1);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("MessageModule---deleteTimeoutMessage()---mainResult = %d, subResult = %d, exception = %s", mainResult, subResult, e.getMessage());
        }
    }

    /**
     * 删除重复运送任务标志
     */
    private boolean filter(String filterMethod, ReadableMap args) {
        // Only the name deleteSameTransferTask is recognised; any other name returns false. A
        // missing key also gives false, and getBoolean throws if the key holds a non-boolean
        // value.
        if ("deleteSameTransferTask".equals(filterMethod)) {
            boolean hasKey = args.hasKey(filterMethod);
            if (hasKey) {
                return args.getBoolean(filterMethod);
            }
        }
        return false;
    }
}
