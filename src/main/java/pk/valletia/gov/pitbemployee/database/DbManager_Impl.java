/*
 * Opens and manages the app's local Room database through the abstract DbManager. A RoomOpenHelper
 * delegate at schema version 3 creates, drops and validates nine tables. The resulting helper is
 * handed, as callback, to the SQLite open helper factory taken from the configuration. When the
 * database opens, onOpen stores the handle, starts the invalidation tracker over the same nine
 * tables, and then forwards the open to each registered callback. Each of the nine DAO getters
 * builds its implementation once under the instance lock, passing it this database, and returns
 * that same object afterwards. clearAllTables empties all nine tables in one transaction, then
 * checkpoints the log and vacuums; automatic migration supplies a single Migration2To3.
 */
package pk.valletia.gov.pitbemployee.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.Migration2To3;
import app.config.dao.ConfigResponseDao;
import app.config.dao.ConfigResponseDaoImpl;
import app.config.dao.LeaveBalanceDao;
import app.config.dao.LeaveBalanceDaoImpl;
import app.config.dao.LeaveTypeDao;
import app.config.dao.LeaveTypeDaoImpl;
import app.config.dao.LetterTemplateDao;
import app.config.dao.LetterTemplateDaoImpl;
import app.config.dao.ReligionDao;
import app.config.dao.ReligionDaoImpl;
import app.config.dao.RouteTagDao;
import app.config.dao.RouteTagDaoImpl;
import app.config.dao.UserDetailsDao;
import app.config.dao.UserDetailsDaoImpl;
import app.config.dao.VehicleTypeDao;
import app.config.dao.VehicleTypeDaoImpl;
import app.config.dao.VersionDao;
import app.config.dao.VersionDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the open helper for the nine tables created in createAllTables() and hands out one lazily created DAO
 * instance per table.
 */
@SuppressWarnings("unchecked")
public final class DbManager_Impl extends DbManager {
  /**
   * Each of these nine volatile fields caches one DAO and stays null until its getter first runs;
   * this one is filled by getUserDetailsDao. Volatile lets a getter's unsynchronized null check
   * see an instance that another thread finished building inside the lock.
   */
  public volatile UserDetailsDao userDetailsDao;

  /**
   * Filled by getSyncDao.
   */
  public volatile LeaveBalanceDao leaveBalanceDao;

  /**
   * Filled by getFileDao.
   */
  public volatile LeaveTypeDao leaveTypeDao;

  /**
   * Filled by getUpdateDao.
   */
  public volatile LetterTemplateDao letterTemplateDao;

  /**
   * Filled by getRecordDao.
   */
  public volatile ReligionDao religionDao;

  /**
   * Filled by getVersionDao.
   */
  public volatile VersionDao versionDao;

  /**
   * Filled by getAppDao.
   */
  public volatile ConfigResponseDao configResponseDao;

  /**
   * Filled by getSettingsDao.
   */
  public volatile RouteTagDao routeTagDao;

  /**
   * Filled by getVehicleTypeDao.
   */
  public volatile VehicleTypeDao vehicleTypeDao;

