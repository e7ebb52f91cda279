/*
 * Presents an ad that has no view, video controller, format info or size handling: those overrides
 * return null, 0 or do nothing. Its only real work is in start, which hands the stored action to
 * the stored executor.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.DeferredRun;
import app.billing.OnceRunnable;

public final class ExecutorTask extends AdPresenter {
	public final AdContentListener callback;
	public final Runnable action;
	public final Executor executor;

	public ExecutorTask(AdContext context, AdContentListener callback, Runnable runnable, Executor executor) {
		super(context);
		this.callback = callback;
		this.action = runnable;
		this.executor = executor;
	}

	@Override
	public final View getView() {
		return null;
	}

	@Override
	public final void setAdSize(ViewGroup viewGroup, AdDimensions dimensions) {
	}

	@Override
	public final VideoControl getVideoController() {
		return null;
	}

	@Override
	public final AdFormatInfo getFormatInfo() {
		return null;
	}

	@Override
	public final AdFormatInfo getFallbackFormatInfo() {
		return null;
	}

	@Override
	public final int getState() {
		return 0;
	}

	@Override
	public final void destroy() {
	}

	@Override
	public final void start() {
		// The action is wrapped in an AtomicReference and then a OnceRunnable, and DeferredRun
		// receives both this presenter and that wrapper; start itself never runs the action on the
		// calling thread.
		AtomicReference atomicReference = new AtomicReference<>(this.action);
		OnceRunnable runnable = new OnceRunnable(atomicReference);
		Executor executor = this.executor;
		executor.execute(new DeferredRun(this, runnable));
	}
}
