/*
 * Holds one advert's server-supplied display rules plus four locally kept fields (last show time,
 * play and skip records, play time) that copyNativeDataFormSave carries over from a saved copy. It
 * is Parcelable, with writeToParcel and the Parcel constructor sharing one field order, and
 * AdvertManager also stores it as Gson JSON. The startTime ordering in compareTo, the
 * time-and-status check in isEffective and the md5 check in isFileVaild drive AdvertManager's
 * choice, while isShow adds a once-per-day rule.
 */
package com.elmelix.unite.updatemodule.advert.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.qihoo360.loader.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.Date;

/**
 * 广告配置实体类
 */

public class AdvertisementBean implements Comparable, Parcelable {

    private String title; //广告标题
    private String resourceUrl; //下载地址
    private int resourceType; //图片类型
    private long startTime; //展示开始时间
    private long endTime; //结束时间
    private int playDuration; //播放时间
    private int skipButton; //跳过按钮
    private int buttonWaitTime; //跳过按钮显示等待时间
    private int displayMode; //表示启动广告连续显示规则，0=每次都可展示，其他值=同一天只展示一次
    private long id;
    /**
     * A status of 0 makes isEffective return false regardless of the time window.
     */
    private int status; //广告数据的状态
    /**
     * Expected digest of the downloaded resource; an empty value makes isFileVaild fail.
     */
    private String md5;

    //下面的数据是首先本地缓存的
    private long lastShowTime = 0; //最后一次显示的时间 ，用于据此计算是否可以显示在此时显示
    private int playRecord = 0;//播放埋点
    private int skipRecord = 0;//跳过埋点
    private int playTime = 0 ;//播放的时长

    /**
     * Reads the 12 server fields and then the 4 local ones in exactly the order writeToParcel
     * writes them; a new field must be added to both in the same place, or every later value is
     * read from the wrong slot.
     */
    protected AdvertisementBean(Parcel in) {
        title = in.readString();
        resourceUrl = in.readString();
        resourceType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        playDuration = in.readInt();
        skipButton = in.readInt();
        buttonWaitTime = in.readInt();
        displayMode = in.readInt();
        id = in.readLong();
        status = in.readInt();
        md5 = in.readString();

        lastShowTime = in.readLong();
        playRecord = in.readInt();
        skipRecord = in.readInt();
        playTime = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(resourceUrl);
        dest.writeInt(resourceType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(playDuration);
        dest.writeInt(skipButton);
        dest.writeInt(buttonWaitTime);
        dest.writeInt(displayMode);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(md5);

        dest.writeLong(lastShowTime);
        dest.writeInt(playRecord);
        dest.writeInt(skipRecord);
        dest.writeInt(playTime);
    }


    /**
     * Android uses CREATOR to rebuild beans from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AdvertisementBean> CREATOR = new Creator<AdvertisementBean>() {
        @Override
        public AdvertisementBean createFromParcel(Parcel in) {
            return new AdvertisementBean(in);
        }

        @Override
        public AdvertisementBean[] newArray(int size) {
            return new AdvertisementBean[size];
        }
    };


    //下面部分是getter方法
    public int getButtonWaitTime() {
        return buttonWaitTime;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getSkipButton() {
        return skipButton;
    }

    public int getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public int getPlayRecord() {
        return playRecord;
    }

    public int getSkipRecord() {
        return skipRecord;
    }

    public int getPlayTime() {
        return playTime;
    }

    //下面是setter方法
    public void setStatus(int status) {
        this.status = status;
    }

    public void setButtonWaitTime(int buttonWaitTime) {
        this.buttonWaitTime = buttonWaitTime;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSkipButton(int skipButton) {
        this.skipButton = skipButton;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlayRecord(int playRecord) {
        this.playRecord = playRecord;
    }

    public void setSkipRecord(int skipRecord) {
        this.skipRecord = skipRecord;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * 判断广告当前的信息是否正确 两种方式，一种时间正确，另一种状态不可用
     */
    public boolean isEffective() {
        if (status == 0) {
            //服务器已经停用此广告
            return false;
        }

        // The window is half-open: with startTime 1000 and endTime 2000 the advert is effective at
        // 1000 and 1999 but not at 2000.
        long currentTime = System.currentTimeMillis();
        return (startTime <= currentTime && endTime > currentTime);
    }

    /**
     * 根据自身配置决定是否可显示
     */
    public boolean isShow() {
        // displayMode 0 always allows showing; any other value blocks a second show on the day
        // lastShowTime falls on, as judged by DateUtils.isToday, so the caller must update
        // lastShowTime after a show for the rule to apply.
        if (displayMode == 0 ) {
            //每天可显示
        } else {
            //同一天只显示一次
            if (DateUtils.isToday(new Date(lastShowTime))) {
                return false;
            }
        }
        UpdateModuleLogUtils.d("displayMode : " + displayMode + " lastShowTime : " + lastShowTime );
        return true;
    }

    /**
     * 判断文件是否有效
     */
    public boolean isFileVaild() {
        // The file is looked up by getAdvertName() under AdvertManager's cache dir and counts as
        // valid only when md5 is non-empty and PluginUtil confirms the file matches it.
        File file = new File(AdvertManager.ADVART_CACHE_DIR + getAdvertName());
        if (file.exists()) {
            return !StringUtils.isEmpty(md5) && PluginUtil.isTheFileMd5Valid(md5, file);
        }
        return false;
    }

    public String getAdvertName() {
        String title = this.title;
        // An empty title falls back to "default" and the id is always appended, so title "spring"
        // with id 42 gives "spring42" and an empty title with id 7 gives "default7".
        if (StringUtils.isEmpty(title)) {
            title = "default";
        }
        title = title + this.id;
        return title;
    }

    /**
     * 拷贝上次的播放记录等
     */
    public void copyNativeDataFormSave(AdvertisementBean bean) {
        // The argument must be non-null; only the four local fields are copied, so the receiver
        // keeps its own server-side config.
        this.lastShowTime = bean.getLastShowTime();

        playRecord = bean.getPlayRecord();
        skipRecord = bean.getSkipRecord();
        playTime = bean.getPlayTime();
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Anything other than an AdvertisementBean fails the cast with ClassCastException;
        // comparing the longs instead of subtracting them avoids overflow and gives ascending
        // start order, so getEffectiveData can keep the last match.
        long time = ((AdvertisementBean) o).getStartTime();
        if (startTime > time) {
            return 1;
        } else if (startTime < time) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, hence 0.
        return 0;
    }
}
