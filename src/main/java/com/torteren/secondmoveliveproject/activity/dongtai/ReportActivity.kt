package com.torteren.secondmoveliveproject.activity.dongtai

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Reports a room or a user ("leixing") by "JubaoID", from the screen "identity" names. */
class ReportActivity : AppCompatActivity() {
    var target: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Joined as "leixing:JubaoID". A missing extra shows up as the text "null".
        target = intent.getStringExtra("leixing") + ":" + intent.getStringExtra("JubaoID")
    }
}
