/*
 * Holds one reminder's type, time, days and on/off flag as a Java-Serializable value.
 */
package pk.valletia.gov.pitbemployee.model

import java.io.Serializable
import java.util.ArrayList

data class AttendanceReminderModel(
    var type: String,
    var time: String,
    var days: ArrayList<String>,
    var active: Boolean
) : Serializable {

}
