/*
 * Keeps one shared instance holding four TaskDataStorage stores (doing, unaccepted normal,
 * completed and resident) and a live event that reports badge (red-dot) state per tab. Callers
 * name a tab with TabType. For the unaccepted tab, some methods use the tab's getTaskType to pick
 * the normal or the resident store. Pulled pages go through the merge methods, which append, or
 * the update methods, which replace. Push messages go through mergeThirdTaskForMsg, and new-task
 * notices go through setNewDataStatus, which also posts a badge bundle. A badge bundle holds the
 * tab's ordinal under "task_type" and 1 or 0 under "value".
 */
package com.elmelix.thirdtaskplatform.data;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.TaskConstant.TaskFirstType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class TaskStorage {

    public static final String TASK_TYPE = "task_type";
    public static final String VALUE = "value";
    /**
     * Values stored under VALUE in badge bundles.
     */
    public static final int HIDDEN_DOT = 0;
    public static final int SHOW_DOT = 1;

    private TaskDataStorage doingTaskList;
    private TaskDataStorage unAcceptTaskList;
    private TaskDataStorage completeTaskList;
    private TaskDataStorage residentTaskList;
    private SingleLiveEvent<Bundle> redDotLiveData;

    private TaskStorage() {
        doingTaskList = new TaskDataStorage();
        unAcceptTaskList = new TaskDataStorage();
        completeTaskList = new TaskDataStorage();
        residentTaskList = new TaskDataStorage();
        redDotLiveData = new SingleLiveEvent<>();
        init();
    }

    /**
     * The holder class delays building the instance until getInstance first runs, and JVM class
     * initialization builds it once.
     */
    private static class SingletonHolder {
        private static final TaskStorage INSTANCE = new TaskStorage();
    }

    public static TaskStorage getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {}

    public SingleLiveEvent<Bundle> getRedDotLiveData() {
        return redDotLiveData;
    }

    // 获取列表数据变化livedata
    public LiveData<TaskEvent> getStoreLiveData(TabType taskType) {
        // For any TabType outside the three cases, a fresh event that no store posts to is
        // returned. The unaccepted tab maps to the normal store here, never to the resident one.
        LiveData<TaskEvent> data = new SingleLiveEvent<>();
        switch (taskType) {
            case TAB_DOINGTASK:
                data = doingTaskList.getStoreLiveData();
                break;
            case TAB_UNACCEPTASK:
                data = unAcceptTaskList.getStoreLiveData();
                break;
            case TAB_COMPLETETASK:
                data = completeTaskList.getStoreLiveData();
                break;

        }
        return data;
    }

    // 获取驻场列表数据变化livedata
    public LiveData<TaskEvent> getStoreLiveDataForResident() {
        return residentTaskList.getStoreLiveData();
    }

    // 获取列表数据
    public List<ThirdTaskBean> getTaskList(TabType taskType) {
        // Unmatched tabs get an empty list; resident tasks are reached through the unaccepted tab
        // when its getTaskType is not TASK_NORMAL.
        List<ThirdTaskBean> list = new ArrayList<>();
        switch (taskType) {
            case TAB_DOINGTASK:
                list = doingTaskList.getTaskList();
                break;
            case TAB_UNACCEPTASK:
                if (taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    list = unAcceptTaskList.getTaskList();
                } else {
                    list = residentTaskList.getTaskList();
                }
                break;
            case TAB_COMPLETETASK:
                list = completeTaskList.getTaskList();
                break;

        }
        return list;
    }

    // 合并推送消息任务到本地集合中
    public void mergeThirdTaskForMsg(ThirdTaskBean task) {
        if (task == null) {
            return;
        }

        // An EXECUTING task leaves the completed store and is merged into doing; any other status
        // goes the other way. Each side posts its own REMOVE or LOAD_MORE event, and the
        // unaccepted and resident stores are not touched.
        if (task.getStatus().equals(ThirdTaskBean.TaskStatus.EXECUTING)) {
            completeTaskList.removeTaskBean(task);
            doingTaskList.mergeThirdTaskBean(task);
        } else {
            doingTaskList.removeTaskBean(task);
            completeTaskList.mergeThirdTaskBean(task);
        }

    }

    // 合并拉取任务到集合中
    public void mergeThirdTask(List<ThirdTaskBean> tasks, TabType taskType) {
        // A null or empty page is dropped here, so the page counter only advances when tasks
        // arrive.
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        switch (taskType) {
            case TAB_DOINGTASK:
                // Inside loadThirdTaskList the status only matters for TOBEACCEPTED; EXECUTING and
                // COMPLETED leave the beans unchanged.
                doingTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.EXECUTING);
                break;
            case TAB_UNACCEPTASK: {
                if(taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                } else {
                    residentTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                }
            } break;
            case TAB_COMPLETETASK:
                completeTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.COMPLETED);
                break;
        }
    }

    /**
     * For callers that already know normal versus resident; it acts like the TAB_UNACCEPTASK
     * branch above.
     */
    public void mergeThirdTask(List<ThirdTaskBean> tasks, TaskFirstType taskType) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        if(taskType == TaskFirstType.TASK_NORMAL) {
            unAcceptTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        } else {
            residentTaskList.loadThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        }

    }

    // 替换指定任务到集合中
    public void updateThirdTask(List<ThirdTaskBean> tasks, TaskFirstType taskType) {
        // Unlike the merge methods, this lets an empty list through: it clears the store, sets its
        // page to 1 and posts an UPDATE with no tasks.
        if (tasks == null) {
            return;
        }

        if(taskType == TaskFirstType.TASK_NORMAL) {
            unAcceptTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        } else {
            residentTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
        }

    }
    // 替换指定任务到集合中
    public void updateThirdTask(List<ThirdTaskBean> tasks, TabType taskType) {
        if (tasks == null) {
            return;
        }

        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.EXECUTING);
                break;
            case TAB_UNACCEPTASK: {
                if(taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                } else {
                    residentTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.TOBEACCEPTED);
                }
            } break;
            case TAB_COMPLETETASK:
                completeTaskList.updateThirdTaskList(tasks, ThirdTaskBean.TaskStatus.COMPLETED);
                break;
        }
    }

    // 获取是否有新数据
    public boolean getNewDataStatus(TabType taskType) {
        // The unaccepted tab reads the normal store's flag. Reading also reposts this tab's badge,
        // so each call pushes a bundle to redDotLiveData.
        boolean status = false;
        switch (taskType) {
            case TAB_DOINGTASK:
                status = doingTaskList.getNewDataStatus();
                break;
            case TAB_UNACCEPTASK:
                status = unAcceptTaskList.getNewDataStatus();
                break;
            case TAB_COMPLETETASK:
                status = completeTaskList.getNewDataStatus();
                break;

        }
        setRedDotStatus(taskType, status);
        return status;
    }

    // 添加缓存
    public void setNewDataStatus(TabType taskType, String taskId) {
        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.setTaskToCache(taskId);
                break;
            case TAB_UNACCEPTASK:
                unAcceptTaskList.setTaskToCache(taskId);
                break;
            case TAB_COMPLETETASK:
                completeTaskList.setTaskToCache(taskId);
                break;

        }
        // The badge is shown even when the id was already cached and the store's flag did not
        // change.
        setRedDotStatus(taskType, true);
    }

    // 清除缓存
    public void clearNewDataStatus(TabType taskType) {
        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.clearTaskCache();
                break;
            case TAB_UNACCEPTASK:
                // For an unaccepted tab whose getTaskType is not TASK_NORMAL nothing is cleared,
                // yet the badge below is still hidden.
                if(taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.clearTaskCache();
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.clearTaskCache();
                break;

        }
        setRedDotStatus(taskType, false);
    }

    // 移除指定任务
    public void removeTaskFromList(TabType taskType, String taskid) {
        // The unaccepted tab targets the normal store, so ids in the resident store are not
        // reached here.
        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.removeTaskBean(taskid);
                break;
            case TAB_UNACCEPTASK:
                unAcceptTaskList.removeTaskBean(taskid);
                break;
            case TAB_COMPLETETASK:
                completeTaskList.removeTaskBean(taskid);
                break;

        }

    }

    // 获取角标数量
    public int getNewThirdTaskNumber() {
        // Cached new ids plus stored tasks of the doing tab, e.g. 2 cached ids and 5 loaded tasks
        // give 7.
        return doingTaskList.getTaskListCacheSize() + doingTaskList.getTaskListSize();
    }

    // 刷新livedata
    public void postStorageChange() {
        // The empty bundle has no TASK_TYPE or VALUE keys. Bundle.getInt returns 0 for a missing
        // key, which an observer reads as HIDDEN_DOT for the tab with ordinal 0.
        Bundle bundle = new Bundle();
        redDotLiveData.postValue(bundle);
    }

    /**
     * Each store posts its own CLEAR_ALL; no badge bundle is posted.
     */
    public void clearThirdTask() {
        doingTaskList.clearAll();
        unAcceptTaskList.clearAll();
        completeTaskList.clearAll();
        residentTaskList.clearAll();
    }

    public void clearThirdTask(TabType taskType) {
        switch (taskType) {
            case TAB_DOINGTASK:
                doingTaskList.clearAll();
                break;
            case TAB_UNACCEPTASK:
                if(taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    unAcceptTaskList.clearAll();
                } else {
                    residentTaskList.clearAll();
                }
                break;
            case TAB_COMPLETETASK:
                completeTaskList.clearAll();
                break;

        }

    }

    // 获取页数
    public int getPageNumber(TabType taskType) {
        // Unmatched tabs return 0, the same as a cleared store.
        int pageNumber = 0;
        switch (taskType) {
            case TAB_DOINGTASK:
                pageNumber = doingTaskList.getPageNumber();
                break;
            case TAB_UNACCEPTASK:
                if(taskType.getTaskType() == TaskFirstType.TASK_NORMAL) {
                    pageNumber = unAcceptTaskList.getPageNumber();
                } else {
                    pageNumber = residentTaskList.getPageNumber();
                }
                break;
            case TAB_COMPLETETASK:
                pageNumber = completeTaskList.getPageNumber();
                break;

        }
        return pageNumber;
    }

    // 设置角标状态
    public void setRedDotStatus(TabType taskType, boolean status) {
        Bundle bundle = new Bundle();
        // The ordinal follows TabType's declaration order, so reordering the enum changes what
        // observers decode.
        bundle.putInt(TASK_TYPE, taskType.ordinal());
        if(status) {
            bundle.putInt(VALUE, SHOW_DOT);
        } else {
            bundle.putInt(VALUE, HIDDEN_DOT);
        }
        redDotLiveData.postValue(bundle);
    }

}
