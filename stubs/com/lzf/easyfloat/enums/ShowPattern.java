// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat.enums), written from this app's calls.
package com.lzf.easyfloat.enums;

/** When a float is on screen. */
public enum ShowPattern {
    /** Always, whatever the app's own activities do. */
    ALL_TIME,
    /** Only while none of this process's activities is started; hidden while one is. */
    BACKGROUND
}
