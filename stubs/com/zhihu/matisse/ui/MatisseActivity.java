package com.zhihu.matisse.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Matisse's picker screen (Matisse is not served by the registry): the app only
 * recognizes it among the running activities. The picking itself is the app's own
 * matisse.picker code.
 */
public class MatisseActivity extends AppCompatActivity {
}
