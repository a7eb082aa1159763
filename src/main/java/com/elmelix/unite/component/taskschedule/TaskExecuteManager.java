/*
 * Holds one list of startup tasks for before login and one for after, and runs either list in
 * priority order. registerTaskList replaces both lists, and a run copies its list under the same
 * lock, so a later registration doesn't disturb a run in progress.
 */
package com.elmelix.unite.component.taskschedule;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 初始化任务的执行：登录前与登录后的任务各按优先级（高先）执行
 */
public class TaskExecuteManager {
    private static final String TAG = "TaskExecuteManager";
    private static final TaskExecuteManager INSTANCE = new TaskExecuteManager();

    private final List<CustomizeTask> beforeLogin = new ArrayList<>();
    private final List<CustomizeTask> afterLogin = new ArrayList<>();

    public static TaskExecuteManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerTaskList(List<CustomizeTask> before, List<CustomizeTask> after) {
        beforeLogin.clear();
        beforeLogin.addAll(before);
        afterLogin.clear();
        afterLogin.addAll(after);
    }

    public void executeTaskBeforeLogin() {
        execute(beforeLogin);
    }

    public void executeTaskAfterLogin() {
        execute(afterLogin);
    }

    private void execute(List<CustomizeTask> tasks) {
        List<CustomizeTask> sorted;
        synchronized (this) {
            sorted = new ArrayList<>(tasks);
        }
        // Enum order HIGH, MEDIUM, LOW makes compareTo put HIGH first; Collections.sort is stable,
        // so tasks of equal priority keep their registration order.
        Collections.sort(sorted, new Comparator<CustomizeTask>() {
            @Override
            public int compare(CustomizeTask a, CustomizeTask b) {
                return a.getPriority().compareTo(b.getPriority());
            }
        });
        for (final CustomizeTask task : sorted) {
            // Each task starts as soon as the previous execute returns; the loop never waits for
            // the listener, which only logs.
            task.execute(new TaskStatusListener() {
                @Override
                public void onSuccess(String msg) {
                    Log.d(TAG, task.getClass().getSimpleName() + " done " + msg);
                }
            });
        }
    }
}
