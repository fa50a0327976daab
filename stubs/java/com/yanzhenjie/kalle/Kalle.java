// Stand-in for the Kalle HTTP client: entry point holding the shared config and starting POST requests.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

/**
 * Holds the config used by every request and creates POST requests.
 */
public final class Kalle {

    private static KalleConfig sConfig;

    private Kalle() {
    }

    /** Replaces the shared config. */
    public static synchronized void setConfig(KalleConfig config) {
        sConfig = config;
    }

    /** The shared config; a default one is created when none was set. */
    public static synchronized KalleConfig getConfig() {
        if (sConfig == null) {
            sConfig = KalleConfig.newBuilder().build();
        }
        return sConfig;
    }

    /** A POST request to the given url. */
    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }
}
