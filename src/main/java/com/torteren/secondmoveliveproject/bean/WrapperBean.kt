package com.torteren.secondmoveliveproject.bean

import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** A circle-list reply: its code, msg and the circles. */
class WrapperBean(var code: Int = 0, var msg: String? = null, var data: ArrayList<CircleBean>? = null)
