/*
 * Collects a rectification report made of a completion date, a list of problems and a list of
 * suggestions, and submits it through the view model. Each list takes its text from one fixed
 * input, stored at index 0, and from rows added at runtime, stored at index 1, 2 and so on. Text
 * watchers write into the `questions` and `suggestions` lists as the user types. The commit button
 * validates those lists, joins each into one comma-separated string and sends both with the user
 * id and the `CGServiceId` that `initData` reads from the intent.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.melsaza.basecomponent.base.BaseVmActivity
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel.PublicServiceInfoViewModel
import java.text.SimpleDateFormat

class AddPublishReportActivity : BaseVmActivity<PublicServiceInfoViewModel>() {


    var pvTime: TimePickerView? = null
    var title: String? = null
    var ServiceTime: String? = null
    var CGServiceId: String? = null
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text="发布整改报告"

        // Both lists must exist before any watcher fires, because the watchers use `!!` on their
        // sizes.
        questions = ArrayList()
        suggestions = ArrayList()
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        // The `setType` flags show only year, month and day. The callback writes the formatted
        // date only when the picker was opened for the `tv_time` view.
        pvTime = TimePickerBuilder(this) { date, v ->
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            if (v.id == com.easemob.livedemo.R.id.tv_time) {
                this.findViewById<TextView>(R.id.tv_time).text =
                    simpleDateFormat.format(date)
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setContentTextSize(DensityUtil.dip2px(this, 6f))
            .setTitleSize(DensityUtil.dip2px(this, 6f))
            .isCyclic(true)
            .setTitleColor(resources.getColor(R.color.gray_333))
            .setSubmitColor(resources.getColor(R.color.gray_333))
            .setCancelColor(resources.getColor(R.color.gray_333))
            .setTitleBgColor(resources.getColor(R.color.white))
            .setBgColor(resources.getColor(R.color.window_white))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()

        findViewById<LinearLayout>(R.id.ll_time).setOnClickListener {
            // The view passed to `show` is the one the picker callback later receives as `v`,
            // which is why the id check in the callback matches.
            pvTime?.show(findViewById<TextView>(R.id.tv_time))
        }
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            var ll:LinearLayout=findViewById(R.id.ll_question)
            addItem(ll,0)

        }

        findViewById<TextView>(R.id.tv_suggestion_add).setOnClickListener {
            var ll:LinearLayout=findViewById(R.id.ll_suggestion)
            addItem(ll,1)
        }

        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            ServiceTime=findViewById<TextView>(R.id.tv_time).text as String
            // The text "请选择" is treated as meaning no date has been picked yet.
            if (ServiceTime.equals("请选择")){
                showToast("请选择企业完成时间")
                return@setOnClickListener
            }
            // A list stays empty until text is typed into its fixed input or into one of its added
            // rows.
            if (questions!!.size==0){
                showToast("请输入会诊问题")
                return@setOnClickListener
            }
            if (suggestions!!.size==0){
                showToast("请输入解决建议")
                return@setOnClickListener
            }


            // Entries can be empty strings even when the list has items, because added rows pad
            // the gaps below their own index with "".
            for (i in 0 until questions!!.size){
                if (TextUtils.isEmpty(questions!![i])){
                    showToast("请输入会诊问题")
                    return@setOnClickListener
                }
            }
            for (i in 0 until suggestions!!.size){
                if (TextUtils.isEmpty(suggestions!![i])){
                    showToast("请输入解决建议")
                }
            }

            for (i in 0 until questions!!.size){
                if (TextUtils.isEmpty(questionString))
                    questionString=""

                // The list is rebuilt from its first entry on every commit, so pressing commit
                // again does not append onto the earlier result; for example ["a","b"] becomes
                // "a,b".
                questionString= if (i==0) questions!![i]
                else TextUtils.concat(questionString,",",questions!![i]) as String?
                
            }

            for (i in 0 until suggestions!!.size){
                if (TextUtils.isEmpty(suggestionString))
                    suggestionString=""
                
                suggestionString= if (i==0) suggestions!![i]
                else TextUtils.concat(suggestionString,",",suggestions!![i]) as String?
            }
            XLog.d("zhuhm",TextUtils.concat("question:",questionString) as String)
            XLog.d("zhuhm",TextUtils.concat("suggestion:",suggestionString) as String)

            // Nothing is sent while `userId` is null, and `CGServiceId!!` throws if the intent
            // carried no such extra.
            UserInfoStore.userId?.let { it1 ->
                mViewModel.addCGServiceFeedBack(it1, "律师",CGServiceId!!, "", suggestionString!!,
                    questionString!!, ServiceTime!!
                )
            }
        }

        findViewById<EditText>(R.id.et_input_question).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                XLog.d("zhuhm",TextUtils.concat("afterTextChanged:",s.toString()) as String)
                // Clearing the field does not remove entry 0, so the entry keeps the last
                // non-empty text. If an added row was typed into first, entry 0 already exists as
                // "" padding and is overwritten here.
                if (!TextUtils.isEmpty(s.toString())){
                    if (questions?.size!!>0){
                        questions?.set(0,s.toString())
                    }else{
                        questions?.add(0,s.toString())
                    }

                }
            }

        })
        findViewById<EditText>(R.id.et_input_suggestion).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                XLog.d("zhuhm",TextUtils.concat("afterTextChanged:",s.toString()) as String)
                if (!TextUtils.isEmpty(s.toString())) {
                    // This works like the question watcher above: the fixed suggestion input owns
                    // index 0 of `suggestions`.
                    if (suggestions?.size!! > 0)
                        suggestions?.set(0, s.toString())
                    else
                        suggestions?.add(0, s.toString())

                }
            }
        })
    }
    /**
     * This string is rebuilt from `questions` on each commit and passed to `addCGServiceFeedBack`.
     */
    var questionString :String?=null

    var suggestionString :String?=null

    /**
     * Index 0 holds the fixed question input, and index n holds the nth added question row.
     */
    var questions :ArrayList<String>?=null

    var suggestions :ArrayList<String>?=null

    /**
     * This counter goes up once per added question row and gives that row its index in
     * `questions`. Nothing in this class lowers it.
     */
    private var questionRowCount = 0

    private var suggestionRowCount = 0

    /**
     * `type` 0 adds a question row and any other value adds a suggestion row; each row gets its
     * own watcher tied to a fixed list index.
     */
    fun addItem(container:LinearLayout, type:Int) {
        XLog.d("zhuhm","添加view")
        //实例化布局
        //第一个参数所需添加的布局
        //第二个参数添加布局的父容器
        val view = LayoutInflater
                .from(this)
                .inflate(R.layout.item_add_publish, container, false) as ViewGroup
        //给view里面的控件设置数据
            val tvItem =
                    view.findViewById<TextView>(R.id.tv_position)

        // The child count is read before the new view is inserted, so it serves as both the label
        // number and the insert position. For example, with two children the row is labelled "2."
        // and appended at index 2.
        val position = container.childCount
        // The watcher below keeps the value captured here, so the first added question row always
        // writes to `questions[1]`, whatever it is later labelled.
        val index = if (type==0) ++questionRowCount else ++suggestionRowCount

        val etItem =
            view.findViewById<EditText>(com.easemob.livedemo.R.id.et_input)
        etItem.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                XLog.d("zhuhm",TextUtils.concat("afterTextChanged:",s.toString()) as String)
                if (!TextUtils.isEmpty(s.toString())){
                    if (type==0){
                        // Added rows store their text at indexes 1, 2, ... in the order they were
                        // added, after the fixed input's entry 0. Entries for earlier rows not yet
                        // typed into are filled with empty strings. Text that becomes empty is
                        // ignored, so the entry keeps its last non-empty value.
                        if (questions?.size!!>index){
                            questions?.set(index,s.toString())
                        }else {
                            while (questions?.size!!<index) questions?.add("")
                            questions?.add(index,s.toString())
                        }
                    }else{
                        if (suggestions?.size!!>index){
                            suggestions?.set(index,s.toString())
                        }else {
                            while (suggestions?.size!!<index) suggestions?.add("")
                            suggestions?.add(index,s.toString())
                        }
                    }
                }
            }
        })
            tvItem.text = TextUtils.concat(position.toString(), ".")
        //动态添加view到我们的容器中
        container.addView(view,position)
    }
    override fun initData() {

        // This must run before the commit button is used, because the submit call uses
        // `CGServiceId!!`.
        CGServiceId=intent.getStringExtra("CGServiceId")
    }

    override fun layoutRes(): Int = R.layout.activity_add_publish_report

    override fun viewModelClass(): Class<PublicServiceInfoViewModel> =
        PublicServiceInfoViewModel::class.java

    override fun observe() {
    }
}
