package com.easemob.livedemo.ui.fast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.easemob.livedemo.R

/**
 * One page of FastLivingListActivity: the live rooms of the live type whose id is given (the
 * activity puts the room status, "ongoing", in the arguments). No request in the app lists live
 * rooms, so the page has nothing to load.
 */
class FastLivingListFragment(private val liveType: String = "") : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.em_fragment_living_list, container, false)
}
