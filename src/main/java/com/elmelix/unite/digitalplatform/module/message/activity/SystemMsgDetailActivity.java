/*
 * Shows one message's detail. start passes only the message id as an extra, initData hands that id
 * to the view model, and showMessageDetail renders the observed bean. Rendering picks the title,
 * body and an optional image from the push message type. When that type is missing, it is first
 * recovered from the JSON content and written back to the bean. For types 1003 and 1004, the view
 * model's confirmation call also runs unless the return status is already 1. The views are looked
 * up in initViewObservable after the observer is registered, and showMessageDetail needs them in
 * place before any bean arrives.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMsgDetailBinding;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.module.message.temp.QRCodeUtil;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.SystemMsgDetailViewModel;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgDetailActivity extends BaseActivity<ActivitySystemMsgDetailBinding> {

    private ComTopBarNew toolbar;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;

    private ImageView ivIcon;

    @VMInject(lifecycle = true)
    public SystemMsgDetailViewModel viewModel;
    /**
     * Matches an http download link on a /hrss/file/sysFile/download.ht path with a digits-only
     * fileId query. The dot before ht is escaped, and the host part is a greedy .+.
     */
    public static final String REGEX_ONE_KEY_COMMUNICATION = "http://.+/hrss/file/sysFile/download\\.ht\\?fileId=\\d+";

    /**
     * Only the id travels in the intent; the bean is loaded by the view model once initData runs.
     */
    public static void start(Activity activity, String systemMessageId){
        Intent intent = new Intent(activity, SystemMsgDetailActivity.class);
        intent.putExtra("system_message_id", systemMessageId);
        activity.startActivity(intent);
    }

    @Override
    public void initViewObservable() {
        viewModel.getSysMsgObservale().observe(this, new Observer<SystemMessageBean>() {
            @Override
            public void onChanged(@Nullable SystemMessageBean bean) {
                // A null bean is ignored, and the screen keeps whatever it already shows.
                if(bean == null){
                    return;
                }
                showMessageDetail(bean);
            }
        });

        toolbar = findViewById(R.id.toolBar);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);

        ivIcon = findViewById(R.id.iv_icon);
        initTopbar();
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    public void initData() {
        // This is null when the activity is started without the extra, and it is passed to the
        // view model as is.
        String systemMessageId = getIntent().getStringExtra("system_message_id");
        viewModel.loadMessageDetailBean(systemMessageId);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle customBundle) {

    }

    private void initTopbar() {
        toolbar.setTitle(R.string.uc_message_detail);
        toolbar.setUpNavigate();
    }



    public void showMessageDetail(SystemMessageBean msg){

        // When the type is empty but there is content, the content is parsed as a PushContentBean
        // to recover the type. A parse failure is swallowed, an empty type is stored instead, and
        // none of the typed branches below apply.
        if(StringUtils.isEmpty(msg.getPushMessageType()) && !StringUtils.isEmpty(msg.getContent())){
            PushContentBean pushContentBean = null;
            try{
                pushContentBean = GsonUtils.json2Bean(msg.getContent(), PushContentBean.class);
            }catch (Exception e){

            }
            msg.setPushMessageType(pushContentBean == null ? "" : pushContentBean.pushMessageType);

        }



        tvTime.setText(msg.getCreateTime());
        // The stored title and description are the defaults, kept unless a branch below replaces
        // them.
        String title = msg.getTitle();
        String content = msg.getDescription();
        // Type-specific rendering only happens for msgType 0; any other msgType shows the stored
        // title and description.
        if(msg.getMsgType() == 0){
            if("1006".equals(msg.getPushMessageType())){
                try{
                    // The description must be JSON with identifyCode, empNum and fullName. The
                    // body becomes the bind-request text, with timeout 30 formatted into the
                    // expiry note, and identifyCode is drawn as a square QR bitmap sized from
                    // R.dimen.x720. Invalid JSON leaves the plain description and no image.
                    JSONObject jsonObject = new JSONObject(msg.getDescription());
                    String identifyCode = jsonObject.optString("identifyCode");
                    String empNum = jsonObject.optString("empNum");
                    String fullName = jsonObject.optString("fullName");
                    int timeout = 30;

                    content = getString(R.string.uc_fengxiaodi_ask_for_bind, fullName, empNum) + " (" + getString(R.string.uc_fengxiaodi_expired_time, timeout) + ")";
                    Bitmap bitmap = QRCodeUtil.generateQrlCodeBitmap(identifyCode, getResources().getDimensionPixelOffset(R.dimen.x720),
                            getResources().getDimensionPixelOffset(R.dimen.x720));
                    ivIcon.setImageBitmap(bitmap);
                    ivIcon.setVisibility(View.VISIBLE);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else if("205".equals(msg.getPushMessageType())){
                // The content holds a pushContent field that is itself a JSON string; its waybill
                // field fills the body. The title is replaced even when the inner parse fails.
                PushContentBean pushContentBean = GsonUtils.json2Bean(msg.getContent(), PushContentBean.class);
                try{
                    JSONObject jsonObject = new JSONObject(pushContentBean.pushContent);
                    content = getString(R.string.user_center_waybillno_repeat,  jsonObject.optString("waybill"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                title = getString(R.string.user_center_waybillno_repeat_title);
            }else if("1004".equals(msg.getPushMessageType())){
                PushContentBean pushContentBean = GsonUtils.json2Bean(msg.getContent(), PushContentBean.class);
                // pushContent parses into a notification bean whose text carries an image link.
                MicroServiceNotificationBean bean = GsonUtils.json2Bean(pushContentBean.pushContent, MicroServiceNotificationBean.class);
                // The confirmation call is skipped when the return status is already 1.
                if(msg.getReturnStatus() != 1){
                    viewModel.oneKeyCommunicationConfirm(bean, msg);
                }
                String descriptionResult = bean.getTxt();
                // The first regex match becomes the image URL, and every match in the text is
                // replaced by a single space. A text with one link therefore shows the rest of the
                // text and loads that link as the image.
                final String url = getRegexString(descriptionResult, REGEX_ONE_KEY_COMMUNICATION);
                descriptionResult = descriptionResult.replaceAll(REGEX_ONE_KEY_COMMUNICATION, " ");
                content = descriptionResult;
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(SystemMsgDetailActivity.this)
                        .load(url)
                        .placeholder(R.mipmap.image_place_holder)
                        .error(R.mipmap.image_load_failed)
                        .into(ivIcon);

                // Tapping the image opens the same URL in the large-image screen.
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LargeImageActivity.goToLargeImageActivity(SystemMsgDetailActivity.this, url);
                    }
                });
            }else if("1003".equals(msg.getPushMessageType())){
                // 服务通知。
                PushContentBean pushContentBean = GsonUtils.json2Bean(msg.getContent(), PushContentBean.class);
                // A service notice: the body is just the bean's text, and the same return-status
                // rule decides whether confirmation is sent.
                MicroServiceNotificationBean bean = GsonUtils.json2Bean(pushContentBean.pushContent, MicroServiceNotificationBean.class);
                if(msg.getReturnStatus() != 1) {
                    viewModel.oneKeyCommunicationConfirm(bean, msg);
                }
                content = bean.getTxt();

            }else if("0".equals(msg.getPushMessageType())){
                try{
                    // For a transfer notice, task type P selects the first hint, and any other
                    // value selects the second. The hint is a format string filled with the user
                    // number and prefixed by the user name. Any exception, including a missing
                    // inner bean, falls back to the raw description.
                    PushContentBean pushContentBean = GsonUtils.json2Bean(msg.content, PushContentBean.class);
                    TransNotifyBean transNotifyBean = GsonUtils.json2Bean(pushContentBean.pushContent, TransNotifyBean.class);
                    String hint  = "P".equals(transNotifyBean.getTaskType())?
                            ResUtil.getString(R.string.uc_transfer_hint1):ResUtil.getString(R.string.uc_transfer_hint);

                    content = transNotifyBean.getUserName() + String.format(hint, transNotifyBean.getUserNo());
                }catch (Exception e){
                    content = msg.description;
                }

            }
        }

        tvTitle.setText(title);
        // Only these five types render the content as HTML; every other type shows it as plain
        // text.
        if("1000".equals(msg.getPushMessageType()) || "1001".equals(msg.getPushMessageType()) || "1002".equals(msg.getPushMessageType())
                || "1601".equals(msg.getPushMessageType()) || "1603".equals(msg.getPushMessageType())){
            tvContent.setText(Html.fromHtml(content));
        }else {
            tvContent.setText(content);
        }
    }



    /**
     * Returns the first match found anywhere in the text, or an empty string when there is none.
     * The pattern is compiled afresh on each call.
     */
    public static String getRegexString(String targertStr, String patternStr) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(targertStr);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }
}
