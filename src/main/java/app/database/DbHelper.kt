/*
 * Keeps one Room database shared through DbManager.instance and wraps its DAOs in suspend helpers
 * for inserting, clearing and reading stored app data. insertConfigData spreads a ConfigResponse
 * across several DAOs, and deleteConfigs empties those tables together. Most read helpers return
 * nothing: they pass results to a MutableLiveData through setValue, which LiveData allows only on
 * the main thread, so callers must resume there. The user-details helpers return or call back with
 * only the first stored row.
 */
package app.database

import android.content.Context
import androidx.room.Room
import androidx.lifecycle.MutableLiveData
import app.shared.module.main.livedata.ResultCallback
import pk.valletia.gov.pitbemployee.database.DbManager
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse
import pk.valletia.gov.pitbemployee.model.config.LeaveType
import pk.valletia.gov.pitbemployee.model.config.LetterTemplate
import pk.valletia.gov.pitbemployee.model.config.Religion
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance

class DbHelper(val context: Context) {
    // Shared database instance, built on first use
    val db: DbManager? = run {
        if (DbManager.instance == null) {
            val builder = Room
                .databaseBuilder(context, DbManager::class.java, "hrmis.db")
                .addMigrations(DbManager.MIGRATION_1_2)
            DbManager.instance = builder.build()
        }
        DbManager.instance
    }

    /**
     * Each list field goes to its own DAO in order, and a null field throws at its !!. Inserts
     * that already ran stay written, because nothing here wraps them in a transaction. The
     * returned id comes from the version insert.
     */
    suspend fun insertConfigData(config: ConfigResponse): Long {
        db?.getSyncDao()?.insert(config.leaveBalance!!)
        db?.getFileDao()?.insert(config.leaveTypes!!)
        db?.getUpdateDao()?.insert(config.letterTemplates!!)
        db?.getRecordDao()?.insert(config.religion!!)
        return db?.getVersionDao()?.insert(config.version!!)!!
    }


    /**
     * The whole response is stored through the app DAO, and the !! throws if db is null.
     */
    suspend fun insertBadgeCount(response: ConfigResponse): Long {
        return db?.getAppDao()?.insert(response)!!
    }
    suspend fun insertVehicle(list: List<VehicleType>): List<Long> {
        return db?.getVehicleTypeDao()?.insertAll(list)!!
    }


    suspend fun insertRoute(tag: RouteTag): Long {
        return db?.getSettingsDao()?.insert(tag)!!
    }

    suspend fun insertRouteTags(list: List<RouteTag>): List<Long> {
        return db?.getSettingsDao()?.insertAll(list)!!
    }

    /**
     * These are the tables insertConfigData fills, plus the app table. Vehicle types and route
     * tags are kept.
     */
    suspend fun deleteConfigs() {

        db?.getFileDao()?.deleteAll()
        db?.getSyncDao()?.deleteAll()
        db?.getRecordDao()?.deleteAll()
        db?.getUpdateDao()?.deleteAll()
        db?.getVersionDao()?.deleteAll()
        db?.getAppDao()?.deleteAll()


    }

    /**
     * If db is null, the LiveData is set to null instead of being left unchanged.
     */
    suspend fun getBadgeCount(callback: MutableLiveData<String>) {
        callback.setValue(db?.getAppDao()?.getBadgeCount())
    }

    suspend fun getLeaveTypes(callback: MutableLiveData<List<LeaveType>>) {
        db?.let { callback.setValue(it.getFileDao().getAllLeaveTypes()) }
    }

    suspend fun getLetterTemplate(callback: MutableLiveData<List<LetterTemplate>>) {
        db?.let { callback.setValue(it.getUpdateDao().getAllLetterTemplates()) }
    }

    suspend  fun getRouteTags(callback: MutableLiveData<List<RouteTag>>) {
        db?.let { callback.setValue(it.getSettingsDao().getAll()) }
    }

    suspend fun getReligionDB(callback: MutableLiveData<List<Religion>>) {
        db?.let { callback.setValue(it.getRecordDao().getAllReligions()) }
    }

    suspend fun getLeaveBalance(callback: MutableLiveData<List<LeaveBalance>>) {
        db?.let { callback.setValue(it.getSyncDao().getAllLeaveBalances()) }
    }

    suspend fun getVehicleTypes(callback: MutableLiveData<List<VehicleType>>) {
        db?.let { callback.setValue(it.getVehicleTypeDao().getAll()) }
    }

    /**
     * Only the first stored response is read. If the table is empty, the LiveData keeps its
     * previous value.
     */
    suspend fun getFeedbackSubjectsCount(callback: MutableLiveData<List<String>>) {
        val configResponse = db?.getAppDao()?.getAllConfigResponses()
        configResponse?.let {
            if (it.isNotEmpty()) {
                callback.setValue(it[0].hrisRequestSubject)
            }
        }
    }

    suspend fun updateBadgeCount(badgeCount: String) {
        db?.getAppDao()?.updateBadgeCount(badgeCount)

    }


    /**
     * Returns null when db is null or the table has no rows.
     */
    suspend fun getUserDetails(): UserDetails? {
        val userDetails = db?.getUserDetailsDao()?.getAll()
        return if (!userDetails.isNullOrEmpty()) userDetails[0] else null
    }

    /**
     * Unlike getUserDetails, this never invokes the callback when no row exists.
     */
    suspend fun observeUserDetails(callback: ResultCallback<UserDetails>) {
        val userDetails = db?.getUserDetailsDao()?.getAll()
        if (!userDetails.isNullOrEmpty()) {
            callback.onResult(userDetails[0])
        }
    }
}
