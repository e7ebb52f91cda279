/*
 * Immutable pair of two long ids, compared only by identity since it defines no equals or
 * hashCode.
 */
package app.entity;

public final class IdPair {
  final public long firstId;
  final public long secondId;
  public IdPair(long firstId, long secondId){
    this.firstId = firstId;
    this.secondId = secondId;
  }
}
