/*
 * Hosts the recording list screen: it places a single AllcomingFragment in the container and
 * starts with both direction filters checked. It receives click events from RecordListViewModel
 * through eventOccur, keyed by "event_key". The two filter events toggle their radio button, store
 * the new state in the view model and broadcast it on the "key_incoming" or "key_outcoming"
 * LiveDataManager channel. The date event opens DatePickActivity, and its result is pushed into
 * the view model and into each fragment's arguments.
 */
package com.elmelix.unite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.elmelix.unite.allcoming.AllcomingFragment;
import com.elmelix.unite.allcoming.InOrOutComingBean;
import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.datepicker.DatePickActivity;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.ActivityRecordListBinding;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.util.ArrayList;

public class RecordListActivity extends BaseActivity<ActivityRecordListBinding> {

    /**
     * Holds only the fragment added in initData, which is why switchFragment(0) is the only index
     * used.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public RecordListViewModel viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_record_list;
    }

    @Override
    public void initData() {
        // Passes the injected view model to the fragment, so the injection must already be done
        // when initData runs.
        fragments.add(AllcomingFragment.newInstance(viewModel));

        switchFragment(0);

        //初始化为全部选中
        binding.leftRadiobutton.setChecked(true);
        binding.rightRadiobutton.setChecked(true);

        binding.topbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        binding.topbar.setTitle("录音查询");
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // The bundle must carry "event_key", because switching on a null String throws
        // NullPointerException.
        switch (bundle.getString("event_key")) {
            case "mLeftRadioButton": //左，进单
                // Flips the checked state explicitly, and the new state is read back on the
                // following lines.
                if (binding.leftRadiobutton.isChecked()) {
                    binding.leftRadiobutton.setChecked(false);
                } else {
                    binding.leftRadiobutton.setChecked(true);
                }

                viewModel.incomingType.setValue(binding.leftRadiobutton.isChecked());

                // The incoming state goes in the third constructor argument, with an empty search
                // text and false for the second.
                LiveDataManager.get("key_incoming", InOrOutComingBean.class).postValue(new InOrOutComingBean("", false, binding.leftRadiobutton.isChecked()));

                break;
            case "mRightRadioButton": //右，出单
                if (binding.rightRadiobutton.isChecked()) {
                    binding.rightRadiobutton.setChecked(false);
                } else {
                    binding.rightRadiobutton.setChecked(true);
                }

                viewModel.outcomingType.setValue(binding.rightRadiobutton.isChecked());

                // Mirrors the left case, with the outgoing state in the second argument and false
                // in the third.
                LiveDataManager.get("key_outcoming", InOrOutComingBean.class).postValue(new InOrOutComingBean("", binding.rightRadiobutton.isChecked(), false));

                break;
            case "mArrowDatePicker": //时间选择器
                Intent intent = new Intent();
                intent.setClass(RecordListActivity.this, DatePickActivity.class);
                // Request code 100 is the value onActivityResult checks for.
                startActivityForResult(intent, 100);
            break;
        }
    }

    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragments.get(position));
        // Allows the commit even after the activity state is saved, at the cost of the transaction
        // being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result and the request code must match before data is read.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            for (Fragment fragment : fragments) {
                // Falls back to the current time when the picker returns no "pickerDate" extra.
                long longExtra = data.getLongExtra("pickerDate", System.currentTimeMillis());
                // Sits inside the loop, so it runs once per fragment; with the single fragment
                // that is once.
                viewModel.setPickerDate(longExtra);

                Bundle args = new Bundle();
                args.putLong("pickerDate", longExtra);
                fragment.setArguments(args);
            }
        }
    }
}
