/*
 * Application exception that only forwards its message to BaseException.
 */
package app.error;

import app.base.BaseException;

public class AppException extends BaseException {
    public AppException(String str) {
        super(str);
    }
}
