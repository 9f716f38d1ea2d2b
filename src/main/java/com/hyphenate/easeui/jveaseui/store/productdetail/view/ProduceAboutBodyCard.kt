/*
 * Fills a card with a shop profile: four text sections with HTML tags removed, and a three-column
 * grid of at most three service entries. initView creates the grid and its adapter, and bindData
 * stores the bound object and writes every view. Taps on the "more" text are forwarded to the
 * listener given to setCallBackListener. delImage is a separate string helper that removes img
 * tags from text.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.productdetail.adapter.ProductAboutAdapter
import com.melsaza.basecomponent.bean.store.ZShoper
import com.melsaza.basecomponent.util.HtmlUtil
import com.melsaza.basecomponent.view.JVBaseCard

import java.util.regex.Pattern

class ProduceAboutBodyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<ZShoper>(context, attrs, defStyleAttr) {


    private var ZShoper: ZShoper? = null

    private var mAdapter : ProductAboutAdapter? = null

    private var mClcik: CallBackListener? = null

    override fun initView() {
        mAdapter = ProductAboutAdapter()

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context,3)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun registerListener() {
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            // With no listener set, the tap does nothing.
            mClcik?.click()
        }
    }

    override fun bindData(t: ZShoper) {
        this.ZShoper = t
        findViewById<TextView>(R.id.tv_introduction).text = HtmlUtil.delHTMLTag(t.introduction)
        findViewById<TextView>(R.id.tv_companyteam).text = HtmlUtil.delHTMLTag(t.companyteam)
        findViewById<TextView>(R.id.tv_companyhonors).text = HtmlUtil.delHTMLTag(t.companyhonors)
        findViewById<TextView>(R.id.tv_classiccases).text = HtmlUtil.delHTMLTag(t.classiccases)
        // serviceIntroduction is comma separated: "a,b,c,d" gives four entries, and only "a", "b"
        // and "c" are shown. An empty value skips the update, so the grid keeps whatever rows it
        // had before.
        if(t.serviceIntroduction.isNotEmpty()){
            val areaList: List<String> = t.serviceIntroduction.split(",").toList()
            if(areaList.size>3){
                mAdapter?.setNewData(areaList.subList(0,3))
            }else{
                mAdapter?.setNewData(areaList)
            }

        }
    }

    /**
     * 去掉图片标签p
     */
    fun delImage(content: String) :String {
        // Starts empty, so empty input, or input that has no "<img", returns "" rather than the
        // content.
        var text =""


        if (TextUtils.isEmpty(content) || content.indexOf("<img") == -1 ) {
            return text
        }
        //去掉图片标签p
        val p = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE)
        // The pattern is matched case-insensitively, and each match ends at a ">" after a src
        // attribute.
        val m = p.matcher(content)
        text = content
        while (m.find()) {
            val tmp = m.group()

            // replace removes every occurrence of the matched text, so identical tags repeated in
            // the content all disappear on the first match.
            text = text.replace(tmp,"")

        }


        return text




    }


    override fun getLayoutId(): Int = R.layout.card_produce_detail_about_body

    fun setCallBackListener(click: CallBackListener) {
        mClcik = click
    }

    interface CallBackListener{
        fun  click()
    }
}
