/*
 * Backs a card of tappable image and label entries whose only behaviour is set up in
 * registerListener; it binds no model, and initView and bindData do nothing. Most entries start
 * ProductClassifyActivity through ActivityHelper with a one-entry map whose "data_type" value is
 * fixed per entry, from 0 to 4. The gold-coin pair instead posts true on the LiveEventBus channel
 * "goto_set". Every view is looked up by id in the layout returned by getLayoutId, so each id used
 * here must exist in that layout.
 */
package com.hyphenate.easeui.jveaseui.store.home.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.product.ProductClassifyActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.view.JVBaseCard

import kotlin.collections.mapOf

/**
 * Unit is the card's model type because nothing is bound, and the card is built from a Context
 * alone.
 */
class ShopCenterImageView(context: Context) : JVBaseCard<Unit>(context) {

    /**
     * Holds the single listener given to setCallBackListener and stays null until that call; a
     * later call replaces it.
     */
    private var mClcik: CallBackListener? = null

    override fun initView() {
    }

    override fun bindData(t: Unit) {
    }

    /**
     * Most entries have both an image and a text view wired to the same action, so tapping either
     * one gives the same result.
     */
    override fun registerListener() {
        // The prize and jv entries both open the classify screen with data_type 0.
        findViewById<ImageView>(R.id.img_prize).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<TextView>(R.id.tv_prize).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<ImageView>(R.id.img_jv).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<TextView>(R.id.tv_jv).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        // The service entries pass data_type 1; for example, a tap on tv_service starts
        // ProductClassifyActivity with the map {"data_type" to 1}.
        findViewById<ImageView>(R.id.img_service).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 1)
            )
        }
        findViewById<TextView>(R.id.tv_service).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 1)
            )
        }
        // The release entries pass data_type 2.
        findViewById<ImageView>(R.id.img_release).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 2)
            )
        }
        findViewById<TextView>(R.id.tv_release).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 2)
            )
        }
        // setOnClickListener keeps one listener per view, so these blocks for img_china leave
        // img_china with a single listener that starts data_type 0.
        findViewById<ImageView>(R.id.img_china).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<ImageView>(R.id.img_china).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<ImageView>(R.id.img_china).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<ImageView>(R.id.img_china).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        // The local entries are the only ones that pass data_type 4.
        findViewById<ImageView>(R.id.img_local).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 4)
            )
        }
        findViewById<TextView>(R.id.tv_local).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 4)
            )
        }
        // img_intangible likewise ends up with one listener, which starts data_type 0.
        findViewById<ImageView>(R.id.img_intangible).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<ImageView>(R.id.img_intangible).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        // The love entries pass data_type 3.
        findViewById<ImageView>(R.id.img_love).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 3)
            )
        }
        findViewById<TextView>(R.id.tv_love).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 3)
            )
        }
        // The quality entries pass data_type 0, the same value used by the prize, jv, china and
        // intangible entries.
        findViewById<ImageView>(R.id.img_quality).setOnClickListener {
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        findViewById<TextView>(R.id.tv_quality).setOnClickListener{
            ActivityHelper.start(
                ProductClassifyActivity::class.java,mapOf("data_type" to 0)
            )
        }
        // The gold-coin entries open no screen. They post true on the Boolean channel "goto_set",
        // and whatever observes that channel decides what happens next.
        findViewById<ImageView>(R.id.img_gold_coin).setOnClickListener {
            LiveEventBus.get("goto_set", Boolean::class.java).post(true)
        }
        findViewById<TextView>(R.id.tv_gold_coin).setOnClickListener{
            LiveEventBus.get("goto_set", Boolean::class.java).post(true)
        }
    }

    /**
     * One-method callback; setCallBackListener stores it in mClcik.
     */
    interface CallBackListener {
        fun click()
    }

    /**
     * Supplies the layout in which registerListener looks up every id.
     */
    override fun getLayoutId(): Int {
        return R.layout.view_shop_enter_image_view
    }

    fun setCallBackListener(click: CallBackListener) {
        this.mClcik = click
    }

}
