/*
 * Creates the app's view models for ViewModelProvider, each built from the one Application passed
 * in at construction. create walks a fixed chain of checks in order and returns a new instance of
 * the first listed class that can be assigned to the requested class. A request that matches none
 * of them throws IllegalArgumentException. Every call makes a new instance; the provider that
 * calls create decides whether an existing one is reused.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pk.valletia.gov.pitbemployee.view.attendance.AttendanceViewModel;
import pk.valletia.gov.pitbemployee.view.feedback.FeedbackViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.GalteRixViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.availableRides.AvailableRidesViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.carPool.getRide.GetRideViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.offerRide.OfferRideViewModel;
import pk.valletia.gov.pitbemployee.view.galteRix.rideDetails.RideDetailsViewModel;
import pk.valletia.gov.pitbemployee.view.home.HomeViewModel;
import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveViewModel;
import pk.valletia.gov.pitbemployee.view.leave.leaveDashboard.LeaveDashboardViewModel;
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.LeaveRequestViewModel;
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending.LeavePendingViewModel;
import pk.valletia.gov.pitbemployee.view.letter.ApplyLetterViewModel;
import pk.valletia.gov.pitbemployee.view.letter.letterDashboard.LetterDashboardViewModel;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListViewModel;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingViewModel;
import pk.valletia.gov.pitbemployee.view.notification.NotificationListViewModel;
import pk.valletia.gov.pitbemployee.view.profile.ProfileViewModel;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;
import pk.valletia.gov.pitbemployee.viewmodel.DashboardViewModel;
import pk.valletia.gov.pitbemployee.viewmodel.LoginViewModel;
import pk.valletia.gov.pitbemployee.viewmodel.SplashViewModel;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed unchanged to every view model this factory creates.
     */
    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Each branch calls a constructor that takes only the Application; a model that needs other
     * arguments needs its own factory, as the image picker has.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom runs from the requested class to the listed one: it is true when
        // modelClass is BaseViewModel itself or a superclass or interface of it, so a request for
        // ViewModel.class is answered here with a BaseViewModel.
        if (modelClass.isAssignableFrom(BaseViewModel.class)) {
            // The cast is unchecked and erased, so it cannot fail at run time here; the instance
            // is still of a type the requested class accepts.
            return (T) new BaseViewModel(this.application);
        }
        // The first true check wins, so if one listed class extends another, the supertype's check
        // must come first; with the subtype checked first, a request for the supertype would match
        // that branch and get a subtype instance.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(this.application);
        }
        // A request for a subclass of a listed model matches no branch unless that subclass is
        // listed itself, and otherwise ends at the exception.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
            return (T) new DashboardViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LetterRequestListViewModel.class)) {
            return (T) new LetterRequestListViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LetterRequestPendingViewModel.class)) {
            return (T) new LetterRequestPendingViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(NotificationListViewModel.class)) {
            return (T) new NotificationListViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LeaveRequestViewModel.class)) {
            return (T) new LeaveRequestViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LeavePendingViewModel.class)) {
            return (T) new LeavePendingViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LeaveDashboardViewModel.class)) {
            return (T) new LeaveDashboardViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(LetterDashboardViewModel.class)) {
            return (T) new LetterDashboardViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(ApplyLeaveViewModel.class)) {
            return (T) new ApplyLeaveViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(ApplyLetterViewModel.class)) {
            return (T) new ApplyLetterViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(AttendanceViewModel.class)) {
            return (T) new AttendanceViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(GalteRixViewModel.class)) {
            return (T) new GalteRixViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(AvailableRidesViewModel.class)) {
            return (T) new AvailableRidesViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(RideDetailsViewModel.class)) {
            return (T) new RideDetailsViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(GetRideViewModel.class)) {
            return (T) new GetRideViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(MyRidesViewModel.class)) {
            return (T) new MyRidesViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(OfferRideViewModel.class)) {
            return (T) new OfferRideViewModel(this.application);
        }
        if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            return (T) new FeedbackViewModel(this.application);
        }
        // Reached for any class not in the chain, including an abstract or unrelated ViewModel
        // type; the message does not name the class.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
