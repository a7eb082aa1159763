/*
 * Sorts incoming push messages by source and content, consuming those the app handles natively.
 * One method, onInterceptMessage, is implemented by five constant interceptors, and each returns
 * true only when it takes the message. Two of them forward the serialized PushBean to React Native
 * JS through the device event emitter under the same key. One stores a feedback record in the
 * local database and shows a notification. One flags the login token on a recent kick-offline
 * message, and one shows sign-pay tips on the current activity.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.db.push.PushBean;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.adapter.MainSystemMessageDaoWrapper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.digitalplatform.utils.SignPayTipsUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各平台推送消息分类拦截器
 */
public interface PushMessageInterceptor {

	/**
	 * Returns true when this interceptor has consumed the message and false to leave it
	 * unconsumed; a null bean yields false in every implementation here.
	 */
	boolean onInterceptMessage(PushBean pushBean);

	/**
	 * Accepts only content JSON whose source is SGS_EXP_CORE and whose server is PICKUP or
	 * DELIVERY, and forwards those messages to React Native JS.
	 */
	PushMessageInterceptor pdPushMessageInterceptor = new PushMessageInterceptor() {
		@Override
		public boolean onInterceptMessage(PushBean pushBean) {
			PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage");
			boolean flag = false;
			if (pushBean == null || TextUtils.isEmpty(pushBean.content)) {
				flag = false;
				PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false1");
				return flag;
			}
			try {
				// The content must parse as a JSON object; a parse error is caught below and
				// yields false. optString returns an empty string for absent keys, so a missing
				// server or source fails the check that follows.
				JSONObject contentJson = new JSONObject(pushBean.content);
				String server = contentJson.optString("server");
				String source = contentJson.optString("source");
				//validation
				if (TextUtils.isEmpty(server) || TextUtils.isEmpty(source)) {
					flag = false;
					PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false2");
					return flag;
				}

				// Example: content with source SGS_EXP_CORE and server PICKUP is consumed, while
				// the same source with any other server, or any other source, returns false.
				if (SystemMessageConfig.SOURCE_SGS_EXP_CORE.equals(source)) {
					if (SystemMessageConfig.SERVER_PICKUP.equals(server) || SystemMessageConfig.SERVER_DELIVERY.equals(server)) {
						flag = true;
						PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage true");
						//publish pd data
						String signVersion = "PD";
						String pdEimiEmitKey = "PUSH_SYS_MSG_EIMI_KEY";
						// True is returned after this call even when no React context exists and
						// nothing reaches JS.
						sendThirdSystemMessage(pushBean, signVersion, pdEimiEmitKey);
						return flag;
					} else {
						flag = false;
						PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false3");
						return flag;
					}
				} else {
					flag = false;
					PushLogUtils.d("pdPushMessageInterceptor onInterceptMessage false4");
					return flag;
				}
			} catch (JSONException e) {
				PushLogUtils.e(e);
				flag = false;
			}
			return flag;
		}

		// Serializes the whole PushBean with Gson into a single "pushBean" entry, so JS receives
		// it as one JSON string. The React context is looked up at call time and is null until
		// React Native has started, in which case the event is dropped without an error.
		private void sendThirdSystemMessage(PushBean pushBean, String signVersion, String emitKey) {
			PushLogUtils.d("PDMessageTest\nNativeMsgHandle:::sendThirdSystemMessage()\npushContent:::" + GsonUtils.bean2Json(pushBean));

			WritableMap pushBeanMap = new WritableNativeMap();
			pushBeanMap.putString("pushBean", GsonUtils.bean2Json(pushBean));

			ReactApplication application = (ReactApplication) AppContext.getAppContext();
			ReactContext reactApplicationContext = application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
			if (reactApplicationContext != null) {
				String mapLog = pushBeanMap.toHashMap().toString();
				PushLogUtils.d("RCTDeviceEventEmitter before %s", mapLog);
				reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(emitKey, pushBeanMap);
				PushLogUtils.d("RCTDeviceEventEmitter after %s", mapLog);
			}
		}

	};

