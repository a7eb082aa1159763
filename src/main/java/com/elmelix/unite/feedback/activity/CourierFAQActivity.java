/*
 * Shows a web page in a WebView under a toolbar, with an optional bottom bar that leads to log
 * upload, contact and feedback screens. startMe packs two unread flags, a title and a URL into the
 * intent. onCreate reads the flags and title, sets up the toolbar and bottom bar, then reads the
 * URL, configures the WebView and loads the page. Both toolbar back and system back step through
 * the page history before leaving. The presenter is an empty placeholder that does nothing on
 * attach or detach.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.webview.ComWebClient;
import com.elmelix.unite.feedback.webview.FAQJsInterface;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

public class CourierFAQActivity extends MvpbActivity {
    private ComTopBarNew mToolBar;
    private WebView mWeb;
    private String strUrl;
    private String title;
    private RelativeLayout mButtomView;
    //未读标记
    private boolean isFBProcessingUnRead;
    private boolean isFBCompleteUnRead;

    /**
     * The extra keys here must match the ones read in initData and initProcess.
     */
    public static void startMe(Activity activity, boolean isFBProcessingUnRead, boolean isFBCompleteUnRead, String url, String title) {
        Intent intent = new Intent(activity, CourierFAQActivity.class);
        intent.putExtra(FeedBackTabActivity.PARAM_PRO_UNREAD, isFBProcessingUnRead);
        intent.putExtra(FeedBackTabActivity.PARAM_COM_UNREAD, isFBCompleteUnRead);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_courier_feedback_html);
        mToolBar = findViewById(R.id.topbar);
        mWeb = findViewById(R.id.web);
        // initData must come before initView, because initView picks the toolbar text and bottom
        // bar visibility from the title.
        initData();
        initView();
        initProcess();
    }

    private void initData() {
        if (getIntent() != null) {
            isFBProcessingUnRead = getIntent().getBooleanExtra(FeedBackTabActivity.PARAM_PRO_UNREAD, false);
            isFBCompleteUnRead = getIntent().getBooleanExtra(FeedBackTabActivity.PARAM_COM_UNREAD, false);
            title = getIntent().getStringExtra("title");
        }
    }

    @NonNull
    @Override
    public MvpbPresenter createPresenter() {
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView mvpbView) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }


    protected void initView() {
        mButtomView = findViewById(R.id.ll_bottom_container);
        // With no title the default FAQ title is used and the bottom bar is hidden; a given title
        // shows both.
        if (StringUtil.isEmpty(title)) {
            mToolBar.setTitle(R.string.common_problem_shot);
            mButtomView.setVisibility(View.GONE);
        } else {
            mToolBar.setTitle(title);
            mButtomView.setVisibility(View.VISIBLE);
        }
        mToolBar.setUpNavigate();
        // Same rule as onBackPressed: go back in page history while possible, otherwise close.
        mToolBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWeb != null && mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWeb != null && mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void initProcess() {
        if (getIntent() != null) {
            strUrl = getIntent().getStringExtra("url");
        }
        WebSettings set = mWeb.getSettings();
        // setBuiltInZoomControls is called again with false below, so the on-screen controls end
        // up off while pinch zoom stays enabled.
        set.setBuiltInZoomControls(true);
        set.setSupportZoom(true);
        set.setJavaScriptEnabled(true);
        set.setLoadsImagesAutomatically(true);
        set.setBuiltInZoomControls(false);
        // Pages always load from the network, not from the WebView cache.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ComWebClient client = new ComWebClient(this);
        mWeb.setWebViewClient(client);
        mWeb.setWebChromeClient(new WebChromeClient());
        FAQJsInterface jsInterface = new FAQJsInterface(this);
        // Page scripts can call the FAQJsInterface methods through the JavaScript name "FAQ".
        mWeb.addJavascriptInterface(jsInterface, "FAQ");
        // With no URL extra the WebView stays blank.
        if (strUrl != null) {
            mWeb.loadUrl(strUrl);
        }
    }

    public void onUploadNote(View view) {
        // The tracking event is recorded against FeedBackTabActivity before the log upload screen
        // opens.
        SfGatherHelper.trackEvent(this, "日志上传", FeedBackTabActivity.class);
        Intent intent = new Intent(this, UploadLogActivity.class);
        startActivity(intent);
    }


    public void onContractUs(View view) {
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    public void onFeedBackClick(View view) {
        // Forwards the unread flags received from startMe.
        FeedBackTabActivity.startMe(this, isFBProcessingUnRead, isFBCompleteUnRead);
    }

}
