/*
 * Shows an employee's letter requests in a two-tab pager, pending and completed, after fetching
 * them through LetterRequestListViewModel. onActivityCreated registers observers and then asks the
 * view model for user details. When they arrive, fetchLetterRequests shows a progress dialog and
 * sends a JSON request. The view model's LiveData then drives one of three paths:
 * showLetterRequests rebuilds the pager and tabs, handleError swaps the pager for an error text,
 * or showSessionExpiredDialog offers a logout. The companion helpers take the fragment as owner
 * and work on its binding, so they need its view to exist; when arguments carry a type and row id,
 * a tab is chosen and a pending row is scrolled to and expanded.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.adapters.TabPagerAdapter
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.ui.binding.TabbedPagerBinding
import app.ui.binding.TabItemBinding
import app.util.AppUtils
import app.view.letter.listeners.tabs.LetterTabSelectedListener
import app.letter.pending.UnselectedPositionProvider
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.managerLetter.ManagerLetterRequestModel
import pk.valletia.gov.pitbemployee.view.BaseFragment
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed.LetterRequestCompletedFragment
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingFragment

class LetterRequestListFragment : BaseFragment() {

    lateinit var binding: TabbedPagerBinding
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Holds the last model delivered by the view model. showLetterRequests sets it before building
     * the tab fragments from it, so reading it before the first successful fetch throws.
     */
    lateinit var hrLetterRequestList: ManagerLetterRequestModel

    /**
     * Created in onCreateView from the BaseFragment factory and scoped to this fragment, so the
     * same instance outlives a recreated view.
     */
    lateinit var letterRequestListViewModel: LetterRequestListViewModel

    // The pager layout's views, looked up through the binding.
    private val tabLayout get() = binding.tabLayout
    private val viewPager get() = binding.viewPager
    private val tvError get() = binding.tvError

    companion object {
        /**
         * Gives the first and second tab views left and right selector backgrounds by reaching
         * into the TabLayout's first child, the strip that holds the tab views. It expects exactly
         * the two tabs that showLetterRequests creates.
         */
        private fun styleTabBackgrounds(owner: LetterRequestListFragment) {
            //Style tabs
            val tabStrip = owner.tabLayout.getChildAt(0) as ViewGroup
            tabStrip.getChildAt(0).background =
                owner.resources.getDrawable(R.drawable.bg_left_tab_selector)
            tabStrip.getChildAt(1).background =
                owner.resources.getDrawable(R.drawable.bg_right_tab_selector)
        }

        private fun onSessionExpiredConfirmed(owner: LetterRequestListFragment) {
            (owner.requireActivity() as DashboardActivity).logout()
        }

        private fun handleError(owner: LetterRequestListFragment, message: String) {
            owner.dismissProgressDialog()
            owner.showError(message)
        }

        /**
         * Runs for every authFailed value: the progress dialog is dismissed either way, but the
         * dialog appears only for true. It cannot be cancelled, so OK, which logs out through
         * DashboardActivity, is the only way to close it.
         */
        private fun showSessionExpiredDialog(
            owner: LetterRequestListFragment,
            expired: Boolean
        ) {
            owner.dismissProgressDialog()
            if (expired) {
                val activity = owner.requireActivity()
                val title = owner.getString(R.string.session_expired_title)
                val message = owner.getString(R.string.session_expired_message)
                val positiveButton = owner.getString(R.string.ok)
                val listener = DialogInterface.OnClickListener { _, _ ->
                    onSessionExpiredConfirmed(
                        owner
                    )
                }
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setPositiveButton(positiveButton, listener)
                builder.show()
            }
        }

        /**
         * Rebuilds the whole pager for each delivered model. Both tabs are new fragments holding
         * the same model, so a second delivery replaces the tabs rather than updating them.
         */
        private fun showLetterRequests(
            owner: LetterRequestListFragment,
            letterRequestList: ManagerLetterRequestModel
        ) {
            owner.dismissProgressDialog()
            owner.hrLetterRequestList = letterRequestList
            //Show layout and hide error layout
            owner.viewPager.visibility = View.VISIBLE
            owner.tvError.visibility = View.GONE

            // Tab fragments from an earlier view, or rebuilt by Android, hold an older model: they
            // make way for the ones added below, so the pager shows those.
            owner.childFragmentManager.beginTransaction().apply { owner.childFragmentManager.fragments.forEach { remove(it) } }.commitNow()
            // A fresh adapter each time, so the two tabs added below never join an earlier
            // adapter's list.
            owner.pagerAdapter = TabPagerAdapter(owner.childFragmentManager)

            //Add tabs
            val pendingFrag = LetterRequestPendingFragment(owner.hrLetterRequestList)
            val title = owner.getString(R.string.pending)
            owner.pagerAdapter.addFragment(pendingFrag, title)
            val completedFrag = LetterRequestCompletedFragment(owner.hrLetterRequestList)
            val completedTitle = owner.getString(R.string.completed)
            owner.pagerAdapter.addFragment(completedFrag, completedTitle)

            val tabLayout = owner.tabLayout
            //Register tab selected listener
            tabLayout.addOnTabSelectedListener(LetterTabSelectedListener(owner))

            owner.viewPager.apply {
                adapter = owner.pagerAdapter
            }

            // setupWithViewPager recreates the tabs from the adapter's titles, so the custom views
            // must be set after it. Indexes 0 and 1 follow the order in which the fragments were
            // added.
            tabLayout.setupWithViewPager(owner.viewPager)
            tabLayout.getTabAt(0)!!.customView = owner.createTabView(
                R.drawable.pending_icon,
                R.string.pending
            )
            tabLayout.getTabAt(1)!!.customView = owner.createTabView(
                R.drawable.completed_icon,
                R.string.completed
            )

            Handler().postDelayed({ styleTabBackgrounds(owner) }, 100) //for styling tab view

            try {
                // Both keys must be present as Strings. A missing key or another type throws
                // inside this try, where the error is only printed and recorded to Crashlytics,
                // and the pager stays on its first tab. With no arguments at all, nothing is
                // scheduled.
                owner.arguments?.let {
                    val type = it.get("type") as String
                    val rowId = it.get("row_id") as String
                    // Waits 500 ms, which is later than the 100 ms styling pass above.
                    Handler().postDelayed({
                        selectTabAndScrollToRow(type, owner, rowId)
                    }, 500)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun selectTabAndScrollToRow(
            type: String,
            owner: LetterRequestListFragment,
            rowId: String
        ) {
            // Type "1" opens the pending tab, and "2" and "3" open the completed tab. Any other
            // value leaves the current tab as it is.
            when (type) {
                "1" -> {
                    owner.binding.viewPager.currentItem = 0
                }
                "2" -> {
                    owner.binding.viewPager.currentItem = 1
                }
                "3" -> {
                    owner.binding.viewPager.currentItem = 1
                }
            }

            // The row search always runs against the pending tab, whatever tab the type picked.
            // For example, if rowId matches the third item, index 2 is scrolled to and expanded.
            val pendingFragment = owner.pagerAdapter.getItem(0) as LetterRequestPendingFragment
            val smoothScroller = UnselectedPositionProvider(pendingFragment.requireContext())
            // Skipped if the pending tab has no adapter yet. Every item whose id matches is
            // scrolled to and expanded, not just the first.
            pendingFragment.pendingAdapter?.let { adapter ->
                adapter.currentList?.forEachIndexed { index, pendingApprovedLetters ->
                    if (pendingApprovedLetters.id == rowId) {
                        smoothScroller.targetPosition = index
                        pendingFragment.pendingBinding.listView.layoutManager?.startSmoothScroll(
                            smoothScroller
                        )
                        // Clearing collapseView expands the row. The index comes from the
                        // adapter's current list but is applied to letterRequestPendingList, so
                        // both must hold the same items in the same order.
                        pendingFragment.letterRequestPendingList[index].collapseView = false
                        adapter.submitList(pendingFragment.letterRequestPendingList)
                        adapter.notifyItemChanged(index)
                    }
                }
            }


        }


        /**
         * Does nothing when userDetails is null, and shows an error instead of sending a request
         * when the employee code is missing. The JSON carries the employee code, device type, app
         * key and access token. The response arrives later through the view model's LiveData,
         * whose handlers dismiss the progress dialog.
         */
        private fun fetchLetterRequests(owner: LetterRequestListFragment, userDetails: UserDetails?) {
            userDetails?.let { ud ->
                ud.empCode?.let { employeeCode ->
                    owner.progressDialog = (
                        AppUtils.showProgressDialog(
                            owner.requireActivity(),
                            "Fetching Letter Requests...",
                            true,
                            0,
                            false
                        )
                    )
                    val requestJson = JSONObject()
                    requestJson.put("custom_emp_code", employeeCode)
                    requestJson.put("device_type", "android")
                    requestJson.put("app_key", AppConstants.APP_SEC_KEY)
                    requestJson.put("access_token", ud.accessToken)
                    owner.letterRequestListViewModel.fetchIndividualRequestList(
                        requestJson
                    )
                } ?: run {
                    owner.showError("Employee Code not found")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        letterRequestListViewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(LetterRequestListViewModel::class.java)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_letter_requests_list,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Observers use viewLifecycleOwner, so each recreated view registers fresh observers and the
     * old ones stop with the old view. loadUserData comes last, so the userDetails observer is
     * already registered when loading starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            observeViewModel()
            letterRequestListViewModel.userDetails.observe(viewLifecycleOwner, Observer { ud ->
                fetchLetterRequests(
                    this@LetterRequestListFragment,
                    ud
                )
            })
            letterRequestListViewModel.loadUserData()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    private fun observeViewModel() {
        letterRequestListViewModel.letterRequest.observe(
            viewLifecycleOwner,
            Observer {
                showLetterRequests(
                    this@LetterRequestListFragment,
                    it
                )
            })

        letterRequestListViewModel.errorMessage.observe(
            viewLifecycleOwner, Observer {
                handleError(this@LetterRequestListFragment, it)
            }
        )

        letterRequestListViewModel.authFailed.observe(
            viewLifecycleOwner, Observer {
                showSessionExpiredDialog(this@LetterRequestListFragment, it)
            }
        )

    }

    /**
     * Inflates a standalone tab layout with no parent and binds it. The non-null assertion
     * requires custom_tab_title to be a data-binding layout.
     */
    private fun createTabView(tabIconRes: Int, tabTextRes: Int): View {
        val customTabView: TabItemBinding =
            DataBindingUtil.bind(layoutInflater.inflate(R.layout.custom_tab_title, null))!!
        customTabView.apply {
            tabIcon.setImageDrawable(resources.getDrawable(tabIconRes))
            tabTitle.setText(tabTextRes)
        }
        return customTabView.root
    }

    /**
     * Hides the pager and shows the message. showLetterRequests does the opposite swap.
     */
    private fun showError(message: String) {
        viewPager.visibility = View.GONE
        tvError.visibility = View.VISIBLE
        tvError.text = message
    }

}
