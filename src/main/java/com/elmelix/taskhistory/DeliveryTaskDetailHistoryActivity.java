/*
 * Shows the details of a completed delivery waybill. It reads taskId and taskType from the
 * launching intent, asks the view model to load the task, and fills the screen each time
 * taskDetail emits a non-null response. showTaskDetail stores that response in mTaskResp, which
 * the freight click handler later turns into a fee list for TakeFeeDetailDialog, so tapping
 * freight before the first response does nothing. Private helpers normalise strings, choose and
 * mask phone numbers, total fees and map payment codes to labels.
 */
package com.elmelix.taskhistory;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sf.utils.StringUtils;
import com.elmelix.taskhistory.bean.delivery.DeliveryCargo;
import com.elmelix.taskhistory.bean.delivery.DeliveryContant;
import com.elmelix.taskhistory.bean.delivery.DeliveryLabels;
import com.elmelix.taskhistory.bean.delivery.DeliveryTaskResp;
import com.elmelix.taskhistory.bean.delivery.DeliveryWaybillFee;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeInfoDetailBean;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeShowBean;
import com.elmelix.taskhistory.databinding.ActivityDeliveryTaskHistoryDetailBinding;
import com.elmelix.taskhistory.vm.DeliveryHistoryDetailVM;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeliveryTaskDetailHistoryActivity extends BaseActivity<ActivityDeliveryTaskHistoryDetailBinding> {

    /**
     * Filled by the VMInject annotation; bindingViewModel, initData and initViewObservable all use
     * it without a null check.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    private DeliveryHistoryDetailVM viewModel;
    private String mTaskId;
    /**
     * Stays null until the first non-null response reaches showTaskDetail.
     */
    private DeliveryTaskResp mTaskResp;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_delivery_task_history_detail;
    }

    @Override
    public void initData() {
        // Both extras are passed on as read, including null when the intent lacks them.
        mTaskId = getIntent().getStringExtra("taskId");
        String taskType = getIntent().getStringExtra("taskType");
        viewModel.getTaskDetail(mTaskId,taskType);

        // The listener reads mTaskResp when tapped, not when it is registered, so it sees the
        // latest loaded response.
        binding.tvWatbillFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeeDetailByPickupNew(mTaskResp);
            }
        });
        binding.toolbar.setTitle("运单详情");
        binding.toolbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle eventArgs) {

    }

    @Override
    public void initViewObservable() {
        viewModel.taskDetail.observe(this, new Observer<DeliveryTaskResp>() {
            @Override
            public void onChanged(@Nullable DeliveryTaskResp deliveryTaskResp) {
                // Null emissions are ignored, so whatever was shown last stays on screen.
                if (deliveryTaskResp != null)
                    showTaskDetail(deliveryTaskResp);
            }
        });
    }

    private void showTaskDetail(DeliveryTaskResp resp) {
        mTaskResp = resp;

        // 填充运单信息
        binding.tvHistoryWaybill.setText(resp.getWaybillVo().getWaybillNo());
        binding.tvHistoryDestination.setText(checkString(resp.getWaybillVo().getDestZoneCode()));
        // The product code is normalised first and then looked up in the response labels for a
        // display name.
        String productCode = checkString(resp.getWaybillVo().getProduct().getProductCode());
        binding.tvHistoryProductType.setText(getProductName(productCode, resp.getLabels()));
        List<DeliveryCargo> cargo = resp.getWaybillVo().getCargo();
        // Only the first cargo entry is shown; with an empty list the package, weight and count
        // views keep their previous text.
        if (cargo.size() > 0) {
            DeliveryCargo cargoInfo = cargo.get(0);
            binding.tvHistoryTuoji.setText(checkString(cargoInfo.getPkgName()));
            // When checkString turns a "null" text into empty, the weight shows as "1Kg" and the
            // count as "1".
            String weight = checkString(String.valueOf(cargoInfo.getRealWeightQty()));
            String count = checkString(String.valueOf(cargoInfo.getPkgNumber()));
            binding.tvHistoryWeight.setText(weight.equals("") ? "1Kg" : weight + "Kg");
            binding.tvHistoryCount.setText(count.equals("") ? "1" : count);
        }
        // 费用信息
        binding.tvHistoryFee.setText(getWaybillFee(resp) + "元");
        binding.tvHistoryPayType.setText(getPayMethodName(resp.getSignInfoVo().getPaymentTypeOfDelivery()));

        // 收发件人信息
        binding.tvHistorySendName.setText(checkString(resp.getWaybillVo().getConsignor().getName()));
        binding.tvHistorySendAddress.setText(checkString(resp.getWaybillVo().getConsignor().getAddress().getDetailAddr()));
        // The visible number is masked, but the unmasked number is captured separately below for
        // the dial button.
        binding.tvHistorySendNumber.setText(getMaskMobile(getPhone(resp.getWaybillVo().getConsignor())));
        // Captured as final so the listener dials the number of this response even after later
        // responses rebind the screen.
        final String senderPhone = getPhone(resp.getWaybillVo().getConsignor());
        binding.ivContactSender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMobile(senderPhone);
            }
        });
        binding.tvHistoryReceiveName.setText(checkString(resp.getWaybillVo().getConsignee().getName()));
        binding.tvHistoryReceiveAddress.setText(checkString(resp.getWaybillVo().getConsignee().getAddress().getDetailAddr()));
        binding.tvHistoryReceiveNumber.setText(getMaskMobile(getPhone(resp.getWaybillVo().getConsignee())));
        final String deliveryPhone = getPhone(resp.getWaybillVo().getConsignee());
        binding.ivContactDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMobile(deliveryPhone);
            }
        });

    }


    private void callMobile(String mobile) {
        // With no number, nothing is launched.
        if (StringUtil.isEmpty(mobile)) return;
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    private String getMaskMobile(String mobile) {
        // For example, "13812345678" becomes "138****5678": the first three characters are kept,
        // characters 3 to 6 are replaced and the rest from index 7 is kept. Null, empty or numbers
        // of seven characters or fewer come back unchanged.
        if (!StringUtil.isEmpty(mobile) && mobile.length() > 7) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        return mobile;
    }

    private String checkString(String value) {
        // Both an empty value and the literal text "null" become "", so the views never show the
        // word "null".
        if (StringUtils.isEmpty(value) || value.equals("null")) {
            return "";
        }
        return value;
    }


    private String getPhone(DeliveryContant contant) {
        if (contant == null) return "";
        // The mobile number wins over the telephone number; "" is returned when neither has a
        // non-empty real phone.
        if (contant.getMobile() != null && !StringUtils.isEmpty(contant.getMobile().getRealPhone())) {
            return contant.getMobile().getRealPhone();
        } else if (contant.getTelphone() != null && !StringUtils.isEmpty(contant.getTelphone().getRealPhone())) {
            return contant.getTelphone().getRealPhone();
        }
        return "";
    }

    /**
     * Code "4" entries are skipped. "SGS_34" amounts are always subtracted, whatever their sign.
     * "IN12" and "IN38" amounts count in both sums. When their own sum is positive, it replaces
     * the overall total. For example, IN12=10, SGS_34=3 and another fee of 5 return "10.00", not
     * "12.00".
     */
    private String getWaybillFee(DeliveryTaskResp resp) {
        double payOnArrivalFee = 0;
        double totalFee = 0;
        for (DeliveryWaybillFee fee : resp.getWaybillFee()) {
            if (fee.getFeeTypeCode().equals("4"))
                continue;
            if ("IN12".equals(fee.getFeeTypeCode()) || "IN38".equals(fee.getFeeTypeCode())) {
                payOnArrivalFee += fee.getFeeAmt();
            }
            if ("SGS_34".equals(fee.getFeeTypeCode())) {
                totalFee -= Math.abs(fee.getFeeAmt());
            } else {
                totalFee += fee.getFeeAmt();
            }
        }
        // Without a positive IN12/IN38 sum the overall total is used, e.g. fees of 5 and SGS_34 of
        // -3 give 5 - 3 = "2.00". Locale.US keeps the decimal point as ".".
        if (payOnArrivalFee > 0) {
            return String.format(Locale.US, "%.2f", payOnArrivalFee);
        } else {
            return String.format(Locale.US, "%.2f", totalFee);
        }
    }

    private String getPayMethodName(String payMethod) {
        // The same label is used for an empty code and for any code not listed in the switch.
        String payMethodStr = "寄付现金";
        if (StringUtil.isEmpty(payMethod)) {
            return payMethodStr;
        } else {
            switch (payMethod) {
                case "1":
                    payMethodStr = "寄付";
                    break;
                case "2":
                    payMethodStr = "到付";
                    break;
                case "3":
                    payMethodStr = "转第三方";
                    break;
                case "4":
                    payMethodStr = "寄付月结";
                    break;
                case "8":
                    payMethodStr = "到付非现";
                    break;
                case "9":
                    payMethodStr = "到付现金";
                    break;
                default:
                    payMethodStr = "寄付现金";

            }
        }

        return payMethodStr;
    }

    private String getProductName(String code, List<DeliveryLabels> labels) {
        // A linear scan where the first label whose code equals the product code wins; with no
        // match the raw code is shown as the product name.
        for (int i = 0; i < labels.size(); i++) {
            DeliveryLabels label = labels.get(i);
            if (label.getCode().equals(code))
                return label.getDisplayName();
        }
        return code;
    }

    private void showFeeDetailByPickupNew(DeliveryTaskResp taskResp) {
        // No response yet or no fees means no dialog opens.
        if (taskResp == null || CollectionUtils.isEmpty(taskResp.getWaybillFee())) return;


        List<DeliveryWaybillFee> waybillFeeList = taskResp.getWaybillFee();
        ArrayList<WaybillFeeShowBean> waybillFeeShowList = new ArrayList<>();
        for (DeliveryWaybillFee item :
                waybillFeeList) {
            WaybillFeeShowBean bean = new WaybillFeeShowBean();
            bean.setFeeName(item.getWaybillFeeName());
            // SGS_34 amounts are shown as negative whatever their stored sign, matching how
            // getWaybillFee subtracts them.
            if ("SGS_34".equals(item.getFeeTypeCode())) {
                bean.setFeeAmoutStr(String.valueOf(-Math.abs(item.getFeeAmt())));
            } else {
                bean.setFeeAmoutStr(String.valueOf(item.getFeeAmt()));
            }
            // Code "4" fees are left out of the list just as they are left out of the total; their
            // bean is built but never added.
            if (!item.getFeeTypeCode().equals("4")) {
                waybillFeeShowList.add(bean);
            }
        }
        WaybillFeeInfoDetailBean detailBean = new WaybillFeeInfoDetailBean();
        detailBean.setTitile(getString(R.string.takex_details));
        detailBean.setBtnText(getString(R.string.btn_known));
        detailBean.setList(waybillFeeShowList);
        // The bean travels to the dialog as an intent extra, which TakeFeeDetailDialog reads back
        // under its "data" key.
        TakeFeeDetailDialog.show(this, detailBean);
    }
}
