/*
 * Base for AppCompat delegates. A static, lock-guarded set of weak references tracks live
 * delegates, and the abstract methods mirror the lifecycle, content-view, action-bar, menu and
 * window-feature calls that an activity forwards. A few methods have pass-through defaults: the
 * base context is returned unchanged, setTheme does nothing and the local night mode is a fixed
 * value.
 */
package app.compat.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    /**
     * Set used to keep track of weak references to all delegates.
     */
    public static final ArraySet<WeakReference<AppCompatDelegate>> sActivityDelegates
            = new ArraySet<>(0);

    /**
     * Lock guarding {@link #sActivityDelegates}.
     */
    public static final Object sActivityDelegatesLock = new Object();

    /**
     * Removes the given delegate and any cleared references from {@link #sActivityDelegates}.
     */
    public static void removeActivityDelegate(AppCompatDelegate delegate) {
        synchronized (sActivityDelegatesLock) {
            // Removal goes through the iterator, which keeps the scan valid while entries are
            // dropped.
            Iterator<WeakReference<AppCompatDelegate>> it = sActivityDelegates.iterator();

            while (it.hasNext()) {
                final AppCompatDelegate scannedDelegate = it.next().get();
                // Matching is by identity, and references whose delegate was collected are pruned
                // in the same pass; with entries for A, B and one cleared reference, removing A
                // leaves only B.
                if (scannedDelegate == delegate || scannedDelegate == null) {
                    it.remove();
                }
            }
        }
    }

    public abstract void onPostResume();

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void ensureSubDecor();

    public int getLocalNightMode() {
        // Returns -100 unless a subclass overrides it.
        return -100;
    }

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract ActionBarDelegate getSupportActionBar();

    public abstract void setContentView(int resId);

    public abstract void setContentView(View v);

    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract <T extends View> T findViewById(int id);

    public abstract MenuInflater getMenuInflater();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void setTitle(CharSequence title);

    public abstract void invalidateOptionsMenu();

    public Context attachBaseContext(Context context) {
        return context;
    }

    public void setTheme(int resId) {
    }

    public abstract boolean requestWindowFeature(int featureId);
}
