package com.torteren.secondmoveliveproject.activity.circle

import androidx.appcompat.app.AppCompatActivity

/** The circle search screen, opened from the empty joined-circles list. */
class CircleSearchActivity : AppCompatActivity()
