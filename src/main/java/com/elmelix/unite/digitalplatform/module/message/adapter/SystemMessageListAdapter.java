/*
 * Binds stored system messages into rows showing the time, the title, the content and a click
 * action. The stored content is parsed as JSON into a PushContentBean. That bean supplies a
 * missing push message type, gives the waybill number for type "205", and supplies the task data
 * that decides where a click goes. The content is shown as HTML for a fixed set of types, as a
 * waybill text built from string resources for "205", and as the plain description otherwise. A
 * click opens FeedbackDetailActivity when the parsed content carries a task id. Otherwise
 * SystemMessageUtil.doAction handles it.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageUtil;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import java.util.List;

import org.json.JSONObject;

public class SystemMessageListAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageListAdapter(List<SystemMessageBean> datas) {
        super(R.layout.adapter_system_message, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SystemMessageBean systemMessageBean) {
        // Any exception while binding is only printed. The row keeps whatever was set before the
        // failure.
        try {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, TimeUtils.getTimeStr(systemMessageBean.getReceiveTime()));

            PushContentBean pushContentBean = null;
            // Content that is not JSON is treated as absent.
            if (!StringUtils.isEmpty(systemMessageBean.getContent())) {
                try {
                    // Parsed whenever content is present, whatever the stored type is, so the
                    // click handler below can also read the task fields.
                    pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                } catch (Exception e) {
                }
            }

            // Writes the parsed type back into the list's bean. Later binds and
            // SystemMessageUtil.doAction then see it, and the row's own type is never overwritten.
            if (StringUtils.isEmpty(systemMessageBean.getPushMessageType()) && pushContentBean != null) {
                systemMessageBean.setPushMessageType(pushContentBean.pushMessageType);
            }

            // Set before the type branch so that the "205" branch can replace it. In the "205"
            // fallback the stored title stays.
            holder.setText(R.id.tv_title, systemMessageBean.getTitle());
            if ("1000".equals(systemMessageBean.getPushMessageType()) || "1001".equals(systemMessageBean.getPushMessageType())
                    || "1002".equals(systemMessageBean.getPushMessageType()) || "1601".equals(systemMessageBean.getPushMessageType())
                    || "1603".equals(systemMessageBean.getPushMessageType())) {
                // For these types the description holds markup, and Html.fromHtml turns it into
                // styled text.
                holder.setText(R.id.tv_content, Html.fromHtml(systemMessageBean.getDescription()));

            } else if ("205".equals(systemMessageBean.getPushMessageType())) {
                // For type 205 the title and text come from the "waybill" field of the pushed
                // content. optString gives "" when the field is absent. If the content is missing
                // or is not JSON, the row falls back to the description.
                try {
                    // The title is replaced only after this parse and the field read succeed. A
                    // failure here therefore leaves the stored title in place.
                    JSONObject jsonObject = new JSONObject(pushContentBean.pushContent);
                    String waybillNo = jsonObject.optString("waybill");
                    holder.setText(R.id.tv_title, AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat_title));
                    holder.setText(R.id.tv_content, AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat, waybillNo));
                } catch (Exception e) {
                    holder.setText(R.id.tv_content, systemMessageBean.getDescription());
                }
            } else {
                holder.setText(R.id.tv_content, systemMessageBean.getDescription());
            }
            // The anonymous listener below can only capture a final local, so the parsed bean is
            // copied into one.
            final PushContentBean finalPushContentBean = pushContentBean;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A task id of "0" counts the same as no task id, and such rows go through
                    // SystemMessageUtil instead.
                    if (finalPushContentBean != null && !TextUtils.isEmpty(finalPushContentBean.taskId) && !"0".equals(finalPushContentBean.taskId)) {
                        // mContext, the adapter's context, must be an Activity for this cast. The
                        // cast runs at click time, outside the binding try block.
                        FeedbackDetailActivity.startMe((Activity) mContext, finalPushContentBean.taskId, finalPushContentBean.taskStatusCode, finalPushContentBean.taskContent);
                    } else {
                        SystemMessageUtil.doAction(mContext, systemMessageBean);
                    }

                }
            });


        } catch (Exception e) {
            // Binding errors are only printed, and the row keeps any fields set before the
            // failure.
            e.printStackTrace();
        }
    }

}
