/*
 * Builds AdResponseHandler instances through a static create method that passes its twelve
 * arguments to the constructor in the same order; the factory keeps no state of its own.
 */
package app.core;

import java.util.concurrent.Executor;

public final class AdResponseHandlerFactory<T> implements InstanceFactory<AdResponseHandler<T>> {
	public static <T> AdResponseHandler<T> create(
			LoadTracker tracker,
			MediationConfig config,
			ViewabilityTracker viewability,
			SignalDispatcher dispatcher,
			AdRenderer<T> renderer,
			EventEmitter emitter,
			AdResult result,
			ResponseParser parser,
			ConsentState consent,
			Executor executor,
			AdLoadListener loadListener,
			ImpressionReporter reporter) {

		return new AdResponseHandler<>(tracker, config, viewability, dispatcher, renderer, emitter, result, parser,
				consent, executor, loadListener, reporter);

	}

}
