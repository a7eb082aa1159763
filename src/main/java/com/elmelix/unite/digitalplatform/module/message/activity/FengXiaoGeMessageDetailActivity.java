/*
 * Shows either a message detail or a banner page in a WebView. initViewData picks the mode from
 * the intent extras. With a message id, it shows the header bar and fetches the detail with an
 * HTTP GET. With a banner URL, it hides the header and loads the URL directly. With neither, the
 * page stays blank. The network callback parses the JSON and posts the UI updates through
 * mHandler. onDestroy tears down the WebView and sets the field to null, which the posted runnable
 * checks.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.temp.IntentKeyConstants;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FengXiaoGeMessageDetailActivity extends FragmentActivity {

    private WebView mWebView;
    private ComTopBarNew mComTopBarNew;
    TextView platform_tv_title;
    TextView platform_tv_time;
    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity, the main
     * thread. Runnables posted from the network callback therefore touch views on that thread.
     */
    Handler mHandler = new Handler();

    private AppBarLayout mAppBarLayout;

    /**
     * start reuses the caller's intent, so all of its extras pass through. setClass points that
     * intent at this activity.
     */
    public static void start(Context context, Intent intent) {
        intent.setClass(context, FengXiaoGeMessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxiaoge_message_detail);
        findView();
        initViewData();

    }

    private void initViewData() {
        mComTopBarNew.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        mComTopBarNew.setTitle("资讯详情");
        Intent intent = getIntent();

        // When both extras are present, the message id wins and the banner URL is ignored.
        if(intent.hasExtra("platform_message_id")){

            mAppBarLayout.setVisibility(View.VISIBLE);
            openMsgIdUrl(intent);

        }else if(intent.hasExtra("platform_banner_open_url")){
            mAppBarLayout.setVisibility(View.GONE);
            openBannerUrl(intent);
        }
    }

    private void openBannerUrl(Intent intent) {
        String url = intent.getStringExtra("platform_banner_open_url");
        if (StringUtil.isEmpty(url)){
            return;
        }
        mWebView.loadUrl(url);
    }

    private void openMsgIdUrl(Intent intent) {
        String msgId = intent.getStringExtra("platform_message_id");
        String platform_time = intent.getStringExtra("platform_message_time");

        // A time passed in the intent is shown at once. It is replaced later if the server returns
        // a msgTime.
        if(!StringUtil.isEmpty(platform_time)){
            platform_tv_time.setText(platform_time);

        }

        if (StringUtil.isEmpty(msgId)) {
            return;
        }
        // The message id is appended as-is to this path, which is resolved against
        // PLATFORM_HOST_MESSAGE.
        String url = "/gsp/applicationServer/msgDetail/"+msgId;


        // The headers carry the username under "sgs-username" plus the H5 token.
        HashMap<String, String> headers = generateHeader(MESSAGEMANAGER);
        headers.put("token", H5TokenManager.getToken());
        HashMap<String, Object> body = generateParams(MESSAGEMANAGER);
        String request = new GsonBuilder().disableHtmlEscaping().create().toJson(body);
        if (StringUtil.isEmpty(request)) {
            return;
        }

        // With no host configured, no request is made and only the header bar and any intent time
        // are shown.
        if(StringUtil.isEmpty(IntentKeyConstants.PLATFORM_HOST_MESSAGE)){
            return;
        }


        ComRequestManager.sendGetHttpRequest(new ComRequestConfig().setHost(IntentKeyConstants.PLATFORM_HOST_MESSAGE).setUrl(url).setHeaders(headers), new ICallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (StringUtil.isEmpty(response)) {
                    return;
                }
                String content = null;
                String title = null;
                String msgTime = null;
                try {
                    // getString throws if a key is missing, and the fields are read in order
                    // content, title, msgTime. A missing "title" therefore leaves both title and
                    // msgTime null even when content was read. A missing "content" leaves all
                    // three null, and nothing is shown.
                    JSONObject obj = new JSONObject(response);
                    content = obj.getString("content");
                    title = obj.getString("title");
                    msgTime = obj.getString("msgTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!StringUtil.isEmpty(content)) {
                    // Copies into effectively final locals so the anonymous Runnable can capture
                    // them.
                    String finalTitle = title;
                    String finalMsgTime = msgTime;
                    String finalContent = content;

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!StringUtil.isEmpty(finalTitle)){
                                platform_tv_title.setText(finalTitle);
                            }
                            if (!StringUtil.isEmpty(finalMsgTime)) {
                                // msgTime is parsed as a long and formatted by
                                // DateUtils.getDateTime before display.
                                long timeNum = Long.parseLong(finalMsgTime);
                                String time = DateUtils.getDateTime(timeNum);
                                platform_tv_time.setText(time);
                            }
                            if (!StringUtil.isEmpty(finalContent)) {
                                // mWebView is null once onDestroy has run, so a response that
                                // arrives late does not load into a destroyed view.
                                if (mWebView != null) {
                                    mWebView.getSettings().setDefaultTextEncodingName("utf-8");
                                    // The HTML string is rendered directly as UTF-8. With a null
                                    // base URL, relative links resolve against about:blank.
                                    mWebView.loadDataWithBaseURL(null, finalContent.toString(), "text/html", "utf-8", null);
                                }
                            }
                        }
                    });
                }
            }

            // A failed request is ignored, and the screen keeps whatever the intent extras set.
            @Override
            public void onFailed(int statusCode, String message, String response) {
                return;
            }
        });
    }

    private void findView() {
        mWebView = findViewById(R.id.platform_wb);
        platform_tv_title = findViewById(R.id.platform_tv_title);
        platform_tv_time = findViewById(R.id.platform_tv_time);
        mWebView = findViewById(R.id.platform_wb);
        mComTopBarNew = findViewById(R.id.toolBar);
        mAppBarLayout = findViewById(R.id.app_bar);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser. JavaScript is enabled for the loaded pages.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    public static final String MESSAGEMANAGER = "messagemanager";

    /**
     * Only MESSAGEMANAGER adds "oprId". Any other server id gets an empty map, and generateHeader
     * follows the same rule for "sgs-username".
     */
    private HashMap<String, Object> generateParams(String serverId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        if (serverId.equals(MESSAGEMANAGER)) {
            requestParams.put("oprId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }

        return requestParams;
    }

    private HashMap<String, String> generateHeader(String serverId) {
        HashMap<String, String> headerParams = new HashMap<>();

        if (serverId.equals(MESSAGEMANAGER)) {
            headerParams.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }

        return headerParams;
    }

    @Override
    protected void onDestroy() {
        if(mWebView!=null){
            try {
                // The WebView is detached from its parent before it is stopped, stripped of
                // JavaScript and destroyed. Any throwable along the way, such as a missing parent,
                // is logged, and finally always clears the field.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                parent.removeView(mWebView);
                mWebView.clearHistory();
                mWebView.stopLoading();
                WebSettings webSetting = mWebView.getSettings();
                webSetting.setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Throwable throwable) {
                DigitalplatformLogUtils.e(throwable);
            } finally {
                mWebView = null;
            }
        }
        // The superclass call comes last, after the WebView teardown has finished.
        super.onDestroy();
    }
}
