package com.torteren.secondmoveliveproject.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The state of a list that has nothing to show: empty, or failed to load. */
class StateLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // Centered so the message sits in the middle of the space the list leaves.
        gravity = Gravity.CENTER
    }

    fun showEmpty() {
        text = "暂无数据"
    }

    fun showError() {
        text = "加载失败"
    }
}
