/*
 * Works out how many whole days remain before a password expiry date in yyyy-MM-dd form, and
 * whether that count is below fifteen. getDates returns -1 when the date is missing or unusable
 * and -2 once it has passed. isLessThanFifteen is meant to take that result.
 */
package com.elmelix.unite.comuser.utils;

import com.elmelix.unite.comui.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>描述：工具类</p>
 */
public class ComUserUtil {

    /**
     * 到期
     */
    public static final int DATA_EXPIRE = -2;
    /**
     * 都没有到期
     */
    public static final int DATA_SUCCESS = -1;

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final long MAX_EXPIRE_DAYS = 15;

    private ComUserUtil() {
        new Throwable("ComUserUtil class");
    }


    /**
     * 计算密码到期剩余天数
     *
     * @param dateTime yyyy-MM-dd
     */
    public static int getDates(String dateTime) {
        int restNumber = DATA_SUCCESS;
        if (!StringUtils.isEmpty(dateTime)) {
            try {
                UserLogUtils.d("密码到期日期：" + dateTime);

                //到期时间（将String变为Date类型读）
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);//如果这里设定时、分、秒，下面会有影响
                long deadLineTime = sdf.parse(dateTime).getTime();
                UserLogUtils.d("密码到期修改解析时间：" + deadLineTime);

                //当前日期
                long currentTime = System.currentTimeMillis();
                // Formatting today and parsing it back drops the time of day, so both values are
                // local midnight and their difference is a whole number of days.
                String date = sdf.format(new Date(currentTime));
                UserLogUtils.d("当前日期：" + date);

                //当前日期（将String变为Date类型）
                currentTime = sdf.parse(date).getTime();

                // A parsed value of exactly 0 ms counts as unusable and gives DATA_SUCCESS.
                if (0L == currentTime || 0L == deadLineTime) {
                    UserLogUtils.d("日期时间为 0 ");
                    return restNumber;
                }

                // Only dates before today count as expired, and the deadline day itself gives 0
                // remaining days. A deadline ten days ahead gives 10 × 86,400,000 ms / 86,400,000
                // = 10.
                if (currentTime > deadLineTime) {
                    UserLogUtils.d("密码已过期");
                    restNumber = DATA_EXPIRE;
                } else {
                    UserLogUtils.d("当前日期修改解析时间：" + currentTime);
                    long restDate = (deadLineTime - currentTime) / (24 * 60 * 60 * 1000);
                    restNumber = Math.abs((int) restDate);
                    UserLogUtils.d("密码剩余：" + restNumber + "天到期");
                }
            } catch (ParseException e) {
                // A date that cannot be parsed is logged and leaves the result at DATA_SUCCESS,
                // the same as an empty one.
                UserLogUtils.e("日期时间解析错误: e " + e);
            }
        }

        return restNumber;
    }

    /**
     * 剩余天数 （日期） 是否小于15天
     *
     * @param day
     * @return 成功：true  失败：false
     */
    public static boolean isLessThanFifteen(int day) {
        // DATA_SUCCESS (-1) gives false, DATA_EXPIRE (-2) and 0 through 14 give true, and 15 or
        // more gives false.
        return DATA_SUCCESS != day && day < MAX_EXPIRE_DAYS;
    }
}
