/*
 * Room entity with public fields and no accessors, so Room reads and writes the fields directly;
 * an id of 0 on insert lets Room assign a new one.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One stored contact of the call recorder: name, phone number and its relation.
 */
@Entity(tableName = "record_info_bean")
public class RecordInfoDbBean {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String phoneNum;
    @ColumnInfo
    public String relate;
}
