/*
 * Turns an ad failure into a result: onAdFailed builds one from the stored request, a null second
 * argument and the response config's format, then passes it to the output sink.
 */
package app.core;

public final class RequestAction implements AdFailureListener {
	public final AdResult request;
	public final ResultSink output;
	public final ResultBuilder builder;
	public final ResponseConfig config;

	public RequestAction(AdResult request, ResultSink output, ResultBuilder builder) {
		this.request = request;
		this.output = output;
		this.builder = builder;
		// The config is cast once at construction, so a response whose config is not a
		// ResponseConfig fails here rather than when the failure arrives.
		this.config = (ResponseConfig) request.response.config;
	}

	@Override
	public final void onAdFailed(AdErrorInfo error) {
		// The error argument is not read; every failure yields the same kind of result.
		this.output.accept(this.builder.build(this.request, null, this.config.format));
	}
}
