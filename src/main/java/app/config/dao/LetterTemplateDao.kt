/*
 * Suspending store for letter templates; deleteAll followed by insert swaps the whole stored set
 * for a new list.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.config.LetterTemplate

/**
 * Reads, clears and bulk-writes the letter_template table.
 */
interface LetterTemplateDao {

    suspend fun getAllLetterTemplates(): List<LetterTemplate>

    suspend fun deleteAll()

    /**
     * A row whose key already exists replaces that row instead of failing.
     */
    suspend fun insert(parseDocument: List<LetterTemplate>)
}
