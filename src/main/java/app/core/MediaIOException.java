/*
 * IOException subtype that adds no fields or constructors of its own
 */
package app.core;

import java.io.IOException;

public final class MediaIOException extends IOException {
}
