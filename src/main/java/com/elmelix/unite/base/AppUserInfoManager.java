/*
 * Exposes the logged-in user's profile to the rest of the app through one shared access point. A
 * framework caller stores an AppUserInfoBean with setUserBean, and the city code, token and hashed
 * ID card through their own setters; clear() drops all four. Every field is static and volatile,
 * so all callers see the same state whichever reference they hold. Nearly every getter first
 * checks isLogin(), which only tests whether a bean is stored, and otherwise returns a fixed
 * fallback ("", -1, false or true). The region and proxy checks derive a city code from the bean's
 * net code through exChangeCityCode.
 */
package com.elmelix.unite.base;

import com.elmelix.unite.base.bean.AppUserInfoBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类对外公布用户的可获取信息,所有获取用户信息请基于这里公布的信息进行获取。
 */
public class AppUserInfoManager {
    /**
     * Created lazily in getInstance; the instance carries no state of its own because all fields
     * are static.
     */
    private volatile static AppUserInfoManager sInstance;
    /**
     * Null means logged out; isLogin() and every bean-backed getter key off this single reference.
     */
    private volatile static AppUserInfoBean mUserBean;
    /**
     * 中国香港地区
     */
    private static final String CITY_CODE_HK = "852";
    /**
     * 中国澳门地区
     */
    private static final String CITY_CODE_MK = "853";
    /**
     * 台湾
     */
    private static final String CITY_CODE_TW = "886";
    /**
     * Set separately from the bean; getCityCode returns it only while a bean is stored, so a value
     * set before login stays hidden until then.
     */
    private volatile static String mCityCode;

    private volatile static String mToken;

    private volatile static String mSHA256IdCard;

    private AppUserInfoManager() {
    }

