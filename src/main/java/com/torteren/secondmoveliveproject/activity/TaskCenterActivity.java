package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The task center, opened from the task dialog. */
public class TaskCenterActivity extends AppCompatActivity {
}
