/*
 * Shows the call recordings for one picked date, filtered by direction and search keyword, by
 * driving an InOrOutcomingViewModel. Three LiveDataManager keys deliver the search text and the
 * incoming and outgoing toggles. The fragment keeps the latest of each in fields, maps the two
 * toggles to a show type, and asks the view model to reload using the date text held by the shared
 * RecordListViewModel. After each reload the view model posts a "refreshList" event, which
 * eventOccur turns into an adapter refresh. initData sets the show type before the first load,
 * because the type is read only while a fetch filters.
 */
package com.elmelix.unite.allcoming;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.Utils;
import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.FragmentRecordAllcomingListBinding;

public class AllcomingFragment extends BaseFragment<FragmentRecordAllcomingListBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public InOrOutcomingViewModel viewModel;
    /**
     * Both flags start true, which matches the SHOW_TYPE_ALL set in initData; the key_incoming and
     * key_outcoming observers overwrite them.
     */
    private boolean incomingIsCheck = true;
    private boolean outcomingIsCheck = true;
    /**
     * Latest keyword from key_searchedit, kept so that reloads triggered by the toggles reuse it.
     */
    private String searchText = "";

    public AllcomingFragment() {
    }

    RecordListViewModel mRecordListViewModel;

    /**
     * pickDateText is read from this view model. The no-arg constructor leaves it null: initData,
     * switchFragmentByType and the search observer then skip the reload.
     */
    public AllcomingFragment(RecordListViewModel viewModel) {
        mRecordListViewModel = viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_record_allcoming_list;
    }

    @Override
    public void initParam() {

    }

    /**
     * The bundle is empty, so the setArguments override reads pickerDate as 0, the getLong
     * default, and applies it only if viewModel is already set.
     */
    public static AllcomingFragment newInstance(RecordListViewModel viewModel) {
        Bundle args = new Bundle();
        AllcomingFragment fragment = new AllcomingFragment(viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        //生成Adapter，与xml中的app:adapter对应
        BindingRecyclerViewAdapter<RecordItemViewModel> adapter = new BindingRecyclerViewAdapter<>(); //生成Adapter，与xml中的app:adapter对应
        binding.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
    }


    @Override
    public void initData() {
        // Always starts from SHOW_TYPE_ALL, the state where both toggles are checked, and then
        // loads the picked date with the current searchText.
        viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_ALL);
        if (mRecordListViewModel == null)
            return;
        if (null != mRecordListViewModel.pickDateText) {
            viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
        }
    }

    /**
     * Maps the two toggles to a show type, then reloads because the type only takes effect during
     * a fetch; for example, incoming unchecked and outgoing checked gives SHOW_TYPE_OUTCOMING.
     */
    private void switchFragmentByType() {
        if (outcomingIsCheck && incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_ALL);
        } else if (outcomingIsCheck && !incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_OUTCOMING);
        } else if (!outcomingIsCheck && incomingIsCheck) {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_INCOMING);
        } else {
            viewModel.setInOrOutType(InOrOutcomingViewModel.SHOW_TYPE_NO);
        }
        if (mRecordListViewModel == null)
            return;
        viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
    }

    @Override
    public void initEvent() {
        // Observers are bound to this fragment's lifecycle; all three keys carry
        // InOrOutComingBean, but each observer reads only its own field.
        LiveDataManager.get("key_searchedit", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(@Nullable InOrOutComingBean inOrOutComingBean) {
                if (null == inOrOutComingBean)
                    return;
                // Stored before the null check so that a later toggle-driven reload still applies
                // the keyword.
                searchText = inOrOutComingBean.getText();
                if (mRecordListViewModel == null)
                    return;
                viewModel.setPickerDate(Utils.StringDateTransferLong(mRecordListViewModel.pickDateText.get()), searchText);
            }
        });

        LiveDataManager.get("key_incoming", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(@Nullable InOrOutComingBean inOrOutComingBean) {
                if (null == inOrOutComingBean)
                    return;
                incomingIsCheck = inOrOutComingBean.isIncomingIsCheck();
                switchFragmentByType();
            }
        });

        LiveDataManager.get("key_outcoming", InOrOutComingBean.class).observe(this, new Observer<InOrOutComingBean>() {
            @Override
            public void onChanged(@Nullable InOrOutComingBean inOrOutComingBean) {
                if (null == inOrOutComingBean)
                    return;
                outcomingIsCheck = inOrOutComingBean.isOutcomingIsCheck();
                switchFragmentByType();
            }
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Only "refreshList", posted by the view model after it rebuilds observableList, is
        // handled; other keys are ignored.
        String eventKey = bundle.getString("event_key");
        switch (eventKey) {
            case "refreshList":
                // A full refresh fits because each fetch clears and refills the whole list.
                binding.recorderList.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }

        // A missing key yields 0.
        long pickerDate = args.getLong("pickerDate");
        if (null != viewModel) {
            viewModel.setPickerDate(pickerDate, searchText);
        }
        RecorderLogUtils.d("pickerDate %s", String.valueOf(pickerDate));
    }

}
