/*
 * Flushes and releases an AudioTrack on its own thread; the finally block opens the owner's
 * releasing condition so waiters are unblocked even if release throws.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioTrackReleaser extends Thread
{
    public final AudioOutput owner;
    public final AudioTrack audioTrack;

    public AudioTrackReleaser(AudioOutput owner_, AudioTrack audioTrack_)
    {
        super();
        owner = owner_;
        audioTrack = audioTrack_;
    }

    @Override
    public final void run()
    {
        try
        {
            audioTrack.flush();
            audioTrack.release();
        }
        finally
        {
            owner.releasingCondition.open();
        }
    }
}
