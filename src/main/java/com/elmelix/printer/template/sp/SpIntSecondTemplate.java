/*
 * Builds the print command for one label of a shipment: the template lines in templateCommand are
 * joined into one string, and their placeholders are filled from a map of values read from
 * PrintPickupBean. assemblyCommand first fills the map through TemplateData, then runs a series of
 * private setters that add sender, weight, charge, payment, service and remark entries. Most
 * setters skip their key when the source value is empty. The setters run in a fixed order:
 * setPaymentMethod runs after setFreightCharge and setTotalCharge so that it can replace their two
 * entries with destination-currency amounts.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Fills an SpTemplate for one mother or child waybill label, chosen by the flags and child index
 * held by the base class.
 */
public class SpIntSecondTemplate extends SpTemplate {

	/**
	 * These keys are shared because both the CNY setters and setPaymentMethod write them, and the
	 * last write wins.
	 */
	public static final String FREIGHT_CHARGE = "freightCharge";// 运费
	public static final String TOTAL_PRICE = "totalPrice";// 总费用

	/**
	 * All arguments go straight to SpTemplate, which keeps them in the m-prefixed fields used
	 * below.
	 */
	public SpIntSecondTemplate(PrintPickupBean pickupBean, boolean isSign, boolean isMotherWaybill, int currSonIndex,
			List<String> templatePath) {
		super(pickupBean, isSign, isMotherWaybill, currSonIndex, templatePath);
	}

	@Override
	protected String assemblyCommand() {
		// The empty element makes the joined template end with a trailing newline after the last
		// command line.
		templateCommand.add("");
		String template = PrintStringUtil.join(templateCommand, "\n");
		// 数据封装
		TemplateData templateData = new TemplateData();
		templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
		templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
		// Child-waybill fields are added only for child labels, because a mother label has no
		// child index to read.
		if (!mIsMomWaybill) {
			templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
		}
		// 目的地网点代码/目的地团队编码
		templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
		templateData.setAccountId(mIsSignedBack);
		// 手机标识
		templateData.setPhoneLogo(mPickupBean);
		// The setters below write into this map, and formatFromMap reads the same map to replace
		// the placeholders in template.
		Map<String, Object> data = templateData.getTemplateMap();
		setWaybillNo(data, mPickupBean);
		setOrderCityCode(data, mPickupBean);
		setSenderCompany(data, mPickupBean);
		setSenderName(data, mPickupBean);
		setSenderTel(data, mPickupBean);
		setSenderAddress(data, mPickupBean);
		setFromImg(data);
		setCOD(data, mPickupBean);// 设置代收货款
		setActualWeight(data, mPickupBean);// 设置实际重量
		setChargeableWeight(data, mPickupBean);// 设置计费重量
		// setFreightCharge and setTotalCharge must stay before setPaymentMethod; otherwise their
		// CNY values would overwrite the destination-currency ones.
		setFreightCharge(data, mPickupBean);// 设置运费
		setTotalCharge(data, mPickupBean);// 设置总费用
		setPaymentMethod(data, mPickupBean);// 设置支付方式
		setCustId(data, mPickupBean);// 设置客户代码
		setAdditionalServices(data, mPickupBean);// 设置增值服务
		setRemark(data, mPickupBean);// 设置留言
		setBarcodeWidth(data, mPickupBean);
		return PrintStringUtil.formatFromMap(data, template);
	}

	private void setBarcodeWidth(Map<String, Object> data, PrintPickupBean pickupBean) {
		// The barcode width is 1 when TemplateData reports a 15-digit waybill for this label, and
		// 2 otherwise.
		data.put("sonOrMomBillnumberBarcodeWidth",
				TemplateData.isPrint15DigitWaybill(pickupBean, mIsMomWaybill, mCurrSonIndex) ? 1 : 2);
	}

