/*
 * Form screen that creates or edits a shopping address. initView reads the mode and an optional
 * ShoppingAddress from the arguments, fills the inputs and copies id, region and default flag into
 * the view model's address. The region picker built in initAreaSelect then replaces province, city
 * and area. On commit the text inputs are copied in as well, the view model validates and submits,
 * and observe reacts to a success or alter result by posting a list refresh and closing the host
 * activity.
 */
package com.hyphenate.easeui.jveaseui.store.address

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.address.viewmodel.CreateViewModel
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.util.DensityUtil
import com.melsaza.basecomponent.util.GetJsonDataUtil
import com.melsaza.basecomponent.view.CustomEditTextCLView
import com.melsaza.basecomponent.view.SwitchButton

class CreateAddressFragment : BaseVmFragment<CreateViewModel>() {
    /**
     * Built by initAreaSelect; while it is null, tapping the area field does nothing.
     */
    private var mPvOptions: OptionsPickerView<String>? = null
    /**
     * Mode sent with addZcustomeraddress on commit; it is CREATE_ADDRESS unless the arguments
     * carry ACTIVITY_TYPE.
     */
    private var type = 0
    override fun observe() {
        super.observe()
        mViewModel.isSuccess().observe(this) { aBoolean: Boolean? ->
            if (aBoolean != null && aBoolean) {
                showToast("添加成功！")
                Bus.with<Boolean>("refresh_address_list").post(true)
                ActivityHelper.finish(CreateAddressActivity::class.java)
            }
        }
        // Takes the same path as success, posting refresh_address_list and then finishing
        // CreateAddressActivity, but shows no toast.
        mViewModel.isAlter().observe(this) { isAlter: Boolean? ->
            if (isAlter != null && isAlter) {
                Bus.with<Boolean>("refresh_address_list").post(true)
                ActivityHelper.finish(CreateAddressActivity::class.java)
            }
        }
    }

    override fun initView() {
        super.initView()
        val arguments = arguments
        if (arguments != null) {
            type = arguments.getInt(CreateAddressActivity.ACTIVITY_TYPE, CreateAddressActivity.CREATE_ADDRESS)
            // Without a ShoppingAddress under BEAN_KEY the form starts empty, and the view model's
            // id, region and isuse keep their defaults.
            if (arguments.getSerializable(CreateAddressActivity.BEAN_KEY) is ShoppingAddress) {
                val address = arguments.getSerializable(CreateAddressActivity.BEAN_KEY) as ShoppingAddress
                mViewModel.address.id = address.id
                // Name, phone and street are only shown here; they reach the view model when
                // commit reads them back.
                view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_name)
                    .setText(address.username ?: "", true)
                view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_phone)
                    .setText(address.phone ?: "", true)
                mViewModel.address.province = address.province
                mViewModel.address.city = address.city
                mViewModel.address.area = address.area
                view!!.findViewById<CustomEditTextCLView>(R.id.ct_select_area)
                    .setText(address.province + " " + address.city + " " + address.area)
                view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_address)
                    .setText(address.address ?: "", true)
                // Only isuse 1 turns the switch on, and null or any other value leaves it off. The
                // switch is set before its listener is attached below, so isuse is copied from the
                // bean directly.
                view!!.findViewById<SwitchButton>(R.id.sb).isChecked = address.isuse != null && address.isuse == 1
                mViewModel.address.isuse = address.isuse
            }
        }
        initAreaSelect()
        view!!.findViewById<CustomEditTextCLView>(R.id.ct_select_area).setOnClickListener { v: View? ->
            if (mPvOptions != null) mPvOptions!!.show()
        }
        view!!.findViewById<SwitchButton>(R.id.sb).setOnCheckedChangeListener { checked -> mViewModel.address.isuse = if (checked) 1 else 0 }
    }

    private fun initAreaSelect() {
        // options2Items holds each province's city names and options3Items each city's area names,
        // both indexed in the same order as the province list.
        val province = GetJsonDataUtil.parseData(GetJsonDataUtil.getJson(context, "province.json"))
        val options2Items = GetJsonDataUtil.getCity(province)
        val options3Items = GetJsonDataUtil.getArea(province)
        mPvOptions = OptionsPickerBuilder(activity) { options1, options2, options3, v ->
            var tx_province = ""
            var tx_city = ""
            var tx_area = ""
            // The picker reports one index per level. For example, 2, 0, 1 yields province[2],
            // options2Items[2][0] and options3Items[2][0][1]. An empty list leaves that part as an
            // empty string.
            if (province.isNotEmpty()) tx_province = province[options1].pickerViewText
            if (options2Items.isNotEmpty() && options2Items[options1].isNotEmpty()) tx_city =
                options2Items[options1][options2]
            if (options3Items.isNotEmpty() && options3Items[options1].isNotEmpty()) tx_area =
                options3Items[options1][options2][options3]
            // The picked region replaces any filled-in one, and the area field shows the three
            // parts joined by spaces.
            mViewModel.address.province = tx_province
            mViewModel.address.city = tx_city
            mViewModel.address.area = tx_area
            view!!.findViewById<CustomEditTextCLView>(R.id.ct_select_area)
                .setText(tx_province + " " + tx_city + " " + tx_area)
        }
            .setTitleText("城市选择")
            .setDividerColor(Color.LTGRAY)
            .setTitleBgColor(Color.WHITE)
            .setContentTextSize(DensityUtil.dip2px(activity, 6f))
            .setTitleSize(DensityUtil.dip2px(activity, 6f))
            .setTitleColor(resources.getColor(R.color.gray_33))
            .setCancelColor(resources.getColor(R.color.gray_33))
            .setSubmitColor(resources.getColor(R.color.blue_229))
            .setTextColorCenter(resources.getColor(R.color.gray_33))
            .isRestoreItem(true)
            .isCenterLabel(false)
            .build()
        // Province beans supply their own picker text, so the first level is handed over unchecked
        mPvOptions?.setPicker(province as List<String>, options2Items, options3Items as List<MutableList<MutableList<String>>>)
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<TextView>(R.id.tv_commit).setOnClickListener { v: View? ->
            mViewModel.address.username = view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_name).getInputText()
            mViewModel.address.phone = view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_phone).getInputText()
            mViewModel.address.address = view!!.findViewById<CustomEditTextCLView>(R.id.ct_input_address).getInputText()
            // When check returns false, nothing is sent.
            if (!mViewModel.check(context)) return@setOnClickListener
            mViewModel.addZcustomeraddress(type)
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_create_address

    override fun viewModelClass(): Class<CreateViewModel> = CreateViewModel::class.java
}
