package app.config.dao;

import i.k.Continuation;

import java.util.List;

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag;

/**
 * Each method takes a Continuation and returns Object; the result arrives through that
 * continuation.
 */
public interface RouteTagDao {

    Object getAll(Continuation<? super List<RouteTag>> continuation);

    Object insertAll(List<RouteTag> routeTags, Continuation<? super List<Long>> continuation);

    Object insert(RouteTag routeTags, Continuation<? super Long> continuation);
}
