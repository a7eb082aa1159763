/*
 * Runs OkHttp's system DNS lookup on a one-thread executor and waits at most timeOut seconds for
 * it. Lookups queue on that single worker, so the wait also counts time spent behind earlier
 * lookups. Interruption, lookup errors, timeouts and empty results are all reported to callers as
 * UnknownHostException.
 */
package com.sf.network.http.fallback;

import com.sf.NetLogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class TimeOutDns {

    /**
     * In seconds, default 10; read on each lookup, so setTimeOut(3) applies to every later call.
     */
    private long timeOut = 10;
    private static final TimeOutDns instance = new TimeOutDns();
    private static final Dns SYSTEM = Dns.SYSTEM;
    private final ExecutorService mSingleThreadExecutor = Executors.newFixedThreadPool(1);
    private final DnsCallable call = new DnsCallable();

    /**
     * Carries one hostname into the executor; lookup() makes a new one per call, so concurrent
     * lookups never share a hostname.
     */
    private static final class DnsCallable implements Callable<List<InetAddress>>{

        private String hostName;

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        @Override
        public List<InetAddress> call() throws Exception {
            // SYSTEM is OkHttp's resolver backed by InetAddress; its exceptions reach lookup()
            // wrapped in ExecutionException.
            return SYSTEM.lookup(hostName);
        }
    }
    private TimeOutDns(){

    }

    public static TimeOutDns getInstance(){
        return instance;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * A resolver error such as UnknownHostException arrives as ExecutionException, is logged, and
     * is thrown again as a new UnknownHostException with a uniform message; a timeout or an
     * interrupt ends the same way.
     */
    public List<InetAddress> lookup(String hostname)throws UnknownHostException {

        DnsCallable dnsCallable = new DnsCallable();
        dnsCallable.setHostName(hostname);
        List<InetAddress> addresses = null;
        Future<List<InetAddress>> future = mSingleThreadExecutor.submit(dnsCallable);
        try {
            addresses = future.get(timeOut, TimeUnit.SECONDS);
        }catch (InterruptedException e){
            addresses = null;
            NetLogUtils.d("TimeOutDns-----lookup-----InterruptedException-----\n hostname: %s\n exception: %s\n ",hostname,e.getMessage());
        }catch (ExecutionException e){
            addresses = null;
            NetLogUtils.d("TimeOutDns-----lookup-----ExecutionException-----\n hostname: %s\n exception: %s\n ",hostname,e.getMessage());
        }catch (TimeoutException e){
            addresses = null;
            NetLogUtils.d("TimeOutDns-----lookup-----TimeoutException-----\n hostname: %s\n exception: %s\n ",hostname,e.getMessage());
        }

        // An empty result list is treated exactly like a failed lookup.
        if(addresses == null || addresses.size() == 0){
            throw new UnknownHostException("java.net.UnknownHostException: Unable to resolve host \""+hostname+"\": No address associated with hostname");
        }

        return addresses;

    }
}
