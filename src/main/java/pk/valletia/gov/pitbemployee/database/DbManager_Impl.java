package pk.valletia.gov.pitbemployee.database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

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
import app.config.dao.VersionDao2;

import d.i0.y.h_2;
import d.v.j_2;
import d.z.t;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the open helper for the nine tables created in a() and hands out one lazily created DAO
 * instance per table.
 */
@SuppressWarnings("unchecked")
public final class DbManager_Impl extends DbManager {
  /**
   * Each DAO field starts null and is filled at most once by its getter below. Being volatile lets
   * the unsynchronized first read in a getter see an instance that another thread assigned under
   * the lock.
   */
  public volatile UserDetailsDao userDetailsDao;

  public volatile LeaveBalanceDao leaveBalanceDao;

  public volatile LeaveTypeDao leaveTypeDao;

  public volatile LetterTemplateDao letterTemplateDao;

  public volatile ReligionDao religionDao;

  public volatile VersionDao versionDao;

  public volatile ConfigResponseDao configResponseDao;

  public volatile RouteTagDao routeTagDao;

  public volatile VehicleTypeDao vehicleTypeDao;

  @Override
  public d.b0.a.c_2 e(d.z.k_2 config) {
    final t _openHelper = new t(config, new t.a(3) {
      @Override
      public void a(d.b0.a.b _db) {
        // emp_id is the primary key, and group and roles are NOT NULL. An insert with a null value
        // in any of those three columns fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_details` (`cnic` TEXT, `access_token` TEXT, `contractEndDate` TEXT, `countryName` TEXT, `d_o_j` TEXT, `department` TEXT, `designation` TEXT, `dob` TEXT, `domicileDistrict` TEXT, `emp_code` TEXT, `emp_id` TEXT NOT NULL, `father_name` TEXT, `first_name` TEXT, `flexi_id` TEXT, `last_name` TEXT, `level` TEXT, `marital_status` TEXT, `mobile` TEXT, `office_location` TEXT, `permanent_address` TEXT, `personal_email` TEXT, `project` TEXT, `religion` TEXT, `residence_address` TEXT, `user_email` TEXT, `user_image` TEXT, `user_name` TEXT, `group` TEXT NOT NULL, `roles` TEXT NOT NULL, PRIMARY KEY(`emp_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_balance` (`id` TEXT NOT NULL, `availed` TEXT, `calender_Type` TEXT, `leave_Carry` TEXT, `leave_code` TEXT, `leave_Name` TEXT, `leaves_Stretch` TEXT, `no_Of_Leaves` TEXT, `paid_Leaves` TEXT, `quota` TEXT, `remaining` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_type` (`id` TEXT NOT NULL, `availed` TEXT, `Calender_Type` TEXT, `Leave_Carry` TEXT, `leave_code` TEXT, `Leave_Name` TEXT, `Leaves_Stretch` TEXT, `No_Of_Leaves` TEXT, `Paid_Leaves` TEXT, `quota` TEXT, `remaining` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `letter_template` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, so ids only grow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `religion` (`title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Version` (`androidVersion` TEXT, `iosVersion` TEXT, `iosUpdate` TEXT, `androidUpdate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_response` (`hris_request_subjects` TEXT, `badge_count` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Both columns of route_tag are NOT NULL, as are all three columns of vehicle_type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `route_tag` (`id` TEXT NOT NULL, `tag_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_type` (`capacity` TEXT NOT NULL, `id` TEXT NOT NULL, `vehicle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at one row, because id is its primary key and
        // a rerun replaces that row. The identity string written here is the same literal passed
        // as the first string after the callback object below. Changing one without the other
        // makes them disagree.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5376510da7f6a8befc6c7131d051e3')");
      }

      @Override
      public void b(d.b0.a.b _db) {
        // IF EXISTS lets this run when some or none of the tables exist. The list mirrors the
        // tables created in a(), so a table added there but not here would survive this method.
        _db.execSQL("DROP TABLE IF EXISTS `user_details`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_type`");
        _db.execSQL("DROP TABLE IF EXISTS `letter_template`");
        _db.execSQL("DROP TABLE IF EXISTS `religion`");
        _db.execSQL("DROP TABLE IF EXISTS `Version`");
        _db.execSQL("DROP TABLE IF EXISTS `config_response`");
        _db.execSQL("DROP TABLE IF EXISTS `route_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_type`");
        // The loop's only effect is a NullPointerException if any entry in g is null. The entries
        // are not otherwise used, and by then all nine tables have been dropped.
        if (DbManager_Impl.this.g != null) {
          for (int _i = 0, _size = DbManager_Impl.this.g.size(); _i < _size; _i++) {
            if (DbManager_Impl.this.g.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void c(d.b0.a.b _db) {
        // As in b(), this only throws NullPointerException on a null entry in g and does nothing
        // else with the entries.
        if (DbManager_Impl.this.g != null) {
          for (int _i = 0, _size = DbManager_Impl.this.g.size(); _i < _size; _i++) {
            if (DbManager_Impl.this.g.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void d(d.b0.a.b _db) {
        // The database field is assigned before m(_db) runs and before any entry in g is visited.
        DbManager_Impl.this.a_5 = _db;
        DbManager_Impl.this.m(_db);
        // The statement from WorkDatabase.v() runs once per entry in g, each in its own
        // transaction, so with three entries it executes three times. A null entry throws before
        // its own statement runs, but statements for earlier entries are already committed by
        // then.
        if (DbManager_Impl.this.g != null) {
          for (int _i = 0, _size = DbManager_Impl.this.g.size(); _i < _size; _i++) {
            if ((h_2) DbManager_Impl.this.g.get(_i) == null) {
              throw new NullPointerException();
            }
            // Each callback runs the work database's open-time statement in its own transaction
            _db.beginTransaction();
            try {
              _db.execSQL(WorkDatabase.v());
              _db.setTransactionSuccessful();
            } finally {
              _db.endTransaction();
            }
          }
        }
      }

      @Override
      public void e(d.b0.a.b _db) {
      }

      @Override
      public void f(d.b0.a.b _db) {
        j_2.F(_db);
      }

      // Checks the nine tables in the same order a() creates them and stops at the first mismatch.
      // That mismatch returns false with a message naming the table and its model class, then the
      // expected and found descriptions, and later tables are not checked. The result is true with
      // a null message only when all nine match.
      @Override
      public t.b g(d.b0.a.b _db) {
        // The initial capacity equals the column count: 29 for user_details, 11 for each leave
        // table, 2 or 3 for the rest.
        final HashMap<String, d.z.a0.b.a> _columnsUserDetails = new HashMap<String, d.z.a0.b.a>(29);
        // For every table here, the third argument is true exactly for columns a() declares NOT
        // NULL or PRIMARY KEY. The fourth is 1 only for the primary key column and 0 otherwise.
        // Both must stay in step with the CREATE statements, or the comparison below fails.
        _columnsUserDetails.put("cnic", new d.z.a0.b.a("cnic", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("access_token", new d.z.a0.b.a("access_token", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("contractEndDate", new d.z.a0.b.a("contractEndDate", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("countryName", new d.z.a0.b.a("countryName", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("d_o_j", new d.z.a0.b.a("d_o_j", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("department", new d.z.a0.b.a("department", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("designation", new d.z.a0.b.a("designation", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("dob", new d.z.a0.b.a("dob", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("domicileDistrict", new d.z.a0.b.a("domicileDistrict", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("emp_code", new d.z.a0.b.a("emp_code", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("emp_id", new d.z.a0.b.a("emp_id", "TEXT", true, 1, null, 1));
        _columnsUserDetails.put("father_name", new d.z.a0.b.a("father_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("first_name", new d.z.a0.b.a("first_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("flexi_id", new d.z.a0.b.a("flexi_id", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("last_name", new d.z.a0.b.a("last_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("level", new d.z.a0.b.a("level", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("marital_status", new d.z.a0.b.a("marital_status", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("mobile", new d.z.a0.b.a("mobile", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("office_location", new d.z.a0.b.a("office_location", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("permanent_address", new d.z.a0.b.a("permanent_address", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("personal_email", new d.z.a0.b.a("personal_email", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("project", new d.z.a0.b.a("project", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("religion", new d.z.a0.b.a("religion", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("residence_address", new d.z.a0.b.a("residence_address", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_email", new d.z.a0.b.a("user_email", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_image", new d.z.a0.b.a("user_image", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("user_name", new d.z.a0.b.a("user_name", "TEXT", false, 0, null, 1));
        _columnsUserDetails.put("group", new d.z.a0.b.a("group", "TEXT", true, 0, null, 1));
        _columnsUserDetails.put("roles", new d.z.a0.b.a("roles", "TEXT", true, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysUserDetails = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesUserDetails = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoUserDetails = new d.z.a0.b("user_details", _columnsUserDetails, _foreignKeysUserDetails, _indicesUserDetails);
        final d.z.a0.b _existingUserDetails = d.z.a0.b.a(_db, "user_details");
        if (! _infoUserDetails.equals(_existingUserDetails)) {
          return new t.b(false, "user_details(pk.valletia.gov.pitbemployee.model.UserDetails).\n"
                  + " Expected:\n" + _infoUserDetails + "\n"
                  + " Found:\n" + _existingUserDetails);
        }
        final HashMap<String, d.z.a0.b.a> _columnsLeaveBalance = new HashMap<String, d.z.a0.b.a>(11);
        _columnsLeaveBalance.put("id", new d.z.a0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsLeaveBalance.put("availed", new d.z.a0.b.a("availed", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("calender_Type", new d.z.a0.b.a("calender_Type", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_Carry", new d.z.a0.b.a("leave_Carry", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_code", new d.z.a0.b.a("leave_code", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leave_Name", new d.z.a0.b.a("leave_Name", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("leaves_Stretch", new d.z.a0.b.a("leaves_Stretch", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("no_Of_Leaves", new d.z.a0.b.a("no_Of_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("paid_Leaves", new d.z.a0.b.a("paid_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("quota", new d.z.a0.b.a("quota", "TEXT", false, 0, null, 1));
        _columnsLeaveBalance.put("remaining", new d.z.a0.b.a("remaining", "TEXT", false, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysLeaveBalance = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesLeaveBalance = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoLeaveBalance = new d.z.a0.b("leave_balance", _columnsLeaveBalance, _foreignKeysLeaveBalance, _indicesLeaveBalance);
        final d.z.a0.b _existingLeaveBalance = d.z.a0.b.a(_db, "leave_balance");
        if (! _infoLeaveBalance.equals(_existingLeaveBalance)) {
          return new t.b(false, "leave_balance(pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance).\n"
                  + " Expected:\n" + _infoLeaveBalance + "\n"
                  + " Found:\n" + _existingLeaveBalance);
        }
        final HashMap<String, d.z.a0.b.a> _columnsLeaveType = new HashMap<String, d.z.a0.b.a>(11);
        _columnsLeaveType.put("id", new d.z.a0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsLeaveType.put("availed", new d.z.a0.b.a("availed", "TEXT", false, 0, null, 1));
        // The leave_type columns start with capitals (Calender_Type, Leave_Carry and so on),
        // unlike leave_balance. Each descriptor spells its name exactly as its own CREATE
        // statement does.
        _columnsLeaveType.put("Calender_Type", new d.z.a0.b.a("Calender_Type", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leave_Carry", new d.z.a0.b.a("Leave_Carry", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("leave_code", new d.z.a0.b.a("leave_code", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leave_Name", new d.z.a0.b.a("Leave_Name", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Leaves_Stretch", new d.z.a0.b.a("Leaves_Stretch", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("No_Of_Leaves", new d.z.a0.b.a("No_Of_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("Paid_Leaves", new d.z.a0.b.a("Paid_Leaves", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("quota", new d.z.a0.b.a("quota", "TEXT", false, 0, null, 1));
        _columnsLeaveType.put("remaining", new d.z.a0.b.a("remaining", "TEXT", false, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysLeaveType = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesLeaveType = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoLeaveType = new d.z.a0.b("leave_type", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
        final d.z.a0.b _existingLeaveType = d.z.a0.b.a(_db, "leave_type");
        if (! _infoLeaveType.equals(_existingLeaveType)) {
          return new t.b(false, "leave_type(pk.valletia.gov.pitbemployee.model.config.LeaveType).\n"
                  + " Expected:\n" + _infoLeaveType + "\n"
                  + " Found:\n" + _existingLeaveType);
        }
        final HashMap<String, d.z.a0.b.a> _columnsLetterTemplate = new HashMap<String, d.z.a0.b.a>(2);
        _columnsLetterTemplate.put("id", new d.z.a0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsLetterTemplate.put("title", new d.z.a0.b.a("title", "TEXT", false, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysLetterTemplate = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesLetterTemplate = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoLetterTemplate = new d.z.a0.b("letter_template", _columnsLetterTemplate, _foreignKeysLetterTemplate, _indicesLetterTemplate);
        final d.z.a0.b _existingLetterTemplate = d.z.a0.b.a(_db, "letter_template");
        if (! _infoLetterTemplate.equals(_existingLetterTemplate)) {
          return new t.b(false, "letter_template(pk.valletia.gov.pitbemployee.model.config.LetterTemplate).\n"
                  + " Expected:\n" + _infoLetterTemplate + "\n"
                  + " Found:\n" + _existingLetterTemplate);
        }
        final HashMap<String, d.z.a0.b.a> _columnsReligion = new HashMap<String, d.z.a0.b.a>(2);
        _columnsReligion.put("title", new d.z.a0.b.a("title", "TEXT", false, 0, null, 1));
        _columnsReligion.put("id", new d.z.a0.b.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysReligion = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesReligion = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoReligion = new d.z.a0.b("religion", _columnsReligion, _foreignKeysReligion, _indicesReligion);
        final d.z.a0.b _existingReligion = d.z.a0.b.a(_db, "religion");
        if (! _infoReligion.equals(_existingReligion)) {
          return new t.b(false, "religion(pk.valletia.gov.pitbemployee.model.config.Religion).\n"
                  + " Expected:\n" + _infoReligion + "\n"
                  + " Found:\n" + _existingReligion);
        }
        final HashMap<String, d.z.a0.b.a> _columnsVersion = new HashMap<String, d.z.a0.b.a>(5);
        _columnsVersion.put("androidVersion", new d.z.a0.b.a("androidVersion", "TEXT", false, 0, null, 1));
        _columnsVersion.put("iosVersion", new d.z.a0.b.a("iosVersion", "TEXT", false, 0, null, 1));
        _columnsVersion.put("iosUpdate", new d.z.a0.b.a("iosUpdate", "TEXT", false, 0, null, 1));
        _columnsVersion.put("androidUpdate", new d.z.a0.b.a("androidUpdate", "TEXT", false, 0, null, 1));
        _columnsVersion.put("id", new d.z.a0.b.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysVersion = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesVersion = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoVersion = new d.z.a0.b("Version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final d.z.a0.b _existingVersion = d.z.a0.b.a(_db, "Version");
        if (! _infoVersion.equals(_existingVersion)) {
          return new t.b(false, "Version(pk.valletia.gov.pitbemployee.model.config.Version).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        final HashMap<String, d.z.a0.b.a> _columnsConfigResponse = new HashMap<String, d.z.a0.b.a>(3);
        _columnsConfigResponse.put("hris_request_subjects", new d.z.a0.b.a("hris_request_subjects", "TEXT", false, 0, null, 1));
        _columnsConfigResponse.put("badge_count", new d.z.a0.b.a("badge_count", "TEXT", false, 0, null, 1));
        _columnsConfigResponse.put("id", new d.z.a0.b.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysConfigResponse = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesConfigResponse = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoConfigResponse = new d.z.a0.b("config_response", _columnsConfigResponse, _foreignKeysConfigResponse, _indicesConfigResponse);
        final d.z.a0.b _existingConfigResponse = d.z.a0.b.a(_db, "config_response");
        if (! _infoConfigResponse.equals(_existingConfigResponse)) {
          return new t.b(false, "config_response(pk.valletia.gov.pitbemployee.model.config.ConfigResponse).\n"
                  + " Expected:\n" + _infoConfigResponse + "\n"
                  + " Found:\n" + _existingConfigResponse);
        }
        final HashMap<String, d.z.a0.b.a> _columnsRouteTag = new HashMap<String, d.z.a0.b.a>(2);
        _columnsRouteTag.put("id", new d.z.a0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsRouteTag.put("tag_name", new d.z.a0.b.a("tag_name", "TEXT", true, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysRouteTag = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesRouteTag = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoRouteTag = new d.z.a0.b("route_tag", _columnsRouteTag, _foreignKeysRouteTag, _indicesRouteTag);
        final d.z.a0.b _existingRouteTag = d.z.a0.b.a(_db, "route_tag");
        if (! _infoRouteTag.equals(_existingRouteTag)) {
          return new t.b(false, "route_tag(pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag).\n"
                  + " Expected:\n" + _infoRouteTag + "\n"
                  + " Found:\n" + _existingRouteTag);
        }
        final HashMap<String, d.z.a0.b.a> _columnsVehicleType = new HashMap<String, d.z.a0.b.a>(3);
        _columnsVehicleType.put("capacity", new d.z.a0.b.a("capacity", "TEXT", true, 0, null, 1));
        _columnsVehicleType.put("id", new d.z.a0.b.a("id", "TEXT", true, 1, null, 1));
        _columnsVehicleType.put("vehicle_name", new d.z.a0.b.a("vehicle_name", "TEXT", true, 0, null, 1));
        final HashSet<d.z.a0.b.b_2> _foreignKeysVehicleType = new HashSet<d.z.a0.b.b_2>(0);
        final HashSet<d.z.a0.b.d_2> _indicesVehicleType = new HashSet<d.z.a0.b.d_2>(0);
        final d.z.a0.b _infoVehicleType = new d.z.a0.b("vehicle_type", _columnsVehicleType, _foreignKeysVehicleType, _indicesVehicleType);
        final d.z.a0.b _existingVehicleType = d.z.a0.b.a(_db, "vehicle_type");
        if (! _infoVehicleType.equals(_existingVehicleType)) {
          return new t.b(false, "vehicle_type(pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType).\n"
                  + " Expected:\n" + _infoVehicleType + "\n"
                  + " Found:\n" + _existingVehicleType);
        }
        return new t.b(true, null);
      }
    }, "2c5376510da7f6a8befc6c7131d051e3", "574aaae9e9f76cb96a00601fa107c061");
    final Context context = config.b;
    final String name = config.c;
    // Only the context is checked. The name is passed on as read from config, null included.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.b0.a.c_2.b configuration = new d.b0.a.c_2.b(context, name, _openHelper, false);
    return config.a.a(configuration);
  }

  /**
   * Each of the nine DAO interfaces maps to an empty list.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> i() {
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
   * Double-checked creation. The unlocked read returns an existing instance without locking, and
   * the second null check under the lock stops two threads from both creating one.
   */
  @Override
  public VehicleTypeDao getVersionDao() {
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

  @Override
  public VersionDao getEmployeeDao() {
    if (versionDao != null) {
      return versionDao;
    } else {
      synchronized(this) {
        if(versionDao == null) {
          versionDao = new VersionDao2(this);
        }
        return versionDao;
      }
    }
  }

  /**
   * Lists the same nine tables that a() creates. The empty maps mean no shadow tables or views are
   * declared.
   */
  @Override
  public d.z.q d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new d.z.q(this, _shadowTablesMap,_viewTables, "user_details","leave_balance","leave_type","letter_template","religion","Version","config_response","route_tag","vehicle_type");
  }

  /**
   * The callbacks argument is not read, and every call returns a new one-element list holding a
   * Migration2To3.
   */
  @Override
  public List<d.z.z.b> g(
      Map<Class<? extends d.z.z.a>, d.z.z.a> callbacks) {
    return Arrays.<d.z.z.b>asList(new Migration2To3());
  }

  /**
   * Every call returns a new, empty set.
   */
  @Override
  public Set<Class<? extends d.z.z.a>> h(
      ) {
    return new HashSet<Class<? extends d.z.z.a>>();
  }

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

  @Override
  public UserDetailsDao getPayslipDao() {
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
