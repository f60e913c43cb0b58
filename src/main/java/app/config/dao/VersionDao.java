package app.config.dao;

import i.i_2;
import i.k.d_2;

import pk.valletia.gov.pitbemployee.model.config.Version;

/**
 * insert reports a Long and deleteAll an i_2 through the continuation.
 */
public interface VersionDao {

	Object insert(Version data, d_2<? super Long> continuation);

	Object deleteAll(d_2<? super i_2> continuation);
}
