// Stand-in for EasyFloat's OnPermissionResult (com.lzf.easyfloat.interfaces), written from this app's calls.
package com.lzf.easyfloat.interfaces;

/** Told whether the overlay permission is granted once PermissionUtils.requestPermission returns. */
public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
