package com.melsaza.basecomponent.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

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


  /**
   * observe with the owner first: Bus.observe<T>(owner, channel) { value -> ... }.
   */
  inline fun <reified T> observe(owner: LifecycleOwner, channel: String, observer: Observer<T>) = observe(channel, owner, observer)

  /**
   * The channel itself, for a following post(value): Bus.with<Boolean>(channel).post(true).
   */
  inline fun <reified T> with(channel: String): Observable<T> = LiveEventBus.get(channel, T::class.java)

  /**
   * The same channel, for a following observe(owner) { ... }.
   */
  inline fun <reified T> observe(channel: String): Observable<T> = with(channel)

  /**
   * Same as observe: Bus.with<Int>(channel, owner) { value -> ... }.
   */
  inline fun <reified T> with(channel: String, owner: LifecycleOwner, observer: Observer<T>) = observe(channel, owner, observer)

  /**
   * post with the value's class given, as Java-style callers write it.
   */
  fun <T> post(channel: String, type: Class<T>, value: T?) {
    LiveEventBus.get(channel, type).post(value)
  }

}
