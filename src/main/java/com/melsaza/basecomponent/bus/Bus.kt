package com.melsaza.basecomponent.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Thin wrapper over LiveEventBus. The functions are inline so the reified T can supply
 * T::class.java from each call site.
 */
object Bus{


  inline fun <reified T> post(channel: String, value: T)
  {
    LiveEventBus.get(channel,T::class.java).post(value)

  }

  inline fun <reified T> observe(channel: String,owner: LifecycleOwner,observer: Observer<T>)
  {
    LiveEventBus.get(channel,T::class.java).observe(owner,observer)
  }

  inline fun <reified T> observeForever(channel: String,observer: Observer<T>)
  {
    LiveEventBus.get(channel,T::class.java).observeForever(observer)
  }

  /**
   * Sticky variants also deliver the last value already posted on the channel.
   */
  inline fun <reified T> observeSticky(channel: String,owner: LifecycleOwner,observer: Observer<T>)
  {
    LiveEventBus.get(channel,T::class.java).observeSticky(owner,observer)

  }

  inline fun <reified T> observeStickyForever(channel: String,observer: Observer<T>)
  {
    LiveEventBus.get(channel,T::class.java).observeStickyForever(observer)

  }


}
