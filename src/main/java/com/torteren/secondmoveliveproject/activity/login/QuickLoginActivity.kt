package com.torteren.secondmoveliveproject.activity.login

import androidx.appcompat.app.AppCompatActivity

/** The login screen, opened when the session has ended. */
class QuickLoginActivity : AppCompatActivity()
