/*
 * Post-login data setup run as a MEDIUM-priority scheduled task. It starts a third-party task
 * refresh, an OPS configuration load and a fetch of the hashed ID card text, then reports success
 * to the listener at once without waiting for any of them.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigUtil;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description: 登录成功的相关数据初始化Task
 */
public class RelatedDataInitTask extends CustomizeTask {
  public RelatedDataInitTask() {
    super(CustomizeTask.TaskPriority.MEDIUM);
  }

  @Override
  public void execute(TaskStatusListener listener) {
    initThirdTask();
    syncOpsData();
    getEmpIdSHA256();
    // Success is reported as soon as the three steps have started. The OPS load and the SHA-256
    // request finish later, and their failures never reach the listener.
    listener.onSuccess("");
  }

  private void initThirdTask() {
    TaskRefreshOperation taskRefreshOperation = new TaskRefreshOperation();
    taskRefreshOperation.getAllData();
  }

  private void syncOpsData() {
    //OPS数据下载保存
    OPSConfigUtil.asyncLoadConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Observer<Object>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Object value) {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
    // Called right after subscribing rather than from onComplete, so it runs without waiting for
    // the asynchronous config load.
    OpsConfigManager.getInstance().init();
  }

  /**
   * @description 获取SHA-256加密的身份证
   */
  private void getEmpIdSHA256() {
    // Any cached value, including an empty string, skips the request; only null triggers a fetch.
    if (UserInfoManager.getInstance().getIdCardSHA256() != null) {
      return;
    }
    ComRequestConfig comRequestConfig = new ComRequestConfig()
            .setUrl(URLUtil.getTSUrl("/rmds/resUser/getSha256CardText"))
            .setBodyParam(new HashMap<String, Object>());
    ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
      @Override
      public void onSuccess(int requestID, String result) {
        String idCareSHA256 = null;
        try {
          // optString yields an empty string when cardText is missing. A JSON parse error leaves
          // null, which is then stored as an empty string, so later runs do not ask again.
          idCareSHA256 = new JSONObject(result).optString("cardText");
          DigitalplatformLogUtils.d("idCardSHA256 loaded");
        } catch (Exception e) {
          DigitalplatformLogUtils.e(e);
        }
        UserInfoManager.getInstance().setIdCardSHA256(idCareSHA256 == null ? "" : idCareSHA256);
      }

      @Override
      public void onFailed(final int requestID, String errCode, String errMsg) {
        // On failure nothing is stored, so the next run of this task retries.
        DigitalplatformLogUtils.d("getEmpIdSHA256 = " + errMsg);
      }
    });
  }
}
