/*
 * Sets and restores per-thread values for the ThreadContextElement entries of a coroutine context.
 * updateThreadContext counts those entries with a fold. It then returns a marker when there are
 * none, calls a single entry directly, or fills a ThreadState with every entry and the old value
 * it returned. restoreThreadContext takes that result and undoes it, so the two are used as a pair
 * on the same context.
 */
package coroutines

import app.async.Symbol
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState is ThreadState) {
        // Restores in reverse of AddState's update order: with entries A then B, B is restored
        // before A.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]
            element!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // A bare state means exactly one element was updated, so the first ThreadContextElement in
        // the context is the one to restore.
        val element = context.fold(null, FIND_UPDATER) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 2)

private val COUNT_ELEMENTS: Function2<Any, CoroutineContext.Element, Any> = CountElements
private val FIND_UPDATER: Function2<ThreadContextElement<Any?>?, CoroutineContext.Element, ThreadContextElement<Any?>?> = FindUpdater
private val ADD_STATE: Function2<ThreadState, CoroutineContext.Element, ThreadState> = AddState

// returns Symbol NO_THREAD_ELEMENTS if there are no thread context elements at all
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // The count is 0 for none, the element itself for one, or an Int of 2 or more; a caller may
    // pass that earlier result as oldState to skip counting.
    val state = oldState ?: context.fold(0, COUNT_ELEMENTS)
    if (state === 0) return NO_THREAD_ELEMENTS
    if (state is Int) return context.fold(ThreadState(context, state), ADD_STATE)
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

private object CountElements : Lambda<Any>(2), Function2<Any, CoroutineContext.Element, Any> {
    /**
     * Trace: starting at 0, the first element replaces 0 with itself; the second finds no Int,
     * takes 1 and returns 2; a third returns 3.
     */
    override fun invoke(countOrElement: Any, element: CoroutineContext.Element): Any = when (element) {
        is ThreadContextElement<*> -> {
            (countOrElement as? Int ?: 1).let { count ->
                if (count == 0) element
                else count + 1
            }
        }
        else -> countOrElement
    }

}

private object FindUpdater : Lambda<ThreadContextElement<Any?>?>(2), Function2<ThreadContextElement<Any?>?, CoroutineContext.Element, ThreadContextElement<Any?>?> {
    override fun invoke(result: ThreadContextElement<Any?>?, element: CoroutineContext.Element): ThreadContextElement<Any?>? {
        return result ?: if (element is ThreadContextElement<*>) element as ThreadContextElement<Any?> else null
    }
}

private object AddState : Lambda<ThreadState>(2), Function2<ThreadState, CoroutineContext.Element, ThreadState> {

    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            // The index advances only for thread context elements, so the arrays fill densely up
            // to the counted size.
            state.values[state.index] = oldValue
            state.elements[state.index] = element as ThreadContextElement<Any?>
            state.index++
        }
        return state
    }
}
