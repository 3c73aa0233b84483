package app.overlay

/** Closes the shortcut reader (FloatActionClickListener 7). */
typealias ShortcutReaderHandler = FloatActionClickListener
