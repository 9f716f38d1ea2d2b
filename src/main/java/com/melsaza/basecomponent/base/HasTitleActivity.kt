/*
 * Builds a titled screen from one shared layout. initView places the subclass's fragment in the
 * content container, sends clicks on the back, right-text and right-icon areas to overridable
 * hooks, and shows the subclass's title. The protected helpers hide, show or restyle parts of that
 * layout (right text, right icon, search bar, divider, header and bottom slots, backgrounds) by
 * looking views up by id on every call, so they only work once the content view is inflated. The
 * search bar is wired only when setRightImage is called with startSearch true; after that, a
 * non-blank query entered with the keyboard's search action reaches search(String).
 */
package com.melsaza.basecomponent.base

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.ext.hideSoftInput
import com.melsaza.basecomponent.ext.showToast

/**
 * 基础带标题的页面 主要ui全在activity_has_title
 */
abstract class HasTitleActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {
    /**
     * Every id looked up in this class must exist in this layout; a subclass that overrides
     * layoutRes must keep those ids or the lookups return null.
     */
    override fun layoutRes(): Int {
        return R.layout.activity_has_title
    }

    /**
     * The JvmName annotations rename the property's accessors so they do not clash on the JVM with
     * the explicit getMFragment function below.
     */
    @get:JvmName("mFragmentValue")
    @set:JvmName("mFragmentSet")
    var mFragment: Fragment? = null

