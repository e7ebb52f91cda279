/*
 * Supplies schema info for any ProtoMessage subclass. It looks up the class's registered default
 * instance and asks it to run operation 3, which the key formats here answer with a
 * RawMessageInfo.
 */
package app.core;

@SuppressWarnings("unused")
public final class GeneratedMessageInfoFactory implements MessageInfoFactory {

  public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

  @Override
  public final boolean isSupported(final Class<?> clazz) {
    return ProtoMessage.class.isAssignableFrom(clazz);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final MessageInfo messageInfoFor(final Class<?> clazz) {
    // A class outside the ProtoMessage hierarchy is rejected before any lookup. The length check
    // only chooses between appending the name and copying the bare prefix.
    if (!ProtoMessage.class.isAssignableFrom(clazz)) {
      final String name = clazz.getName();
      throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
    }

    try {
      return (MessageInfo) ProtoMessage.defaultInstanceFor(clazz.asSubclass(ProtoMessage.class)).handleOperation(3, null, null);
    } catch (final Exception e) {
      final String name = clazz.getName();
      throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
    }
  }
}
