/*
 * Singleton that manages the printer connection and runs print jobs one at a time over the shared
 * BluetoothManager. connect opens a socket when its Observable is subscribed and records the
 * outcome in bluetoothState. sendData either starts a job at once or queues it if one is already
 * printing. The listener registered in the constructor gets the completion callback, which closes
 * the socket, resets the state, reports success or failure to the single PrintListener and then
 * starts the next queued job. Because that listener is registered on construction, callbacks reach
 * this object only after getInstance has been called once.
 */
package com.elmelix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.utils.BluetoothLogUtils;
import com.elmelix.bluetooth.utils.BluetoothPrintLog;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnBluetoothServiceListener;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothManagerProxy {

    /**
     * Declared volatile so the double-checked lazy init in getInstance publishes a fully built
     * object to other threads.
     */
    private volatile static BluetoothManagerProxy instance;
    /**
     * -1 means not connected and 10 means connected; any other value is the failure code returned
     * by openResult.
     */
    private int bluetoothState = -1;
    /**
     * Holds jobs submitted while one is printing. They are taken off in FIFO order, one per
     * completion callback.
     */
    private LinkedBlockingQueue<TaskBean> tasks = new LinkedBlockingQueue<>();
    private PrintListener printListener;
    public static final int PRINT_IDEL = 0; // 空闲状态
    public static final int PRINT_RUNNING = 1; //正在打印
    /**
     * Decides whether sendData starts a job or queues it. sendData sets it to RUNNING and the
     * completion callback sets it back.
     */
    private static int printState = PRINT_IDEL;

    private BluetoothManagerProxy() {
        // Registers the completion listener before any job can be sent through this proxy, because
        // sendData is only reached via getInstance.
        BluetoothManager.getInstance().setOnBluetoothServiceListener(bluetoothServiceListener);
    }


    /**
     * One pending print job: the target address and the lines to send.
     */
    public static class TaskBean {
        public String addr;
        public List<String> request;

        public TaskBean(String addr, List<String> request) {
            this.addr = addr;
            this.request = request;
        }
    }

    public boolean scanLeDevice(boolean enable, BluetoothAdapter.LeScanCallback callback) {
        if (enable) {
            getBluetoothAdapter().startLeScan(callback);
        } else {
            getBluetoothAdapter().stopLeScan(callback);
        }
        // Always returns true; the adapter's own startLeScan result is not passed back.
        return true;
    }

    public boolean isConnected() {
            // Reads only the cached state and does not query the socket, so the answer reflects
            // the last connect, disconnect or print completion.
            BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy---isConnected()-----\n"
                    + " bluetoothState: %d\n"
                    + " thread: %s\n", bluetoothState, Thread.currentThread().getName()
            );
        // 10: connected
        return bluetoothState == 10;
    }

    public void disconnect() {
        BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy---disconnect()-----\n"
                + " bluetoothState: %d\n"
                + " thread: %s\n", bluetoothState, Thread.currentThread().getName()
        );
        BluetoothManager.getInstance().closeSocketConnent();
        // The state is reset right after closing so isConnected reports false at once.
        bluetoothState = -1;
    }

    public Observable<Boolean> connect(final String addr) {
        BluetoothPrintLog.log("BluetoothPrint-----BluetoothManagerProxy-----connect()-----连接打印机-----\n"
                + " thread: " + Thread.currentThread().getName() + "\n"
                + " addr: " + addr + "\n "
        );
        // Nothing happens until subscription; openResult then runs on the scheduler applied below.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Integer resCode;
                resCode = BluetoothManager.getInstance().openResult(addr);
                // A null result code counts as success. Any non-null code is a failure: the socket
                // is closed and the code itself is stored as the state.
                if (null == resCode) {
                    //连接成功。。。
                    BluetoothLogUtils.d("RCTBluetoothSerialModule---connect()---integer = null, addr = %s", addr);
                    bluetoothState = 10;
                    emitter.onNext(true);
                } else {
                    //连接失败。。。
                    BluetoothLogUtils.d("RCTBluetoothSerialModule---connect()---integer = " + resCode);
                    BluetoothManager.getInstance().closeSocketConnent();
                    bluetoothState = resCode;
                    emitter.onNext(false);
                }
                BluetoothLogUtils.d("RCTBluetoothSerialModule---connect()---bluetoothState = " + bluetoothState);
            }
        }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
    }

    public static BluetoothManagerProxy getInstance() {
        if (instance == null) {
            // Second null check inside the lock stops two threads that both saw null from building
            // two instances.
            synchronized (BluetoothManagerProxy.class) {
                if (instance == null) {
                    instance = new BluetoothManagerProxy();
                }
            }
        }
        return instance;
    }


    public void createBond(String addr) {
        getBluetoothManager().createBond(addr);
    }

    public BluetoothDevice getRemoteDevice(String addr) {
        return getBluetoothManager().getBluetoothAdapter().getRemoteDevice(addr);
    }


    public BluetoothAdapter getBluetoothAdapter() {
        return getBluetoothManager().getBluetoothAdapter();
    }

    public void sendData(String addr, List<String> request) {
        // request.size() is read for logging, so a null request throws here before anything is
        // sent.
        BluetoothPrintLog.log("BluetoothManagerProxy-----sendData()-----打印-----\n"
                + " thread: " + Thread.currentThread().getName() + "\n"
                + " addr: " + addr + "\n"
                + " request.size: " + request.size() + "\n "
        );
        BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----sendData()-----\n"
                        + " bluetoothState: %d\n"
                        + " addr: %s\n"
                        + " request.size: %d\n"
                , bluetoothState, addr, request.size()
        );
        // Example: three calls arrive while idle. The first sets RUNNING and sends; the other two
        // are queued and later sent one after the other, each started by a completion callback.
        switch (printState) {
            case PRINT_IDEL:
                printState = PRINT_RUNNING;
                BluetoothManager.getInstance().sendData(addr, request, true);
                break;
            case PRINT_RUNNING:
                // Queued jobs keep their own address, so a later job may target a different
                // printer than the current one.
                tasks.add(new TaskBean(addr, request));
                break;
        }
    }

    private BluetoothManager getBluetoothManager() {
        return BluetoothManager.getInstance();
    }

    /**
     * Gets callbacks from BluetoothManager. Its completion handler is the only place that takes
     * jobs off the queue and returns printState to idle.
     */
    private OnBluetoothServiceListener bluetoothServiceListener = new OnBluetoothServiceListener() {

        @Override
        public void onPrintState(int statusW) {
            BluetoothLogUtils.d("RCTBluetoothSerialModule---onPrintState()---state = %d",statusW);
        }

        @Override
        public void onPrintCompleteState(int state, boolean success) {
            BluetoothPrintLog.log(
                    "BluetoothManagerProxy-----onPrintCompleteState()-----打印结束回调\n"
                            + " thread: " + Thread.currentThread().getName() + "\n"
                            + " state: " + state + "\n"
                            + " stateDesc: " + PrintStateCons.getErrorMessage(state) + "\n"
            );
            BluetoothLogUtils.d(
                    "BluetoothPrint-----BluetoothManagerProxy-----onPrintCompleteState()-----"
                            + "\nstate: %d\n", state);
            // Every completion, successful or not, closes the socket and marks the proxy
            // disconnected.
            BluetoothManager.getInstance().closeSocketConnent();
            bluetoothState = -1;
            // 3: print completed
            if (state == 3) {
                // Success is only reported if a listener is set. On failure the toast is shown
                // whether or not a listener exists.
                if(printListener != null){
                    BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----onPrintCompleteState()---打印成功---state = %d",state);
                    printListener.printStatus("success");
                }
            } else {
                ToastUtils.showShort(AppContext.getAppContext(), "打印失败\n"+PrintStateCons.getErrorMessage(state));
                BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----onPrintCompleteState()---打印失败---state = %d",state);
                if(printListener != null){
                    BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----onPrintCompleteState()---打印失败---state = %d",state);
                    printListener.printStatus("fail");
                }
            }
            BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----onPrintCompleteState()-----\n"
                            + " tasks.size: %d\n"
                            + " state: %d\n"
                            + " printState: %d\n "
                    ,tasks.size(),state,printState
            );
            // The queue is checked after the result is reported, so the next job starts only after
            // the previous outcome is delivered. poll returns a job here because the queue was
            // just seen non-empty and only this callback removes entries.
            if (tasks.isEmpty()) {
                printState = PRINT_IDEL;
            } else {
                // printState stays RUNNING while jobs remain, so new sendData calls keep queueing
                // behind them.
                printState = PRINT_RUNNING;
                TaskBean taskBean = tasks.poll();
                BluetoothManager.getInstance().sendData(taskBean.addr, taskBean.request,true);
            }
        }

        @Override
        public void onPrintProgressUpdate(int sendStatus, int printCurrCount, int printSumCount, int delayedTime, String printerModel, String firmwareVersion) {
            BluetoothLogUtils.d("BluetoothPrint-----BluetoothManagerProxy-----onPrintProgressUpdate()-----\n"
                            + " sendStatus = %d\n"
                            + " printCurrCount = %d\n"
                            + " printSumCount = %d\n"
                            + " delayedTime = %d\n"
                            + " printerModel = %s\n"
                            + " firmwareVersion = %s\n "
                    , sendStatus, printCurrCount,printSumCount,delayedTime,printerModel,firmwareVersion);
        }
    };

    public void addPrintListener(PrintListener listener) {
        // There is one listener slot: a new listener replaces the old one. Passing null stops
        // success and failure reports, though the failure toast still shows.
        this.printListener = listener;
    }
    /**
     * Called with "success" or "fail" once each job completes.
     */
    public interface PrintListener {
        void printStatus(String status);
    }

}
