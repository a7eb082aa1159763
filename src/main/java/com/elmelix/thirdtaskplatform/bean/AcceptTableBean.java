/*
 * Mutable holder for one employee's acceptance setting: an employee id, an accept flag, start and
 * end times kept as unparsed strings, and a second boolean, hasSetUp. Every field stays null or
 * false until its setter runs.
 */
package com.elmelix.thirdtaskplatform.bean;

public class AcceptTableBean {
    private String empId;
    private boolean acceptable;
    private String startTime;
    private String endTime;
    private boolean hasSetUp;

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId() {
        return this.empId;
    }

    public void setAcceptable(boolean acceptable) {
        this.acceptable = acceptable;
    }

    public boolean getAcceptable() {
        return this.acceptable;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    /**
     * Reads the same field as getAcceptable, so the two accessors always agree.
     */
    public boolean isAcceptable() {
        return acceptable;
    }

    public boolean isHasSetUp() {
        return hasSetUp;
    }

    public void setHasSetUp(boolean hasSetUp) {
        this.hasSetUp = hasSetUp;
    }
}
