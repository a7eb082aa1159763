/*
 * Process-wide singleton that holds the app's login state and the current user's record. The
 * in-memory mLoginSysFlag decides visitor, O2O or courier mode, and most getters and setters check
 * it first. The UserBean lives in mUserBean and is mirrored into an ACache file; getters reload it
 * from there when the field is null, but only while logged in. Preferences keyed by fixed names,
 * user name or employee number hold the last login flag, name, passwords, reminder flags and
 * per-employee visibility switches. Call setO2oLogin or setCourierLogin before setUserBean,
 * because nothing is stored while isLogin is false.
 */
package com.elmelix.unite.comuser.business;

import android.content.Context;
import android.content.Intent;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.TcpManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.ACache;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;
import com.elmelix.unite.comuser.model.impl.UserModelImpl;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.comuser.utils.ComUserUtil;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import java.util.HashMap;

import rx.Observable;

public class UserInfoManager {
    public static final String EMP_FRONT = "0010";
    public static final String EMP_SECOND = "0020";
    public static final String EMP_THIRD = "0030";
    // 锁定的结束时间为"0天"时，识别为未锁定
    public static final String FREEZE_END_TIME = "0天";
    public static final int CALLBACL_COMPONENT_RELEASE = 815;
    /**
     * Login flag values held in mLoginSysFlag and persisted via LAST_LOGIN_FLAG; only O2O_LOGIN
     * and COURIER_LOGIN count for isLogin, so under H5_LOGIN or PLUGIN_LOGIN getUserBean returns
     * null and updateUserBean stores nothing.
     */
    public static final int VISITOR_LOGIN = 0;
    public static final int O2O_LOGIN = 1;
    public static final int H5_LOGIN = 3;
    public static final int COURIER_LOGIN = 2;
    public static final int PLUGIN_LOGIN = 4;
    // 未支付
    public static final String MANAGER_STATUS_UNPAID = "02";
    // 未投保
    public static final String MANAGER_STATUS_INSURANCE = "03";
    // 未支付货款或未投保
    public static final String MANAGER_STATUS_NO_PAY_GOODS_OR_INSURANCE = "04";
    // 审核失败
    public static final String O2O_AUDIT_STATUS_AUDIT_FAIL = "2";
    // 未审核
    public static final String O2O_AUDIT_STATUS_NO_AUDIT = "0";
    /**
     * Name of the ACache store opened in the constructor; USER_INFO_FILE is the single key inside
     * it under which the UserBean is written, so there is one cached record, not one per user.
     */
    public static final String USER_FILE = "com_user";
    public static final String USER_INFO_FILE = "com_user_info";
    public static final String PWD_EXPIRE_DATE = "pwdExpireDate";
    public static final String IS_REMIND_PASSWORD = "is_remind_password";
    public static final String IS_AUTO_LOGIN = "is_auto_login";
    public static final String LAST_LOGIN_FLAG = "LAST_LOGIN_FLAG";
    public static final String LAST_LOGIN_USER_NAME = "LAST_LOGIN_USER_NAME";
    /**
     * Prefix for per-user password keys; the user name is appended, e.g. user "abc" is kept under
     * "PASSWORDabc".
     */
    public static final String USER_PASSWORD = "PASSWORD";
    private static volatile UserInfoManager sInstance;
    /**
     * Current login mode, one of the *_LOGIN values, starting at VISITOR_LOGIN (0); it lives only
     * in memory, while mLastLoginSysFlag is backed by preferences. volatile lets other threads see
     * a new flag without locking.
     */
    private volatile int mLoginSysFlag = 0;
    private volatile int mLastLoginSysFlag = 0;
    /**
     * In-memory copy of the cached UserBean; null tells getUserBean and getCourierUserInfo to read
     * it from mACache, while checkPermission, isBigCustomerNet and hasO2OPermission read the field
     * as is.
     */
    private volatile UserBean mUserBean;
    /**
     * Read by checkPermission, where "3" maps to code 20 and "4" to code 21.
     */
    private String bindSupplierStatus;
    // 记录上次登录用户
    private volatile String mUserName;
    /**
     * Gates the supplier checks that give codes 17 and 20 in checkPermission.
     */
    private boolean isO2OUserNeedSupplier;
    private String loginTime;
    // 键是登录名  值为sha256加密id_card
    private HashMap<String, String> idCardSHA256Map = new HashMap<String, String>();
    /**
     * One value shared by all users: the username arguments of its accessors are only written to
     * the log.
     */
    private String pwdExpireDate = "";
    /**
     * getSwitchNetCodeEnable treats only "1" as enabled; any other value, including the initial
     * "", means disabled.
     */
    private String switceNetCode = "";
    private ACache mACache;
    private IUserModel mUserModel;

