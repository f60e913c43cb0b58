/*
 * Turns a tapped notification into navigation: given a type code string and an item id, it picks
 * the navigation action for that type and hands the action, the code and the id to
 * NotificationListFragment.navigateToDetail. It extends the Kotlin Lambda base with arity 2 so it
 * can be passed wherever a two-argument function returning Unit is expected.
 */
package app.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.view.notification.NotificationListFragment;

public final class NotificationNavigator extends Lambda<Unit> implements Function2<String, Integer, Unit> {

    public final NotificationListFragment fragment;

    public NotificationNavigator(NotificationListFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String o, Integer o1) {
        String notificationType = (String) o;
        // The Integer is unboxed through Number, so a null item id throws NullPointerException
        // before any navigation.
        int itemId = ((Number) o1).intValue();

        Intrinsics.checkNotNullParameter(notificationType, "notificationType");

        // Each branch calls a getTypeCode getter but discards its result; the choice rests only on
        // the string literals "1" to "6".
        NotificationListFragment.getTypeCode2();
        // Codes "2" and "3" both open the letter dashboard, "1" the letter request list, "4" the
        // leave request screen, and "5" and "6" my leaves; for example ("5", 42) calls
        // navigateToDetail with the my-leaves action, "5" and 42.
        if (Intrinsics.areEqual(notificationType, "2")) {
            NotificationListFragment.getTypeCode2();
            NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_letterDashboardFragment, "2", itemId);
        } else {
            NotificationListFragment.getTypeCode3();
            if (Intrinsics.areEqual(notificationType, "3")) {
                NotificationListFragment.getTypeCode3();
                NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_letterDashboardFragment, "3", itemId);
            } else {
                NotificationListFragment.getTypeCode1();
                if (Intrinsics.areEqual(notificationType, "1")) {
                    NotificationListFragment.getTypeCode1();
                    NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_nav_letter_request_list, "1", itemId);
                } else {
                    NotificationListFragment.getTypeCode4();
                    if (Intrinsics.areEqual(notificationType, "4")) {
                        NotificationListFragment.getTypeCode4();
                        NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_leaveRequestFragment, "4", itemId);
                    } else {
                        NotificationListFragment.getTypeCode5();
                        if (Intrinsics.areEqual(notificationType, "5")) {
                            NotificationListFragment.getTypeCode5();
                            NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_myLeavesFragment, "5", itemId);
                        } else {
                            NotificationListFragment.getTypeCode6();
                            if (Intrinsics.areEqual(notificationType, "6")) {
                                NotificationListFragment.getTypeCode6();
                                NotificationListFragment.navigateToDetail(fragment, R.id.action_notificationListFragment_to_myLeavesFragment, "6", itemId);
                            }
                        }
                    }
                }
            }
        }
        // Any other code, including the empty string, falls through every branch without
        // navigating and still returns Unit.
        return Unit.INSTANCE;
    }
}
