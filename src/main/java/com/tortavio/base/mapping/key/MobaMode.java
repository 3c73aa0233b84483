/*
 * Cast modes; both Moba and MobaStick start as Targeted.
 */
package com.tortavio.base.mapping.key;

/**
 * How a MOBA skill is cast: aimed, at once, or free.
 */
public enum MobaMode {
    Targeted,
    Instant,
    Free
}
