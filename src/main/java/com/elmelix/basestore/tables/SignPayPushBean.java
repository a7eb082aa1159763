/*
 * Room entity for the sign_pay_table table, one row per pushId, with every column a string. The
 * only constructor takes all seven values, which Room also uses to rebuild rows. Serializable lets
 * an instance be written as a Java object stream.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "sign_pay_table")
public class SignPayPushBean implements Serializable {

    /**
     * The parameter names match the field names, which is how Room maps columns onto constructor
     * arguments when reading. Renaming one side alone breaks that match.
     */
    public SignPayPushBean(String pushId, String pushType, String pushMessageType, String title, String description, String empNum, String createDate) {
        this.pushId = pushId;
        this.pushType = pushType;
        this.pushMessageType = pushMessageType;
        this.title = title;
        this.description = description;
        this.empNum = empNum;
        this.createDate = createDate;
    }

    @ColumnInfo
    @PrimaryKey @NonNull
    public String pushId;
    @ColumnInfo
    public String pushType;
    @ColumnInfo
    public String pushMessageType;
    @ColumnInfo
    public String title;
    @ColumnInfo
    public String description;
    @ColumnInfo
    public String empNum;
    @ColumnInfo
    public String createDate;

}
