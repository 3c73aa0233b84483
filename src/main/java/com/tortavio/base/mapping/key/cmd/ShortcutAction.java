/*
 * Values for ShortcutCommand.action, which defaults to DownAndUp.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * What a ShortcutCommand does with its key: press, release, or press and release.
 */
public enum ShortcutAction {
    Down,
    Up,
    DownAndUp
}
