/*
 * A failure transform that logs its input, cast to Exception, as an asset-loading error, then
 * returns the AsyncResult the library helper builds from null.
 */
package app.core;

public final class AssetLoadErrorHandler implements AsyncTransform {
    @Override
    public final AsyncResult apply(Object obj) {
        logs.AdLog.logError("Error during loading assets.", (Exception) obj);
        return com.google.android.gms.internal.ads.m0_2.d(null);
    }
}