    /**
     * Private; the one instance is created when SingletonHolder is first loaded. It opens the
     * USER_FILE cache with AppContext.getAppContext() at that moment.
     */
    private UserInfoManager() {
        mUserModel = new UserModelImpl();
        mACache = ACache.get(AppContext.getAppContext(), UserInfoManager.USER_FILE);
    }

    /**
     * 用户退出登录
     */
    public void setVisitorLogin() {
        // Only flips the flag; unlike logout, tokens, mUserBean and the TCP requests stay as they
        // are.
        setLoginFlag(VISITOR_LOGIN);
    }

    /**
     * 游客登录
     */
    public boolean isVisitorLogin() {
        return this.mLoginSysFlag == VISITOR_LOGIN;
    }

    public boolean isO2OLogin() {
        return this.mLoginSysFlag == O2O_LOGIN;
    }

    /**
     * Only O2O and courier modes count; visitor, H5 and plugin flags all give false.
     */
    public boolean isLogin() {
        return (isO2OLogin() || isCourierLogin());
    }

    public boolean isCourierLogin() {
        return this.mLoginSysFlag == COURIER_LOGIN;
    }

    public int getLoginSysFlag() {
        return this.mLoginSysFlag;
    }

    public void setLoginFlag(int flag) {
        this.mLoginSysFlag = flag;
    }

    /**
     * Rereads the preference on every call and refreshes the field; getCourierUserInfo relies on
     * this persisted value, not on the in-memory mLoginSysFlag.
     */
    public int getLastLoginFlag() {
        // 取出上次登录的系统
        this.mLastLoginSysFlag = SharePreferencesUtil.getInt(AppContext.getAppContext(), LAST_LOGIN_FLAG);
        return mLastLoginSysFlag;
    }

    public void setLastLoginFlag(int flag) {
        // 存入上次登录的系统
        this.mLastLoginSysFlag = flag;
        SharePreferencesUtil.putInt(AppContext.getAppContext(), LAST_LOGIN_FLAG, this.mLastLoginSysFlag);
    }

    public void setO2oLogin() {
        setLoginFlag(O2O_LOGIN);
    }

    public void setCourierLogin() {
        setLoginFlag(COURIER_LOGIN);
    }

    /**
     * Writes both field and preference, so later getPassword() and setPassword(password) calls
     * target this name.
     */
    public void setLastLoginUserName(String userName) {
        this.mUserName = userName;
        SharePreferencesUtil.putString(AppContext.getAppContext(), LAST_LOGIN_USER_NAME, mUserName);
    }

    /**
     * Rereads the preference each call and overwrites mUserName, which changes the key used by
     * getPassword().
     */
    public String getLastLoginUserName() {
        this.mUserName = SharePreferencesUtil.getString(AppContext.getAppContext(), LAST_LOGIN_USER_NAME);
        return mUserName;
    }