  /**
   * Builds the helper Room opens the database through. The delegate carries schema version 3 and
   * two hash strings. The first is the same string createAllTables writes into room_master_table,
   * and RoomOpenHelper compares the stored value with these when it opens an existing database.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 passed here is the schema version. An existing database at a lower version is brought
    // up through migrations, including the one from getAutoMigrations, before onValidateSchema
    // checks it. A brand-new file goes through createAllTables instead.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every user_details column is TEXT, so dates such as dob and d_o_j are stored as strings.
        // emp_id is the primary key; it, group and roles are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_details` (`cnic` TEXT, `access_token` TEXT, `contractEndDate` TEXT, `countryName` TEXT, `d_o_j` TEXT, `department` TEXT, `designation` TEXT, `dob` TEXT, `domicileDistrict` TEXT, `emp_code` TEXT, `emp_id` TEXT NOT NULL, `father_name` TEXT, `first_name` TEXT, `flexi_id` TEXT, `last_name` TEXT, `level` TEXT, `marital_status` TEXT, `mobile` TEXT, `office_location` TEXT, `permanent_address` TEXT, `personal_email` TEXT, `project` TEXT, `religion` TEXT, `residence_address` TEXT, `user_email` TEXT, `user_image` TEXT, `user_name` TEXT, `group` TEXT NOT NULL, `roles` TEXT NOT NULL, PRIMARY KEY(`emp_id`))");
        // Six leave_balance column names carry a lowercase first letter (calender_Type,
        // leave_Carry and so on), unlike the matching leave_type columns. Each spelling must match
        // its map key in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_balance` (`id` TEXT NOT NULL, `availed` TEXT, `calender_Type` TEXT, `leave_Carry` TEXT, `leave_code` TEXT, `leave_Name` TEXT, `leaves_Stretch` TEXT, `no_Of_Leaves` TEXT, `paid_Leaves` TEXT, `quota` TEXT, `remaining` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_type` (`id` TEXT NOT NULL, `availed` TEXT, `Calender_Type` TEXT, `Leave_Carry` TEXT, `leave_code` TEXT, `Leave_Name` TEXT, `Leaves_Stretch` TEXT, `No_Of_Leaves` TEXT, `Paid_Leaves` TEXT, `quota` TEXT, `remaining` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `letter_template` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // religion, Version and config_response key on an INTEGER AUTOINCREMENT id, so SQLite
        // assigns ids and does not reuse one after its row is deleted. The other six tables key on
        // a TEXT id that each inserted row must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `religion` (`title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The capital V in Version is repeated exactly in dropAllTables, clearAllTables,
        // onValidateSchema and createInvalidationTracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Version` (`androidVersion` TEXT, `iosVersion` TEXT, `iosUpdate` TEXT, `androidUpdate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_response` (`hris_request_subjects` TEXT, `badge_count` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Both route_tag columns are NOT NULL, so inserting a row with a null tag_name fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `route_tag` (`id` TEXT NOT NULL, `tag_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // All three vehicle_type columns are NOT NULL, so capacity and vehicle_name are as
        // mandatory as the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_type` (`capacity` TEXT NOT NULL, `id` TEXT NOT NULL, `vehicle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row under a fixed id, whose identity_hash Room reads on
        // later opens to tell whether the stored schema still matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row rather than failing, so running this after
        // dropAllTables, which leaves room_master_table in place, still leaves exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5376510da7f6a8befc6c7131d051e3')");
      }

      // RoomOpenHelper uses this when it rebuilds the schema instead of migrating it, and
      // createAllTables follows. room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run when some or none of the tables exist. The list mirrors the
        // tables created in createAllTables(), so a table added there but not here would survive this method.
        _db.execSQL("DROP TABLE IF EXISTS `user_details`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_type`");
        _db.execSQL("DROP TABLE IF EXISTS `letter_template`");
        _db.execSQL("DROP TABLE IF EXISTS `religion`");
        _db.execSQL("DROP TABLE IF EXISTS `Version`");
        _db.execSQL("DROP TABLE IF EXISTS `config_response`");
        _db.execSQL("DROP TABLE IF EXISTS `route_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_type`");
        // The loop's only effect is a NullPointerException if any entry in mCallbacks is null. The entries
        // are not otherwise used, and by then all nine tables have been dropped.
        if (DbManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DbManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (DbManager_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      // Runs once, right after createAllTables, when the database file is first created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // As in dropAllTables(), this only throws NullPointerException on a null entry in
        // mCallbacks and does nothing else with the entries.
        if (DbManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DbManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (DbManager_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database field is assigned before the invalidation tracker is set up and before any
        // callback in mCallbacks is visited.
        DbManager_Impl.this.mDatabase = _db;
        DbManager_Impl.this.internalInitInvalidationTracker(_db);
        if (DbManager_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DbManager_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Unlike dropAllTables and onCreate, each callback is really invoked here, so a null
            // entry fails with NullPointerException at this call instead of at an explicit check.
            DbManager_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: nothing has to be prepared before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations, DBUtil removes the FTS content sync triggers Room keeps for FTS
        // tables. None of the nine tables created here is declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the nine tables in the same order createAllTables() creates them and stops at the first mismatch.
      // That mismatch returns false with a message naming the table and its model class, then the
      // expected and found descriptions, and later tables are not checked. The result is true with
      // a null message only when all nine match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 29 equals the user_details column count. Each column map below is sized the
        // same way: 11, 11, 2, 2, 5, 3, 2 and 3 for the tables that follow.
        final HashMap<String, TableInfo.Column> _columnsUserDetails = new HashMap<String, TableInfo.Column>(29);
        // For every table here, the third argument is true exactly for columns createAllTables() declares NOT
        // NULL or PRIMARY KEY. The fourth is 1 only for the primary key column and 0 otherwise.
        // Both must stay in step with the CREATE statements, or the comparison below fails.
        _columnsUserDetails.put("cnic", new TableInfo.Column("cnic", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("contractEndDate", new TableInfo.Column("contractEndDate", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("d_o_j", new TableInfo.Column("d_o_j", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("domicileDistrict", new TableInfo.Column("domicileDistrict", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("emp_code", new TableInfo.Column("emp_code", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("emp_id", new TableInfo.Column("emp_id", "TEXT", true, 1, null, 1));
        _columnsUserDetails.put("father_name", new TableInfo.Column("father_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("flexi_id", new TableInfo.Column("flexi_id", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("marital_status", new TableInfo.Column("marital_status", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("office_location", new TableInfo.Column("office_location", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("permanent_address", new TableInfo.Column("permanent_address", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("personal_email", new TableInfo.Column("personal_email", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("project", new TableInfo.Column("project", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("residence_address", new TableInfo.Column("residence_address", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_image", new TableInfo.Column("user_image", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        // group is an SQL keyword. The backticks in createAllTables let it stand as a column name,
        // and here it is only a map key.
        _columnsUserDetails.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        _columnsUserDetails.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, null, 1));
        // With these empty sets, a live user_details table that has any foreign key or index
        // compares unequal and fails validation. The same holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetails = new TableInfo("user_details", _columnsUserDetails, _foreignKeysUserDetails, _indicesUserDetails);
        // TableInfo.read queries the open database for the table's columns, foreign keys and
        // indices. The equals check then compares that description with the expected one, column
        // by column.
        final TableInfo _existingUserDetails = TableInfo.read(_db, "user_details");
        // For example, if a stored database lacked the NOT NULL on roles, the roles column would
        // come back with notNull false, equals would fail, and the method would return here before
        // leave_balance is read.
        if (! _infoUserDetails.equals(_existingUserDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "user_details(pk.valletia.gov.pitbemployee.model.UserDetails).\n"
                  + " Expected:\n" + _infoUserDetails + "\n"
                  + " Found:\n" + _existingUserDetails);
        }
        // leave_balance keys on a TEXT id at primary-key position 1; its ten other columns are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLeaveBalance = new HashMap<String, TableInfo.Column>(11);
        _columnsLeaveBalance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLeaveBalance.put("availed", new TableInfo.Column("availed", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("calender_Type", new TableInfo.Column("calender_Type", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_Carry", new TableInfo.Column("leave_Carry", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_code", new TableInfo.Column("leave_code", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_Name", new TableInfo.Column("leave_Name", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leaves_Stretch", new TableInfo.Column("leaves_Stretch", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("no_Of_Leaves", new TableInfo.Column("no_Of_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("paid_Leaves", new TableInfo.Column("paid_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("quota", new TableInfo.Column("quota", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("remaining", new TableInfo.Column("remaining", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveBalance = new TableInfo("leave_balance", _columnsLeaveBalance, _foreignKeysLeaveBalance, _indicesLeaveBalance);
        final TableInfo _existingLeaveBalance = TableInfo.read(_db, "leave_balance");
        if (! _infoLeaveBalance.equals(_existingLeaveBalance)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_balance(pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance).\n"
                  + " Expected:\n" + _infoLeaveBalance + "\n"
                  + " Found:\n" + _existingLeaveBalance);
        }
        // leave_type repeats leave_balance's columns but spells Calender_Type, Leave_Carry,
        // Leave_Name, Leaves_Stretch, No_Of_Leaves and Paid_Leaves with capitals. The keys here
        // must match those spellings, not leave_balance's.
        final HashMap<String, TableInfo.Column> _columnsLeaveType = new HashMap<String, TableInfo.Column>(11);
        _columnsLeaveType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLeaveType.put("availed", new TableInfo.Column("availed", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Calender_Type", new TableInfo.Column("Calender_Type", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leave_Carry", new TableInfo.Column("Leave_Carry", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("leave_code", new TableInfo.Column("leave_code", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leave_Name", new TableInfo.Column("Leave_Name", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leaves_Stretch", new TableInfo.Column("Leaves_Stretch", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("No_Of_Leaves", new TableInfo.Column("No_Of_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Paid_Leaves", new TableInfo.Column("Paid_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("quota", new TableInfo.Column("quota", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("remaining", new TableInfo.Column("remaining", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveType = new TableInfo("leave_type", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
        final TableInfo _existingLeaveType = TableInfo.read(_db, "leave_type");
        if (! _infoLeaveType.equals(_existingLeaveType)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_type(pk.valletia.gov.pitbemployee.model.config.LeaveType).\n"
                  + " Expected:\n" + _infoLeaveType + "\n"
                  + " Found:\n" + _existingLeaveType);
        }
        // letter_template has only its TEXT key and a nullable title.
        final HashMap<String, TableInfo.Column> _columnsLetterTemplate = new HashMap<String, TableInfo.Column>(2);
        _columnsLetterTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLetterTemplate.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetterTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLetterTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLetterTemplate = new TableInfo("letter_template", _columnsLetterTemplate, _foreignKeysLetterTemplate, _indicesLetterTemplate);
        final TableInfo _existingLetterTemplate = TableInfo.read(_db, "letter_template");
        if (! _infoLetterTemplate.equals(_existingLetterTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "letter_template(pk.valletia.gov.pitbemployee.model.config.LetterTemplate).\n"
                  + " Expected:\n" + _infoLetterTemplate + "\n"
                  + " Found:\n" + _existingLetterTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsReligion = new HashMap<String, TableInfo.Column>(2);
        _columnsReligion.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // TableInfo.Column records type, nullness and key position but no AUTOINCREMENT flag, so
        // adding or removing that keyword alone in createAllTables would not be caught here.
        _columnsReligion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReligion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReligion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReligion = new TableInfo("religion", _columnsReligion, _foreignKeysReligion, _indicesReligion);
        final TableInfo _existingReligion = TableInfo.read(_db, "religion");
        if (! _infoReligion.equals(_existingReligion)) {
          return new RoomOpenHelper.ValidationResult(false, "religion(pk.valletia.gov.pitbemployee.model.config.Religion).\n"
                  + " Expected:\n" + _infoReligion + "\n"
                  + " Found:\n" + _existingReligion);
        }
        // The four version and update columns are nullable TEXT, so a stored row may carry nulls
        // for any of them.
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(5);
        _columnsVersion.put("androidVersion", new TableInfo.Column("androidVersion", "TEXT", false, 0, null, 1));
        _columnsVersion.put("iosVersion", new TableInfo.Column("iosVersion", "TEXT", false, 0, null, 1));
        _columnsVersion.put("iosUpdate", new TableInfo.Column("iosUpdate", "TEXT", false, 0, null, 1));
        _columnsVersion.put("androidUpdate", new TableInfo.Column("androidUpdate", "TEXT", false, 0, null, 1));
        _columnsVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
        // The table is read under the same capitalised name Version that createAllTables uses.
        final TableInfo _infoVersion = new TableInfo("Version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(_db, "Version");
        if (! _infoVersion.equals(_existingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "Version(pk.valletia.gov.pitbemployee.model.config.Version).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        // badge_count is declared TEXT, not INTEGER; changing its type in createAllTables without
        // changing it here makes this check fail.
        final HashMap<String, TableInfo.Column> _columnsConfigResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigResponse.put("hris_request_subjects", new TableInfo.Column("hris_request_subjects", "TEXT", false, 0, null, 1));
        _columnsConfigResponse.put("badge_count", new TableInfo.Column("badge_count", "TEXT", false, 0, null, 1));
        _columnsConfigResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigResponse = new TableInfo("config_response", _columnsConfigResponse, _foreignKeysConfigResponse, _indicesConfigResponse);
        final TableInfo _existingConfigResponse = TableInfo.read(_db, "config_response");
        if (! _infoConfigResponse.equals(_existingConfigResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "config_response(pk.valletia.gov.pitbemployee.model.config.ConfigResponse).\n"
                  + " Expected:\n" + _infoConfigResponse + "\n"
                  + " Found:\n" + _existingConfigResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsRouteTag = new HashMap<String, TableInfo.Column>(2);
        _columnsRouteTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // tag_name is NOT NULL but not part of the key, so its fourth argument stays 0.
        _columnsRouteTag.put("tag_name", new TableInfo.Column("tag_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRouteTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteTag = new TableInfo("route_tag", _columnsRouteTag, _foreignKeysRouteTag, _indicesRouteTag);
        final TableInfo _existingRouteTag = TableInfo.read(_db, "route_tag");
        if (! _infoRouteTag.equals(_existingRouteTag)) {
          return new RoomOpenHelper.ValidationResult(false, "route_tag(pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag).\n"
                  + " Expected:\n" + _infoRouteTag + "\n"
                  + " Found:\n" + _existingRouteTag);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicleType = new HashMap<String, TableInfo.Column>(3);
        // capacity and vehicle_name are NOT NULL without being keys; only id has key position 1.
        _columnsVehicleType.put("capacity", new TableInfo.Column("capacity", "TEXT", true, 0, null, 1));
        _columnsVehicleType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVehicleType.put("vehicle_name", new TableInfo.Column("vehicle_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleType = new TableInfo("vehicle_type", _columnsVehicleType, _foreignKeysVehicleType, _indicesVehicleType);
        final TableInfo _existingVehicleType = TableInfo.read(_db, "vehicle_type");
        if (! _infoVehicleType.equals(_existingVehicleType)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_type(pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType).\n"
                  + " Expected:\n" + _infoVehicleType + "\n"
                  + " Found:\n" + _existingVehicleType);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c5376510da7f6a8befc6c7131d051e3", "574aaae9e9f76cb96a00601fa107c061");
    // The context and name come from Room's configuration. A null name is passed through as is,
    // which for SQLite open helpers means an in-memory database.
    final Context context = config.context;
    final String name = config.name;
    // A missing context is rejected before any helper is built, since the configuration builder
    // below needs one.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper is registered as the callback, so create, upgrade and open events from
    // the factory's helper reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build();
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  /**
   * Removes every row from all nine tables but keeps their schema and the room_master_table row.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries have been allowed for this
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction. If any throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_details`");
      _db.execSQL("DELETE FROM `leave_balance`");
      _db.execSQL("DELETE FROM `leave_type`");
      _db.execSQL("DELETE FROM `letter_template`");
      _db.execSQL("DELETE FROM `religion`");
      _db.execSQL("DELETE FROM `Version`");
      _db.execSQL("DELETE FROM `config_response`");
      _db.execSQL("DELETE FROM `route_tag`");
      _db.execSQL("DELETE FROM `vehicle_type`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a DELETE throws. The checkpoint
      // and VACUUM below also run in that case.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If clearAllTables was called while an outer
      // transaction is still open, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each of the nine DAO interfaces maps to an empty list, so Room has no type converter instances
   * to require or supply for any of them.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
    map.put(UserDetailsDao.class, Collections.emptyList());
    map.put(LeaveBalanceDao.class, Collections.emptyList());
    map.put(LeaveTypeDao.class, Collections.emptyList());
    map.put(LetterTemplateDao.class, Collections.emptyList());
    map.put(ReligionDao.class, Collections.emptyList());
    map.put(VersionDao.class, Collections.emptyList());
    map.put(ConfigResponseDao.class, Collections.emptyList());
    map.put(RouteTagDao.class, Collections.emptyList());
    map.put(VehicleTypeDao.class, Collections.emptyList());
    return map;
  }

  /**
   * Double-checked locking: once the DAO exists, the first read returns it without locking. The
   * second check inside synchronized(this) stops two threads that both saw null from building two
   * instances. Every getter below follows the same pattern.
   */
  @Override
  public VehicleTypeDao getVehicleTypeDao() {
    if (vehicleTypeDao != null) {
      return vehicleTypeDao;
    } else {
      synchronized(this) {
        if(vehicleTypeDao == null) {
          vehicleTypeDao = new VehicleTypeDaoImpl(this);
        }
        return vehicleTypeDao;
      }
    }
  }

