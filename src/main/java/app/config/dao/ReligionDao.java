package app.config.dao;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.Religion;

/**
 * The same three operations as the other table DAOs in this package.
 */
public interface ReligionDao {

    Object getAllReligions(i.k.d_2<? super List<Religion>> continuation);

    Object deleteAll(i.k.d_2<? super i.i_2> continuation);

    Object insert(List<Religion> parseDocument, i.k.d_2<? super i.i_2> transaction);
}
