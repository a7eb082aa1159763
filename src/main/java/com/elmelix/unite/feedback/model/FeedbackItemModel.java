/*
 * Turns one stored feedback record into display strings for a list row and opens the detail screen
 * when that row is clicked. The constructor keeps the record and at once derives the title,
 * shortened content, trimmed time and status text from it. The click command reads the same record
 * later. With a null record every string stays empty and clicks do nothing.
 */
package com.elmelix.unite.feedback.model;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;

public class FeedbackItemModel extends MultiItemViewModel<FeedbackListViewModel> {
    public FeedbackItemBean bean=null;
    //问题描述
    public String title="";
    public String content="";
    //问题状态
    public String statusText="";
    //提交时间
    public String time="";

    public BindingCommand itemClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if(bean==null){
                return;
            }

            // The view model's context is cast to Activity, so it must be one or the cast throws
            // ClassCastException.
            FeedbackDetailActivity.startMe((Activity) viewModel.getContext(), String.valueOf(bean.taskId), Integer.valueOf(bean.taskStatusCode), bean.taskContent);
        }
    });


    public FeedbackItemModel(@NonNull FeedbackListViewModel viewModel, FeedbackItemBean bean) {
        super(viewModel);
        this.bean=bean;
        attachView();
    }

    private void attachView(){
        if (bean==null){
            return;
        }

        title="问题描述";
        if(!StringUtils.isEmpty(bean.taskContent)){
            // Content longer than 50 characters keeps its first 50 plus "...", so 60 characters
            // become 53; content of 50 or fewer is shown whole.
            if (bean.taskContent.length()>50){
                content=bean.taskContent.substring(0,50)+"...";
            }else{
                content=bean.taskContent;
            }
        }
        // Everything from the first dot onward is dropped, so "a.b.c" becomes "a"; createDate must
        // not be null here.
        if (bean.createDate.contains(".")){
            time=bean.createDate.split(("\\."))[0];
        }else{
            time=bean.createDate;
        }
        // 去掉状态前缀（半角或全角冒号之前的部分）
        String status= bean.taskStepStatus;
        if(!StringUtils.isEmpty(status)){
            // The half-width colon is checked before the full-width one, and only the text after
            // the first match is kept, so "X:done" shows "done"; a status with neither colon is
            // shown unchanged.
            if(status.contains(":")) {
                status = status.substring(status.indexOf(":")+1);

            }else if(status.contains("：")) {
                status = status.substring(status.indexOf("：") + 1);
            }
            statusText=status;
        }

    }
}
