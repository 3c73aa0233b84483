/*
 * Each constant's name gives its cap, e.g. Hz250 is 250 reports per second; NoLimit sets no cap.
 */
package com.tortavio.base.mapping;

/**
 * Upper limit for the mouse polling rate. GlobalConfig turns it into an interval in ms.
 */
public enum PollingRateLimit {
    NoLimit,
    Hz1000,
    Hz500,
    Hz250,
    Hz125
}
