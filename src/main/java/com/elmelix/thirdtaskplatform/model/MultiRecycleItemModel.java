/*
 * Turns one ThirdTaskBean into the display fields of a task list row, plus the commands behind the
 * row click and the get-bill button. The constructor stores the bean and tab type, then calls
 * attachView, which fills the public strings, label styles and visibility flags according to
 * whether the task is executing, completed or waiting to be accepted. These fields are plain, so
 * after refreshView recomputes them the row changes only when its binding is set or invalidated
 * again. Time texts come from the two getRemainingTime overloads and from getLimitTime, which
 * parse the pattern yyyy-MM-dd HH:mm:ss and compare the result with the current clock.
 */
package com.elmelix.thirdtaskplatform.model;

import android.support.annotation.NonNull;

import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.thirdtaskplatform.widget.label.LabelStyle;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.component.base.ComponentRouterHelper;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.updatemodule.util.DateUtils;

public class MultiRecycleItemModel extends MultiItemViewModel<TTaskListViewModel> {

    /**
     * Strings start empty and booleans hold the values below until attachView assigns them. A
     * branch that does not assign a field leaves whatever an earlier call stored, which matters
     * when refreshView runs after the bean's status changed.
     */
    public String taskName = "";

    public String taskAddress = "";

    public String attachInfo = "";

    public String timeTips = "";

    /**
     * The label styles share LabelStyle.DEFAULT at first. This class sets mContent only on
     * instances it creates, including copies made with new LabelStyle(LabelStyle.DEFAULT), so the
     * shared object is never written to here.
     */
    public LabelStyle bottomLabelStyle = LabelStyle.DEFAULT;

    public LabelStyle rewardLabelStyle = LabelStyle.DEFAULT;


    /**
     * In the row binding these flags become View.VISIBLE or View.GONE: addressV for taskAddress,
     * attachV for attachInfo, buttonV for the get-bill button and llOptionsV for the options bar.
     */
    public boolean addressV = true;

    public boolean attachV = true;

    public boolean buttonV = true;

    public boolean llOptionsV = true;

    /**
     * Controls tvLabel1, and this class only ever sets it to true, in the executing branch when
     * the review status is EXCEPTION.
     */
    public boolean reProcess = false;

    private ThirdTaskBean thirdTaskBean = null;

    private TaskConstant.TabType tabType = TaskConstant.TabType.TAB_DEFAULT;


