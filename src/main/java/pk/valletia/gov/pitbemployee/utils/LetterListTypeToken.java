package pk.valletia.gov.pitbemployee.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters;

/**
 * Gson type of a list of letters; the subclass keeps the type argument past erasure.
 */
public final class LetterListTypeToken extends TypeToken<List<PendingApprovedLetters>> {
}
