/*
 * Badge states are singleton objects, so they can be compared by identity; toString gives each a
 * fixed name to print.
 */
package app.permission

/**
 * The badge state of one tag (BadgeTracker.getUpdateStatus): UpToDateStatus shows nothing,
 * NoUpdateStatus a dot, UpdateCount a number. BadgeInfo is the name the views use for it.
 */
abstract class BadgeInfo

abstract class UpdateStatus : BadgeInfo()

object NoUpdateStatus : UpdateStatus() {
    override fun toString() = "NoUpdateStatus"
}

object UpToDateStatus : UpdateStatus() {
    override fun toString() = "UpToDateStatus"
}