    /**
     * The key is USER_PASSWORD + userName; by string concatenation a null userName gives the key
     * "PASSWORDnull".
     */
    public String getPassword(String userName) {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), USER_PASSWORD + userName);
    }
    public void clearPassword(String userName) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), USER_PASSWORD + userName);
    }

    /**
     * Uses mUserName as it stands in memory; after a restart it is null until getLastLoginUserName
     * or setLastLoginUserName runs.
     */
    public String getPassword() {
        return getPassword(mUserName);
    }

    public void setPassword(String userName, String password) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), USER_PASSWORD + userName, password);
    }

    public void setPassword(String password) {
        setPassword(mUserName, password);
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance once, when SingletonHolder is
     * first loaded, without explicit locking.
     */
    public static UserInfoManager getInstance() {
        return UserInfoManager.SingletonHolder.sInstance;
    }

    /**
     * 权限验证，返回异常码，0 为全部通过
     */
    public synchronized int checkPermission() {
        if (isO2OLogin()) {
            if ((mUserBean != null) && (mUserBean.getO2oRes() != null)) {
                // 是否游客登录
                if (isVisitorLogin())
                    return 7;
                // 是否锁定
                int lockedStatus;
                if (mUserBean.getO2oRes().isLocked()) {
                    // The reference time comes from the "currentTime" preference rather than the
                    // clock; when the freeze end formats as FREEZE_END_TIME, the lock is ignored.
                    long currentTime = SharePreferencesUtil.getLong(AppContext.getAppContext(), "currentTime");
                    if (FREEZE_END_TIME.equals(DateUtil.getStandardDateShow(mUserBean.getO2oRes().getFreezeEnd(), currentTime))) {
                        // 结束时间显示为"0天"时，识别为未锁定
                        lockedStatus = 0;
                    } else {
                        lockedStatus = 1;
                    }
                } else {
                    lockedStatus = 0;
                }
                if (lockedStatus != 0)
                    return lockedStatus;
                // 是否绑定支付
                int bindPayStatus;
                // Both the flag and a non-empty pay id are needed; a true flag with an empty id
                // still returns 2.
                if (mUserBean.getO2oRes().isBindPay() && !StringUtils.isEmpty(mUserBean.getO2oRes().getSfPayId())) {
                    bindPayStatus = 0;
                } else {
                    bindPayStatus = 2;
                }
                if (bindPayStatus != 0)
                    return bindPayStatus;
                // 是否实名认证
                int identifyStatus;
                // An empty identify URL counts as not identified and returns 4.
                if (StringUtils.isEmpty(mUserBean.getO2oRes().getIdentifyUrl())) {
                    identifyStatus = 4;
                } else {
                    identifyStatus = 0;
                }
                if (identifyStatus != 0)
                    return identifyStatus;

                // Audit failure "2" is reported before contract, exam and payment, while
                // not-audited "0" only surfaces as 18 once exam and payment pass.
                if (O2O_AUDIT_STATUS_AUDIT_FAIL.equals(mUserBean.getO2oRes().getIsAudit())) {
                    return 19;
                }
                // 是否签署O2O<--->支供商合同
                int o2oSupplierStatus;
                // Missing either supplier number or name gives 17, but only when
                // isO2OUserNeedSupplier is set.
                if (isO2OUserNeedSupplier && (StringUtils.isEmpty(mUserBean.getO2oRes().getSupplierLifnr())
                        || StringUtils.isEmpty(mUserBean.getO2oRes().getSupplierName()))) {
                    o2oSupplierStatus = 17;
                } else {
                    o2oSupplierStatus = 0;
                }
                if (o2oSupplierStatus != 0) {
                    return o2oSupplierStatus;
                }

                // 是否已申请绑定支供商合同 待审核/审核通过
                if (isO2OUserNeedSupplier && "3".equals(bindSupplierStatus)) {
                    return 20;
                }

                // 是否已申请绑定支供商合同 审核驳回
                if ("4".equals(bindSupplierStatus)) {
                    return 21;
                }

                // 是否通过线上考试
                boolean onlineExam = mUserBean.getO2oRes().isOnlineExam();
                int onlineExamStatus;
                if (!onlineExam) {
                    onlineExamStatus = 3;
                } else {
                    onlineExamStatus = 0;
                }
                if (onlineExamStatus != 0)
                    return onlineExamStatus;

                // 是否已缴费
                boolean payment = mUserBean.getO2oRes().isPayment();
                int paymentStatus;
                if (!payment) {
                    paymentStatus = 5;
                } else {
                    paymentStatus = 0;
                }
                if (paymentStatus != 0)
                    return paymentStatus;

                // 未审核
                if (O2O_AUDIT_STATUS_NO_AUDIT.equals(mUserBean.getO2oRes().getIsAudit())) {
                    return 18;
                }
                // 是否缴纳押金
                int noPayStatus;
                // The three manage statuses are values of one field, so at most one of 6, 9 and 16
                // can fire; e.g. "03" passes this check and returns 9 next.
                if (MANAGER_STATUS_UNPAID.equals(mUserBean.getO2oRes().getManageStatus())) {
                    noPayStatus = 6;
                } else {
                    noPayStatus = 0;
                }
                if (noPayStatus != 0)
                    return noPayStatus;
                // 是否投保
                int insuranceStatus;
                if (MANAGER_STATUS_INSURANCE.equals(mUserBean.getO2oRes().getManageStatus())) {
                    insuranceStatus = 9;
                } else {
                    insuranceStatus = 0;
                }
                if (insuranceStatus != 0) {
                    return insuranceStatus;
                }
                // 是否缴纳押金或投保
                int statusCode;
                if (MANAGER_STATUS_NO_PAY_GOODS_OR_INSURANCE.equals(mUserBean.getO2oRes().getManageStatus())) {
                    statusCode = 16;
                } else {
                    statusCode = 0;
                }
                if (statusCode != 0)
                    return statusCode;
                // 所有权限通过
                return 0;
            }
        }

        // Reached for any non-O2O flag, or for O2O with a null mUserBean or a null O2O record.
        return 7;
    }

    public void logout() {
        // Same teardown as onTokeError.
        disInit();
    }

    /**
     * 清除登录状态、令牌和网络请求
     */
    public void disInit() {
        // mUserBean is cleared in memory only: the ACache copy stays readable through
        // getUserBeanIgnoreLoginStatus, and the LAST_LOGIN_FLAG preference is untouched, so
        // getCourierUserInfo can reload the record after logout.
        UserLogUtils.d("disInit");
        TokenManager.clear();
        H5TokenManager.clear();
        ShareDataProviderHelper.saveUserId(AppContext.getAppContext(), "");
        ShareDataProviderHelper.saveToken(AppContext.getAppContext(), "");
        //登出tcpmanager.;
        TcpManager.getInstance().clearReqs();
        TcpManager.getInstance().reSendConn();
        mLoginSysFlag = VISITOR_LOGIN;
        mUserBean = null;
        sendGPSBroadCast();
    }

    /**
     * 退出时发送定位广播
     */
    private void sendGPSBroadCast() {
        // Carries only an action string and no extras, so receivers match it by that action alone.
        Intent intent = new Intent();
        intent.setAction("com.sf.lbs.sflocation.action.NPLO");
        AppContext.getAppContext().sendBroadcast(intent);
    }

    /**
     * Token 失效的处理：   清除相关的token
     */
    public void onTokeError() {
        UserLogUtils.d("onTokeError");
        disInit();
    }


    /**
     * Goes through updateUserBean, so it does nothing unless isLogin() is already true.
     */
    public void setUserBean(UserBean userBean) {
        updateUserBean(userBean);
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        // Makes no cache reload, so if mUserBean may still be null, call getUserBean first or the
        // update is dropped.
        if (!isLogin() || userInfoBean == null || mUserBean == null)
            return;
        mUserBean.setO2oRes(userInfoBean);
        updateUserBean(mUserBean);
    }

    public void setCourierUserInfoBean(CourierUserInfoBean bean) {
        if (!isLogin() || bean == null || mUserBean == null)
            return;
        mUserBean.setRes(bean);
        updateUserBean(mUserBean);
    }

    public UserInfoBean getUserInfo() {
        return getUserInfo(mUserName);
    }

    public UserInfoBean getUserInfo(String uname) {
        // Called for its side effect of loading mUserBean; getUserBean ignores the uname it
        // receives.
        getUserBean(uname);
        if (mUserBean != null)
            return mUserBean.getO2oRes();
        return null;
    }

    public UserBean getUserBean() {
        return getUserBean(mUserName);
    }

    /**
     * Returns null when not logged in even if a cached record exists; otherwise it loads the
     * single cached record once and keeps it, whatever uname is.
     */
    public UserBean getUserBean(String uname) {
        if (isLogin()) {
            if (mUserBean == null) {
                mUserBean = (UserBean) mACache.getAsObject(UserInfoManager.USER_INFO_FILE);
            }
            return mUserBean;
        }
        return null;
    }

    /**
     * Reads the cache on every call regardless of login flag and does not fill mUserBean.
     */
    public UserBean getUserBeanIgnoreLoginStatus() {
        return (UserBean) mACache.getAsObject(USER_INFO_FILE);
    }

    /**
     * Gates on the persisted last flag, not the current one, and never returns null: with no
     * record it returns a new empty CourierUserInfoBean, so callers see null fields rather than a
     * null bean.
     */
    public CourierUserInfoBean getCourierUserInfo() {
        if (getLastLoginFlag() != VISITOR_LOGIN) {
            if (mUserBean == null) {
                mUserBean = (UserBean) mACache.getAsObject(UserInfoManager.USER_INFO_FILE);
            }
            if ((mUserBean != null) && (mUserBean.getRes() != null)) {
                return mUserBean.getRes();
            }
        }
        return new CourierUserInfoBean();
    }

    /**
     * Compares the selected dept code with netCodeForce: when equal it uses isDeptIsBigCustomer,
     * otherwise isBelongDeptIsBigCustomer; an empty selected code or no bean in memory gives
     * false.
     */
    public boolean isBigCustomerNet() {
        if (null != mUserBean && null != mUserBean.getRes()) {
            CourierUserInfoBean infoBean = mUserBean.getRes();
            String selectDeptCode = infoBean.getSelectDeptCode();
            String proxyDeptCode = infoBean.getNetCodeForce();
            if (!StringUtil.isEmpty(selectDeptCode)) {
                if (selectDeptCode.equals(proxyDeptCode)) {
                    return infoBean.isDeptIsBigCustomer();
                } else {
                    return infoBean.isBelongDeptIsBigCustomer();
                }
            }
        }
        return false;
    }

    /**
     * Writes memory and the ACache copy together; a null bean or a non-login flag leaves both
     * untouched.
     */
    public void updateUserBean(UserBean userBean) {
        if (isLogin()) {
            if (userBean != null) {
                mUserBean = userBean;
                mACache.put(UserInfoManager.USER_INFO_FILE, mUserBean);
            }
        }
    }

    /**
     * 通用包权限校验
     */
    public boolean hasCourierPermission() {
        if (isCourierLogin()) {
            return true;
        }
        return false;
    }

    /**
     * O2O logins always pass; courier logins pass only if the in-memory UserBean has O2O auth, so
     * a courier whose bean is not loaded gets false.
     */
    public boolean hasO2OPermission() {
        if (isO2OLogin()) {
            return true;
        }
        if (isCourierLogin() && mUserBean != null) {
            return mUserBean.isO2OAuth();
        }
        return false;
    }

    /**
     * Puts the number under the single "mobile" parameter; the returned RxJava 1 Observable comes
     * from the model, and this method does not write its result into mUserBean.
     */
    public Observable<UserInfoBean> updateUserInfoAsync(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return updateUserInfoAsync(params);
    }

    public Observable<UserInfoBean> updateUserInfoAsync(HashMap<String, Object> params) {
        return mUserModel.updateUserInfoAsync(params);
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Keyed by the courier user name and written to both the map and the "SHA256MAP" + name
     * preference; with no user name, as on an empty bean, nothing is stored.
     */
    public void setIdCardSHA256(String idCardSHA256) {
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        if (bean != null && bean.getUsername() != null) {
            idCardSHA256Map.put(bean.getUsername(), idCardSHA256);
            SharePreferencesUtil.putString(AppContext.getAppContext(),
                    "SHA256MAP" +
                            bean.getUsername(), idCardSHA256);
        }
    }

    /**
     * Looks in the map first, then the preference, copying a preference hit into the map so later
     * calls skip the read; returns "" when there is no user name.
     */
    public String getIdCardSHA256() {
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        if (bean != null && bean.getUsername() != null) {
            String idCardSHA256 = idCardSHA256Map.get(bean.getUsername());
            if (StringUtils.isEmpty(idCardSHA256)) {
                idCardSHA256 = SharePreferencesUtil.getString(AppContext.getAppContext(),
                        "SHA256MAP" +
                                bean.getUsername());
                if (!StringUtils.isEmpty(idCardSHA256)){
                    idCardSHA256Map.put(bean.getUsername(), idCardSHA256);
                }
            }
            return idCardSHA256;
        }
        return "";
    }

    /**
     * 快递员是否需要签署声明
     * signFlg 为 "0" 时需要签署
     */
    public boolean needSignRules() {
        CourierUserInfoBean infoBean = getCourierUserInfo();
        if (infoBean != null && "0".equalsIgnoreCase(infoBean.getSignFlg())) {
            return true;
        }
        return false;
    }

    /**
     * 当前网点是否是代理网点
     */
    public boolean isProxyNetCode() {
        CourierUserInfoBean infoBean = getCourierUserInfo();
        if (infoBean == null) {
            return false;
        }
        String netCode = infoBean.getNetCode();
        String cityCode = ComUserStringUtls.getCityCodeString(netCode);
        return ComUserStringUtls.isProxyByCityCode(netCode, cityCode);
    }

    /**
     * 当前网点是否香港
     */
    public static boolean isHKCourier() {
        CourierUserInfoBean infoBean
                = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = infoBean.getNetCode();
        if (netCode != null) {
            String cityCode = ComUserStringUtls.getCityCodeString(netCode);
            return "852".equals(cityCode);
        }
        return false;
    }

    /**
     * These accessors go through getCourierUserInfo, so with no cached record they return the
     * empty bean's field instead of failing on a null bean.
     */
    public String getNetCode() {
        return getCourierUserInfo().getNetCode();
    }

    public String getDeptName() {
        return getCourierUserInfo().getDeptName();
    }

    public String getBelongDeptCode() {
        return getCourierUserInfo().getBelongDeptCode();
    }

    public String getUsername() {
        return getCourierUserInfo().getUsername();
    }

    public String getUserId() {
        return getCourierUserInfo().getId();
    }

    /**
     * The key is the caller's picPath itself with no user prefix, so the stored URL is shared by
     * whoever logs in.
     */
    public void saveUserIdCard(Context context, String picPath, String url) {
        SharePreferencesUtil.putString(context, picPath, url);
    }

    public String getUserIdCard(Context context, String picPath) {
        return SharePreferencesUtil.getString(context, picPath);
    }

    /**
     * Each visibility switch is stored per employee under empNum plus a suffix and defaults to
     * true; a null empNum produces a key such as "null_OrderAlarm".
     */
    public boolean getOrderAlarmVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_OrderAlarm",
                true);
    }

    public void setOrderAlarmVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_OrderAlarm",
                flag);
    }

    public boolean getNewTaskVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_NewTask",
                true);
    }

    public void setNewTaskVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_NewTask",
                flag);
    }

    public boolean getTurnTaskVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_TurnTask",
                true);
    }

    public void setTurnTaskVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_TurnTask",
                flag);
    }

    public boolean getChangeTaskVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_ChangeTask",
                true);
    }

    public void setChangeTaskVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_ChangeTask",
                flag);
    }

    /**
     * The suffix is "_CusFillde" as spelled; renaming it would leave earlier stored values unread.
     */
    public boolean getCusFilledVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_CusFillde",
                true);
    }

    public void setCusFilledVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_CusFillde",
                flag);
    }

    public boolean getWXBillPayVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_WXBillPay",
                true);
    }

    public void setWXBillPayVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_WXBillPay",
                flag);
    }

    public boolean getNoCallVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_NoCallNew",
                true);
    }

    public void setNoCallVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_NoCallNew",
                flag);
    }

    public boolean getOneTouchCallVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_OneTouchCall",
                true);
    }

    public void setOneTouchCallVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_OneTouchCall",
                flag);
    }

    public boolean getCallTipsVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_CallTips",
                true);
    }

    public void setCallTipsVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_CallTips",
                flag);
    }

    public boolean getAggregateAddressVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_AggregateAddress",
                true);
    }

    public void setAggregateAddressVisible(boolean flag) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_AggregateAddress",
                flag);
    }

    /**
     * Unlike the switches above, a String with no default is given, so the result is whatever
     * SharePreferencesUtil returns for an absent key.
     */
    public String getRatingCount() {
        return SharePreferencesUtil.getString(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_RatingCount");
    }

    public void setRatingCount(String count) {
        SharePreferencesUtil.putString(AppContext.getAppContext(),
                this.getCourierUserInfo().getEmpNum() + "_RatingCount",
                count);
    }

    public void removeSpKey(String key) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), key);
    }

    /**
     * 取得密码过期日期
     */
    public String getPwdExpireDate(String username) {
        UserLogUtils.d("密码过期-----getPwdExpireDate()-----username: " + username + ", pwdExpireDate: " + pwdExpireDate);
        return pwdExpireDate;
    }

    public void setPwdExpireDate(String username, String pwdExpireDate) {
        this.pwdExpireDate = pwdExpireDate;
        UserLogUtils.d("密码过期-----setPwdExpireDate()-----username: " + username + ", pwdExpireDate: " + pwdExpireDate);
    }

    public void clearPwdExpireDate(String username) {
        this.pwdExpireDate = "";
        UserLogUtils.d("密码过期-----clearPwdExpireDate()-----username: " + username);
    }

    /**
     * 判断密码是否即将过期
     *
     * @return 不足十五天时返回距离过期的剩余天数，否则返回 -1
     */
    public int isPwdExpireDate(String username) {
        // Converts the stored date to a day count with ComUserUtil.getDates and returns that count
        // only when isLessThanFifteen accepts it, otherwise -1.
        String PwdExpireDate = getPwdExpireDate(username);
        int dates = ComUserUtil.getDates(PwdExpireDate);
        if (ComUserUtil.isLessThanFifteen(dates)) {
            return dates;
        }
        return -1;
    }

    /**
     * Defaults to true, so a user is reminded until setRemindPassword(name, false) is stored.
     */
    public boolean isRemindPassword(String username) {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), IS_REMIND_PASSWORD + username, true);
    }

    public void setRemindPassword(String username, boolean IsRemindPassword) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), IS_REMIND_PASSWORD + username, IsRemindPassword);
    }

    /**
     * Returns the raw record written by setAutoLogin, username_flag_true_ followed by the epoch
     * millis, e.g. "abc_1_true_" plus the time; it is one global key, so each setAutoLogin
     * replaces the previous user's record.
     */
    public String isAutoLogin() {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), IS_AUTO_LOGIN);
    }

    public void setAutoLogin(String username, String isAutoLogin4Username) {
        long time = System.currentTimeMillis();
        SharePreferencesUtil.putString(AppContext.getAppContext(), IS_AUTO_LOGIN, username + "_" + isAutoLogin4Username + "_true_" + time);
    }

    public void clearAutoLogin() {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), IS_AUTO_LOGIN);
    }

    public void setSwitceNetCode(String netCode) {
        this.switceNetCode = netCode;
    }

    public boolean getSwitchNetCodeEnable() {
        return "1".equals(switceNetCode);
    }

    private static class SingletonHolder {
        private static final UserInfoManager sInstance = new UserInfoManager();
    }
}
