/*
 * Shows the detail of one past pickup task. initData reads the "taskId" intent extra and asks
 * TakeHistoryDetailVM for the task; the answer comes back through the taskDetail LiveData observed
 * in initViewObservable, and showTaskDetail copies it into the bound views and keeps it in
 * mTaskResp. Two click handlers rely on that stored response: tapping the freight opens a fee
 * breakdown dialog, and the sender icon places a phone call. Until the response arrives mTaskResp
 * is null, which the fee handler checks for.
 */
package com.elmelix.taskhistory;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.sf.utils.StringUtils;
import com.elmelix.taskhistory.bean.pickup.PickupCustomerVo;
import com.elmelix.taskhistory.bean.pickup.PickupHmtCargo;
import com.elmelix.taskhistory.bean.pickup.PickupTaskResp;
import com.elmelix.taskhistory.bean.pickup.PickupWaybillFee;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeInfoDetailBean;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeShowBean;
import com.elmelix.taskhistory.databinding.ActivityTakexTaskHistoryDetailBinding;
import com.elmelix.taskhistory.util.ExpandUtil;
import com.elmelix.taskhistory.util.ProductTypeUtil;
import com.elmelix.taskhistory.vm.TakeHistoryDetailVM;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.util.ArrayList;
import java.util.List;

