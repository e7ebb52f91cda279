/*
 * Wraps the caller's observer in one bound to the owner's lifecycle that passes on a single value
 * and then detaches.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Observes a LiveData for its first value only.
 */
public final class LiveDataHelper {
    private LiveDataHelper() {
    }

    public static <T> void observeOnce(final LiveData<T> liveData, LifecycleOwner owner, final Observer<? super T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // Removing first means later values, even ones set inside the callback, never
                // reach it.
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
