/*
 * Wraps one page of task results: the list of tasks plus a page count, serializable as a whole.
 */
package com.elmelix.thirdtaskplatform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdTaskBeanResult implements Serializable {

    /**
     * Replaces the default empty list with the caller's list, so passing null leaves
     * getTaskDetailList returning null.
     */
    public ThirdTaskBeanResult(List<ThirdTaskBean> taskDetails){
        taskDetailList = taskDetails;
    }

    private int pageCount;
    private List<ThirdTaskBean> taskDetailList = new ArrayList<>();

    public int getPageCount() {
        return pageCount;
    }


    public List<ThirdTaskBean> getTaskDetailList(){
        return taskDetailList;
    }

    @Override
    public String toString() {
        return "ThirdTaskBeanResult{" +
                "pageCount=" + pageCount +
                "list=" + taskDetailList +
                '}';
    }
}
