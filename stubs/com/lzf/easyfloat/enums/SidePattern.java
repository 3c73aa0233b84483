// Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat.enums), written from this app's calls.
package com.lzf.easyfloat.enums;

/** Where a dragged float goes when the drag ends. */
public enum SidePattern {
    /** It stays where it was dropped. */
    DEFAULT,
    /** It moves up to the top edge of the screen. */
    RESULT_TOP
}
