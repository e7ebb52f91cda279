/*
 * A signal task that gets a timestamp by invoking a reflectively resolved method with the
 * environment's context. It stores that timestamp on the signals message that the shared builder
 * is assembling.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdateTask extends ReflectiveSignalTask {
    public TimestampUpdateTask(SignalEnvironment environment, SignalsBuilder signalsBuilder, int index) {
        super(environment, "0QGjuCbUWIZkN3tG+CI717rLmhJLlYCwyhyOwbggAipaCtLtcObh5WHG/hPEVthQ", "MPfbeX0zPTuqt3ds7an3S8V3GJD0pTLwQU6iNA3ad6g=", signalsBuilder, index, 11);
    }

    @Override
    public final void collectSignal() throws IllegalAccessException, InvocationTargetException {
        MessageBuilder builder = this.builder;
        // The method is invoked with a null receiver, so it must be static. Its result is unboxed
        // into a long, so a null return throws NullPointerException.
        long timestamp = (Long) this.method.invoke(null, this.environment.context);
        // A built message is copied before it is modified.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        SignalsMessage.setTimestamp((SignalsMessage) builder.instance, timestamp);
    }
}
