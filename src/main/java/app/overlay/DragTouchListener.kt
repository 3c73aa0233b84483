package app.overlay

/** The drag handler of overlay views (modes 0 and 1). */
typealias DragTouchListener = DraggableTouchListener
