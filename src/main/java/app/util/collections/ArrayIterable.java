/*
 * Wraps an array as a Kotlin Sequence. Each call to iterator() starts a new pass over the stored
 * array, so the sequence can be walked repeatedly.
 */
package app.util.collections;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.sequences.Sequence;

/**
 * A sequence over the elements of an array.
 */
public final class ArrayIterable implements Sequence<Object> {
  public final Object[] array;

  public ArrayIterable(Object[] array) {
    this.array = array;
  }

  @Override
  public Iterator<Object> iterator() {
    Object[] array = this.array;
    return ArrayIteratorKt.iterator(array);
  }
}
