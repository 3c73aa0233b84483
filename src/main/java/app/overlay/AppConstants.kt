package app.overlay

/** The float manager, under the name many callers use. */
typealias AppConstants = KeymapContainer
