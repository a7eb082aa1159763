/*
 * Holds fallback settings built once through Builder: default hosts, the hosts URL and the
 * nearest-access URL, passed to IFallBackManager.init.
 */
package com.sf.network.http.fallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Default hosts, the path that lists hosts and the URL of the nearest-access lookup.
 */
public class FallbackInitConfig {
    public final List<String> defaultHosts;
    public final String nearestAccessUrl;
    private final String hostsUrl;

    private FallbackInitConfig(Builder builder) {
        // The list is shared with the builder, not copied, so later changes to the caller's list
        // show through.
        defaultHosts = builder.defaultHosts;
        nearestAccessUrl = builder.nearestAccessUrl;
        hostsUrl = builder.hostsUrl;
    }

    public List<String> getDefaultHosts() {
        return defaultHosts;
    }

    public String getHostsUrl() {
        return hostsUrl;
    }

    public static class Builder {
        /**
         * Defaults to an empty list, and both URLs stay null unless set. buildDefaultHosts(null)
         * replaces the list with null.
         */
        private List<String> defaultHosts = new ArrayList<>();
        private String nearestAccessUrl;
        private String hostsUrl;

        public Builder buidHostsUrl(String hostsUrl) {
            this.hostsUrl = hostsUrl;
            return this;
        }

        public Builder buildDefaultHosts(List<String> defaultHosts) {
            this.defaultHosts = defaultHosts;
            return this;
        }

        public Builder buildNearestAccessUrl(String nearestAccessUrl) {
            this.nearestAccessUrl = nearestAccessUrl;
            return this;
        }

        public FallbackInitConfig build() {
            return new FallbackInitConfig(this);
        }
    }
}
