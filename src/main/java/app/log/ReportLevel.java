/*
 * Four levels whose ordinals run DEBUG 0 to ERROR 3 by declaration order.
 */
package app.log;

public enum ReportLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
