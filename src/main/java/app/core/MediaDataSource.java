/*
 * contract for a media byte source: open it with a spec, read into a buffer at an offset, query
 * its Uri, then close it
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

public interface MediaDataSource {

    long open(MediaSpec dataSpec)
            throws IOException;

    int read(byte[] buffer, int offset, int length)
            throws IOException;

    Uri getUri();

    void close() throws IOException;

}
