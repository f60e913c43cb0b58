package app.config.dao;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;

/**
 * Reads, clears and bulk-writes the leave_balance table.
 */
public interface LeaveBalanceDao {

    Object getAllLeaveBalances(i.k.d_2<? super List<LeaveBalance>> continuation);

    Object deleteAll(i.k.d_2<? super i.i_2> continuation);

    /**
     * A row that clashes with an existing key replaces it instead of failing.
     */
    Object insert(List<LeaveBalance> parseDocument, i.k.d_2<? super i.i_2> transaction);
}
