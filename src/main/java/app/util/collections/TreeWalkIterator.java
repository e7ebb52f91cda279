package app.util.collections;

import enums.StateUtils;
import files.FileTreeWalk;

import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Iterator that computes its next element on demand. The computation walks a file tree
 * through {@link FileTreeWalk.WalkIterator}.
 */
public abstract class TreeWalkIterator<T> implements Iterator<T> {
  public T nextValue;
  // 1: value ready, 2: not computed yet, 3: done, 4: computing (stays set if the computation failed)
  public int state = 2;

  @Override
  public boolean hasNext() {
    int position = state;
    if (position == 4) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    int i = StateUtils.ordinal(position);
    if (i != 0) {
      if (i != 2) {
        // Set before computing, so an exception leaves state 4 and every later hasNext throws.
        state = 4;
        // Assumes every subclass is a WalkIterator; any other subclass fails with
        // ClassCastException here.
        FileTreeWalk.WalkIterator walkIterator = (FileTreeWalk.WalkIterator) this;
        File result;
        while (true) {
          FileTreeWalk.WalkState topRecord = walkIterator.stack.peek();
          if (topRecord == null) {
            result = null;
            break;
          }
          result = topRecord.currentFile();
          if (result == null) {
            walkIterator.stack.pop();
            continue;
          }
          // Stops at a record's root, a plain file, or a directory at maxDepth. Any other
          // directory is entered and the walk goes on inside it.
          if (Objects.equals(result, topRecord.root) || !result.isDirectory() || walkIterator.stack.size() >= walkIterator.this$0.maxDepth) {
            break;
          }
          walkIterator.stack.push(walkIterator.enter(result));
        }
        if (result != null) {
          walkIterator.nextValue = result;
          walkIterator.state = READY;
        } else {
          walkIterator.state = DONE;
        }
        return state == READY;
      }
      return false;
    }
    return true;
  }

  @Override
  public T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Marks the value consumed so the next hasNext computes a fresh one.
    state = 2;
    return nextValue;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * The next element in the iteration directly available
   */
  private static final int READY = 1;

  /**
   * Iteration has come to its end
   */
  private static final int DONE = 3;
}
