/*
 * Message type with a bit field and two integer codes, whose single default instance is registered
 * with GeneratedMessage when the class loads. dynamicMethod answers requests by number.
 */
package app.core;

public final class SignalMessage extends GeneratedMessage<SignalMessage, ProtoBuilder> implements SignalMessageOrBuilder {
  private static final SignalMessage DEFAULT_INSTANCE = new SignalMessage();
  private int bitField0;
  private int stateCode;
  private int typeCode;

  static {
    GeneratedMessage.registerDefaultInstance(SignalMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, Object arg1, Object arg2) {
    // method is shifted down by one: 1 returns the byte 1, 3 schema info for the default instance,
    // 4 a new empty message, 5 a ProtoBuilder and 6 the default instance. Any other value, 2
    // included, returns null.
    int index = method - 1;
    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new ProtoBuilder(8);
        }
        return new SignalMessage();
      }
      Object[] objArr = {"", "", ""};
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
    }
    return (byte) 1;
  }

  public static SignalMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
