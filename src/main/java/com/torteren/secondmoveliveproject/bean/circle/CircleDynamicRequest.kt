/*
 * Pay settings for a circle post: the flags default to 0 and the amounts to null.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleDynamicRequest {
    var isMoney: Int = 0
    var moneyNum: String? = null
    var isMoneyVideo: Int = 0
    var isMoneyimage: Int = 0
    var isMoneyimageNum: String? = null
    var isMoneyvoice: Int = 0
}
