/*
 * Lists, prunes and plays call recordings kept as .amr files in one directory, where each file
 * name carries its metadata as six underscore-separated fields: user name, contact, phone number,
 * waybill, epoch-millisecond timestamp and call type. getRecordingInfoBeanList parses those names
 * into RecordingInfoBean objects. deleteRecord runs first in the module's listing calls, so that
 * stale or malformed files are gone before the scan. One eagerly built singleton holds a
 * MediaPlayer that only getDuration uses. play hands a file to an external player through a view
 * intent rather than the MediaPlayer.
 */
package com.elmelix.unite.digitalplatform.rim.module.record;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.FileProvider;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.FileUtils;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 用处： 录音管理
 */

public class RecordingManager {

    public static final String FILE_DIR = RecorderConstants.RECORD_FILE_DIR;
    private MediaPlayer mediaPlayer;
    /**
     * Built at class load, so the constructor, and with it the MediaPlayer, exists before any
     * caller asks for it.
     */
    private static RecordingManager instance = new RecordingManager();
    /**
     * 24 × 60 × 60 × 1000 milliseconds; getRecordRentionTime multiplies the configured day count
     * by it.
     */
    private static final long ONE_DAY_MILLES = 86400000L;
    private boolean isPlaying = false;

    private RecordingManager() {
        createMediaPlayer();
    }

    /**
     * The instance is never reassigned, so every call returns the same object.
     */
    public synchronized static RecordingManager getInstance() {
        return instance;
    }

    /**
     * 通过文件夹，获取录音文件信息
     *
     * @return 录音信息列表
     */
    public List<RecordingInfoBean> getRecordingInfoBeanList() {
        // A fresh list is always returned, possibly empty, never null, so callers can call isEmpty
        // without a null check.
        List<RecordingInfoBean> recordingInfoBeanList = new ArrayList<>();
        File recordFileDir = new File(FILE_DIR);
        if (!recordFileDir.exists()) {
            DigitalplatformLogUtils.d("FILE_DIR not exist : %s", FILE_DIR);
            return recordingInfoBeanList;
        }
        File[] files = recordFileDir.listFiles();
        if (files == null) {
            DigitalplatformLogUtils.d("listFiles not exist");
            return recordingInfoBeanList;
        }
        // Files without the .amr suffix are ignored here; deleteRecord is what removes them.
        for (File file : files) {
            String filePath = file.getAbsolutePath();
            if (filePath.endsWith(".amr")) {
                String fileNameWithoutExt = deleteFileExtension(filePath);
                // For "/d/u01_nameA_13800000000_WB1_1700000000000_out.amr" the split gives six
                // parts. Fewer than six skips the file, and parts beyond the sixth are ignored.
                String[] array = fileNameWithoutExt.split("_");
                if (array.length < 6) {
                    continue;
                }
                RecordingInfoBean info = new RecordingInfoBean();
                info.setAudioPath(filePath);
                // The first part still carries the directory path, so the user name is the text
                // after the last "/", "u01" in the example.
                String[] userNameArray = array[0].split("\\/");
                if (userNameArray.length > 0) {
                    String userName = userNameArray[userNameArray.length - 1];
                    info.setUserName(userName);
                }
                info.setContactName(array[1]);
                info.setOutgoingPhoneNumber(array[2]);
                info.setWaybillNo(array[3]);
                // The epoch-millisecond field becomes "yyyy-MM-dd HH:mm:ss", or "--" when it is
                // not a number.
                info.setDate(transferDate(array[4]));
                info.setCallType(array[5]);

                recordingInfoBeanList.add(info);
            }
        }

        return recordingInfoBeanList;
    }

