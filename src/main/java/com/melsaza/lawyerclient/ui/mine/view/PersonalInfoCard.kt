/*
 * Card showing the professor's name, phone and round head image. It fills them from UserInfoStore
 * inside initView, not from bindData, which takes Unit and does nothing.
 */
package com.melsaza.lawyerclient.ui.mine.view

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

/**
 * @description: 个人信息卡片
 */
class PersonalInfoCard(context: Context):JVBaseCard<Unit>(context) {
    
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_personal_info
    }

    override fun initView() {
        // The cast throws if the store returns null or an object that is not a ProfessorInfo.
        val personInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
        findViewById<TextView>(R.id.tv_user_name).text = personInfo.name
        findViewById<TextView>(R.id.tv_user_phone).text = personInfo.phone
        // The card must be built with an Activity context, or this cast throws; circleCrop asks
        // for a round head image.
        findViewById<ImageView>(R.id.iv_head_image).loadImage(context as Activity,personInfo.headImage,ImageOptions().apply { circleCrop = true })
    }

    override fun bindData(t: Unit) {}

    override fun registerListener() {}

}
