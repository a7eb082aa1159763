/*
 * Holds one courier account profile as a serializable bean, mostly plain getters and setters, plus
 * a few methods that derive answers from several fields. Three network codes interact: netCode
 * (the employee's own network), belongDeptCode (the belonging network) and selectDeptCode (the
 * current choice). getNetCode, isBigCustomerNet and getSelectedDeptName use them to decide which
 * code, big-customer flag and department name apply, so setting selectDeptCode changes all three
 * answers. positionProperty, compared with constants in UserInfoManager, marks front-desk and
 * other employee kinds and gates the network-choice logic. changeEmployeeDeptCodeEnable does not
 * read this instance's fields; it reads the profile held by the UserInfoManager singleton and
 * LoginManager.lastSelectedNetCode.
 */
package com.elmelix.unite.comuser.model.bean;

import android.text.TextUtils;

import com.sf.utils.StringUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import java.io.Serializable;

/**
 * 用户基本信息
 */

public class CourierUserInfoBean implements Serializable {

    /**
     * id 统一id
     */
    private String id;
    /**
     * 登录账号
     */
    private String username;
    /**
     * 员工工号
     */
    private String empNum;
    /**
     * 员工名称
     */
    private String fullName;
    /**
     * 投诉报备网点 1：投诉组ting 2：投诉组区代9 4:二级营运组员
     */
    private String type;
    /**
     * 网点组织id(一级组织)
     */
    private String groupId;
    /**
     * 区域组织id(区域组织-不再使用，使用deptCode表示网点编号(无论是几级网点，都以该字段为准，无需再使用netCode字段))
     */
    private String groupCode;
    /**
     * 营运区域id
     */
    private String areaId;
    /**
     * 业务手机派件量
     */
    private String deliverQuantity;
    /**
     * 所属商务区(归属网点)
     */
    private String bizAreaCode;
    /**
     * 身份证号码
     */
    private String personId;
    /**
     * 身份证号码
     */
    private String idCard;
    /**
     * 组织类型 1：管理单位 2：营运单位 3：投诉单位 4：投诉子单位
     */
    private int groupType;
    /**
     * 职位 投诉-职位名称 1：管理单位 2：营运单位 3：管理组组长 4：投诉组组长 5：管理组员 6：投诉组员 7：紧急事件处理组组长 8：紧急事件处理组员 9.二级营运组长
     * 10.二级营运组员
     */
    private String positionName;
    /**
     * 支付账号的openId(未使用)
     */
    private String sfPayId;
    /**
     * 是否参与在线考试 true：参与(非0010员工；离职员工) false：无需参与(在职0010员工) (过滤规则：任职日期判断后决定)
     */
    private boolean isOnlineExam;
    /**
     * 用户等级(好评数):1-6级
     */
    private String userLevel;
    /**
     * 工号状态：1启用，0禁用
     */
    private int status;
    /**
     * 是否离职 true 已离职 false 在职.
     */
    private boolean isLocked;
    /**
     * 性别 0 女，1 男
     */
    private String sex;
    /**
     * 当前操作地(废弃)
     */
    private String address;
    /**
     * 是否需要提示修改初始密码 0：需要  1：不需要
     */
    private String isPwdChange;
    /**
     * 智能呼系统唯一码
     */
    private String buid;
    /**
     * 工号来源 如：o2o、im、nauth
     */
    private String source;
    /**
     * 工作电话(手机号码):业务电话
     */
    private String workMobile;
    /**
     * 邮件地址 业务电话1
     */
    private String workMobile1;
    /**
     * 传真号码 业务电话2
     */
    private String workMobile2;
    /**
     * 个人电话 业务电话3
     */
    private String workMobile3;
    /**
     * 动态口令唯一识别码(二维码)--不再使用
     */
    private String openId;
    /**
     * 网点编码-普通员工标识=员工所属部门源码；前台员工标识=前台员工选中的网点
     */
    private String netCode;
    /**
     * 是否修改过密码 0：未修改过，1：修改过
     */
    private String isPwdChanged;
    /**
     * 营运区代码
     */
    private String serviceDbAreaCode;
    /**
     * 组织代码（挂件网点特殊使用）
     */
    private String deptCode;
    /**
     * 员工部门名称
     */
    private String deptName;
    /**
     * 员工区域代码（挂件网点特殊使用）
     */
    private String areaCode;
    /**
     * 员工所在city代码
     */
    private String distCode;
    /**
     * 员工所在city编号
     */
    private String distId;
    /**
     * 大区代码（挂件网点特殊使用）
     */
    private String divisionCode;
    /**
     * 部门所在经度(由员工所在部门对象中获取)
     */
    private String longitude;
    /**
     * 部门所在纬度(由员工所在部门对象中获取)
     */
    private String latitude;
    /**
     * 从sign接口保存下来，暂时没作用
     */
    private String signFlg;
    /**
     * 是否老兵 0：不是 1：老兵
     */
    private String isVeteran;
    /**
     * 是否严重违规锁定账号 0：没锁定 1：已锁定
     */
    private String isSeriousViolation;

