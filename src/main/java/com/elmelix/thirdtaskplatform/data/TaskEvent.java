/*
 * Describes one change to a tab's task list: an event name from the four constants and the tasks
 * involved. The single-task constructor skips a null task and leaves the list empty. The list
 * constructor keeps the caller's list reference in place of the default empty list.
 */
package com.elmelix.thirdtaskplatform.data;

import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;

import java.util.ArrayList;
import java.util.List;

public class TaskEvent {

    public static final String LOAD_MORE = "load_more";
    public static final String UPDATE = "update";
    public static final String REMOVE = "remove";
    public static final String CLEAR_ALL = "clear_all";

    private String event = "";
    private List<ThirdTaskBean> taskList = new ArrayList<>();

    public TaskEvent(String event) {
        this.event = event;
    }

    public TaskEvent(String event, ThirdTaskBean task) {
        this.event = event;
        if(task != null) {
            taskList.add(task);
        }
    }

    public TaskEvent(String event, List<ThirdTaskBean> taskList) {
        this.event = event;
        this.taskList = taskList;
    }

    public List<ThirdTaskBean> getTaskList() {
        return taskList;
    }

    public String getEvent() {
        return event;
    }
}
