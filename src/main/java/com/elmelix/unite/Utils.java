/*
 * Helpers for dates and recording file names. Millisecond strings are formatted into text,
 * "yyyy-MM-dd" strings are turned into milliseconds, and recording file names are split on
 * underscores into a RecordListShowBean.
 */
package com.elmelix.unite;

import com.elmelix.unite.artemis.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static boolean isContainChinese(String str) {
        // 汉字
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static String SimpleDateFormat(String date, String format) {
        Date date1 = new Date();
        // The input must be decimal milliseconds since the epoch, or Long.parseLong throws
        // NumberFormatException.
        date1.setTime(Long.parseLong(date));
        // Uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date1);
    }

    @Deprecated
    public static long StringDateTransferLong2(String time) {
        if (StringUtil.isEmpty(time)) {
            return System.currentTimeMillis();
        }
        // Expects exactly three dash-separated numeric parts, or indexing and parsing throw.
        String[] split = time.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(split[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(split[1]));
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));

        long timeInMillis = calendar.getTimeInMillis();

        return timeInMillis;
    }


    public static long StringDateTransferLong(String time) {
        // Parsed as local midnight, the same zone the list formats dates in.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        }catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input falls back to the current time instead of failing.
            return System.currentTimeMillis();
        }
        System.out.println(date);
        return date.getTime();
    }

    /**
     * Reads part 1 as the name, 2 as the phone number, 3 as the waybill number, 4 as milliseconds,
     * and 5 as the direction; part 0 is unused. Too few parts throw
     * ArrayIndexOutOfBoundsException, which RecordItemViewModel catches to hide the row.
     */
    public static RecordListShowBean transferShowBean(RequestRecordBean requestRecordBean) {
        RecordListShowBean bean = new RecordListShowBean();

        String fileName = requestRecordBean.fileName;
        boolean containChinese = isContainChinese(fileName);
        if (containChinese) {
            // 如果是包含中文
            String[] s = fileName.split("_");
            bean.name = s[1];
            bean.phoneNum = s[2];
            bean.size = "";
            bean.waybillNo = s[3];
            bean.date = SimpleDateFormat(s[4], "MM/dd HH:mm");
            // True when part 5 contains the given marker text.
            bean.inOrOut = s[5].contains("去电");
        } else {
            // 如果全英文
            String[] s = fileName.split("_");
            // Names without CJK characters get no name, leave size null, use only five parts, and
            // are always marked true.
            bean.name = "";
            bean.phoneNum = s[2];
            bean.waybillNo = s[3];
            bean.date = SimpleDateFormat(s[4], "MM/dd HH:mm");
            bean.inOrOut = true;
        }

        return bean;

    }
}
