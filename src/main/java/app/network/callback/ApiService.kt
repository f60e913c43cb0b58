/*
 * Retrofit interface that turns each method into a POST to a relative path under ApiClient's base
 * URL, run through the returned Call. JSON-style calls send one RequestBody, and multipart calls
 * send a PartMap of text parts. Their WithFile twins add one file part to the same endpoint. Gson,
 * set up in ApiClient, decodes each reply into the model named in the Call type.
 */
package app.network.callback

import okhttp3.MultipartBody
import okhttp3.RequestBody
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.CarPoolSettingResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.model.NotificationModel
import pk.valletia.gov.pitbemployee.model.ProfileDetailsModel
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.attendance.AttendanceResponse
import pk.valletia.gov.pitbemployee.model.attendance.markAttendance.MarkAttendanceResponse
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRidesResponse
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalanceResponse
import pk.valletia.gov.pitbemployee.model.leaveDashboard.MyLeaveDashboard
import pk.valletia.gov.pitbemployee.model.letterDashboard.LetterDashboardModel
import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel
import pk.valletia.gov.pitbemployee.model.managerLetter.ManagerLetterRequestModel
import pk.valletia.gov.pitbemployee.model.myRides.MyRidesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The HR server's calls. Each takes the X-API-KEY header map and the Basic credential, and a
 * JSON body sent as text/plain or, for uploads, text parts and an optional file; the order of
 * the parameters is the one the callers use.
 */
interface ApiService {
    /**
     * Decodes the reply straight into UserDetails, the model UserDetailsDao stores. This method
     * and the four after it take the body before the credential, while every later one takes the
     * credential first; Retrofit matches parameters by annotation, so only positional callers
     * depend on the order.
     */
    @POST("login")
    fun login(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Header("Authorization") credential: String): Call<UserDetails>

    /**
     * Replies with a plain ApiResponse, so only status and message come back.
     */
    @POST("forgot_password")
    fun forgotPassword(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Header("Authorization") credential: String): Call<ApiResponse>

    /**
     * Decodes into ConfigResponse, the type that ConfigResponseDao reads and writes.
     */
    @POST("config")
    fun getConfig(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Header("Authorization") credential: String): Call<ConfigResponse>

    @POST("profile_details")
    fun getProfileDetails(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Header("Authorization") credential: String): Call<ProfileDetailsModel>

    /**
     * Posts profile changes to update_profile; the reply carries only status and message.
     */
    @POST("update_profile")
    fun postData(@HeaderMap headers: Map<String, String>, @Body body: RequestBody, @Header("Authorization") credential: String): Call<ApiResponse>

    /**
     * updateToken and postBody send the same arguments to the same update_token path, and both
     * yield a plain ApiResponse.
     */
    @POST("update_token")
    fun updateToken(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("update_token")
    fun postBody(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("carpool_settings")
    fun getCarPoolSettings(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<CarPoolSettingResponse>

    /**
     * Reading attendance and marking it use separate paths and separate reply models.
     */
    @POST("attendance")
    fun getAttendance(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<AttendanceResponse>

    @POST("mark_attendance")
    fun markAttendance(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<MarkAttendanceResponse>

    /**
     * Leave history decodes into MyLeaveDashboard; applying for leave is multipart and decodes
     * into LeaveBalanceResponse instead.
     */
    @POST("my_leaves")
    fun getLeaveDashboard(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<MyLeaveDashboard>

    @Multipart
    @POST("apply_leave")
    fun applyLeave(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Call<LeaveBalanceResponse>

    @Multipart
    @POST("apply_leave")
    fun applyLeaveWithFile(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Call<LeaveBalanceResponse>

    /**
     * Lists manager-side leave requests; approve_leave and reject_leave below take the same
     * arguments and differ only in path, as do approve_letter and reject_letter.
     */
    @POST("manager_leave_requests")
    fun getManagerLeaveRequests(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ManagerLeaveRequestModel>

    @POST("approve_leave")
    fun approveLeave(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("reject_leave")
    fun rejectLeave(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("my_letters")
    fun getLetterDashboard(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<LetterDashboardModel>

    /**
     * post and postWithFile both go to apply_letter and differ only in the file part, like the
     * leave pair above.
     */
    @Multipart
    @POST("apply_letter")
    fun post(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Call<ApiResponse>

    @Multipart
    @POST("apply_letter")
    fun postWithFile(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Call<ApiResponse>

    @POST("manager_letter_requests")
    fun getRequestList(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ManagerLetterRequestModel>

    @POST("approve_letter")
    fun approve(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("reject_letter")
    fun reject(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    /**
     * getNotifications fetches a NotificationModel, and markNotificationsRead posts to its own
     * path with only status and message in reply.
     */
    @POST("notifications")
    fun getNotifications(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<NotificationModel>

    @POST("mark_notifications_read")
    fun markNotificationsRead(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    /**
     * Feedback follows the same text-only and with-file split as leaves and letters.
     */
    @Multipart
    @POST("feedback")
    fun postFeedback(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Call<ApiResponse>

    @Multipart
    @POST("feedback")
    fun postFeedbackWithFile(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Call<ApiResponse>

    /**
     * Among the ride calls, those that read data or add a route tag decode into their own models,
     * while offer_ride and delete_ride return a plain ApiResponse.
     */
    @POST("available_rides")
    fun getAvailableRides(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<AvailableRidesResponse>

    @POST("add_route_tag")
    fun addRouteTag(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<AddRouteResponse>

    @POST("offer_ride")
    fun submitRide(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>

    @POST("my_rides")
    fun getMyRides(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<MyRidesResponse>

    @POST("delete_ride")
    fun deleteRide(@HeaderMap headers: Map<String, String>, @Header("Authorization") credential: String, @Body body: RequestBody): Call<ApiResponse>
}
