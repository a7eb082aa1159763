/*
 * Uploads recorded audio files and fetches them back from a file service. Upload requests go onto
 * a single-threaded executor, which checks the file, records its path in RecordUploadInfoCache,
 * zips it and posts it as a multipart form. Only a successful response removes the path from that
 * cache, so uploadLastFail can retry whatever remains. getRecordList wraps a lookup request in an
 * Rx Observable. downLoadRecodFile fetches a zip, checks that every entry stays inside the
 * recording directory, unzips it there and reports the result through a listener.
 */
package com.elmelix.unite.upload;

import android.os.Environment;

import com.crypto.fileEncrypt.FileIO;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.sf.network.http.DownloadTask;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.ZipUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.joda.time.IllegalInstantException;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * 录音文件上传 下载 管理类
 *
 */
public class RecordFileUploadManager {

  /**
   * Passed to ComRequestManager.buildHeader for each of the upload, lookup and download requests
   * built here.
   */
  private static final String VERSION_CODE = "2.0";

  /**
   * These paths are appended to the host from HostManagerUtil; the download path ends in a slash
   * because the zip folder name and the file name are appended after it.
   */
  private static final String URL_FYAPPDATA_AUDIOUPLOAD ="/file/fyAppData/audioUpload";
  private static final String URL_FYAPPDATA_FINDAUDIOUPLOAD= "/file/fyAppData/findAudioUpload";
  private static final String URL_FYAPPDATA_DOWNLOADAUDIO ="/file/fyAppData/downloadAudio/";

  private static final RecordFileUploadManager ourInstance = new RecordFileUploadManager();

  public static RecordFileUploadManager getInstance() {
    return ourInstance;
  }

  /**
   * One named thread with an unbounded queue runs uploads one at a time in submission order, so
   * checkAndUpload never runs concurrently with itself on this instance.
   */
  private final ThreadFactory threadFactory = new ThreadFactoryBuilder()
      .setNameFormat("record-file-upload-thread").build();
  private final ExecutorService executorService = new ThreadPoolExecutor(
      1, 1, 0L, TimeUnit.MILLISECONDS,
      new LinkedBlockingQueue<>(), threadFactory);

  private RecordFileUploadManager() {

  }

