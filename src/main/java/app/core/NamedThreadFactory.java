/*
 * Thread factory with two behaviors. Kind 0 creates threads carrying a fixed loader name. Kind 1
 * takes threads from the JVM's default factory and renames each one to a fixed name.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final int kind;
  // Thread name for kind 0, otherwise the wrapped default factory.
  public final Object payload;

@Override
public final Thread newThread(Runnable r) {
  switch (kind) {
      case 0:
          return new Thread(r, (String) payload);
    default:

      ThreadFactory threadFactory = (ThreadFactory) payload;
      Thread newThread = threadFactory.newThread(r);
      newThread.setName("ScionFrontendApi");
      return newThread;
  }
}

public NamedThreadFactory(int kind) {
  this.kind = kind;
  // Only kind 1 stores a factory; every other kind stores the name string.
  if (kind != 1) {
    this.payload = "Loader:ExtractorMediaPeriod";
    return;
  }
  this.payload = Executors.defaultThreadFactory();
}
}
