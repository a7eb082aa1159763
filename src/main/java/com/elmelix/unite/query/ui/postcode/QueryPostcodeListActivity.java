/*
 * Result screen for a postcode search. It reads the PostCodeDto from its intent, asks PostCodeRepo
 * for matching postcodes and fills PostCodeListAdapter with the response data. The loading
 * indicator starts before the request and stops on the first emission, whether it succeeded or
 * failed. A bottom button finishes the activity.
 */
package com.elmelix.unite.query.ui.postcode;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityPostcodeListBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.postcode.model.PostCodeDto;
import com.elmelix.unite.query.ui.postcode.model.PostCodeRespData;
import com.elmelix.unite.query.ui.postcode.repos.PostCodeRepo;
import com.elmelix.unite.query.ui.postcode.repos.net.PostCodeRepoNetImpl;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryPostcodeListActivity extends QueryBaseActivity {

    /**
     * Extra key shared with QueryPostcodeActivity, which stores the search parameters under it.
     */
    public final static String QUERY_PARAMS = "query_params";

    private ActivityPostcodeListBinding binding;
    private PostCodeListAdapter postCodeListAdapter;
    private PostCodeRepo postCodeRepo = new PostCodeRepoNetImpl();

    @Override
    public String setTitle() {
        return getString(R.string.query_postcode_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup container) {
        // Assigned to the field first because initViews and loadData read binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_postcode_list, container, false);

        initBottomButton(binding);

        // The adapter must exist before loadData, since the observer calls setList on it.
        initViews();

        loadData();

        return binding.getRoot();
    }

    private void initViews() {
        postCodeListAdapter = new PostCodeListAdapter();

        binding.recyclerview.setAdapter(postCodeListAdapter);
    }

    private void loadData() {
        // Null if the activity was started without this extra; the value goes to the repository
        // unchanged.
        PostCodeDto postCodeDto = getIntent().getParcelableExtra(QUERY_PARAMS);

        startLoading();
        postCodeRepo.getPostCode(postCodeDto).observe(this, new Observer<StateLiveData<PostCodeRespData>.LiveDataStateBean<PostCodeRespData>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<PostCodeRespData>.LiveDataStateBean<PostCodeRespData> resp) {
                // Stopped before the outcome is checked, so the indicator also clears on errors.
                stopLoading();
                if (resp != null) {
                    if (resp.state && resp.result != null) {

                        // A null datas list shows zero rows, because the adapter's getItemCount
                        // checks for null.
                        postCodeListAdapter.setList(resp.result.datas);


                    } else {

                        // On failure the server message is shown and the list keeps whatever it
                        // showed before.
                        ToastUtils.showShort(QueryPostcodeListActivity.this, resp.msg);
                    }
                } else {
                    ToastUtils.showShort(QueryPostcodeListActivity.this, R.string.query_error);
                }
            }
        });
    }

    private void initBottomButton(ActivityPostcodeListBinding binding) {
        // A local object is enough here because its only job is to call finish.
        ButtonControlView buttonViewModel = new ButtonControlView();
        buttonViewModel.setText(getString(R.string.query_back));
        buttonViewModel.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QueryPostcodeListActivity.this.finish();
            }
        });

        binding.setButtonViewModel(buttonViewModel);

    }
}
