/*
 * Three-valued enum; ordinals follow declaration order, NotShow 0 to ShowNow 2.
 */
package app.log;

public enum LogPriority {
    NotShow, ShowAtNextTime, ShowNow;
    
    private LogPriority() {
    }
}
