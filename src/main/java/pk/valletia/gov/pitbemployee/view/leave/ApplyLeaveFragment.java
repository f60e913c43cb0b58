/*
 * Lets an employee apply for leave by choosing a leave type, selecting dates on a calendar, typing
 * a reason and, for some leave types, attaching a file, then sending all of it through
 * ApplyLeaveViewModel. The view model is created in onCreate and the binding in onCreateView, and
 * both must exist before onViewCreated wires the click handlers and LiveData observers. Those
 * observers fill the shared fields userDetails, leaveTypes and leaveBalance, which onSubmitClick
 * and the balance dialog read later. A submit shows a progress dialog; whichever observer fires
 * next (result, error or expired session) dismisses it and reports the outcome.
 */
package pk.valletia.gov.pitbemployee.view.leave;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

import pk.valletia.gov.pickerutility.file.ImagePicker;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import app.adapters.LeaveBalanceAdapter;
import app.leave.ApplyLeaveMessageBoxListener;
import app.ui.binding.ApplyLeaveBinding;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.model.config.LeaveType;
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalanceResponse;
import pk.valletia.gov.pitbemployee.utils.DisclosureDialogHelper;
import pk.valletia.gov.pitbemployee.utils.SubjectAdapter;
import pk.valletia.gov.pitbemployee.view.BaseMediaFragment;

