/*
 * Shows the details of either a notice or a recruitment post, received as the "key_bean" argument,
 * and lets the user apply to a recruitment post. initView reads the argument, and initData fills
 * the title, issuer, date and HTML body from it. For an EngagePublish, initData also reveals the
 * send panel and wires its button to the view model's addCotLawApply. observe waits for the view
 * model's state, and a true value shows a success dialog and locks the button through setClick.
 * onDestroy reports the submitted flag on the "refresh_engage" bus for recruitment posts only.
 */
package com.melsaza.lawyerclient.ui.correct

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.CorrectNotice
import com.melsaza.lawyerclient.bean.DialogMessage
import com.melsaza.lawyerclient.bean.EngagePublish
import com.melsaza.lawyerclient.dialog.SendResumeDialog
import com.melsaza.lawyerclient.ui.correct.viewmodel.DetailViewModel
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

/**
 * 招聘详情
 */
class DetailFragment : BaseVmFragment<DetailViewModel>() {
  private var engage: EngagePublish? = null //招聘
  private var notice: CorrectNotice? = null //通知
  /**
   * Set only from the view model's state, and posted in onDestroy.
   */
  private var submitted = false //是否已经投递

  override fun layoutRes(): Int = R.layout.fragment_notice_detail

  override fun viewModelClass() = DetailViewModel::class.java

  override fun initView() {
    super.initView()
    arguments?.let {
      // If the argument is neither type, both fields stay null and initData fills nothing.
      if (it.getSerializable("key_bean") is CorrectNotice) {
        notice = it.getSerializable("key_bean") as CorrectNotice
      }
      if (it.getSerializable("key_bean") is EngagePublish) {
        engage = it.getSerializable("key_bean") as EngagePublish
      }
    }
  }

  override fun observe() {
    super.observe()
    mViewModel.state.observe(this) {
      submitted = it
      if (it) {
        SendResumeDialog {}.show(parentFragmentManager, DialogMessage("简历投递成功！", "恭喜你投递成功，请耐心等候审核\n结果！", "我知道了"))
        // With a true state this passes false and 0, so the button turns grey and disabled and
        // reads "已投简历".
        setClick(!it, 0)
      }
    }
  }

  override fun initData() {
    super.initData()
    notice?.let {
      view!!.findViewById<TextView>(R.id.tv_title).text = it.title
      view!!.findViewById<TextView>(R.id.tv_issuer).text = "发布部门：${it.publisher}"
      view!!.findViewById<TextView>(R.id.tv_date).text = "发布时间：${it.createtime}"
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        view!!.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(it.contents, Html.FROM_HTML_MODE_LEGACY)
      } else {
        view!!.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(it.contents)
      }
    }
    engage?.let {
      view!!.findViewById<TextView>(R.id.tv_title).text = it.title
      view!!.findViewById<TextView>(R.id.tv_issuer).text = "招聘部门：${it.publisher}"
      // This check guards only the next line, so an empty createtime leaves the date view as it
      // is.
      if(!TextUtils.isEmpty(it.createtime))
      // Drops the last three characters, so a 19-character timestamp shows its first 16.
      view!!.findViewById<TextView>(R.id.tv_date).text = "招聘时间：${it.createtime.subSequence(0, it.createtime.length - 3)}"
      XLog.e("I/OKHTTP", engage.toString())
      if (!TextUtils.isEmpty(it.vcontent)) {
        //支持携带网址超链接
        view!!.findViewById<TextView>(R.id.tv_content).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it.vcontent, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(it.vcontent)
      }
      //投递功能
      view!!.findViewById<QMUIConstraintLayout>(R.id.cl_send).visibility = View.VISIBLE
      // Status 3 is passed on so setClick disables the button whatever isaccept is. Any other
      // status becomes 0, leaving isaccept == 0 alone to decide whether applying is allowed.
      if (it.status == 3) {
        setClick(it.isaccept == 0, it.status)
      } else {
        setClick(it.isaccept == 0, 0)
      }
      // The result of this request comes back through the state observed in observe, not through
      // this listener.
      view!!.findViewById<TextView>(R.id.tv_send).setOnClickListener { _ ->
        mViewModel.addCotLawApply(it.id, it.recruitmenttype)
      }
    }
  }

  /**
   * The flag sets the enabled state, background and label together. Status 3 then forces the
   * button to be disabled and grey but keeps the label. For example, isaccept 0 with status 3
   * shows "投递简历" on a disabled grey button.
   */
  fun setClick(it: Boolean, status: Int) {
    view!!.findViewById<TextView>(R.id.tv_send).isEnabled = it
    view!!.findViewById<TextView>(R.id.tv_send).setBackgroundResource(if (it) R.drawable.selector_commit_bg_color_r8_angle else R.drawable.shape_gray_d5_r8)
    view!!.findViewById<TextView>(R.id.tv_send).text = if (it) "投递简历" else "已投简历"
    if (status == 3) {
      view!!.findViewById<TextView>(R.id.tv_send).isEnabled = false
      view!!.findViewById<TextView>(R.id.tv_send).setBackgroundResource(R.drawable.shape_gray_d5_r8)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Notices post nothing. For a recruitment post, false is sent unless a submission succeeded
    // while this fragment was alive.
    if (engage != null) {
      LiveEventBus.get("refresh_engage", Boolean::class.javaObjectType).post(submitted)
    }
  }

}
