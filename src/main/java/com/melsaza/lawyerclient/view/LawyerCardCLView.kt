/*
 * Custom ConstraintLayout card that inflates view_lawyer_card_cl into itself, with two clickable
 * titles that act as tabs above a RecyclerView and a LookAllView "more" control. Both constructors
 * call initView. initView reads the LawyerCardCLView styled attributes for the icon, text colour
 * and texts, and wires the title clicks to setSelect. setSelect restyles the two titles and
 * reports the chosen index through OnSelectListener. Callers get the list through getRecyclerView
 * and attach the more-click with setMoreClick.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melsaza.basecomponent.view.LookAllView
import com.melsaza.lawyerclient.R

/**
 * 带两个可切换标题和列表的律师卡片
 */
class LawyerCardCLView : ConstraintLayout {

    /**
     * Index of the title currently styled as selected. Starting at 0 means title1 is taken as
     * selected by the layout, so a first tap on it does nothing.
     */
    private var lastIndex = 0

    private var listener: OnSelectListener? = null

    /**
     * Receives 0 for the first title or 1 for the second, and only when the selection actually
     * changes.
     */
    interface OnSelectListener {
        fun onSelected(index: Int)
    }

    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }

    private var mTextView1: TextView? = null
    private var mTextView2: TextView? = null
    /**
     * Ignores taps on the already selected title. Otherwise it notifies the listener before
     * restyling, then turns the chosen title black and bold and the other gray_96 and normal.
     */
    private fun setSelect(index: Int) {
        if(index == lastIndex) return
        if (listener != null) listener!!.onSelected(index)
        mTextView1?.setTextColor(context.getColor(if (index == 0) R.color.black else R.color.gray_96))
        mTextView1?.setTypeface(if (index == 0) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
        mTextView2?.setTextColor(context.getColor(if (index == 1) R.color.black else R.color.gray_96))
        mTextView2?.setTypeface(if (index == 1) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
        lastIndex = index
    }

    fun setMoreClick(l: View.OnClickListener) {
        findViewById<LookAllView>(R.id.lookAll).setClickListener(l)
    }


    private fun setClick() {
        findViewById<LinearLayout>(R.id.ll_title1).setOnClickListener {
            setSelect(0)
        }
        findViewById<LinearLayout>(R.id.ll_title2).setOnClickListener {
            setSelect(1)
        }
    }

    fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.listView)
    }

    private fun initView(attrs: AttributeSet?) {
        val view = inflate(context, R.layout.view_lawyer_card_cl, this)

        mTextView1 = view.findViewById<TextView>(R.id.title1)
        mTextView2 = view.findViewById<TextView>(R.id.title2)

        setClick()

        // Typed array indices used below are 0 for the arrow icon, 1 for the more-text colour, 2
        // for the more text, 3 for the first title and 4 for the second title. Each one falls back
        // to a default when the attribute is missing or attrs is null.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LawyerCardCLView)

        val lookAll = findViewById<LookAllView>(R.id.lookAll)
        lookAll.getImageView().setImageResource(
            ta.getResourceId(
                0,
                R.drawable.icon_right_arrow_gray
            )
        )

        //更多
        if (!ta.getString(2).isNullOrEmpty()
        ) {
            lookAll.getTextView().text =
                ta.getString(2)
        }

        lookAll.getTextView().setTextColor(
            ta.getColor(
                1,
                lookAll.getContext().getColor(R.color.gray_b2b)
            )
        )

        //第1个标题
        if (!ta.getString(3).isNullOrEmpty()
        ) {
            ta.getString(3)?.let {
                mTextView1?.text = it
                setClick()
            }
        }
        //第2个标题
        if (!ta.getString(4).isNullOrEmpty()
        ) {
            ta.getString(4)?.let {
                // ll_title2 is only made visible here, so without a second-title attribute the
                // second tab's container keeps its layout visibility.
                view.findViewById<LinearLayout>(R.id.ll_title2).visibility = View.VISIBLE
                mTextView2?.text = it
                setClick()
            }
        }
        // Recycled only after all five values have been read.
        ta.recycle()
    }

    /**
     * Delegates with null attrs, so every styled attribute takes its default.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }
}