public final class ApplyLeaveFragment extends BaseMediaFragment implements ImagePicker.ImagePickedListener {
	public ApplyLeaveViewModel viewModel;
	public ApplyLeaveBinding binding;
	public List<LeaveType> leaveTypes;
	public List<LeaveBalance> leaveBalance;
	/**
	 * Set only by onImageFileSelected and cleared by commitFragment; passed to submitLeave even if
	 * the attachment row has since been hidden.
	 */
	public File attachment;
	public UserDetails userDetails;
	/**
	 * Emptied when the view is destroyed and in clearViewCache, so it never outlives one view
	 * hierarchy.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	public ApplyLeaveFragment() {
		super();
	}

	// Detaches and re-attaches the fragment so that its view is created again, without the
	// previous attachment.
	public static void commitFragment(ApplyLeaveFragment fragment) {
		// Cleared before the transaction, so the attachment is dropped even when the fragment has
		// no manager and no view rebuild happens.
		fragment.attachment = null;
		FragmentManager fragmentManager = fragment.getFragmentManager();
		if (fragmentManager != null) {
			// Detaching destroys the view (onDestroyView runs) and attaching rebuilds it through
			// onCreateView and onViewCreated, so every field, observer and listener is set up
			// afresh.
			fragmentManager.beginTransaction()
					.detach(fragment)
					.attach(fragment)
					.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker made by initImagePicker handles the result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to this fragment, so the same view model and its LiveData values survive a
		// recreated view; observers added in onViewCreated then get the latest values again.
		viewModel = new ViewModelProvider(this, getViewModelProviderFactory()).get(ApplyLeaveViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(
				getLayoutInflater(), R.layout.apply_leave_fragment, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCache.clear();
	}

	@Override
	public void clearViewCache() {
		viewCache.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast requires an AppCompatActivity host; the action bar is hidden while this screen
		// is in front and restored in onPause.
		ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		binding.reasonEdit.setSingleLine(false);
		binding.llAttachment.setOnClickListener(clickView -> initImagePicker());
		binding.applyButton.setOnClickListener(this::onSubmitClick);
		binding.leaveQuotaLayout.setOnClickListener(this::showLeaveBalanceDialog);
		// Returning false lets the multi-line reason field still handle the touch after the
		// base-class helper has seen it.
		binding.reasonEdit.setOnTouchListener((touchView, motionEvent) -> {
			disallowParentIntercept(touchView, motionEvent);
			return false;
		});

		// Null emissions are ignored, so userDetails keeps the last non-null value and stays null
		// until one arrives.
		viewModel.getUserDetails().observe(getViewLifecycleOwner(), (UserDetails details) -> {
			if (details != null) {
				userDetails = details;
			}
		});
		viewModel.getLeaveTypes().observe(getViewLifecycleOwner(), (List<LeaveType> leaveType) -> {
			// An empty list leaves leaveTypes null and the spinner without an adapter, which
			// onSubmitClick reports as no leave type.
			if (!leaveType.isEmpty()) {
				leaveTypes = leaveType;
				ArrayList<String> leaveNames = new ArrayList<>();
				for (LeaveType leave : leaveType) {
					// A leave type with a null name throws here, inside the observer.
					leaveNames.add(Objects.requireNonNull(leave.getLeaveName()));
				}
				// The spinner shows names in the same order as leaveTypes, so a spinner position
				// indexes leaveTypes directly in onSubmitClick.
				binding.leaveTypeSpinner.setAdapter(new SubjectAdapter(requireContext(), leaveNames));
				binding.leaveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
						// These leave types need a supporting document
						if (leaveNames.get(position).equals("Medical Leave")
								|| leaveNames.get(position).equals("Hajj Leave")
								|| leaveNames.get(position).equals("Umrah Leave")
								|| leaveNames.get(position).equals("Maternity Leave")) {
							binding.llAttachment.setVisibility(View.VISIBLE);
						} else {
							binding.llAttachment.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			}
		});
		viewModel.getLeaveBalances().observe(getViewLifecycleOwner(), (List<LeaveBalance> balances) -> {
			// As with leave types, an empty list keeps the previous balances, or null if none
			// arrived.
			if (!balances.isEmpty()) {
				leaveBalance = balances;
			}
		});
		viewModel.getLeaveBalanceResult().observe(getViewLifecycleOwner(), (LeaveBalanceResponse result) -> {
			// Ends the progress dialog started in onSubmitClick before any other work.
			dismissProgressDialog();
			String lastDateFormatted = "";
			// Uses the first and last selected days as the range, so selection order decides which
			// dates are shown.
			List<Calendar> selectedDates = binding.calendarView.getSelectedDates();
			if (!selectedDates.isEmpty()) {
				Calendar dateFirst = selectedDates.get(0);
				Calendar dateLast = selectedDates.get(selectedDates.size() - 1);
				dateFirst.get(Calendar.DAY_OF_MONTH);
				dateLast.get(Calendar.DAY_OF_MONTH);
				Date firstDate = dateFirst.getTime();
				String selectedDateFormatted;
				try {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					selectedDateFormatted = simpleDateFormat.format(firstDate);
				} catch (Exception e) {
					e.printStackTrace();
					selectedDateFormatted = "";
				}
				Date lastDate = dateLast.getTime();
				try {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					lastDateFormatted = simpleDateFormat.format(lastDate);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Date firstMonth = dateFirst.getTime();
				try {
					SimpleDateFormat dayFromFormat = new SimpleDateFormat("MMM", Locale.US);
					dayFromFormat.format(firstMonth);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Date lastMonth = dateLast.getTime();
				try {
					SimpleDateFormat dayToFormat = new SimpleDateFormat("MMM", Locale.US);
					dayToFormat.format(lastMonth);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String date = selectedDateFormatted;
				// A one-day selection formats both ends to the same string and shows a single
				// date; otherwise the text reads first date, " to ", last date.
				if (!selectedDateFormatted.equals(lastDateFormatted)) {
					date = selectedDateFormatted + " to " + lastDateFormatted;
				}
				DisclosureDialogHelper.showMessageBox(
						getString(R.string.your_leave_application_for), date, requireContext(),
						new ApplyLeaveMessageBoxListener(this));
			}
			// Runs even when no dates are selected and no message box appears; a response with no
			// balance list throws here.
			viewModel.updateLeaveBalance(Objects.requireNonNull(result.getLeaveBalance()));
		});
		viewModel.getErrorMessage().observe(getViewLifecycleOwner(), (String message) -> {
			dismissProgressDialog();
			// The flag makes each failure toast once; without the reset, the last message would
			// toast again when LiveData re-delivers it to a new view's observer.
			if (viewModel.hasFailed) {
				viewModel.hasFailed = false;
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
		viewModel.getAuthFailed().observe(getViewLifecycleOwner(), (Boolean failed) -> {
			dismissProgressDialog();
			if (failed) {
				String title = getString(R.string.session_expired_title);
				AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
				if (title != null) {
					builder.setTitle(title);
				}
				builder.setMessage(getString(R.string.session_expired_message));
				// Not cancelable, so the only way out is OK, which logs out; the cast requires the
				// host to be DashboardActivity.
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.ok), (dialog, which) ->
						((DashboardActivity) requireActivity()).logout());
				builder.show();
			}
		});
	}

	/**
	 * Checks run in order: a date is selected, an attachment is present when the attachment row is
	 * shown, and the reason is non-empty. Only the first failing check shows a toast, and
	 * attachmentValid is true only when all three pass and the leave types have arrived.
	 */
	private void onSubmitClick(View view) {
		boolean datesSelected = !binding.calendarView.getSelectedDates().isEmpty();
		boolean attachmentValid;
		if (!datesSelected) {
			Toast.makeText(requireContext(), "Select a date", Toast.LENGTH_SHORT).show();
			attachmentValid = false;
		} else if (binding.llAttachment.getVisibility() == View.VISIBLE && attachment == null) {
			Toast.makeText(requireContext(), "Attachment is required", Toast.LENGTH_SHORT).show();
			attachmentValid = false;
		} else if (String.valueOf(binding.reasonEdit.getText()).length() == 0) {
			Toast.makeText(requireContext(), "Reason field is empty", Toast.LENGTH_SHORT).show();
			attachmentValid = false;
		} else if (leaveTypes == null) {
			// No leave type to send until the list has loaded; it may be empty.
			Toast.makeText(requireContext(), "Select a leave type", Toast.LENGTH_SHORT).show();
			attachmentValid = false;
		} else {
			attachmentValid = true;
		}

		// datesSelected is already implied by attachmentValid, since the first check sets it false
		// when no date is chosen.
		if (datesSelected && attachmentValid) {
			// Stored through setProgressDialog so that the result, error and auth-failure
			// observers can dismiss it.
			ProgressDialog progressDialog = new ProgressDialog(requireActivity());
			progressDialog.setMessage("Submitting Leave...");
			progressDialog.setIndeterminate(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
			setProgressDialog(progressDialog);

			List<Calendar> selectedDates = binding.calendarView.getSelectedDates();
			// Safe to index because this branch runs only with a non-empty selection.
			Calendar dateFirst = selectedDates.get(0);
			Calendar dateLast = selectedDates.get(selectedDates.size() - 1);
			Date dateFrom = dateFirst.getTime();
			String dateFromFormatted;
			try {
				// Dates are sent as year-month-day with a US locale so digits and order do not
				// follow the device language.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				dateFromFormatted = simpleDateFormat.format(dateFrom);
			} catch (Exception e) {
				e.printStackTrace();
				dateFromFormatted = "";
			}
			Date dateTo = dateLast.getTime();
			String dateToFormatted;
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				dateToFormatted = simpleDateFormat.format(dateTo);
			} catch (Exception e) {
				e.printStackTrace();
				dateToFormatted = "";
			}
			// A null userDetails is passed through unchanged if no details have arrived yet.
			String leaveType = leaveTypes.get(binding.leaveTypeSpinner.getSelectedItemPosition()).getId();
			String reason = String.valueOf(binding.reasonEdit.getText());
			viewModel.submitLeave(
					userDetails, leaveType, dateFromFormatted, dateToFormatted, reason,
					attachment);
		}
	}

	private void showLeaveBalanceDialog(View clickView) {
		Context context = requireContext();
		View dialogBox = LayoutInflater.from(context).inflate(R.layout.dialog_leave_balance, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
		dialogBuilder.setView(dialogBox);

		RecyclerView dialogRecyclerView = dialogBox.findViewById(R.id.recycler_view_leaves);
		dialogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		// leaveBalance is handed over as is, including null before any non-empty balance list has
		// arrived.
		dialogRecyclerView.setAdapter(new LeaveBalanceAdapter(leaveBalance));

		//now show dialog
		AlertDialog alertDialog = dialogBuilder.show();

		//get close button and set click listener
		ImageView closeIcon = dialogBox.findViewById(R.id.iv_close);
		closeIcon.setOnClickListener(closeView -> {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
		});
	}

	@Override
	public void onImagePicked(String imagePath, int imageView, Uri uri) {
		super.onImagePicked(imagePath, imageView, uri);
	}

	@Override
	public void onImageFileSelected(File file) {
		// Stored for onSubmitClick; the file name shown lets the user confirm what will be sent.
		attachment = file;
		String file_name = file.getName();
		binding.fileNameText.setText(file_name);
		Log.d("Path: ", file.getAbsolutePath());
	}
}
