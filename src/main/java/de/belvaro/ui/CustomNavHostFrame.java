/*
 * Navigation host fragment whose container view is a CoordinatorLayout instead of the default one;
 * the rest of its behaviour comes from NavHostFragment.
 */
package de.belvaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CustomNavHostFrame extends NavHostFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is built in code with no XML attributes; container and savedInstanceState are
        // not used.
        CoordinatorLayout frameLayout = new CoordinatorLayout(inflater.getContext(), null);
        // The created view takes the fragment's id, as NavHostFragment's own container does.
        frameLayout.setId(getId());
        return frameLayout;
    }
}
