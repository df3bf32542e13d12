/*
 * Clamps a requested left edge so the bubble fits between the window margins, then expresses the
 * anchor's center as a clamped fraction of the bubble width, giving both where to place the popup
 * and where along its edge the arrow sits.
 */
package com.lorranex.cloudgame.common.view.bubbleview;

/** Picks bubble left edge so the popup stays on-screen and the arrow still points at the anchor. */
public final class BubblePlacement {
    private static final float MIN_INDICATOR = 0.12f;
    private static final float MAX_INDICATOR = 0.88f;

    private BubblePlacement() {}

    public static final class Result {
        public final int left;
        public final float indicator;

        public Result(int left, float indicator) {
            this.left = left;
            this.indicator = indicator;
        }
    }

    public static Result resolve(int desiredLeft, int anchorCenterXInWindow, int bubbleWidth, int windowWidth, int margin) {
        int bw = Math.max(1, bubbleWidth);
        int m = Math.max(0, margin);
        int minLeft = m;
        // If the bubble is wider than the window minus both margins, maxLeft falls back to minLeft
        // and the bubble pins to the left margin.
        int maxLeft = Math.max(minLeft, windowWidth - m - bw);
        int left = Math.min(Math.max(desiredLeft, minLeft), maxLeft);
        // Example: desiredLeft 500, width 200, window 600, margin 10 give maxLeft 390 and left
        // 390; an anchor center of 520 gives (520 − 390) / 200 = 0.65.
        float indicator = (anchorCenterXInWindow - left) / (float) bw;
        // Clamping to 0.12–0.88 keeps the arrow off the bubble's ends even when the anchor center
        // falls outside the bubble.
        indicator = Math.min(MAX_INDICATOR, Math.max(MIN_INDICATOR, indicator));
        return new Result(left, indicator);
    }
}
