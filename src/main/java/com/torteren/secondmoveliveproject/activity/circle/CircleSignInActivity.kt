/*
 * Keeps the sign-in info passed as a serializable extra; a missing extra leaves signInInfo null,
 * and an extra of another type fails the cast.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The circle sign-in screen; it opens with the dialog's "signInData". */
class CircleSignInActivity : AppCompatActivity() {

    var signInInfo: CircleSignInInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInInfo = intent.getSerializableExtra("signInData") as CircleSignInInfoBean?
    }
}
