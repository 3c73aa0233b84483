/*
 * Value holding one permission row: a name and description, a no-arg lambda that returns a Boolean
 * granted state, a no-arg lambda that performs the request, and a flag marking the special item
 * whose switch behaves differently. Equality and the hash cover all five fields. The lambdas
 * compare by their own equals, which PermissionCheck does not override.
 */
package app.permission;

import com.google.android.gms.internal.measurement.e2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionItem {
	public final String name;
	public final String description;
	public final Lambda grantedCheck;
	public final Lambda request;
	public final boolean isXiaomiSpecial;

	/**
	 * Both Function0 arguments are cast to Lambda, so passing one that is not a Lambda subclass
	 * throws ClassCastException here.
	 */
	public PermissionItem(String str, String str2, Function0 grantedCheck, Function0 request, boolean z) {
		this.name = str;
		this.description = str2;
		this.grantedCheck = (Lambda) grantedCheck;
		this.request = (Lambda) request;
		this.isXiaomiSpecial = z;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PermissionItem)) {
			return false;
		}
		PermissionItem permissionItem = (PermissionItem) obj;
		return Intrinsics.areEqual(this.name, permissionItem.name) && Intrinsics.areEqual(this.description, permissionItem.description) && Intrinsics.areEqual(this.grantedCheck, permissionItem.grantedCheck) && Intrinsics.areEqual(this.request, permissionItem.request) && this.isXiaomiSpecial == permissionItem.isXiaomiSpecial;
	}

	@Override
	public final int hashCode() {
		// The hash dereferences name, grantedCheck and request, so an item with a null in any of
		// them throws here.
		return Boolean.hashCode(this.isXiaomiSpecial) + ((this.request.hashCode() + ((this.grantedCheck.hashCode() + e2_2.b(this.name.hashCode() * 31, 31, this.description)) * 31)) * 31);
	}

	@Override
	public final String toString() {
		// Labels grantedCheck as isGranted but prints the lambda object, not the result of calling
		// it.
		return "PermissionItem(name=" + this.name + ", description=" + this.description + ", isGranted=" + this.grantedCheck + ", request=" + this.request + ", isXiaomiSpecial=" + this.isXiaomiSpecial + ")";
	}
}
