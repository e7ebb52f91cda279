/*
 * Runnable that calls execute on its task when run. The kind is stored, but every kind, whether 0,
 * 1 or another value, takes the same path in both the constructor and run.
 */
package app.core;

public final class TaskRunner implements Runnable {

  public final Task target;

  public final int kind;

  public TaskRunner(Task target, int kind) {
    this.kind = kind;

    switch(kind) {
    case 0:
    default:
      this.target = target;
      return;
    case 1:
      this.target = target;
      break;
    }
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
      case 1:
      default:
        this.target.execute();
        return;
    }
  }

}
