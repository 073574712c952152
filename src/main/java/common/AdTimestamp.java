/*
 * A single static value with no synchronisation, shared by every reader for the life of the
 * process; tests reset it to 0.
 */
package common;

/**
 * When the last interstitial was dismissed, in ms; 0 until one is, so a held ad may show on the
 * first gated tap.
 */
public class AdTimestamp {
    private static long time;

    public static long getTime() {
        return time;
    }

    public static void setTime(long time) {
        AdTimestamp.time = time;
    }
}
