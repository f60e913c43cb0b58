/*
 * Mirrors a list of leave type records into the leave_type table and reads them back. It has the
 * same eleven text columns as leave_balance, but several names are spelled with leading capitals.
 * insert() writes a whole list in one transaction, and deleteAll() clears the table with a
 * reusable shared statement. getAllLeaveTypes rebuilds each LeaveType by passing the eleven column
 * values positionally to its constructor. Every method runs its work as a Callable through
 * CoroutinesRoom.execute on the one database passed to the constructor.
 */
package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import pk.valletia.gov.pitbemployee.model.config.LeaveType;

@SuppressWarnings("unchecked")
public final class LeaveTypeDaoImpl implements LeaveTypeDao {
    /**
     * Database used by every statement, query and transaction in this class.
     */
    public final RoomDatabase __db;

    /**
     * Supplies the SQL and per-row binding for insert(). createQuery and bind must stay in the
     * same column order.
     */
    public final EntityInsertionAdapter<LeaveType> __insertionAdapterOfLeaveType;

    /**
     * Reusable DELETE with no WHERE clause: each call removes every leave_type row.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapter and statement. No SQL runs until a method is called.
     */
    public LeaveTypeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLeaveType = new EntityInsertionAdapter<LeaveType>(__db) {
            @Override
            public String createQuery() {
                // The column names differ in case from leave_balance (Calender_Type, Leave_Carry,
                // Leave_Name and so on). The read path below uses the same spellings. The column
                // order fixes bind indexes 1 to 11 in bind().
                return "INSERT OR REPLACE INTO `leave_type` (`id`,`availed`,`Calender_Type`,`Leave_Carry`,`leave_code`,`Leave_Name`,`Leaves_Stretch`,`No_Of_Leaves`,`Paid_Leaves`,`quota`,`remaining`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LeaveType value) {
                // Each getter maps to one bind index. A null becomes SQL NULL and any other value
                // is bound as text. Example: a Leave_Name of "Annual" goes to index 6, and a null
                // Paid_Leaves leaves index 9 NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAvailed() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvailed());
                }
                if (value.getCalenderType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCalenderType());
                }
                if (value.getLeaveCarry() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLeaveCarry());
                }
                // leave_code stays lower case here, unlike Leave_Carry and Leave_Name around it.
                // The read path uses the same mix of spellings.
                if (value.getLeaveCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLeaveCode());
                }
                if (value.getLeaveName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLeaveName());
                }
                if (value.getLeavesStretch() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLeavesStretch());
                }
                if (value.getNoOfLeaves() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNoOfLeaves());
                }
                if (value.getPaidLeaves() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPaidLeaves());
                }
                if (value.getQuota() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuota());
                }
                // Eleventh and last bind, matching the eleven placeholders in createQuery.
                if (value.getRemaining() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemaining());
                }
            }
        };
        new AtomicBoolean(false);
        // Acquired and released by deleteAll on each call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from leave_type";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true flag marks a transactional write for Room's coroutine runner, which passes the
        // outcome to continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally, so the statement is
                // returned even when the delete fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // If the delete throws, setTransactionSuccessful() is skipped and control
                    // passes to finally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits only when setTransactionSuccessful ran first; otherwise the rows are
                    // kept.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<LeaveType> parseDocument,
                         final Continuation<? super Unit> transaction) {
        // All list elements go into one transaction. An empty list binds nothing and still
        // commits.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written in one call before setTransactionSuccessful(). A
                    // failure on any element skips setTransactionSuccessful().
                    __insertionAdapterOfLeaveType.insert(parseDocument);
                    // Reached only after every element was written without an exception.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without the earlier setTransactionSuccessful, this rolls back all rows
                    // written from the list, so a failed call leaves the table unchanged.
                    __db.endTransaction();
                }
            }
        }, transaction);
    }

    @Override
    public Object getAllLeaveTypes(final Continuation<? super List<LeaveType>> continuation) {
        final String sql = "select * from leave_type";
        // Zero bound arguments. The pooled query is released in the Callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<LeaveType>>() {
            @Override
            public List<LeaveType> call() throws Exception {
                // Runs with a false write flag, so no transaction wraps this read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws if a name no longer matches the table, so a rename must be made in
                    // both the insert and here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAvailed = CursorUtil.getColumnIndexOrThrow(_cursor, "availed");
                    final int _cursorIndexOfCalenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "Calender_Type");
                    final int _cursorIndexOfLeaveCarry = CursorUtil.getColumnIndexOrThrow(_cursor, "Leave_Carry");
                    final int _cursorIndexOfLeaveCode = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_code");
                    final int _cursorIndexOfLeaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "Leave_Name");
                    final int _cursorIndexOfLeavesStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "Leaves_Stretch");
                    final int _cursorIndexOfNoOfLeaves = CursorUtil.getColumnIndexOrThrow(_cursor, "No_Of_Leaves");
                    final int _cursorIndexOfPaidLeaves = CursorUtil.getColumnIndexOrThrow(_cursor, "Paid_Leaves");
                    final int _cursorIndexOfQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "quota");
                    final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
                    // Sized to the row count. An empty table gives an empty list.
                    final List<LeaveType> _result = new ArrayList<LeaveType>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LeaveType _item;
                        final String _tmpId;
                        // A NULL column reads back as a Java null, mirroring how bind() stores a
                        // null field.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpAvailed;
                        if (_cursor.isNull(_cursorIndexOfAvailed)) {
                            _tmpAvailed = null;
                        } else {
                            _tmpAvailed = _cursor.getString(_cursorIndexOfAvailed);
                        }
                        final String _tmpCalenderType;
                        if (_cursor.isNull(_cursorIndexOfCalenderType)) {
                            _tmpCalenderType = null;
                        } else {
                            _tmpCalenderType = _cursor.getString(_cursorIndexOfCalenderType);
                        }
                        final String _tmpLeaveCarry;
                        if (_cursor.isNull(_cursorIndexOfLeaveCarry)) {
                            _tmpLeaveCarry = null;
                        } else {
                            _tmpLeaveCarry = _cursor.getString(_cursorIndexOfLeaveCarry);
                        }
                        final String _tmpLeaveCode;
                        if (_cursor.isNull(_cursorIndexOfLeaveCode)) {
                            _tmpLeaveCode = null;
                        } else {
                            _tmpLeaveCode = _cursor.getString(_cursorIndexOfLeaveCode);
                        }
                        final String _tmpLeaveName;
                        if (_cursor.isNull(_cursorIndexOfLeaveName)) {
                            _tmpLeaveName = null;
                        } else {
                            _tmpLeaveName = _cursor.getString(_cursorIndexOfLeaveName);
                        }
                        final String _tmpLeavesStretch;
                        if (_cursor.isNull(_cursorIndexOfLeavesStretch)) {
                            _tmpLeavesStretch = null;
                        } else {
                            _tmpLeavesStretch = _cursor.getString(_cursorIndexOfLeavesStretch);
                        }
                        final String _tmpNoOfLeaves;
                        if (_cursor.isNull(_cursorIndexOfNoOfLeaves)) {
                            _tmpNoOfLeaves = null;
                        } else {
                            _tmpNoOfLeaves = _cursor.getString(_cursorIndexOfNoOfLeaves);
                        }
                        final String _tmpPaidLeaves;
                        if (_cursor.isNull(_cursorIndexOfPaidLeaves)) {
                            _tmpPaidLeaves = null;
                        } else {
                            _tmpPaidLeaves = _cursor.getString(_cursorIndexOfPaidLeaves);
                        }
                        final String _tmpQuota;
                        if (_cursor.isNull(_cursorIndexOfQuota)) {
                            _tmpQuota = null;
                        } else {
                            _tmpQuota = _cursor.getString(_cursorIndexOfQuota);
                        }
                        final String _tmpRemaining;
                        if (_cursor.isNull(_cursorIndexOfRemaining)) {
                            _tmpRemaining = null;
                        } else {
                            _tmpRemaining = _cursor.getString(_cursorIndexOfRemaining);
                        }
                        // The constructor takes the eleven values positionally, in the insert's
                        // column order from id to remaining. Two swapped String arguments would
                        // still compile.
                        _item = new LeaveType(_tmpId,_tmpAvailed,_tmpCalenderType,_tmpLeaveCarry,_tmpLeaveCode,_tmpLeaveName,_tmpLeavesStretch,_tmpNoOfLeaves,_tmpPaidLeaves,_tmpQuota,_tmpRemaining);
                        _result.add(_item);
                    }
                    // One LeaveType per row, in cursor order. No ORDER BY is given.
                    return _result;
                } finally {
                    // The cursor is closed before the query object goes back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
