/*
 * Hands out one shared queue manager, initializing it on the first call and restarting it on each
 * later call.
 */
package com.sf.network.tcp;

import com.sf.network.tcp.address.IInetSocketAddressGen;
import com.sf.network.tcp.retry.IRetryRule;

public class Channel {

    private static CTcpQueueManager queue = null;

    public static QueueManager newTcpQueue(IDataHandler<?> handler, IInetSocketAddressGen inetSocketAddressGen, IRetryRule rule) throws Exception {
        if(queue==null){
            queue = CTcpQueueManager.getInstance();
            queue.init(handler,inetSocketAddressGen,rule);
        }else {
            queue.stop();
        }
        queue.start();
        return queue;
    }
    public static QueueManager newTcpQueue(IDataHandler<?> handler) throws Exception {
        return newTcpQueue(handler,null,null);
    }

}
