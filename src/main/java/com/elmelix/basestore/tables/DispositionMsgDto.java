package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "ops_config")
public class DispositionMsgDto {

    /**
     * Starts at 0, which Room treats as unset on insert, so it assigns the next generated key to
     * the row.
     */
    @NonNull
    @ColumnInfo(name = "opsid")
    @PrimaryKey(autoGenerate = true)
    public int opsid = 0;

    /**
     * Separate from opsid, so two rows may carry the same id; nothing here makes it unique.
     */
    @ColumnInfo
    public long id;
    @ColumnInfo
    public String dispositionTitle;
    @ColumnInfo
    public String dispositionDescription;
    @ColumnInfo
    public String dispositionContent;
    @ColumnInfo
    public String serviceId;
    /**
     * Times are kept as plain strings, so any sorting or comparison on them is textual.
     */
    @ColumnInfo
    public String startTime;
    @ColumnInfo
    public String modifyTime;
    @ColumnInfo
    public String empId;

    @Override
    public String toString() {
        return "DispositionMsgDto{" +
                "opsid=" + opsid +
                ", id=" + id +
                ", dispositionTitle='" + dispositionTitle + '\'' +
                ", dispositionDescription='" + dispositionDescription + '\'' +
                ", dispositionContent='" + dispositionContent + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", empId='" + empId + '\'' +
                '}';
    }
}
