package app.config.dao;

import i.Unit;
import i.k.Continuation;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.model.UserDetailsUpdate;

/**
 * Each method takes a Continuation and returns Object; the result or Unit comes back through that
 * continuation.
 */
public interface UserDetailsDao {

    Object getAll(Continuation<? super List<UserDetails>> continuation);

    Object insert(UserDetails userDetails, Continuation<? super Long> continuation);

    Object update(String userId, String userType, String domain, String accessToken, Continuation<? super Unit> continuation);

    Object updateAll(UserDetailsUpdate[] updates, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