    fun getMFragment(): Fragment? = mFragment
    /**
     * getFragment is called once and its result is kept in mFragment. A null result skips the
     * fragment transaction and leaves the container empty, but the title bar is still wired.
     */
    override fun initView() {
        mFragment = getFragment()

        if (mFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, mFragment!!).commit()
            // Copies the launching intent's extras into the fragment's arguments, so the fragment
            // reads the same keys the activity was started with.
            intent.extras?.let {
                mFragment?.arguments = it
            }
        }
        findViewById<LinearLayout>(R.id.ll_left)
            .setOnClickListener { onBackPressed() }
        // The right text and right icon only forward clicks. Subclasses react by overriding
        // rightClick and rightImageClick, whose defaults do nothing.
        findViewById<TextView>(R.id.second_title).setOnClickListener { rightClick() }
        // Because of the ?. call, a layout without right_image skips this listener instead of
        // throwing.
        findViewById<LinearLayout>(R.id.right_image)?.setOnClickListener { rightImageClick() }
        findViewById<TextView>(R.id.tv_title).text = getTitleString()

    }



    /**
     * override 如果不需要可不重写
     */
    open fun rightImageClick() {

    }

    /**
     * 右边文字点击监听
     */
    open fun rightClick() {

    }


    /**
     * Receives the trimmed, non-empty query from the search bar's keyboard search action and does
     * nothing unless overridden.
     */
    open fun search(search: String) {

    }

    /**
     * Both are called once from initView. A null fragment means no content is added.
     */
    abstract fun getFragment(): Fragment?
    abstract fun getTitleString(): CharSequence?


    private fun setSearch() {


        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, typing "a" gives length 1 and shows the clear icon; deleting it
                // back to length 0 hides the icon.
                findViewById<ImageView>(R.id.iv_clear).visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
            }

        })

        // Clearing the text also triggers afterTextChanged, which hides the clear icon again.
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.etSearch).setText("")
        }

        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes input such as two spaces count as empty, so it gets the prompt
                // toast instead of reaching search.
                val msg = findViewById<EditText>(R.id.etSearch).text.toString().trim()

                if (TextUtils.isEmpty(msg)) {
                    showToast("请输入搜索内容")
                } else {

                    // The keyboard is hidden before the query is handed to search.
                    findViewById<EditText>(R.id.etSearch).hideSoftInput()
                    search(msg)
                }

            }
            // Returning false leaves the action unconsumed, so the EditText's default handling for
            // the action still runs.
            false
        }
    }

    /**
     * @method 设置右边文字隐藏
     */
    protected fun setRightHide() {
        findViewById<TextView>(R.id.second_title).visibility = View.GONE
    }

    /**
     * @method 设置右边文字显示
     */
    protected fun setRightShow() {
        findViewById<TextView>(R.id.second_title).visibility = View.VISIBLE
    }

    /**
     * @method 设置搜索栏隐藏
     */
    protected fun hideSearch() {
        findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
    }

    /**
     * @method 设置搜索栏显示
     */
    protected fun showSearch() {
        findViewById<LinearLayout>(R.id.ll_search).visibility = View.VISIBLE
    }

    /**
     * @method 设置标题底下的分割线隐藏
     */
    protected fun setLineGone() {
        findViewById<View>(R.id.view3).visibility = View.GONE
    }


    /**
     * @param title 设置右边文字
     */
    protected fun setRightText(title: String) {
        findViewById<TextView>(R.id.second_title).text = title
    }

    /**
     * 获取右边文字样式
     */
    protected fun getRightText(): TextView {
        // Returns the right-side TextView itself, so callers can change its styling beyond text
        // and visibility.
        return findViewById<TextView>(R.id.second_title)
    }

    /**
     * @param title 设置标题文字
     */
    fun setTitleText(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    /**
     * @param res 参数为图片id
     * @param startSearch 是否带搜索框 true 带搜索
     * @method 设置显示右边图标
     */
    protected fun setRightImage(res: Int, startSearch: Boolean) {
        // The right text is hidden first so the icon takes its place. With startSearch true,
        // setSearch also attaches the search listeners, and each such call attaches another set.
        setRightHide()
        findViewById<LinearLayout>(R.id.right_image).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_icon).setImageResource(res)
        if (startSearch) {
            setSearch()
        }


    }

    /**
     * @param res 参数为图片id
     * @method 设置显示带图标 无搜索
     */
    protected fun setRightImage(res: Int) {
        setRightImage(res, false)
    }

    /**
     * @method 隐藏右边图标
     */
    protected fun hideRightImage() {
        findViewById<LinearLayout>(R.id.right_image).visibility = View.GONE
    }

    /**
     * @method 显示右边图标
     */
    protected fun showRightImage() {
        findViewById<LinearLayout>(R.id.right_image).visibility = View.VISIBLE
    }

    /**
     * @method 设置分割线隐藏
     */
    protected fun setCutOffViewHide() {
        findViewById<View>(R.id.view3).visibility = View.GONE
    }

    /**
     * 设置标题颜色
     * @param title_color 颜色id
     */
    protected fun setTitleColors(title_color: Int) {
        // title_color is a color resource id, resolved through the activity's getColor, not a
        // color value.
        findViewById<TextView>(R.id.tv_title).setTextColor(getColor(title_color))
    }


    /**
     * 设置左侧图片
     * @param res 图片id
     */
    protected fun setLeftImg(res: Int) {
        findViewById<ImageView>(R.id.iv_left).setImageResource(res)
    }

    /**
     * 设置左侧文字前的图片
     */

    protected fun setTextLeftImg() {
        // Always sets the fixed icon_vip drawable; no parameter chooses the image.
        findViewById<ImageView>(R.id.iv_text_left_icon).setImageResource(R.drawable.icon_vip)
    }

    /**
     * 设置导航栏颜色（不包含底部fragment容器）
     * @param res 颜色id
     */
    protected fun setBg(res: Int) {
        // Sets a color on rl, while setHeadBgPic sets a drawable on the same view, so whichever
        // runs last decides the background.
        findViewById<RelativeLayout>(R.id.rl).setBackgroundColor(getColor(res))
    }


    /**
     * 设置页面头部图片
     * @param res 图片id
     */
    protected fun setHeadBgPic(res: Int) {
        findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(res)
    }

    /**
     * 设置页面整个图片
     * @param res 图片id
     */
    protected fun setAllBgPic(res: Int) {
        // Applies to the container view rather than to rl or fl_container.
        findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(res)
    }

    /**
     * 底部添加View
     * @param res 直接传入resid
     * @param str 标题
     */
    protected fun addBottomView(res: Int, str: String): View {
        // inflate with a parent attaches the new layout to fl_bottom and returns fl_bottom itself,
        // so the lookups below search its children, and calling again appends another child. The
        // inflated layout must contain tv_content.
        val view = layoutInflater.inflate(res, findViewById<FrameLayout>(R.id.fl_bottom))
        findViewById<FrameLayout>(R.id.fl_bottom).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_content).gravity = Gravity.CENTER
        view.findViewById<TextView>(R.id.tv_content).text = str
        view.findViewById<TextView>(R.id.tv_content).setOnClickListener { bottomClick() }

        return view
    }

    /**
     * Uses the same attaching inflate but skips the tv_content setup, so the layout needs no
     * particular ids.
     */
    protected fun addBottomView(res: Int): View {
        val view = layoutInflater.inflate(res, findViewById<FrameLayout>(R.id.fl_bottom))
        findViewById<FrameLayout>(R.id.fl_bottom).visibility = View.VISIBLE
        return view
    }

    /**
     * 底部按钮点击事件
     */
    open fun bottomClick() {

    }

    protected fun setBackWhite() {
        // ContextCompat.getColor resolves the white color resource through baseContext.
        findViewById<FrameLayout>(R.id.fl_bottom).setBackgroundColor(
            ContextCompat.getColor(
                baseContext,
                R.color.white
            )
        )
    }

    /**
     * 导航栏底部view
     * @param res resid
     */
    protected fun addTopView(res: Int): View {
        // As with addBottomView, the returned view is fl_head with the inflated layout appended to
        // it.
        val view = layoutInflater.inflate(res, findViewById<FrameLayout>(R.id.fl_head))
        findViewById<FrameLayout>(R.id.fl_head).visibility = View.VISIBLE
        return view
    }

    /**
     * 设置fragment 容器背景
     * @param res 图片
     */
    protected fun setBgPic(res: Int) {
        findViewById<FrameLayout>(R.id.fl_container).setBackgroundResource(res)
    }

    /**
     * 设置fragment 容器背景
     * @param res 颜色id
     */
    protected fun setBgColor(res: Int) {
        findViewById<FrameLayout>(R.id.fl_container).setBackgroundColor(getColor(res))
    }

    /**
     * @param isShow true 显示右边图标并隐藏搜索栏，false 显示右边文字和搜索栏
     * @method 控制搜索框隐藏显示
     */
    protected fun search(isShow: Boolean) {
        // Overloads search(String) by parameter type. true shows the right icon and hides both the
        // right text and the search bar; false does the reverse.
        if (isShow) {
            setRightHide()

            showRightImage()
            hideSearch()
        } else {
            hideRightImage()

            setRightShow()
            showSearch()
        }
    }
}
