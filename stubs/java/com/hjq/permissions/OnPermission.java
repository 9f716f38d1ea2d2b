// Stand-in for XXPermissions (com.hjq.permissions, old API), which is not served.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** all is true when every requested permission was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** never is true when a denied permission will not be asked for again. */
    void noPermission(List<String> denied, boolean never);
}
