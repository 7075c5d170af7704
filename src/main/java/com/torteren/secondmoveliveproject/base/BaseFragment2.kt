package com.torteren.secondmoveliveproject.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A fragment that sets up its views, loads its data and wires its listeners once its view exists. */
open class BaseFragment2 : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views, then data, then listeners; each step does nothing unless overridden.
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun clearViewCache() {}
}
