/*
 * Describes one letter-request entry from the dashboard response, with every JSON field kept as a
 * nullable String.
 */
package pk.valletia.gov.pitbemployee.model.letterDashboard

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor: fields missing from
 * the JSON stay null and collapseView starts true. Gson matches collapseView only by its field
 * name.
 */
data class MyLetterRequestData(
    @SerializedName("applyLetterDate")
    var applyLetterDate: String? = null,
    @SerializedName("attachment")
    var attachment: String? = null,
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
    @SerializedName("request_date")
    var requestDate: String? = null,
    @SerializedName("request_subject")
    var requestSubject: String? = null,
    @SerializedName("requestor_emp_code")
    var requestorEmpCode: String? = null,
    @SerializedName("status")
    var status: String? = null,
    var collapseView: Boolean = true)
