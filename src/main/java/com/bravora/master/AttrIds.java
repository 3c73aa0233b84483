package com.bravora.master;

public abstract class AttrIds {
    /**
     * Order matters: index 0 is normal, 1 up and 2 down.
     */
    public static final int[] attrIds = new int[]{R.attr.normalColor, R.attr.upColor, R.attr.downColor};
}
