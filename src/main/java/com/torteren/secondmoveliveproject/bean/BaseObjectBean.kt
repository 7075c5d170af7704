package com.torteren.secondmoveliveproject.bean

/** An answer with its status (0: done) and data. */
class BaseObjectBean<T>(var status: Int, var data: T?)
