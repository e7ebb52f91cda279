/*
 * Loads ad info for a request and delivers the result as an AsyncResult.
 */
package app.core;

public interface AdInfoLoader {
    AsyncResult<AdInfo> loadAdInfo(AdInfoRequest request);
}
