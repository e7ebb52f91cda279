package de.belvaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CustomNavHostFrame extends androidx.navigation.fragment.b_2 {

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A CoordinatorLayout is created in code instead of inflating a layout.
        CoordinatorLayout frameLayout = new CoordinatorLayout(inflater.getContext(), null);
        // The created view takes the id L from the base class.
        frameLayout.setId(L);
        return frameLayout;
    }
}
