/*
 * Process-wide holder of the latest network status. The receiver and the test service in this
 * package post updates, which are stored and forwarded to every registered listener through the
 * app handler. Other code can read the last stored values at any time.
 */
package com.elmelix.unite.business.base.net.badnet;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkStatusEmitter {

    private static volatile NetworkStatusEmitter instance;

    /**
     * The emitter reports true and "normal" until the first post arrives.
     */
    private AtomicBoolean isAvailable = new AtomicBoolean(true);
    private AtomicReference<String> networkInfo = new AtomicReference<>("normal");
    private HashSet<NetworkStatusListener> listeners = new HashSet<>();


    private NetworkStatusEmitter() {
    }

    public void addNetworkStatusListener(NetworkStatusListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeNetworkStatusListener(NetworkStatusListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    void postNetworkStatus(final boolean available, final String info) {
        isAvailable.set(available);
        networkInfo.set(info);
        BusinessLogUtils.d("NetworkStatusEmitter-----postNetworkStatus-----" + "\n" + "isAvailable: " + available + "\n" + "networkInfo: " + info);
        // Each callback is posted to the handler rather than called directly, so listeners run on
        // the handler's thread after this method returns.
        for (final NetworkStatusListener listener : listeners) {
            AppContext.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.networkInfo(available, info);
                }
            });
        }
    }

    public boolean isAvailable() {
        // A stored true is still reported as false if NetUtils finds no connection at the moment
        // of the call.
        return isAvailable.get() && NetUtils.isNetworkConnected();
    }

    public String networkInfo() {
        return networkInfo.get();
    }

    public interface NetworkStatusListener {
        void networkInfo(boolean isAvailable, String info);
    }

    public static NetworkStatusEmitter getInstance() {
        // Double-checked locking: the volatile field makes the fully constructed instance visible
        // to threads that skip the lock.
        if (instance == null) {
            synchronized (NetworkStatusEmitter.class) {
                if (instance == null) {
                    instance = new NetworkStatusEmitter();
                }
            }
        }
        return instance;
    }
}