	/**
	 * 运单号
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setWaybillNo(Map<String, Object> data, PrintPickupBean pickupBean) {
		List<String> subWaybillNos = pickupBean.getSubWaybillNos();// 子单号
		// The count covers the mother plus each child, e.g. three child numbers give a total of 4.
		int total = 1 + (subWaybillNos != null ? subWaybillNos.size() : 0);// 总单数

		int index = 1;// 当前单号
		String momWaybillNo = pickupBean.getWaybillNo();
		if (!mIsMomWaybill && subWaybillNos != null) {
			// Labels are numbered from 1 with the mother first, so child index 0 prints as 2 of
			// the total.
			index = 2 + mCurrSonIndex;
			String childwaybillNo = subWaybillNos.get(mCurrSonIndex);
			data.put("childWaybillNo", String.format("子 Child AWB %s", PrintStringUtil.formatBillNumber(childwaybillNo)));
			data.put("barCode", childwaybillNo);
			// A child label also prints the child number, so the mother number is set lower on the
			// label (150 against 120).
			data.put("momWaybillMarginTop", 150);
		} else {
			data.put("barCode", momWaybillNo);
			data.put("momWaybillMarginTop", 120);
		}
		data.put("index", index);
		data.put("all", total);
		data.put("momWaybillNo", String.format("母 Main AWB %s", PrintStringUtil.formatBillNumber(momWaybillNo)));

	}

	/**
	 * 封装自定义单号
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setOrderCityCode(Map<String, Object> data, PrintPickupBean pickupBean) {
		String orderCityCode = pickupBean.getOrderCityCode();
		if (!PrintStringUtil.isEmpty(orderCityCode)) {
			data.put("orderCityCode", orderCityCode);
		}
	}

	/**
	 * 寄件方公司
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setSenderCompany(Map<String, Object> data, PrintPickupBean pickupBean) {
		String deliveryCompany = pickupBean.getDeliveryCompany();
		if (!PrintStringUtil.isEmpty(deliveryCompany)) {
			data.put("senderCompany", deliveryCompany);
		}
	}

	/**
	 * 寄件方姓名
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setSenderName(Map<String, Object> data, PrintPickupBean pickupBean) {
		String deliveryContact = pickupBean.getDeliveryContact();
		if (!PrintStringUtil.isEmpty(deliveryContact)) {
			data.put("senderName", deliveryContact);
		}
	}

	/**
	 * 寄件方电话
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setSenderTel(Map<String, Object> data, PrintPickupBean pickupBean) {
		String senderTel = pickupBean.getDeliveryMobile();
		// The mobile number is preferred and the landline is the fallback; if both are empty, no
		// senderTel key is set.
		if (PrintStringUtil.isEmpty(senderTel)) {
			senderTel = pickupBean.getDeliveryTel();
		}
		if (PrintStringUtil.isEmpty(senderTel)) {
			return;
		}
		data.put("senderTel", senderTel);
	}

	/**
	 * 寄件地址
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setSenderAddress(Map<String, Object> data, PrintPickupBean pickupBean) {
		String address = pickupBean.getDeliveryAddr();
		// 有英文地址时优先使用英文地址
		if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
			address = pickupBean.getPrintInterEleBean().getShipperAddressEn();
		}

		// G项目隐藏地址中的敏感部分
		if (TemplateData.isGproject(mPickupBean)) {
			address = PrintStringUtil.hidePrintSecretAddressToStar(address, mPickupBean.isToTw());
		}

		// 按单词拆分，前38个字符放第一段，其余放第二段
		String[] addArr = address.split(" ");
		StringBuilder addBuilder = new StringBuilder();
		StringBuilder addBuilder2 = new StringBuilder();
		int countAddLength = 0;
		int i = 0;
		while (countAddLength <= 1 * 38 && i < addArr.length) {
			countAddLength += addArr[i].length() + 1;
			if (countAddLength <= 1 * 38) {
				addBuilder.append(addArr[i]).append(" ");
				i++;
			}
		}
		for (; i < addArr.length; i++) {
			addBuilder2.append(addArr[i]).append(" ");
		}
		// The first segment goes to stringToList with 19 and the second with 13. Each list then
		// goes through dynamicLoading with its own fixed numbers, and the two results are joined
		// into the single addrs entry.
		List line1 = PrintStringUtil.stringToList(addBuilder.toString(), 1, 1 * 19);
		List line2 = PrintStringUtil.stringToList(addBuilder2.toString(), 1, 1 * 13);
		data.put("addrs", TemplateData.dynamicLoading(line1, 248, 30, 115, 24, 278) +
				TemplateData.dynamicLoading(line2, 278, 30, 115, 24, 310));
		// 寄件国家
		if (pickupBean.getPrintInterEleBean() != null) {
			data.put("senderCountry", pickupBean.getPrintInterEleBean().getSenderCountry());
			data.put("senderZipCode", pickupBean.getPrintInterEleBean().getSenderZipCode());
		}
	}

	/**
	 * 设置“从”的图片
	 */
	private void setFromImg(Map<String, Object> data) {
		// 固定的图片数据
		data.put("imgflagCollect",
				"000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000");
	}

