/*
 * Recentring choices; FreeLook and FreeLookStick both default to Default.
 */
package com.tortavio.base.mapping.key;

/**
 * How a look or aim touch returns to its centre when it reaches its edge or the delay runs out.
 */
public enum RecenterMode {
    Default,
    Nonstop,
    Stop,
    Legacy
}
