/*
 * Builds the command text for a heavy-freight variant of a waybill label on top of
 * SpFengmiTemplate. assemblyCommand joins the inherited templateCommand lines into a head string.
 * It then fills one shared template map, first through TemplateData and then through the inherited
 * set helpers. setData then writes the label body as start, box, line, text, barcode, image and
 * end commands, resolves its getFormat markers from that same map, and stores the result under
 * "data". The head is formatted from the map last, so every map entry must already be in place
 * when it is formatted.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

public class SpFengmiHeavyTemplate extends SpFengmiTemplate {

    public SpFengmiHeavyTemplate(PrintPickupBean pickupBean, boolean signed, boolean motherBillnumber, int sonIndex, List<String> showDefaultPayment) {
        super(pickupBean, signed, motherBillnumber, sonIndex, showDefaultPayment);
    }

    @Override
    protected String assemblyCommand() {
        // Appending an empty element makes the "\n" join end with a newline after the last
        // command. It also adds an element to the inherited list itself, so a second call would
        // append another one.
        templateCommand.add("");
        String head = PrintStringUtil.join(templateCommand,"\n");
        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat( mPickupBean, mIsSignedBack );
        templateData.setSonOrMomWaybillNoForFormat( mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex );
        // Child pages also get the son waybill number. Mother pages rely only on the son-or-mother
        // value set on the previous line.
        if (!mIsMomWaybill){
            templateData.setSonWaybillNoForFormat( mPickupBean, mCurrSonIndex );
        }
        templateData.setDestDeptCodeAndDestTeamId( mPickupBean, mIsSignedBack );
        templateData.setAccountId( mIsSignedBack );
        templateData.setPayMethod( mPickupBean );
        // Every set call below writes into this map. setData reads entries such as printTimes,
        // destDeptCode, paymentType and storeGoods through getFormat markers, so it has to come
        // after them.
        Map<String, Object> templateMap = templateData.getTemplateMap();
        setMomBillnumberMarginTop( templateMap, mIsMomWaybill );
        setConsigneeContact( templateMap, mPickupBean );
        setConsigneePhone( templateMap, mPickupBean );
        setDestDeptCodeAndDestTeamId( templateMap, mPickupBean );
        setProductNames( templateMap, mPickupBean );
        setConsigneeCompany( templateMap, mPickupBean );
        setPrintTimes( templateMap, mPickupBean );
        setSourceTransferCode( templateMap, mPickupBean );
        setWaybillConsign( templateMap, mPickupBean );
        setCompleteTime( templateMap, mPickupBean );
        setImgCollect(templateMap);
        setRealName(templateMap, mPickupBean);
        setCodingMapping(templateMap, mPickupBean);
        setCodingMappingOut(templateMap, mPickupBean);
        setStoreGoods(templateMap,mPickupBean);
        setPayMentX(templateMap,mPickupBean);
        setData(templateMap);
        return PrintStringUtil.formatFromMap(templateMap, head);
    }

    /**
     * Returns the product-name commands for the box whose corner is x,y, or "" when there is no
     * name. Each non-empty result also stores "productNameZoomIn" in the map; setData's zoom
     * command reads it later through a marker.
     */
    private String getProductNames(Map<String, Object> templateMap, PrintPickupBean pickupBean,int x ,int y) {
        String productName = TemplateData.getProductName( pickupBean );
        String limiteCode = TemplateData.getLimiteCode( pickupBean );
        String proCode = pickupBean.getProductType();
        // Precedence runs lowest to highest: the product name, then a non-empty limit code, then
        // the fixed text for product type SE0096, which overrides both.
        if (!TextUtils.isEmpty(limiteCode)) {
            productName = limiteCode;
        }

        if ("SE0096".equalsIgnoreCase(proCode)) {
            productName = "高铁极速达";
        }

        String context;

        // An empty name returns before "productNameZoomIn" is stored. setData skips the whole zoom
        // block when the result is empty, so the missing entry is never needed.
        if (PrintStringUtil.isEmpty(productName)) {
            return "";
        }

        String productNameZoomIn;
        // The fixed SE0096 text is split after its second character into two lines. With setData's
        // x=440 and y=530, the first line is drawn at 466,550 and the rest at 447,610, at zoom 2.
        if ("SE0096".equalsIgnoreCase(proCode)) {
            productNameZoomIn = "2";
            String product1 = productName.substring(0, 2);
            String product2 = productName.substring(2);

            context = "TEXT 24 0 "+(x+26)+" "+(y+20)+" " + product1 + "\n";
            context += "TEXT 24 0 "+(x+7)+" "+(y+80)+" " +product2 + "\n";
        } else if (TemplateData.isSPLimitTime( limiteCode )) {
            productNameZoomIn = "1";
            context = TemplateData.productNameImg( limiteCode,x,y );
        } else if (productName.length() <= 2) {
            productNameZoomIn = "3";
            List<String> products = PrintStringUtil.stringToListForLength(productName, 2, 1);
            // The dynamicLoading calls differ in y offset (0, 20 or 10), spacing value (80, 60 or
            // 30) and x offset (26 or 6). All of them pass 24 and the same y+170 bound.
            context = TemplateData.dynamicLoading(products, y, 80, x+26, 24, y+170);
        } else if (productName.length() <= 4) {
            productNameZoomIn = "2";
            List<String> products = PrintStringUtil.stringToListForLength(productName, 2, 2);
            context = TemplateData.dynamicLoading(products, y+20, 60, x+6, 24, y+170);
        }else if(productName.length() > 6){
            productNameZoomIn = "1";
            List<String> products = PrintStringUtil.stringToListForLength(productName, 5, 5);
            context = TemplateData.dynamicLoading(products, y+10, 30, x+6, 24, y+170);
        }else{
            productNameZoomIn = "2";
            List<String> products = PrintStringUtil.stringToListForLength( productName, 2, 3);
            context = TemplateData.dynamicLoading(products, y+20, 60, x+6, 24, y+170);
        }
        templateMap.put( "productNameZoomIn", productNameZoomIn );
        return context;
    }

    /**
     * Produces the consignee address lines starting at y; setData calls it with 370. The masking
     * checks read mPickupBean rather than the parameter, which only matches because the single
     * caller passes mPickupBean.
     */
    private String getAddrs(PrintPickupBean pickupBean,int y){
        String addr = pickupBean.getConsigneeAddr();
        // G-project waybills take the star-masked address first. Otherwise secret waybills take
        // the simplified address built from province, city and county. Any other waybill prints
        // the raw address.
        if (TemplateData.isGproject( mPickupBean )) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar( addr,mPickupBean.isToTw());
        } else if (TemplateData.isSecret( mPickupBean )) {
            addr = PrintStringUtil.hideSimpleAddr( mPickupBean.getConsigneeAddr(),mPickupBean.getSimpleConsigneeAddr(), mPickupBean.getConsigneeProvince(),mPickupBean.getConsigneeCity(),mPickupBean.getConsigneeCounty(),mPickupBean.isToTw());
        }
        // The address is split with stringToList(addr, 2, 22), and the lines are laid out from y
        // with bound y+60.
        List<String> addrearray = PrintStringUtil.stringToList(addr,2,22);
        return TemplateData.dynamicLoading(addrearray,y, 30, 10, 24, y+60);
    }

    @Override
    protected void setCodingMapping(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        PrintGisResult printGisResult = pickupBean.getGisResult();
        if (printGisResult == null) {
            return;
        }
        String codingMapping = printGisResult.getCodingMapping();
        if (PrintStringUtil.isEmpty( codingMapping )) {
            return;
        }
        if (codingMapping.length() > 3) {
            return;
        }
        StringBuilder s = new StringBuilder();
        // Only codes of at most three characters get this far, so this test always passes. The
        // text is drawn at zoom 2 at 0,620.
        if (codingMapping.length() <= 3) {
            s.append( SpTemplateUtil.zoom( "2" ) );
            s.append(SpTemplateUtil.text("4","0",0,620,codingMapping));

        }
        templateMap.put( "codingMapping", s.toString() );
    }

    // A/B/D flag image, otherwise the consign tag image
    private String getHint(PrintPickupBean pickupBean,int x ,int y){
        // x and y are shifted per branch before drawing. When neither the flag nor the consign tag
        // matches, the method returns "" and nothing is drawn at the slot.
        StringBuilder context = new StringBuilder();
        String textSize;
        String heigh;
        String img = "";
        String abFlag = TemplateData.abFlag( pickupBean );
        // Flags are matched ignoring case, and A1 shares A's bitmap. Each flag branch sets its own
        // size strings and offset: A is (+10,+15), B is (+20,+15), D is (+15,+15).
        if ("A".equalsIgnoreCase(abFlag)||"A1".equalsIgnoreCase(abFlag)) {
            heigh = "94";
            textSize = "12";
            x += 10;
            y += 15;
            img = "00000000000000000000000000000001ffffc0000000000000000001ffffe0000000000000000003ffffe0000000000000000003ffffe0000000000000000003fffff0000000000000000007fffff0000000000000000007fffff0000000000000000007fffff000000000000000000ffffff800000000000000000ffffff800000000000000000ffffff800000000000000001ffffffc00000000000000001ffffffc00000000000000001ffffffc00000000000000003ffffffe00000000000000003fff7ffe00000000000000003ffe7ffe00000000000000007ffe7fff00000000000000007ffe7fff00000000000000007ffe3fff0000000000000000fffc3fff8000000000000000fffc3fff8000000000000000fffc1fff8000000000000001fff81fffc000000000000001fff81fffc000000000000001fff81fffc000000000000003fff00fffe000000000000003fff00fffe000000000000003fff00fffe000000000000007fff00ffff000000000000007ffe007fff000000000000007ffe007fff00000000000000fffe007fff00000000000000fffc003fff80000000000000fffc003fff80000000000001fffc003fff80000000000001fffc003fffc0000000000001fff8001fffc0000000000003fff8001fffc0000000000003fff8001fffe0000000000003fff0001fffe0000000000007fff0000fffe0000000000007fff0000ffff0000000000007ffe0000ffff000000000000fffe00007fff000000000000fffe00007fff800000000000fffe00007fff800000000001fffc00007fff800000000001fffc00003fffc00000000000000000003fffc00000000000000000003fffc00000000000000000003fffe00000000000000000001fffe00000000000000000001fffe00000000000000000001ffff00000000000000000000ffff00000000000000000000ffff0000000000fffffffe00ffff8000000001fffffffe00ffff8000000001fffffffe007fff8000000001ffffffff007fff8000000003ffffffff007fffc000000003ffffffff003fffc000000003ffffffff803fffc000000007ffffffff803fffe000000007ffffffff803fffe000000007ffffffff801fffe00000000fffffffffc01ffff00000000fffffffffc01ffff00000000fffffffffc01ffff00000001ffff00000000ffff80000001fffe00000000ffff80000001fffe00000000ffff80000003fffe000000007fffc0000003fffe000000007fffc0000003fffc000000007fffc0000007fffc000000007fffe0000007fffc000000003fffe0000007fff8000000003fffe000000ffff8000000003ffff000000ffff8000000001ffff000000ffff0000000001ffff000001ffff0000000001ffff800001ffff0000000000ffff800001ffff0000000000ffff800003fffe0000000000ffff800003fffe0000000000ffffc00003fffe00000000007fffc00007fffc00000000007fffc00007fffc00000000007fffe00007fffc00000000003fffe0000ffff800000000003fffe0000ffff800000000003ffff0000";
        }else if ("B".equalsIgnoreCase(abFlag)) {
            x += 20;
            y += 15;
            heigh = "95";
            textSize = "8";
            img = "ffffffff00000000fffffffffe000000ffffffffffc00000fffffffffff80000fffffffffffc0000ffffffffffff0000ffffffffffff8000ffffffffffffc000ffffffffffffe000fffffffffffff000fffffffffffff000fffffffffffff800fffffffffffff80000000007fffffc0000000000fffffc00000000003ffffc00000000001ffffe00000000000ffffe000000000007fffe000000000007fffe000000000003fffe000000000003fffe007fff800003fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800003fffe007fff800003fffe007fff800003fffc007fff800007fffc007fff800007fffc007fff80000ffff8007fff80001ffff8007fff80003ffff0007fff80007fffe0007fff8001ffffe0007fffc00fffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007ffffffffff000007fffffffffc000007fffffffffc000007ffffffffff800007ffffffffffe00007fffffffffff80007fffffffffffc0007fffffffffffe0007ffffffffffff00000000001fffff800000000007ffffc00000000001ffffc000000000007fffe000000000003ffff000000000003ffff000000000001ffff000000000001ffff800000000000ffff807fff800000ffff807fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff800000ffffc07fff800000ffffc07fff800000ffffc07fff800001ffffc07fff800001ffffc07fff800003ffff807fff800007ffff807fff80000fffff807fff80001fffff007fff80007fffff007fffc003fffffe007ffffffffffffe007ffffffffffffc007ffffffffffff8007ffffffffffff8007ffffffffffff0007fffffffffffe0007fffffffffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007fffffffffe000007fffffffff0000007ffffffff00000000000000000000000";
        }else if ("D".equalsIgnoreCase(abFlag)) {
            x += 15;
            y += 15;
            heigh = "94";
            textSize = "12";
            img = "000000000000000000000000fffffffff000000000000000ffffffffff80000000000000fffffffffff0000000000000fffffffffffc000000000000ffffffffffff000000000000ffffffffffffc00000000000fffffffffffff00000000000fffffffffffff80000000000fffffffffffffe0000000000ffffffffffffff0000000000ffffffffffffff8000000000ffffffffffffffc000000000ffffffffffffffe00000000000000003fffffff000000000000000003ffffff000000000000000000ffffff8000000000000000003fffffc000000000000000000fffffc0000000000000000007ffffe0000000000000000003ffffe0000000000000000001fffff0000000000000000000fffff00000000ffff8000000fffff80000000ffff80000007ffff80000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000001ffffc0000000ffff80000001ffffe0000000ffff80000001ffffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff800000007fffe0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007fffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff80000001ffffe0000000ffff80000001ffffc0000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000007ffff80000000ffff80000007ffff80000000ffff8000000fffff00000000ffff8000001fffff00000000ffff8000003ffffe00000000ffff8000007ffffe00000000ffff800001fffffc00000000ffff800003fffffc00000000ffff80000ffffff800000000ffff80007ffffff000000000ffff8003ffffffe000000000ffffffffffffffe000000000ffffffffffffffc000000000ffffffffffffff8000000000fffffffffffffe0000000000fffffffffffffc0000000000fffffffffffff80000000000fffffffffffff00000000000ffffffffffffc00000000000ffffffffffff000000000000fffffffffffc000000000000fffffffffff0000000000000ffffffffffc0000000000000fffffffffc00000000000000ffffffff8000000000000000";
        } else {
            // The size strings here are empty, but with img still "" they are never used. Control
            // goes on to the consign-tag images.
            textSize = "";
            heigh = "";
        }
        // img is non-empty only when one of the A/A1, B or D branches ran. The consign tag is
        // consulted only when the flag gave no bitmap, so a flagged waybill never shows a tag
        // image.
        if (!PrintStringUtil.isEmpty( img )) {
            context.append(SpTemplateUtil.img(textSize, heigh, x, y, img)).append("\n");
        }else{
            String consignTag = TemplateData.consignTag(pickupBean);
            // Tags C1 to C5 are compared case-sensitively. Each draws a named sp image shifted by
            // (+10,+15), sized "20" by "140", except C2, which uses "139".
            if ("C1".equals(consignTag)) {
                x += 10;
                y += 15;
                context.append(SpTemplateUtil.img("20","140",x ,y,PicUtil.getImg("sp","YRYB")));
            }else if ("C2".equals(consignTag)) {
                x += 10;
                y += 15;
                context.append(SpTemplateUtil.img("20","139",x ,y,PicUtil.getImg("sp","GJFC")));
            }else if ("C3".equals(consignTag)) {
                x += 10;
                y += 15;
                context.append(SpTemplateUtil.img("20","140",x ,y,PicUtil.getImg("sp","YSQF")));
            }else if ("C4".equals(consignTag)) {
                x += 10;
                y += 15;
                context.append(SpTemplateUtil.img("20","140",x ,y,PicUtil.getImg("sp","LD")));
            }else if ("C5".equals(consignTag)) {
                x += 10;
                y += 15;
                context.append(SpTemplateUtil.img("20","140",x ,y,PicUtil.getImg("sp","XIAN")));
            }
        }
        return context.toString();
    }

    /**
     * Composes the label body on a canvas started as 800 by 576. getFormat markers inside it are
     * filled from templateMap at the end, which is why the method must run after every map writer
     * in assemblyCommand.
     */
    private void setData(Map<String, Object> templateMap) {
        StringBuilder context = new StringBuilder();
        String MU = "47";
        context.append( SpTemplateUtil.start( "800","576" ) ).append("\n");
        context.append( PrintStringUtil.getFormat( "storeGoods" ) ).append("\n");
        // Outer box from 0,235 to 572,750. The grid lines drawn later all stay inside it.
        context.append( SpTemplateUtil.box( 0, 235, 572, 750, "1" ) );
        if (mPickupBean.isCityTypeTemplate()) {
            // 电话
            context.append( SpTemplateUtil.img( "20", "40", 420, 0, PicUtil.getImg( "sp", "HEAVY_PHONE" ) ) );
        }
        // A missing completion time is replaced with the current time and written back into the
        // bean. Later calls to this label therefore print the same time rather than a new one.
        if (mPickupBean.getCompleteTime() <= 0) {
            mPickupBean.setCompleteTime( System.currentTimeMillis() );
        }
        String completeTime = PrintTemplateUtil.getTime( mPickupBean.getCompleteTime(),PrintTemplateUtil.DATE_FORMAT_3);
        // 打印次数、完成时间、工号、件数
        context.append( SpTemplateUtil.setBold( "1" ) );
        // The status line at 10,20 joins print times, completion time, account id, count and the
        // literal "Unite", separated by two spaces, all in bold.
        context.append( SpTemplateUtil.text( "55","0",18 -8 ,20 ,PrintStringUtil.getFormat( "printTimes")+
                "  " + completeTime + "  " + TemplateFactory.getAccountId() + "  " + PrintStringUtil.getFormat( "count" )
                + "  " + "Unite"));
        context.append( SpTemplateUtil.setBold( "0" ) );
        // 母单单号标志
        context.append( SpTemplateUtil.img( "8", MU, 10, 40, PicUtil.getImg( "sp", "MU" ) ) );
        // 母单单号、分页
        context.append( SpTemplateUtil.setBold( "1" ) );
        // The mother waybill number and the pagination text are drawn at zoom 2 at 70,45. The zoom
        // and bold settings are reset right after so the barcode below is unaffected.
        context.append( SpTemplateUtil.zoom( "2" ) );
        context.append( SpTemplateUtil.text( "55", "0", 80 - 10, 45,
                PrintStringUtil.formatBillNumber( mPickupBean.getWaybillNo() ) + "      " + TemplateData.getPagination(mPickupBean,mIsMomWaybill,mIsSignedBack,mCurrSonIndex)));
        context.append( SpTemplateUtil.zoom( "1" ) );
        context.append( SpTemplateUtil.setBold( "0" ) );
        // Code 128 barcode at 40,90. It encodes the son-or-mother number that assemblyCommand
        // stored before calling setData.
        context.append( SpTemplateUtil.barcode( "B", "128", "2", "1", "105", 40, 90, PrintStringUtil.getFormat( "sonOrMomBillnumber" ) ) );
        // 子单单号
        if( !mIsMomWaybill && mPickupBean != null && mPickupBean.getSubWaybillNos() != null && !mPickupBean.getSubWaybillNos().isEmpty()) {
            // mCurrSonIndex must be a valid index into the list, or get throws
            // IndexOutOfBoundsException. An empty number leaves the son section out.
            String sonBillnumber = mPickupBean.getSubWaybillNos().get(mCurrSonIndex) ;
            if (!PrintStringUtil.isEmpty(sonBillnumber)) {
                context.append( SpTemplateUtil.img( "8", "36", 10, 200, PicUtil.getImg( "sp", "ZI" ) ) );
                context.append( SpTemplateUtil.setBold( "1" ) );
                context.append( SpTemplateUtil.text( "24", "0", 80-10, 205, PrintStringUtil.formatBillNumber( sonBillnumber ) ) );
                context.append( SpTemplateUtil.setBold( "0" ) );
            }
        }
        // Background "130" is applied to the three inspection characters at x=520, y=80, 120 and
        // 160, 40 units apart. They are drawn only for inspection waybills.
        context.append( SpTemplateUtil.background( "130" ) );
        context.append( SpTemplateUtil.zoom( "2" ) );
        if (mPickupBean.isInspection()) {
            context.append("BKT 55 0 520 80 " + TemplateFactory.getContext().getString(R.string.print_yi)).append("\n");
            context.append("BKT 55 0 520 120 " + TemplateFactory.getContext().getString(R.string.print_yan)).append("\n");
            context.append("BKT 55 0 520 160 " + TemplateFactory.getContext().getString(R.string.print_shi)).append("\n");
        }
        context.append("\n");
        // 配送部门
        context.append( SpTemplateUtil.background( "90" ) );

        // Zoom and text size for the destination department come from map entries, so the size
        // depends on what setDestDeptCodeAndDestTeamId stored.
        context.append(SpTemplateUtil.zoom( PrintStringUtil.getFormat( "destDeptCodeZoomIn" ) ));
        context.append( SpTemplateUtil.text( PrintStringUtil.getFormat( "destDeptTextSize" ), "0", 10, 235, PrintStringUtil.getFormat( "destDeptCode" ) ) );
        context.append( SpTemplateUtil.zoom( "1" ));

        context.append( SpTemplateUtil.img( "8", "47", 10, 320, PicUtil.getImg( "sp", "COLLECT" ) ) );
        context.append( SpTemplateUtil.text("24", "0", 60, 320,PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")+ "  " + PrintStringUtil.getFormat("consigneeCompany")));
        context.append( getAddrs( mPickupBean, 330 + 40 ) );
        // The team id is drawn with bkt at 200,350 under background "90". Background is reset to
        // "0" afterwards so later text is drawn without it.
        String uidAddr = TemplateData.setDestTeamId( mPickupBean );
        if (!PrintStringUtil.isEmpty( uidAddr )) {
            context.append( SpTemplateUtil.background( "90" ) );
            context.append( "\n" );
            context.append( SpTemplateUtil.bkt( "4", "3", 200, 350, uidAddr ) );
            context.append( "\n" );
            context.append( SpTemplateUtil.background( "0" ) );
        }
        // Grid: a horizontal line at y=432, a vertical line at x=150 down to 750, a short divider
        // at x=320 over the payment row, and a horizontal line at y=460 closing that row.
        context.append( SpTemplateUtil.line( 0, 432, 572, 432, "1" ) );
        context.append( SpTemplateUtil.line( 150, 432, 150, 750, "1" ) );
        context.append( SpTemplateUtil.line( 320, 432, 320, 432+28, "1" ) );
        context.append( SpTemplateUtil.line( 0, 432+28, 572, 432+28, "1" ) );

        context.append( SpTemplateUtil.text(PrintStringUtil.getFormat("paymentSize"),"0",10,435,PrintStringUtil.getFormat("paymentType")));
        // Weight goes only when the bean has one. A zero or negative weight prints "0". The volume
        // suffix is added when present: weight 0 with volume "1.2" prints "0KG/1.2m^3".
        if (mPickupBean.getRealWeight() != null) {
            double realWeight = mPickupBean.getRealWeight().doubleValue();
            context.append(SpTemplateUtil.text("24","0",345,435,(realWeight > 0 ? PrintStringUtil.getThreeDoubleToStr(realWeight) :  "0")
                    + "KG" + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ? "" : "/" + mPickupBean.getVolume() + "m^3")));
        }

        if (TemplateData.isNeedPrintCOD( mPickupBean )) {
            context.append( SpTemplateUtil.img( "16", "46", 10, 465, PicUtil.getImg( "sp", "COD" ) ) );
        }
        PrintGisResult printGisResult = mPickupBean.getGisResult();
        if (null != printGisResult) {
            String stationCode = printGisResult.getDestinationStationCode();
            if (!TextUtils.isEmpty(stationCode)) {
                context.append( SpTemplateUtil.setBold( "1" ));
                context.append( SpTemplateUtil.zoom( "2" ) );
                context.append( SpTemplateUtil.text("24","0",150 + 5,470,stationCode));
                context.append( SpTemplateUtil.zoom( "1" ) );
                context.append( SpTemplateUtil.setBold("0"));
            }
            // The area code depends on the sxCompany value. One value uses the team number, the
            // other uses the send area code, and any other value leaves it empty so nothing is
            // printed.
            String areaCode = "";
            if ( "顺丰".equals( printGisResult.getSxCompany())) {
                areaCode = printGisResult.getTeamNo();
            } else if ("顺心".equals( printGisResult.getSxCompany())) {
                areaCode = printGisResult.getSendAreaCode();
            }
            if (!TextUtils.isEmpty(areaCode)) {
                // The bracketed area code is drawn between right() and left(). Alignment is
                // restored so later text at explicit x positions is not affected.
                context.append(SpTemplateUtil.right());
                context.append( SpTemplateUtil.setBold( "1" ));
                context.append( SpTemplateUtil.zoom( "2" ) );
                context.append( SpTemplateUtil.text("24","0",10,470,"【" + areaCode + "】"));
                context.append( SpTemplateUtil.zoom( "1" ) );
                context.append( SpTemplateUtil.setBold("0"));
                context.append(SpTemplateUtil.left());
            }
        }
        // 反显
        if (isSpecialProCode(mPickupBean)) {
            context.append(SpTemplateUtil.inverseLine(150,432+28,150,432+28+60,"422"));
        }


        // A horizontal line at y=520 closes the station row, and a shorter one at y=670 splits
        // only the left column (x 0–150).
        context.append( SpTemplateUtil.line( 0, 432+28+60, 572, 432+28+60, "1" ) );
        context.append( SpTemplateUtil.line( 0, 432+28+60+150, 150, 432+28+60+150, "1" ) );



        // The flag or tag image slot starts at 10,520, below the station row. getHint adds its own
        // per-case offsets.
        context.append( getHint( mPickupBean, 10, 432+28+60 ) );


        // The same one-to-three-character rule as in setCodingMapping applies. Here the code is
        // drawn directly at 5,680 in bold at zoom 2, independent of the map entry.
        if (printGisResult != null) {
            String codingMapping = printGisResult.getCodingMapping();
            if (!PrintStringUtil.isEmpty( codingMapping )
                      && codingMapping.length() <= 3) {
                context.append( SpTemplateUtil.zoom( "2" ) );
                context.append( SpTemplateUtil.setBold( "1" ) );
                context.append( SpTemplateUtil.text("24","0",5,680,codingMapping));
                context.append( SpTemplateUtil.setBold( "0" ) );
                context.append( SpTemplateUtil.zoom( "1" ) );
            }
        }


        // TemplateData builds the QR command at position "155","530", with the mother or son
        // selection taken from mIsMomWaybill and mCurrSonIndex.
        context.append( TemplateData.getQRContentForSp(mPickupBean, "155", String.valueOf(530),mIsMomWaybill, mCurrSonIndex ,true));
        context.append("\n");


        context.append(SpTemplateUtil.line(375,432+28+60,375,750,"1"));// 右边
        // The right column is split at y=680 by a line of width "3".
        context.append( SpTemplateUtil.line( 375, 680, 572, 680, "3" ) );
        // Only one marker image goes at 380,580. XBFlag wins over XBFlag2, and both win over limit
        // code T4.
        if (TemplateData.isXBFlag( mPickupBean )) {
            context.append( SpTemplateUtil.img( "8", "50", 380, 580, PicUtil.getImg( "sp", "SX_HEAVY" ) ) );
        } else if (TemplateData.isXBFlag2( mPickupBean )) {
            context.append( SpTemplateUtil.img( "8", "50", 380, 580, PicUtil.getImg( "sp", "MELT" ) ) );
        } else if ("T4".equals( TemplateData.getLimiteCode( mPickupBean ) )) {
            context.append( SpTemplateUtil.img( "8", "50", 380, 580, PicUtil.getImg( "sp", "UPGRADE" ) ) );
        }
        String productNames = getProductNames( templateMap, mPickupBean, 440, 530 );
        if (!TextUtils.isEmpty( productNames )) {
            context.append( SpTemplateUtil.zoom( PrintStringUtil.getFormat( "productNameZoomIn" ))).append(productNames).append("\n")
                    .append( SpTemplateUtil.zoom( "1" ));
        }
        context.append( SpTemplateUtil.zoom( "2" ) );
        context.append( SpTemplateUtil.setBold( "1" ) );
        // This line uses the plain product name from TemplateData, not the limit-code or SE0096
        // override applied in getProductNames. It is drawn at 380,690.
        context.append( SpTemplateUtil.text("24","0",380,430+260,TemplateData.getProductName(mPickupBean)));
        context.append( SpTemplateUtil.setBold( "0" ) );
        context.append( SpTemplateUtil.zoom( "1" ) );
        //反显
        if (isSpecialProCode(mPickupBean)) {
            context.append(SpTemplateUtil.inverseLine(375,432+28+60,375,750,"197"));
        }
        context.append(SpTemplateUtil.end());
        // Markers from getFormat in the body are replaced here. The resolved body becomes the
        // "data" entry that the head is formatted with in assemblyCommand.
        templateMap.put("data", PrintStringUtil.formatFromMap(templateMap,context.toString()));
    }
    /**
     * True only for limit codes T4 and T29. The literal is the receiver of equals, so a null code
     * gives false rather than an exception.
     */
    private boolean isSpecialProCode(PrintPickupBean bean){
        String code = TemplateData.getLimiteCode( bean );
        return "T4".equals( code) || "T29".equals(code);
    }
}
