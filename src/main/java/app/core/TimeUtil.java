package app.core;

import java.util.UUID;

public final class TimeUtil
{
    public static final UUID ZERO_UUID;
    public static final int BUFFER_SIZE;

    static
    {
        // The buffer size depends on the platform level: 1020 below SDK 23, and 6396 from 23 on.
        BUFFER_SIZE = android.os.Build.VERSION.SDK_INT < 23 ? 1020 : 6396;
        ZERO_UUID = new UUID(0, 0);
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }

    // Divides by 1000; the unset time value is returned unchanged.
    public static long toSeconds(long ms)
    {
        // Integer division truncates toward zero, so 1500 becomes 1 and -1500 becomes -1.
        return ms == -9223372036854775807L ? -9223372036854775807L : ms / 1000;
    }

    // Multiplies by 1000; the unset time value is returned unchanged.
    public static long toMillis(long s)
    {
        // For example, 3 becomes 3000.
        return s == -9223372036854775807L ? -9223372036854775807L : s * 1000;
    }
}
