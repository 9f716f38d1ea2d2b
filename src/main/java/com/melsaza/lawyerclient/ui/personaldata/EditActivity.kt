/*
 * Edits one lawyer profile field, or the consultation fees, on a single screen. The mode string
 * passed as the EDIT_KEY extra chooses which one. initView reads that mode and an optional
 * starting text, then shows the one-line box, the multi-line box or the fee rows, prefilling text
 * from the extra or else from UserInfoStore. Fee rows open option pickers whose choices are
 * written into PersonalDataViewModel and redrawn by setTextPrice. The finish button validates,
 * sets onFinish and closes; only then does onDestroy post the trimmed result on a LiveEventBus key
 * per mode, so callers receive results by subscribing, not through an activity result.
 */
package com.melsaza.lawyerclient.ui.personaldata

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.personaldata.viewmodel.PersonalDataViewModel
import kotlinx.android.synthetic.main.activity_edit.*

class EditActivity : BaseVmActivity<PersonalDataViewModel>() {
    // Mode key from the EDIT_KEY extra; every when in this class branches on it, and a value
    // matching no mode shows no editor, passes checkInput and posts nothing.
    private var mStates: String = ""
    // Starting text from the EDIT_CONTENT_KEY extra; when it is empty, each text mode prefills
    // from UserInfoStore instead.
    private var mContent = ""
    // Set only by the finish button after validation, so leaving by back, or any other destroy,
    // posts no result in onDestroy.
    private var onFinish = false
    // Shared picker for the three per-consultation prices. Being lazy, the builder, its resources
    // and findViewById run on first use from initData or a row click, not at construction, when
    // the activity has no window yet. Its items and title are reset by initData before every show.
    private val mPricePickerView by lazy {
        OptionsPickerBuilder(
            this@EditActivity
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            when (v.id) {
                // The row passed to show(v) comes back as v, so its id chooses which price
                // receives the pick; options1 indexes getPriceData(), so choosing the entry at
                // index 2 stores getPriceData()[2].
                R.id.rl_tw -> {
                    mViewModel.fontPrice = mViewModel.getPriceData()[options1]
                }
                R.id.rl_yy -> {
                    mViewModel.audioPrice = mViewModel.getPriceData()[options1]
                }
                R.id.rl_sp -> {
                    mViewModel.videoPrice = mViewModel.getPriceData()[options1]
                }

            }
            // Runs after every pick, even one matching no row, redrawing all four labels from the
            // view model; onDestroy later reads those labels back.
            setTextPrice()
        }
            .setSelectOptions(0)
            .setContentTextSize(DensityUtil.dip2px(this, 6f))
            .setTitleSize(DensityUtil.dip2px(this, 6f))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setCancelColor(resources.getColor(R.color.gray_99))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .setDecorView(findViewById(R.id.v))
            .build<String>()
    }