    /**
     * A null bean does nothing, and an empty service id shows a toast and stops. Otherwise a
     * "startExtraApp" RouterBean carrying the task id, the service id and the raw payload is sent
     * to the "digitalPlatform" component.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (thirdTaskBean == null) {
                return;
            }
            String serviceId = thirdTaskBean.getServiceID();
            String taskId = thirdTaskBean.getTaskid();
            String rawJsonData = thirdTaskBean.getPayload();
            if (StringUtils.isEmpty(serviceId)) {
                ToastUtils.showShort(viewModel.getContext(), R.string.service_id_error);
                return;
            }
            RouterBean digitalRouterBean = new RouterBean.Builder("startExtraApp")
                    .setContext(viewModel.getContext())
                    .build();
            digitalRouterBean.setTaskId(taskId);
            digitalRouterBean.setExt1(serviceId);
            digitalRouterBean.setExt3(rawJsonData);
            digitalRouterBean.setExt4(2000);
            ComponentRouterHelper.getInstance().call("digitalPlatform", digitalRouterBean);
        }
    });

    /**
     * Hands the stored bean, possibly null, to the list view model without a check of its own.
     */
    public BindingCommand getBillClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.getBill(thirdTaskBean);
        }
    });
    /**
     * 按照第三方接口的返回内容生成item的bean
     *
     * @param viewModel          item所属的列表ViewModel
     * @param thirdTaskBean      item的数据
     * @param tabType            tab的类型
     */
    public MultiRecycleItemModel(@NonNull TTaskListViewModel viewModel, ThirdTaskBean thirdTaskBean, TaskConstant.TabType tabType) {
        super(viewModel);
        this.thirdTaskBean = thirdTaskBean;
        // tabType must be assigned before attachView, because the waiting-to-be-accepted branch
        // calls tabType.getTaskType(); a null tab type would throw there.
        this.tabType = tabType;
        attachView(thirdTaskBean);
    }


    /**
     * Recomputes the display fields from the same bean. The row shows the result only once its
     * binding is given this model again or invalidated.
     */
    public void refreshView() {
        attachView(thirdTaskBean);
    }

    public ThirdTaskBean getThirdTaskBean() {
        return thirdTaskBean;
    }

    /**
     * A null bean leaves every field as it was, and a status other than the three handled below
     * updates only taskName.
     */
    private void attachView(ThirdTaskBean thirdTaskBean) {
        if (thirdTaskBean == null) {
            return;
        }
        taskName = thirdTaskBean.getTaskName();
        LabelStyle bLabelStyle = new LabelStyle(LabelStyle.DEFAULT);
        LabelStyle rLabelStyle = new LabelStyle(LabelStyle.DEFAULT);
        // For a door-service order whose expected start is still in the future, timeTips shows the
        // start date. Any other executing order shows the expected finish date, and
        // bottomLabelStyle then shows the time left until that finish.
        if (thirdTaskBean.getStatus() == ThirdTaskBean.TaskStatus.EXECUTING) {
            taskAddress = thirdTaskBean.getDestAddress();
            attachInfo = viewModel.getContext().getString(R.string.order_no) + thirdTaskBean.getOriginOrderNo();
            attachV = true;
            long millis = System.currentTimeMillis();
            long startTime = DateUtils.date2TimeStamp(thirdTaskBean.getExpectStartTm(), "yyyy-MM-dd HH:mm:ss");
            if (thirdTaskBean.getOrderType() == ThirdTaskBean.TaskOrderType.DOORSERVICE && millis < startTime) {
                timeTips = viewModel.getContext().getString(R.string.service_start_time) + getLimitTime(thirdTaskBean.getExpectStartTm());
            } else {
                timeTips = viewModel.getContext().getString(R.string.ending_time) + getLimitTime(thirdTaskBean.getExpectFinishTm());
            }
            bottomLabelStyle = getRemainingTime(thirdTaskBean.getExpectFinishTm());
            //rlabel样式
            if (thirdTaskBean.getBonusType() == ThirdTaskBean.TaskRewardType.INTEGRATION) {
                rLabelStyle = new LabelStyle(LabelStyle.INTEGRATIONSTYLE);
                rLabelStyle.mContent = viewModel.getContext().getString(R.string.reward_integration, (int) thirdTaskBean.getBonusAmount());
            } else {
                rLabelStyle = new LabelStyle(LabelStyle.MONEYSTYLE);
                rLabelStyle.mContent = viewModel.getContext().getString(R.string.reward_money, (int) thirdTaskBean.getBonusAmount());
            }
            rewardLabelStyle = rLabelStyle;
            //异常再处理状态/
            if (thirdTaskBean.getReviewStatus().equals(ThirdTaskBean.TaskSubStatus.EXCEPTION)) {
                reProcess = true;
            }
            //没有可操作的按钮
            llOptionsV = true;
            buttonV = false;
        } else if (thirdTaskBean.getStatus() == ThirdTaskBean.TaskStatus.COMPLETED) {
            //地址显示（已完成只显示地址）
            taskAddress = thirdTaskBean.getDestAddress();
            attachV = false;
            // Completed rows put the order number into timeTips and hide attachInfo.
            timeTips = viewModel.getContext().getString(R.string.order_no) + thirdTaskBean.getOriginOrderNo();
            //订单状态样式
            bLabelStyle = new LabelStyle(LabelStyle.BOTTOMLABEL);
            bLabelStyle.mContent = "";
            bottomLabelStyle = bLabelStyle;
            //订单审核状态样式
            ThirdTaskBean.TaskSubStatus reviewStatus = thirdTaskBean.getReviewStatus();
            // A review state outside these four cases keeps the plain copy of DEFAULT made at the
            // start of attachView.
            switch (reviewStatus) {
                case AUDITING:
                    rLabelStyle = new LabelStyle(LabelStyle.AUDITING);
                    rLabelStyle.mContent = viewModel.getContext().getString(R.string.complete_task_status_auditing);
                    break;
                case CONFORMITY:
                    rLabelStyle = new LabelStyle(LabelStyle.CONFORMITY);
                    rLabelStyle.mContent = viewModel.getContext().getString(R.string.complete_task_status_conformity);
                    break;
                case NON_CONFORMITY:
                    rLabelStyle = new LabelStyle(LabelStyle.NONCONFORMITY);
                    rLabelStyle.mContent = viewModel.getContext().getString(R.string.complete_task_status_non_conformity);
                    break;
                case EXCEPTION:
                    rLabelStyle = new LabelStyle(LabelStyle.EXCEPTION);
                    rLabelStyle.mContent = viewModel.getContext().getString(R.string.complete_task_status_exception);
                    break;
                default:
                    break;
            }
            rewardLabelStyle = rLabelStyle;
            llOptionsV = true;
            buttonV = false;
        } else if (thirdTaskBean.getStatus() == ThirdTaskBean.TaskStatus.TOBEACCEPTED) {
            //待接任务显示距离和结束时间
            //距离自己的距离（单位米）
            if (thirdTaskBean.getDistanceFromMe() == 0) {
                taskAddress = thirdTaskBean.getDestAddress();
            } else if (thirdTaskBean.getDistanceFromMe() < 1000) {
                taskAddress = String.format("%.2f", thirdTaskBean.getDistanceFromMe()) + "m | " + thirdTaskBean.getDestAddress();
            } else {
                taskAddress = String.format("%.2f", thirdTaskBean.getDistanceFromMe() / 1000) + "km | " + thirdTaskBean.getDestAddress();
            }
            //待接没有可操作的按钮
            llOptionsV = false;
            // On the normal tab, attachInfo shows the raw expected finish string. When the bidding
            // deadline is under 30 minutes away, a markup line break and a colored countdown are
            // appended. Other tabs hide the address and the button, and read getEndTime as epoch
            // millis through Long.parseLong, so a non-numeric value throws NumberFormatException.
            if (tabType.getTaskType() == TaskConstant.TaskFirstType.TASK_NORMAL) {
                //可竞标任务显示结束时间和竞标限制时间
                String remainingTime = getRemainingTime(thirdTaskBean.getBiddingLimitTime());
                if (StringUtils.isEmpty(remainingTime)) {
                    attachInfo = viewModel.getContext().getString(R.string.ending_time) + thirdTaskBean.getExpectFinishTm();
                } else {
                    attachInfo = viewModel.getContext().getString(R.string.ending_time)
                            + thirdTaskBean.getExpectFinishTm()
                            + "<br>"
                            + String.format("<font color='#FF4040'>%s</font> ", remainingTime);
                }
                addressV = true;
                buttonV = true;
            } else {
                //已竞标、无标任务显示结束时间（tips）
                addressV = false;
                buttonV = false;
                if (!StringUtils.isEmpty(thirdTaskBean.getEndTime())) {
                    attachInfo = viewModel.getContext().getString(R.string.ending_time)
                            + DateUtils.formatTime(Long.parseLong(thirdTaskBean.getEndTime()));
                } else {
                    attachInfo = "";
                }
            }
            //结束时间显示
            attachV = true;
            //rlabel样式
            if (thirdTaskBean.getBonusType() == ThirdTaskBean.TaskRewardType.INTEGRATION) {
                rLabelStyle = new LabelStyle(LabelStyle.INTEGRATIONSTYLE);
                rLabelStyle.mContent = viewModel.getContext().getString(R.string.reward_integration, (int) thirdTaskBean.getBonusAmount());
            } else {
                rLabelStyle = new LabelStyle(LabelStyle.MONEYSTYLE);
                rLabelStyle.mContent = viewModel.getContext().getString(R.string.reward_money, (int) thirdTaskBean.getBonusAmount());
            }
            rewardLabelStyle = rLabelStyle;
        }
    }

    /**
     * 显示倒计时
     * @param limitTime 截止时间
     * @return 时间显示
     * 1、若没超过30分钟，显示倒计时--时间显示红色
     * 2、若超过30分钟，显示结束时间--时间显示灰色
     */
    private LabelStyle getRemainingTime(String limitTime) {
        // An empty input returns the shared DEFAULT, while a non-positive parsed time below still
        // yields a BOTTOMLABEL style with empty content.
        if (StringUtils.isEmpty(limitTime)) {
            return LabelStyle.DEFAULT;
        }
        LabelStyle labelStyle = new LabelStyle(LabelStyle.BOTTOMLABEL);
        long endTime = DateUtils.date2TimeStamp(limitTime, "yyyy-MM-dd HH:mm:ss");
        String limitTmpTemp;
        String day = viewModel.getContext().getResources().getString(R.string.text_day);
        String hour = viewModel.getContext().getResources().getString(R.string.text_hour);
        String minute = viewModel.getContext().getResources().getString(R.string.text_minute);
        long nowTime = System.currentTimeMillis();
        if (endTime > 0) {
            //时间无异常,显示剩余时间或倒计时
            if (endTime > nowTime) {
                // Example: with 45 minutes left, getTimeForMinute gives at least 30, so the limit
                // text with the text_limit prefix and the first color is shown. With 10 minutes
                // left, the countdown with the second color is shown. A past deadline shows
                // text_overtime.
                long time = endTime - nowTime;
                //剩余时间是否小于30分钟
                if (DateUtils.getTimeForMinute(time) >= 30) {
                    //倒计时超过30分钟显示结束时间
                    limitTmpTemp = DateUtils.getLimitFormatTime(time, viewModel.getContext().getString(R.string.text_limit), day, hour, minute);
                    labelStyle.mTextColor = "#FF666666";
                } else {
                    //倒计时小于30分钟显示倒计时
                    limitTmpTemp = DateUtils.getTimeOfCountdown(time, viewModel.getContext().getString(R.string.text_count_down), viewModel.getContext().getString(R.string.text_overtime));
                    labelStyle.mTextColor = "#FFFE474E";
                }
            } else {
                //超时
                limitTmpTemp = viewModel.getContext().getString(R.string.text_overtime);
                labelStyle.mTextColor = "#FFFE474E";
            }
        } else {
            limitTmpTemp = "";
        }
        labelStyle.mContent = limitTmpTemp;
        return labelStyle;
    }

    /**
     * Returns text only for a deadline in the future that is fewer than 30 minutes away. For
     * example, 10 minutes left gives the getLimitFormatTime result wrapped in
     * get_bill_countdown_time, while 45 minutes left, a past deadline or a non-positive value all
     * give "". attachView checks for "" to decide whether to append a line.
     */
    private String getRemainingTime(long endTime) {
        String limitTmpTemp;
        String day = viewModel.getContext().getResources().getString(R.string.text_day);
        String hour = viewModel.getContext().getResources().getString(R.string.text_hour);
        String minute = viewModel.getContext().getResources().getString(R.string.text_minute);
        long nowTime = System.currentTimeMillis();
        if (endTime > 0) {
            //时间无异常,显示剩余时间或倒计时
            if (endTime > nowTime) {
                long time = endTime - nowTime;
                //剩余时间是否小于30分钟
                if (DateUtils.getTimeForMinute(time) >= 30) {
                    //倒计时超过30分钟不显示
                    limitTmpTemp = "";
                } else {
                    //倒计时小于30分钟显示倒计时
                    limitTmpTemp = DateUtils.getLimitFormatTime(time, " ", day, hour, minute);
                    limitTmpTemp = viewModel.getContext().getString(R.string.get_bill_countdown_time, limitTmpTemp);
                }
            } else {
                //超时
                limitTmpTemp = "";
            }
        } else {
            limitTmpTemp = "";
        }
        return limitTmpTemp;
    }


    /**
     * 转换时间
     *
     * @param limit 时间类型的字符串
     * @return 字符串时间
     */
    private String getLimitTime(String limit) {
        // Reparses the full timestamp and keeps only the yyyy-MM-dd date, dropping the time of
        // day. An empty input gives "".
        if (StringUtils.isEmpty(limit)) {
            return "";
        }
        //使用返回的截止时间,转换 yyyy-MM-dd
        long time = DateUtils.date2TimeStamp(limit, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatTime(time, "yyyy-MM-dd");
    }
}
