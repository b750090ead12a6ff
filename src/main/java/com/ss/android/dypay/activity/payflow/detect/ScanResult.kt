package com.ss.android.dypay.activity.payflow.detect

import android.content.ComponentName

/**
 * What one detection found: whether a page outside the ignored packages was in front, that page,
 * how many scans were made and how long they took.
 */
internal data class ScanResult(
    val detected: Boolean,
    val componentName: ComponentName?,
    val count: Int,
    val durationMs: Long
)
