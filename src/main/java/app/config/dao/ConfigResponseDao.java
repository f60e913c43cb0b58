package app.config.dao;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.ConfigResponse;

/**
 * Reads and writes the config_response table; its implementation uses the same three columns on
 * both paths.
 */
public interface ConfigResponseDao {

    Object getAllConfigResponses(i.k.d_2<? super List<ConfigResponse>> continuation);

    /**
     * Gives the badge_count of the first row read, or null when the table is empty.
     */
    Object getBadgeCount(i.k.d_2<? super String> continuation);

    Object deleteAll(i.k.d_2<? super i.i_2> continuation);

    /**
     * Every stored row gets this value, because the update has no filter.
     */
    Object updateBadgeCount(String badgeCount, i.k.d_2<? super i.i_2> continuation);

    Object insert(ConfigResponse parseDocument, i.k.d_2<? super Long> transaction);
}