    // Picker for the monthly package fee; its items are set from getPackMonthData() in the rl_by
    // click, and its callback ignores which view opened it.
    private val mPricePackrView by lazy {
        OptionsPickerBuilder(this@EditActivity) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            mViewModel.monthlypackage = mViewModel.getPackMonthData()[options1]
            setTextPrice()
        }
            .setSelectOptions(0)
            .setTitleText("用户包月费用")
            .setContentTextSize(DensityUtil.dip2px(this, 6f))
            .setTitleSize(DensityUtil.dip2px(this, 6f))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setCancelColor(resources.getColor(R.color.gray_99))
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .setDecorView(findViewById(R.id.v))
            .build<String>()
    }

    // Configures the screen for mStates and wires all listeners; each mode reveals only its own
    // editor, and every other view keeps the visibility the layout gives it.
    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            mStates = bundle.getString(EDIT_KEY).toString()
            mContent = bundle.getString(EDIT_CONTENT_KEY).toString()
            XLog.e("TAG", mStates)
        }
        apptitlebar.setRightTitle(getString(R.string.finish))
        when (mStates) {
            EDIT_NAME -> {
                apptitlebar.setMainTitle("编辑姓名")
                et_content.visibility = View.VISIBLE
                et_content.hint = "请输入您的姓名"
                // An empty extra falls back to the stored nickname; the same extra-or-store rule
                // prefills every text mode below.
                et_content.setText(if (TextUtils.isEmpty(mContent)) UserInfoStore.getNickName() else mContent)
                // Replaces any existing filters with a single limit of six characters.
                et_content.filters = Array<InputFilter>(1) { InputFilter.LengthFilter(6) }//控制输入的长度
            }
            EDIT_LVSUO -> {
                apptitlebar.setMainTitle("编辑律所")
                et_content.visibility = View.VISIBLE
                et_content.hint = "请输入您所在律所名称"
                et_content.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerFirm().orEmpty() else mContent
                )
            }
            EDIT_BACK_CARD -> {
                apptitlebar.setMainTitle("修改银行卡号")
                et_content.visibility = View.VISIBLE
                et_content.hint = "请输入您的正确的银行卡号"
                et_content.setText(if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerAccount() else mContent)
                // Digits-only keyboard, with at most 19 characters accepted.
                et_content.inputType = InputType.TYPE_CLASS_NUMBER
                et_content.filters = Array<InputFilter>(1) { InputFilter.LengthFilter(19) }//控制输入的长度
            }
            EDIT_BACK_NAME -> {
                apptitlebar.setMainTitle("修改银行名字")
                et_content.visibility = View.VISIBLE
                et_content.hint = "请输入您要绑定的银行名字"
                et_content.setText(if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerBankName() else mContent)
            }
            // Fee mode uses no text box; the four price labels are filled at once from the view
            // model.
            COSTS_SET -> {
                apptitlebar.setMainTitle("费用设置")
                ll_costs_set.visibility = View.VISIBLE
                setTextPrice()
            }
            // This and the remaining modes share the multi-line et_content_jj box and differ only
            // in title, hint and stored fallback.
            EDIT_PERSONAL_JJ -> {
                apptitlebar.setMainTitle("个人简介")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写自我介绍，介绍信息将供当事人选择律师参考。"
                et_content_jj.setText(if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerIntroduction() else mContent)

            }
            EDIT_PERSONAL_RONGYU -> {
                apptitlebar.setMainTitle("所获荣誉")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写所获荣誉"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerRongyustring() else mContent
                )
            }
            EDIT_PERSONAL_GZJL -> {
                apptitlebar.setMainTitle("工作经历")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写工作经历"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerWorkexperience() else mContent
                )
            }
            EDIT_PERSONAL_JDAL -> {
                apptitlebar.setMainTitle("经典案例")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写经典案例"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerClassiccase() else mContent
                )
            }
            EDIT_PERSONAL_JYBJ -> {
                apptitlebar.setMainTitle("教育背景")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写教育背景"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerEducationalbackground() else mContent
                )
            }
            EDIT_PERSONAL_SHZW -> {
                apptitlebar.setMainTitle("社会职务")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写社会职务"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore.getLawyerSocialposition() else mContent
                )

            }
            EDIT_PERSONAL_ZSLW -> {
                apptitlebar.setMainTitle("著述论文")
                et_content_jj.visibility = View.VISIBLE
                et_content_jj.hint = "请填写著述论文"
                et_content_jj.setText(
                    if (TextUtils.isEmpty(mContent)) UserInfoStore
                        .getLawyerWritingpapers() else mContent
                )

            }


        }

//--------------咨询费用
        rl_tw.setOnClickListener { v ->
            initData()
            // initData runs first so the item list and the years-of-practice title match the
            // current price data; passing v lets the callback tell which of the three rows was
            // tapped.
            mPricePickerView.show(v)
        }
        rl_yy.setOnClickListener { v ->
            initData()
            mPricePickerView.show(v)
        }
        rl_sp.setOnClickListener { v ->
            initData()
            mPricePickerView.show(v)
        }
        rl_by.setOnClickListener { v ->
            mPricePackrView.setNPicker(mViewModel.getPackMonthData(), null, null)
            mPricePackrView.show()
        }


