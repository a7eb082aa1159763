/*
 * Owns the process-wide TCP request state and the two threads that serve it. init builds the
 * CTcpClient, and start launches the input and timeout threads. add places each request in both
 * sendingReqs and currentReqs and wakes both threads, while finish, cancel and clearReqs take
 * requests out again; clearReqs also fails them through a response handler. The threads reach the
 * collections, the client and each other through the getters. init must run before reConnect,
 * check, conn and the socket-flag setters, which use tcpClient directly.
 */
package com.sf.network.tcp;

import android.os.Handler;
import android.os.Looper;

import com.sf.network.tcp.address.IInetSocketAddressGen;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.retry.IRetryRule;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one TCP request queue of the process. Requests wait in sendingReqs (by priority) until the
 * input thread writes them, and stay in currentReqs until answered, failed or timed out (the
 * timeout thread watches them). Business answers are delivered on the main thread, the
 * connection's own (conn, heartbeat, pushes) on a worker.
 */
public class CTcpQueueManager implements QueueManager {

    /** Selects requests, e.g. those of one screen, to cancel. */
    public interface RequestFilter {
        /**
         * Returning true makes cancel mark the request canceled and drop it from both queues.
         */
        boolean compare(ARequest<?> request);
    }

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static CTcpQueueManager instance;

    /**
     * With no comparator, PriorityBlockingQueue orders requests by their own compareTo, so
     * ARequest must be Comparable or adding throws ClassCastException.
     */
    private final PriorityBlockingQueue<ARequest<?>> sendingReqs = new PriorityBlockingQueue<>();
    private final Queue<ARequest<?>> currentReqs = new ConcurrentLinkedQueue<>();
    /**
     * This is a plain HashMap. clearReqs synchronizes on it, and any other user reaching it
     * through getPendingReqs needs the same lock.
     */
    private final Map<String, Queue<ARequest<?>>> pendingReqs = new HashMap<>();
    /**
     * Incremented on every add, so the first request gets 1 and a request added again gets a fresh
     * number.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    private final ITcpRespHandler mainHandler;
    private final ITcpRespHandler innerHandler;
    private CTcpClient tcpClient;
    private SocketInputThread inputThread;
    private SocketTimeOutThread timeOutThread;

    private CTcpQueueManager() {
        // Business deliveries are posted to the main looper, so their callbacks run on the UI
        // thread in posting order.
        final Handler main = new Handler(Looper.getMainLooper());
        mainHandler = new CTcpRespHandler(new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        });
        // A single worker runs inner deliveries one at a time, in the order they are handed over.
        innerHandler = new CTcpRespHandler(Executors.newSingleThreadExecutor());
    }

    public static synchronized CTcpQueueManager getInstance() {
        if (instance == null) {
            instance = new CTcpQueueManager();
        }
        return instance;
    }

    /**
     * Creates the connection; null arguments take the client's defaults.
     */
    public void init(IDataHandler<?> dataHandler, IInetSocketAddressGen addressGen, IRetryRule retryRule) {
        // Each call builds a new client and links it back to this manager so it can reach these
        // queues and threads.
        tcpClient = new CTcpClient(dataHandler, addressGen, retryRule);
        tcpClient.setTcpQueueManager(this);
    }

    @Override
    public synchronized void start() {
        // Only a missing or dead thread is replaced, so repeated start calls are cheap and check
        // can use start to revive a single thread.
        if (inputThread == null || !inputThread.isAlive()) {
            inputThread = new SocketInputThread(this);
            inputThread.setName("tcp-input");
            inputThread.start();
        }
        if (timeOutThread == null || !timeOutThread.isAlive()) {
            timeOutThread = new SocketTimeOutThread(this);
            timeOutThread.setName("tcp-timeout");
            timeOutThread.start();
        }
    }

    @Override
    public synchronized void stop() {
        if (inputThread != null) {
            // The references are cleared so the next start creates fresh threads. Queued requests
            // stay where they are.
            inputThread.stopThread();
            inputThread = null;
        }
        if (timeOutThread != null) {
            timeOutThread.stopThread();
            timeOutThread = null;
        }
        if (tcpClient != null) {
            tcpClient.close();
        }
    }

    @Override
    public <T> ARequest<T> add(ARequest<T> request) {
        // seq is set before the request enters sendingReqs, so it is already in place whenever the
        // queue compares it.
        request.setSendQueue(this);
        request.setSeq(sequence.incrementAndGet());
        // Removing first means a request added twice is held once in each collection and re-enters
        // the priority queue with its new seq.
        currentReqs.remove(request);
        sendingReqs.remove(request);
        currentReqs.add(request);
        sendingReqs.add(request);
        request.addEvent("tcp-add-to-queue");
        // The thread fields are copied to locals so that a concurrent stop nulling them cannot
        // fall between the check and the call. Interrupting the timer wakes it if it is waiting,
        // and sendMsg tells the input thread to write.
        SocketTimeOutThread timer = timeOutThread;
        if (timer != null) {
            timer.interrupt();
        }
        SocketInputThread input = inputThread;
        if (input != null) {
            input.sendMsg();
        }
        return request;
    }

