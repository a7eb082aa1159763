/*
 * Runs a synchronous CAS login through the injected CasLoginFilter in one of three modes, stores
 * or clears the resulting TGC and password expiry date, and reports the outcome through a
 * caller-supplied CasLoginCallBack. Each entry method saves its arguments and a mode number into
 * fields, then sends every result through the private mCallBack. On timeout, server or network
 * error codes, mCallBack calls retryLogin to rerun the same mode from those fields, and after the
 * third such failure it first asks CasLoginHelperListener for a replacement filter.
 * setCasLoginFilter must be called before any login, because the filter is used without a null
 * check.
 */
package com.elmelix.unite.comuser.caslogin;

import android.content.Context;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.network.HttpsUtil;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.utils.CasLoginUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import org.json.JSONObject;

public class CasLoginHelper {
    private static final String FAILURE_TAG = "doCasLogin Failure  ";
	/**
	 * Counts retriable failures before the filter is swapped; with a listener set, up to four
	 * attempts run in total.
	 */
	private static final int MAX_RETRIES_COUNT = 3;
	/**
	 * Logged in place of the real password, so log lines show this instead of pwd.
	 */
	private static final String MASKED_PWD = "******";
	private CasLoginFilter mCasLoginFilter;
	private Context mContext;
	/**
	 * Counts retriable failures across the whole retry chain; reset only by destory, and read as
	 * mFailCount+1 for the attempt number in the success log.
	 */
	private int mFailCount = 0;
	/**
	 * This field, mPwd and casType hold the arguments of the latest call so that retryLogin can
	 * replay it.
	 */
	private String mUid;
	private String mPwd;
	private String casType;
	/**
	 * 0 is doCasLogin, 1 is doCommonCasLogin and 2 is doPluginTicket; retryLogin uses this to pick
	 * what to replay.
	 */
	private int mLoginMode;
	
	/**
	 * The caller's callback, which gets only the final outcome after any retries.
	 */
	private CasLoginUtils.CasLoginCallBack mCallBackListener;
	/**
	 * Supplies a replacement filter for the last retry; while null, the third retriable failure is
	 * reported straight away.
	 */
	private CasLoginHelperListener mCasLoginHelperListener;
	
