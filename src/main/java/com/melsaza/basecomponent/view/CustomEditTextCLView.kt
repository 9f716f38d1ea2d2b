/*
 * A titled row that shows either an editable field or a read-only text view, chosen once from the
 * CustomEditInputType XML attribute during construction. Construction reads the title text,
 * minimum width, hint, gravity, input type, length limit, title weight, arrow and divider from
 * XML, and gives the hint and gravity only to whichever content view is visible. After that,
 * setText writes to the active view, while getInputText reads the field and getText reads the text
 * view, so callers must use the getter that matches the mode.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melsaza.basecomponent.R
import kotlinx.android.synthetic.main.view_custom_edit_text_cl.view.*

/**
 * 自定义显示内容或编辑内容view
 */
class CustomEditTextCLView : ConstraintLayout {

    //ContentView 是可编辑的还是普通的显示内容
    private var isInput = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_custom_edit_text_cl, this)
        context?.let {
            val typedArray =
                it.obtainStyledAttributes(attrs, R.styleable.CustomEditTextCLView)

            tvTitle.text = typedArray.getString(R.styleable.CustomEditTextCLView_CustomEditTitle)
                ?: ""

            // Without CustomTitleMinWidth, the title's minimum width falls back to the dp_210
            // dimension converted to whole pixels.
            tvTitle
                .setMinWidth(
                    typedArray
                        .getDimensionPixelSize(
                            R.styleable.CustomEditTextCLView_CustomTitleMinWidth,
                            it.resources.getDimension(R.dimen.dp_210).toInt()
                        )
                )

            isInput = typedArray.getInt(
                R.styleable.CustomEditTextCLView_CustomEditInputType,
                EDIT_MODE
            ) == EDIT_MODE

            // The two content views are exclusive: exactly one is VISIBLE and the other is GONE.
            etContent.visibility = if (isInput) View.VISIBLE else View.GONE
            tvContent.visibility = if (isInput) View.GONE else View.VISIBLE

            if (isInput) {
                etContent.hint =
                    typedArray.getString(R.styleable.CustomEditTextCLView_CustomEditHint)
            } else {
                tvContent.hint =
                    typedArray.getString(R.styleable.CustomEditTextCLView_CustomEditHint)
            }

            if (isInput) {
                // If android:gravity is absent, the view keeps its current gravity as the default.
                etContent.gravity =
                    typedArray.getInt(R.styleable.CustomEditTextCLView_android_gravity, etContent.gravity)
            } else {
                tvContent.gravity =
                    typedArray.getInt(R.styleable.CustomEditTextCLView_android_gravity, tvContent.gravity)
            }
            etContent.inputType = typedArray.getInt(
                R.styleable.CustomEditTextCLView_android_inputType,
                InputType.TYPE_CLASS_TEXT
            )
            val maxLength =
                typedArray.getInt(R.styleable.CustomEditTextCLView_android_maxLength, -1)
            // Only a non-negative maxLength adds a LengthFilter; the -1 returned for a missing
            // attribute leaves input unlimited.
            etContent.filters = if (maxLength >= 0) {
                arrayOf(InputFilter.LengthFilter(maxLength))
            } else {
                NO_FILTERS
            }
            // The title is bold unless CustomTitleStyle is set to false.
            tvTitle.typeface =
                Typeface.defaultFromStyle(
                    if(typedArray.getBoolean(
                            R.styleable.CustomEditTextCLView_CustomTitleStyle, true))
                        Typeface.BOLD
                    else
                        Typeface.NORMAL
                )

            // With CustomShowArrow true, the arrow copies this layout's current visibility;
            // otherwise it is GONE.
            ivArrow.visibility = if (typedArray
                .getBoolean(R.styleable.CustomEditTextCLView_CustomShowArrow, false)) {
                visibility
            } else View.GONE

            cutOffRule.visibility =
                if (typedArray
                        .getBoolean(R.styleable.CustomEditTextCLView_CustomShowCutOffRule, false)
                )
                    View.VISIBLE
                else
                    View.GONE
            typedArray.recycle()
        }
    }

    fun getInputText(): String {
        return etContent.text.toString().trim()
    }

    fun getText(): String {
        return tvContent.text.toString().trim()
    }

    fun setText(content: String) {
        // In edit mode the text goes to the field through the two-argument overload with false,
        // which also sets TYPE_NULL on the field.
        if(isInput) {
            setText(content, false)
        } else tvContent.text = content
    }

    fun setText(content: String, isInput: Boolean) {
        // The parameter shadows the isInput field; passing false stops typing into the field,
        // while true leaves its input type as it was.
        if(!isInput) etContent.inputType = InputType.TYPE_NULL
        etContent.setText(content)
    }

    companion object {
        const val EDIT_MODE = 0
        const val TEXT_MODE = 1
        private val NO_FILTERS = emptyArray<InputFilter>()
    }
}
