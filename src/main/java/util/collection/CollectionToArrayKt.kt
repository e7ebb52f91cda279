/*
 * Copies a collection's elements into object arrays, taking size only as a first guess. If the
 * iterator yields more elements, the array grows by about half each time it fills; if it yields
 * fewer, the result is trimmed or marked with a null.
 */
package util.collection

/**
 * Fills the given array when it is large enough, otherwise a new array of the same component type;
 * an empty collection returns the given array with its first slot set to null.
 */
fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    } else {
        val it = iterator()
        if (!it.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        var copy: Array<Any?>
        if (size <= array.size) {
            copy = array
        } else {
            val component = array.javaClass.componentType
            // Reflection keeps the runtime element type, so a passed String array yields a new
            // String array.
            copy = java.lang.reflect.Array.newInstance(component, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            copy[i] = it.next()
            if (++i >= copy.size) {
                if (!it.hasNext()) {
                    return copy
                }
                // grow by about half, capped near the maximum array size
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                copy = copy.copyOf(newSize)
            } else if (!it.hasNext()) {
                // Fewer elements than expected: the caller's own array gets a null just after the
                // last element, while a created array is trimmed, e.g. 4 elements in 6 slots give
                // 4.
                if (copy === array) {
                    array[i] = null
                    return array
                } else {
                    return copy.copyOf(i)
                }
            }
        }
    }
}

/**
 * Follows the same growing and trimming as toArrayInto but always builds a fresh Array<Any?>, and
 * returns the shared empty array when there is nothing to copy.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size != 0) {
        val it = iterator()
        if (it.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i] = it.next()
                if (++i >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    // grow by about half, capped near the maximum array size
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    return result.copyOf(i)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * One instance can be shared since a zero-length array has no slots to change.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)
