/*
 * Base activity for the query screens. onCreate installs a shared layout with a toolbar, styles
 * the status bar, sets the toolbar title from setTitle(), enables the up button, then asks the
 * subclass for its content view and finally calls initData. Subclasses must supply
 * injectContentView and may override setTitle() and initData. It also offers a reusable progress
 * dialog, activity launching with a shared-element transition, keyboard hiding, and a
 * CompositeSubscription that is cleared on destroy.
 */
package com.elmelix.unite.query.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.query.R;

import rx.subscriptions.CompositeSubscription;

public abstract class QueryBaseActivity extends AppCompatActivity {
    private static final String VIEW_NAME_HEADER_TITLE = "titleView";

    protected ProgressDialog mProgressDialog;
    protected Toolbar toolbar;
    protected TextView titleView;
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    protected abstract View injectContentView(LayoutInflater inflater, ViewGroup viewGroup);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before showBackButton runs, and it must be
        // assigned before changeStatusBarTextColor and assignViews, which both use it.
        setSupportActionBar(toolbar);
        changeStatusBarTextColor(true);
        assignViews();
        initTitle();
        showBackButton();
        LinearLayout baseView = findViewById(R.id.base_view);
        // The content is inflated against base_view so that its layout params can resolve. A null
        // result leaves base_view empty.
        View contentView = injectContentView(LayoutInflater.from(this), baseView);
        if (contentView != null) {
            baseView.addView(contentView);
        }
        // initData runs last, so subclasses can rely on their content view already being attached.
        initData();
    }

    public void startLoading() {
        startLoading(getString(R.string.query_loading));
    }

    public void startLoading(String msg) {
        // The message is applied only when the dialog is first created. Later calls reuse the
        // existing dialog and only show it if it is hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
            // When BaseN.isEmpty reports the message as empty, no message is set.
            if (!BaseN.isEmpty(msg)) {
                mProgressDialog.setMessage(msg);
            }
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void stopLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initTitle() {
        titleView.setText(setTitle());
    }

    private void assignViews() {
        titleView = toolbar.findViewById(R.id.toolbar_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes the screen. On Lollipop and later, finishAfterTransition
        // plays any shared-element transition in reverse. The event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void showBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void initData() {

    }

    /**
     * Title hook read once by initTitle during onCreate; it defaults to an empty title.
     */
    public String setTitle() {
        return "";
    }

    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }

    public void changeStatusBarTextColor(boolean black) {
        // The light status bar branch runs only above API level M, that is from 24 on. Lower
        // levels get translucent status and navigation bars, and the toolbar color is left alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (black) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkSecond));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkFirst));
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void startSimpleActivity(Class<? extends Activity> clazz) {
        startSimpleActivity(clazz, null);
    }

    public void startSimpleActivity(Class<? extends Activity> clazz, View transitionView) {
        // Without a view or below Lollipop, the activity starts with no transition. Otherwise the
        // view is shared under the name "titleView", which the target screen must also use for the
        // animation to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionView != null) {
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(this,
                            transitionView, VIEW_NAME_HEADER_TITLE);
            startActivity(new Intent(this, clazz), options.toBundle());
        } else {
            startActivity(new Intent(this, clazz));
        }
    }

    public void hideKeyBoard() {
        hideSoftKeyboard(this);
    }

    private static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes everything added to the composite, so no pending work delivers
        // results to the destroyed activity.
        compositeSubscription.clear();
    }

}