    /**
     * DCL 来保证单例的安全性。
     *
     * @return 返回本类的单例
     */
    public static AppUserInfoManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. Declaring
        // sInstance volatile makes the fully built object visible to threads that skip the lock.
        if (sInstance == null) {
            synchronized (AppUserInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new AppUserInfoManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 仅允许框架使用
     *
     * @param userBean 用户信息。
     */
    protected synchronized void setUserBean(AppUserInfoBean userBean) {
        // Storing a non-null bean is what switches isLogin() to true for every getter below.
        mUserBean = userBean;
    }

    /**
     * 城市代码
     *
     * @param cityCode 城市代码
     */
    public synchronized void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    /**
     * 设置 token
     *
     * @param token
     */
    public synchronized void setToken(String token) {
        mToken = token;
    }

    /**
     * sha256 后的用户身份证
     * @param SHA256IdCard sha256 后的用户身份证
     */
    public synchronized void setSHA256IdCard(String SHA256IdCard) {
        this.mSHA256IdCard = SHA256IdCard;
    }

    /**
     * Resetting all four pieces of state turns isLogin() false and makes getToken fall back to "".
     */
    protected void clear() {
        mUserBean = null;
        mSHA256IdCard = null;
        mCityCode = null;
        mToken = null;
    }
    // 下面就是关于用户可以获得的信息的 Getter 。

    /**
     * 根据 userBean 是否为空来判断用户是否登陆。
     * @return
     */
    public boolean isLogin() {
        return mUserBean != null;
    }

    /**
     * 得到 token,为空时返回空字符串
     * @return
     */
    public String getToken() {
        // Unlike the profile getters, this does not check isLogin(), so a token set while logged
        // out is still returned.
        return mToken != null ? mToken : "";
    }

    /**
     * sha256 后的用户身份证
     * @return
     */
    public String getSHA256IdCard(){
        // Gated on login even though the hash is stored apart from the bean; while logged in the
        // stored value is returned as is, including null if none was set.
        return isLogin() ? mSHA256IdCard : "";
    }
    /**
     * 小程序授权后第三方平台唯一ID
     * @return
     */
    public String getOpenId(){
        return isLogin() ? mUserBean.getOpenId() : "";
    }

    /**
     * 小程序授权后第三方平台标识
     * @return
     */
    public String getSource(){
        return isLogin() ? mUserBean.getSource() : "";
    }


    /**
     * 用户名
     *
     * @return
     */
    public String getUserName() {
        return isLogin() ? mUserBean.getUsername() : "";
    }

    /**
     * 获得用户的工号
     *
     * @return
     */
    public String getUserId() {
        return isLogin() ? mUserBean.getId() : "";
    }

    /**
     * 网点代码
     *
     * @return
     */
    public String getNetCode() {
        return isLogin() ? mUserBean.getNetCode() : "";
    }

    /**
     * 是否登录大客户
     * @return
     */
    public boolean isBigCustomerNet(){
        return isLogin() ? mUserBean.isBigCustomerNet() : false;
    }

    /**
     * 获取运作网ID
     * @return
     */
    public String getAreaCode(){
        return isLogin() ? mUserBean.getAreaCode() : "";
    }

    /**
     * 获取运作网Code
     * @return
     */
    public String getCityCode(){
        return isLogin() ? mCityCode : "";
    }
    /**
     * 身份证号
     *
     * @return
     */
    public String getIdCard() {
        return isLogin() ? mUserBean.getIdCard() : "";
    }

    /**
     * 用户所属源,有门店、半脱网等。
     *
     * @return
     */
    public int getGroupType() {
        // -1 is the logged-out fallback; getStatus below uses the same value.
        return isLogin() ? mUserBean.getGroupType() : -1;
    }

    /**
     * 获得用户的顺丰 pay id 。
     *
     * @return
     */
    public String getSfPayId() {
        return isLogin() ? mUserBean.getSfPayId() : "";
    }

    /**
     * 获得用户的状态。
     *
     * @return
     */
    public int getStatus() {
        return isLogin() ? mUserBean.getStatus() : -1;
    }

    /**
     * 获得用户账号是否锁定
     *
     * @return
     */
    public boolean isLocked() {
        // Logged out reports locked (true), the opposite fallback from the other boolean getters.
        return isLogin() ? mUserBean.isLocked() : true;
    }

    /**
     * 地址
     *
     * @return
     */
    public String getAddress() {
        return isLogin() ? mUserBean.getAddress() : "";
    }

    public String getDivisionCode() {
        return isLogin() ? mUserBean.getDivisionCode() : "";

    }

    public String getLongitude() {

        return isLogin() ? mUserBean.getLongitude() : "";

    }

    public String getLatitude() {
        return isLogin() ? mUserBean.getLatitude() : "";


    }

    /**
     * CD 区域编码
     *
     * @return
     */
    public String getServiceDbAreaCode() {
        return isLogin() ? mUserBean.getServiceDbAreaCode() : "";
    }

    /**
     * 用户是否有严重违规
     *
     * @return
     */
    public boolean isSeriousViolation() {
        // Delegates to the bean's isAccountBlocked, which is true only when its isSeriousViolation
        // string is exactly "1".
        return isLogin() ? mUserBean.isAccountBlocked() : false;
    }


    /**
     * 获取当前登录用户日常送件量
     *
     * @return
     */
    public String getDeliverQuantity() {
        return isLogin() ? mUserBean.getDeliverQuantity() : "";
    }

    /**
     * 获得用户名称
     *
     * @return
     */
    public String getFullName() {
        return isLogin() ? mUserBean.getFullName() : "";
    }


    /**
     * 获得部门代码
     * @return
     */
    public String getDeptCode() {
        return isLogin() ? mUserBean.getDeptCode() : "";
    }

    /**
     * 获得部门名称
     * @return
     */
    public String getDeptName() {
        return isLogin() ? mUserBean.getDeptName() : "";
    }


    /**
     * 通过网点号获取城市代码
     * @return
     */
    public String getOriginCityCode(){
        // Uses the bean's getNetCode, which yields the selected proxy department code when one is
        // set, so the city code follows the selected net rather than the user's own.
        return isLogin() ? exChangeCityCode(mUserBean.getNetCode()) : "";
    }

    /**
     * 判断当前用户是否是挂网用户
     * @return
     */
    public boolean isProxyNetCode(){
        // Passes getNetCode() and the city code derived from that same net code, so the test
        // reduces to whether the rest after the leading city code is D plus three digits; e.g.
        // 755D001 gives city 755, rest D001, true.
        return isLogin() ? isProxyByCityCode(getNetCode(), getOriginCityCode()) : false;

    }
    /**
     * 判断用户是否是香港掌把件
     * @return
     */
    public boolean isHKCourier(){
        // Logged out gives false either way, since getOriginCityCode also returns "" then.
        return isLogin() ? (CITY_CODE_HK).equals(getOriginCityCode()) : false;
    }

    /**
     * true 需要签署履职规范协议 false 不需要签署
     * 签署履职规范标志
     * @return
     */
    public boolean needSignRules() {
        // 是否需要签协议 0需要签 其他不需要签
        return isLogin() && mUserBean.getSignFlg() != null && "0".equalsIgnoreCase(mUserBean.getSignFlg());
    }

    /**
     * 小区代码
     * @return
     */
    public String getDistId(){
        return isLogin() ? mUserBean.getDistId() : "";
    }

    /**
     * 手机号码
     * @return
     */
    public String getMobile() {
        return isLogin() ? mUserBean.getMobile() : "";
    }

    /**
     * 个人ID
     * @return
     */
    public String getPersonId() {
        return isLogin()? mUserBean.getPersonId() : "";
    }

    /**
     * 性别
     * @return
     */
    public String getSex() {
        return isLogin() ? mUserBean.getSex() : "";
    }

    /**
     * 员工职位
     * @return
     */
    public String getPositionName() {
        return isLogin() ? mUserBean.getPositionName() : "";
    }

    /**
     * 员工级别
     * @return
     */
    public String getUserLevel() {
        return isLogin() ? mUserBean.getUserLevel() : "";
    }

    /**
     * 工作手机1
     */
    public void setWorkMobile(String workMobile) {
        // Writes into the stored bean so later getWorkMobile reads see it; while logged out the
        // value is dropped and not kept for the next login.
        if (isLogin()) {
            mUserBean.setWorkMobile(workMobile);
        }
    }

    /**
     * 工作手机1
     * @return
     */
    public String getWorkMobile() {
        return isLogin() ? mUserBean.getWorkMobile(): "";
    }

    /**
     * 工作手机2
     */
    public void setWorkMobile1(String workMobile1) {
        if (isLogin()) {
            mUserBean.setWorkMobile1(workMobile1);
        }
    }

    /**
     * 工作手机2
     * @return
     */
    public String getWorkMobile1() {
        return isLogin() ? mUserBean.getWorkMobile1(): "";
    }

    /**
     * 工作手机3
     */
    public void setWorkMobile2(String workMobile2) {
        if (isLogin()) {
            mUserBean.setWorkMobile2(workMobile2);
        }
    }

    /**
     * 工作手机3
     *
     * @return
     */
    public String getWorkMobile2() {
        return isLogin() ? mUserBean.getWorkMobile2(): "";
    }

    /**
     * 工作手机4
     */
    public void setWorkMobile3(String workMobile3) {
        if (isLogin()) {
            mUserBean.setWorkMobile3(workMobile3);
        }
    }

    /**
     * 工作手机4
     *
     * @return
     */
    public String getWorkMobile3() {
        return isLogin() ? mUserBean.getWorkMobile3(): "";
    }

    /**
     * 获取用户是否为退役军人字段
     * @return 用户是否为退役军人,0 否 1 是
     */
    public String getIsVeteran(){
        return isLogin() ? mUserBean.getIsVeteran():"";
    }

    /* 获取城市相关*/

    /**
     * 是否是中国香港的用户
     * @return
     */
    public boolean isHkUser() {
        // No explicit login check is needed: getOriginCityCode returns "" when logged out, which
        // matches none of the three region codes, so isHkUser, isAcUser, isTwUser and isHkAcTwUser
        // all give false then.
        return (CITY_CODE_HK).equals(getOriginCityCode());
    }

    /**
     * 是否是中国澳门的用户
     * @return
     */
    public boolean isAcUser() {
        return (CITY_CODE_MK).equals(getOriginCityCode());
    }


    /**
     * 是否是台湾用户
     * @return
     */
    public boolean isTwUser() {
        return (CITY_CODE_TW).equals(getOriginCityCode());
    }

    /**
     * 是否是中国香港、澳门、台湾的用户
     * @return
     */
    public boolean isHkAcTwUser() {
        return isHkUser() || isAcUser() || isTwUser();
    }

    /**
     * 根据网点号转城市码
     * @param netCode
     * @return
     */
    public String exChangeCityCode(String netCode) {
        // Steps in order: null, "" or "-1" give ""; fewer than three characters give ""; three
        // leading letters are returned as the code; otherwise the first run of digits anywhere in
        // the string, taking four when four are consecutive. E.g. "ABC12" gives "ABC", "A12345"
        // gives "1234", and "AB12" gives "" because its only digit run is two long.
        String ret = null;
        if (null == netCode || "".equals(netCode) || "-1".equals(netCode)) {
            return "";
        }
        if (netCode.length() < 3) {
            return "";
        }
        String pre = netCode.substring(0, 3);
        if (pre.matches("[a-zA-Z]{3}")) {
            return pre;
        }

        // 取网点号中第一段 3-4 位数字作为城市码
        Pattern pa = Pattern.compile("\\d{3,4}");
        Matcher match = pa.matcher(netCode);
        // find() scans from the start, so only the earliest qualifying run counts; the pattern is
        // compiled again on each call.
        if (match.find()) {
            ret = match.group();
        }

        if (ret != null && !"".equals(ret))
            return ret;

        return "";
    }

    /**
     * 给出一个网点码,判断是否是挂网的
     *
     * @param netCode
     * @return
     */
    private boolean isProxyByCityCode(String netCode, String cityCode) {

        // Requires the net code to begin with the city code and the remainder to be exactly D
        // followed by three digits; an empty, shorter or longer remainder is not a proxy. E.g. net
        // 755D0012 with city 755 leaves D0012, which fails the full match, so the result is false.
        if (netCode == null || "".equals(netCode)
                || cityCode == null || "".equals(cityCode)) {
            return false;
        }
        if (!netCode.startsWith(cityCode)) {
            return false;
        }
        String temp = netCode.substring(cityCode.length());
        if (temp == null || "".equals(temp)) {
            return false;
        }
        if (temp.matches("D[0-9]{3}")) {
            return true;
        }
        return false;
    }

}
