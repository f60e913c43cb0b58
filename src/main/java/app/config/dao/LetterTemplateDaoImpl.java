/*
 * Mirrors a list of letter templates, each an id and a title, into the letter_template table and
 * reads them back. insert() writes a whole list in one transaction, and deleteAll() clears the
 * table with a reusable shared statement. getAllLetterTemplates turns each row back into a
 * LetterTemplate. Every method hands its work as a Callable to CoroutinesRoom.execute on the one
 * database given to the constructor.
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

import pk.valletia.gov.pitbemployee.model.config.LetterTemplate;

@SuppressWarnings("unchecked")
public final class LetterTemplateDaoImpl implements LetterTemplateDao {
    /**
     * Database used by every method in this class.
     */
    public final RoomDatabase __db;

    /**
     * Supplies the insert SQL and per-row binding for insert().
     */
    public final EntityInsertionAdapter<LetterTemplate> __insertionAdapterOfLetterTemplate;

    /**
     * Reusable DELETE with no WHERE clause: every template row goes on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LetterTemplateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLetterTemplate = new EntityInsertionAdapter<LetterTemplate>(__db) {
            @Override
            public String createQuery() {
                // Bind index 1 is id and 2 is title. Keep bind() in step if this column order
                // changes.
                return "INSERT OR REPLACE INTO `letter_template` (`id`,`title`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LetterTemplate value) {
                // A null id or title becomes SQL NULL and any other value is bound as text.
                // Example: id "12" with title "Offer" binds "12" at 1 and "Offer" at 2.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
            }
        };
        new AtomicBoolean(false);
        // Acquired and released by deleteAll on each call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from letter_template";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write. The outcome reaches continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and returned in finally, so a failed delete
                // still frees it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // If the delete throws, setTransactionSuccessful() is skipped and the finally
                    // block still runs.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits only when setTransactionSuccessful ran; otherwise nothing is
                    // removed.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<LetterTemplate> parseDocument,
                         final Continuation<? super Unit> transaction) {
        // The list is written under one transaction. An empty list inserts nothing and still
        // commits.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list goes in one call before setTransactionSuccessful(). An
                    // exception from any element skips setTransactionSuccessful().
                    __insertionAdapterOfLetterTemplate.insert(parseDocument);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without the earlier setTransactionSuccessful, this rolls back every row
                    // written from the list.
                    __db.endTransaction();
                }
            }
        }, transaction);
    }

    @Override
    public Object getAllLetterTemplates(final Continuation<? super List<LetterTemplate>> continuation) {
        final String sql = "select * from letter_template";
        // Zero bound arguments. The pooled query is released in the Callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<LetterTemplate>>() {
            @Override
            public List<LetterTemplate> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the table has no such column, so column
                    // renames must match the insert SQL.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    // Sized to the row count. An empty table yields an empty list.
                    final List<LetterTemplate> _result = new ArrayList<LetterTemplate>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LetterTemplate _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Arguments go in id, title order, matching bind indexes 1 and 2. A NULL
                        // column arrives as a Java null.
                        _item = new LetterTemplate(_tmpId,_tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object is returned to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
