/*
 * Implements RouteTagDao over a Room database: it inserts one or many RouteTag rows into route_tag
 * and returns their row ids, and it reads every row back. Both insert methods share the single
 * EntityInsertionAdapter built in the constructor. Each insert runs through CoroutinesRoom.execute
 * with true inside an explicit transaction, so either the whole call commits or none of it does.
 * getAll runs with false and a CancellationSignal, and it turns each cursor row into a RouteTag.
 * Results go back to the caller through the Continuation.
 */
package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag;

public final class RouteTagDaoImpl implements RouteTagDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<RouteTag> __insertionAdapterOfRouteTag;

    public RouteTagDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRouteTag = new EntityInsertionAdapter<RouteTag>(__db) {
            @Override
            public String createQuery() {
                // Here the string id is bound exactly as the caller gives it, with no nullif
                // mapping. A RouteTag whose id conflicts with an existing row replaces that row.
                return "INSERT OR REPLACE INTO `route_tag` (`id`,`tag_name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RouteTag value) {
                // Each column is checked on its own, and a null field is bound as SQL NULL instead
                // of going to bindString.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getTagName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTagName());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final RouteTag routeTag, Continuation<? super Long> continuation) {
        // The Long handed to the continuation comes from insertAndReturnId. That is the rowid
        // SQLite reports for the written row, not the string id.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // The long from insertAndReturnId() is returned only after
                // setTransactionSuccessful() has run; if insertAndReturnId() throws,
                // setTransactionSuccessful() is skipped but endTransaction() still runs.
                long suspendResult = __insertionAdapterOfRouteTag.insertAndReturnId(routeTag);
                __db.setTransactionSuccessful();
                return suspendResult;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<RouteTag> routeTags,
                            Continuation<? super List<Long>> continuation) {
        // The returned list holds one rowid per input element, in input order. An empty input list
        // gives an empty result and an empty committed transaction.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // Insert and return pattern as in insert, over the whole list at once; if any
                // element throws, setTransactionSuccessful() is skipped for all of them.
                List<Long> suspendResult = __insertionAdapterOfRouteTag.insertAndReturnIdsList(routeTags);
                __db.setTransactionSuccessful();
                return suspendResult;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<RouteTag>> continuation) {
        final String _sql = "select * from route_tag";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The anonymous Callable behaves like the lambdas elsewhere: it runs on Room's query path
        // and returns the mapped list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RouteTag>>() {
                    @Override
                    public List<RouteTag> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // The indexes are resolved by column name, not position, so a change
                            // in the column order of select * does not break the mapping.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
                            final List<RouteTag> _result = new ArrayList<RouteTag>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final RouteTag _item;
                                final String _tmpId;
                                // A NULL id or tag_name becomes a Java null, which the RouteTag
                                // constructor receives unchanged.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpTagName;
                                if (_cursor.isNull(_cursorIndexOfTagName)) {
                                    _tmpTagName = null;
                                } else {
                                    _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                                }
                                // Both fields go through the constructor, so no setter is needed
                                // after construction as the id is for Religion.
                                _item = new RouteTag(_tmpId, _tmpTagName);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed first and then the pooled query is released, on
                            // both the normal and the exception path.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }
}
