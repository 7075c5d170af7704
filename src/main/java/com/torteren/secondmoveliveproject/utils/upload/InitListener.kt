package com.torteren.secondmoveliveproject.utils.upload

/** Told when the upload client's init is done. */
open class InitListener {
    open fun initSucess() {}

    open fun initFail() {}
}
