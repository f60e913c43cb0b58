/*
 * Keeps one config_response table in a Room database and exposes four writes and two reads. Each
 * method hands a Callable to CoroutinesRoom.execute, which runs the database work away from the
 * caller and delivers the result to the given Continuation. Writes go through the insertion
 * adapter or one of two shared statements, inside beginTransaction, setTransactionSuccessful and
 * endTransaction. Reads acquire a one-shot query, walk a cursor and close both in finally. The
 * subject list lives in a single column as one JSON string: Gson writes it in bind() and Gson
 * parses it back in getAllConfigResponses.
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
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.StringListTypeToken;
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse;

@SuppressWarnings("unchecked")
public final class ConfigResponseDaoImpl implements ConfigResponseDao {
    /**
     * Database that every statement, query and transaction in this class runs against. It is set
     * once in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Supplies the INSERT OR REPLACE used by insert(). Its createQuery and bind must agree on
     * column order.
     */
    public final EntityInsertionAdapter<ConfigResponse> __insertionAdapterOfConfigResponse;

    /**
     * Shared statement: acquire() hands it out and release() returns it for reuse, so each caller
     * releases it in finally.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Its SQL has no WHERE clause, so one call rewrites badge_count on every row. The single
     * placeholder is bound per call in updateBadgeCount.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateBadgeCount;

    /**
     * Only builds the adapter and statements. Room asks for their SQL through createQuery() when
     * they are first used.
     */
    public ConfigResponseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigResponse = new EntityInsertionAdapter<ConfigResponse>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so getId() == 0 is stored as NULL rather than
                // the number 0. The column order here fixes bind indexes 1 to 3 in bind().
                return "INSERT OR REPLACE INTO `config_response` (`hris_request_subjects`,`badge_count`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigResponse value) {
                final String tmp;
                // A missing subject list is stored as an empty string.
                tmp = (value.getHrisRequestSubject() == null) ? "" : new Gson().toJson(value.getHrisRequestSubject());
                // Example: a list holding "A" and "B" is stored as the text ["A","B"] at index 1.
                // getAllConfigResponses parses it back with Gson.
                stmt.bindString(1, tmp);
                // badge_count is stored as text, and a null count becomes SQL NULL.
                if (value.getBadgeCount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBadgeCount());
                }
                // An id of 7 is stored as 7. Only 0 falls into the nullif case.
                stmt.bindLong(3, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from config_response";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBadgeCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update config_response set badge_count=?";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write for Room's coroutine runner.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction starts. The finally block returns it even if the
                // delete fails, so later calls can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful() is skipped and control goes
                    // straight to the finally block.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran first;
                    // otherwise the delete is rolled back.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBadgeCount(final String badgeCount, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBadgeCount.acquire();
                // Binding happens before the transaction opens. Example: updateBadgeCount("3")
                // leaves badge_count as "3" in every row, and null clears it to SQL NULL in every
                // row.
                int _argIndex = 1;
                if (badgeCount == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, badgeCount);
                }
                __db.beginTransaction();
                try {
                    // If the update throws, setTransactionSuccessful() is skipped, and the finally
                    // block still releases the statement.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateBadgeCount.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ConfigResponse parseDocument,
                         final Continuation<? super Long> transaction) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns the SQLite row id of the row just written, including when OR REPLACE
                    // removed a clashing row first.
                    long _result = __insertionAdapterOfConfigResponse.insertAndReturnId(parseDocument);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs whether or not the insert threw. Nothing is committed unless
                    // setTransactionSuccessful was reached.
                    __db.endTransaction();
                }
            }
        }, transaction);
    }

    @Override
    public Object getAllConfigResponses(final Continuation<? super List<ConfigResponse>> continuation) {
        final String sql = "select * from config_response";
        // Zero bound arguments. The pooled query object is released in the Callable's finally
        // block, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<ConfigResponse>>() {
            @Override
            public List<ConfigResponse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws if a column is missing, so a renamed column fails here instead of
                    // reading the wrong data.
                    final int _cursorIndexOfHrisRequestSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "hris_request_subjects");
                    final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_count");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized to the row count. An empty table yields an empty list, not null.
                    final List<ConfigResponse> _result = new ArrayList<ConfigResponse>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ConfigResponse _item;
                        _item = new ConfigResponse();
                        final List<String> _tmpHrisRequestSubjects;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHrisRequestSubjects)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHrisRequestSubjects);
                        }
                        // Gson returns null for a null or empty string. A row stored with no
                        // subject list, which bind() writes as "", therefore reads back with a
                        // null list rather than an empty one.
                        _tmpHrisRequestSubjects = (List<String>) new Gson().fromJson(_tmp, new StringListTypeToken().getType());
                        _item.setHrisRequestSubject(_tmpHrisRequestSubjects);
                        final String _tmpBadgeCount;
                        if (_cursor.isNull(_cursorIndexOfBadgeCount)) {
                            _tmpBadgeCount = null;
                        } else {
                            _tmpBadgeCount = _cursor.getString(_cursorIndexOfBadgeCount);
                        }
                        _item.setBadgeCount(_tmpBadgeCount);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object goes back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getBadgeCount(final Continuation<? super String> continuation) {
        // No ORDER BY or LIMIT is given, so every row's badge_count is selected but only the first
        // one the cursor yields is returned.
        final String sql = "select badge_count from config_response";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // An empty table and a stored NULL both produce null, so a caller cannot tell
                    // the two apart.
                    if(_cursor.moveToFirst()) {
                        final String _tmp;
                        // Index 0 is the only column, because the query selects badge_count alone.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
