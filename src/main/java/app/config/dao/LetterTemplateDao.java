package app.config.dao;

import java.util.List;

import pk.valletia.gov.pitbemployee.model.config.LetterTemplate;

/**
 * Reads, clears and bulk-writes the letter_template table.
 */
public interface LetterTemplateDao {

    Object getAllLetterTemplates(i.k.d_2<? super List<LetterTemplate>> continuation);

    Object deleteAll(i.k.d_2<? super i.i_2> continuation);

    /**
     * A row whose key already exists replaces that row instead of failing.
     */
    Object insert(List<LetterTemplate> parseDocument, i.k.d_2<? super i.i_2> transaction);
}
