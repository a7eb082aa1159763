/*
 * Builds the printer command for a parent-component package label: a bordered page with an upper
 * panel, a lower panel repeating the destination code, coding mapping, address and product name,
 * and a footer with the package barcode. assemblyCommand joins the inherited templateCommand lines
 * and fills a TemplateData map with waybill and destination values. setData then renders the label
 * body against that map and stores it under "data", and the joined template is formatted against
 * the same map. Helpers derive each field from the pickup bean. getTime writes a fallback
 * completion time back into the bean, so every later time on the same bean uses that instant.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.K7Util;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ParentComponentPkgTemplate extends SpTemplate {

	public ParentComponentPkgTemplate(PrintPickupBean pickupBean, boolean isSignedBack, boolean mIsMOmWaybill, int mCurrentSonIndex, List<String> printSetting) {
		super(pickupBean, isSignedBack, mIsMOmWaybill, mCurrentSonIndex, printSetting);
	}

	@Override
	protected String assemblyCommand() {
		// The empty element makes the joined command end with a newline after the last template
		// line.
		templateCommand.add("");
		String tempCommand = PrintStringUtil.join(templateCommand, "\n");
		TemplateData templateData = new TemplateData();
		templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
		templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
		// The son waybill value reads subWaybillNos at mCurrSonIndex, so it is only filled when
		// printing a son label.
		if (!this.mIsMomWaybill) {
			templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
		}
		templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
		Map<String, Object> data = templateData.getTemplateMap();
		// Runs after TemplateData's own destination values, so these entries replace any
		// same-named keys, and before setData, whose placeholders read destDeptCode and its zoom
		// and size keys.
		setDestDeptCodeAndDestTeamId(data, mPickupBean);
		// Must precede the final format, because the body it builds is what the "data" key
		// supplies to the outer template.
		setData(data);
		return PrintStringUtil.formatFromMap(data, tempCommand);
	}

	private void setData(Map<String, Object> data) {
		StringBuilder builder = new StringBuilder();
		builder.append(SpTemplateUtil.start("750", "576"));
		builder.append(SpTemplateUtil.box(5, 5, 575, 750, "1"));
		// 目的网点编码，按编码长度调整放大倍数与字号
		builder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
		// Zoom and text size come from setDestDeptCodeAndDestTeamId: a shorter code is drawn with
		// zoom 2 and size 4, and a code of 11 or more characters with zoom 3 and size 24.
		builder.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, 10, PrintStringUtil.getFormat("destDeptCode")));

		builder.append(SpTemplateUtil.zoom("1"));
		builder.append(SpTemplateUtil.line(445, 5, 445, 100, "1"));
		// 出件网点框
		builder.append(SpTemplateUtil.line(445, 100, 570, 100, "1"));

		// 编码
		builder.append(SpTemplateUtil.zoom("2"));
		// Left blank by getCodingMapping when there is no GIS result or the mapping is empty or
		// longer than 3 characters.
		builder.append(SpTemplateUtil.text("4", "0", 450, 10, getCodingMapping(mPickupBean)));

		// 收件人地址
		builder.append(SpTemplateUtil.zoom("1"));
		builder.append(getAddrs(10, 100, 190, mPickupBean));

		// 时间与二维码
		builder.append(SpTemplateUtil.text("24", "0", 400, 105, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_8)));
		// The QR payload names the mother waybill or the current son waybill, following
		// mIsMomWaybill.
		builder.append(SpTemplateUtil.qrData("2", "5", 375, 140, getQRCodeContent(mPickupBean, mIsMomWaybill, mCurrSonIndex)));

		builder.append(SpTemplateUtil.img("8", "56", 10, 210, PicUtil.getImg("sp", "CHILD")));

		// 件数:
		builder.append(SpTemplateUtil.text("24", "0", 70, 240, "件数:"));
		builder.append(SpTemplateUtil.text("24", "0", 70, 270, getCount(mPickupBean)));

		// 产品类型
		setProductNames(data, mPickupBean, 145, 190, "productNames", "productNameZoomIn");
		builder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
		builder.append(PrintStringUtil.getFormat("productNames"));
		builder.append("\n");
		// 分割线
		builder.append(SpTemplateUtil.line(5, 340, 570, 340, "1"));

		builder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
		builder.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, 350, PrintStringUtil.getFormat("destDeptCode")));
		builder.append(SpTemplateUtil.zoom("1"));
		builder.append(SpTemplateUtil.line(445, 340, 445, 435, "1"));
		// 出件网点框
		builder.append(SpTemplateUtil.line(445, 435, 570, 435, "1"));

		// 编码处
		builder.append(SpTemplateUtil.zoom("2"));
		builder.append(SpTemplateUtil.text("4", "0", 450, 350, getCodingMapping(mPickupBean)));

		// 收件人地址
		builder.append(SpTemplateUtil.zoom("1"));
		builder.append(getAddrs(10, 440, 530, mPickupBean));
		// The lower copy uses its own keys and position, so the upper panel's product-name values
		// are not overwritten.
		setProductNames(data, mPickupBean, 375, 440, "productNames2", "productNameZoomIn2");
		builder.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn2")));
		builder.append(PrintStringUtil.getFormat("productNames2"));
		builder.append(SpTemplateUtil.img("8", "56", 510, 440, PicUtil.getImg("sp", "CHILD")));

		// 包号条形码
		String packageCode = mPickupBean.getPackageCode();
		String packageNo = packageCode;

		builder.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 20, 590, packageCode));
		builder.append(SpTemplateUtil.text("24", "0", 50, 705, "包号 " + packageNo));

		builder.append(SpTemplateUtil.text("24", "0", 450, 600, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_9)));
		builder.append(SpTemplateUtil.text("24", "0", 450, 630, getTime(mPickupBean, PrintTemplateUtil.DATE_FORMAT_7)));
		builder.append(SpTemplateUtil.text("24", "0", 450, 660, "件数:" + getCount(mPickupBean)));
		builder.append(SpTemplateUtil.text("4", "0", 450, 690, "NEXT"));

		builder.append(SpTemplateUtil.end());

		// The body is formatted now, so its placeholders resolve against the values collected
		// above before it goes into the outer template.
		data.put("data", PrintStringUtil.formatFromMap(data, builder.toString()));
	}

	/**
	 * Counts the mother waybill plus every son waybill. For example, three sub waybills give "4",
	 * and a null or empty list gives "1".
	 */
	private String getCount(PrintPickupBean pickupBean) {
		int count = 1;
		if (pickupBean.getSubWaybillNos() != null && !pickupBean.getSubWaybillNos().isEmpty()) {
			count += pickupBean.getSubWaybillNos().size();
		}
		return String.valueOf(count);
	}

	/**
	 * The threshold is 11 characters. A 4-character code such as "755A" gets zoom 2 and size 4,
	 * and an 11-character code gets zoom 3 and size 24.
	 */
	private void setDestDeptCodeAndDestTeamId(Map<String, Object> currTempInfo, PrintPickupBean pickupBean) {
		String destDeptCode = TemplateData.setDestDeptCode(pickupBean, mIsSignedBack);
		currTempInfo.put("destDeptCode", destDeptCode);
		if (destDeptCode.length() < 11) {
			currTempInfo.put("destDeptCodeZoomIn", 2);
			currTempInfo.put("destDeptTextSize", 4);
		} else {
			currTempInfo.put("destDeptCodeZoomIn", 3);
			currTempInfo.put("destDeptTextSize", 24);
		}
	}

	/***
	 * 获取收件人地址
	 * 
	 * @param x
	 * @param y
	 * @param lingWidth
	 * @param pickupBean
	 * @return
	 */
	private String getAddrs(int x, int y, int lingWidth, PrintPickupBean pickupBean) {
		// The full consignee address is used unless both the simple address and the county are
		// present.
		String text = pickupBean.getConsigneeAddr();
		String shortDeatilAddr = mPickupBean.getSimpleConsigneeAddr();
		String county = mPickupBean.getConsigneeCounty();
		// 简短地址与区县都存在时，使用区县 + 简短地址
		if (!PrintStringUtil.isEmpty(shortDeatilAddr) && !PrintStringUtil.isEmpty(county)) {
			text = county + shortDeatilAddr;
		}
		// The text is split into a list of lines, which dynamicLoading places starting at y and
		// bounded by the given line width.
		List<String> textList = PrintStringUtil.stringToList(text, 3, 14);
		return TemplateData.dynamicLoading(textList, y, 30, x, 24, lingWidth);
	}

	/***
	 * 获取打印时间
	 * 
	 * @param pickupbean
	 * @param dateFormat
	 * @return
	 */
	private String getTime(PrintPickupBean pickupbean, SimpleDateFormat dateFormat) {
		long time = pickupbean.getCompleteTime();
		// A missing or non-positive time is replaced with the current time and stored in the bean.
		// The three time fields on this label then show one instant, even across a second
		// boundary.
		if (time <= 0) {
			time = System.currentTimeMillis();
			pickupbean.setCompleteTime(time);
		}
		return PrintTemplateUtil.getTime(pickupbean.getCompleteTime(), dateFormat);
	}

	/***
	 * 二维码内容
	 * 
	 * @param pickupBean
	 * @param isMomWaybill
	 * @param currentSonIndex
	 * @return
	 */
	private String getQRCodeContent(PrintPickupBean pickupBean, boolean isMomWaybill, int currentSonIndex) {
		String destTransferCode = "";
		String consignTag = "";
		String limitTag = "";
		String receiptModelTag = "";
		String sortingModelTag = "";
		String containerModelTag = "";
		String deliveryModelTag = "";
		// Without a GIS result, all seven GIS-derived fields stay empty strings in the payload.
		if (pickupBean.getGisResult() != null) {
			destTransferCode = pickupBean.getGisResult().getDestTransferCode();
			consignTag = pickupBean.getGisResult().getConsignTag();
			limitTag = pickupBean.getGisResult().getLimitTag();
			receiptModelTag = pickupBean.getGisResult().getReceiptModelTag();
			sortingModelTag = pickupBean.getGisResult().getSortingModelTag();
			containerModelTag = pickupBean.getGisResult().getContainerModelTag();
			deliveryModelTag = pickupBean.getGisResult().getDeliveryModelTag();
		}
		String destCode = TemplateData.getDeptCode(pickupBean);
		String destTeamId = TemplateData.setDestTeamId(pickupBean);
		String limitCode = TemplateData.getLimiteCode(pickupBean);
		// For a son label, the index must be valid for subWaybillNos.
		String waybillNo = isMomWaybill ? pickupBean.getWaybillNo() : pickupBean.getSubWaybillNos().get(currentSonIndex);
		String abFlag = TemplateData.abFlag(pickupBean);
		// The check code covers only the waybill, transfer code, destination code, team id, limit
		// code and AB flag, not the tags after them.
		String checkBit = K7Util.genCheckCode(waybillNo, destTransferCode, destCode, destTeamId, limitCode, abFlag);
		String poundageFlag = "4";
		String packageCode = pickupBean.getPackageCode();
		// There are fifteen comma-separated fields inside MMM={...}. The order is: transfer code,
		// dest code, team id, limit code, waybill, AB flag, check code, the fixed "4", package
		// code, receipt, limit, consign, sorting, container and delivery tags. Empty optional
		// values are written as "".
		String formatStr = "MMM={%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s}";
		String tempStr = String.format(formatStr, PrintStringUtil.isEmpty(destTransferCode) ? "" : destTransferCode, PrintStringUtil.isEmpty(destCode) ? "" : destCode,
				PrintStringUtil.isEmpty(destTeamId) ? "" : destTeamId, PrintStringUtil.isEmpty(limitCode) ? "" : limitCode, waybillNo, abFlag, checkBit, poundageFlag, packageCode,
				PrintStringUtil.isEmpty(receiptModelTag) ? "" : receiptModelTag, PrintStringUtil.isEmpty(limitTag) ? "" : limitTag, PrintStringUtil.isEmpty(consignTag) ? "" : consignTag,
				PrintStringUtil.isEmpty(sortingModelTag) ? "" : sortingModelTag, PrintStringUtil.isEmpty(containerModelTag) ? "" : containerModelTag,
				PrintStringUtil.isEmpty(deliveryModelTag) ? "" : deliveryModelTag);
		PrinterTempalteLogUtils.w("生成二维码内容为：" + tempStr);
		return tempStr;
	}

	/***
	 * 产品名称
	 * 
	 * @param data
	 * @param pickupBean
	 * @param x
	 * @param y
	 * @param name
	 * @param zoomInKey
	 */
	private void setProductNames(Map<String, Object> data, PrintPickupBean pickupBean, int x, int y, String name, String zoomInKey) {
		String zoomIn = "1";
		String productNames = TemplateData.getProductName(pickupBean);
		String limitCode = TemplateData.getLimiteCode(pickupBean);
		String productType = pickupBean.getProductType();
		// For product type SE0096 the name is replaced before the emptiness check, so this type
		// never takes the early return.
		if ("SE0096".equalsIgnoreCase(productType)) {
			productNames = String.valueOf("高铁极速达");
		}
		if (PrintStringUtil.isEmpty(productNames)) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		if (!"SE0096".equalsIgnoreCase(productType)) {
			// A time-limited code is drawn through productNameImg, and the zoom stays "1".
			if (isLimitTime(limitCode)) {
				builder.append(TemplateData.productNameImg(limitCode, x, y));
			} else if (productNames.length() <= 2) {
				zoomIn = "3";
				List<String> nameList = PrintStringUtil.stringToListForLength(productNames, 2, 1);
				builder.append(TemplateData.dynamicLoading(nameList, y, 80, x + 26, 24, y + 180));
			} else if (productNames.length() <= 4) {
				zoomIn = "2";
				List<String> nameList = PrintStringUtil.stringToListForLength(productNames, 2, 2);
				builder.append(TemplateData.dynamicLoading(nameList, y + 20, 60, x + 6, 24, y + 180));
			} else if (productNames.length() <= 6) {
				zoomIn = "2";
				List<String> nameList = PrintStringUtil.stringToListForLength(productNames, 2, 3);
				builder.append(TemplateData.dynamicLoading(nameList, y + 20, 60, x + 6, 24, y + 180));
			} else {
				List<String> nameList = PrintStringUtil.stringToListForLength(productNames, 5, 5);
				builder.append(TemplateData.dynamicLoading(nameList, y + 10, 30, x + 6, 24, y + 180));
			}
		} else {
			zoomIn = "2";
			// The fixed name is split into its first two characters and the rest, drawn as two raw
			// TEXT lines at offsets (x+26, y+20) and (x+7, y+80).
			String name1 = productNames.substring(0, 2);
			String name2 = productNames.substring(2);
			name1 = "TEXT 24 0 " + (x + 26) + " " + (y + 20) + " " + name1;
			name2 = "TEXT 24 0 " + (x + 7) + " " + (y + 80) + " " + name2;
			builder.append(name1 + "\n" + name2 + "\n");
		}
		data.put(name, builder.toString());
		data.put(zoomInKey, zoomIn);
	}

	private boolean isLimitTime(String limiteCode) {
		// Matching ignores case and accepts exactly these ten codes. Null or any other code
		// returns false.
		if ("T1".equalsIgnoreCase(limiteCode) || "T4".equalsIgnoreCase(limiteCode) || "T6".equalsIgnoreCase(limiteCode) || "T8".equalsIgnoreCase(limiteCode)
				|| "DT1".equalsIgnoreCase(limiteCode) || "DT4".equalsIgnoreCase(limiteCode) || "DT6".equalsIgnoreCase(limiteCode) || "DT8".equalsIgnoreCase(limiteCode)
				|| "T5".equalsIgnoreCase(limiteCode) || "T29".equalsIgnoreCase(limiteCode)) {
			return true;
		}
		return false;
	}

	/**
	 * Only a mapping of 1 to 3 characters is printed. For example, "A12" is returned as is, while
	 * "A123", an empty mapping and a missing GIS result all give "".
	 */
	private String getCodingMapping(PrintPickupBean bean) {
		String codingMapping = "";
		PrintGisResult gis = bean.getGisResult();
		if (gis == null) {
			return codingMapping;
		}
		codingMapping = gis.getCodingMapping();
		if (PrintStringUtil.isEmpty(codingMapping)) {
			return "";
		} else if (codingMapping.length() > 3) {
			return "";
		}
		return codingMapping;
	}
}
