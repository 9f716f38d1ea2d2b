/*
 * Callback contract for reacting when the app version is too low.
 */
package com.melsaza.lawyerclient.ui.register.interface_

interface VersionLowerListnter {
    fun versionLowerListenter()
}
