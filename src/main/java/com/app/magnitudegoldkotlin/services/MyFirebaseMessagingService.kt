/*
 * Receives Firebase Cloud Messaging data messages, parses the JSON string held under the "message"
 * key into a ModelFCMMessage, and posts a system notification when the saved login flag is true.
 * If the app's own process is in the foreground, it also opens NotificationDialogActivity with the
 * raw JSON. sendNotification picks the screen to open from typeId, packs the message fields into
 * intent extras, and picks the small icon from AnswerState.type. onNewToken stores the refreshed
 * token in shared preferences and resets the tokenUpdate flag. When the device is online and the
 * user is logged in, it also posts the token with device details through AuthApiClient and ignores
 * the reply.
 */
package com.app.magnitudegoldkotlin.services

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationDialogActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvatec.data.MainModel
import com.talvatec.data.ModelFCMMessage
import com.talvatec.data.UserTokenDetailRequestModel
import com.talvatec.mia.R
import app.network.AuthApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.AnswerState

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * A message with an empty data map is ignored. A missing "message" key, a value that is not a
     * JSON object, or a Gson mapping error ends in the catch below, so no notification is shown.
     */
    @SuppressLint("LogConditional")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {

            // True when a running process has this package's name and is in the foreground. A
            // null process list counts as not running.
            val isAppRunning = packageName.let { packageName ->
                val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = manager.runningAppProcesses
                runningProcesses?.any {
                    it.processName == packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } == true
            }

            Log.d("TAG", "Message data payload: " + remoteMessage.data)
            try {
                val jsonObject: JsonObject =
                    JsonParser.parseString(remoteMessage.data["message"]).asJsonObject
                val gson = Gson()
                val modelFCMMessage: ModelFCMMessage =
                    gson.fromJson(jsonObject, ModelFCMMessage::class.java)
                // In both branches the notification is shown only when the saved login flag is
                // true. While the app runs, the message is also shown in its in-app dialog.
                if (isAppRunning) {
                    if (AppUtils.getPreference(this, AppConstants.IS_LOGIN_ALREADY, false) as Boolean) {
                        sendNotification(modelFCMMessage)
                        // The dialog activity gets the JSON text rather than the parsed model, so
                        // it does its own parsing.
                        val dialog = Intent(this, NotificationDialogActivity::class.java)
                        dialog.putExtra(AppConstants.FCM_MESSAGE, jsonObject.toString())
                        // Starting an activity from a Service context needs
                        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(dialog)
                    }
                } else{
                    if (AppUtils.getPreference(this, AppConstants.IS_LOGIN_ALREADY, false) as Boolean)
                        sendNotification(modelFCMMessage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Saves the refreshed token and sends it to the server when the user is logged in.
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        Log.d("TAG", "Refreshed token")
        saveDeviceToken(token)
    }

    /**
     * Stores the token first and uploads it only afterwards, so the token is kept locally even
     * when the upload is skipped or fails.
     */
    private fun saveDeviceToken(token: String?) {
        try {
            val sharedPref: SharedPreferences =
                getSharedPreferences(AppConstants.PREFERENCE_NAME, Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putString(AppConstants.DEVICE_TOKEN, token)
            // commit writes synchronously, so the token is on disk before the preference is read
            // back below.
            editor.commit();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set to false on every call, whatever happens with the upload that follows.
        AppUtils.savePreference(this, AppConstants.tokenUpdate, false)
        // A null or empty token is still stored above but is never uploaded.
        if (!TextUtils.isEmpty(token)) {
            if (AppUtils.isNetworkAvailable(this) && (AppUtils.getPreference(this, AppConstants.IS_LOGIN_ALREADY, false) as Boolean)) {
                // The token is reread from preferences rather than taken from the parameter, and
                // the upload runs only if that stored value is non-empty.
                val deviceToken =
                    AppUtils.getStringPreference(this, AppConstants.DEVICE_TOKEN) as String
                if (!TextUtils.isEmpty(deviceToken)) {
                    val imeID: String = AppUtils.getAndroidId(this)
                    val requiredParams = UserTokenDetailRequestModel().apply {
                        appUserId = AppUtils.getUserId()
                        IMEID = imeID
                        tokenId = deviceToken
                        deviceType = AppConstants.DEVICE_TYPE
                        currentAppVersion = "191"
                    }
                    // Both AuthApiClient.instance and webService are nullable; if either is null,
                    // the !! on the next statement throws a NullPointerException outside the try
                    // above.
                    val callSetUserTokenDetail: Call<MainModel?>? =
                        AuthApiClient.instance?.webService?.setUserTokenDetail(requiredParams)

                    // enqueue runs the request asynchronously. Both callbacks ignore the outcome,
                    // so a failed upload is not retried here.
                    callSetUserTokenDetail!!.enqueue(object : Callback<MainModel?> {
                        override fun onResponse(
                            call: Call<MainModel?>,
                            response: Response<MainModel?>
                        ) {
                            // The result is not used.
                        }

                        override fun onFailure(call: Call<MainModel?>, t: Throwable) {
                            // The result is not used.
                        }
                    })
                }
            }
        }
    }


    /**
     * typeId 2, 3, 7, 8 and 14 open FeedbackDetailActivity, and 5, 6, 11 and 12 open
     * ActionChatListActivity. Any other typeId leaves intent null, and the notification is still
     * posted but with no content intent.
     */
    fun sendNotification(modelFCMMessage: ModelFCMMessage) {
        Log.d("sendNotification", "sendNotification: before open Activity method")
        var intent: Intent? = null
        when (modelFCMMessage.typeId) {
            2, 3 -> intent = Intent(
                this, FeedbackDetailActivity::class.java
            )
            5, 6 -> intent = Intent(this, ActionChatListActivity::class.java)
            7, 8 -> intent = Intent(
                this, FeedbackDetailActivity::class.java
            )
            11, 12 -> intent = Intent(this, ActionChatListActivity::class.java)

            14 -> intent = Intent(
                this@MyFirebaseMessagingService,
                FeedbackDetailActivity::class.java
            )
        }

        if (null != intent) {
            intent.putExtra(
                AppConstants.INTENT_PARAM_IS_OUT_GOING, modelFCMMessage.blIsOut
            )
            intent.putExtra(AppConstants.IS_FROM_NOTIFICATION, true)
            intent.putExtra(AppConstants.REPORT_Details, true)
            intent.putExtra(AppConstants.INTENT_REPORT_ID, modelFCMMessage.reportId)
            intent.putExtra(AppConstants.INTENT_PARAM_NOTIFICATION_ID, modelFCMMessage.notificationId)
            // Only typeId 3, 6 and 8 set the refresh flag to true. For example, typeId 6 opens
            // ActionChatListActivity with refresh true, while 11 opens the same screen with false.
            intent.putExtra(
                AppConstants.INTENT_PARAM_REFRESH_LIST,
                when (modelFCMMessage.typeId) {
                    2, 5, 7 -> false
                    3, 6, 8 -> true
                    else -> false
                }
            )
            intent.putExtra(AppConstants.INTENT_PARAM_UNREAD_ACTION, modelFCMMessage.unreadAction)
            intent.putExtra(AppConstants.INTENT_PARAM_MESSAGE_FOR_DISCUSSION, modelFCMMessage.displayMessage)
            intent.putExtra(AppConstants.INTENT_PARAM_ACTIVITY_ID, modelFCMMessage.activityId)
            // If the target activity is already in the task, the activities above it are cleared,
            // so the tap returns to that screen instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // The request code comes from the clock so that successive notifications get distinct
        // PendingIntents. Matching PendingIntents ignore extras, so with a shared request code
        // FLAG_UPDATE_CURRENT would overwrite an earlier notification's extras.
        val pendingIntent: PendingIntent? = if (intent == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this, Math.abs(System.currentTimeMillis().toInt()), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, Math.abs(System.currentTimeMillis().toInt()), intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        val channelName = getString(R.string.app_name)
        // This id must equal the id of the channel created below; on Android O and later, a
        // notification posted to a channel that does not exist is not shown.
        val channelId = "com.talvatec.mia"

        val defaultSoundUri: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The app name is the title and the message text is the expanded body; no separate content
        // text is set.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(channelName)
            .setAutoCancel(true) // Removed when the user taps it
            .setStyle(NotificationCompat.BigTextStyle().bigText(modelFCMMessage.displayMessage))
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.color_ripple_blue))

        // REVIEW_LIVE and REVIEW_QC share one icon, and any unmatched AnswerState.type falls back
        // to the mipmap icon.
        when (AnswerState.type) {
            AppConstants.ANSWER_TYPE_FIRST_LIVE ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_hulamin_live)
            AppConstants.ANSWER_TYPE_FIRST_QC ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_hulamin_qc)
            AppConstants.ANSWER_TYPE_SECOND_LIVE ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_mco)
            AppConstants.ANSWER_TYPE_THIRD_LIVE ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_mcl)
            AppConstants.ANSWER_TYPE_FOURTH_LIVE ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_mcr)
            AppConstants.ANSWER_TYPE_REVIEW_LIVE ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_rb)
            AppConstants.ANSWER_TYPE_REVIEW_QC ->
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_rb)
            else ->
                notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        }


        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing beyond updating its name, so
            // running this on every notification is harmless. On O and later, this channel
            // importance replaces the HIGH priority set on the builder.
            val channel = NotificationChannel(
                channelId,
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }

        // The id comes from the current time, so each notification is posted separately instead of
        // replacing the last one; two posted in the same millisecond would share an id.
        notificationManager.notify(
            System.currentTimeMillis().toInt(),
            notificationBuilder.build()
        )
    }

}