    /**
     * uac返回的cs绑定工号
     */
    private String bindingEmpNum;
    /**
     * 职位属性 beta 0010以外的都是CS
     */
    private String positionProperty;
    /**
     * 当前所属部门是否大客户
     */
    private boolean deptIsBigCustomer;
    /**
     * 用户自己输入的手机号码（DigitalMobile）
     */
    private String digitalMobile;
    /**
     * 用户归属部门是否大客户
     */
    private boolean belongDeptIsBigCustomer;
    /**
     * 用户归属部门
     */
    private String belongDeptCode;
    /**
     * 用户归属部门名称
     */
    private String belongDeptName;
    /**
     * 用户归属区域代码（挂件网点特殊使用）
     */
    private String belongAreaCode;
    /**
     * 用户归属city代码
     */
    private String belongDistCode;
    /**
     * 用户归属city编号
     */
    private String belongDistId;
    /**
     * 用户归属大区代码（挂件网点特殊使用）
     */
    private String belongDivisionCode;
    /**
     * 用户归属部门经纬度
     */
    private String belongLongitude;
    /**
     * Paired with belongLongitude; both are plain strings and nothing in this class parses them as
     * numbers.
     */
    private String belongLatitude;
    /**
     * Read only by isLockMobile, which needs it to equal BLOCK_TYPE_LOCK_MOBILE.
     */
    private String barStatus;
    /**
     * Read by isLockMobile, which checks it against LOCK_TYPE_SIGN and LOCK_TYPE_DEDUCTION, and
     * returned by getStatusSrc.
     */
    private String statusSrc;

    /**
     * Network code picked at login. When non-empty it takes the place of netCode in getNetCode (except
     * -1, no proxy) and decides which big-customer flag and department name apply.
     */
    private String selectDeptCode;

    /**
     *  错误客户原因
     */
    private String exception_97_reason = "";

    /**
     * 错误客户操作人
     */
    private String exception_97_operation = "";

    /**
     * Changing the selection changes the results of getNetCode, isBigCustomerNet and
     * getSelectedDeptName; the netCode field itself is left untouched.
     */
    public void setSelectDeptCode(String selectDeptCode) {
        this.selectDeptCode = selectDeptCode;
    }

    public String getSelectDeptCode() {
        return selectDeptCode;
    }

    /**
     * Returned by getSelectedDeptName when a front-desk employee's selection matches
     * belongDeptCode but not netCode.
     */
    public String getBelongDeptName() {
        return belongDeptName;
    }

    public void setBelongDeptName(String belongDeptName) {
        this.belongDeptName = belongDeptName;
    }

    public String getBelongAreaCode() {
        return belongAreaCode;
    }

    public void setBelongAreaCode(String belongAreaCode) {
        this.belongAreaCode = belongAreaCode;
    }

    public String getBelongDistCode() {
        return belongDistCode;
    }

    public void setBelongDistCode(String belongDistCode) {
        this.belongDistCode = belongDistCode;
    }

    public String getBelongDistId() {
        return belongDistId;
    }

    public void setBelongDistId(String belongDistId) {
        this.belongDistId = belongDistId;
    }

    public String getBelongDivisionCode() {
        return belongDivisionCode;
    }

    public void setBelongDivisionCode(String belongDivisionCode) {
        this.belongDivisionCode = belongDivisionCode;
    }

    public String getBelongLongitude() {
        return belongLongitude;
    }

    public void setBelongLongitude(String belongLongitude) {
        this.belongLongitude = belongLongitude;
    }

    public String getBelongLatitude() {
        return belongLatitude;
    }

    public void setBelongLatitude(String belongLatitude) {
        this.belongLatitude = belongLatitude;
    }

    /**
     * The barStatus value that isLockMobile treats as a lock.
     */
    public static final String BLOCK_TYPE_LOCK_MOBILE = "1";

    public static final String BLOCK_TYPE_RULE_BLAKING = "1";
    public static final String LOCK_TYPE_SIGN = "1";// 签到锁定
    public static final String LOCK_TYPE_DEDUCTION = "2";//扣费锁定

