/*
 * Static map from service name to provider that ServiceDispatcher queries. registerService adds or
 * replaces an entry, and getSystemService returns the entry or null.
 */
package com.elmelix.unite.platform;

import android.content.Context;

import com.elmelix.unite.platform.service.inter.IPluginProviderService;

import java.util.HashMap;

public final class SystemServiceRegistry {
    private static final String TAG = "SystemServiceRegistry";

    /**
     * One provider is kept per name; registering the same name again replaces the earlier
     * provider.
     */
    private static final HashMap<String, IPluginProviderService> SYSTEM_SERVICE_FETCHERS =
            new HashMap<>();

    private static final HashMap<String, Object> mServiceCache = new HashMap<>();

    private SystemServiceRegistry() {
    }

    /**
     * The context is not read. The result is the provider mapped to key, or null when nothing is
     * registered under it.
     */
    public static IPluginProviderService getSystemService(Context context, String key){
        IPluginProviderService serviceFetcher = SYSTEM_SERVICE_FETCHERS.get(key);
        return serviceFetcher == null ? null : serviceFetcher;
    }

    public static <T> void registerService(String serviceName, IPluginProviderService iPluginProviderService) {
        SYSTEM_SERVICE_FETCHERS.put(serviceName, iPluginProviderService);
    }
}
