package collection

/** A sorted copy of the list; the list itself is left as it is. */
fun <T : Comparable<T>> sortedCopy(list: Iterable<T>): List<T> = list.sorted()
