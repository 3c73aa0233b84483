// Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat.interfaces), written from this app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Gets a float's inflated layout before its window is added (EasyFloat.Builder.setLayout). */
public interface OnInvokeView {
    void invoke(View view);
}
