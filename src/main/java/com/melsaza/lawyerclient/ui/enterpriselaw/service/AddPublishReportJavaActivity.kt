/*
 * Collects a rectification report as a list of questions, a list of suggestions and a completion
 * date, then submits it through CompanyOtherViewModel. Each list gets entry 0 from a fixed input,
 * and rows added later through addItem fill entries 1, 2 and so on. TextWatchers write non-empty
 * text into questions or suggestions at their row's index. On commit, the handler checks the date
 * and both lists, joins each list with "*" and calls addServiceFeedBack. observe then closes the
 * screen once mCommitFeedback reports "1".
 */
package com.melsaza.lawyerclient.ui.enterpriselaw.service

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.view.TimePickerView
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterpriselaw.qyqd.viewmodel.CompanyOtherViewModel
import java.text.SimpleDateFormat

class AddPublishReportJavaActivity : BaseVmActivity<CompanyOtherViewModel>() {
    /**
     * Question texts by row: index 0 belongs to et_input_question and later indexes belong to
     * added rows; initView creates the list, so it is null before then.
     */
    var questions: ArrayList<String>? = null
    /**
     * Suggestion texts, laid out the same way as questions: et_input_suggestion owns index 0.
     */
    var suggestions: ArrayList<String>? = null
    /**
     * Picker for year, month and day only, built in initView and opened from ll_time.
     */
    var pvTime: TimePickerView? = null
    /**
     * Read from the intent and passed unchanged as the first argument of addServiceFeedBack.
     */
    var CGServiceId: String? = null
    /**
     * Read from tv_time at commit; the picker callback writes it as yyyy-MM-dd.
     */
    var ServiceTime: String? = null
    /**
     * Intent value that picks the label pair for the question title and add button.
     */
    var type: String? = null
    /**
     * Built at commit by joining questions with "*", then sent to the view model.
     */
    var questionString: String? = null
    var suggestionString: String? = null
    var title: String? = null
    /**
     * Counts added question rows; starting at 0 means the first added row gets index 1.
     */
    private var questionRowCount = 0
    private var suggestionRowCount = 0
    /**
     * Inflates an item_add_publish row and appends it to container, wiring its input into
     * questions when type is 0 and into suggestions otherwise.
     */
    fun addItem(container: LinearLayout, type: Int) {
        XLog.d("PublishReport", "添加view")
        val view: ViewGroup = LayoutInflater.from(this).inflate(R.layout.item_add_publish, container, false) as ViewGroup
        // Taken before the row is added, so it serves as the row's label and its insert position:
        // with 2 children the row shows "2." and lands at position 2.
        val childCount = container.childCount
        // added items store their text at indexes 1, 2, ... in the order they were added, after
        // the fixed input's entry 0
        val index = if (type == 0) ++questionRowCount else ++suggestionRowCount
        // The watcher keeps this row's index, so edits always go to the same list slot.
        view.findViewById<EditText>(com.easemob.livedemo.R.id.et_input).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    XLog.d("PublishReport", "afterTextChanged:" + s)
                    // Empty text is ignored, so clearing a row leaves its last non-empty text in
                    // the list.
                    if (TextUtils.isEmpty(s.toString()) == false) {
                        if (type == 0){
                            // Overwrite when the slot exists, otherwise insert at it, after
                            // empty entries for earlier items not yet typed into.
                            if (questions?.size!! > index){
                                questions!!.set(index,s.toString())
                            }else{
                                // Example: with list [a] and index 3, two blanks are appended to
                                // give [a, "", ""], then the text is inserted at 3.
                                while (questions?.size!! < index) questions?.add("")
                                questions?.add(index,s.toString())
                            }
                        }else{
                            // Same slot handling as questions, applied to suggestions.
                            if (suggestions?.size!! > index){
                                suggestions!!.set(index,s.toString())
                            }else{
                                while (suggestions?.size!! < index) suggestions?.add("")
                                suggestions?.add(index,s.toString())
                            }
                        }
                    }
                }
            })
        // Numbers the row on screen with the count taken before insertion.
        view.findViewById<TextView>(R.id.tv_position).setText(childCount.toString() + ".")
        container.addView(view, childCount)
    }

    override fun viewModelClass(): Class<CompanyOtherViewModel> = CompanyOtherViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_add_publish_report

    override fun initData() {
        CGServiceId = intent.getStringExtra("CGServiceId")
        type = intent.getStringExtra("type")
        // Any other value, including a missing extra, takes the else labels.
        if (type == "门诊"){
            findViewById<TextView>(R.id.tv_question_title).setText("门诊问题")
            findViewById<TextView>(R.id.tv_add).setText("新增门诊问题")
        }else{
            findViewById<TextView>(R.id.tv_question_title).setText("会诊问题")
            findViewById<TextView>(R.id.tv_add).setText("新增会诊问题")
        }
    }

    override fun observe() {
        // Only the result "1" shows the success toast and closes the screen; any other value
        // leaves it open.
        mViewModel.mCommitFeedback.observe(this, androidx.lifecycle.Observer { result ->
            if (TextUtils.isEmpty(result) == false && result == "1"){
                showToast( "发布成功")
                finish()
            }
        })
    }

    /**
     * Creates both lists before any listener is attached, because every watcher and the commit
     * handler dereference them.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText("发布整改报告")
        questions = ArrayList<String>()
        suggestions = ArrayList<String>()
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        // The callback writes the date only when the view passed to show has the tv_time id,
        // formatted like 2024-03-05.
        pvTime = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, v ->
                val sdformat = SimpleDateFormat("yyyy-MM-dd")
                when (v.getId()) {
                    com.easemob.livedemo.R.id.tv_time -> findViewById<TextView>(R.id.tv_time)
                                        .setText(sdformat.format(date))
                }
            }.setType(booleanArrayOf(true, true, true, false, false,
                    false
                ))
                    .setContentTextSize(DensityUtil.dip2px(this, 6f))
                    .setTitleSize(DensityUtil.dip2px(this, 6f))
                    .isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.gray_333))
                    .setSubmitColor(getResources().getColor(R.color.gray_333))
                    .setCancelColor(getResources().getColor(R.color.gray_333))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.window_white))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build()
        findViewById<LinearLayout>(R.id.ll_time).setOnClickListener {
            // Passing tv_time makes it the v the callback checks.
            pvTime?.show(findViewById<TextView>(R.id.tv_time))
        }
        // Each tap adds one more question row.
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            var ll_question = findViewById<LinearLayout>(R.id.ll_question)
            addItem(ll_question,0)
        }
        // Each tap adds one more suggestion row.
        findViewById<TextView>(R.id.tv_suggestion_add).setOnClickListener {
            var ll_suggestion = findViewById<LinearLayout>(R.id.ll_suggestion)
            addItem(ll_suggestion,1)
        }
        // Validates the inputs, builds the joined strings and submits them; each failed check
        // shows a toast and stops.
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
                ServiceTime = findViewById<TextView>(R.id.tv_time).getText() as String
                // The label still showing "请选择" means no date has been picked yet.
                if (TextUtils.equals("请选择",ServiceTime)){
                    showToast("请选择企业完成时间")
                    return@setOnClickListener
                }
                // An empty list means nothing has been typed into any question input.
                if (questions!!.size == 0){
                    showToast("请输入会诊问题")
                    return@setOnClickListener
                }
                if (suggestions!!.size == 0){
                    showToast("请输入解决建议")
                    return@setOnClickListener
                }
                // Blank entries, including the gap fillers that addItem inserts, block submission.
                for (i in questions?.indices!!){
                    if (TextUtils.isEmpty(questions!!.get(i))){
                        showToast("请输入会诊问题")
                        return@setOnClickListener
                    }
                }
                for (i in suggestions?.indices!!){
                    if (TextUtils.isEmpty(suggestions!!.get(i))){
                        showToast("请输入解决建议")
                    }
                }
                // join all entries with "*" as separator
                for (i in questions?.indices!!){
                    // Example: ["a","b","c"] becomes "a", then "a*b", then "a*b*c"; at i 0 the
                    // first entry replaces whatever questionString held before.
                    var tempQuestionString = questions!!.get(i)
                    if (TextUtils.isEmpty(questionString)){
                        questionString = ""
                    }
                    if (i != 0){
                        tempQuestionString = "${questionString}*${tempQuestionString}"
                    }
                    questionString = tempQuestionString
                }
                for (i in suggestions?.indices!!){
                    // Joined the same way as questions: ["x","y"] gives "x*y".
                    var tempSuggestionString = suggestions!!.get(i)
                    if (TextUtils.isEmpty(suggestionString)){
                        suggestionString = ""
                    }
                    if (i != 0){
                        tempSuggestionString = "${suggestionString}*${tempSuggestionString}"
                    }
                    suggestionString = tempSuggestionString
                }
                XLog.d("PublishReport", "question:" + questionString)
                XLog.d("PublishReport", "suggestion:" + suggestionString)
                var userId = UserInfoStore.getUserId()
                // Without a stored user id the tap ends here silently.
                if (userId != null) {
                    // The outcome comes back through mCommitFeedback, handled in observe.
                    mViewModel.addServiceFeedBack(CGServiceId!!,questionString!!,suggestionString!!,ServiceTime!!,userId)
                }
            }
        // The fixed question input owns index 0: it overwrites that slot when the list has entries
        // and inserts there when it is empty. If added rows were typed first, giving ["", x], it
        // replaces the blank.
        findViewById<EditText>(R.id.et_input_question).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    XLog.d("PublishReport", "afterTextChanged:" + s)
                    if (TextUtils.isEmpty(s.toString()) == false){
                        if (questions?.size!! > 0){
                            questions!!.set(0,s.toString())
                        }else{
                            questions?.add(0,s.toString())
                        }
                    }
                }
            })
        // The fixed suggestion input owns index 0 of suggestions, using the same
        // overwrite-or-insert rule.
        findViewById<EditText>(R.id.et_input_suggestion).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    XLog.d("PublishReport", "afterTextChanged:" + s)
                    if (TextUtils.isEmpty(s.toString()) == false){
                        if (suggestions?.size!! > 0){
                            suggestions!!.set(0,s.toString())
                        }else{
                            suggestions?.add(0,s.toString())
                        }
                    }
                }
            })
    }
}
