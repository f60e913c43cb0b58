package pk.valletia.gov.pitbemployee.model.leaveDashboard

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Class Name: MyLeaveDashboard
 */
data class MyLeaveDashboard(
    @field:SerializedName("my_leaves_data")
    var myLeavesData: List<MyLeavesData>? = null,

    @field:SerializedName("total_rows")
    var totalRows: String? = null
) : ApiResponse()
