/*
 * Generic Room DAO base that concrete DAOs extend to get single-entity and list insert, update and
 * delete without writing SQL.
 */
package com.elmelix.basestore.base.helper;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * @des 这里设定一般经常会使用的方法，避免一直去写sql。。。。。
 */

@Dao
public interface  BaseDao<T> {

    /**
     * insert时默认onConflictStrategy为strategy.ABORT，既如果主键冲突则返回异常。
     * 如果希望直接写入而不用理会主键的方式则可以在@Insert注释里显示的定义它的onConflictStrategy为strategy.REPLACE.
     * @param t
     * @return
     */
    @Insert
    Long insertItem(T t);
    /**
     * Room returns one generated row id per list element, in list order.
     */
    @Insert
    Long[] insertItems(List<T> t);
    @Update
    int updateItem(T t);
    @Update
    int updateItems(List<T> t);

    @Delete
    int deleteItem(T t);
}
