@file:JvmName("ViewInflater")

package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layout] with this group as parent, not attached unless asked. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** The Java callers' form; [defaultMask] is the Kotlin default-argument mask they pass and carries nothing. */
fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean, @Suppress("UNUSED_PARAMETER") defaultMask: Int): View =
    parent.inflate(layout, attachToRoot)