	/**
	 * 设置代收货款
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setCOD(Map<String, Object> data, PrintPickupBean pickupBean) {
		// The amount is attribute1 of the service stored under the key IN01 in the map built from
		// the bean's added services, and the currency comes from the international bean.
		if (TemplateData.isNeedPrintCOD(pickupBean)) {
			String fee = ((PrintAddServiceVoReq) PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail()).get("IN01")).getAttribute1();
			String declaredCurrency = pickupBean.getPrintInterEleBean().getDeclaredcurrency();
			data.put("CODTitle", "COD");
			data.put("codFee", fee);
			data.put("declaredCurrency", declaredCurrency);
		}
	}
	
	private void setActualWeight(Map<String, Object> data, PrintPickupBean pickupBean) {
		BigDecimal realWeight = pickupBean.getRealWeight();
		// A null weight leaves the key unset. A positive weight prints as formatted text, and zero
		// or a negative weight prints as the integer 0.
		if(realWeight != null) {
			double weight = realWeight.doubleValue();
			if (weight > 0) {
				data.put("actualWeight", PrintStringUtil.getDoubleToStr(weight));
			} else {
				data.put("actualWeight", 0);
			}			
		}
	}

	private void setChargeableWeight(Map<String, Object> data, PrintPickupBean pickupBean) {
		// The chargeable weight is read from the package weight, not from the real weight used by
		// setActualWeight.
		BigDecimal actualWeight = pickupBean.getPkgWeight();
		if(actualWeight != null) {
			double chargeableWeight = actualWeight.doubleValue();
			if (chargeableWeight > 0) {
				data.put("chargeableWeight", PrintStringUtil.getDoubleToStr(chargeableWeight));
			} else {
				data.put("chargeableWeight", 0);
			}	
		}
	}
	
	private void setFreightCharge(Map<String, Object> data, PrintPickupBean pickupBean) {
		BigDecimal freight = pickupBean.getPkgFreight();
		if(freight != null) {
			double freightCharge = freight.doubleValue();
			// Zero or a negative freight prints as the literal "0 CNY" rather than a formatted
			// number.
			if (freightCharge > 0) {
				data.put(FREIGHT_CHARGE, String.format("%s CNY", PrintStringUtil.getDoubleToStr(freightCharge)));
			} else {
				data.put(FREIGHT_CHARGE, "0 CNY");
			}	
		}
	}

	private void setTotalCharge(Map<String, Object> data, PrintPickupBean pickupBean) {
		double totalPrice = pickupBean.getTotalFee();// 总费用
		// Unlike freight, a total of zero or less is stored as the integer 0 with no currency
		// suffix.
		if (totalPrice > 0) {
			data.put(TOTAL_PRICE, String.format("%s CNY", PrintStringUtil.getDoubleToStr(totalPrice)));
		} else {
			data.put(TOTAL_PRICE, 0);
		}
	}

	// 设置支付方式, 到付时运费和总费用使用目的地币种
	private void setPaymentMethod(Map<String, Object> data, PrintPickupBean pickupBean) {
		if (data == null || mPickupBean == null) {// 参数校验
			return;
		}
		String PayMethod = mPickupBean.getPayMethod();// 支付方式
		String paymentType = "寄付 Shipper Pay";// 支付方式
		// With no pay method, the label is blank and the freight and total entries keep their CNY
		// values.
		if(PrintStringUtil.isEmpty(PayMethod)) {
			paymentType = "";// 支付方式
			data.put("paymentType", paymentType);
			return;
		}
		// Codes 1, 6, 7, 10 and 4 keep the shipper-pay label and the CNY charges.
		if ("1".equals(PayMethod) || "6".equals(PayMethod) || "7".equals(PayMethod) || "10".equals(PayMethod)) {
			// 保持寄付
		} else if ("2".equals(PayMethod) || "15".equals(PayMethod)) {
			// 设置到付，运费和总费用改用目的地币种
			double freight = 0.0;// 目的地货币类型的运费
			double totalFare = 0.0;// 目的地货币类型的总费用
			// Negative destination amounts are clamped to 0 before formatting, and the destination
			// currency name is appended after a space.
			double destPkgFreight = pickupBean.getDestPkgFreight();
			freight = destPkgFreight > 0 ? destPkgFreight : 0;
			double destTotalFee = pickupBean.getDestTotalFee();
			totalFare = destTotalFee > 0 ? destTotalFee : 0;
			String destCurrencyName = pickupBean.getDestCurrencyName();
			data.put(FREIGHT_CHARGE, PrintStringUtil.getDoubleToStr(freight) + " " + destCurrencyName);
			data.put(TOTAL_PRICE, PrintStringUtil.getDoubleToStr(totalFare) + " " + destCurrencyName);
			paymentType = "到付 Recceiver Pay";
		} else if ("4".equals(PayMethod)) {
			// 保持寄付
		} else if ("3".equals(PayMethod)) {
			paymentType = "转第三方 3rd Pay";
		} else {
			// An unrecognised code prints a blank label but leaves the CNY charges as they were.
			paymentType = "";
		}
		data.put("paymentType", paymentType);
	}

	/**
	 * 设置客户代码
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setCustId(Map<String, Object> data, PrintPickupBean pickupBean) {
		String custId = pickupBean.getCustId();
		if (!PrintStringUtil.isEmpty(custId)) {
			data.put("custId", custId);
		}
	}

	/**
	 * 设置增值服务
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setAdditionalServices(Map<String, Object> data, PrintPickupBean pickupBean) {
		List<PrintAddServiceVoReq> services= pickupBean.getAddServiceDetail();
		StringBuilder sb = new StringBuilder();
		// Each recognised service type adds a short code, and unknown types are skipped, so an
		// empty list gives an empty string. IN12 and IN16 both map to RAS, while IN105 and IN59
		// both give DSS.
		for (int i = 0; i < services.size(); i++) {
			switch (services.get(i).getServiceType()) {
				case "IN02":
					sb.append("SPP ");
					break;
					case "IN12":
				case "IN16":
					sb.append("RAS ");
					break;
					case "IN23":
						sb.append("OOS ");
						break;
					case "IN105":
						sb.append("DSS ");
						break;
					case "IN59":
						sb.append("DSS");
						break;
				case "IN104":
					sb.append("PSS ");
					break;
					case "IN107":
						sb.append("OPSS ");
						break;
				case "IN15":
					sb.append("FSC ");
					break;
				case "IN38":
					sb.append("RS ");
					break;
				default:
					break;
			}
		}
		data.put("adsList", sb.toString());
	}

	/**
	 * 备注
	 * 
	 * @param data
	 * @param pickupBean
	 */
	private void setRemark(Map<String, Object> data, PrintPickupBean pickupBean) {
		String remark = pickupBean.getRemark();
		// The remark is read again from the bean when stored, and an empty remark leaves the key
		// unset.
		if (!PrintStringUtil.isEmpty(remark)) {
			data.put("remark", pickupBean.getRemark());
		}
	}
}
