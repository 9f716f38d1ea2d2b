/*
 * Listener interface whose single method receives the selected index on a click.
 */
package com.melsaza.lawyerclient.comm

interface OrderTitleObserve {
    fun onclick(selectIndex: Int)
}
