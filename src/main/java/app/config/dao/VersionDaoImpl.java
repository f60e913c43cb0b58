/*
 * Implements VersionDao on Room. The constructor prepares an insert adapter and a shared delete
 * statement on one RoomDatabase, and each suspend method wraps a blocking Callable in
 * CoroutinesRoom.execute. Each Callable opens and ends its own transaction, so a failure rolls
 * back the change before the exception reaches the caller's continuation.
 */
package app.config.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pk.valletia.gov.pitbemployee.model.config.Version;

/**
 * Room DAO for Version rows. Both operations go through CoroutinesRoom.execute with true, which
 * asks Room to run the callable in a transaction context.
 */
public final class VersionDaoImpl implements VersionDao {
  /**
   * The database both statements compile against and whose transactions both methods open.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the insert once and binds each Version into it on every call.
   */
  public final EntityInsertionAdapter<Version> __insertionAdapterOfVersion;

  /**
   * One compiled delete statement, lent out by acquire and handed back by release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersion = new EntityInsertionAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key. Any other id replaces the
        // row with that key.
        return "INSERT OR REPLACE INTO `Version` (`androidVersion`,`iosVersion`,`iosUpdate`,`androidUpdate`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      // Indexes 1 to 5 follow the column order in the query above; each nullable string binds SQL
      // NULL when its getter returns null, otherwise the string itself.
      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        if (value.getAndroidVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAndroidVersion());
        }
        if (value.getIosVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIosVersion());
        }
        if (value.getIosUpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIosUpdate());
        }
        if (value.getAndroidUpdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidUpdate());
        }
        // Index 5 is the slot that nullif wraps, so this value decides between a new key and a
        // replaced row; for example, a Version with id 3 overwrites stored row 3.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names regardless of case, so this clears the same table the insert
        // writes.
        final String _query = "delete from version";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Version version, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction() is in finally, so it runs whether insertAndReturnId() returns or throws.
        // setTransactionSuccessful() is reached only when insertAndReturnId() returns normally.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid SQLite reports for the row just written.
          long _result = __insertionAdapterOfVersion.insertAndReturnId(version);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts. It is handed back on both the
        // failure path and the success path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        Unit _result;
        try {
          // Removes every row of the table in one statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin function returning Unit hands back.
          _result = Unit.INSTANCE;
        } catch (Throwable e) {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
          throw e;
        }
        __db.endTransaction();
        // Release the shared statement so it can be reused
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }
}
