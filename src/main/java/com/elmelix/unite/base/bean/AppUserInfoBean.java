/*
 * Holds one user's profile as a serializable bean with plain accessors, which AppUserInfoManager
 * reads through its login-gated getters. Most of the logic sits in three places: getNetCode
 * substitutes the selected proxy department code for the user's own net code, isBigCustomerNet
 * chooses which big-customer flag applies to that selection, and isVeteran and isAccountBlocked
 * turn "1"-valued string flags into booleans. Nothing here validates input, and every field stays
 * null, 0 or false until its setter runs.
 */
package com.elmelix.unite.base.bean;

import com.sf.utils.StringUtils;

import java.io.Serializable;

/**
 * Mutable and unsynchronized; AppUserInfoManager hands callers values read from one shared
 * instance of it and writes the work mobile fields into that instance directly.
 */
public class AppUserInfoBean implements Serializable {



    private String address;

    private String areaCode;

    private String areaId;

    private String bizAreaCode;

    private String buid;

    //日常送件量
    private String deliverQuantity;


    private String deptCode;

    private String deptName;

    private String distCode;

    private String empNum;

    private String fullName;

    private String groupCode;

    private String groupId;

    /**
     * Primitive, so it reads 0 until set; the manager substitutes -1 only when no bean is stored
     * at all.
     */
    private int groupType;

    private String id;

    private String idCard;

    /**
     * Defaults to false in a fresh bean, whereas the manager reports true when no bean is stored.
     */
    private boolean isLocked;

    private boolean isOnlineExam;

    private String isPwdChange;

    private String isPwdChanged;

    //退役军人字段
    private String isVeteran;
    //用户是否有严重违规
    private String isSeriousViolation;

    private String latitude;

    private String longitude;

    private String mobile;

    /**
     * This is the user's own net code. getNetCode() returns it only when selectDeptCode is null,
     * empty or -1.
     */
    private String netCode;

    private String openId;

    private String divisionCode;

    private String personId;

    private String positionName;

    private String sex;

    private String sfPayId;

    private String source;

    /**
     * Primitive like groupType, so an unset status reads 0 rather than null.
     */
    private int status;

    private String type;

    private String userLevel;

    private String username;

    /**
     * Four separate slots, each written by its own setter; through the manager they change only
     * while a user is logged in.
     */
    private String workMobile;
    private String workMobile1;
    private String workMobile2;
    private String workMobile3;

    private String distId;

    //0-需要签 其他均为不用签
    private String signFlg;



    //D端的区域代码
    private String serviceDbAreaCode;

    //绑定关系员工工号,没有(-1或空)
    private String bindingEmpNum;
    //  员工职位属性
    private String positionProperty;
    //  员工所属部门是否大客户
    private boolean deptIsBigCustomer;
    //  用户选择网点是挂网网点,取挂网对应的员工所属部门代码,否则取员工所属部门代码,用来判断员工所属部门是否大客户
    private String belongDeptCode;
    //  用选择部门/员工默认部门是否大客户
    private boolean belongDeptIsBigCustomer;
    //   是挂网网点, 该字段为用户选择的挂网部门,否则为-1
    private String selectDeptCode;

    /**
     * @return 当前用户 经度
     */
    public String getLongitude() {
        return longitude;
    }
    /**
     * @return 当前用户 纬度
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * 行政区代码
     *
     * @return
     */
    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    /**
     * 地址
     *
     * @return
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }


    public String getBizAreaCode() {
        return bizAreaCode;
    }

    public void setBizAreaCode(String bizAreaCode) {
        this.bizAreaCode = bizAreaCode;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    /**
     * 获取当前登录用户日常送件量
     *
     * @return
     */
    public String getDeliverQuantity() {
        return deliverQuantity;
    }

