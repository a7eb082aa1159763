/*
 * Binds stored system messages into rows showing the time, the title, the content and a click
 * action. The stored content is parsed only when the push message type is empty. The parsed type,
 * or an empty string if parsing fails, is then written back into the bean. The content is shown as
 * HTML for a fixed set of types, as a waybill text for type "205", and as the plain description
 * otherwise. Every click goes to SystemMessageUtil.doAction with the bean.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.text.Html;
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
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import java.util.List;

import org.json.JSONObject;

public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMsgListAdapter(List<SystemMessageBean> datas) {
        super(R.layout.adapter_system_message, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SystemMessageBean systemMessageBean) {
        try {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, TimeUtils.getTimeStr(systemMessageBean.getReceiveTime()));
            PushContentBean pushContentBean = null;
            // With a type already stored, this parse is skipped, and pushContentBean is still null
            // when the branches below run.
            if (StringUtils.isEmpty(systemMessageBean.getPushMessageType()) && !StringUtils.isEmpty(systemMessageBean.getContent())) {
                try {
                    pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                } catch (Exception e) {
                }
                // This replaces the bean's type in the adapter's list, so the type used by the
                // branch below and by the click action is the resolved one.
                systemMessageBean.setPushMessageType(pushContentBean == null ? "" : pushContentBean.pushMessageType);
            }
            // The "205" branch may replace this title. Its fallback keeps the stored one.
            holder.setText(R.id.tv_title, systemMessageBean.getTitle());
            if ("1000".equals(systemMessageBean.getPushMessageType()) || "1001".equals(systemMessageBean.getPushMessageType())
                    || "1002".equals(systemMessageBean.getPushMessageType()) || "1601".equals(systemMessageBean.getPushMessageType())
                    || "1603".equals(systemMessageBean.getPushMessageType())) {
                holder.setText(R.id.tv_content, Html.fromHtml(systemMessageBean.getDescription()));

            } else if ("205".equals(systemMessageBean.getPushMessageType())) {
                // Parsed again here because the earlier parse runs only when the type was missing.
                // If the content is missing or is not JSON, the row falls back to the description.
                try {
                    pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                    // org.json's optString returns an empty string when "waybill" is absent, so
                    // the text is still built, with an empty number.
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

            // Set on every bind, replacing the listener a recycled view had for its previous item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMessageUtil.doAction(mContext, systemMessageBean);
                }
            });


        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever was set before
            // it.
            e.printStackTrace();
        }
    }

}