	/**
	 * Mode 0 obtains only a TGC. With success true and a non-empty TGC it stores the TGC and, when
	 * present, pwdExpireDate for uid; any other non-null response clears both so stale values are
	 * not kept. A null response is reported as an empty JSONObject, whose errorCode reads as 0
	 * through optInt.
	 */
	public void doCasLogin(Context context, String uid, String pwd, String casType, CasLoginUtils.CasLoginCallBack callBackListener) {
		mContext = context;
		this.mUid = uid;
		this.mPwd = pwd;
		this.casType = casType;
		mCallBackListener = callBackListener;
		mLoginMode = 0;
		LoginModel  loginModel = new LoginModelImpl();
		UserLogUtils.d("获取TGC---CasLoginHelper---doCasLogin()---start===\n uid: %s\n pwd: %s\n casType: %s\n", uid,MASKED_PWD,casType);
		// The result is returned directly on the caller's thread; a retry re-enters this method
		// from inside mCallBack, so retries nest on the same stack.
		JSONObject jsonObject = mCasLoginFilter.login(uid, pwd, casType);
		if(jsonObject != null){
			UserLogUtils.d("获取TGC---CasLoginHelper---doCasLogin()---jsonObject is not null===\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid,MASKED_PWD,casType,"***");
			if(jsonObject.optBoolean("success")){
				String tgc = jsonObject.optString("TGC");
				String pwdExpireDate = jsonObject.optString("pwdExpireDate");
				if(!StringUtils.isEmpty(tgc)){
					loginModel.setCasTGC(uid, tgc);
					if(!StringUtils.isEmpty(pwdExpireDate)){
						UserInfoManager.getInstance().setPwdExpireDate(uid,pwdExpireDate);
					}
					// The caller receives the whole login response, not only the TGC.
					mCallBack.onSuccessResponse(jsonObject);
				}else{
					UserLogUtils.d("获取TGC---CasLoginHelper---doCasLogin()---failure---tgc is null===\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid,MASKED_PWD,casType,jsonObject.toString());
					loginModel.clearCasTGC(uid);
					//没有拿到TGC时，同时清除密码过期日期
					UserInfoManager.getInstance().clearPwdExpireDate(uid);
					mCallBack.onFailResponse(jsonObject);
				}
			}else{
				UserLogUtils.d("获取TGC---CasLoginHelper---doCasLogin()---failure---result is falsse===\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid,MASKED_PWD,casType,jsonObject.toString());
				loginModel.clearCasTGC(uid);
				//登录结果为失败时，同样清除密码过期日期
				UserInfoManager.getInstance().clearPwdExpireDate(uid);
				mCallBack.onFailResponse(jsonObject);
			}
		}else{
			UserLogUtils.d("获取TGC---CasLoginHelper---doCasLogin()---failure---jsonObject is null===\n uid: %s\n pwd: %s\n casType: %s\n", uid,MASKED_PWD,casType);
			mCallBack.onFailResponse(new JSONObject());
		}
		
	}

    /**
     * 登录CAS成功后直接获取ticket
     */
    public void doCommonCasLogin(Context context, String uid, String pwd, String casType, CasLoginUtils.CasLoginCallBack callBackListener) {
        // Mode 1 stores the TGC after a successful login and exchanges it for a service ticket
        // through getSTicket, so the caller gets the ticket response and not the login response.
        // The TGC is cleared when the login or the ticket request reports false, but kept when the
        // TGC is empty or the ticket response is null. pwdExpireDate is not touched.
        mContext = context;
        this.mUid = uid;
        this.mPwd = pwd;
        this.casType = casType;
        mCallBackListener = callBackListener;
        mLoginMode = 1;
        UserLogUtils.d("loginRequest  CAS工号 :" + uid);
        JSONObject object = mCasLoginFilter.login(uid, pwd, casType);
        if (object != null){
            UserLogUtils.e("CAS 登录返回： " + object.optBoolean("success"));
            if (object.optBoolean("success")){
                String tgc = object.optString("TGC");
                if (!StringUtils.isEmpty(tgc)){
                    LoginModel loginModel = new LoginModelImpl();
                    loginModel.setCasTGC(uid, tgc);
                    // The ticket request uses the TGC just returned, so it runs only after
                    // setCasTGC.
                    JSONObject stJson = mCasLoginFilter.getSTicket(tgc);
                    if (stJson != null){
                        if (stJson.optBoolean("success")){

                            mCallBack.onSuccessResponse(stJson);
                            UserLogUtils.d("doH5CasLogin Success  " + stJson);
                        }else {
                            UserLogUtils.d(FAILURE_TAG + stJson);
                            loginModel.clearCasTGC(uid);
                            mCallBack.onFailResponse(stJson);
                        }
                    }else {
                        mCallBack.onFailResponse(new JSONObject());
                    }

                }else {
                    UserLogUtils.d(FAILURE_TAG + object);
                    mCallBack.onFailResponse(object);
                }
            }else {
                UserLogUtils.d(FAILURE_TAG + object);
                LoginModel loginModel = new LoginModelImpl();
                loginModel.clearCasTGC(uid);
                mCallBack.onFailResponse(object);
            }
        }else {
            mCallBack.onFailResponse(new JSONObject());
        }
    }

    /**
     * 登录CAS成功后直接获取ticket
     */
    public void doPluginTicket(Context context, String uid, String pwd, String casType, CasLoginUtils.CasLoginCallBack callBackListener){
        // Mode 2 follows the same TGC-then-ticket sequence as doCommonCasLogin, but it also
        // records pwdExpireDate, and none of its failure branches clears the stored TGC.
        mContext = context;
        this.mUid = uid;
        this.mPwd = pwd;
        this.casType = casType;
        mCallBackListener = callBackListener;
        mLoginMode = 2;
        UserLogUtils.d("doPluginTicket  CAS工号 :" + uid);
        JSONObject object = mCasLoginFilter.login(uid, pwd, casType);
        if (object != null){
            UserLogUtils.e("CAS 登录返回： " + object.optBoolean("success"));
            if (object.optBoolean("success")){
                String tgc = object.optString("TGC");
                String pwdExpireDate = object.optString("pwdExpireDate");
                if (!StringUtils.isEmpty(tgc)){
                    LoginModel loginModel = new LoginModelImpl();
                    loginModel.setCasTGC(uid, tgc);
                    if(!StringUtils.isEmpty(pwdExpireDate)){
                        UserInfoManager.getInstance().setPwdExpireDate(uid,pwdExpireDate);
                    }
                    UserLogUtils.d("pwdExpireDate =  " + pwdExpireDate);
                    JSONObject stJson = mCasLoginFilter.getSTicket(tgc);
                    if(stJson != null){
                        UserLogUtils.e("caslogin","caslogin1 ticket =  " + stJson.toString());
                        if (stJson.optBoolean("success")){
                            mCallBack.onSuccessResponse(stJson);
                            UserLogUtils.d("doCasLogin Success  " + stJson);
                        }else {
                            UserLogUtils.d(FAILURE_TAG + stJson);
                            mCallBack.onFailResponse(stJson);
                        }
                    }else {
                        mCallBack.onFailResponse(new JSONObject());
                    }
                }else {
                    UserLogUtils.d(FAILURE_TAG + object);
                    mCallBack.onFailResponse(object);
                }
            }else {
                UserLogUtils.d(FAILURE_TAG + object);
                mCallBack.onFailResponse(object);
            }
        }else {
            mCallBack.onFailResponse(new JSONObject());
        }
    }
	
	/**
	 * Must be set before the first login; the retry path may replace it with the listener's
	 * filter.
	 */
	public void setCasLoginFilter(CasLoginFilter casLoginFilter){
		mCasLoginFilter = casLoginFilter;
	}
	
	/**
	 * The returned filter becomes mCasLoginFilter for the final retry and for later calls, until
	 * destory nulls it.
	 */
	public interface CasLoginHelperListener{
		CasLoginFilter changeSystemUrl();
	}
	
	public void setCasLoginHelperListener(CasLoginHelperListener casLoginHelperListener){
		mCasLoginHelperListener = casLoginHelperListener;
	}
	
	
	/**
	 * Replays the last call from the saved fields, so the caller's callback is reused without
	 * being passed again.
	 */
	private void retryLogin(){
		if(mLoginMode == 1){
			doCommonCasLogin(mContext, mUid, mPwd,casType, mCallBackListener);
		}else if(mLoginMode == 2){
			doPluginTicket(mContext, mUid, mPwd,casType, mCallBackListener);
		}else{
			doCasLogin(mContext, mUid, mPwd,casType, mCallBackListener);
		}
	}
	
	/**
	 * Resets the helper after a final failure; the filter and the listener are nulled too, so
	 * setCasLoginFilter must be called again before reuse.
	 */
	private void destory(){
		mFailCount = 0;
		mUid = null;
		mPwd = null;
		casType = null;
		mContext = null;
		mCasLoginFilter = null;
		mCasLoginHelperListener = null;
		mCallBackListener = null;
	}
	
	private CasLoginUtils.CasLoginCallBack mCallBack = new CasLoginUtils.CasLoginCallBack() {

		@Override
		public void onSuccessResponse(JSONObject jsonObject) {
			UserLogUtils.d(String.format("loginRequest  登录CAS成功了,在第%d次成功的",mFailCount+1));
			if(mCallBackListener != null){
				mCallBackListener.onSuccessResponse(jsonObject);
			}
		}

		@Override
		public void onFailResponse(JSONObject jsonObject) {
			// A missing errorCode reads as 0, as it does for the empty object sent on a null
			// response.
			int errorCode = jsonObject.optInt("errorCode");
			if(CasErrorFlag.ErrorCode.errorCode_loginTimeout == errorCode
					|| CasErrorFlag.ErrorCode.errorCode_serverException == errorCode
					|| CasErrorFlag.ErrorCode.errorCode_networkException == errorCode){//这几种错误码时重新登录，最后一次先切换地址
				// Trace with a listener: failures 1 and 2 retry with the same filter, failure 3
				// switches the filter and retries, and failure 4 reaches the else branch and is
				// reported. Without a listener, failure 3 is reported.
				mFailCount ++;
				// Cleared on every retriable failure, so connection managers built afterwards by
				// HttpsUtil.getSfHttpsClientConnectionManager use getSfHttpsSchema; nothing in
				// this class sets it back.
				HttpsUtil.useNewSslFactory = false;
				if(mFailCount < MAX_RETRIES_COUNT){
					
					UserLogUtils.d(String.format("loginRequest  第%d次登录CAS失败,正在尝试第%d次登录",mFailCount,mFailCount+1));
					retryLogin();
				}else if(mFailCount == MAX_RETRIES_COUNT && mCasLoginHelperListener != null){
					mCasLoginFilter = mCasLoginHelperListener.changeSystemUrl();
					UserLogUtils.d(String.format("loginRequest  第%d次登录CAS失败,正在尝试第%d次登录",mFailCount,mFailCount+1));
					retryLogin();
				}else{
					if(mCallBackListener != null){
						mCallBackListener.onFailResponse(jsonObject);
						destory();
					}
				}
			}else{
				// Any other error code ends the chain at once: it is forwarded with no retry, and
				// then the state is cleared.
				if(mCallBackListener != null){
					mCallBackListener.onFailResponse(jsonObject);
					destory();
				}
			}
		}
	};
	
}
