/*
 * Persists and reads rows of the user_details SQLite table through Room, with each operation
 * exposed as a coroutine-suspending call that takes a Continuation and returns Object. The
 * constructor builds four statement holders against one RoomDatabase: an insert adapter for full
 * UserDetails rows, an update adapter for UserDetailsUpdate rows matched by emp_id, and two shared
 * statements, one for a four-column update and one for a full delete. Each write runs inside its
 * own begin/end transaction pair. getAll reads the table row by row into new UserDetails objects.
 * The group and roles maps are written as JSON text and rebuilt by StringMapParser on read.
 */
package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.database.StringMapParser;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.model.UserDetailsUpdate;

/**
 * Every statement holder is created once per instance and bound to __db, so repeated calls reuse
 * the same SQL. The shared statements hand out a compiled statement through acquire and expect it
 * back through release.
 */
@SuppressWarnings("unchecked")
public final class UserDetailsDaoImpl implements UserDetailsDao {
  /**
   * The database every statement and transaction in this class runs against; the constructor binds
   * the adapters and shared statements to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole UserDetails, including access_token, group and roles, with INSERT OR REPLACE
   * semantics.
   */
  public final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  /**
   * Rewrites 26 profile columns of the row whose emp_id matches; access_token, group and roles
   * keep whatever was stored before.
   */
  public final EntityDeletionOrUpdateAdapter<UserDetailsUpdate> __updateAdapterOfUserDetailsUpdate;