    public void setDeliverQuantity(String deliverQuantity) {
        this.deliverQuantity = deliverQuantity;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isOnlineExam() {
        return isOnlineExam;
    }

    public void setOnlineExam(boolean onlineExam) {
        isOnlineExam = onlineExam;
    }

    public String getIsPwdChange() {
        return isPwdChange;
    }

    public void setIsPwdChange(String isPwdChange) {
        this.isPwdChange = isPwdChange;
    }

    public String getIsPwdChanged() {
        return isPwdChanged;
    }

    public void setIsPwdChanged(String isPwdChanged) {
        this.isPwdChanged = isPwdChanged;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * E.g. netCode "755A" with selectDeptCode "755D001" returns "755D001", and AppUserInfoManager
     * derives its city code and proxy status from that returned value rather than from netCode.
     */
    public String getNetCode() {
        // 如果挂外网 返回被挂网点代码
        if (!StringUtils.isEmpty(selectDeptCode) && !"-1".equals(selectDeptCode)) {
            // Any selectDeptCode other than empty or -1 (no proxy) replaces netCode. Callers
            // needing the user's own code must use getNetCodeForce().
            return selectDeptCode;
        }
        // 没有挂外网 返回自己的网点代码
        return netCode;
    }


    /**
     * 不管用户有没有 挂外网 都返回自己的网点代码
     * @return
     */
    public String getNetCodeForce() {
        // The raw field, bypassing the selectDeptCode substitution that getNetCode applies.
        return netCode;
    }

    /**
     * Only this sets the field read by getNetCodeForce; getNetCode may still return selectDeptCode
     * instead.
     */
    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }


    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSfPayId() {
        return sfPayId;
    }

    public void setSfPayId(String sfPayId) {
        this.sfPayId = sfPayId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getWorkMobile() {
        return workMobile;
    }

    public void setWorkMobile(String workMobile) {
        this.workMobile = workMobile;
    }

    public String getWorkMobile1() {
        return workMobile1;
    }

    public void setWorkMobile1(String workMobile1) {
        this.workMobile1 = workMobile1;
    }

    public String getWorkMobile2() {
        return workMobile2;
    }

    public void setWorkMobile2(String workMobile2) {
        this.workMobile2 = workMobile2;
    }

    public String getWorkMobile3() {
        return workMobile3;
    }

    public void setWorkMobile3(String workMobile3) {
        this.workMobile3 = workMobile3;
    }

    public String getServiceDbAreaCode() {
        return serviceDbAreaCode;
    }

    public void setServiceDbAreaCode(String serviceDbAreaCode) {
        this.serviceDbAreaCode = serviceDbAreaCode;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    /**
     * Stored as given; AppUserInfoManager treats only "0" (ignoring case) as needing a signature,
     * and null as not needing one.
     */
    public void setSignFlg(String sigeFlg) {
        this.signFlg = sigeFlg;
    }

    public String getSignFlg() {
        return this.signFlg;
    }

    /**
     * Raw string form; isVeteran() gives the boolean, and AppUserInfoManager.getIsVeteran passes
     * this string through unchanged.
     */
    public String getIsVeteran() {
        return isVeteran;
    }

    public void setIsVeteran(String isVeteran) {
        this.isVeteran = isVeteran;
    }

    public boolean isVeteran(){
        // True only for the exact string "1"; "0", null or any other value gives false.
        // String.valueOf of a string literal is that same literal.
        return String.valueOf("1").equals(isVeteran);
    }

    /**
     * 0：否
     * 1：是
     * 用户是否有严重违规
     * @return
     */
    public String getIsSeriousViolation() {
        return isSeriousViolation;
    }

    /**
     * 0：否
     * 1：是
     * 用户是否有严重违规
     */
    public void setIsSeriousViolation(String isSeriousViolation) {
        this.isSeriousViolation = isSeriousViolation;
    }

    public String getBindingEmpNum() {
        return bindingEmpNum;
    }

    public void setBindingEmpNum(String bindingEmpNum) {
        this.bindingEmpNum = bindingEmpNum;
    }

    public String getPositionProperty() {
        return positionProperty;
    }

    public void setPositionProperty(String positionProperty) {
        this.positionProperty = positionProperty;
    }

    /**
     * Raw flag; isBigCustomerNet returns it only when selectDeptCode equals the user's own
     * netCode.
     */
    public boolean isDeptIsBigCustomer() {
        return deptIsBigCustomer;
    }

    public void setDeptIsBigCustomer(boolean deptIsBigCustomer) {
        this.deptIsBigCustomer = deptIsBigCustomer;
    }

    /**
     * Stored only; no method in this class derives anything from it, unlike the two big-customer
     * flags.
     */
    public String getBelongDeptCode() {
        return belongDeptCode;
    }

    public void setBelongDeptCode(String belongDeptCode) {
        this.belongDeptCode = belongDeptCode;
    }

    /**
     * Raw flag; isBigCustomerNet returns it when selectDeptCode is set and differs from netCode.
     */
    public boolean isBelongDeptIsBigCustomer() {
        return belongDeptIsBigCustomer;
    }

    public void setBelongDeptIsBigCustomer(boolean belongDeptIsBigCustomer) {
        this.belongDeptIsBigCustomer = belongDeptIsBigCustomer;
    }

    /**
     * getNetCode treats an empty value or "-1" as no selection, while isBigCustomerNet checks only
     * for empty.
     */
    public String getSelectDeptCode() {
        return selectDeptCode;
    }

    public void setSelectDeptCode(String selectDeptCode) {
        this.selectDeptCode = selectDeptCode;
    }

    /**
     * 是否登录大客户
     * 判断网点代码 挂网该判断被挂网点的大客户
     *
     * @return
     */
    public boolean isBigCustomerNet() {
        // With no selection (empty per StringUtils.isEmpty) the answer is false. If the selection
        // equals the user's own netCode, deptIsBigCustomer applies; any other selection uses
        // belongDeptIsBigCustomer. E.g. selectDeptCode "755A" with netCode "755A" returns
        // deptIsBigCustomer, while "755D001" returns belongDeptIsBigCustomer.
        if (!StringUtils.isEmpty(selectDeptCode))
            if (selectDeptCode.equals(netCode)) {
                return deptIsBigCustomer;
            } else {
                return belongDeptIsBigCustomer;
            }
        // The else above belongs to the inner if and the outer if has none, so this line is
        // reached only when selectDeptCode is empty.
        return false;
    }

    /**
     * 严重违规用户
     */
    public boolean isAccountBlocked() {
        // Exactly "1" means blocked; AppUserInfoManager.isSeriousViolation exposes this and gives
        // false when logged out.
        return "1".equals(isSeriousViolation);
    }


    public static final String BLOCK_TYPE_RULE_BLAKING = "1";//禁录单业务时

    @Override
    public String toString() {
        // Concatenates each instance field, including selectDeptCode, so the printed netCode is
        // the raw field and not the substituted value from getNetCode.
        return "AppUserInfoBean{id='" + id + "', username='" + username + "', empNum='" + empNum + "', fullName='"
                + fullName + "', mobile='" + mobile + "', type='" + type + "', groupId='" + groupId + "', deptCode='"
                + deptCode + "', deptName='" + deptName + "', groupCode='" + groupCode + "', areaId='" + areaId
                + "', deliverQuantity='" + deliverQuantity + "', bizAreaCode='" + bizAreaCode + "', personId='"
                + personId + "', idCard='" + idCard + "', groupType=" + groupType + ", positionName='" + positionName
                + "', sfPayId='" + sfPayId + "', isOnlineExam=" + isOnlineExam + ", userLevel='" + userLevel
                + "', status=" + status + ", isLocked=" + isLocked + ", sex='" + sex + "', address='" + address
                + "', isPwdChange='" + isPwdChange + "', buid='" + buid + "', source='" + source + "', workMobile='"
                + workMobile + "', workMobile1='" + workMobile1 + "', workMobile2='" + workMobile2 + "', workMobile3='"
                + workMobile3 + "', distCode='" + distCode + "', openId='" + openId + "', netCode='" + netCode
                + "', areaCode='" + areaCode + "', isPwdChanged='" + isPwdChanged + "', divisionCode='" + divisionCode
                + "', longitude='" + longitude + "', latitude='" + latitude + "', serviceDbAreaCode='"
                + serviceDbAreaCode + "', distId='" + distId + "', signFlg='" + signFlg + "', isVeteran='" + isVeteran
                + "', isSeriousViolation='" + isSeriousViolation + "', bindingEmpNum='" + bindingEmpNum
                + "', positionProperty='" + positionProperty + "', deptIsBigCustomer=" + deptIsBigCustomer
                + ", belongDeptCode='" + belongDeptCode + "', belongDeptIsBigCustomer=" + belongDeptIsBigCustomer
                + ", selectDeptCode='" + selectDeptCode + "'}";
    }

}
