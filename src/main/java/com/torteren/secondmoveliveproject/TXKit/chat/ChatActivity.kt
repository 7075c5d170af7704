/*
 * Opens the chat screen for one user. startChat puts the user's id and display name in the intent,
 * and onCreate uses only the name, as the screen title. A null name leaves the title null.
 */
package com.torteren.secondmoveliveproject.TXKit.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The chat with one IM user ("chatId"), titled with their name. */
class ChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("chatName")
    }

    companion object {
        @JvmStatic
        fun startChat(context: Context, imId: String, name: String?) {
            context.startActivity(Intent(context, ChatActivity::class.java).putExtra("chatId", imId).putExtra("chatName", name))
        }
    }
}
