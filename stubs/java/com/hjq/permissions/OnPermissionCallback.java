// Stand-in for the XXPermissions library (not served by any registry): only the members this app
// calls. Receives the outcome of XXPermissions.request; every caller overrides both methods.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted; all is true when every asked permission is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that are still denied; never is true when the system will no
     * longer show its dialog for at least one of them ("don't ask again"), so only the app's
     * settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
