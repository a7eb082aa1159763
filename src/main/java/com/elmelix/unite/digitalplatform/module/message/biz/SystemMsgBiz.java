/*
 * Builds the message-center list and runs read, update and delete operations on stored system
 * messages for the signed-in user. queryFirstMessageBean fetches one message through the filter
 * list and passes it, with a list the caller supplies, to convertData. convertData turns each
 * stored message into a MessageCenterBean with a title and description decoded from its JSON
 * content, adds a summary entry for that first message, and sorts the result newest first. The
 * update and delete methods wrap DAO calls in LocalStoreHelper update or delete Singles. Only
 * updateMessageRead subscribes by itself, and it returns the Disposable.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import android.arch.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.utils.FilterMessageUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class SystemMsgBiz {
    public static LiveData<List<SystemMessageBean>> querySystemMsgs() {
        // Keyed by UserInfoManager.getUsername(), not by the courier user info that the delete
        // method below uses.
        return getSystemMessageDao().queryMsgsWithFilterAndIn(
                UserInfoManager.getInstance().getUsername(), FilterMessageUtils.getFilterMessageList());
    }

    public static Single<List<MessageCenterBean>> queryFirstMessageBean(
            final List<SystemMessageBean> systemMessageBeans) {
        // systemMessageBeans is captured here and converted only when the DAO Single emits. The
        // emitted bean becomes the summary entry.
        return getSystemMessageDao().queryFirstMessageBean(UserInfoManager.getInstance().getUsername(),
                        FilterMessageUtils.getFilterMessageList())
                        .map(new Function<SystemMessageBean, List<MessageCenterBean>>() {
                            @Override
                            public List<MessageCenterBean> apply(SystemMessageBean systemMessageBean) throws Exception {
                                return convertData(systemMessageBeans, systemMessageBean);
                            }
                        });
    }


    /**
     * Builds and returns a new list. If listBeans is null or empty, the result holds only the
     * summary entry when firstBean is non-null, and is empty otherwise. JSONObject parsing can
     * throw, which is why Exception is declared.
     */
    public static List<MessageCenterBean> convertData(List<SystemMessageBean> listBeans, SystemMessageBean firstBean) throws
            Exception {


        List<MessageCenterBean> beans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listBeans)) {
            for (SystemMessageBean bean : listBeans) {

                // Messages of types 3000, 3003 and 3001 get no entry of their own. pushMessageType
                // is dereferenced, so it must be non-null.
                if (bean.pushMessageType.equals("3000")
                        || bean.pushMessageType.equals("3003")
                        || bean.pushMessageType.equals("3001")) {
                    continue;
                }

                MessageCenterBean messageCenterBean = new MessageCenterBean();
                // Title and description start as the stored values; only the branches below
                // replace them.
                String title = bean.getTitle();
                String desc = bean.getDescription();
                // When msgType is 0, content is parsed as a PushContentBean whose pushContent is
                // itself a JSON string, and each case parses that string a second time.
                if (bean.msgType == 0) {
                    PushContentBean pushContentBean = GsonUtils.json2Bean(bean.content, PushContentBean.class);
                    String type = pushContentBean.pushMessageType;
                    String content = pushContentBean.pushContent;
                    // A switch on a null type throws. Types with no case keep the stored
                    // description.
                    switch (type) {
                        case "0":
                            //转单
                            TransNotifyBean transNotifyBean = GsonUtils.json2Bean(content, TransNotifyBean.class);
                            String msgContent = "";
                            // Task type "P" picks the first hint string, and any other value,
                            // including null, picks the second. The hint is a format string filled
                            // with the user number and placed after the user name.
                            if ("P".equals(transNotifyBean.getTaskType())) {
                                msgContent = ResUtil.getString(R.string.uc_transfer_hint1);
                            } else {
                                msgContent = ResUtil.getString(R.string.uc_transfer_hint);
                            }
                            desc = transNotifyBean.getUserName() + String.format(msgContent, transNotifyBean.getUserNo());
                            break;
                        case "1003":
                            desc = GsonUtils.json2Bean(content, MicroServiceNotificationBean.class).getTxt();
                            break;
                        case "1004":
                            desc = GsonUtils.json2Bean(content, MicroServiceNotificationBean.class).getTxt();
                            desc = desc.replaceAll("http://.+/hrss/file/sysFile/download\\.ht\\?fileId=\\d+", "【图片】");

                            break;

                        case "205":
                            JSONObject jsonObject = new JSONObject(content);
                            // optString does not throw on a missing waybill key, so the formatted
                            // text is still built.
                            String waybillNumber = jsonObject.optString("waybill");
                            desc = AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat,
                                    waybillNumber);
                            title = AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat_title);
                            break;
                        case "1006":
                            JSONObject bindObject = new JSONObject(content);
                            // Full name and employee number are read from the content JSON and
                            // passed to the bind text in that order.
                            String empNum = bindObject.optString("empNum");
                            String fullName = bindObject.optString("fullName");
                            desc = AppContext.getAppContext().getString(R.string.user_center_bind_fengxiaodi_content,
                                    fullName, empNum);
                            break;
                        default:
                            break;
                    }

                } else {
                    // For any other msgType the stored title is kept and each newline in the
                    // description becomes two spaces. The description must be non-null on this
                    // path.
                    desc = bean.description.replace("\n", "  ");
                }

                messageCenterBean.setTitle(title);
                messageCenterBean.setDesc(desc);
                messageCenterBean.setContent(bean.getContent());
                messageCenterBean.setType(bean.getPushMessageType());
                messageCenterBean.setTime(bean.getReceiveTime());
                // Only readStatus 1 counts as read; any other value shows as unread.
                messageCenterBean.setRead(bean.getReadStatus() == 1 ? true : false);
                messageCenterBean.setSubType(bean.getMsgType());
                messageCenterBean.setId(bean.getMessageId_taskId_username());
                // content is parsed again for every message, not only for msgType 0. If json2Bean
                // returns null, pushContent is set to null.
                PushContentBean pushContentBean = GsonUtils.json2Bean(bean.getContent(), PushContentBean.class);
                messageCenterBean.setPushContent(pushContentBean == null ? null : pushContentBean.pushContent);
                beans.add(messageCenterBean);
            }
        }

        // The summary entry uses the fixed type systemMessage and a fixed title, keeps the raw
        // description and carries no pushContent.
        if (firstBean != null) {
            MessageCenterBean messageCenterBean = new MessageCenterBean();
            messageCenterBean.setTitle(ResUtil.getString(R.string.courierm_message_sys_title));
            messageCenterBean.setDesc(firstBean.getDescription());
            messageCenterBean.setContent(firstBean.getContent());
            messageCenterBean.setType("systemMessage");
            messageCenterBean.setTime(firstBean.getReceiveTime());
            messageCenterBean.setRead(firstBean.getReadStatus() == 1 ? true : false);
            messageCenterBean.setSubType(firstBean.getMsgType());
            messageCenterBean.setId(firstBean.getMessageId_taskId_username());
            // It is inserted at index 0, but the sort below reorders by time, so its final place
            // depends on its receive time.
            beans.add(0, messageCenterBean);
        }

        if (!CollectionUtils.isEmpty(beans)) {
            Collections.sort(beans, new Comparator<MessageCenterBean>() {
                @Override
                public int compare(MessageCenterBean o1, MessageCenterBean o2) {
                    // Sorts by receive time, newest first, comparing the sign of the long
                    // difference rather than casting it to int. For times 1000 and 3000 the
                    // difference is 2000 > 0, so the 3000 entry comes first. Collections.sort is
                    // stable, so equal times keep their insertion order.
                    long diff = o2.getTime() - o1.getTime();
                    if (diff > 0) {
                        return 1;
                    } else if (diff < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return beans;
    }

    public static Single<SystemMessageBean> getSysMsgById(String username, String messageId) {
        return getSystemMessageDao().querySysMsgByUsernameAndId(username, messageId);
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    public static Single<Integer> updateSysMsgByUsername() {
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                // The helper is cast to LocalStoreHelper, so this depends on update passing back
                // that type. The username and filter list are read when the update runs.
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao().
                        updateSysMsgByUsername(UserInfoManager.getInstance().getUsername(),
                                FilterMessageUtils.getFilterMessageList());
            }
        });
    }

    public static Single<Integer> updateAppMsgByUsernameAndId(String username, String messageId) {
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao().
                        updateAppMsgByUsernameAndId(username, messageId);
            }
        });
    }

    public static Single<Integer> deleteMsgByUsernameAndId(final String msgId) {
        return LocalStoreHelper.getInstance().delete(new IDbHelper.DeleteSql<Integer>() {
            @Override
            public Integer delete(IDbHelper helper) {
                // The username is read when the delete runs, not when this method is called.
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao().
                        deleteMsgByUsernameAndMsgId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), msgId);
            }
        });
    }

    public static Disposable updateMessageRead(final SystemMessageBean messageBean) {
        // Subscribes at once with no handlers, so the write starts now and any error reaches
        // RxJava's global error handler. The returned Disposable lets the caller cancel it.
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper helper) {
                return ((LocalStoreHelper) helper).getRoomDB().getSystemMessageDao()
                        .updateItem(messageBean);
            }
        }).compose(SchedulerHelper.<Integer>applySingleSchedulers()).subscribe();
    }

}
