package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import d.b0.a.SupportSQLiteStatement;
import d.z.CoroutinesRoom;
import d.z.EntityInsertionAdapter;
import d.z.RoomDatabase;
import d.z.RoomSQLiteQuery;
import d.z.SharedSQLiteStatement;

import i.Unit;
import i.k.Continuation;

import java.util.ArrayList;
import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.Religion;

/**
 * Each query method hands its work to CoroutinesRoom with the caller's continuation, so results
 * come back through that continuation.
 */
public final class ReligionDaoImpl implements ReligionDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Religion> __insertionAdapterOfReligion;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReligionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReligion = new EntityInsertionAdapter<Religion>(__db) {
            @Override
            public String c() {
                // an id of 0 is stored as null so that SQLite assigns a new one
                return "INSERT OR REPLACE INTO `religion` (`title`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void e(SupportSQLiteStatement statement, Religion value) {
                // A null title is bound as SQL NULL explicitly rather than passed to bindString.
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                // An id of 0 becomes NULL through nullif; any other id is written as given, so
                // INSERT OR REPLACE swaps out a row that clashes on a unique key.
                statement.bindLong(2, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String c() {
                // No WHERE clause, so every religion row is removed.
                final String _query = "delete from religion";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<Religion> religions, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, true, () -> {
            __db.c();
            try {
                __insertionAdapterOfReligion.f(religions);
                // r() runs only if the whole list was written without throwing; f() in the finally
                // block runs either way.
                __db.r();
                return Unit.a;
            } finally {
                __db.f();
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(__db, true, () -> {
            // The statement is taken before the try and handed back through d() in the finally
            // block, even when the delete throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.a();
            __db.c();
            try {
                _stmt.executeUpdateDelete();
                __db.r();
                return Unit.a;
            } finally {
                __db.f();
                __preparedStmtOfDeleteAll.d(_stmt);
            }
        }, continuation);
    }

    @Override
    public Object getAllReligions(Continuation<? super List<Religion>> continuation) {
        // No ORDER BY, so SQLite does not promise any row order.
        final String _sql = "select * from religion";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.h(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.a(__db, false, _cancellationSignal, () -> {
            final Cursor _cursor = d.v.j_2.u0(__db, _statement, false, null);
            try {
                final int _cursorIndexOfTitle = d.v.j_2.P(_cursor, "title");
                final int _cursorIndexOfId = d.v.j_2.P(_cursor, "id");
                // The list is sized from the row count, so it holds exactly one entry per row.
                final List<Religion> _result = new ArrayList<Religion>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Religion _item;
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // The constructor takes only the title; the id is set afterwards from the
                    // cursor.
                    _item = new Religion(_tmpTitle);
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                // Runs after the cursor is closed, including when reading a row throws.
                _statement.l();
            }
        }, continuation);
    }
}
