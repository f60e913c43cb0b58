package app.config.dao;

import i.k.d_2;

import java.util.List;

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType;

/**
 * insertAll reports a List<Long> and getAll a list of VehicleType through the continuation.
 */
public interface VehicleTypeDao {
    Object getAll(d_2<? super List<VehicleType>> continuation);

    Object insertAll(List<VehicleType> data, d_2<? super List<Long>> continuation);
}
