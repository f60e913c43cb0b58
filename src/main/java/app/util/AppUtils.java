/*
 * Static helpers: one builds and shows a progress dialog, two write pairs of values into a
 * JSONObject, many join strings or append to a StringBuilder, and a few run Kotlin Intrinsics null
 * checks on their arguments before returning a value. The JSON helpers turn JSONException into an
 * unchecked throw through rethrowUnchecked, and the StringBuilder helpers change the builder they
 * are given. A null argument that is only appended or concatenated becomes the text null.
 */
package app.util;

import android.app.Application;
import android.app.ProgressDialog;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.internal.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import pk.valletia.gov.pitbemployee.model.UserDetails;

public class AppUtils {

    /**
     * The dialog is already showing when returned; the caller keeps it to dismiss later.
     */
    public static ProgressDialog showProgressDialog(FragmentActivity activity,
                                                    String message,
                                                    boolean isIndeterminate,
                                                    int progressStyle,
                                                    boolean isCancelable) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(isIndeterminate);
        progressDialog.setProgressStyle(progressStyle);
        progressDialog.setCancelable(isCancelable);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Runs the Intrinsics checks on the argument pairs, then returns a new empty HashMap that does not
     * depend on any argument.
     */
    public static HashMap newCheckedMap(Application context, String checkBy, Application thisRef, String property) {
        Intrinsics.checkNotNullExpressionValue(context, checkBy);
        Intrinsics.checkNotNullParameter(thisRef, property);
        return new HashMap();
    }


    public static String concatUri(String times, Uri photoURI) {
        return times + photoURI;
    }

    public static void sendConcatenated(String bundleKey, String lastSyncTimeInMillis, Logger bus) {
        bus.d(bundleKey + lastSyncTimeInMillis);
    }

    /**
     * Maps v from a range starting at fromMin: v = 5, fromMin = 1, scale = 2, offset = 3 gives (5
     * - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float v, float fromMin, float scale, float offset) {
        return (v - fromMin) * scale + offset;
    }

    /**
     * If the first put succeeds and the second throws, attendanceLog keeps the first key. A null
     * access token removes any existing entry under the ACCESS_TOKEN key instead of storing null,
     * since JSONObject.put with a null value removes the mapping.
     */
    public static void putWithAccessToken(JSONObject attendanceLog, String attendanceLogKey, String attendanceStr, UserDetails userDetails, String ACCESS_TOKEN) {
        try {
            attendanceLog.put(attendanceLogKey, attendanceStr);
            attendanceLog.put(ACCESS_TOKEN, userDetails.getAccessToken());
        } catch (Throwable ex) {
            // rethrowUnchecked never returns; the throw only tells the compiler this path ends,
            // and the original JSONException propagates unwrapped.
            throw rethrowUnchecked(ex);
        }
    }

    public static void putEmpCode(UserDetails userDetails, JSONObject json, String EMP_CODE, String visitIdKey, String visitId) {
        try {
            json.put(EMP_CODE, userDetails.getEmpCode());
            json.put(visitIdKey, visitId);
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Returns the builder, not a String, so callers can keep appending before calling toString.
     */
    public static StringBuilder buildFiveParts(String times, int totalViews, String which, int size, String animSuffix) {
        return new StringBuilder().append(times).append(totalViews).append(which).append(size).append(animSuffix);
    }

    public static StringBuilder buildTwoParts(String message, String banner) {
        return new StringBuilder().append(message).
                append(banner);
    }

    public static StringBuilder buildThreeParts(String syncData, String photoUpdateMessage, String delUserMessage) {
        return new StringBuilder().append(syncData).append(photoUpdateMessage).append(delUserMessage);
    }

    public static StringBuilder buildWithIntAndString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }


    public static StringBuilder startBuilder(String pathOfData) {
        return new StringBuilder().append(pathOfData);
    }

    public static String buildWithCapacity(int capacity, String classNamePrefix, String className, String initClass) {
        return new StringBuilder(capacity).append(classNamePrefix).append(className).append(initClass).toString();
    }

    public static String concatWithResource(String cutoutPrefix, Fragment item, String cutoutSuffix) {
        return cutoutPrefix + item + cutoutSuffix;
    }

    /**
     * String.valueOf turns null into "null", so resourceName = null with sourceRectSize = 2 gives
     * 4 + 2 = 6, and "abc" with 2 gives 5.
     */
    public static int lengthPlusInt(String resourceName, int sourceRectSize) {
        return String.valueOf(resourceName).length() + sourceRectSize;
    }

    public static String concatStrings(String s, String string) {
        return s + string;
    }

    public static String concatInt(String m, int size) {
        return m + size;
    }

    public static String concatObject(String requestURL, Object params) {
        return requestURL + params;
    }

    public static String concatThreeStrings(String line, String classname, String methodSignature) {
        return line + classname + methodSignature;
    }


    /**
     * These append helpers change the caller's builder and return its whole contents, including
     * text that was in it before.
     */
    public static String appendIntAndString(StringBuilder builder, int index, String string) {
        builder.append(index);
        builder.append(string);
        return builder.toString();
    }

    public static String concatType(String keyword, Type type) {
        return keyword + type;
    }

    public static String appendStringAndChar(StringBuilder builder, String s, char close) {
        builder.append(s);
        builder.append(close);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String line, String methodSignature) {
        builder.append(line);
        builder.append(methodSignature);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser xmpPull, StringBuilder builder, String line) {
        builder.append(xmpPull.getPositionDescription());
        builder.append(line);
        return builder.toString();
    }

    /**
     * A null adapter or layout manager prints as null; a null recyclerView throws.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * The simple name appears twice: for a class named Foo with classname "-" and name "!" this
     * appends Foo-Foo!.
     */
    public static String appendSimpleNames(Class clazz, StringBuilder stringBuilder, String classname, String name) {
        stringBuilder.append(clazz.getSimpleName());
        stringBuilder.append(classname);
        stringBuilder.append(clazz.getSimpleName());
        stringBuilder.append(name);
        return stringBuilder.toString();
    }

    /**
     * toLowerCase uses the default locale, so the lowercased text can differ between devices. The
     * answer comes from Intrinsics.areEqual.
     */
    public static boolean matchesLowercaseResource(LinearProgressIndicator linearProgressIndicator, int cutoutMessageId, String string, String s, String s2) {
        String text = linearProgressIndicator.getContext().getString(cutoutMessageId);
        Intrinsics.checkNotNullExpressionValue(text, string);
        String cutoutMessage = text.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(cutoutMessage, s);
        // s2 is compared with the lowercased text, so an s2 containing uppercase letters never
        // matches, and a null s2 gives false.
        return Intrinsics.areEqual(s2, cutoutMessage);
    }

    /**
     * Returns null when internetService is not a system service name the platform knows.
     */
    public static Object getCheckedSystemService(Application application, String callingActivity, Application activity, String s, String internetService) {
        Intrinsics.checkNotNullExpressionValue(application, callingActivity);
        Intrinsics.checkNotNullParameter(activity, s);
        return application.getSystemService(internetService);
    }

    /**
     * Returns the Calendar's current time as a Date after checking that file is non-null.
     */
    public static Date getCheckedTime(Calendar as, String remoteUrl, String file, String mode, String maxStaleAge) {
        Date now = as.getTime();
        Intrinsics.checkNotNullExpressionValue(now, remoteUrl);
        Intrinsics.checkNotNullParameter(file, mode);
        Intrinsics.checkNotNullParameter(now, maxStaleAge);
        return now;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call and the cast is erased at runtime, so any
        // Throwable is thrown as itself without a checked-exception declaration.
        throw (T) throwable;
    }
}
