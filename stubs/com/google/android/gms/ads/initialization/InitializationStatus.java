// Stand-in for play-services-ads InitializationStatus (SDK not served): the state handed to
// OnInitializationCompleteListener; the stand-in has no mediation adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
