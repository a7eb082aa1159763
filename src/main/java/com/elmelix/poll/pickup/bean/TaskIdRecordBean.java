/*
 * Pairs a task id with the epoch-millisecond time at which the record was constructed.
 */
package com.elmelix.poll.pickup.bean;

public class TaskIdRecordBean {

    public long saveTime = 0;
    public String taskId;

    public TaskIdRecordBean(String taskId) {
        this.taskId = taskId;
        this.saveTime = System.currentTimeMillis();
    }

}
