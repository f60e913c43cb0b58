/*
 * Asks the feedback view model's repository for the feedback subject count, passing
 * subjectsLiveData to it.
 */
package app.feedback.subjects

import pk.valletia.gov.pitbemployee.view.feedback.FeedbackViewModel

class GetFeedbackSubjectsContinuation(private val viewModel: FeedbackViewModel) {

    suspend fun run() {
        viewModel.repository.getFeedbackSubjectsCount(viewModel.subjectsLiveData)
    }
}
