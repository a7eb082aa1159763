/*
 * Holds one push message's data, mostly in public fields, and classifies the message by the string
 * code in pushMessageType. Only the type, content and time fields have accessors. The task fields
 * and isCatchAll are read and written directly.
 */
package com.elmelix.unite.messagemodule.bean;

public class PushContentBean {

  public String pushMessageType; //1：接收任务移交推送；2：移交拒绝推送；3：移交脱管推送
  public String pushContent;
  public String newTime;
  public int isCatchAll;
  public String taskId;
  public int taskStatusCode;
  public String tranUserId;
  public String taskContent;
  public String getNewTime() {
    return newTime;
  }

  public void setNewTime(String newTime) {
    this.newTime = newTime;
  }

  public String getPushMessageType() {
    return pushMessageType;
  }

  public void setPushMessageType(String pushMessageType) {
    this.pushMessageType = pushMessageType;
  }

  public String getPushContent() {
    return pushContent;
  }

  public void setPushContent(String pushContent) {
    this.pushContent = pushContent;
  }

  @Override
  public String toString() {
    // Prints only the type, content, time and isCatchAll fields; the task fields are left out.
    return "PushContentBean{" +
        "pushMessageType='" + pushMessageType + '\'' +
        ", pushContent='" + pushContent + '\'' +
        ", newTime='" + newTime + '\'' +
        ", isCatchAll=" + isCatchAll +
        '}';
  }

  /**
   * 判断是否是拒绝接受移交的push
   */
  public boolean isDeclineTaskTransferPush() {
    // Calling equals on the literal makes a null type return false instead of throwing.
    return "2".equals(pushMessageType);
  }

  /**
   * 判断是否是接受移交的push
   */
  public boolean isAcceptTaskTransferPush() {
    return "1".equals(pushMessageType);
  }

  /**
   * 判断是否是任务脱管push
   */
  public boolean isTaskTransferOutTimePush() {
    return "3".equals(pushMessageType);
  }

  /**
   * 判断是否 Token过期
   */
  public boolean isTokenInvalid() {
    // This is the same value as SINGLE_DEVICE_LOGIN in PushConstants.push.
    return "500".equals(pushMessageType);
  }
}
