/*
 * Renders a group card as a row of round avatar images built from "image===name" strings. Each
 * avatar can be long-pressed to post an AtEvent on EventBus. An invite button opens
 * GroupMemberActivity for the current group. Call setGroupLawy(groupId, …) before the invite
 * button is tapped, because the click reads mGroupId at that moment.
 */
package com.hyphenate.easeui.jveaseui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.hyphenate.easeui.R
import com.hyphenate.easeui.event.AtEvent
import com.hyphenate.easeui.jveaseui.GroupMemberActivity
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.view.JVBaseCard

import org.greenrobot.eventbus.EventBus

class GroupMemberCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JVBaseCard<MutableList<String>>(context, attrs, defStyleAttr) {
    /**
     * Read only when the invite button is clicked, so it holds whatever setGroupLawy last stored.
     */
    var mGroupId: String = ""
    var userHxId: String = ""
    var companyName: String = ""
    var dataX: MutableList<GroupPtUserBean> = mutableListOf()
    override fun getLayoutId(): Int = R.layout.view_group_card

    override fun initView() {


    }


    override fun registerListener() {

        // Starts GroupMemberActivity with the group id and "ext" set to 1.
        findViewById<LinearLayout>(R.id.group_invite).setOnClickListener {
            ActivityHelper.start(
                GroupMemberActivity::class.java,
                mapOf("data_group_id" to mGroupId, "ext" to 1)
            )
        }
    }

    /**
     * 管理员关系网
     * */
    override fun bindData(t: MutableList<String>) {
        val llContainer = findViewById<LinearLayout>(R.id.ll_container)
        // Clearing first lets bindData be called again without duplicating avatars.
        llContainer.removeAllViews()
        val dataImage = mutableListOf<String>()
        val dataName = mutableListOf<String>()

        dataImage.clear()
        dataName.clear()
        if (t.isNotEmpty()) {
            // 每项格式为 "头像===名称"
            t.forEach {
                // Index 1 exists only if an entry contains the separator, so every entry needs it.
                // For example, "a.png===Li" gives image "a.png" and name "Li".
                dataImage.add(it.split("===")[0])
                dataName.add(it.split("===")[1])
            }
        }

        // dataImage and dataName fill in step, so the same index pairs an avatar with its name.
        dataImage.forEachIndexed { index, image ->
            val view = FrameLayout.inflate(
                context,
                R.layout.item_imagehead,
                null
            )
            val iv = view.findViewById<ImageView>(R.id.iv)
            iv.loadImage(
                options = ImageOptions().apply {
                    circleCrop = true
                    crop = true
                },  data = image
            )
            val linearLayout = findViewById<LinearLayout>(R.id.ll_container)
            // Each avatar is a dp_52 square placed dp_16 to the right of the one before it.
            val param = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.dp_52).toInt(),
                resources.getDimension(R.dimen.dp_52).toInt()
            )
            param.setMargins(resources.getDimension(R.dimen.dp_16).toInt(), 0, 0, 0);
            linearLayout.addView(view, param)
            view.setOnLongClickListener {
                // Posts the pressed avatar's image and name, and returning true consumes the long
                // press.
                EventBus.getDefault().post(
                    AtEvent(dataImage[index], dataName[index])
                )

                true
            }
        }
    }

    fun setGroupLawy(grouId: String, userHxId: String, companyName: String) {
        this.mGroupId = grouId
        this.userHxId = userHxId
        this.companyName = companyName
    }

    fun setGroupLawy(t: MutableList<GroupPtUserBean>) {
        // Appends to dataX, so repeated calls add to it rather than replace it.
        dataX.addAll(t)
    }

}
