/*
 * Reflection signal task that calls a static method with the environment's context and records the
 * Boolean it returns as a true or false enum flag in the message being built.
 */
package app.core;

import com.google.android.gms.internal.ads.l_2;
import java.lang.reflect.InvocationTargetException;

public final class BooleanFlagUpdater extends ReflectionSignalTask
{
    public BooleanFlagUpdater(SignalEnvironment request, SignalTarget app, int value)
    {
        super(request,
            "uCErn1apJBfRh2iovPj3L9wgOqsjkPIPk0ayI74Wy9xNH9CyrbkV4lnWRd6Hc5PV",
            "u5lvp6jpAOOYEaYWLTLeu9zF9TmlFPfySt+haW9FELN=", app, value, 76);
    }

    @Override
    public final void applyFlag() throws IllegalAccessException,
        InvocationTargetException
    {
        boolean flagValue = (Boolean)this.method.invoke(null, this.environment.context);
        MessageBuilder builder = this.builder;
        l_2 state = flagValue
            ? l_2.ENUM_TRUE
            : l_2.ENUM_FALSE;

        // Copy-on-write: the shared instance is copied once before the first mutation, and then
        // the flag is cleared.
        if(builder.needsCopy)
        {
            builder.copyOnWrite();
            builder.needsCopy = false;
        }

        SignalMessage.setFlag((SignalMessage)builder.instance, state);
    }
}
