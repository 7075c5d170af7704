package com.torteren.secondmoveliveproject.bean.circle

/** Posted when the user's circles changed (a circle joined). */
class CircleRefreshListEvent
