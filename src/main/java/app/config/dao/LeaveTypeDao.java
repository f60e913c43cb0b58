package app.config.dao;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.LeaveType;

/**
 * Reads, clears and bulk-writes the leave_type table.
 */
public interface LeaveTypeDao {

    Object getAllLeaveTypes(i.k.d_2<? super List<LeaveType>> continuation);

    Object deleteAll(i.k.d_2<? super i.i_2> continuation);

    /**
     * A row that clashes with an existing key replaces it rather than failing.
     */
    Object insert(List<LeaveType> parseDocument, i.k.d_2<? super i.i_2> transaction);
}
