package com.torteren.secondmoveliveproject.TXKit

/** The logged-in user's profile as the chat screens show it. */
class UserProfileManager private constructor() {

    /**
     * One instance shared by all chat screens; setAvatar(null) clears it.
     */
    var avatarUrl: String? = null
        private set

    fun setAvatar(url: String?) {
        avatarUrl = url
    }

    companion object {
        private val instance = UserProfileManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
