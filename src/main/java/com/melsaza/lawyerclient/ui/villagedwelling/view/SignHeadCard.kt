/*
 * Shows the signed-in lawyer's avatar and name above a Baidu map that follows the device location.
 * initView sets up the map and asks LocationUtil for a first fix. registerListener subscribes to
 * the "baidu_location" event bus channel. Each update it receives is stored in bdLocation and
 * drawn as a marker, an address and a time. The sign button opens WriteReportActivity in sign mode
 * with the stored location, so it does nothing until a fix has arrived. bindData ignores its
 * SignBean and only requests a fresh fix.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ZoomControls

import androidx.appcompat.app.AppCompatActivity

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.hyphenate.easeui.location.utils.LocationUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.villagedwelling.SignBean
import com.melsaza.lawyerclient.ui.villagedwelling.WriteReportActivity
import kotlinx.android.synthetic.main.village_sign_card.view.*
import com.melsaza.lawyerclient.ui.villagedwelling.WriteReportFragment

class SignHeadCard : JVBaseCard<SignBean> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the last location from the event bus. It stays null until the first fix arrives, and a
     * null event resets it.
     */
    private var bdLocation: BDLocation? = null

    override fun getLayoutId(): Int = R.layout.village_sign_card


    /**
     * Lateinit, so the location observer would throw if an event arrived before initView assigned
     * it.
     */
    private lateinit var map: BaiduMap

    @SuppressLint("SetTextI18n")
    override fun initView() {
        head.loadImage(
            url = UserInfoStore.headImageUrl,
            options = ImageOptions().apply {
                isCrop = true
            }
        )

        tv_name.text = UserInfoStore.lawyerName

        //隐藏缩放控件
        val child = map_view.getChildAt(1)
        if (child != null) {
            if (child is ImageView || child is ZoomControls) {
                child.visibility = View.INVISIBLE
            }
        }

        //隐藏比例尺
        map_view.showScaleControl(false)
        //隐藏缩放按钮
        map_view.showZoomControls(false)

        map = map_view.map
        //定位
        map.setMyLocationConfigeration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false,
                BitmapDescriptorFactory.fromResource(R.mipmap.location_green)
            )
        )

        //允许显示定位图层
        map.isMyLocationEnabled = true
        //定位图表配置
        map.setMyLocationConfigeration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null
            )
        )

        //第一次定位
        LocationUtil.getInstance().startLocation()
    }

    /**
     * The observer is bound to the host activity's lifecycle. The cast throws ClassCastException
     * if the card's context is not an AppCompatActivity.
     */
    override fun registerListener() {
        // The new fix is not returned here. It arrives later through the event bus observer below.
        refresh.setOnClickListener {
            //重新定位
            LocationUtil.getInstance().startLocation()
        }

        //签到
        sign.setOnClickListener {
            // A tap before any location has been received, or after a null event, is ignored.
            bdLocation?.let {
                ActivityHelper.start(
                    WriteReportActivity::class.java,
                    mapOf(
                        WriteReportFragment.LOCATION_DATA to it,
                        WriteReportFragment.TYPE to WriteReportFragment.TYPE_SIGN
                    )
                )
            }
        }

        //百度定位
        LiveEventBus.get("baidu_location", BDLocation::class.java).observe(context as AppCompatActivity) {
                // The value is stored before the null check, so a null event clears the saved
                // location and disables signing.
                bdLocation = it
                if (it == null) return@observe

                //设置位置
                var data = MyLocationData.Builder()
                    .accuracy(it.radius)
                    .direction(it.direction)
                    .latitude(it.latitude)
                    .longitude(it.longitude)
                    .build()

                //定位数据
                map.setMyLocationData(data)

                //更新view
                tv_address.text = it.address.address
                // Existing overlays are then cleared before a single marker is added, so only the
                // latest position is marked. The camera then animates to that point at zoom level
                // 18.
                tv_time.text = it.time

                //清除覆盖物
                map.clear()

                //更新位置
                val option = MarkerOptions()
                    .position(LatLng(it.latitude, it.longitude))
                    .animateType(MarkerOptions.MarkerAnimateType.drop)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_green))
                //在地图上添加Marker，并显示
                map.addOverlay(option)

                //缩放当前坐标
                map.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                            .target(LatLng(it.latitude, it.longitude))
                            .zoom(18.toFloat())
                            .build()
                    )
                )
            }
    }

    override fun bindData(t: SignBean) {
        // The bound SignBean is never read. Binding only triggers a new location request, whose
        // result updates the card through the observer.
        LocationUtil.getInstance().startLocation()
    }
}
