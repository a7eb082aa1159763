/*
 * Holds one tab's tasks in memory: a map keyed by task id, a cache of ids flagged as new, a
 * new-data flag and a page counter. Loading appends tasks and advances the page. Updating first
 * clears everything, so the page count restarts at one. Merges and removals edit single entries.
 * Each change to the map is announced as a TaskEvent on a single-shot live event, which observers
 * reach through getStoreLiveData. Several methods lock on the class object, so that lock is shared
 * by every instance.
 */
package com.elmelix.thirdtaskplatform.data;

import android.arch.lifecycle.LiveData;

import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;

import java.util.ArrayList;
import java.util.List;

public class TaskDataStorage {
    private BaseObjectForMemoryMap<String, ThirdTaskBean> taskList;
    /**
     * Ids reported as new, kept unique; for the doing tab's instance its size feeds the badge
     * count in TaskStorage.
     */
    private List<String> taskListCache;
    private boolean newDataStatus;
    /**
     * Pages loaded since the last clear; 0 means nothing loaded yet.
     */
    private int pageNumber;
    private SingleLiveEvent<TaskEvent> storeLiveData;

    public TaskDataStorage() {
        taskList = new BaseObjectForMemoryMap<>();
        taskListCache = new ArrayList<>();
        newDataStatus = false;
        pageNumber = 0;
        storeLiveData = new SingleLiveEvent<>();
    }

    // 获取任务details列表
    public List<ThirdTaskBean> getTaskList() {
        return taskList.getValueList();
    }

    public int getTaskListSize() {
        synchronized (TaskDataStorage.class) {
            return taskList.size();
        }
    }

    // 加载更多
    public void loadThirdTaskList(List<ThirdTaskBean> tasks, ThirdTaskBean.TaskStatus status) {
        // The page advances before the tasks are stored, so the first load after a clear leaves
        // getPageNumber at 1.
        incPageNumber();

        for (ThirdTaskBean t : tasks) {
            // Only TOBEACCEPTED rewrites each task's status string; other status arguments leave
            // the beans as received.
            if(status == ThirdTaskBean.TaskStatus.TOBEACCEPTED) {
                t.setStatus("TOBEACCEPTED");
            }
            String key = t.getTaskid();
            taskList.put(key, t);
        }

        // The event carries only this batch, not the whole stored list.
        TaskEvent event = new TaskEvent(TaskEvent.LOAD_MORE, tasks);
        storeLiveData.postValue(event);
    }

    // 更新列表
    public void updateThirdTaskList(List<ThirdTaskBean> tasks, ThirdTaskBean.TaskStatus status) {
        // Clearing also empties the new-id cache and resets the page to 0, so the increment leaves
        // it at 1.
        clearTaskDataStorage();
        incPageNumber();

        for (ThirdTaskBean t : tasks) {
            if(status == ThirdTaskBean.TaskStatus.TOBEACCEPTED) {
                t.setStatus("TOBEACCEPTED");
            }
            String key = t.getTaskid();
            taskList.put(key, t);
        }

        TaskEvent event = new TaskEvent(TaskEvent.UPDATE, tasks);
        storeLiveData.postValue(event);
    }

    // 合并ThirdTask
    public void mergeThirdTaskBean(ThirdTaskBean task) {
        String key = task.getTaskid();
        taskList.put(key, task);
        // A single merged task is reported as LOAD_MORE, so observers treat it like an appended
        // page of one.
        TaskEvent event = new TaskEvent(TaskEvent.LOAD_MORE, task);
        storeLiveData.postValue(event);
    }

    // 移除指定任务
    public void removeTaskBean(String taskid) {
        if (taskList.containsKey(taskid)) {
            ThirdTaskBean task = taskList.get(taskid);
            // The event uses the stored bean and is posted before the entry is removed; an unknown
            // id posts nothing.
            TaskEvent event = new TaskEvent(TaskEvent.REMOVE, task);
            storeLiveData.postValue(event);
            taskList.remove(taskid);
        }
    }

    public void removeTaskBean(ThirdTaskBean task) {
        if (taskList.containsKey(task.getTaskid())) {
            // Matching is by the given task's id, but the caller's object, not the stored one,
            // goes into the event.
            TaskEvent event = new TaskEvent(TaskEvent.REMOVE, task);
            storeLiveData.postValue(event);
            taskList.remove(task.getTaskid());
        }
    }

    // 是否存在新数据
    public boolean getNewDataStatus() {
        return newDataStatus;
    }

    // 将任务添加到缓存
    public void setTaskToCache(String taskId) {
        synchronized (TaskDataStorage.class) {
            // A repeated id is ignored, so repeated notices for one task count once; the flag is
            // raised only on a first insert.
            if (!taskListCache.contains(taskId)) {
                taskListCache.add(taskId);
                newDataStatus = true;
            }
        }
    }

    // 清除缓存
    public void clearTaskCache() {
        synchronized (TaskDataStorage.class) {
            taskListCache.clear();
            newDataStatus = false;
        }
    }

    // 缓存大小
    public int getTaskListCacheSize() {
        synchronized (TaskDataStorage.class) {
            return taskListCache.size();
        }
    }

    // 清除数据
    public void clearAll() {
        clearTaskDataStorage();

        // CLEAR_ALL carries an empty task list.
        TaskEvent event = new TaskEvent(TaskEvent.CLEAR_ALL);
        storeLiveData.postValue(event);
    }

    private void clearTaskDataStorage() {
        synchronized (TaskDataStorage.class) {
            taskList.clear();
            taskListCache.clear();
            newDataStatus = false;
            pageNumber = 0;
        }
    }

    public LiveData<TaskEvent> getStoreLiveData() {
       return storeLiveData;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    private void incPageNumber() {
        pageNumber++;
    }
}
