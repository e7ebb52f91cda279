package app.util.collections;

import java.util.Map;

import kotlin.Pair;

/**
 * Puts the first value of each pair as key and the second as value into the given map
 * and returns that map.
 */
public class MapBuilders {
  public static final <K, V, M extends Map<? super K, ? super V>> M putAllInto(Iterable<? extends Pair<? extends K, ? extends V>> iterable, M map) {
    for (Pair<? extends K, ? extends V> p : iterable) {
      // A later pair with an equal key overwrites the earlier value. The map is filled in place.
      map.put(p.getFirst(), p.getSecond());
    }
    return map;
  }
}
