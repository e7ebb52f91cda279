/*
 * Builds the message-info source as a chain of two factories, with GeneratedMessageInfoFactory
 * placed first. The second is a descriptor-based factory loaded by reflection from the protobuf
 * library, or FALLBACK_FACTORY if that lookup fails.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class CompositeMessageInfoFactory implements SchemaSource {

    public static final MessageInfoFactory FALLBACK_FACTORY = new FallbackMessageInfoFactory();

    public final MessageInfoFactory factory;

    @SuppressWarnings("unchecked")
    public CompositeMessageInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.factory = new MessageInfoFactoryChain(new MessageInfoFactory[] {GeneratedMessageInfoFactory.INSTANCE, descriptorMessageInfoFactory()});
        // reading the constant makes sure its holder class is initialised
        Charset charset = ProtoInternal.CHARSET;
    }

    private static MessageInfoFactory descriptorMessageInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Any exception, such as the class or method being absent, is caught and replaced by the
        // fallback. The checked exceptions declared here are therefore never thrown from this
        // path.
        try {

            Class<?> descriptorMessageInfoFactory = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            Method getInstanceMethod =
                descriptorMessageInfoFactory.getDeclaredMethod("getInstance");
            // getInstance is static, so invoke receives null as its target.
            return (MessageInfoFactory) getInstanceMethod.invoke(null);

        } catch (final Exception e) {

            return FALLBACK_FACTORY;
        }

    }

}
