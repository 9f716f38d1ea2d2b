/*
 * Contract with one method, without arguments, for scrolling back to the top.
 */
package com.melsaza.basecomponent.common

interface ScrollToTop {
    fun scrollToTop()
}
