/*
 * Carries the data of one letter request as Gson reads it from the response keys, plus two fields
 * for how the letter is shown.
 */
package pk.valletia.gov.pitbemployee.model.managerLetter

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use;
 * keys missing from the response then stay null. The two fields without SerializedName are still
 * matched by their own names if present, and otherwise keep an empty letterStatus and collapseView
 * set to true.
 */
data class PendingApprovedLetters(

    @SerializedName("approved_date_hr")
    var approvedDateHr: String? = null,

    @SerializedName("approved_date_manger")
    var approvedDateManger: String? = null,

    @SerializedName("attachment")
    var attachment: String? = null,

    @SerializedName("designation")
    var designation: String? = null,

    @SerializedName("emp_image")
    var empImage: String? = null,

    @SerializedName("empName")
    var empName: String? = null,

    @SerializedName("file_url")
    var fileUrl: String? = null,

    @SerializedName("hr_status")
    var hrStatus: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("remarks")
    var remarks: String? = null,

    @SerializedName("request_by")
    var requestBy: String? = null,

    @SerializedName("request_date")
    var requestDate: String? = null,

    @SerializedName("request_subject")
    var requestSubject: String? = null,

    @SerializedName("requestor_emp_code")
    var requestorEmpCode: String? = null,

    @SerializedName("status")
    var status: String? = null,

    var letterStatus: String = "", var collapseView: Boolean = true
)
