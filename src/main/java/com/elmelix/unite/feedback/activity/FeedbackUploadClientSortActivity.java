/*
 * Hosts a form that either creates a customer feedback entry or edits the text of an existing one.
 * onCreate picks the mode: edit mode needs both the JOBID and REPORTMARK extras in the intent. In
 * create mode the presenter's problem-class tree is loaded once and kept in pcblistOriginal.
 * pocessData then walks the tree one level per tap, and mLevel records the depth so onBackPressed
 * can step back up before leaving. setView switches which sections are visible at each stage.
 * onSubmitClick validates the inputs and the three chosen levels and builds an AddFeedbackRequest
 * in create mode, but sends only the job id and trimmed text in edit mode.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.BaseRecyclerViewAdapter;
import com.elmelix.unite.feedback.adapter.ProblemClassAdapter;
import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.feedback.presenter.feedback.FeedbackClientSortContract;
import com.elmelix.unite.feedback.presenter.feedback.FeedbackClientSortPresenterImpl;
import com.elmelix.unite.feedback.recycler.ScrollLinearLayoutManager;
import com.elmelix.unite.mvpb.MvpbActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class FeedbackUploadClientSortActivity extends MvpbActivity<FeedbackClientSortContract.View,
        FeedbackClientSortContract.Presenter> implements FeedbackClientSortContract.View {

    /**
     * Intent extra keys. Edit mode is entered only when both are present: REPORTMARK carries the
     * previous feedback text and JOBID the entry to change.
     */
    public static final String REPORTMARK = "report_mark";
    public static final String JOBID = "report_jobid";
    LinearLayout titleCauseLayout;
    LinearLayout contentCauseLayout;
    LinearLayout customInfoLayout;
    LinearLayout problemClassLayout;
    TextView tipsProblem;
    ScrollView scrollViewLayout;

    /**
     * 最大输入字数
     */
    private static final int MAX_INPUT_LENGTH = 200;
    ComTopBarNew mToolBar;
    EditText mEtClientName;
    EditText mEtClientMobile;
    EditText mEtClientMonthNum;
    EditText mEtInputContent;
    TextView mTvContentLength;
    Button mTvSubmit;
    RecyclerView recyclerView;
    ProgressDialog mMsgProgressDialog;
    // 一级问题选择
    private ProblemClassBean feedbackTypeFirstCode;
    /**
     * Set in onCreate before bindView runs, because bindView reads it to pick the edit or create
     * layout; false means create mode.
     */
    boolean isChangeMode=false;
    // 二级问题选择
    private ProblemClassBean feedbackTypeSecondCode;
    // 三级问题选择
    private ProblemClassBean feedbackTypeThirdCode;
    /**
     * Adapter row of the currently highlighted third-level item, passed to notifyDataItem as the
     * old position on the next pick; clearData resets it to 0.
     */
    private int thirdPositon=0;
    String jobId="";
    String historytext="";
    /**
     * pcblistOriginal keeps the top-level list as fetched, so backing out of level 2 can restore
     * it.
     */
    List<ProblemClassBean> pcblistOriginal=new ArrayList<>();
    /**
     * The list currently shown, refilled in place at each level change and handed to the adapter.
     */
    List<ProblemClassBean> pcblist=new ArrayList<>();

    /**
     * Depth of the type picker: 2 after a first-level pick and 3 after a second-level pick,
     * decremented by onBackPressed; any other value makes back leave the screen.
     */
    private int mLevel=0;
    /**
     * Looks up the views, wires submit and list taps, and chooses the first layout. It must run
     * after isChangeMode is known and before initListener attaches the content watcher.
     */
    private void bindView() {
        scrollViewLayout=findViewById(R.id.scrollView_layout);
        titleCauseLayout=findViewById(R.id.title_cause);
        contentCauseLayout=findViewById(R.id.content_cause);
        customInfoLayout=findViewById(R.id.custom_info);
        mToolBar = findViewById(R.id.toolBar);
        mEtClientName = findViewById(R.id.tv_feedback_client_name);
        mEtClientMobile  = findViewById(R.id.tv_feedback_client_mobile);
        mEtClientMonthNum = findViewById(R.id.tv_feedback_month_num);
        mEtInputContent = findViewById(R.id.et_feedback_input_content);
        mTvContentLength = findViewById(R.id.tv_content_input_length);
        mTvSubmit = findViewById(R.id.tv_feedback_submit);
        // Submit starts disabled; only the content watcher added in initListener enables it, once
        // the text changes.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        problemClassLayout=findViewById(R.id.problem_class);
        tipsProblem=findViewById(R.id.problem_tips);
        recyclerView=findViewById(R.id.recycler_view_list);
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(this);

        scrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scrollLinearLayoutManager.setmCanVerticalScroll(false);
        recyclerView.setLayoutManager(scrollLinearLayoutManager);
        ProblemClassAdapter problemClassAdapter=new ProblemClassAdapter(this);
        recyclerView.setAdapter(problemClassAdapter);
        problemClassAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps whose position does not lie inside pcblist.
                if(position>=0 && position<pcblist.size()){
                    pocessData(position);
                }
            }
        });
        // In edit mode the old text is prefilled before initListener adds its watcher, so the
        // prefill neither enables submit nor updates the counter. The counter is set by hand
        // instead, e.g. a 12-character text shows 12/200.
        if(isChangeMode){
            mTvSubmit.setText("确认修改");
            mEtInputContent.setText(historytext);
            mTvContentLength.setText(mEtInputContent.getText().toString().length() + "/" + MAX_INPUT_LENGTH);
            setView(4);

        }else {
            setView(1);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_upload_client_sort);
        // Both extras must be present; with only one, the screen stays in create mode and jobId
        // and historytext keep their empty defaults.
        if(getIntent()!=null && getIntent().hasExtra(REPORTMARK) && getIntent().hasExtra(JOBID)){
            jobId = getIntent().getStringExtra(JOBID);
            historytext = getIntent().getStringExtra(REPORTMARK);
            isChangeMode=true;
        }

        // Order matters: bindView uses the isChangeMode set above, and initListener must follow
        // bindView's prefill.
        bindView();
        initTopBar();
        initData();
        initListener();
        // 如果不是修改则加入动态获取的模块
        if(!isChangeMode){
            // The dialog can be cancelled with back, but nothing shown here stops the request, so
            // onNext still applies a later result.
            showMsgLoading("正在获取平台数据...",true);
            getPresenter().getProblemClass()
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Observer<List<ProblemClassBean>>() {
                        @Override
                        public void onCompleted() {
                            hideMsgProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideMsgProgress();
                            showToast("获取平台数据失败");
                            setView(0);
                        }

                        @Override
                        public void onNext(List<ProblemClassBean> problemClassBeans) {
                            hideMsgProgress();
                            // A null or empty list shows the form without the type list (the
                            // setView default). On error a toast is shown and the same default
                            // layout is used.
                            if ((problemClassBeans == null || problemClassBeans.isEmpty())) {
                                setView(0);
                                return;
                            }
                            // A non-empty result opens the first-level picker and fills both
                            // pcblist and the root copy that onBackPressed restores.
                            setView(2);
                            pcblist.clear();
                            pcblist.addAll(problemClassBeans);
                            pcblistOriginal.clear();
                            pcblistOriginal.addAll(problemClassBeans);
                            ((ProblemClassAdapter)recyclerView.getAdapter()).setData(pcblist);
                        }
                    });
        }
    }
    /**
     * Shows the sections for one stage: 1 while loading in create mode, 2 while picking the first
     * or second level, 3 after a second-level pick (list plus form), 4 for edit mode. Any other
     * value, 0 on load failure or empty data, shows the form without the list.
     */
    private void setView(int type){
        switch (type){
            default://默认模式
                scrollViewLayout.setVisibility(View.VISIBLE);
                problemClassLayout.setVisibility(View.GONE);
                titleCauseLayout.setVisibility(View.VISIBLE);
                contentCauseLayout.setVisibility(View.VISIBLE);
                customInfoLayout.setVisibility(View.VISIBLE);
                tipsProblem.setVisibility(View.VISIBLE);
                break;
            // Hides the whole scroll area until the type data arrives; tipsProblem's visibility is
            // left as it was.
            case 1://新建模式
                scrollViewLayout.setVisibility(View.GONE);
                problemClassLayout.setVisibility(View.GONE);
                titleCauseLayout.setVisibility(View.VISIBLE);
                contentCauseLayout.setVisibility(View.VISIBLE);
                customInfoLayout.setVisibility(View.VISIBLE);
                tipsProblem.setText("请选择问题类型");
                break;
            case 2://选择一级模式
                scrollViewLayout.setVisibility(View.VISIBLE);
                problemClassLayout.setVisibility(View.VISIBLE);
                titleCauseLayout.setVisibility(View.GONE);
                contentCauseLayout.setVisibility(View.GONE);
                customInfoLayout.setVisibility(View.GONE);
                tipsProblem.setVisibility(View.VISIBLE);
                tipsProblem.setText("请选择问题类型");
                break;
            case 3://选择三级模式
                scrollViewLayout.setVisibility(View.VISIBLE);
                problemClassLayout.setVisibility(View.VISIBLE);
                titleCauseLayout.setVisibility(View.VISIBLE);
                contentCauseLayout.setVisibility(View.VISIBLE);
                customInfoLayout.setVisibility(View.VISIBLE);
                tipsProblem.setVisibility(View.VISIBLE);
                tipsProblem.setText("请选择具体问题类型并描述");
                break;
            // Hides the customer fields and the list, leaving only the content area, which matches
            // onSubmitClick sending just the text in this mode.
            case 4://修改模式
                scrollViewLayout.setVisibility(View.VISIBLE);
                problemClassLayout.setVisibility(View.GONE);
                titleCauseLayout.setVisibility(View.VISIBLE);
                contentCauseLayout.setVisibility(View.VISIBLE);
                customInfoLayout.setVisibility(View.GONE);
                tipsProblem.setVisibility(View.GONE);
                break;
        }
    }

    private void initData() {

    }

    private void initTopBar() {
        // The title reflects the mode, and the back arrow goes through onBackPressed, so it also
        // steps up picker levels.
        mToolBar.setTitle(isChangeMode?"声音详情":"新建声音");
        mToolBar.setUpNavigate(com.elmelix.unite.comui.R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // clearData runs on every back press, so moving up a level also wipes the customer fields,
        // the content and the third-level highlight index.
        clearData();
        // Example: after a first- and then a second-level pick, mLevel is 3. Back shows the
        // second-level list with mLevel 2, back again restores the root list with mLevel 1, and a
        // third back falls to default and closes the screen.
        switch (mLevel){
            default://默认模式
                mLevel=0;
                super.onBackPressed();
                break;
            case 2://选择一级模式
                setView(2);
                pcblist.clear();
                pcblist.addAll(pcblistOriginal);
                ((ProblemClassAdapter)recyclerView.getAdapter()).setData(pcblist);
                this.feedbackTypeFirstCode=null;
                mLevel--;
                setView(2);
                break;
            // Relies on feedbackTypeFirstCode still holding the first-level pick, whose children
            // form the second-level list shown again here.
            case 3://选择二级模式
                setView(2);
                pcblist.clear();
                pcblist.addAll(feedbackTypeFirstCode.getChildType());
                ((ProblemClassAdapter)recyclerView.getAdapter()).setData(pcblist);
                this.feedbackTypeThirdCode=null;
                this.feedbackTypeSecondCode=null;
                mLevel--;
                setView(2);
        }

    }

    /**
     * 显示加载中
     *
     * @param msg
     * @param isCancelable 按返回键隐藏
     */
    public void showMsgLoading(String msg, boolean isCancelable) {
        // Dismisses any dialog still showing before the field is overwritten, so the earlier one
        // is not left on screen without a reference.
        hideMsgProgress();
        mMsgProgressDialog = new ProgressDialog(this, msg);
        mMsgProgressDialog.setCancelable(isCancelable);
        mMsgProgressDialog.show();
    }

    public void hideMsgProgress() {
        // Checks both null and isShowing, so a second call, as when onNext is followed by
        // onCompleted, has no further effect.
        if (mMsgProgressDialog != null && mMsgProgressDialog.isShowing()) {
            mMsgProgressDialog.dismiss();
        }
    }

    private void initListener() {
        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvContentLength.setText(s.toString().length() + "/" + MAX_INPUT_LENGTH);
                // In edit mode, submit is enabled only while the text differs from historytext,
                // and typing the original text back disables it. In create mode any edit enables
                // it, even down to empty, and isInputValid handles emptiness.
                if(isChangeMode && s.toString().equals(historytext)){
                    mTvSubmit.setEnabled(false);
                }else {
                    mTvSubmit.setEnabled(true);
                }


            }
        });
    }

    /**
     * Clearing mEtInputContent fires the content watcher, which sets the counter to 0/200.
     */
    private void clearData() {
        mEtClientName.setText("");
        mEtClientMobile.setText("");
        mEtClientMonthNum.setText("");
        mEtInputContent.setText("");
        thirdPositon=0;
    }

    @NonNull
    @Override
    public FeedbackClientSortContract.Presenter createPresenter() {
        return new FeedbackClientSortPresenterImpl();
    }

    public void onSubmitClick() {
        // Edit mode skips isInputValid and sends only jobId and the trimmed text; the customer
        // fields and type picks are not used.
        if (isChangeMode) {
            getPresenter().changeFeedback(jobId,mEtInputContent.getText().toString().trim());
            return;
        }
        String clientName = mEtClientName.getText().toString();
        String clientMobile = mEtClientMobile.getText().toString();
        // The card number field is read but not checked by isInputValid, so it may be sent empty.
        String custCard = mEtClientMonthNum.getText().toString();
        String feedbackContent = mEtInputContent.getText().toString().trim();
        if (!isInputValid(clientName, clientMobile, feedbackContent)) {
            return;
        }
        AddFeedbackRequest request = new AddFeedbackRequest();
        request.setCustName(clientName);
        request.setCustAccount(clientMobile);
        request.setCustCard(custCard);
        request.setFeedbackContent(feedbackContent);
        // Channel and operate type are constant strings, and the report time is taken from
        // DateUtils at submit time.
        request.setReportChannel("EOS-DOPS-APP");
        request.setOperateType("OT00");
        request.setReportTm(DateUtils.getDateTime());
        // These calls rely on isInputValid above having rejected any missing type level.
        request.setFeedbackTypeFirstCode(feedbackTypeFirstCode.getFeedbackCode());
        request.setFeedbackTypeSecondCode(feedbackTypeSecondCode.getFeedbackCode());
        request.setFeedbackTypeThirdCode(feedbackTypeThirdCode.getFeedbackCode());

        getPresenter().sendFeedbackHttpRequest(request);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void uploadSuccess() {
        ToastUtils.showShort(this, getString(R.string.text_upload_success));
        // RESULT_OK is set before finish, so a caller that started this screen for a result sees
        // the upload as successful.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Checks the name, phone, content, the three type picks and then the presenter's description
     * rule, in that order, stopping at the first failure. Only the first four checks show a toast
     * here.
     */
    private boolean isInputValid(String clientName, String clientPhone, String inputContent) {
        if (StringUtils.isEmpty(clientName)) {
            ToastUtils.showLong(this, "请输入客户姓名");
            return false;
        }
        if (StringUtils.isEmpty(clientPhone)) {
            ToastUtils.showLong(this, "请输入客户电话号码");
            return false;
        }
        if (StringUtils.isEmpty(inputContent)) {
            ToastUtils.showShort(this, R.string.feedback_empty_hint);
            return false;
        }
        if (feedbackTypeFirstCode == null || feedbackTypeSecondCode == null || feedbackTypeThirdCode == null) {
            ToastUtils.showShort(this, "请选择问题类型");
            return false;
        }

        if (!getPresenter().isValidDescription(inputContent)) {
            return false;
        }

        return true;
    }

    /**
     * Handles a tap by the item's level string. Levels 1 and 2 store the pick, set mLevel and
     * replace pcblist with its children, while level 3 only records the final pick and moves the
     * highlight; other values do nothing.
     */
    private void pocessData(int position){
        ProblemClassBean problemClassBean=pcblist.get(position);
        String level=problemClassBean.getLevel();
        // A first-level pick stays in setView mode 2, so the form remains hidden until a
        // second-level pick.
        if("1".equals(level)){
            feedbackTypeFirstCode=problemClassBean;
            mLevel=2;
            pcblist.clear();
            pcblist.addAll(problemClassBean.getChildType());
            ((ProblemClassAdapter)recyclerView.getAdapter()).setData(pcblist);
        }else if("2".equals(level)){
            feedbackTypeSecondCode=problemClassBean;
            mLevel=3;
            pcblist.clear();
            pcblist.addAll(problemClassBean.getChildType());
            ((ProblemClassAdapter)recyclerView.getAdapter()).setData(pcblist);
            // The form is revealed only once the third-level choices are listed.
            setView(3);
        }else if("3".equals(level)) {
            feedbackTypeThirdCode=problemClassBean;
            ((ProblemClassAdapter)recyclerView.getAdapter()).notifyDataItem(thirdPositon,position);
            thirdPositon=position;
        }
    }
}
