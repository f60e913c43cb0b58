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

import pk.valletia.gov.pitbemployee.model.config.LetterTemplate;

@SuppressWarnings("unchecked")
public final class LetterTemplateDaoImpl implements LetterTemplateDao {
    public final s __db;

    public final n_2<LetterTemplate> __insertionAdapterOfLetterTemplate;

    public final w __preparedStmtOfDeleteAll;

    public LetterTemplateDaoImpl(s __db) {
        this.__db = __db;
        this.__insertionAdapterOfLetterTemplate = new n_2<LetterTemplate>(__db) {
            @Override
            public String c() {
                // Bind index 1 is id and 2 is title. Keep e() in step if this column order
                // changes.
                return "INSERT OR REPLACE INTO `letter_template` (`id`,`title`) VALUES (?,?)";
            }

            @Override
            public void e(f_2 stmt, LetterTemplate value) {
                // A null id or title binds SQL NULL and reads back as null.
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
        this.__preparedStmtOfDeleteAll = new w(__db) {
            @Override
            public String c() {
                // There is no WHERE clause, so the whole table is cleared.
                final String _query = "delete from letter_template";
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
                    // Cleanup is in finally, so the statement is handed back on both success and
                    // failure.
                    __db.f();
                    __preparedStmtOfDeleteAll.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<LetterTemplate> parseDocument,
                         final i.k.d_2<? super i.i_2> transaction) {
        return d.z.j_2.b(__db, true, new Callable<i.i_2>() {
            @Override
            public i.i_2 call() throws Exception {
                __db.c();
                try {
                    // The whole list goes in one call before r(). An exception from any element
                    // skips r().
                    __insertionAdapterOfLetterTemplate.f(parseDocument);
                    __db.r();
                    return i.i_2.a;
                } finally {
                    __db.f();
                }
            }
        }, transaction);
    }

    @Override
    public Object getAllLetterTemplates(final i.k.d_2<? super List<LetterTemplate>> continuation) {
        final String sql = "select * from letter_template";
        final u _statement = u.h(sql, 0);
        return d.z.j_2.a(__db, false, new CancellationSignal(), new Callable<List<LetterTemplate>>() {
            @Override
            public List<LetterTemplate> call() throws Exception {
                final Cursor _cursor = d.v.j_2.u0(__db, _statement, false, null);
                try {
                    // Columns are found by name once and reused for each row.
                    final int _cursorIndexOfId = d.v.j_2.P(_cursor, "id");
                    final int _cursorIndexOfTitle = d.v.j_2.P(_cursor, "title");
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
                        // The arguments follow the LetterTemplate constructor order: id, then
                        // title.
                        _item = new LetterTemplate(_tmpId,_tmpTitle);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and statement are released in finally, even when mapping throws.
                    _cursor.close();
                    _statement.l();
                }
            }
        }, continuation);
    }
}
