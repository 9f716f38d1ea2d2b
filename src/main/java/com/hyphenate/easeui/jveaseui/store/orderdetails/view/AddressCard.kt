/*
 * Shows a shipping address card that switches between two view groups. A null address shows
 * group_1 and hides group_2. An address with a non-empty username shows group_2, filled with name,
 * phone and full address. Tapping the card runs the callBack passed in by the owner.
 */
package com.hyphenate.easeui.jveaseui.store.orderdetails.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.view.JVBaseCard

class AddressCard(context: Context ,val callBack:()->Unit):JVBaseCard<ShoppingAddress?>(context){


    companion object{
        const val GET_ADDRESS= "get_address"
    }
    override fun initView() {

    }

    override fun registerListener() {
        mView.setOnClickListener {
            callBack()
        }
    }

    override fun bindData(t: ShoppingAddress?) {
        // A non-null address with an empty username changes nothing, so both groups keep their
        // current visibility.
        t?.let {
            if(!TextUtils.isEmpty(it.username)){
                findViewById<Group>(R.id.group_1).visibility = View.GONE
                findViewById<Group>(R.id.group_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_name).text = it.username
                findViewById<TextView>(R.id.tv_phone).text = it.phone
                // Province, city, area and street are joined with no separator between them.
                findViewById<TextView>(R.id.tv_address).text = it.province+it.city+it.area+it.address
            }
        }  ?:  kotlin.run{
            findViewById<Group>(R.id.group_2).visibility = View.GONE
            findViewById<Group>(R.id.group_1).visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.card_add_address
    }
}
