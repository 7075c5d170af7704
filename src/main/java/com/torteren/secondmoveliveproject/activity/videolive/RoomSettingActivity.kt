/*
 * Holds the room id from the "userRoomId" extra, read on creation; it stays null when the extra is
 * absent.
 */
package com.torteren.secondmoveliveproject.activity.videolive

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The settings of the live room "userRoomId". */
class RoomSettingActivity : AppCompatActivity() {
    var roomId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = intent.getStringExtra("userRoomId")
    }
}
