package com.elmelix.basestore.base.helper;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.elmelix.basestore.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;

/**
 *@des 这里是调用数据库的大本营
 * 默认实现了，数据库的增、删、更改、查询。
 * 如果想自己去实现数据库的操作那么可以基于{@link IDbHelper#getRoomDB()} 去进行实现
 *
 */
public abstract class IDbHelper<V extends RoomDatabase> {
    /**
     * Built once in the constructor; getRoomDB hands out this same instance every time.
     */
    private V roomDataBase;
    /**
     * Source of the database name and migrations; a null value makes construction fail in
     * getDbInfo.
     */
    private IDbService dbService;
    protected  IDbHelper(Context context, Class<V> tClass , IDbService dbService){
        // Must be assigned before initDataBase runs, since initDataBase calls getDbInfo; swapping
        // these two lines would throw NullPointerException from the constructor.
        this.dbService = dbService;
        initDataBase(context,tClass);
    }

    /**
     * 如果需要导出原生的room ，那么可调用此方法
     * @return
     */
    public V getRoomDB(){
        return roomDataBase;
    }

    private  void initDataBase(Context context, Class<V> tClass){

        // allowMainThreadQueries lets the plain Single methods work even when subscribed on the
        // main thread. fallbackToDestructiveMigration makes Room drop and recreate the tables,
        // losing stored rows, when no migration covers a version change.
        RoomDatabase.Builder<V> builder = Room.databaseBuilder(context,tClass,
                getDbInfo().getDbName()).allowMainThreadQueries().fallbackToDestructiveMigration().addCallback(new RoomDatabase.Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                super.onOpen(db);
            }
        });
        // A null migration array skips addMigrations entirely. When migrations are given, Room
        // applies them and falls back to destructive recreation only for versions they do not
        // cover.
        if(getDbInfo().getMigrations() == null){
            roomDataBase = builder.build();
        }else{
            roomDataBase = builder.addMigrations(getDbInfo().getMigrations()).build();
        }

    }

    /**
     * Throws NullPointerException when no IDbService was passed in; because the constructor
     * reaches this through initDataBase, a null service fails construction itself.
     */
    public IDbService getDbInfo(){
        if(dbService == null){
            throw  new NullPointerException("先调用init进行数据库信息的初始化操作");
        }
        return  dbService;
    }

    /**
     * Nothing runs until subscription, and each subscription calls insertSql.insert again, so
     * subscribing twice inserts twice. The callback's return value becomes the success value;
     * RxJava 2 turns a null success value into a NullPointerException error.
     */
    public <T> Single<T> insert(final InsertSql<T> insertSql){
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
               try {
                   T t = insertSql.insert(IDbHelper.this);
                   emitter.onSuccess(t);
               }catch (Exception e){
                   emitter.onError(e);
               }
            }
        });
    }

    /**
     * Works like insert except for the callback method invoked; the same deferral, re-execution
     * and null-result rules apply.
     */
    public <T> Single<T> delete(final DeleteSql<T> deleteSql){
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        });
    }
    /**
     * Same deferred pattern as insert, calling updateSql.update on each subscription.
     */
    public <T> Single<T> update(final UpdateSql<T> updateSql){
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same deferred pattern as insert; a query returning null reaches subscribers as an error, not
     * an empty result.
     */
    public <T> Single<T> query(final QuerySql<T> querySql){
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = querySql.query(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     *  经 SchedulerHelper.applySingleSchedulers 调度执行，返回 disposableSingleObserver
     * @param insertSql
     * @param <T>
     * @return
     */
    public <T> DisposableSingleObserver<T> insert(final InsertSqlTodo<T>insertSql){
        // Unlike the Single-returning insert, this subscribes at once, so the work is scheduled
        // before the method returns. Exceptions thrown by the callback reach insertSql.onError
        // instead of the caller, and disposing the returned observer stops either callback from
        // being invoked.
        return  Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = insertSql.insert(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        // Invoked on whatever thread SchedulerHelper's schedulers deliver results
                        // on.
                        insertSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        insertSql.onError(e);
                    }
                });
    }

    /**
     *  经 SchedulerHelper.applySingleSchedulers 调度执行，返回 disposableSingleObserver
     * @param deleteSql
     * @param <T>
     * @return
     */
    public <T> DisposableSingleObserver<T> delete(final DeleteSqlTodo<T>deleteSql){
        return  Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        deleteSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteSql.onError(e);
                    }
                });
    }

    /**
     *  经 SchedulerHelper.applySingleSchedulers 调度执行，返回 disposableSingleObserver
     * @param updateSql
     * @param <T>
     * @return
     */
    public <T> DisposableSingleObserver<T> update(final UpdateSqlTodo<T>updateSql){
        return  Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        updateSql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateSql.onError(e);
                    }
                });
    }

    /**
     *  经 SchedulerHelper.applySingleSchedulers 调度执行，返回 disposableSingleObserver
     * @param querySql
     * @param <T>
     * @return
     */
    public <T> DisposableSingleObserver<T> query(final QuerySqlTodo<T>querySql){
        return  Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T t = querySql.query(IDbHelper.this);
                    emitter.onSuccess(t);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers())
                .subscribeWith(new DisposableSingleObserver<T>() {
                    @Override
                    public void onSuccess(T t) {
                        querySql.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        querySql.onError(e);
                    }
                });
    }



    /**
     * The helper parameter is a raw IDbHelper, so its getRoomDB returns RoomDatabase and callbacks
     * must cast it to the concrete database type to reach its DAOs.
     */
    public interface InsertSql<T>{
        T insert(IDbHelper helper);
    }

    public interface DeleteSql<T>{
        T delete(IDbHelper helper);
    }
    public interface UpdateSql<T>{
        T update(IDbHelper helper);
    }
    public interface QuerySql<T>{
        T query(IDbHelper helper);
    }

    public interface ISql<T>{
        void onSuccess(T t);
        void onError(Throwable e);
    }

    public interface InsertSqlTodo<T> extends ISql<T>{
        T insert(IDbHelper helper);
    }

    public interface DeleteSqlTodo<T>extends  ISql<T>{
        T delete(IDbHelper helper);

    }

    public interface UpdateSqlTodo<T> extends  ISql<T>{
        T update(IDbHelper helper);
    }

    public interface QuerySqlTodo<T>extends  ISql<T>{
        T query(IDbHelper helper);
    }
}
