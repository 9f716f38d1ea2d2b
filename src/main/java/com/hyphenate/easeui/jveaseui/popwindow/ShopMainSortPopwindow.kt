/*
 * A popup offers four sort choices: overall, price ascending, price descending and newest. The
 * init block highlights the overall row and records it in `select`. onClick then un-highlights
 * whatever `select` points to, highlights the tapped row, sends that row's label text to the
 * listener, stores the tapped view and dismisses. Tapping the current choice only dismisses.
 * isCenterVisible can hide both price rows. The popup is screen-wide with wrapped height and no
 * shade.
 */
package com.hyphenate.easeui.jveaseui.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.popwindow.BasePopWindow
import com.melsaza.basecomponent.util.DensityUtil

class ShopMainSortPopwindow(context: Context) : BasePopWindow(context), View.OnClickListener {
	//综合排序
	private lateinit var synthesisTip: TextView
	//价格升序
	private lateinit var priceUp: TextView
	//价格降序
	private lateinit var priceDown: TextView
	//最新发布
	private lateinit var newPublish: TextView
	//上方价格选项
	private lateinit var sortPriceUp: LinearLayout
	private lateinit var sortPriceDown: LinearLayout
	private var mContainer: LinearLayout? = null
	private var mLisenter: OnStateSelectedLisenter? = null
	//选择项
	private var select: View? = null
	/**
	 * Tick images, one per choice, shown only beside the chosen row.
	 */
	private lateinit var synthesisSelect: ImageView
	private lateinit var priceUpSelect: ImageView
	private lateinit var priceDownSelect: ImageView
	private lateinit var newPiblishSelect: ImageView


	init {
		isOpenShade = false
		synthesisTip = findView<TextView>(R.id.synthesisTip)
		priceUp = findView<TextView>(R.id.priceUp)
		priceDown = findView<TextView>(R.id.priceDown)
		newPublish = findView<TextView>(R.id.newPublish)
		sortPriceUp = findView<LinearLayout>(R.id.sortPriceUp)
		sortPriceDown = findView<LinearLayout>(R.id.sortPriceDown)

		synthesisSelect = findView<ImageView>(R.id.synthesisSelect)
		priceUpSelect = findView<ImageView>(R.id.priceUpSelect)
		priceDownSelect = findView<ImageView>(R.id.priceDownSelect)
		newPiblishSelect = findView<ImageView>(R.id.newPiblishSelect)
		// `select` starts as the overall row, so the popup opens with that choice dark, bold and
		// ticked.
		select = findView<View>(R.id.sortSynthesis)
		setText(synthesisTip, true)
		setSelectView(synthesisSelect, true)
		// All four rows share this class as click listener; onClick tells them apart by view id.
		select!!.setOnClickListener(this)
		sortPriceUp.setOnClickListener(this)
		sortPriceDown.setOnClickListener(this)
		findView<View>(R.id.sortNewPublish).setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		// A repeat tap on the current choice closes the popup without calling the listener, so the
		// same choice is not reported again.
		if (select == v) {
			dismiss()
			return
		}
		// Clear the old choice first. For example, going from overall to price-up greys
		// synthesisTip and hides synthesisSelect, and the next `when` then highlights priceUp and
		// shows priceUpSelect.
		val selectId = select?.id
		when (selectId) {
			R.id.sortSynthesis -> {
				setText(synthesisTip, false)
				setSelectView(synthesisSelect, false)
			}
			R.id.sortPriceUp -> {
				setText(priceUp, false)
				setSelectView(priceUpSelect, false)
			}
			R.id.sortPriceDown -> {
				setText(priceDown, false)
				setSelectView(priceDownSelect, false)
			}
			R.id.sortNewPublish -> {
				setText(newPublish, false)
				setSelectView(newPiblishSelect, false)
			}
		}
		when (v?.id) {
			R.id.sortSynthesis -> {
				setText(synthesisTip, true)
				setSelectView(synthesisSelect, true)
				// The listener receives the label text as displayed, not the view id.
				mLisenter?.onStateSelected(synthesisTip.text.toString())
			}
			R.id.sortPriceUp -> {
				setText(priceUp, true)
				setSelectView(priceUpSelect, true)
				mLisenter?.onStateSelected(priceUp.text.toString())
			}
			R.id.sortPriceDown -> {
				setText(priceDown, true)
				setSelectView(priceDownSelect, true)
				mLisenter?.onStateSelected(priceDown.text.toString())
			}
			R.id.sortNewPublish -> {
				setText(newPublish, true)
				setSelectView(newPiblishSelect, true)
				mLisenter?.onStateSelected(newPublish.text.toString())
			}
		}
		// Remember the tapped row so the next click knows what to clear and can detect a repeat
		// tap.
		select = v
		dismiss()
	}

	/**
	 * Chosen labels get gray_33 and fake bold; the others get gray_99 at normal weight. The colour
	 * is resolved through EaseModule's app context, not the popup's context.
	 */
	private fun setText(textView: TextView, select: Boolean) {
		textView.setTextColor(
			ContextCompat.getColor(
				EaseModule.getInstance().appContext,
				if (select) R.color.gray_33 else R.color.gray_99
			)
		)
		if (select) {
			textView.paint.isFakeBoldText = true//设置字体加粗
		} else {
			textView.paint.isFakeBoldText = false//设置字体不加粗
		}

	}

	private fun setSelectView(imageView: ImageView, select: Boolean) {
		// GONE rather than INVISIBLE, so a hidden tick takes no space in the row.
		imageView.visibility = if (select) View.VISIBLE else View.GONE
	}

	override fun getHeight(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT
	}

	override fun getWeight(): Int {
		// Screen width in pixels, so the popup spans the full width.
		return DensityUtil.getScreenWidth(mContext)
	}

	override fun getLayoutId(): Int {
		return R.layout.popwindow_shop_left_sort
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one. With none set, taps still
	 * move the highlight.
	 */
	fun setListener(listener: OnStateSelectedLisenter) {
		mLisenter = listener
	}

	interface OnStateSelectedLisenter {
		fun onStateSelected(state: String)
	}

	/**
	 * 是否有中间
	 */
	fun isCenterVisible(isVisible: Boolean) {
		// Both price rows are shown or hidden together. `select` is left unchanged, so a price row
		// that was chosen stays recorded as the choice while hidden.
		if (isVisible) {
			sortPriceUp.visibility = View.VISIBLE
			sortPriceDown.visibility = View.VISIBLE
		} else {
			sortPriceUp.visibility = View.GONE
			sortPriceDown.visibility = View.GONE
		}
	}


}
