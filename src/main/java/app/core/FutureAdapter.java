/*
 * Turns a PendingResult into a FutureAdapter, returning it unchanged when it already is one and
 * otherwise wrapping it in a WrappedFutureAdapter.
 */
package app.core;

public class FutureAdapter<V> extends com.google.android.gms.internal.ads.i0_2 {

	public static <V> FutureAdapter<V> from(PendingResult<V> future) {
		return future instanceof FutureAdapter ?
				(FutureAdapter<V>) future : new WrappedFutureAdapter<V>(future);
	}

}
