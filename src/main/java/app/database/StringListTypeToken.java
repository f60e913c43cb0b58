package app.database;

import java.util.List;

/**
 * Subclassing keeps the List<? extends String> type argument in class metadata, beyond erasure.
 */
public final class StringListTypeToken extends e.g.d.e0.a<List<? extends String>> {
}
