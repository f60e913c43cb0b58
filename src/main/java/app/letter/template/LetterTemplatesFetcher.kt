package app.letter.template

import pk.valletia.gov.pitbemployee.view.letter.ApplyLetterViewModel

/**
 * Loads the letter templates through the [ApplyLetterViewModel]'s repository
 * into its templates live data.
 */
class LetterTemplatesFetcher(private val viewModel: ApplyLetterViewModel) {

    /**
     * Returns nothing; the templates reach observers only through the templates live data.
     */
    suspend fun fetch() {
        viewModel.repository.getLetterTemplate(viewModel.templates)
    }
}
