/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder, so subclasses choose only the item type
 * and layout id.
 */
package com.melsaza.basecomponent.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class JVBaseAdapter<T>(layoutId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId)
