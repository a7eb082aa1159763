/*
 * Tracks two readiness events as bits in curLoadStatus, the React home page mounting and the login
 * info loading, and reacts to them on the handler's thread. saveLoginInfo copies login data into
 * GlobalState's static fields. emitLoginInfo pushes that data to JavaScript as a
 * "token_obtain_key" event, and checkRNAndLoginReady calls it whenever the login bit is set. A
 * registered RNStatusListener hears onLoginInfoLoadedAndCountDown when only login has loaded, and
 * onRNPreLoadReady when both have. saveLoginInfo must therefore run before LOGIN_INFO_LOADED is
 * sent, or the emitted map holds stale or empty values.
 */
package com.sf.cotp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.cotp.Bean.GlobalState;
import com.sf.cotp.Bean.LoginRespone;
import com.sf.cotp.utils.AppManager;
import com.sf.cotp.utils.log.Logger;

public class RNStateHandler extends Handler {
    private static final String TAG = "RNStateHandler";
    protected static final Logger SFLog = Logger
            .getLogger();

    /**
     * Message codes for msg.what. They differ from the STATUS bits below: LOGIN_INFO_LOADED is
     * 0x02 but sets bit 0x01.
     */
    public static final int RN_HOMEPAGE_MOUNT = 0x01;
    public static final int LOGIN_INFO_LOADED = 0x02;
    public static final int CLEAR_RN_STATE = 0x04;

    /**
     * Bits ORed into curLoadStatus: 0x00 for nothing yet, 0x01 for login loaded, 0x02 for home
     * page mounted, 0x03 for both.
     */
    private static final byte STATUS_UN_INIT = 0x00;
    private static final byte STATUS_LOGININFO_LOADED = 0x01;
    private static final byte STATUS_RN_HOMEPAGE_MOUNT = 0x02;

    /**
     * Touched only inside handleMessage, so it is read and written on the Looper thread the
     * handler is bound to.
     */
    private byte curLoadStatus = STATUS_UN_INIT;
    private RNStatusListener listener;

    private static final String TOKEN_OBTAIN_LOGIN_INFO_KEY = "token_obtain_key";

    public void removeListener() {
        this.listener = null;
    }

    public void setListener(RNStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SFLog.e("RNStateHandler", "handleMessage msg.what=" + msg.what);

        switch (msg.what) {
            case RN_HOMEPAGE_MOUNT:
                // The OR keeps a login bit that arrived first: status 0x01 becomes 0x03, which
                // fires onRNPreLoadReady. From 0x00 it becomes 0x02, which fires nothing.
                curLoadStatus = (byte) (curLoadStatus | STATUS_RN_HOMEPAGE_MOUNT);
                checkRNAndLoginReady();

                break;

            case LOGIN_INFO_LOADED:
                // A repeated LOGIN_INFO_LOADED emits the login info and notifies the listener
                // again, since the status stays 0x01 or 0x03.
                curLoadStatus = (byte) (curLoadStatus | STATUS_LOGININFO_LOADED);
                SFLog.e("PreLoad", "login-success-time=" + System.currentTimeMillis());
                checkRNAndLoginReady();
                break;

            case CLEAR_RN_STATE:
                // Resets to home-page-mounted only and drops the login bit, so the next
                // LOGIN_INFO_LOADED yields 0x03 and onRNPreLoadReady without a new mount message.
                curLoadStatus = STATUS_RN_HOMEPAGE_MOUNT;
                break;
            default:
                break;
        }
    }

    /**
     * Static and independent of the handler state. It copies the token, user fields, codes,
     * training statuses, TGC and ST from the response into GlobalState. A null response or a null
     * obj throws NullPointerException.
     */
    public static void saveLoginInfo(LoginRespone loginRespone) {
        String token = loginRespone.obj.token;
        SFLog.e(TAG, "saveLoginInfo-tokenEmpty=" + TextUtils.isEmpty(token));
        SFLog.e(TAG, "loginInfoBean111=" + loginRespone.obj.areaCode);
        GlobalState.token = loginRespone.obj.token;
        GlobalState.userId = loginRespone.obj.userid;
        GlobalState.username = loginRespone.obj.username;
        //小蜜蜂平台网点编码
        GlobalState.netcode = loginRespone.obj.netCode;
        GlobalState.areaCode = loginRespone.obj.areaCode;
        GlobalState.trainStatus = loginRespone.obj.trainStatus;

        GlobalState.positionName = loginRespone.obj.positionName;

        GlobalState.realTrainStatus = loginRespone.obj.realTrainStatus;

        GlobalState.empTermType = loginRespone.obj.empTermType;

        GlobalState.TGC = loginRespone.TGC;
        GlobalState.ST = loginRespone.ST;
    }


    /**
     * Does nothing when the token is empty, so calling this before saveLoginInfo has stored a
     * token sends no event.
     */
    public static void emitLoginInfo() {
        if (TextUtils.isEmpty(GlobalState.token)) {
            SFLog.e(TAG, "preload-emitLoginInfo token is empty");
            return;
        }
        try {

            SFLog.e(TAG, "preload-userInfo--->" + GlobalState.userId);

            // trainStatus and realTrainStatus go into the map as ints; every other field goes as a
            // string.
            WritableNativeMap map = new WritableNativeMap();
            map.putString("username", GlobalState.username);
            map.putString("userId", GlobalState.userId);
            map.putString("token", GlobalState.token);
            map.putString("netcode", GlobalState.netcode);
            map.putString("areaCode", GlobalState.areaCode);
            map.putInt("trainStatus", GlobalState.trainStatus);
            map.putString("positionName", GlobalState.positionName);
            map.putInt("realTrainStatus", GlobalState.realTrainStatus);
            map.putString("empTermType", GlobalState.empTermType);

            map.putString("TGC", GlobalState.TGC);
            map.putString("ST", GlobalState.ST);

            // Any exception here, such as a missing React context, is swallowed and the event is
            // not sent.
            AppManager.getInstance().getApplication().getReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(TOKEN_OBTAIN_LOGIN_INFO_KEY, map);
        } catch (Exception e) {

        }

    }

    private void checkRNAndLoginReady() {
        SFLog.e(TAG, "checkRNAndLoginReady"
                + ",,status=" + curLoadStatus + ",,LoginInfo=" + STATUS_LOGININFO_LOADED +
                ",,|=" + (STATUS_LOGININFO_LOADED | STATUS_RN_HOMEPAGE_MOUNT));
        // Switches on the exact value: a mount-only status of 0x02 matches no case, so nothing
        // happens until login info arrives.
        switch (curLoadStatus) {

            case (STATUS_LOGININFO_LOADED):
                emitLoginInfo();
                SFLog.e(TAG, "checkRNAndLoginReady DJS"
                        + ",,status=" + curLoadStatus + ",,LoginInfo=" + STATUS_LOGININFO_LOADED +
                        ",,lister=" + listener);
                // Null-checked because removeListener can clear the listener between messages.
                if (listener != null)
                    listener.onLoginInfoLoadedAndCountDown();
                break;
            case (STATUS_LOGININFO_LOADED | STATUS_RN_HOMEPAGE_MOUNT):
                SFLog.d(TAG, "onRNPreLoadReady: curLoadStatus=" + Integer.toBinaryString(curLoadStatus));
                emitLoginInfo();
                if (listener != null)
                    listener.onRNPreLoadReady();
                break;

            default:
                break;
        }
    }

    /**
     * Both callbacks are invoked from handleMessage, so they run on the handler's Looper thread.
     */
    public interface RNStatusListener {
        void onRNPreLoadReady();

        void onLoginInfoLoadedAndCountDown();
    }

}
