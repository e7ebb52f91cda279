package app.core;

/** Size state derived from an {@link AdSizeSpec}. Immutable once constructed. */
public final class BannerState {
    public final int kind;   // 0 empty, 1 sized, 2 secondary, 3 special
    public final int width;
    public final int height;

    public BannerState(int kind, int width, int height, int flag) {
        if (flag == 1) {
            this.kind = kind;
            // Flag 1 swaps the width and height arguments.
            this.width = height;
            this.height = width;
        } else {
            this.kind = kind;
            this.width = width;
            this.height = height;
        }
    }

    /** Maps a size spec to a state. The special, secondary and empty flags are checked in that order before the size. */
    public static BannerState fromFlags(AdSizeSpec flags) {
        if (flags.special) {
            return new BannerState(3, 0, 0, 0);
        }
        if (flags.secondary) {
            return new BannerState(2, 0, 0, 0);
        }
        if (flags.empty) {
            return empty();
        }
        return ofSize(flags.width, flags.height);
    }

    public static BannerState empty() {
        return new BannerState(0, 0, 0, 0);
    }

    public static BannerState ofSize(int w, int h) {
        return new BannerState(1, w, h, 0);
    }

    public boolean isSpecial() {
        return kind == 3;
    }
}