  /**
   * 上传文件
   *
   * @param filePath 文件路径
   */
  public void upload(final String filePath) {
    // Returns at once; the file check, zip and request all start later on the upload thread.
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        checkAndUpload(filePath);
      }
    });
  }

  /**
   * 上传之前的文件
   */
  public void uploadLastFail() {
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        // Iterating the copy-on-write list walks a snapshot, so remove calls made by upload
        // callbacks while this loop runs don't disturb it.
        List<RecordUploadInfoCache.RecordInfoCacheBean> cacheList = RecordUploadInfoCache
            .getInstance()
            .getCacheList();
        RecorderLogUtils.d("处理之前上传失败的文件，数量 %s ", cacheList.size());
        for (RecordUploadInfoCache.RecordInfoCacheBean bean : cacheList) {
          // Each cached path goes through the same checks as a new upload, and put ignores a path
          // that is already cached.
          checkAndUpload(bean.fileName);
        }
      }
    });
  }

  //检查文件后压缩上传
  private void checkAndUpload(String filePath) {
    String hostNewFileNetwork;
    File amrFile = new File(filePath);
    if (amrFile.exists()) {
      RecorderLogUtils.d("上传录音文件存在，开始上传 %s ", filePath);
      // Empty files return here before put is called, so they are never cached or retried.
      if (amrFile.length() > 0) {
        RecorderLogUtils.d("上传录音文件大小 > 0 ，文件实际大小 %s , 允许上传 %s ",
            amrFile.length(), filePath);

        //排除大小不超过 6 字节的录音文件
        if (amrFile.length() <= 6) {
          RecorderLogUtils.d("文件名长度小于等于 6b %s %s ，不允许上传  ", amrFile.getName(),
              String.valueOf(amrFile.length()));
          return;
        }

        // The path is cached before zipping and sending, so a crash or a failed request leaves it
        // for uploadLastFail to retry; files of 6 bytes or fewer return earlier and are never
        // cached.
        RecordUploadInfoCache.getInstance().put(filePath);

        hostNewFileNetwork = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        //压缩文件名 不能包含中文
        String amrFileZipFullName = filePath.replace(".amr", ".zip");
        // The whole path is filtered, directories included; for example /rec/录音1.amr becomes
        // /rec/1.zip.
        amrFileZipFullName = replaceChineseToNULL(amrFileZipFullName);
        File amrFileZip = new File(amrFileZipFullName);
        try {
          // An IOException here is only logged, and execution continues to uploadToServer.
          ZipUtils.zipFile(amrFile, amrFileZip);
          RecorderLogUtils.d("录音文件压缩大小 %s ", amrFileZip.length());
        } catch (IOException e) {
          e.printStackTrace();
          RecorderLogUtils.d("录音文件压缩失败 ，路径 %s ", amrFileZipFullName);
        }
        // The original path is passed on, not the zip path, because the cache is keyed by it and
        // the server file name is taken from it.
        uploadToServer(amrFileZip, areaCode, hostNewFileNetwork, filePath);
      } else {
        RecorderLogUtils.d("上传录音文件大小 < 0 ，不允许上传 %s ", filePath);
      }
    } else {
      RecorderLogUtils.d("上传录音文件不存在，停止上传 %s ", filePath);
    }

  }

  //去掉字符串中的中文字符
  public String replaceChineseToNULL(String str) {
    // The pattern is compiled on every call; the range U+4E00 to U+9FA5 covers the common CJK
    // unified ideographs, so other characters, Chinese punctuation included, are kept.
    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
    Matcher matcher = pattern.matcher(str);
    return matcher.replaceAll("");//替换为""
  }

  /**
   * Builds a multipart POST carrying the area code, the zip as a file part from offset 0 to its
   * full length, and the encoded original name. The task goes to HttpTaskManager and this method
   * returns without waiting for it.
   */
  private static <T> void uploadToServer(final File amrFileZip, String areaCode, String host, final String fullFileName) {
    HashMap<String, Object> mapParam = new HashMap<>();
    mapParam.put("areaCode", areaCode);
    mapParam.put("fileData", new HttpTaskFilePart(amrFileZip.getAbsolutePath(), amrFileZip.getName(), 0L, amrFileZip.length()));

    try {
      // The name comes from the original .amr path, so the server gets, for example, 录音1.amr sent
      // as %E5%BD%95%E9%9F%B31.amr rather than the zip's name.
      mapParam.put("fileName", URLEncoder.encode(new File(fullFileName).getName(), "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    HashMap mapHeader = ComRequestManager.buildHeader(VERSION_CODE);

    HttpRequestTask doRequestTask = new HttpRequestTask.Builder()
        .builderContext(AppContext.getAppContext())
        .builderIsWriteCache(false)
        .builderHeaders(mapHeader)
        .builderListener(new HttpRequestListener() {

          @Override
          public boolean onSuccess(int id, String response) {
            //上传成功了 删除缓存
            RecorderLogUtils.d(" 录音文件上传成功 %s , fileName %s ", response, amrFileZip.getAbsolutePath());
            // Only success clears the cache entry; the zip is deleted on either outcome and is
            // rebuilt from the .amr on a retry.
            RecordUploadInfoCache.getInstance().remove(fullFileName);
            amrFileZip.delete();
            return false;
          }

          @Override
          public void onFailed(int id, int errorCode, String response) {
            RecorderLogUtils.d(" 录音文件上传失败 %s , fileName %s ", response, amrFileZip.getAbsolutePath());
            amrFileZip.delete();
          }
        })
        .builderMethod(HttpNet.HttpMethod.METHOD_POST)
        .builderUrl(host + URL_FYAPPDATA_AUDIOUPLOAD)
        .builderFormParams(mapParam)
        .build();

    HttpTaskManager.getInstance().startHttpTask(doRequestTask);
  }

  /**
   * 根据uploadTm 版本标识符 较新版本  获取录音文件列表
   *
   * @param uploadTm 版本标识符
   */
  public Observable<String> getRecordList(final String uploadTm) {
    // Nothing is sent until subscription, and each subscriber triggers its own request; the
    // emitter gets the raw response string once, or an error on failure.
    return Observable.create(new Action1<Emitter<String>>() {
      @Override
      public void call(final Emitter<String> emitter) {

        final String hostNewFileNetwork = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        final ComRequestConfig config = new ComRequestConfig();
        HashMap<String, String> header = ComRequestManager.buildHeader(VERSION_CODE);
        // These three user headers are added only to this lookup; the download adds just the user
        // name.
        header.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        header.put("sgs-netcode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        header.put("sgs-distcode", UserInfoManager.getInstance().getCourierUserInfo().getDistCode());
        config.setHeaders(header);
        HashMap<String, Object> body = new HashMap<>();
        body.put("areaCode", areaCode);
        // uploadTm travels as a body field here but as a header in downLoadRecodFile.
        body.put("uploadTm", uploadTm);
        config.setHost(hostNewFileNetwork);
        config.setUrl(URL_FYAPPDATA_FINDAUDIOUPLOAD);

        config.setBodyParam(body);
        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
          @Override
          public void onSuccess(int requestCode, String resultStr) {
            // Both branches emit the same string, including an empty one; they differ only in what
            // is logged.
            if (N.isEmpty(resultStr)) {
              RecorderLogUtils.d("findAudioUpload onSuccess %s", "");
              emitter.onNext(resultStr);
              emitter.onCompleted();
            } else {
              RecorderLogUtils.d("findAudioUpload onSuccess %s", resultStr);
              emitter.onNext(resultStr);
              emitter.onCompleted();
            }
          }

          @Override
          public void onFailed(int requestCode, String errorCode, String resultStr) {
            RecorderLogUtils.d("findAudioUpload onFailed %s %s ", errorCode, resultStr);
            // Subscribers receive only the text onFailed; the error code and response reach the
            // log alone.
            emitter.onError(new IllegalInstantException("onFailed"));
            emitter.onCompleted();
          }
        });
      }
    }, Emitter.BackpressureMode.NONE);
  }

  public void findAudioUpload() {
  }

  /**
   * 根据返回文件列表  下载录音文件到本地  解压后存储 可直接播放
   *
   * @param zipName 文件夹名称
   * @param amrName 文件名称
   */
  public void downLoadRecodFile(String zipName, String amrName,String time ,final RecordFileDownLoadListener listener) {
    // Files go under a RecordFileDownload folder in external storage; mkdir creates only that last
    // level, so its parent must already exist.
    String hostNewFileNetwork = HostManagerUtil.getHostNewFileNetwork();
    String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();

    File downLoadFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "RecordFileDownload" + "/");
    if (!downLoadFileDir.exists()) {
      downLoadFileDir.mkdir();
    }

    // amrName must be at least 4 characters long, and its last four, normally .amr, are replaced;
    // for example, a1.amr gives RecordFileDownload/a1.zip.
    final File zipFile = new File(downLoadFileDir.getAbsolutePath() + "/" + amrName.substring(0, amrName.length() - 4) + ".zip");
    File unZipFile = new File(downLoadFileDir.getAbsolutePath() + "/" + "unzip" + "/" + amrName);

    // The local zip path is built before this encoding, so it keeps the plain name while the URL
    // gets the encoded one.
    try {
      //文件名中的中文需要encode
      amrName = URLEncoder.encode(amrName, "UTF-8");

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String SEPARATO = File.separator;
    HashMap<String, Object> params = new HashMap<>();
    params.put("areaCode", areaCode);

    HashMap mapHeader = ComRequestManager.buildHeader(VERSION_CODE);
    mapHeader.put("Accept","application/*");

    mapHeader.put("uploadTm",time);
    mapHeader.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    // When the task finishes, onSuccess receives the whole body as bytes, which are written to the
    // zip path before extraction.
    DownloadTask downloadTask = new DownloadTask.Builder()
        .builderContext(AppContext.getAppContext())
        .builderHeaders(mapHeader)
        .builderListener(new DownloadTask.HttpDownloadListener() {
          @Override
          public void onSuccess(int code, byte[] bytes) {
            try {
              String s = new String(bytes, "utf-8");
              FileIO.saveFileByBytes(bytes, zipFile.getAbsolutePath());
              if (zipFile != null && zipFile.exists()) {
                RecorderLogUtils.d("录音文件下载，异常 %s ", zipFile.length());
              }
              //解压文件
              File file = new File(RecorderConstants.RECORD_FILE_DIR);
              // Only the last level of RECORD_FILE_DIR is created here, and the archive is
              // extracted into it.
              if (!file.exists()) {
                file.mkdir();
              }
              try {
                // Every entry is checked before any is written, so a single name like ../x.amr
                // fails the whole archive and nothing is extracted.
                if (!entriesWithinDir(zipFile, file)) {
                  throw new IOException("zip entry outside target directory");
                }
                ZipUtils.unzipFile(zipFile, file);
                listener.onSucces();
              } catch (IOException e) {
                e.printStackTrace();
                listener.onFailed();
              }
              // The zip is deleted after either extraction outcome; if saving the bytes throws,
              // the outer catch logs it and neither listener method is called.
              zipFile.delete();
            } catch (Exception e) {
              e.printStackTrace();
              RecorderLogUtils.d("saveFileByBytes 异常");
            }
          }

          @Override
          public void onFailed(int id, int errorCode, String response) {
            listener.onFailed();
            RecorderLogUtils.d("downLoadRecodFile onFailed : " + response);
          }
        })
        .builderMethod(HttpNet.HttpMethod.METHOD_GET)
        .builderUrl(hostNewFileNetwork + URL_FYAPPDATA_DOWNLOADAUDIO + zipName + SEPARATO + amrName)
        .builderFormParams(params)
        .build();
    HttpTaskManager.getInstance().startHttpTask(downloadTask);
  }

  /**
   * Resolves each entry name against dir and compares canonical paths, so ../ segments are
   * resolved first. The trailing separator on base stops a sibling such as /data/rec2 from
   * matching /data/rec, and an entry that resolves to the directory itself is allowed. The ZipFile
   * is closed in finally even when the method returns false early.
   */
  private static boolean entriesWithinDir(File zip, File dir) throws IOException {
    String basePath = dir.getCanonicalPath();
    String base = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    ZipFile zf = new ZipFile(zip);
    try {
      Enumeration<? extends ZipEntry> entries = zf.entries();
      while (entries.hasMoreElements()) {
        String target = new File(dir, entries.nextElement().getName()).getCanonicalPath();
        if (!target.equals(basePath) && !target.startsWith(base)) {
          return false;
        }
      }
    } finally {
      zf.close();
    }
    return true;
  }

  /**
   * At most one of these methods is called per download: onFailed when the request fails or
   * extraction throws, onSucces after unzipping.
   */
  public interface RecordFileDownLoadListener {
    void onSucces();

    void onFailed();
  }
}