    /**
     * 转换文件名后面的时间戳
     *
     * @param dateStr 时间戳
     * @return 格式化日期
     */
    private String transferDate(String dateStr) {
        // Returned unchanged when dateStr fails Long.parseLong, e.g. "abc" gives "--".
        String date = "--";
        try {
            date = TimeUtils.longToString(Long.parseLong(dateStr), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取音频时长
     *
     * @param file 音频文件
     * @return 返回音频文件时长
     */
    private String getDuration(File file) {
        // The result stays "" when the file is missing or is a directory, and also when the
        // path-based prepare fails. The descriptor-based retry prepares the player but never reads
        // the duration.
        String duration = "";
        if (null != file && file.exists() && !file.isDirectory() && mediaPlayer != null) {
            FileInputStream fis = null;
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.prepare();
                // Milliseconds to whole seconds by integer division, e.g. 65432 ms gives "65".
                duration = String.valueOf(mediaPlayer.getDuration() / 1000);
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
                try {
                    fis = new FileInputStream(file);
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                } catch (Exception ex) {
                    DigitalplatformLogUtils.e(e);
                }
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (Exception ex) {
                        DigitalplatformLogUtils.e(ex);
                    }

                }
                // stop then reset returns the shared player to the idle state, which setDataSource
                // requires on the next call.
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        }

        return duration;
    }

    /**
     * 去除文件后缀
     *
     * @param fileName 文件名字
     * @return 文件路径
     */
    private String deleteFileExtension(String fileName) {
        // Only the last dot counts, so "a/b.c.amr" becomes "a/b.c"; a name with no dot comes back
        // whole.
        int index = fileName.lastIndexOf('.');
        return index < 0 ? fileName : fileName.substring(0, index);
    }

    /**
     * 删除录音文件
     * 先判断文件夹是否存在，再判断文件中是否有文件，然后获取文件名中拼接的时间，根据设置界面中的保留天数进行删除，
     * 如果文件超过规定保存天数，就删除该文件，否则保留该文件
     *
     * @param recordRetentionTime 录音保存天数，如果为空，设置成默认值 15天
     */
    public void deleteRecord(String recordRetentionTime) {

        File recordFileDir = new File(FILE_DIR);
        //查询录音文件夹中文件
        if (!recordFileDir.exists()) {
            UcLogUtil.d("录音目录不存在");
            return;
        }

        // The current user name is required because only that user's own recordings are aged out
        // below.
        String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        if (TextUtils.isEmpty(username)) {
            UcLogUtil.d("小哥工号为空");
            return;
        }
        File[] files = recordFileDir.listFiles();
        if (files == null || !(files.length > 0)) {
            return;
        }

        // An empty or null argument falls back to "15" days. The chosen value is written into the
        // config bean before any file is checked.
        String days = "15";
        if (TextUtils.isEmpty(recordRetentionTime)) {
            //如果没有录音保存时间，那么设置成15天
            days = "15";
        } else {
            days = recordRetentionTime;
        }

        OPSConfigManager.getInstance().getValueConfigBean().setRecordRetentionTime(days);

        // Subdirectories are removed whole, non-.amr files and .amr files with fewer than six name
        // parts are deleted at once, and well-formed recordings are deleted only when they belong
        // to the current user and are older than the retention period. Other users' recordings are
        // kept.
        for (File file : files) {
            if (file != null && file.exists()) {
                if (file.isDirectory()) {
                    FileUtils.deleteDir(file);
                } else {
                    String path = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(path)) {
                        if (!path.endsWith(".amr")) {
                            file.delete();
                        } else {
                            String fileNameWithoutExt = deleteFileExtension(path);
                            String[] array = fileNameWithoutExt.split("_");
                            if (array.length < 6) {
                                file.delete();
                                continue;
                            }
                            //判断工号是否一致
                            String[] userNameArray = array[0].split("\\/");
                            //获取文件名上的时间戳，格式化成常规日期
                            String timeStamp = transferDate(array[4]);
                            // The age limit comes from getRecordRentionTime, which reads
                            // OPSConfigManager.getRecordRetentionTime, not from the local days
                            // string.
                            if (username.equals(userNameArray[userNameArray.length - 1]) && isBiggerThanGivenDay(timeStamp, getRecordRentionTime())) {
                                UcLogUtil.d("删除录音文件：%s", file.getName());
                                file.delete();
                            }
                        }
                    }


                }
            }
        }

    }

    /**
     * Despite its name, days is a span in milliseconds. The result is true when timeStamp lies
     * further back than that span; a parse failure leaves begin as now, which gives false for any
     * non-negative span.
     */
    private boolean isBiggerThanGivenDay(String timeStamp, long days) {

        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dff.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date begin = new Date();
        try {
            begin = dff.parse(timeStamp);
        } catch (ParseException e) {
            UcLogUtil.e(e);
        }
        long beginTime = begin.getTime();
        // With 15 days, 15 × 86400000 = 1296000000 ms, so a recording stamped 16 days ago
        // satisfies now − 1296000000 > begin and is deleted.
        return System.currentTimeMillis() - days > beginTime;
    }

    private void createMediaPlayer() {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * 根据设置界面中的录音保留天数获取保留时间
     *
     * @return 录音保留时间
     */
    public long getRecordRentionTime() {
        // E.g. a configured 15 yields 1296000000 ms.
        long recordRentionTime = OPSConfigManager.getInstance().getRecordRetentionTime() * ONE_DAY_MILLES;
        return recordRentionTime;
    }

    /**
     * An empty path returns silently. Otherwise the system picks an app that can view audio.
     */
    public void play(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        Uri uri;
        File sourceFile = new File(audioPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppContext.getAppContext(), AppContext.getAppContext().getPackageName() + ".provider", sourceFile);

        } else {
            uri = Uri.fromFile(sourceFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started from the application context, not an Activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 用于访问提供者文件权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "audio/*");
        AppContext.getAppContext().startActivity(intent);
    }

}
