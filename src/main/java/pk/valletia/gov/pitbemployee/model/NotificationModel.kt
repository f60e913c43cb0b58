/*
 * Maps a Gson-parsed response onto a list of push notifications, keyed by the JSON names below,
 * while extending ApiResponse.
 */
package pk.valletia.gov.pitbemployee.model

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("push_notifications")
    var pushNotifications: List<PushNotification>? = null
) : ApiResponse() {

    data class PushNotification(
        @SerializedName("custom_emp_code")
        var customEmpCode: String? = null,
        @SerializedName("date_time")
        var dateTime: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("notification_id")
        var notificationId: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("notification_type")
        var notificationType: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("is_read")
        var isRead: String = "0"
    )
}
