/*
 * Keeps the recording paths still waiting to be uploaded and mirrors them as JSON in shared
 * preferences, so the list survives restarts. put and remove change the in-memory list and rewrite
 * the stored JSON, while getCacheList replaces the in-memory list with what is stored. All three
 * methods hold the same lock.
 */
package com.elmelix.unite.upload;

import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 录音文件上传缓存类
 *
 */

public class RecordUploadInfoCache {

  private static final String RECORD_FILE_QUEUE_CACHE_KEY = "record_file_queue_cache_key";

  public class RecordInfoCacheBean {
    /**
     * Holds the full path exactly as it was passed to put.
     */
    public String fileName;
  }

  final Object lock = new Object();

  private static final RecordUploadInfoCache ourInstance = new RecordUploadInfoCache();

  public static RecordUploadInfoCache getInstance() {
    return ourInstance;
  }

  /**
   * Copy-on-write, so callers iterating the returned list see a snapshot, and removing entries
   * inside the loop in remove doesn't throw.
   */
  private List<RecordInfoCacheBean> recordInfoCacheBeans = new CopyOnWriteArrayList<>();

  private RecordUploadInfoCache() {

  }

  public void put(String path) {
    synchronized (lock) {
      // Paths are compared as exact strings, so one file written two ways is stored twice; a
      // duplicate returns without rewriting preferences.
      for (RecordInfoCacheBean cacheBean : recordInfoCacheBeans) {
        if (cacheBean.fileName.equals(path)) {
          RecorderLogUtils.d("添加以后的录音队列已经存在 %s", path);
          return;
        }
      }
      RecordInfoCacheBean cacheBean = new RecordInfoCacheBean();
      cacheBean.fileName = path;
      recordInfoCacheBeans.add(cacheBean);
      String json = GsonUtils.array2Json(recordInfoCacheBeans);
      SharePreferencesUtil
          .putString(AppContext.getAppContext(), RECORD_FILE_QUEUE_CACHE_KEY,
              GsonUtils.array2Json(recordInfoCacheBeans));
      RecorderLogUtils.d("添加以后的录音队列内容 %s", json);
    }
  }

  public void remove(String path) {
    synchronized (lock) {
      // Every entry equal to path is removed, and the JSON is rewritten even when none matched.
      for (RecordInfoCacheBean cacheBean : recordInfoCacheBeans) {
        if (path.equals(cacheBean.fileName)) {
          recordInfoCacheBeans.remove(cacheBean);
        }
      }
      String json = GsonUtils.array2Json(recordInfoCacheBeans);
      SharePreferencesUtil
          .putString(AppContext.getAppContext(), RECORD_FILE_QUEUE_CACHE_KEY,
              json);
      RecorderLogUtils.d("删除以后的录音队列内容 %s", json);
    }
  }

  public List<RecordInfoCacheBean> getCacheList() {
    synchronized (lock) {
      String tmpRecordInfoCacheBeans = SharePreferencesUtil
          .getString(AppContext.getAppContext(), RECORD_FILE_QUEUE_CACHE_KEY);
      RecorderLogUtils.d("获取的录音文件缓存数据 %s ", tmpRecordInfoCacheBeans);
      // The stored JSON replaces the in-memory list, and put and remove keep the two in step. The
      // live field is returned, so later put and remove calls show up in it.
      List recordInfoCacheBeans = GsonUtils.json2Array(tmpRecordInfoCacheBeans, RecordInfoCacheBean.class);
      this.recordInfoCacheBeans.clear();
      this.recordInfoCacheBeans.addAll(recordInfoCacheBeans);
      return this.recordInfoCacheBeans;
    }
  }
}
