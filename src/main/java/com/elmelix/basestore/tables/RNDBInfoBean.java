/*
 * Room entity for react_package_info, one row per React Native package, holding its entry link,
 * md5 checksum, version strings, display metadata and integer flags. Room generates the id. Two
 * helpers derive values: getRNVersionWithOutPoint strips dots from rnVersion, and getVisiable
 * turns the integer visiable column into a boolean.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "react_package_info")
public class RNDBInfoBean {

    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "rnName")
    public String rnName;
    /**
     * Integer flag defaulting to 0; unlike visiable, no helper here converts it to a boolean.
     */
    @ColumnInfo
    public int forceUpgrade = 0;

    /**
     * 插件名
     */
    @ColumnInfo
    public String appRegistryName;

    /**
     * 插件链接
     */
    @ColumnInfo
    public String entry;

    /**
     * md5码
     */
    @ColumnInfo
    public String md5;

    /**
     * 更新内容
     */
    @ColumnInfo
    public String description;

    /**
     * 中文标题
     */
    @ColumnInfo
    public String titleName;

    /**
     * 包大小
     */
    @ColumnInfo
    public String size;

    /**
     * RN版本号
     */
    @ColumnInfo
    public String rnVersion;

    /**
     * 包版本号
     */
    @ColumnInfo
    public String version;


    /**
     * 是否上线
     */
    @ColumnInfo
    public int visiable = 0;
    /**
     * RN的位置
     */
    @ColumnInfo
    public int location = 0;

    /**
     * 图标
     */
    @ColumnInfo
    public String icon;

    /**
     * 加载顺序
     */
    @ColumnInfo
    public int order = 0;

    /**
     * RN总包下载地址
     */
    @ColumnInfo
    public String downloadUrl;

    /**
     * 资源的名字
     */
    @ColumnInfo
    public String categoryZhName;

    public String getRNVersionWithOutPoint() {
        // Removes every dot, e.g. "1.2.3" becomes "123"; rnVersion must be set first, since
        // calling replace on null throws NullPointerException.
        return rnVersion.replace(".", "");
    }

    public boolean getVisiable() {
        // Only 1 counts as visible; the default 0 and any other value give false.
        return visiable == 1;
    }
}
