/*
 * Runs the selector loop for the TCP client. Each pass calls reConnect, waits on select, then
 * hands ready keys to the key's attached handler, switching the key between write and read
 * interest. Failures become NetworkError codes, are logged with their cause chain, and close the
 * client before the next pass. sendMsg lets other threads switch the key to write and wake the
 * selector when requests are waiting.
 */
package com.sf.network.tcp;

import com.sf.network.tcp.error.NInnerError;
import com.sf.network.tcp.error.NParseError;
import com.sf.network.tcp.error.NUnexpectedDataError;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.utils.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NoConnectionPendingException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class SocketInputThread extends Thread {

    /**
     * Volatile so a stopThread call from another thread is seen by the loop, which ends only once
     * this is set.
     */
    private volatile boolean isStop = false;

    private CTcpClient tcpClient;

    private CTcpQueueManager tcpQueueManager;

    public SocketInputThread(CTcpQueueManager tcpQueueManager) {
        this.tcpQueueManager = tcpQueueManager;
        this.tcpClient = tcpQueueManager.getTcpClient();
    }

    public void stopThread() {
        isStop = true;
        // The interrupt ends a blocking select or the 100 ms sleep, so the loop sees the flag
        // without waiting.
        this.interrupt();
    }

    @Override
    public void run() {
        setPriority(Thread.MAX_PRIORITY);
        while(!isStop) {
            Throwable error = null;
            try {
                tcpClient.reConnect();
                // Clear the interrupt flag
                if (this.isInterrupted()) {
                    // An interrupt left set would make select return at once on every pass, so the
                    // flag is cleared first.
                    interrupted();
                    LogUtils.d("inputThread-curThread_id=%s, Priority=%s", Thread.currentThread().getId(), Thread.currentThread().getPriority());
                }
                if (tcpClient.getSelector().select() <= 0) {
                    // Nothing was selected, for example after a wakeup; the short pause keeps the
                    // loop from spinning.
                    Thread.sleep(100);
                }
                handleSocket();
            } catch (InterruptedException e) {
                LogUtils.e("socketInputThread interrupted!");
                if (isStop){
                    // Only a stop ends the loop; any other interrupt just starts the next pass.
                    break;
                }
            } catch (NotYetConnectedException e) {
                // Leaves error null, so the client is not closed for this case.
                LogUtils.e("socketInputThread NotYetConnectedException!");
            } catch (ClosedChannelException e) {
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_CHANNEL_NOT_CONN, "TcpClient尚未连接此通道", e);
            } catch (ConnectException e) {
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_IOEXCEPTION_OCCUR, "TcpClient连接不到网络，请查看是否打开网络", e);
            } catch (IOException e) {
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_UNREACHABLE, "TcpClient发生IO异常，链路可能被关闭", e);
            } catch (NInnerError e){
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_INNER_EXCEPTION_OCCUR, "TcpClient发生内部异常", e);
            } catch (NUnexpectedDataError e){
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR, "TcpClient发生非预期数据异常", e);
            } catch (NParseError e){
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_DATA_PARSE_EXCEPTION_OCCUR, "TcpClient数据解析异常", e);
            } catch (NoConnectionPendingException e){
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_NOCONNECTIONEXCEPTION_OCCUR, "TcpClient正在连接网络，等待唤醒即可", e);
            } catch (Exception e) {
                e.printStackTrace();
                error = new NetworkError(TcpConstants.CODE_NETWORK_UNKNOWN_EXCEPTION, "TcpClient发生未知异常", e);
            } finally {
                if(error!=null){
                    Throwable throwable = error;
                    // Logs the wrapper and then each cause down the chain.
                    while(throwable != null) {
                        LogUtils.e(throwable, "socketInputThread finally:%s",throwable.getMessage());
                        throwable = throwable.getCause();
                    }
                    if(tcpClient!=null){
                        // Every mapped error closes the client; the next pass calls reConnect
                        // again.
                        tcpClient.close();
                    }
                }
            }
        }
    }

    public void handleSocket() throws Exception {
        // The selector never clears its selected set itself, so each key is removed here or it
        // would be seen again after the next select.
        Iterator<SelectionKey> iter = tcpClient.getSelector().selectedKeys().iterator();
        while (iter.hasNext()) {
            SelectionKey key = iter.next();
            iter.remove();
            if (!key.isValid()) {
                continue;
            }
            // Only the client's current key is serviced; any other selected key is dropped
            // unhandled.
            if (key.isWritable() && key.equals(tcpClient.getSelectionKey())) {
                SocketChannel channel = (SocketChannel) key.channel();
                ((CTcpClient.Handler) key.attachment()).handleWrite(channel);
                if (channel.isOpen()) {
                    LogUtils.d("channel change read");
                    // After a write the key switches to read; a channel the handler closed is left
                    // alone.
                    key.interestOps(SelectionKey.OP_READ);
                }
            }
            // A key ready for both runs the write then the read in the same pass.
            if (key.isReadable() && key.equals(tcpClient.getSelectionKey())) {
                SocketChannel channel = (SocketChannel) key.channel();
                ((CTcpClient.Handler) key.attachment()).handleRead(channel);

                if (channel.isOpen()) {
                    LogUtils.d("channel change write");
                    // After a read the key goes back to write interest, so writes and reads
                    // alternate.
                    key.interestOps(SelectionKey.OP_WRITE);
                }
            }
        }
    }

    /**
     * Called from other threads to get waiting requests written. Does nothing unless the key is
     * valid and sendingReqs is non-empty; always ends with a queue check, even after an exception,
     * and always returns true.
     */
    public boolean sendMsg() {
        try {
            if (tcpClient != null && tcpClient.getSelectionKey() != null) {
                SelectionKey selectionKey = tcpClient.getSelectionKey();
                if (selectionKey.isValid() && !tcpQueueManager.getSendingReqs().isEmpty()) {
                    synchronized (selectionKey) {
                        LogUtils.d("send-sendMsg-has-channel-write");
                        selectionKey.interestOps(SelectionKey.OP_WRITE);
                    }
                    // Without the wakeup, the new write interest would wait until the current
                    // select returns on its own.
                    tcpClient.getSelector().wakeup();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e,"sendMsg is error:%s",e);
        } finally {
            tcpQueueManager.check();
        }
        return true;
    }
}
