/*
 * Checked load failure carrying an integer error code; the message-and-cause constructor always
 * sets code 1, while the others take the code from the caller.
 */
package app.core;

public class LoadException extends Exception
{
    public final int errorCode;

    public LoadException(int error)
    {
        errorCode = error;
    }

    public LoadException(String message, Throwable cause)
    {
        super(message, cause);
        errorCode = 1;
    }

    public LoadException(int error, String message)
    {
        super(message);
        errorCode = error;
    }
}
