/*
 * Runs three RxJava pipelines, all started by the constructor, that carry file paths to upload.
 * addTask puts a path on appProducer; a dedicated thread takes it, checks it through
 * GatherConfig.sChecker, may record it in the database, and queues it on uploadCustomer. A timer
 * pipeline reloads stored records each poll interval, enforces the retry limit and queues their
 * paths again. The consumer pipeline takes from uploadCustomer under backpressure, uploads through
 * OkHttpManager, and deletes the record once a final result arrives. Both deques use the default
 * capacity of Integer.MAX_VALUE and are shared across threads.
 */
package com.sf.gather.fupload.upload;

import com.sf.gather.fupload.GatherConfig;
import com.sf.gather.fupload.GatherResponse;
import com.sf.gather.fupload.OkHttpManager;
import com.sf.gather.fupload.dao.DaoManager;
import com.sf.gather.fupload.entity.UploadFile;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;
import com.sf.gather.fupload.utils.MyNetworkUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 上传调度：生产者接收任务，消费者执行上传
 * 无网络时文件存入数据库，由定时扫库任务进行轮询上传
 */
public class UploadFileScheduler {

    //以下用于使用RxJava2实现多线程生产消费者


    /**
     * 从外部接收继续提交的待上传文件地址
     */
    private LinkedBlockingDeque<String> appProducer = new LinkedBlockingDeque<>();
    /**
     * 等待上传消费者处理的文件地址
     */
    private LinkedBlockingDeque<String> uploadCustomer = new LinkedBlockingDeque<>();

    /**
     * Loop condition for both blocking take loops; while it is true those threads keep waiting for
     * paths.
     */
    private boolean flag = true;
    private long rqTime;
    private final DaoManager dao;

    public UploadFileScheduler() {
        // dao is assigned before the pipelines start because their filters and consumers use it as
        // soon as items flow.
        dao = DaoManager.getInstance(GatherConfig.sContext);
        //初始化
        initProducer();
        //初始化消费者
        initCustomer();
        //初始化外部扫库任务
        initScanDb(timerObservable());
    }

