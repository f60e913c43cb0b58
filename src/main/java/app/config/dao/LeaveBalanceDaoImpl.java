package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import d.b0.a.f_2;
import d.z.n_2;
import d.z.s;
import d.z.u;
import d.z.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;

@SuppressWarnings("unchecked")
public final class LeaveBalanceDaoImpl implements LeaveBalanceDao {
    public final s __db;

    public final n_2<LeaveBalance> __insertionAdapterOfLeaveBalance;

    public final w __preparedStmtOfDeleteAll;

    public LeaveBalanceDaoImpl(s __db) {
        this.__db = __db;
        this.__insertionAdapterOfLeaveBalance = new n_2<LeaveBalance>(__db) {
            @Override
            public String c() {
                // The column order here fixes bind indexes 1 to 11 in e(). Reordering one without
                // the other puts values in the wrong columns. OR REPLACE lets a row that clashes
                // on a key overwrite the old one.
                return "INSERT OR REPLACE INTO `leave_balance` (`id`,`availed`,`calender_Type`,`leave_Carry`,`leave_code`,`leave_Name`,`leaves_Stretch`,`no_Of_Leaves`,`paid_Leaves`,`quota`,`remaining`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, LeaveBalance value) {
                // Each field binds NULL when null, so a missing value is not stored as an empty
                // string.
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
                if (value.getRemaining() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemaining());
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new w(__db) {
            @Override
            public String c() {
                // There is no WHERE clause, so this empties the whole table.
                final String _query = "delete from leave_balance";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final i.k.d_2<? super i.i_2> continuation) {
        return d.z.j_2.b(__db, true, new Callable<i.i_2>() {
            @Override
            public i.i_2 call() throws Exception {
                final f_2 _stmt = __preparedStmtOfDeleteAll.a();
                __db.c();
                try {
                    // If the delete throws, r() is skipped and the finally block still runs.
                    _stmt.executeUpdateDelete();
                    __db.r();
                    return i.i_2.a;
                } finally {
                    // Cleanup sits in finally, so the statement is handed back on both success and
                    // failure.
                    __db.f();
                    __preparedStmtOfDeleteAll.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<LeaveBalance> parseDocument,
                         final i.k.d_2<? super i.i_2> transaction) {
        return d.z.j_2.b(__db, true, new Callable<i.i_2>() {
            @Override
            public i.i_2 call() throws Exception {
                __db.c();
                try {
                    // The whole list is written in one call between c() and r(). An exception from
                    // any element skips r().
                    __insertionAdapterOfLeaveBalance.f(parseDocument);
                    __db.r();
                    return i.i_2.a;
                } finally {
                    __db.f();
                }
            }
        }, transaction);
    }

    @Override
    public Object getAllLeaveBalances(final i.k.d_2<? super List<LeaveBalance>> continuation) {
        // Because this is select *, each column is found by name below.
        final String sql = "select * from leave_balance";
        final u _statement = u.h(sql, 0);
        return d.z.j_2.a(__db, false, new CancellationSignal(), new Callable<List<LeaveBalance>>() {
            @Override
            public List<LeaveBalance> call() throws Exception {
                final Cursor _cursor = d.v.j_2.u0(__db, _statement, false, null);
                try {
                    // These names must match the insert statement's column list character for
                    // character, e.g. calender_Type and leave_Carry. Keep both in step when
                    // renaming.
                    final int _cursorIndexOfId = d.v.j_2.P(_cursor, "id");
                    final int _cursorIndexOfAvailed = d.v.j_2.P(_cursor, "availed");
                    final int _cursorIndexOfCalenderType = d.v.j_2.P(_cursor, "calender_Type");
                    final int _cursorIndexOfLeaveCarry = d.v.j_2.P(_cursor, "leave_Carry");
                    final int _cursorIndexOfLeaveCode = d.v.j_2.P(_cursor, "leave_code");
                    final int _cursorIndexOfLeaveName = d.v.j_2.P(_cursor, "leave_Name");
                    final int _cursorIndexOfLeavesStretch = d.v.j_2.P(_cursor, "leaves_Stretch");
                    final int _cursorIndexOfNoOfLeaves = d.v.j_2.P(_cursor, "no_Of_Leaves");
                    final int _cursorIndexOfPaidLeaves = d.v.j_2.P(_cursor, "paid_Leaves");
                    final int _cursorIndexOfQuota = d.v.j_2.P(_cursor, "quota");
                    final int _cursorIndexOfRemaining = d.v.j_2.P(_cursor, "remaining");
                    // Presized from the row count. An empty table gives an empty list.
                    final List<LeaveBalance> _result = new ArrayList<LeaveBalance>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LeaveBalance _item;
                        final String _tmpId;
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
                        // The argument order must match the LeaveBalance constructor. It mirrors
                        // the insert column order, from id through remaining.
                        _item = new LeaveBalance(_tmpId,_tmpAvailed,_tmpCalenderType,_tmpLeaveCarry,_tmpLeaveCode,_tmpLeaveName,_tmpLeavesStretch,_tmpNoOfLeaves,_tmpPaidLeaves,_tmpQuota,_tmpRemaining);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and statement are released in finally, even if reading a row throws.
                    _cursor.close();
                    _statement.l();
                }
            }
        }, continuation);
    }
}
