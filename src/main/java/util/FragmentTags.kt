package util

import androidx.fragment.app.Fragment

/** The tag a screen fragment is added under: its class name. */
object FragmentTags {
    /**
     * The fully qualified name; two instances of one class share a tag.
     */
    fun tagFor(fragment: Fragment): String = fragment.javaClass.name
}