    /**
     * True only when barStatus is "1" and statusSrc is "1" or "2". For example, barStatus "1" with
     * statusSrc "2" gives true, and with statusSrc "3" gives false. The constants are the
     * receivers of equals, so a null barStatus or statusSrc gives false instead of throwing.
     */
    public boolean isLockMobile(){
        return BLOCK_TYPE_LOCK_MOBILE.equals(barStatus) &&(LOCK_TYPE_SIGN.equals(statusSrc) || LOCK_TYPE_DEDUCTION.equals(statusSrc)) ;
    }

    public String getStatusSrc() {
        return statusSrc;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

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

    public String getDeliverQuantity() {
        return deliverQuantity;
    }

    public void setDeliverQuantity(String deliverQuantity) {
        this.deliverQuantity = deliverQuantity;
    }

    /**
     * Raw department code; isDeptCodeEqualsBelongDeptCode compares it with belongDeptCode.
     */
    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * Default result of getSelectedDeptName for every case except a selection that matches only
     * belongDeptCode.
     */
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

    /**
     * Returns the selected network code whenever one is set. For example, netCode "A" and
     * selectDeptCode "B" give "B". An empty or null selection, or -1 (no proxy), falls back to netCode.
     */
    public String getNetCode() {

        // The literal "-1" is the receiver of equals, so a null selectDeptCode here cannot throw.
        if (!StringUtils.isEmpty(selectDeptCode) && !"-1".equals(selectDeptCode)){
            return selectDeptCode;
        }
        // Returns the raw field, which may itself be null or empty.
        return netCode;
    }

    /**
     * Returns netCode without the selection override, so callers such as getSelectedDeptName and
     * changeEmployeeDeptCodeEnable can compare the selection against the employee's own network.
     */
    public String getNetCodeForce() {
        return netCode;
    }

    /**
     * Only affects getNetCode while no usable selection is set; with selectDeptCode "B" set,
     * getNetCode keeps returning "B" whatever is stored here.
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

    /**
     * Reads the digitalMobile field, not workMobile, so this getter and getDigitalMobile return
     * the same value.
     */
    public String getWorkMobile() {
        return digitalMobile;
    }

    /**
     * Writes digitalMobile, so it overwrites whatever setDigitalMobile stored; the workMobile
     * field is reached only by toString.
     */
    public void setWorkMobile(String workMobile) {
        this.digitalMobile = workMobile;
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

    public void setSignFlg(String signFlg) {
        this.signFlg = signFlg;
    }

    public String getSignFlg() {
        return signFlg;
    }

    public String getIsVeteran() {
        return isVeteran;
    }

    public void setIsVeteran(String isVeteran) {
        this.isVeteran = isVeteran;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other value gives false.
     */
    public boolean isVeteran(){
        return "1".equals(isVeteran);
    }

    public String getIsSeriousViolation() {
        return isSeriousViolation;
    }

    public void setIsSeriousViolation(String isSeriousViolation) {
        this.isSeriousViolation = isSeriousViolation;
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

    /**
     * True only when isSeriousViolation is exactly "1"; the literal is the receiver, so null gives
     * false.
     */
    public boolean isAccountBlocked(){
        return "1".equals(isSeriousViolation);
    }

    /**
     * An empty or null value makes isNeedBindFrontEmp and isNeedGetDeptCode true for a non-front
     * employee.
     */
    public String getBindingEmpNum() {
        return bindingEmpNum;
    }

    public void setBindingEmpNum(String bindingEmpNum) {
        this.bindingEmpNum = bindingEmpNum;
    }

    /**
     * Compared against UserInfoManager constants by isFrontEmp, isSecondEmp and isThirdEmp.
     */
    public String getPositionProperty() {
        return positionProperty;
    }

    public void setPositionProperty(String positionProperty) {
        this.positionProperty = positionProperty;
    }

    /**
     * Returned by isBigCustomerNet only when selectDeptCode equals the raw netCode.
     */
    public boolean isDeptIsBigCustomer() {
        return deptIsBigCustomer;
    }

    public void setDeptIsBigCustomer(boolean deptIsBigCustomer) {
        this.deptIsBigCustomer = deptIsBigCustomer;
    }

    /**
     * Compared against the selection in getSelectedDeptName and against deptCode in
     * isDeptCodeEqualsBelongDeptCode.
     */
    public String getBelongDeptCode() {
        return belongDeptCode;
    }

    public void setBelongDeptCode(String belongDeptCode) {
        this.belongDeptCode = belongDeptCode;
    }

    /**
     * Returned by isBigCustomerNet when a selection is set that differs from netCode.
     */
    public boolean isBelongDeptIsBigCustomer() {
        return belongDeptIsBigCustomer;
    }

    public void setBelongDeptIsBigCustomer(boolean belongDeptIsBigCustomer) {
        this.belongDeptIsBigCustomer = belongDeptIsBigCustomer;
    }

    public void setDigitalMobile(String digitalMobile) {
        this.digitalMobile = digitalMobile;
    }

    public String getDigitalMobile() {
        return digitalMobile;
    }

    /**
     * Both exception fields start as "", so their getters return "" until a setter is called;
     * passing null stores null.
     */
    public void setException_97_reason(String exception_97_reason) {
        this.exception_97_reason = exception_97_reason;
    }

    public String getException_97_reason() {
        return exception_97_reason;
    }

    public void setException_97_operation(String exception_97_operation) {
        this.exception_97_operation = exception_97_operation;
    }

    public String getException_97_operation() {
        return exception_97_operation;
    }

    /**
     * Compares the selection with the raw netCode field, not with getNetCode. For example, with
     * netCode "A" and selectDeptCode "A" the result is deptIsBigCustomer; with selectDeptCode "B"
     * it is belongDeptIsBigCustomer. An empty selection gives false even if deptIsBigCustomer is
     * true. Unlike getNetCode, "-1" gets no special case: it is a non-empty code that differs from
     * netCode, so it yields belongDeptIsBigCustomer.
     */
    public boolean isBigCustomerNet(){
        if (!StringUtil.isEmpty(selectDeptCode)){
            if (selectDeptCode.equals(netCode)){ // 选中的是所属网点
                return deptIsBigCustomer;
            } else { // 选中的是归属网点
                return belongDeptIsBigCustomer;
            }
        } else {
            return false;
        }
    }

    /**
     * Each of these three checks is a plain equality test of positionProperty against one
     * UserInfoManager constant.
     */
    public boolean isFrontEmp(){
       return UserInfoManager.EMP_FRONT.equals(positionProperty);
   }
    public boolean isSecondEmp(){
        return UserInfoManager.EMP_SECOND.equals(positionProperty);
    }

    public boolean isThirdEmp(){
        return UserInfoManager.EMP_THIRD.equals(positionProperty);
    }

    /**
     * 是否需要绑定网点前台
     */
    public boolean isNeedBindFrontEmp(){
        // True for a non-front employee with no bound employee number (null or empty); a
        // front-desk employee always gets false.
        return !isFrontEmp() && TextUtils.isEmpty(getBindingEmpNum());
    }

    /**
     * 是否需要获取所属网点
     */
    public boolean isNeedGetDeptCode(){
        // Uses the same condition as isNeedBindFrontEmp, so the two always agree.
        return !isFrontEmp() && TextUtils.isEmpty(getBindingEmpNum());
    }

    public boolean isDeptCodeEqualsBelongDeptCode(){
        // Both codes must be non-empty. For example, "ab" and "AB" compare equal because the match
        // ignores case, while an empty deptCode gives false even if belongDeptCode is empty too.
        if (!TextUtils.isEmpty(deptCode) && !TextUtils.isEmpty(belongDeptCode)){
            return deptCode.equalsIgnoreCase(belongDeptCode);
        } else {
            return false;
        }
    }

    /**
     * 是否需要选网点
     * @return true/false
     */
    public boolean changeEmployeeDeptCodeEnable(){
        // A non-front employee can never choose a network, whatever codes are stored.
        boolean isFrontEmp = isFrontEmp();
        if (!isFrontEmp){
            return false;
        } else {
            // Reads the profile held by the UserInfoManager singleton instead of this instance, so
            // the result depends on that shared object and not on the fields of the bean it is
            // called on.
            CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
            String netCode = courierUserInfo.getNetCodeForce();
            String belongDeptCode = courierUserInfo.getBelongDeptCode();
            // A remembered login choice that matches either code allows the choice. For example,
            // lastSelectedNetCode "A" with netCode "A" gives true.
            if (!StringUtil.isEmpty(LoginManager.lastSelectedNetCode) && (LoginManager.lastSelectedNetCode.equals(netCode) || LoginManager.lastSelectedNetCode.equals(belongDeptCode))){
                return true;
            } else {
                // Without a matching remembered choice, both codes must be present and differ. For
                // example, netCode "A" with belongDeptCode "B" gives true, and "A" with "A" gives
                // false.
                return !StringUtil.isEmpty(netCode) && !StringUtil.isEmpty(belongDeptCode) && !netCode.equals(belongDeptCode);
            }
        }
    }

    /**
     * 获取员工类型(前台标记1)
     * @return 1代表前台，2代表非前台
     */
    public String getEmpType() {
        // Derived only from isFrontEmp: front-desk gives "1", and anything else, including a null
        // positionProperty, gives "2".
        return isFrontEmp() ? "1" : "2";
    }

    /**
     * 获取当前选中网点的名称
     */
    public String getSelectedDeptName(){
        // Logs the inputs to the decision below before any branch returns, through a %s-style
        // format call.
        UserLogUtils.d("getSelectedDeptName()-----\n" +
                            " positionProperty: %s\n" +
                            " selectedCode: %s\n" +
                            " getNetCodeForce: %s\n" +
                            " getBelongDeptCode: %s\n ", positionProperty, getSelectDeptCode(), getNetCodeForce(), getBelongDeptCode());
        // Non-front employees always see their own department name, whatever is selected.
        if(!isFrontEmp()){
            return getDeptName();
        }
        String selectedCode = getSelectDeptCode();
        if(TextUtils.isEmpty(selectedCode)){
            return getDeptName();
        }
        // The own network is checked before the belonging one, so if netCode and belongDeptCode
        // are equal, deptName wins.
        if(selectedCode.equals(getNetCodeForce())){
            return getDeptName();
        }
        // For example, with netCode "A", belongDeptCode "B" and selection "B", the result is
        // belongDeptName. A selection matching neither code, such as "C", falls through to
        // deptName.
        if(selectedCode.equals(getBelongDeptCode())){
            return getBelongDeptName();
        }
        return getDeptName();
    }

    @Override
    public String toString() {
        // Prints raw fields: netCode is shown as stored, not through getNetCode, and
        // selectDeptCode is listed separately. barStatus, statusSrc and the two exception_97
        // fields are not included.
        return "CourierUserInfoBean{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", empNum='" + empNum + '\'' +
                ", fullName='" + fullName + '\'' +
                ", type='" + type + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", areaId='" + areaId + '\'' +
                ", deliverQuantity='" + deliverQuantity + '\'' +
                ", bizAreaCode='" + bizAreaCode + '\'' +
                ", personId='" + personId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", groupType=" + groupType +
                ", positionName='" + positionName + '\'' +
                ", sfPayId='" + sfPayId + '\'' +
                ", isOnlineExam=" + isOnlineExam +
                ", userLevel='" + userLevel + '\'' +
                ", status=" + status +
                ", isLocked=" + isLocked +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", isPwdChange='" + isPwdChange + '\'' +
                ", buid='" + buid + '\'' +
                ", source='" + source + '\'' +
                ", workMobile='" + workMobile + '\'' +
                ", workMobile1='" + workMobile1 + '\'' +
                ", workMobile2='" + workMobile2 + '\'' +
                ", workMobile3='" + workMobile3 + '\'' +
                ", openId='" + openId + '\'' +
                ", netCode='" + netCode + '\'' +
                ", isPwdChanged='" + isPwdChanged + '\'' +
                ", serviceDbAreaCode='" + serviceDbAreaCode + '\'' +
                ", signFlg='" + signFlg + '\'' +
                ", isVeteran='" + isVeteran + '\'' +
                ", isSeriousViolation='" + isSeriousViolation + '\'' +
                ", bindingEmpNum='" + bindingEmpNum + '\'' +
                ", positionProperty='" + positionProperty + '\'' +
                ", deptIsBigCustomer=" + deptIsBigCustomer +
                ", digitalMobile='" + digitalMobile + '\'' +
                ", belongDeptIsBigCustomer=" + belongDeptIsBigCustomer +
                ", deptCode='" + deptCode + '\'' +
                ", deptName='" + deptName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", distCode='" + distCode + '\'' +
                ", distId='" + distId + '\'' +
                ", divisionCode='" + divisionCode + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", belongDeptCode='" + belongDeptCode + '\'' +
                ", belongDeptName='" + belongDeptName + '\'' +
                ", belongAreaCode='" + belongAreaCode + '\'' +
                ", belongDistCode='" + belongDistCode + '\'' +
                ", belongDistId='" + belongDistId + '\'' +
                ", belongDivisionCode='" + belongDivisionCode + '\'' +
                ", belongLongitude='" + belongLongitude + '\'' +
                ", belongLatitude='" + belongLatitude + '\'' +
                ", selectDeptCode='" + selectDeptCode + '\'' +
                '}';
    }
}
