/*
 * Holds the success action and failure handler of one pending email code request, with equality,
 * hashing and text built from both parts. Two instances are equal only when both parts are equal,
 * and the hash is the success part's hash times 31 plus the failure part's hash.
 * UserInfoClickListener stores one in the activity's dialogHelper while a code send is in
 * progress.
 */
package com.bravora.master;

public final class PendingEmailCodeRequest {
    public final UserInfoActions onSuccess;
    public final UserInfoHandler onFailure;

    public PendingEmailCodeRequest(UserInfoActions userInfoActions, UserInfoHandler userInfoHandler) {
        this.onSuccess = userInfoActions;
        this.onFailure = userInfoHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingEmailCodeRequest)) {
            return false;
        }
        PendingEmailCodeRequest pendingEmailCodeRequest = (PendingEmailCodeRequest) obj;
        if (!this.onSuccess.equals(pendingEmailCodeRequest.onSuccess) || !this.onFailure.equals(pendingEmailCodeRequest.onFailure)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.onFailure.hashCode() + (this.onSuccess.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PendingEmailCodeRequest(onSuccess=" + this.onSuccess + ", onFailure=" + this.onFailure + ")";
    }
}
