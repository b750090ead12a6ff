package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The keep-alive service's ongoing notification: built for startForeground, shown while the
 * service keeps the process alive and taken down on release. A tap opens the app's launch screen.
 */
class KeepAliveNotificationHelper(private val context: Context, private val notificationId: Int) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    private var started = false

    private val label: CharSequence
        get() = context.applicationInfo.loadLabel(context.packageManager)

    fun buildNotification(): Notification {
        // Re-creating an existing channel keeps its earlier settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(label)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, notificationId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder.build()
    }

    /** Shows the notification under the service's id for as long as the service runs. */
    fun start() {
        started = true
        manager?.notify(notificationId, buildNotification())
    }

    /** Takes the notification down; a second call does nothing. */
    fun release() {
        if (!started) return
        started = false
        manager?.cancel(notificationId)
    }

    companion object {
        const val CHANNEL_ID = "keep_alive"
    }
}
