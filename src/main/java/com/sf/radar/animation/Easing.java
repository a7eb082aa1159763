/*
 * Easing curves that RadarChart's animators use to reshape linear progress.
 */
package com.sf.radar.animation;

/**
 * Easing curves for chart animations.
 */
public final class Easing {
    private Easing() {
    }

    public enum EasingOption {
        LINEAR, EASE_IN_QUAD, EASE_OUT_QUAD, EASE_IN_OUT_QUAD;

        /**
         * Maps animation progress 0..1 to eased progress 0..1.
         */
        public float getInterpolation(float t) {
            switch (this) {
                case EASE_IN_QUAD:
                    return t * t;
                case EASE_OUT_QUAD:
                    // Fast then slow: t = 0.5 gives -0.5 * (0.5 - 2) = 0.75.
                    return -t * (t - 2);
                case EASE_IN_OUT_QUAD:
                    // Both halves give 0.5 at t = 0.5, so the curve has no jump.
                    return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
                default:
                    return t;
            }
        }
    }
}