	/**
	 * Consumes messages whose source is ITIL-ITSM: it stores a main and a sub system-message
	 * record for the current courier and then shows a notification.
	 */
	PushMessageInterceptor FbPushMessageInterceptor = new PushMessageInterceptor() {

		@Override
		public boolean onInterceptMessage(PushBean pushBean) {
			PushLogUtils.d("FbPushMessageInterceptor onInterceptMessage");

			if (pushBean != null && !TextUtils.isEmpty(pushBean.source)) {
				if (SystemMessageConfig.SOURCE_ITIL_ITSM.equals(pushBean.source)) {

					MainSystemMessageBean feedbackBean = new MainSystemMessageBean();
					// getCourierUserInfo() is dereferenced directly, so courier user info must
					// already be loaded when such a message arrives.
					feedbackBean.setEmpNum(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
					feedbackBean.setMessageId(String.valueOf(pushBean.messageId));
					feedbackBean.setMessageTime(pushBean.createTime);
					feedbackBean.setPushSystemMessageType(MainSystemMessageBean.PushType.TYPE_FEEDBACK);
					// The stored description is a fixed localized string, not text taken from the
					// push.
					feedbackBean.setDescription(AppContext.getAppContext().getString(R.string.feedback_push_msg_content_default));
					feedbackBean.setSource(pushBean.source);
					feedbackBean.setPushBean(pushBean.content);
					feedbackBean.setReadStatus(0);
					MainSystemMessageDaoWrapper.updateOrInsertByEmpNumAndPushSystemMessageType(feedbackBean);

					// The sub record copies the key fields of the main record, putting the
					// description into extras and the raw content into pushBean.
					SubSystemMessageBean subFbSystemMessageBean = new SubSystemMessageBean();
					subFbSystemMessageBean.setEmpNum(feedbackBean.getEmpNum());
					subFbSystemMessageBean.setMessageId(feedbackBean.getMessageId());
					subFbSystemMessageBean.setMessageTime(feedbackBean.getMessageTime());
					subFbSystemMessageBean.setPushSystemMessageType(feedbackBean.getPushSystemMessageType());
					subFbSystemMessageBean.setExtras(feedbackBean.getDescription());
					subFbSystemMessageBean.setPushBean(feedbackBean.getPushBean());

					// If the content does not parse as a PushContentBean, the error is logged and
					// fbUnReadType stays unset; the message is still stored and notified.
					PushContentBean pushContentBean = null;
					try {
						pushContentBean = GsonUtils.json2Bean(feedbackBean.getPushBean(), PushContentBean.class);
					} catch (Exception e) {
						PushLogUtils.e(e);
					}

					if (pushContentBean != null) {
						subFbSystemMessageBean.setFbUnReadType(pushContentBean.taskStatusCode);
					}

					LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(subFbSystemMessageBean);

					PushLogUtils.d("PDMessageTest\nMessageModule:::acceptMessage()\npushContent:::" + feedbackBean.toString());
					// Every ITIL-ITSM message returns true once stored and notified; all other
					// sources fall through to false.
					NotificationUtils.showDefaultNotification(feedbackBean);
					return true;
				}
			}
			return false;
		}
	};

	PushMessageInterceptor kickPushMessageInterceptor = new PushMessageInterceptor() {
		/**
		 * Consumes kick-offline messages (pushMessageType 501); the token is only
		 * marked invalid when the message was created less than a minute ago.
		 */
		@Override
		public boolean onInterceptMessage(PushBean pushBean) {
			PushLogUtils.d("kickPushMessageInterceptor onInterceptMessage");
			boolean isHandled = false;
			// Content is parsed as JSON; a parse error is logged and the message is left
			// unconsumed.
			if (pushBean != null && !TextUtils.isEmpty(pushBean.content)) {
				try {
					JSONObject jsonObject = new JSONObject(pushBean.content);
					String pushMessageType = jsonObject.optString("pushMessageType");
					if (SystemMessageConfig.KICK_EACH_OTHER.equals(pushMessageType)) {
						long offLineTime = DateUtil.getLongTime("yyyy-MM-dd HH:mm:ss", pushBean.createTime);
						// Example: with createTime 30 seconds before now, offLineTime + 60000 is
						// still ahead of the clock, so the token is flagged; when the message is
						// 90 seconds old, only a log line is written.
						if (System.currentTimeMillis() < (offLineTime + 60000)) {
							PushLogUtils.d("互踢");
							AppMonitor.setTokenError();
						} else {
							PushLogUtils.d("互踢失效:::pushBena = %s", pushBean.content);
						}
						// Both the fresh and the stale branch consume a 501 message.
						isHandled = true;
					} else {
						isHandled = false;
					}
				} catch (JSONException e) {
					PushLogUtils.e(e);
					isHandled = false;
				}
			} else {
				PushLogUtils.d("onInterceptMessage return false");
			}
			return isHandled;
		}
	};


	/**
	 * Consumes any message with a non-empty source whose pushContent text contains the pluginId /
	 * plugin_pd pair, and forwards it to JS on the same event key as the PD interceptor.
	 */
	PushMessageInterceptor xiaogeServiceMessageInterceptor = new PushMessageInterceptor() {

		@Override
		public boolean onInterceptMessage(PushBean pushBean) {
			PushLogUtils.d("####SignPay: LockPushMessageInterceptor onInterceptMessage");

			if (pushBean != null && !TextUtils.isEmpty(pushBean.source)) {
				try {
					PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
					// The pattern has backslash-escaped quotes, so it matches pushContent holding
					// JSON text that is itself escaped inside a string. As a plain substring test,
					// the key, colon and value must appear exactly in this order with no spaces
					// between them.
					boolean isValid = pushContentBean.pushContent.contains("\\\"pluginId\\\":\\\"plugin_pd\\\"");
					if (isValid) {
						String signVersion = "PD";
						String pdEimiEmitKey = "PUSH_SYS_MSG_EIMI_KEY";
						sendThirdSystemMessage(pushBean, signVersion, pdEimiEmitKey);
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					PushLogUtils.d("####SignPay: xiaogeServiceMessageInterceptor fail e: " + e.getMessage());
				}
			}

			return false;
		}

		// Forwards the message the same way as the PD interceptor: one Gson string under
		// "pushBean", emitted only when a React context exists.
		private void sendThirdSystemMessage(PushBean pushBean, String signVersion, String emitKey) {
			PushLogUtils.d("PDMessageTest\nNativeMsgHandle:::sendThirdSystemMessage()\npushContent:::" + GsonUtils.bean2Json(pushBean));

			WritableMap pushBeanMap = new WritableNativeMap();
			pushBeanMap.putString("pushBean", GsonUtils.bean2Json(pushBean));

			ReactApplication application = (ReactApplication) AppContext.getAppContext();
			ReactContext reactApplicationContext = application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
			if (reactApplicationContext != null) {
				String mapLog = pushBeanMap.toHashMap().toString();
				PushLogUtils.d("RCTDeviceEventEmitter before %s", mapLog);
				reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(emitKey, pushBeanMap);
				PushLogUtils.d("RCTDeviceEventEmitter after %s", mapLog);
			}
		}
	};

	/**
	 * Handles messages from source "ccp" whose pushMessageType is 3012 by showing sign-pay tips on
	 * the current activity.
	 */
	PushMessageInterceptor LockPushMessageInterceptor = new PushMessageInterceptor() {

		@Override
		public boolean onInterceptMessage(PushBean pushBean) {
			PushLogUtils.d("####SignPay: LockPushMessageInterceptor onInterceptMessage");

			if (pushBean != null && !TextUtils.isEmpty(pushBean.source)) {
				if (SystemMessageConfig.SOURCE_CCP.equals(pushBean.source)) {

					String messageType = "";
					String pushMessageType = "";
					try {
						PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
						if (pushContentBean != null) {
							// pushMessageType is read only when pushContent is non-empty;
							// otherwise it stays empty and the message is not treated as 3012.
							if (!StringUtil.isEmpty(pushContentBean.pushContent)) {
								pushMessageType = pushContentBean.pushMessageType;
								// The type sits two levels deep: pushContent is a JSON string
								// whose customDesc field is itself a JSON string, so the text is
								// parsed twice. For example, a customDesc holding {"type":"X"}
								// yields messageType X.
								JSONObject json = new JSONObject(pushContentBean.pushContent);
								String customJson = json.optString("customDesc");
								JSONObject customDesc = new JSONObject(customJson);
								messageType = customDesc.optString("type");
							}
						}
					} catch (Exception e) {
						PushLogUtils.e("####SignPay:" + e);
						// A parse failure consumes a 3012 message without showing anything.
						return "3012".equals(pushMessageType);
					}

					PushLogUtils.e("####SignPay: messageType" + pushMessageType);
					if ("3012".equals(pushMessageType)) {
						Activity activity = ActivityLifeManager.getInstance().currentActivity();
						// With no current activity the message is consumed without showing any
						// tips.
						if (activity == null) {
							return true;
						}
						// The result of showing the tips decides whether the message counts as
						// consumed.
						return SignPayTipsUtils.showSignPayTisp(activity, messageType, pushBean.title, pushBean.description, pushMessageType);
					}
				}
			}

			// Sources other than ccp, and ccp messages of other types, are left unconsumed.
			return false;
		}

	};

}
