/*
 * Adds nothing to CloudMappingFilesCallback: the constructor passes the activity and the kind
 * straight through.
 */
package com.bravora.master;

/** The cloud files screen's name for CloudMappingFilesCallback (its list and result handlers). */
public final class CloudMappingFilesResultHandler extends CloudMappingFilesCallback {
    public CloudMappingFilesResultHandler(CloudMappingFilesActivity activity, int kind) {
        super(activity, kind);
    }
}