//完成按钮
        apptitlebar.setRightOnClick { v ->
            if (mStates != COSTS_SET) {
                // Text modes must pass checkInput before closing; fee mode closes without
                // validation.
                if (!checkInput()) {
                    return@setRightOnClick
                }
            }
            // Set before finish() so onDestroy knows this close should publish the edited values.
            onFinish = true
            finish()
        }
//--------------编辑框清空--------------
        iv_clear.visibility = if (et_content!!.text.length > 0) View.VISIBLE else View.INVISIBLE
        // The clear icon starts visible only if the prefilled one-line box has text. It empties
        // et_content only, never the multi-line box, and the watcher below keeps its visibility in
        // step.
        iv_clear.setOnClickListener { v ->
            et_content!!.setText("")

        }
        //-----输入监听---------
        et_content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Hides the clear icon once the box is empty, including after the clear icon itself
            // empties it.
            override fun afterTextChanged(s: Editable) {
                iv_clear.visibility =
                    if (et_content!!.text.length == 0) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    // Shows a toast and returns false when the current mode's editor is blank after trimming, so
    // whitespace alone counts as empty. Modes not listed, including COSTS_SET, return true. Both
    // boxes are read, but each mode tests only the one it shows.
    private fun checkInput(): Boolean {
        val content_name = et_content.getText().toString().trim()
        val content_jj = et_content_jj.getText().toString().trim()

        when (mStates) {
            EDIT_NAME -> if (TextUtils.isEmpty(content_name)) {
                showToast(this, "请输入您的姓名")
                return false
            }
            EDIT_LVSUO -> if (TextUtils.isEmpty(content_name)) {
                showToast(this, "请输入所在律所")
                return false
            }
            EDIT_BACK_CARD -> if (TextUtils.isEmpty(content_name)) {
                showToast(this, "请输入你要绑定的账号")
                return false
            }
            EDIT_BACK_NAME -> if (TextUtils.isEmpty(content_name)) {
                showToast(this, "请输入银行名字")
                return false
            }
            EDIT_PERSONAL_JJ -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入个人简介")
                return false
            }
            EDIT_PERSONAL_RONGYU -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入所获荣誉")
                return false
            }
            EDIT_PERSONAL_GZJL -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入工作经历")
                return false
            }
            EDIT_PERSONAL_JDAL -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入经典案例")
                return false
            }
            EDIT_PERSONAL_JYBJ -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入教育背景")
                return false
            }
            EDIT_PERSONAL_SHZW -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入社会职务")
                return false
            }
            EDIT_PERSONAL_ZSLW -> if (TextUtils.isEmpty(content_jj)) {
                showToast(this, "请输入著述论文")
                return false
            }
        }
        return true
    }

    // Copies the view model's display strings into the four fee labels; called when fee mode opens
    // and after each picker choice.
    private fun setTextPrice() {
        et_tw.text = mViewModel.getFontConsultPrice()
        et_yy.text = mViewModel.getAudioConsultPrice()
        et_sp.text = mViewModel.getVideoConsultPrice()
        et_by.text = mViewModel.getLawyerMonthlyPackage()
    }

    // Refreshes the shared price picker. A price list of exactly one entry gets the
    // under-three-years-of-practice title; any other size gets the three-years-reached title. The
    // list is then loaded as the only picker column.
    override fun initData() {
        //选项选择器
        mPricePickerView.setTitleText(if (mViewModel.getPriceData().size != 1) "您的执业年限已满三年" else "您的执业年限不满三年")

        mPricePickerView.setNPicker(mViewModel.getPriceData(), null, null)
    }

    override fun observe() {
    }

    override fun layoutRes(): Int = R.layout.activity_edit
    override fun viewModelClass(): Class<PersonalDataViewModel> {
        return PersonalDataViewModel::class.java
    }

    // Publishes only when onFinish is set. Each text mode posts its trimmed box text on its own
    // key, and fee mode posts the four label texts. An unknown mode posts nothing.
    override fun onDestroy() {
        super.onDestroy()
        if (onFinish) {
            when (mStates) {
                EDIT_NAME -> LiveEventBus.get(
                    "edit_key_personal_name",
                    String::class.java
                ).post(et_content.getText().toString().trim())

                EDIT_LVSUO -> LiveEventBus.get(
                    "edit_key_personal_lvsuo",
                    String::class.java
                ).post(et_content.getText().toString().trim())

                EDIT_PERSONAL_JJ -> LiveEventBus.get(
                    "edit_key_personal_jieshao",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_RONGYU -> LiveEventBus.get(
                    "edit_key_personal_rongyu",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_GZJL -> LiveEventBus.get(
                    "edit_key_personal_gzjl",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_JDAL -> LiveEventBus.get(
                    "edit_key_personal_jdal",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_JYBJ -> LiveEventBus.get(
                    "edit_key_personal_jybj",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_SHZW -> LiveEventBus.get(
                    "edit_key_personal_shzw",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())
                EDIT_PERSONAL_ZSLW -> LiveEventBus.get(
                    "edit_key_personal_zslw",
                    String::class.java
                ).post(et_content_jj.getText().toString().trim())

                EDIT_BACK_CARD -> LiveEventBus.get(
                    "edit_key_personal_backcard",
                    String::class.java
                ).post(et_content.getText().toString().trim())
                EDIT_BACK_NAME -> LiveEventBus.get(
                    "edit_key_personal_backname",
                    String::class.java
                ).post(et_content.getText().toString().trim())

                // One post per fee row; the tw, yy, sp and by keys carry the labels filled from
                // the font, audio, video and monthly view-model prices.
                COSTS_SET -> {
                    LiveEventBus.get(
                        "edit_key_tw",
                        String::class.java
                    ).post(et_tw.getText().toString().trim())
                    LiveEventBus.get(
                        "edit_key_yy",
                        String::class.java
                    ).post(et_yy.getText().toString().trim())
                    LiveEventBus.get(
                        "edit_key_sp",
                        String::class.java
                    ).post(et_sp.getText().toString().trim())
                    LiveEventBus.get(
                        "edit_key_by",
                        String::class.java
                    ).post(et_by.getText().toString().trim())
                }
            }
        }

    }

    companion object {
        /**
         * Intent extra naming the mode; its value should be one of the mode constants below for
         * any editor to appear.
         */
        const val EDIT_KEY = "edit_key" //编辑模块

        /**
         * Intent extra with the starting text; an empty value means prefill from UserInfoStore.
         */
        const val EDIT_CONTENT_KEY = "edit_content_key" //编辑内容
        const val EDIT_NAME = "edit_name" //姓名
        const val EDIT_LVSUO = "edit_lvsuo" //律所
        const val EDIT_BACK_CARD = "edit_back_card" //银行卡号
        const val EDIT_BACK_NAME = "edit_back_name" //银行名字
        const val COSTS_SET = "costs_set" //费用设置
        const val EDIT_PERSONAL_JJ = "edit_personal_jj" //个人简介
        const val EDIT_PERSONAL_RONGYU = "edit_personal_rongyu" //个人荣誉
        const val EDIT_PERSONAL_GZJL = "edit_personal_gzjl" //工作经历
        const val EDIT_PERSONAL_JDAL = "edit_personal_jdal" //经典案例
        const val EDIT_PERSONAL_JYBJ = "edit_personal_jybj" //教育背景
        const val EDIT_PERSONAL_SHZW = "edit_personal_shzw" //社会职务
        const val EDIT_PERSONAL_ZSLW = "edit_personal_zslw" //著述论文

    }
}
