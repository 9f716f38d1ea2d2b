/*
 * Builds a Pay by reflection, so the class needs an accessible no-argument constructor.
 */
package com.pay

object PayFactory {
    fun getPayWay( clazz : Class<out Pay>): Pay {
      return  clazz.newInstance()
    }
}
