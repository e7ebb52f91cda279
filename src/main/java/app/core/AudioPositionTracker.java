/*
 * Reports an AudioTrack's playback position in frames. setAudioTrack must be called first, because
 * it stores the track and sample rate and clears the head, wrap and offset state.
 * getPlaybackPosition then takes one of two paths. It either extrapolates from a stored timestamp
 * or reads the track's unsigned 32-bit head position. On the second path it extends that position
 * past counter wraps and, for passthrough output, across pause resets.
 */
package app.core;

import android.media.AudioTrack;
import android.os.SystemClock;

public class AudioPositionTracker {
    public AudioTrack audioTrack;
    public boolean isPassthrough;
    public long lastPlaybackHeadPosition;
    public long headOffset;
    public long lastTimestampSystemTimeUs;
    public long positionCeiling;
    public long timestampPosition;
    public int sampleRate;
    public long wrapCount;

    public void setAudioTrack(AudioTrack audioTrack, boolean isPassthrough) {
        this.audioTrack = audioTrack;
        this.isPassthrough = isPassthrough;
        // This sentinel means no timestamp is held, so getPlaybackPosition reads the head position
        // instead of extrapolating.
        this.lastTimestampSystemTimeUs = -9223372036854775807L;
        this.lastPlaybackHeadPosition = 0L;
        this.wrapCount = 0L;
        this.headOffset = 0L;
        if (audioTrack != null) {
            this.sampleRate = audioTrack.getSampleRate();
        }
    }

    public final long getPlaybackPosition() {
        if (lastTimestampSystemTimeUs != -9223372036854775807L) {
            long nowUs = SystemClock.elapsedRealtime() * 1000;
            // Frames since the timestamp are elapsed microseconds times sampleRate divided by
            // 1000000, and the total is capped at positionCeiling. For example, 500000 µs at 44100
            // Hz adds 22050 frames to timestampPosition.
            return Math.min(positionCeiling, (((nowUs - lastTimestampSystemTimeUs) * ((long) sampleRate)) / 1000000) + timestampPosition);
        }
        int playState = audioTrack.getPlayState();
        // Play state 1 is AudioTrack.PLAYSTATE_STOPPED, which is reported as position 0.
        if (playState == 1) {
            return 0L;
        }
        // The head position is an unsigned 32-bit value.
        long playbackHeadPosition = this.audioTrack.getPlaybackHeadPosition() & 0xffffffffL;
        if (this.isPassthrough) {
            // When a paused passthrough track (state 2) reads head 0, the last position becomes
            // the offset, so the reported value does not jump back to zero.
            if (playState == 2 && playbackHeadPosition == 0) {
                this.headOffset = this.lastPlaybackHeadPosition;
            }
            playbackHeadPosition += this.headOffset;
        }
        // A reading smaller than the last one means the 32-bit counter wrapped. For example, a
        // last reading of 0xFFFFFF00 followed by 0x10 returns 0x10 plus 2^32.
        if (this.lastPlaybackHeadPosition > playbackHeadPosition) {
            this.wrapCount++;
        }
        this.lastPlaybackHeadPosition = playbackHeadPosition;
        return playbackHeadPosition + (this.wrapCount << 32);
    }

    /**
     * This returns false while both timestamp getters below throw, so callers must check it before
     * calling them.
     */
    public boolean isTimestampAvailable() {
        return false;
    }

    public long getTimestampSystemTimeUs() {
        throw new UnsupportedOperationException();
    }

    public long getTimestampFramePosition() {
        throw new UnsupportedOperationException();
    }
}
