/*
 * Routes component calls named "handleMessage" to a handler that reads a business type and a JSON
 * digest from the router bean, then updates the shared TaskStorage singleton. Type "3002" marks,
 * refreshes or removes a task in the doing tab, depending on the digest's operType. Type "3001"
 * flags a new task in the unaccepted tab. The result's first extra field is false when no router
 * bean arrives, and true otherwise, including when JSON parsing fails or the type matches neither
 * case.
 */
package com.elmelix.thirdtaskplatform.component;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.component.base.IComponentAction;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdTaskPlatformAction implements IComponentAction {

    /**
     * Business type codes compared against the router bean's first extra value.
     */
    private static final String MARKET_TASK = "3001";
    private static final String NEW_TASK = "3002";

    @Override
    public PRResult call(String action, SFPR sfpr) {
        if (action.equals("handleMessage")) {
            return handleMessage(sfpr);
        }
        // Any other action name yields null rather than a result object.
        return null;
    }

    private PRResult handleMessage(SFPR sfpr) {
        PRResult result = PRResult.success();

        RouterBean routerBean = sfpr.getRouterBean();
        if (routerBean == null) {
            result.setExt1(false);
            return result;
        }

        // Both extras are cast to String: ext1 selects the branch and ext2 holds the JSON body,
        // e.g. {"taskId":"T1","operType":3}.
        String bizType = (String) routerBean.getExt1();
        String msgDigest = (String) routerBean.getExt2();

        switch (bizType) {
            case NEW_TASK:
                try {
                    JSONObject content = new JSONObject(msgDigest);
                    String taskId = (String) content.get("taskId");
                    // operType 1 flags the id as new data for the doing tab, 2 requests the task
                    // detail, 3 drops the task from the doing list; any other value changes
                    // nothing.
                    int operType = (int) content.get("operType");

                    if (operType == 1) {
                        TaskStorage.getInstance().setNewDataStatus(TabType.TAB_DOINGTASK, taskId);
                    } else if (operType == 2) {
                        TaskRefreshOperation taskRefreshOperation = new TaskRefreshOperation();
                        // The observer takes no action on any signal, so the detail request's
                        // outcome is not used here.
                        taskRefreshOperation.getTaskDetail(taskId).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    } else if (operType == 3) {
                        TaskStorage.getInstance().removeTaskFromList(TabType.TAB_DOINGTASK, taskId);
                    }
                } catch (JSONException ex) {
                    // A malformed digest is logged and swallowed, and the method still reports
                    // true.
                    ex.printStackTrace();
                }
                break;
            case MARKET_TASK: {
                try {
                    JSONObject content = new JSONObject(msgDigest);
                    String taskId = (String) content.get("taskId");
                    // TODO 暂时无法区分是常规还是驻场任务
                    TaskStorage.getInstance().setNewDataStatus(TabType.TAB_UNACCEPTASK, taskId);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
        result.setExt1(true);
        return result;
    }
}
