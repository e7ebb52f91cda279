/*
 * Declares a nested callback type that receives a CallbackResult of the same T.
 */
package app.callback;

public interface Callbacks<T> {
    interface Callback<T> {
        void accept(CallbackResult<T> result);
    }
}