    /**
     * 初始化生产者任务
     */
    private void initProducer() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                while (flag) {
                    // Blocks this producer thread until addTask offers a path.
                    String take = appProducer.take();//阻塞等待
                    emitter.onNext(take);
                }
            }
        })
                .subscribeOn(Schedulers.newThread())//产生事件为生产者 开启一个任务
                .observeOn(Schedulers.io())//连接生产消费者 进行检查 对所有条件进行检查
                .filter(new Predicate<String> () {
                    @Override
                    public boolean test(String src) throws Exception {
                        // A path that fails the file check is dropped with no callback and no
                        // database record.
                        if (!GatherConfig.sChecker.checkFile(src)) {
                            return false;
                        }
                        // Without network, the path is saved with count 0 only when offline mode
                        // is on, so the timer scan can send it later. Otherwise it is dropped.
                        if (!GatherConfig.sChecker.checkNetWork(src)) {
                            if(GatherConfig.IS_OFFLINE_ENABLE){
                                dao.save2Db(src, 0);
                            }
                            return false;
                        }
                        return true;
                    }
                })
                //顺利通过生产者
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {

                        // With retries enabled, the record is stored before the upload, so a
                        // failed upload stays in the database for the scan to retry. A final
                        // result deletes it.
                        if(GatherConfig.RETRY_COUNT != 0){
                            //加入到数据库 是否上传 次数
                            dao.save2Db(path, 0);
                        }
                        //交付 上传消费者
                        uploadCustomer.offer(path);
                    }
                });
    }

    /**
     * 按轮询间隔定时执行
     *
     * @return Observable
     */
    private Observable<Long> timerObservable() {
        // interval first fires after one POLL_THREAD_TIME_OUT period and then once per period.
        // Each tick is moved to an io thread.
        return Observable.interval(GatherConfig.POLL_THREAD_TIME_OUT, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io());
    }

    private void initScanDb(Observable<Long> observable) {
        GatherConfig.swaitTime = System.currentTimeMillis();
        observable.flatMap(new Function<Long, ObservableSource<UploadFile>>() {
            @Override
            public ObservableSource<UploadFile> apply(Long aLong) throws Exception {
                return Observable.create(new ObservableOnSubscribe<UploadFile>() {
                    @Override
                    public void subscribe(ObservableEmitter<UploadFile> emitter) throws Exception {
                        GatherConfig.swaitTime = System.currentTimeMillis();
                        // Completing without items makes this tick a no-op. flatMap keeps
                        // listening for later ticks.
                        if (!MyNetworkUtils.isNetworkAvailable(GatherConfig.sContext)) {
                            GatherLogUtils.logEven("initScanDb network is disable");
                            emitter.onComplete();
                            return;
                        }
                        //从数据库取出可以上传的数据
                        List<UploadFile> data = dao.getAllByPageSize(GatherConfig.REQUEST_PER_SECOND,
                                System.currentTimeMillis() - GatherConfig.POLL_THREAD_TIME_OUT);
                        GatherLogUtils.logEven("initScanDb data.size=" + (data == null ? 0 : data.size()));
                        // A null or empty result logs size 0 and emits nothing.
                        if (data != null && !data.isEmpty()) {
                            for (int i = 0; i < data.size(); i++) {
                                //发射数据
                                emitter.onNext(data.get(i));
                            }
                        }
                        emitter.onComplete();
                    }
                });
            }
            //设置重试 过滤技术 如果超出指定次数 就不上传
        })
        .filter(new Predicate<UploadFile>() {
            @Override
            public boolean test(UploadFile uploadFile) throws Exception {
                // With -1 the count is never read or raised.
                if (GatherConfig.RETRY_COUNT == -1){//不限重试次数
                    return true;
                }
                int count = uploadFile.getCount();
                //重试次数达到上限
                if (count >= GatherConfig.RETRY_COUNT) {//尝试超过GatherConfig.RETRY_COUNT次，
                    //回调失败结果
                    GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(uploadFile.getName(), new UploadException(UploadException.RETRY_TO_LIMIT_ERROR, "The number of retry has reached the upper limit.")));
                    //删除重试的
                    dao.deleteByName(uploadFile.getName());
                    return false;
                }
                // 文件添加次数++
                uploadFile.setCount(count + 1);
                // The new count is saved before the upload starts, so this attempt counts even if
                // no result ever arrives.
                dao.update(uploadFile);
                return true;
            }
            //将uploadFile 转换成string
        }).map(new Function<UploadFile, String>() {
            @Override
            public String apply(UploadFile uploadFile) throws Exception {
                // The record name holds the file path and is used as such from here on.
                return uploadFile.getName();
            }
            //如果string对应的文件不存在 也不上传
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String src) throws Exception {
                if (!GatherConfig.sChecker.checkFile(src)) {
                    //没有，直接删除数据库中存储的
                    dao.deleteByName(src);
                    return false;
                }
//离线不重传
                if (!GatherConfig.sChecker.checkNetWork(src)) {
                    //dao中有可以直接不删除dao中数据
                    return false;
                }
                // When the network check fails, the row is kept for a later tick, but its count
                // was already raised above.
                return true;
            }

            //交付上传
        })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String src) throws Exception {
                        uploadCustomer.offer(src);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // An exception thrown in any stage above ends this subscription, so
                        // scanning stops after it is logged.
                        GatherLogUtils.e(error);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        GatherLogUtils.logEven("UploadFileScheduler initScanDb.complete");
                    }
                });
    }


    /**
     * 初始化指令消费者
     */
    private void initCustomer() {
        // Sends at most POLL_THREAD_SIZE uploads, then requests that many more after each upload
        // that ends in a final result, and one more after a -2 or -1 result.
        uploadLooper()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())//多线程切换  检查文件的逻辑
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String next) throws Exception {
                        // Each path is rechecked below, because the file or the network may have
                        // changed since the path was queued.
                        return new File(next);
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        if (!GatherConfig.sChecker.checkFile(file.getAbsolutePath())) {
                            // A dropped file's record is left as it is. The filter asks upstream
                            // for a replacement item, so subscriber demand is not used up.
                            return false;
                        }
                        if (!GatherConfig.sChecker.checkNetWork(file.getAbsolutePath())) {
                            return false;
                        }
                        return true;
                    }
                })
                //请求完成
                .subscribe(new Subscriber<File>() {
                    // Kept so the asynchronous upload results can request more paths.
                    public Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        //背压
                        s.request(GatherConfig.POLL_THREAD_SIZE);//按线程数请求数据
                        subscription = s;
                    }


                    @Override
                    public void onNext(File file) {
                        //上传异步执行，把文件上传到指定的url地址
                        OkHttpManager.upload(GatherConfig.UPLOAD_URL, file)
                                //callback
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(final Integer code) throws Exception {
                                        // For -2 and -1 one more item is requested and the
                                        // stored record is not deleted. -2 reaches the callback,
                                        // where the adapter routes it to onInfo.
                                        if (code == -2) {//-2 每秒请求太多
                                            // Code -2 here is an upload result, not
                                            // UploadException.ADD_TASK_ERROR. It is turned into
                                            // REQUEST_TOO_MUCH_ERROR (-11).
                                            UploadException error = new UploadException(UploadException.REQUEST_TOO_MUCH_ERROR, "request too much error");
                                            final String absolutePath = file.getAbsolutePath();
                                            GatherResponse response = new GatherResponse();
                                            response.fileName = absolutePath;
                                            response.e = error;
                                            response.isSuccess = false;
                                            GatherNotifyUtils.uploadCallback.onResult(response);
                                            subscription.request(1);
                                        } else if (code == -1) { //-1 无需做回调处理
                                            subscription.request(1);
                                        } else {//其余结果交给checker判断
                                            final String absolutePath = file.getAbsolutePath();
                                            // checkResponse decides only whether a success
                                            // callback fires. The row is deleted either way.
                                            // Demand then grows by POLL_THREAD_SIZE: with 3, one
                                            // finished upload turns 2 outstanding into 5.
                                            if (GatherConfig.sChecker.checkResponse(code, absolutePath)) {
                                                GatherResponse response = new GatherResponse();
                                                response.isSuccess = true;
                                                response.fileName = absolutePath;
                                                GatherNotifyUtils.uploadCallback.onResult(response);
                                            }
                                            //删除数据库
                                            dao.deleteByName(absolutePath);
                                            //重新执行 拉取一个条指令
                                            subscription.request(GatherConfig.POLL_THREAD_SIZE);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After onError the Flowable sends nothing more, so uploads stop. The
                        // error is only printed.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        GatherLogUtils.logEven("UploadFileScheduler.onComplete");
                    }
                });
    }

    /**
     * 接收文件添加任务
     * 队列中取出任务在这里回执
     *
     * @return Flowable
     */
    private Flowable<String> uploadLooper() {
        // BUFFER holds a path taken while there is no demand until onSubscribe or a later request
        // asks for it, so no path is dropped.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // Runs on its own thread, so take can block without stalling the io threads.
                while (flag) {
                    //等待上传的列表中任务执行出阻塞消费者 处理上传请求
                    String next = uploadCustomer.take();
                    emitter.onNext(next);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 添加生产者任务
     */
    public boolean addTask(String path) {
        // offer returns at once, so true means only that the path was queued, not that it was
        // uploaded. It fails only once Integer.MAX_VALUE paths are waiting.
        boolean offer = appProducer.offer(path);
        if (!offer) {
            GatherLogUtils.logEven("offer :%s fail", path);
            UploadException e = new UploadException(UploadException.OFFER_FILE_ERROR, String.format("offer :%s fail", path));
            // The adapter routes OFFER_FILE_ERROR (-12) to onInfo.
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
            GatherLogUtils.e(e);
        }
        return offer;
    }
}
