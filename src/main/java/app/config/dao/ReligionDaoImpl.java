/*
 * Implements ReligionDao on top of a Room database. It can write a list of Religion rows into the
 * religion table, delete every row, and read all rows back. Each method hands a block to
 * CoroutinesRoom.execute together with the caller's Continuation, so each one completes as a
 * suspend call. The two writes pass true and wrap their work in an explicit begin/end transaction.
 * The read passes false with a CancellationSignal. The constructor builds one insertion adapter
 * and one shared delete statement, and every later call reuses them on the same database.
 */
package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.Religion;

public final class ReligionDaoImpl implements ReligionDao {
    /**
     * Every statement built in the constructor is tied to this database, and every transaction
     * below is opened on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Religion> __insertionAdapterOfReligion;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReligionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the insert SQL once and binds each Religion into it. Because the
        // statement is INSERT OR REPLACE, a row whose key conflicts with an existing row replaces
        // that row instead of failing the insert.
        this.__insertionAdapterOfReligion = new EntityInsertionAdapter<Religion>(__db) {
            @Override
            public String createQuery() {
                // an id of 0 is stored as null so that SQLite assigns a new one
                return "INSERT OR REPLACE INTO `religion` (`title`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Religion value) {
                // A null title is bound explicitly as SQL NULL rather than being passed to
                // bindString.
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                // For example, an id of 7 stays 7 and replaces any existing row with id 7.
                statement.bindLong(2, value.getId());
            }
        };
        // The statement is compiled once and lent out through acquire/release, so repeated
        // deleteAll calls do not rebuild the SQL.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from religion";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<Religion> religions, Continuation<? super Unit> continuation) {
        // Passing true tells CoroutinesRoom that the block writes and should run as a transaction.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // With an empty list the adapter binds nothing, and the transaction still commits
                // with no rows changed.
                __insertionAdapterOfReligion.insert(religions);
                // setTransactionSuccessful() runs only if the whole list was written without
                // throwing; endTransaction() in the finally block runs either way.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // The statement is taken before the try and handed back through release() in the
            // finally block, even when the delete throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                __preparedStmtOfDeleteAll.release(_stmt);
            }
        }, continuation);
    }

    @Override
    public Object getAllReligions(Continuation<? super List<Religion>> continuation) {
        final String _sql = "select * from religion";
        // The query takes zero bind arguments; RoomSQLiteQuery.acquire supplies the query object,
        // which must be given back with release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This signal is handed to CoroutinesRoom so the read can be cancelled along with the
        // calling coroutine.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // The column indexes are looked up by name once, before the loop.
                // getColumnIndexOrThrow fails at once if either column is missing from the result.
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                // The list is presized to the row count. An empty table yields an empty list, not
                // null.
                final List<Religion> _result = new ArrayList<Religion>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Religion _item;
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // The constructor takes only the title, so the id is filled in afterwards from
                    // the id column.
                    _item = new Religion(_tmpTitle);
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor is closed and the query returned through release() even when mapping
                // a row throws.
                _cursor.close();
                _statement.release();
            }
        }, continuation);
    }
}