  /**
   * Returns the VersionDao, built once and cached in versionDao.
   */
  @Override
  public VersionDao getVersionDao() {
    if (versionDao != null) {
      return versionDao;
    } else {
      synchronized(this) {
        if(versionDao == null) {
          versionDao = new VersionDaoImpl(this);
        }
        return versionDao;
      }
    }
  }

  /**
   * Lists the same nine tables that createAllTables() creates. The empty maps mean no shadow tables or views are
   * declared.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap,_viewTables, "user_details","leave_balance","leave_type","letter_template","religion","Version","config_response","route_tag","vehicle_type");
  }

  /**
   * The callbacks map is not read. Each call returns a new one-element list holding a fresh
   * Migration2To3.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> callbacks) {
    return Arrays.<Migration>asList(new Migration2To3());
  }

  /**
   * The set is empty, so no AutoMigrationSpec instance has to be provided, which fits
   * getAutoMigrations ignoring its callbacks map.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Returns the ConfigResponseDao for config_response, built once and cached in configResponseDao.
   */
  @Override
  public ConfigResponseDao getAppDao() {
    if (configResponseDao != null) {
      return configResponseDao;
    } else {
      synchronized(this) {
        if(configResponseDao == null) {
          configResponseDao = new ConfigResponseDaoImpl(this);
        }
        return configResponseDao;
      }
    }
  }

