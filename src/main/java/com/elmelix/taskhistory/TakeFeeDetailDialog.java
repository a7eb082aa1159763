/*
 * Shows a titled fee list in an activity whose window is resized to full width and content height.
 * show packs a WaybillFeeInfoDetailBean into the launch intent; onCreate reads it back, or from
 * saved state after recreation, finds the views and fills the title, button text and a
 * RecyclerView of fee rows. onSaveInstanceState stores the bean again so a recreated activity
 * rebuilds the same content, and the button only closes the activity.
 */
package com.elmelix.taskhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.taskhistory.adapter.WaybillFeeDetailAdapter;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeInfoDetailBean;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeShowBean;
import com.elmelix.unite.comcourier.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TakeFeeDetailDialog extends Activity {
    private List<WaybillFeeShowBean> waybillFeeList;
    private WaybillFeeDetailAdapter mAdapter;
    private WaybillFeeInfoDetailBean mWaybillFeeInfoDetailBean;
    TextView tvDialogTitle;
    Button btnCancel;
    RecyclerView mRecycleView;
    private static final String EXTRA_KEY = "data";

    public static void show(Activity activity, WaybillFeeInfoDetailBean waybillFeeInfoDetailBean) {

        Intent intent = new Intent(activity, TakeFeeDetailDialog.class);
        // Read back in getIntentData with getParcelableExtra under the same key.
        intent.putExtra(EXTRA_KEY, waybillFeeInfoDetailBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takex_simple_new);
        // Must run before initView, which reads mWaybillFeeInfoDetailBean and waybillFeeList.
        getIntentData(savedInstanceState);
        tvDialogTitle = findViewById(R.id_2.tv_dialog_title);
        btnCancel = findViewById(R.id_2.btn_cancel);
        mRecycleView = findViewById(R.id_2.recycleview);
        initView();

    }

    private void getIntentData(Bundle savedInstanceState) {
        // On first launch the bean comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            mWaybillFeeInfoDetailBean = getIntent().getParcelableExtra(EXTRA_KEY);
        } else {
            mWaybillFeeInfoDetailBean = savedInstanceState.getParcelable(EXTRA_KEY);
        }
        waybillFeeList = mWaybillFeeInfoDetailBean.getList();
        // A missing list becomes an empty one, so the adapter always receives a list and shows no
        // rows.
        if (waybillFeeList == null) {
            waybillFeeList = new ArrayList<>();
        }
    }

    private void initView() {
        //设置弹窗外体样式
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Full width and content height make the activity window look like a dialog over the
        // previous screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

        tvDialogTitle.setText(mWaybillFeeInfoDetailBean.getTitile());
        btnCancel.setText(mWaybillFeeInfoDetailBean.getBtnText());
        mAdapter = new WaybillFeeDetailAdapter(waybillFeeList, this);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_KEY, mWaybillFeeInfoDetailBean);
    }

    /**
     * The view fields are only set in onCreate, so this and setBtnOk work only after the activity
     * has been created.
     */
    public void setDialogTitle(String title) {
        tvDialogTitle.setText(title);
    }

    public void setBtnOk(String btn) {
        btnCancel.setText(btn);
    }
}
