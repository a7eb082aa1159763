/*
 * Shows the message list for one service: the service id and name come from the launching intent,
 * and the view model is asked for that service's messages on load and on each pull-to-refresh. The
 * view model's list observable then either fills the adapter or shows the empty layout. A second
 * observable feeds showEventTips, which puts the description of the most recently received message
 * into a red warning label. The toolbar title reads serviceName, so the extras must already be
 * read when initView builds the top bar. Paging is switched off and load-more does nothing.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.MarkLabelView;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMsgListAdapter;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.PlatformMessageListViewModel;

import java.util.List;

/**
 * 应用消息
 */
public class PlatformMessageListActivity extends BaseActivity<ActivitySystemMessageListBinding> {

    private ComTopBarNew toolbar;

    private MarkLabelView eventTips;

    /**
     * Both stay null when the intent lacks the extra; a null serviceId is passed on to the view
     * model unchanged.
     */
    private String serviceId;
    private String serviceName;

    @VMInject(lifecycle = true)
    public PlatformMessageListViewModel viewModel;

    @Override
    public void initParam() {
        if(getIntent().hasExtra("serviceId")) {
            serviceId = getIntent().getStringExtra("serviceId");
        }

        if(getIntent().hasExtra("serviceName")) {
            serviceName = getIntent().getStringExtra("serviceName");
        }
    }

    /**
     * Toggles the bound empty-layout flag. When showing it, this also clears the adapter's backing
     * list in place and redraws, so old rows don't linger behind the empty view. Before the first
     * non-empty result there is no adapter, and only the flag changes.
     */
    private void setEmptyLayoutVisible(boolean visible) {
        binding.setEmptyLayoutVisible(visible);
        if (visible) {
            SystemMsgListAdapter adapter = (SystemMsgListAdapter) binding.listview.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void initData() {
        viewModel.getPlatformSysMessages(serviceId);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolBar);
        eventTips = findViewById(R.id.event_tips);
        // The empty layout starts hidden until the first result decides it.
        binding.setEmptyLayoutVisible(false);
        initTopbar();
    }

    @Override
    public void initViewObservable() {
        viewModel.getMsgsObservable().observe(this, new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SystemMessageBean> lists) {
                // A null or empty result counts as no messages; it ends any pull-to-refresh and
                // returns before the adapter is touched.
                if (lists == null || lists.isEmpty()) {
                    setEmptyLayoutVisible(true);
                    if (binding.listview.isRefresh()) {
                        binding.listview.setPullLoadMoreCompleted();
                    }
                    return;
                }

                setEmptyLayoutVisible(false);

                // The layout manager and adapter are created once, on the first non-empty result;
                // every later result swaps the data through setNewData.
                if (binding.listview.getRecyclerView().getAdapter() == null) {
                    binding.listview.getRecyclerView().setLayoutManager(new LinearLayoutManager(PlatformMessageListActivity.this));

                    SystemMsgListAdapter adapter = new SystemMsgListAdapter(lists);
                    binding.listview.setAdapter(adapter);
                    // Marks the list as having no further pages, which matches the empty
                    // onLoadMore below.
                    binding.listview.setHasMore(false);

                } else {
                    SystemMsgListAdapter adapter = (SystemMsgListAdapter) binding.listview.getRecyclerView().getAdapter();
                    adapter.setNewData(lists);
                }

                // The refresh indicator is stopped only after the new data is in place.
                if (binding.listview.isRefresh()) {
                    binding.listview.setPullLoadMoreCompleted();
                }
            }
        });

        viewModel.getEventTipsObservable().observe(this, new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SystemMessageBean> msgs) {
                showEventTips(msgs);
            }
        });
    }

    @Override
    protected void bindingViewModel() {

    }

    private void initTopbar() {
        // Uses the service name as the title when one was passed, otherwise the generic
        // app-message string.
        if(!StringUtil.isEmpty(serviceName)) {
            toolbar.setTitle(serviceName);
        } else {
            toolbar.setTitle(R.string.plugin_app_message);
        }
        toolbar.setUpNavigate();
    }

    @Override
    public void initEvent() {
        binding.listview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh reloads the whole list for the same service rather than fetching a
                // delta.
                viewModel.getPlatformSysMessages(serviceId);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void eventOccur(Bundle customBundle) {

    }


    /**
     * 展示系统消息或微服务消息
     *
     */
    public void showEventTips(List<SystemMessageBean> entityList) {
        // Null or empty input changes nothing; nothing in this activity hides the label again, so
        // a tip shown earlier stays visible.
        if (entityList == null || entityList.isEmpty()) {

            return;
        }
        SystemMessageBean newesetMsg = null;
        // 取出消息时间最新的消息
        for (SystemMessageBean entity : entityList) {
            // Because the comparison is >=, ties go to the later element in the list; receive
            // times 5, 9, 9 select the third message.
            if (newesetMsg == null || entity.getReceiveTime() >= newesetMsg.getReceiveTime()) {
                newesetMsg = entity;
            }
        }
        if (newesetMsg != null) {
            final String description = newesetMsg.getDescription();
            // The label is updated inside a posted Runnable; runOnUiThread runs it at once when
            // the caller is already on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eventTips.setVisibility(View.VISIBLE);
                    eventTips.setMarkLabelStyle(MarkLabelView.RED_WARNING_STYLE, description);
                }
            });
        }
    }

}
