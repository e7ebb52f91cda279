/*
 * Empty generic marker interface parameterised by a type T.
 */
package app.core;

public interface Holder<T> {

}
