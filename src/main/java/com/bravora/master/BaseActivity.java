package com.bravora.master;

/**
 * The name most screens extend: the edge-to-edge base with the locale, the action-bar height and
 * the one-time multi-window warning.
 */
public abstract class BaseActivity extends BaseEdgeToEdgeActivity {
}
