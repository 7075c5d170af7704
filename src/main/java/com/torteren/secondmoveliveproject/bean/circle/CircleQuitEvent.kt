package com.torteren.secondmoveliveproject.bean.circle

/** Posted when the user has left a circle; [owner] when it was the user's own. */
class CircleQuitEvent(val owner: Boolean)