  /**
   * Sets marital_status, religion, mobile and residence_address. Its SQL has no WHERE clause, so
   * it applies to every row in the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Empties user_details; deleteAll is its only user here.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row clashing with an existing row on a primary or unique key
        // removes the old row, so inserting the same key twice leaves one row holding the later
        // values. The 29 placeholders line up one to one with the column list, which is why the
        // bind indexes below run from 1 to 29 in the same order. `group` is quoted because it is
        // an SQL keyword.
        return "INSERT OR REPLACE INTO `user_details` (`cnic`,`access_token`,`contractEndDate`,`countryName`,`d_o_j`,`department`,`designation`,`dob`,`domicileDistrict`,`emp_code`,`emp_id`,`father_name`,`first_name`,`flexi_id`,`last_name`,`level`,`marital_status`,`mobile`,`office_location`,`permanent_address`,`personal_email`,`project`,`religion`,`residence_address`,`user_email`,`user_image`,`user_name`,`group`,`roles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        if (value.getCnic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCnic());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getContractEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContractEndDate());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        if (value.getDOJ() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDOJ());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartment());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesignation());
        }
        if (value.getDob() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDob());
        }
        if (value.getDomicileDistrict() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDomicileDistrict());
        }
        if (value.getEmpCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmpCode());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmpId());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFatherName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getFlexiId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFlexiId());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLevel());
        }
        if (value.getMaritalStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMaritalStatus());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMobile());
        }
        if (value.getOfficeLocation() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOfficeLocation());
        }
        if (value.getPermanentAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPermanentAddress());
        }
        if (value.getPersonalEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPersonalEmail());
        }
        if (value.getProject() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProject());
        }
        if (value.getReligion() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReligion());
        }
        if (value.getResidenceAddress() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getResidenceAddress());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUserEmail());
        }
        if (value.getUserImage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserImage());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserName());
        }
        // maps are stored as JSON, an empty string standing for null
        Map<String, String> _tmp = value.getGroup();
        // Unlike the string columns, a null map is never bound as SQL NULL, so the group and roles
        // columns hold text on every row this adapter writes. Example: a map with one entry a to b
        // is written as {"a":"b"}, an empty map as {}, and a null map as the empty string, which
        // keeps an empty map and a missing map apart in storage.
        String _tmp_1;
        if (_tmp == null) {
          _tmp_1 = "";
        } else {
          // A new Gson is built for each serialisation. The text it produces has to be readable by
          // StringMapParser.parseMap, which getAll uses to turn it back into a map.
          _tmp_1 = new Gson().toJson(_tmp);
        }
        stmt.bindString(28, _tmp_1);
        Map<String, String> _tmp_2 = value.getRoles();
        String _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = "";
        } else {
          _tmp_3 = new Gson().toJson(_tmp_2);
        }
        stmt.bindString(29, _tmp_3);
      }
    };
    this.__updateAdapterOfUserDetailsUpdate = new EntityDeletionOrUpdateAdapter<UserDetailsUpdate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and raise an error, which in
        // turn rolls back the transaction opened by updateAll. There are 27 placeholders: 26 for
        // the SET list and the last for the WHERE key. Because emp_id is both set and matched, the
        // row's key is rewritten with the same value. A null emp_id compares as unknown in SQL and
        // matches no row.
        return "UPDATE OR ABORT `user_details` SET `cnic` = ?,`contractEndDate` = ?,`countryName` = ?,`d_o_j` = ?,`department` = ?,`designation` = ?,`dob` = ?,`domicileDistrict` = ?,`emp_code` = ?,`emp_id` = ?,`father_name` = ?,`first_name` = ?,`flexi_id` = ?,`last_name` = ?,`level` = ?,`marital_status` = ?,`mobile` = ?,`office_location` = ?,`permanent_address` = ?,`personal_email` = ?,`project` = ?,`religion` = ?,`residence_address` = ?,`user_email` = ?,`user_image` = ?,`user_name` = ? WHERE `emp_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetailsUpdate value) {
        if (value.getCnic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCnic());
        }
        if (value.getContractEndDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContractEndDate());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryName());
        }
        if (value.getDOJ() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDOJ());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartment());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesignation());
        }
        if (value.getDob() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDob());
        }
        if (value.getDomicileDistrict() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDomicileDistrict());
        }
        if (value.getEmpCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmpCode());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmpId());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFatherName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFirstName());
        }
        if (value.getFlexiId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFlexiId());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLevel());
        }
        if (value.getMaritalStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMaritalStatus());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMobile());
        }
        if (value.getOfficeLocation() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOfficeLocation());
        }
        if (value.getPermanentAddress() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPermanentAddress());
        }
        if (value.getPersonalEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPersonalEmail());
        }
        if (value.getProject() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getProject());
        }
        if (value.getReligion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReligion());
        }
        if (value.getResidenceAddress() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResidenceAddress());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUserEmail());
        }
        if (value.getUserImage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUserImage());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserName());
        }
        // Index 27 feeds WHERE `emp_id` = ?, so the row is found by the same id that index 10
        // writes back.
        if (value.getEmpId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getEmpId());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row of user_details receives the four values. A null argument is bound as NULL and
        // therefore clears that column.
        final String _query = "update user_details SET marital_status=?,religion=?,mobile=?,residence_address=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "delete from user_details";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserDetails data, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid SQLite reports for the written row, boxed into the
          // Long handed back to the caller.
          long _result = __insertionAdapterOfUserDetails.insertAndReturnId(data);
          // Reached only if the insert did not throw; without it, endTransaction in the finally
          // block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final UserDetailsUpdate[] data, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity rebinds all 27 parameters, so no value from the previous entity carries
          // over to the next one. The statement is released even when one of the updates throws.
          __updateAdapterOfUserDetailsUpdate.handleMultiple(data);
          // Skipped if any entity's update throws, so the transaction is marked successful only
          // after every element has executed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final String maritalStatus, final String religion, final String mobile,
      final String residenceAddress, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before __db.beginTransaction(), so no matching endTransaction() is owed
        // if a bind throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        if (maritalStatus == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, maritalStatus);
        }
        if (religion == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, religion);
        }
        if (mobile == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, mobile);
        }
        if (residenceAddress == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, residenceAddress);
        }
        __db.beginTransaction();
        final Unit _result;
        try {
          // executeUpdateDelete returns the number of rows changed, which is discarded here. With
          // an empty table that number is zero and the call still succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _error) {
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
          throw _error;
        }
        // Reached only after the try block completed, so ending the transaction here commits,
        // because setTransactionSuccessful has already run.
        __db.endTransaction();
        // hand the shared statement back for reuse
        __preparedStmtOfUpdate.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          // Deleting from an empty table changes zero rows and is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        } catch (Throwable _error) {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
          throw _error;
        }
        __db.endTransaction();
        // hand the shared statement back for reuse
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<UserDetails>> continuation) {
    final String _sql = "select * from user_details";
    // The 0 is the number of bind arguments. The query object comes from Room's pool and is
    // released in the finally block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which links it to cancellation of the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserDetails>>() {
      @Override
      public List<UserDetails> call() throws Exception {
        // The false argument means the returned cursor is not first copied into memory, so rows
        // are read straight from the database cursor inside the try.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order of
          // select * does not matter. A missing column throws here rather than yielding wrong
          // values later.
          final int _cursorIndexOfCnic = CursorUtil.getColumnIndexOrThrow(_cursor, "cnic");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfContractEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractEndDate");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfDOJ = CursorUtil.getColumnIndexOrThrow(_cursor, "d_o_j");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfDomicileDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "domicileDistrict");
          final int _cursorIndexOfEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_code");
          final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
          final int _cursorIndexOfFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "father_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfFlexiId = CursorUtil.getColumnIndexOrThrow(_cursor, "flexi_id");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfOfficeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "office_location");
          final int _cursorIndexOfPermanentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "permanent_address");
          final int _cursorIndexOfPersonalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_email");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
          final int _cursorIndexOfResidenceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "residence_address");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
          final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          // Sized from the cursor's row count so the list does not grow while it fills. With no
          // rows the loop is skipped and an empty list is returned.
          final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserDetails _item;
            // Each column mirrors the insert binder in reverse: SQL NULL becomes a null field, and
            // any other value is read as a string.
            final String _tmpCnic;
            if (_cursor.isNull(_cursorIndexOfCnic)) {
              _tmpCnic = null;
            } else {
              _tmpCnic = _cursor.getString(_cursorIndexOfCnic);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpContractEndDate;
            if (_cursor.isNull(_cursorIndexOfContractEndDate)) {
              _tmpContractEndDate = null;
            } else {
              _tmpContractEndDate = _cursor.getString(_cursorIndexOfContractEndDate);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpDOJ;
            if (_cursor.isNull(_cursorIndexOfDOJ)) {
              _tmpDOJ = null;
            } else {
              _tmpDOJ = _cursor.getString(_cursorIndexOfDOJ);
            }
            final String _tmpDepartment;
            if (_cursor.isNull(_cursorIndexOfDepartment)) {
              _tmpDepartment = null;
            } else {
              _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
            }
            final String _tmpDesignation;
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _tmpDesignation = null;
            } else {
              _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
            }
            final String _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
            }
            final String _tmpDomicileDistrict;
            if (_cursor.isNull(_cursorIndexOfDomicileDistrict)) {
              _tmpDomicileDistrict = null;
            } else {
              _tmpDomicileDistrict = _cursor.getString(_cursorIndexOfDomicileDistrict);
            }
            final String _tmpEmpCode;
            if (_cursor.isNull(_cursorIndexOfEmpCode)) {
              _tmpEmpCode = null;
            } else {
              _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
            }
            final String _tmpEmpId;
            if (_cursor.isNull(_cursorIndexOfEmpId)) {
              _tmpEmpId = null;
            } else {
              _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
            }
            final String _tmpFatherName;
            if (_cursor.isNull(_cursorIndexOfFatherName)) {
              _tmpFatherName = null;
            } else {
              _tmpFatherName = _cursor.getString(_cursorIndexOfFatherName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpFlexiId;
            if (_cursor.isNull(_cursorIndexOfFlexiId)) {
              _tmpFlexiId = null;
            } else {
              _tmpFlexiId = _cursor.getString(_cursorIndexOfFlexiId);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            }
            final String _tmpMaritalStatus;
            if (_cursor.isNull(_cursorIndexOfMaritalStatus)) {
              _tmpMaritalStatus = null;
            } else {
              _tmpMaritalStatus = _cursor.getString(_cursorIndexOfMaritalStatus);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpOfficeLocation;
            if (_cursor.isNull(_cursorIndexOfOfficeLocation)) {
              _tmpOfficeLocation = null;
            } else {
              _tmpOfficeLocation = _cursor.getString(_cursorIndexOfOfficeLocation);
            }
            final String _tmpPermanentAddress;
            if (_cursor.isNull(_cursorIndexOfPermanentAddress)) {
              _tmpPermanentAddress = null;
            } else {
              _tmpPermanentAddress = _cursor.getString(_cursorIndexOfPermanentAddress);
            }
            final String _tmpPersonalEmail;
            if (_cursor.isNull(_cursorIndexOfPersonalEmail)) {
              _tmpPersonalEmail = null;
            } else {
              _tmpPersonalEmail = _cursor.getString(_cursorIndexOfPersonalEmail);
            }
            final String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
              _tmpProject = null;
            } else {
              _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }
            final String _tmpReligion;
            if (_cursor.isNull(_cursorIndexOfReligion)) {
              _tmpReligion = null;
            } else {
              _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
            }
            final String _tmpResidenceAddress;
            if (_cursor.isNull(_cursorIndexOfResidenceAddress)) {
              _tmpResidenceAddress = null;
            } else {
              _tmpResidenceAddress = _cursor.getString(_cursorIndexOfResidenceAddress);
            }
            final String _tmpUserEmail;
            if (_cursor.isNull(_cursorIndexOfUserEmail)) {
              _tmpUserEmail = null;
            } else {
              _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            }
            final String _tmpUserImage;
            if (_cursor.isNull(_cursorIndexOfUserImage)) {
              _tmpUserImage = null;
            } else {
              _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final Map<String, String> _tmpGroup;
            final String _tmp;
            // The insert adapter always writes text to group and roles, but the NULL check still
            // passes null on to StringMapParser.parseMap for rows that hold NULL. For a map that
            // was null at insert time, the text read here is the empty string.
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGroup);
            }
            // The map is rebuilt by StringMapParser rather than Gson, so what comes back for the
            // empty string or {} depends on that parser.
            _tmpGroup = StringMapParser.parseMap(_tmp);
            final Map<String, String> _tmpRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = StringMapParser.parseMap(_tmp_1);
            // Arguments follow the UserDetails constructor's parameter order, which matches the
            // insert column list. Swapping two String arguments would still compile but would
            // place values in the wrong properties.
            _item = new UserDetails(_tmpCnic,_tmpAccessToken,_tmpContractEndDate,_tmpCountryName,_tmpDOJ,_tmpDepartment,_tmpDesignation,_tmpDob,_tmpDomicileDistrict,_tmpEmpCode,_tmpEmpId,_tmpFatherName,_tmpFirstName,_tmpFlexiId,_tmpLastName,_tmpLevel,_tmpMaritalStatus,_tmpMobile,_tmpOfficeLocation,_tmpPermanentAddress,_tmpPersonalEmail,_tmpProject,_tmpReligion,_tmpResidenceAddress,_tmpUserEmail,_tmpUserImage,_tmpUserName,_tmpGroup,_tmpRoles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a column lookup or a map
          // parse throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
