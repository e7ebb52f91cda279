/*
 * Stateless validator, shared through INSTANCE, that accepts an int only when it maps to one of
 * the known debugger-state enum values.
 */
package app.core;

import com.google.android.gms.internal.ads.f_2;

public final class DebuggerStateCheck implements IntValidator
{
    public static final IntValidator INSTANCE;

    static
    {
        INSTANCE = new DebuggerStateCheck();
    }

    @Override
    public final boolean isKnownDebuggerState(int state)
    {
        f_2 result;

        // Codes 0 through 6 map to an enum constant and return true; anything else, for example -1
        // or 7, leaves result null and returns false.
        switch(state)
        {
            case 0:
                result = f_2.DEBUGGER_STATE_UNSPECIFIED;
                break;
            case 1:
                result = f_2.DEBUGGER_STATE_NOT_INSTALLED;
                break;
            case 2:
                result = f_2.DEBUGGER_STATE_INSTALLED;
                break;
            case 3:
                result = f_2.DEBUGGER_STATE_ACTIVE;
                break;
            case 4:
                result = f_2.DEBUGGER_STATE_ENVVAR;
                break;
            case 5:
                result = f_2.DEBUGGER_STATE_MACHPORT;
                break;
            case 6:
                result = f_2.DEBUGGER_STATE_ENVVAR_MACHPORT;
                break;
            default:
                result = null;
                break;
        }

        return result != null;
    }
}