    /**
     * Fails every waiting request with the code as message (the service turns it back into the
     * number its callers get).
     */
    @Override
    public void clearReqs(int errorCode, Throwable e) {
        // A LinkedHashSet holds each request once even when it sits in both collections, so each
        // request fails once, in currentReqs order first.
        Set<ARequest<?>> all = new LinkedHashSet<>();
        all.addAll(currentReqs);
        all.addAll(sendingReqs);
        currentReqs.clear();
        sendingReqs.clear();
        synchronized (pendingReqs) {
            for (Queue<ARequest<?>> waiting : pendingReqs.values()) {
                all.addAll(waiting);
            }
            pendingReqs.clear();
        }
        NetworkError error = new NetworkError(errorCode, e);
        for (ARequest<?> request : all) {
            // Requests whose command is TCP_INNER_HANDLE fail on the inner worker; all others fail
            // on the main thread. One NetworkError instance is shared by all of them.
            LogUtils.d("clear request msgId=%s code=%s", request.getMessageId(), errorCode);
            (request.getCommand() == TcpConstants.TCP_INNER_HANDLE ? innerHandler : mainHandler).toError(request, error);
        }
    }

    /**
     * Cancels the requests the filter (a RequestFilter) or the request given selects.
     */
    @Override
    public void cancel(Object sign) {
        // Iterating a copy lets finish remove entries during the loop. A RequestFilter cancels
        // every request it accepts, while an ARequest cancels only that same instance. Canceled
        // requests get no handleError call here.
        List<ARequest<?>> all = new ArrayList<>(currentReqs);
        all.addAll(sendingReqs);
        for (ARequest<?> request : all) {
            if ((sign instanceof RequestFilter && ((RequestFilter) sign).compare(request)) || sign == request) {
                request.cancel();
                finish(request);
            }
        }
    }

    /**
     * Drops the connection; the input thread connects again.
     */
    @Override
    public void reConnect() {
        // The client is closed first, so the woken input thread finds it down.
        tcpClient.close();
        wakeInput();
    }

    /**
     * Restarts dead threads and lets the input thread connect again when the link is down.
     */
    @Override
    public void check() {
        // Nothing happens before start or after stop, because both thread fields are null then.
        SocketInputThread input = inputThread;
        SocketTimeOutThread timer = timeOutThread;
        if (input == null || timer == null) {
            return;
        }
        // A dead thread is revived through start. Only when both threads are alive is the link
        // checked, and the input thread is woken when the socket is neither available nor marked
        // as reconnected.
        if (!input.isAlive() || !timer.isAlive()) {
            start();
        } else if (!tcpClient.isSocketAvailable() && !tcpClient.isSocketReconnected()) {
            wakeInput();
        }
    }

    private void wakeInput() {
        try {
            // wakeup makes a blocked select return at once, or makes the next one return
            // immediately. A failure is only logged.
            tcpClient.getSelector().wakeup();
        } catch (Exception e) {
            LogUtils.e(e, "wake input thread failed");
        }
    }

    @Override
    public void conn() {
        try {
            // Failures are logged and swallowed, so callers never see an exception.
            tcpClient.conn();
        } catch (Exception e) {
            LogUtils.e(e, "send connPack failed");
        }
    }

    @Override
    public void finish(ARequest<?> request) {
        currentReqs.remove(request);
        sendingReqs.remove(request);
    }

    @Override
    public void setIsSocketReconnected(boolean isSocketReconnected) {
        tcpClient.setIsSocketReconnected(isSocketReconnected);
    }

    @Override
    public void setIsSocketAvailable(boolean isSocketAvailable) {
        tcpClient.setIsSocketAvailable(isSocketAvailable);
    }

    @Override
    public boolean isAvailable() {
        return tcpClient != null && tcpClient.isSocketAvailable();
    }

    @Override
    public boolean isConnect() {
        return tcpClient != null && tcpClient.isSocketConnected();
    }

    public CTcpClient getTcpClient() {
        return tcpClient;
    }

    public SocketInputThread getInputThread() {
        return inputThread;
    }

    public SocketTimeOutThread getTimeOutThread() {
        return timeOutThread;
    }

    /**
     * Returns the live collection, not a copy, so changes made through it affect the queue
     * directly.
     */
    public PriorityBlockingQueue<ARequest<?>> getSendingReqs() {
        return sendingReqs;
    }

    public Queue<ARequest<?>> getCurrentReqs() {
        return currentReqs;
    }

    public Map<String, Queue<ARequest<?>>> getPendingReqs() {
        return pendingReqs;
    }

    public ITcpRespHandler getMainHandler() {
        return mainHandler;
    }

    public ITcpRespHandler getInnerHandler() {
        return innerHandler;
    }
}