  /**
   * Returns the LeaveBalanceDao for leave_balance, built once and cached in leaveBalanceDao.
   */
  @Override
  public LeaveBalanceDao getSyncDao() {
    if (leaveBalanceDao != null) {
      return leaveBalanceDao;
    } else {
      synchronized(this) {
        if(leaveBalanceDao == null) {
          leaveBalanceDao = new LeaveBalanceDaoImpl(this);
        }
        return leaveBalanceDao;
      }
    }
  }

  /**
   * Returns the LeaveTypeDao for leave_type, built once and cached in leaveTypeDao.
   */
  @Override
  public LeaveTypeDao getFileDao() {
    if (leaveTypeDao != null) {
      return leaveTypeDao;
    } else {
      synchronized(this) {
        if(leaveTypeDao == null) {
          leaveTypeDao = new LeaveTypeDaoImpl(this);
        }
        return leaveTypeDao;
      }
    }
  }

  /**
   * Returns the LetterTemplateDao for letter_template, built once and cached in letterTemplateDao.
   */
  @Override
  public LetterTemplateDao getUpdateDao() {
    if (letterTemplateDao != null) {
      return letterTemplateDao;
    } else {
      synchronized(this) {
        if(letterTemplateDao == null) {
          letterTemplateDao = new LetterTemplateDaoImpl(this);
        }
        return letterTemplateDao;
      }
    }
  }

  /**
   * Returns the ReligionDao for religion, built once and cached in religionDao.
   */
  @Override
  public ReligionDao getRecordDao() {
    if (religionDao != null) {
      return religionDao;
    } else {
      synchronized(this) {
        if(religionDao == null) {
          religionDao = new ReligionDaoImpl(this);
        }
        return religionDao;
      }
    }
  }

  /**
   * Returns the RouteTagDao for route_tag, built once and cached in routeTagDao.
   */
  @Override
  public RouteTagDao getSettingsDao() {
    if (routeTagDao != null) {
      return routeTagDao;
    } else {
      synchronized(this) {
        if(routeTagDao == null) {
          routeTagDao = new RouteTagDaoImpl(this);
        }
        return routeTagDao;
      }
    }
  }

  /**
   * Returns the UserDetailsDao for user_details, built once and cached in userDetailsDao.
   */
  @Override
  public UserDetailsDao getUserDetailsDao() {
    if (userDetailsDao != null) {
      return userDetailsDao;
    } else {
      synchronized(this) {
        if(userDetailsDao == null) {
          userDetailsDao = new UserDetailsDaoImpl(this);
        }
        return userDetailsDao;
      }
    }
  }
}