public class TakeTaskDetailHistoryActivity extends BaseActivity<ActivityTakexTaskHistoryDetailBinding> implements
        View.OnClickListener {

    /**
     * Injected by the base class and bound to the layout in bindingViewModel; getTaskDetail must
     * be called on it before taskDetail emits anything.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    private TakeHistoryDetailVM viewModel;

    private String mTaskId;

    /**
     * Stays null until showTaskDetail runs; the fee dialog and the call button read the task from
     * here rather than from the view model.
     */
    private PickupTaskResp mTaskResp;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_takex_task_history_detail;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mTaskId = getIntent().getStringExtra("taskId");
        // Asynchronous: the task shows up later in the taskDetail observer, not as a return value
        // here.
        viewModel.getTaskDetail(mTaskId); // 获取任务详情
        binding.tvWatbillFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeeDetailByPickupNew(mTaskResp);
            }
        });
        binding.toolbar.setTitle("运单详情");
        binding.toolbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        binding.ivContactSender.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        viewModel.taskDetail.observe(this, new Observer<PickupTaskResp>() {
            @Override
            public void onChanged(@Nullable PickupTaskResp pickupTaskResp) {
                // A null result means the lookup found nothing, so the screen shows a short toast
                // and closes itself instead of showing empty fields.
                if (pickupTaskResp != null) {
                    showTaskDetail(pickupTaskResp);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "没有查询到该任务");
                    finish();
                }
            }
        });
    }

    private void showTaskDetail(PickupTaskResp pickupTaskResp) {
        // Stored first so that later clicks see the same response that filled the views.
        mTaskResp = pickupTaskResp;

        binding.tvHistoryWaybill.setText(pickupTaskResp.getOrder().getWaybillNo());

        String pkgName = getPkgName(pickupTaskResp.getOrder().getHmtCargoList());

        binding.tvHistoryDestination.setText(pickupTaskResp.getOrder().getDestCityCode());

        // Some product types get a fixed text instead of an amount; a missing order or product
        // becomes an empty type string before the check.
        boolean flag = (ProductTypeUtil.isPreferentialSpecialBC(pickupTaskResp.getOrder() != null
                && pickupTaskResp.getOrder().getProduct() != null ? pickupTaskResp.getOrder().getProduct()
                .getProductType() : ""));
        binding.tvHistoryFee.setText(flag ? "运费以协议价格为准" : getWaybillFee(pickupTaskResp) + "元");
        // Uses the readable product type name and, when that is empty and a product exists, falls
        // back to the raw product type code.
        String productType = pickupTaskResp.getOrder().getProduct() != null
                ? pickupTaskResp.getOrder().getProduct().getProductTypeName() : "";
        productType = StringUtils.isEmpty(productType) && pickupTaskResp.getOrder().getProduct() != null
                ? pickupTaskResp.getOrder().getProduct().getProductType() : productType;
        binding.tvHistoryProductType.setText(productType);
        binding.tvHistoryTuoji.setText(pkgName);
        binding.tvHistoryPayType.setText(
                getPayMethodName(pickupTaskResp.getPaymentInfo().getSpecificPayMethod(),
                        pickupTaskResp.getPaymentInfo().getPayMethod()));
        binding.tvHistoryWeight.setText(
                getString(R.string.takex_new_history_pkg_weight, pickupTaskResp.getOrder().getRealWeight()));
        // Quantities are summed as doubles, so three packages show as "3.0".
        double pkgNum = getPkgNum(pickupTaskResp.getOrder().getHmtCargoList());
        binding.tvHistoryCount.setText(String.valueOf(pkgNum));
        binding.tvHistorySendName.setText(pickupTaskResp.getOrder().getSenderCustomer().getContact());
        binding.tvHistorySendAddress.setText(pickupTaskResp.getOrder().getSenderCustomer().getAddress());
        // The number is masked before display, so the full number never appears on screen; the
        // call button looks up its number separately.
        binding.tvHistorySendNumber.setText(
                hidePrintMobileToStar(getPhone(pickupTaskResp.getOrder().getSenderCustomer())));
        binding.tvHistoryReceiveName.setText(pickupTaskResp.getOrder().getConsigneeCustomer().getContact());
        binding.tvHistoryReceiveAddress.setText(pickupTaskResp.getOrder().getConsigneeCustomer().getAddress());
        binding.tvHistoryReceiveNumber.setText(
                hidePrintMobileToStar(getPhone(pickupTaskResp.getOrder().getConsigneeCustomer())));
        //显示备注信息
        String remark = pickupTaskResp.getRemark();
        // The remark view is only touched when there is text; the remark is read as HTML and can
        // scroll when it is longer than the view.
        if (remark != null && !"".equals(remark)) {
            //可滑动
            binding.tvHistoryRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
            binding.tvHistoryRemark.setText(Html.fromHtml(remark));
        }
    }

    /**
     * Works out the freight text. When payMethod is "2", it sums the IN12 and IN38 fees; if that
     * sum is positive it is returned. Otherwise it returns the total of all fees, where an SGS_34
     * entry is subtracted instead of added, limited to what ExpandUtil.getFreightFee gives.
     * Example: fees 20 and 5 plus SGS_34 of -30, with getFreightFee giving 20, make 20 + 5 - 20 =
     * 5, which returns "5.0".
     */
    private String getWaybillFee(PickupTaskResp taskResp) {
        List<PickupWaybillFee> feeList = taskResp.getWaybillFee();
        boolean isPayOnArrival = "2".equals(taskResp.getPaymentInfo().getPayMethod());
        double payCount = 0;
        double totalFee = 0;
        for (PickupWaybillFee feeInfo : feeList) {
            //到付
            if (isPayOnArrival && ("IN12".equals(feeInfo.getFeeTypeCode()) || "IN38".equals(feeInfo.getFeeTypeCode()))) {
                payCount += feeInfo.getFeeAmt();
            }
            //总金额，优惠券金额做抵扣
            if ("SGS_34".equals(feeInfo.getFeeTypeCode())) {
                // Math.abs lets the coupon reduce the total whether it is stored as positive or
                // negative; like the detail, it deducts at most the freight fee.
                totalFee -= Math.min(Math.abs(feeInfo.getFeeAmt()), ExpandUtil.getFreightFee(feeList));
            } else {
                totalFee += feeInfo.getFeeAmt();
            }
        }
        // Both results are rounded to two decimals through Math.round of the value times 100, so
        // 12.346 gives 1234.6, rounds to 1235 and returns "12.35".
        if (payCount > 0) {
            return String.valueOf(Math.round(payCount * 100) / 100.0);
        } else {
            return String.valueOf(Math.round(totalFee * 100) / 100.0);
        }
    }

    /**
     * Maps payment codes to labels. A specific method of "WX" takes precedence over payMethod, and
     * any code that no case matches keeps the default label set at the start.
     */
    private String getPayMethodName(String specificPayMethod, String payMethod) {
        String payName = "寄付现结";
        //是否微信支付
        if ("WX".equals(specificPayMethod)) {
            payName = "微信账单";
        } else {
            switch (payMethod) {
                case "1":
                    payName = "寄付现结";
                    break;
                case "2":
                    payName = "到付";
                    break;
                case "3":
                    payName = "转第三方";
                    break;
                case "4":
                    payName = "寄付月结";
                    break;
                case "12":
                    payName = "免密支付";
                    break;
            }
        }
        return payName;
    }

    /**
     * Prefers the mobile number, then the landline, and returns an empty string when both are
     * empty, which hidePrintMobileToStar leaves unchanged.
     */
    private String getPhone(PickupCustomerVo customerVo) {
        if (!StringUtils.isEmpty(customerVo.getMobile())) {
            return customerVo.getMobile();
        }
        if (!StringUtils.isEmpty(customerVo.getTelephone())) {
            return customerVo.getTelephone();
        }
        return "";
    }

    /**
     * Masks a phone number for display. Null, empty, or four-character-or-shorter input is
     * returned as is. From 11 characters up, the four characters just before the last four become
     * stars, so "12345678901" becomes "123****8901". Between 5 and 10 characters, every character
     * except the last four becomes a star, so "1234567" becomes "***4567".
     */
    public static String hidePrintMobileToStar(String number) {
        if (!N.isEmpty(number) && number.length() > 4) {// 长度大于4再判段隐藏
            StringBuffer buffer = new StringBuffer();
            if (number.length() >= 11) { //11位以上。 隐藏后4位之前的4位
                String right = number.substring(number.length() - 4);
                // Keeps everything up to eight characters from the end; the next four are replaced
                // and the final four are appended from right.
                buffer.append(number.substring(0, number.length() - 8));
                buffer.append("****");
                buffer.append(right);
            } else {//普通处理方法
                int length = number.length() - 4; // 后边4个数字不隐藏
                String end = number.substring(length, number.length());
                for (int i = 0; i < length; i++) { // 前边隐藏 存为*
                    buffer.append("*");
                }
                buffer.append(end);
            }
            number = buffer.toString();
        }
        return number;
    }

    // 获取包裹数量
    private double getPkgNum(List<PickupHmtCargo> pkgList) {
        // Quantities are strings; any that fail to parse are logged and skipped, so they add
        // nothing to the total, and an empty or null list gives 0.
        double pkgNum = 0;
        if (!CollectionUtils.isEmpty(pkgList)) {
            for (PickupHmtCargo pkg : pkgList) {
                try {
                    pkgNum += Double.parseDouble(pkg.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return pkgNum;
    }

    // 获取包裹名称，以逗号分割
    private String getPkgName(List<PickupHmtCargo> pkgList) {
        String pkgName = "";
        if (!CollectionUtils.isEmpty(pkgList)) {
            StringBuilder nameBuilder = new StringBuilder();
            for (PickupHmtCargo pkg : pkgList) {
                nameBuilder.append(pkg.getName()).append(",");
            }
            // Removes the comma added after the last name; this only runs when the list has at
            // least one entry, so the builder is never empty here.
            nameBuilder = nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length());
            pkgName = nameBuilder.toString();
        }
        return pkgName;
    }

    /**
     * 点击费用查看明细，优惠券单独处理
     */
    private void showFeeDetailByPickupNew(PickupTaskResp taskResp) {
        // Nothing happens before the task has loaded or when it has no fee lines.
        if (taskResp == null || CollectionUtils.isEmpty(taskResp.getWaybillFee())) {
            return;
        }
        // Same product-type check as the fee text: those products show the agreement-price text
        // and get no breakdown dialog.
        boolean isSFCoupon = ProductTypeUtil.isPreferentialSpecialBC(taskResp.getOrder().getProduct() != null
                ? taskResp.getOrder().getProduct().getProductType() : "");
        if (isSFCoupon) {
            return;
        }
        List<PickupWaybillFee> feelist = taskResp.getWaybillFee();
        ArrayList<WaybillFeeShowBean> showlist = new ArrayList<>();
        double sfcoupon;
        for (PickupWaybillFee fee : feelist) {
            WaybillFeeShowBean showBean = new WaybillFeeShowBean();
            String name = fee.getWaybillFeeName();
            StringUtils.isEmpty(name);
            showBean.setFeeName(name);
            // For SGS_34 the row shows a negative amount equal to the smaller of its absolute
            // value and the freight fee, which matches the deduction used in getWaybillFee. For
            // example, 30 against a freight fee of 20 shows "-20.0".
            if ("SGS_34".equals(fee.getFeeTypeCode())) {
                //优惠券金额大于运费时，按运费抵扣
                sfcoupon = ExpandUtil.getFreightFee(feelist);
                double freight = Math.abs(fee.getFeeAmt());
                sfcoupon = (freight > sfcoupon) ? sfcoupon : freight;
                showBean.setFeeAmoutStr(String.valueOf(-sfcoupon));
                // When a coupon number exists, its own row goes into the list ahead of the fee
                // row, because the fee row is added only after this branch.
                if (!StringUtils.isEmpty(fee.getCouponNo())) {
                    showlist.add(new WaybillFeeShowBean(ResUtil.getString(R.string.com_courier_sfcoupons_no), fee.getCouponNo()));
                }
            } else {
                showBean.setFeeAmoutStr(String.valueOf(fee.getFeeAmt()));
            }
            showlist.add(showBean);
        }
        // The total row copies the text already shown on screen, so it shows the same figure (or
        // agreement-price text) as the summary and does not compute a new one.
        showlist.add(new WaybillFeeShowBean("共", binding.tvHistoryFee.getText().toString()));
        if (!StringUtils.isEmpty(taskResp.getOrder().getChannelType())) {
            showlist.add(new WaybillFeeShowBean(ResUtil.getString(R.string.com_courier_pay_channel),
                    ExpandUtil.getChannelName(taskResp.getOrder().getChannelType())));
        }
        WaybillFeeInfoDetailBean feeInfo = new WaybillFeeInfoDetailBean();
        feeInfo.setTitile(getString(R.string.takex_details));
        feeInfo.setBtnText(getString(R.string.btn_known));
        feeInfo.setList(showlist);
        TakeFeeDetailDialog.show(this, feeInfo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_sender: {
                // Without the CALL_PHONE permission the tap only shows a toast; no permission
                // request is made here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "未授予电话权限");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL dials straight away, and the number comes from ExpandUtil.getPhone
                // on the stored response, not from the masked text on screen.
                intent.setData(Uri.parse("tel:" + ExpandUtil.getPhone(mTaskResp)));
                startActivity(intent);
            }
        }

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void eventOccur(Bundle eventBundle) {
    }
}
