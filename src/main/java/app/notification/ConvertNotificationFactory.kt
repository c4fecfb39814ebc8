/*
 * Builds the notification shown while a cut runs. An explicit Intent to ConvertActivity carries
 * the target Uri as its data and the range and request id as extras. That Intent is wrapped in an
 * immutable PendingIntent and set as the notification's content intent.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import jp.quasatro.videocutter.R
import jp.quasatro.videocutter.convert.ConvertActivity

/** The progress notification of a cut; a tap opens ConvertActivity on the same request. */
object ConvertNotificationFactory {

    fun create(context: Context, message: String, targetUri: Uri, startMs: Long, endMs: Long, requestId: Long): Notification {
        val intent = Intent(context, ConvertActivity::class.java)
        intent.data = targetUri
        intent.putExtra("START_MS", startMs)
        intent.putExtra("END_MS", endMs)
        intent.putExtra("REQUEST_ID", requestId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // The request code is requestId cut down to Int, so requests whose ids differ as Int get
        // their own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras when the same request
        // is posted again.
        return NotificationCompat.Builder(context, "Convert")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message)
                .setContentIntent(PendingIntent.getActivity(context, requestId.toInt(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
    }
}
