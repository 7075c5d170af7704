/*
 * One circle: its id, name, cover, a count and an isCreate flag, which is false by default.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleBean {
    var id: String? = null
    var name: String? = null
    var cover: String? = null
    var count: Int = 0
    var isCreate: Boolean = false
}
