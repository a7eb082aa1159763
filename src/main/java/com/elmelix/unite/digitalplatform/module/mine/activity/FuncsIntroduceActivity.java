/*
 * Shows the personal center's function introduction in a web view. The page address comes from the
 * static url field, which must be set before initData loads it. loadFuncsIntroduce enables
 * JavaScript, turns off caching, exposes FuncsIntroduceJsInterface to the page as funcsIntroduce,
 * and keeps the header title in step with the page title. The back button steps back through web
 * history and closes the screen when there is no history or when the load-failure page is shown.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comcourier.view.XWebView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityFuncsIntroduceBinding;
import com.elmelix.unite.digitalplatform.module.mine.webview.FuncsIntroduceJsInterface;
import com.elmelix.unite.feedback.webview.ComWebClient;

/**
 * 个人中心功能介绍页面
 */
public class FuncsIntroduceActivity extends BaseActivity<ActivityFuncsIntroduceBinding> {
    private XWebView webView;
    /**
     * Static and shared by every instance; whatever value it holds when initData runs is the page
     * that gets loaded.
     */
    public static String url = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funcs_introduce;
    }

    @Override
    protected void initView() {
        webView = binding.funcsIntrocudeWv;
    }

    @Override
    public void initData() {
        loadFuncsIntroduce();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        binding.funcsIntrocudeIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure page closes the screen directly, so back does not return to the page
                // that failed to load.
                if (webView != null && "file:///android_asset/html/web_load_fail.html".equals(webView.getUrl())){
                    finish();
                    return;
                }
                if (webView != null && webView.canGoBack()){
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    /**
     * 加载功能介绍页面
     */
    private void loadFuncsIntroduce() {
        // Needs webView from initView. The URL is loaded only after every setting, client and
        // interface is in place.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦机制
        webSettings.setBuiltInZoomControls(false);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // web client 实现
        ComWebClient comWebClient = new ComWebClient(FuncsIntroduceActivity.this) {
            // The header title is updated both when a page finishes and whenever ComWebClient
            // calls setTitle.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.funcsIntrocudeTvTitle.setText(view.getTitle());
            }

            @Override
            public void setTitle(WebView webView) {
                binding.funcsIntrocudeTvTitle.setText(webView.getTitle());
            }
        };
        webView.setWebViewClient(comWebClient);
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach this Java object under the name funcsIntroduce.
        webView.addJavascriptInterface(new FuncsIntroduceJsInterface(this), "funcsIntroduce");
        webView.loadUrl(url);
    }
}
