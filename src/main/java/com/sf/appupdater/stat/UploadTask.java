/*
 * Runnable that sends stored events to the server. It skips the run when no network is available.
 * Otherwise, under a class-wide lock, it reads the oldest batch, wraps it in one JSON request and
 * hands it to the uploader. A successful upload removes the batch, and so does data that fails to
 * parse; a failed upload is retried after a pause.
 */
package com.sf.appupdater.stat;

import android.text.TextUtils;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.stat.entity.EventEntity;
import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;
import com.sf.appupdater.utils.ThreadUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask implements Runnable {

  /**
   * Attempts per run. With the 10-second sleep, a run whose uploads keep failing holds the lock
   * for about 50 seconds.
   */
  private static final int MAX_RETRY_COUNT = 5;

  private StatService statService;
  private boolean isFlushTask;

  UploadTask(StatService service) {
    this(service, true);
  }

  UploadTask(StatService statService, boolean isFlushTask) {
    this.statService = statService;
    this.isFlushTask = isFlushTask;
  }

  @Override
  public void run() {
    Logger.d("Tag.AppUpdater",
        "upload task run, thread name=" + Thread.currentThread().getName() + ", id=" + Thread
            .currentThread().getId());
    if (!NetworkUtils.isNetworkAvailable(statService.getContext())) {
      Logger.w("Tag.AppUpdater", "网络不可用");
      return;
    }
    upload();
  }

  private void upload() {
    // Class-level lock, so two tasks cannot read and delete the same batch at the same time.
    synchronized (UploadTask.class) {
      Store<EventEntity> store = statService.eventStore();
      Uploader<String> uploader = statService.uploader();
      int size = statService.getUploadSize();
      for (int i = 0; i < MAX_RETRY_COUNT; i++) {
        List<EventEntity> data = store.getData(size);
        if (data == null || data.size() == 0) {
          break;
        }
        String json;
        try {
          json = makeUploadData(data);
        } catch (JSONException e) {
          Logger.d("Tag.AppUpdater", "上传数据格式错误", e);
          store.removeData(data);
          break;
        }
        // A run uploads at most one batch of getUploadSize events; remaining rows wait for a later
        // run.
        if (uploader.upload(json)) {
          store.removeData(data);
          Logger.d("Tag.AppUpdater", "剩余数据条数：" + store.count());
          break;
        }
        ThreadUtils.sleep(10000);
      }
    }
  }

  private String makeUploadData(List<EventEntity> events) throws JSONException {
    JSONObject jsonRequest = new JSONObject();
    JSONArray jsonEvents = new JSONArray();
    for (EventEntity entity : events) {
      String data = entity.getData();
      // Events with empty data are left out of the payload but are still removed along with their
      // batch.
      if (TextUtils.isEmpty(data)) {
        continue;
      }
      JSONObject jsonEvent = new JSONObject(data);
      jsonEvents.put(jsonEvent);
    }
    jsonRequest.put("appCode", AppUpdater.sharedInstance().getAppCode());
    jsonRequest.put("appKey", AppUpdater.sharedInstance().getAppKey());
    jsonRequest.put("deviceId", DeviceId.getDeviceId(statService.getContext()));
    jsonRequest.put("os", 0);
    jsonRequest.put("events", jsonEvents);
    return jsonRequest.toString();
  }
}
