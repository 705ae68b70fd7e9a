/*
 * Holds one process-wide flag that stays false until set. Nothing here clears it, so tests reset
 * it themselves.
 */
package app.facts.rating;

/**
 * Whether the rate prompt is due. TabActivity sets it from the launch count and the first launch
 * date; FactAdapter shows the feedback row while it holds.
 */
public final class RateDialog {

    public static boolean shouldShow = false;

    private RateDialog() {
    }
}
