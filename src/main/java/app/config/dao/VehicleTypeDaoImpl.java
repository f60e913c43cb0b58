/*
 * Stores and reads vehicle_type rows through Room, with each operation a coroutine-suspending call
 * on one RoomDatabase. insertAll writes a whole list inside one transaction using INSERT OR
 * REPLACE. getAll maps every row back into a new VehicleType, with capacity, id and vehicle_name
 * all carried as strings.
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

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType;

@SuppressWarnings("unchecked")
public final class VehicleTypeDaoImpl implements VehicleTypeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VehicleType> __insertionAdapterOfVehicleType;

  public VehicleTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleType = new EntityInsertionAdapter<VehicleType>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a primary or unique key replaces it, so
        // re-inserting a list with the same keys overwrites rather than duplicates. capacity is
        // bound as text like the other two columns.
        return "INSERT OR REPLACE INTO `vehicle_type` (`capacity`,`id`,`vehicle_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleType value) {
        if (value.getCapacity() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCapacity());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getVehicleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleName());
        }
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public Object insertAll(final List<VehicleType> data, Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfVehicleType.insertAndReturnIdsList(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<VehicleType>> continuation) {
    final String _sql = "select * from vehicle_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleType>>() {
      @Override
      public List<VehicleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved by name once before the loop, so the column order of select *
          // does not matter, and a missing column throws before any row is read.
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
          final List<VehicleType> _result = new ArrayList<VehicleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleType _item;
            final String _tmpCapacity;
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpVehicleName;
            if (_cursor.isNull(_cursorIndexOfVehicleName)) {
              _tmpVehicleName = null;
            } else {
              _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
            }
            _item = new VehicleType(_tmpCapacity,_tmpId,_tmpVehicleName);
            _result.add(_item);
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
