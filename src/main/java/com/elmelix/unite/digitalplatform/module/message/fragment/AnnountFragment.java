/*
 * Shows an announcement list with pull-to-refresh and load-more, and leaves all data work to an
 * injected view model. The gestures call the view model. The view model reports back through
 * eventOccur with a "refresh_loading" event, which stops the list's loading indicator.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgAnnountBinding;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;

public class AnnountFragment extends BaseFragment<FragmentMsgAnnountBinding> {

    /**
     * Bound to the lifecycle and registered for all common events, which is how eventOccur
     * receives its bundles.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnountViewModel viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setFragViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Does the first load; refresh and paging after that happen only through the pull listener
        // below.
        viewModel.init();
    }

    @Override
    public void initEvent() {
        binding.annountList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshAnnount();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMoreAnnout();
            }
        });
    }

    public void showRefreshOnComplete() {
        binding.annountList.setPullLoadMoreCompleted();
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.fragment_msg_annount;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        String eventName = bundle.getString("event_name");
        // A switch on a null string throws NullPointerException, so every event bundle must carry
        // "event_name"; names other than "refresh_loading" are ignored.
        switch (eventName) {
            case "refresh_loading":
                showRefreshOnComplete();
                break;
        }
    }

    @Override
    public void initParam() {

    }
}
