/*
 * Data-access object for the events table. It opens the writable database once through DBManager
 * and precompiles insert, delete-by-id and count statements for reuse. Inserts and id deletes run
 * inside transactions and lock the shared statement while binding and executing. Reads return the
 * oldest rows first by create_time. DatabaseHelper calls the static table helpers to create or
 * drop the schema.
 */
package com.sf.appupdater.stat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.sf.appupdater.stat.entity.EventEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 事件数据查询封装类
 */
public class EventDao {

  private static final String TABLE_NAME = "events";
  private static final String COLUMN_ID = "_id";
  private static final String COLUMN_DATA = "data";
  private static final String COLUMN_CREATE_TIME = "create_time";

  /**
   * _id is auto-incremented, so inserts bind only data and create_time.
   */
  private static final String CREATE_EVENTS_TABLE =
      "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data STRING NOT NULL, "
          + "create_time INTEGER NOT NULL);";

  private SQLiteDatabase db;
  private SQLiteStatement insertStatement;
  private SQLiteStatement deleteStatement;
  private SQLiteStatement countStatement;

  public EventDao(Context context) {
    DBManager dbManager = DBManager.getInstance(context);
    // The statements below are compiled against this connection, so it must be opened first.
    db = dbManager.getDBHelper().getWritableDatabase();
    insertStatement = createInsertStatement();
    deleteStatement = createDeleteStatement();
    countStatement = createCountStatement();
  }

  public static void createTable(SQLiteDatabase db) {
    db.execSQL(CREATE_EVENTS_TABLE);
  }

  public static void dropTable(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
  }

  public void insert(EventEntity entity) {
    try {
      db.beginTransaction();
      // The compiled statement is shared, so the lock keeps two threads from overwriting each
      // other's bindings between bind and execute.
      synchronized (insertStatement) {
        bindValues(insertStatement, entity);
        insertStatement.executeInsert();
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * count is concatenated into the SQL as the LIMIT. Rows come back oldest first, so a count of 50
   * returns the 50 earliest events.
   */
  public List<EventEntity> findByCount(int count) {
    String sql = createQuerySql(count);
    Cursor c = db.rawQuery(sql, null);
    return cursor2Entity(c);
  }

  private List<EventEntity> cursor2Entity(Cursor c) {
    // A null cursor yields an empty list. Otherwise the cursor is closed even if reading a row
    // throws.
    if (c == null) {
      return new ArrayList<>();
    }

    List<EventEntity> list = new ArrayList<>(c.getCount());

    try {
      while (c.moveToNext()) {
        long id = c.getLong(c.getColumnIndex(COLUMN_ID));
        String data = c.getString(c.getColumnIndex(COLUMN_DATA));
        long createTime = c.getLong(c.getColumnIndex(COLUMN_CREATE_TIME));
        EventEntity entity = new EventEntity(id, data, createTime);
        list.add(entity);
      }
    } finally {
      c.close();
    }
    return list;
  }

  public void delete(Collection<Long> ids) {
    // Null or empty input returns without opening a transaction.
    if (ids == null || ids.size() == 0) {
      return;
    }
    try {
      // A single transaction covers all ids, so the deletes commit together or not at all.
      db.beginTransaction();
      synchronized (deleteStatement) {
        for (long id : ids) {
          bindValue(deleteStatement, id);
          deleteStatement.execute();
        }
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public int deleteList(List<EventEntity> ids) {
    String[] ints = new String[ids.size()];
    for (int i = 0; i < ids.size(); i++) {
      // Each bound argument is the entity's toString() value, compared against _id.
      ints[i] = ids.get(i).toString();
    }
    return db.delete(TABLE_NAME, COLUMN_ID + " in (" + makePlaceholders(ids.size()) + ")", ints);
  }

  /**
   * 生成指定数量、以逗号分隔的占位符
   */
  private static String makePlaceholders(int len) {
    // Zero placeholders would give invalid SQL, so an empty list passed to deleteList throws here.
    if (len < 1) {
      throw new RuntimeException("No placeholders");
    } else {
      // A capacity of len*2-1 fits exactly: for len 3 the result is "?,?,?", which is five
      // characters.
      StringBuilder sb = new StringBuilder(len * 2 - 1);
      sb.append("?");
      for (int i = 1; i < len; i++) {
        sb.append(",?");
      }
      return sb.toString();
    }
  }

  public long count() {
    // Runs the precompiled count(*) query on every call, so the result reflects the table at that
    // moment.
    return countStatement.simpleQueryForLong();
  }

  private void bindValue(SQLiteStatement statement, long id) {
    statement.clearBindings();
    statement.bindLong(1, id);
  }

  private void bindValues(SQLiteStatement statement, EventEntity entity) {
    statement.clearBindings();
    statement.bindString(1, entity.getData());
    statement.bindLong(2, entity.getCreateTime());
  }

  private SQLiteStatement createInsertStatement() {
    String sql = createInsertSql();
    return db.compileStatement(sql);
  }

  private static String createInsertSql() {
    StringBuilder builder = new StringBuilder();
    builder.append("INSERT INTO ").append(TABLE_NAME).append(" (").append(COLUMN_DATA)
        .append(",").append(COLUMN_CREATE_TIME).append(") VALUES (?,?)");
    return builder.toString();
  }

  private SQLiteStatement createDeleteStatement() {
    String sql = createDeleteSql();
    return db.compileStatement(sql);
  }

  private static String createDeleteSql() {
    StringBuilder builder = new StringBuilder();
    builder.append("delete from ").append(TABLE_NAME).append(" where ").append(COLUMN_ID)
        .append("=?");
    return builder.toString();
  }

  private SQLiteStatement createCountStatement() {
    String sql = createCountSql();
    return db.compileStatement(sql);
  }

  private static String createQuerySql(int count) {
    return "select * from " + TABLE_NAME + " order by " + COLUMN_CREATE_TIME + " asc limit " + count;
  }

  private static String createCountSql() {
    return "select count(*) from " + TABLE_NAME;
  }
}
