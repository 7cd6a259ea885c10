/*
 * Runs the runtime-permission flow for nine permission groups on an activity that must implement
 * MainActivityPermissionInterface. Each ...WithCheck method takes one of three paths. If the group
 * is already held, it calls the group's action right away. If a rationale should be shown, it
 * hands a ShowPermissionRequest to showRationaleDialog. Otherwise it asks the system directly. The
 * system's answer has to be passed back through onRequestPermissionsResult, which matches on the
 * same request code and calls the action when the grant is confirmed. The request codes tie the
 * arrays, the check methods, both switch statements and ShowPermissionRequest together, so a new
 * group needs an entry in each.
 */
package com.calvirio.apps.quranandroid2.permission;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.calvirio.apps.quranandroid2.utils.Log;

import java.lang.ref.WeakReference;

public final class MainActivityPermissionsDispatcher {
    /**
     * Request codes are the only key that routes system results and rationale proceeds back to the
     * right group, so they must stay distinct. For example, a result carrying code 2 is handled as
     * storage by both switches.
     */
    public static final int REQUEST_SHOWCAMERA = 0;
    public static final int REQUEST_SHOWCONTACTS = 1;
    public static final int REQUEST_STORAGE = 2;
    public static final int REQUEST_LOCATION = 3;
    public static final int REQUEST_CALENDAR = 4;
    public static final int REQUEST_MICROPHONE = 5;
    public static final int REQUEST_PHONE = 6;
    public static final int REQUEST_BODYSENSORS = 7;
    public static final int REQUEST_SMS = 8;
    /**
     * Each group's array is checked and requested as one unit under its code. The seven phone
     * permissions, for example, go out in a single requestPermissions call.
     */
    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA"};
    private static final String[] PERMISSION_SHOWCONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
    private static final String[] PERMISSION_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSION_LOCATION = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] PERMISSION_CALENDAR = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final String[] PERMISSION_MICROPHONE = new String[]{Manifest.permission.RECORD_AUDIO};
    private static final String[] PERMISSION_PHONE = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, "android.permission.ADD_VOICEMAIL", Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS};
    private static final String[] PERMISSION_BODYSENSORS = new String[]{Manifest.permission.BODY_SENSORS};
    private static final String[] PERMISSION_SMS = new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};

    /**
     * Log tag, used by the storage path only.
     */
    public static String TAG = "MainActivityPermissionsDispatcher";

    /**
     * All members are static, so instances are never needed.
     */
    private MainActivityPermissionsDispatcher() {
    }

    /**
     * This three-way decision is repeated by every check method below. If the permission is held,
     * showCamera runs at once. If a rationale is wanted, the activity gets a ShowPermissionRequest
     * with code 0 so its dialog can later proceed or cancel. Otherwise the system prompt opens
     * directly. The target must implement MainActivityPermissionInterface, or the cast throws
     * ClassCastException.
     */
    public static void showCameraWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            ((MainActivityPermissionInterface) target).showCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_SHOWCAMERA), REQUEST_SHOWCAMERA);
        } else {
            // The call is asynchronous, so nothing is granted on return. The outcome arrives later
            // with code REQUEST_SHOWCAMERA and must reach onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }

    /**
     * Same decision as the camera path over all three contact entries, but a later denial produces
     * no callback, since only the camera case reports failure.
     */
    public static void showContactsWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCONTACTS)) {
            ((MainActivityPermissionInterface) target).showContacts();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCONTACTS)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_SHOWCONTACTS), REQUEST_SHOWCONTACTS);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCONTACTS, REQUEST_SHOWCONTACTS);
        }
    }

    public static void accessStorageWithCheck(@NonNull Activity target) {

        // Storage is the only group that logs each branch under TAG; the decision itself matches
        // the camera path.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            Log.i(TAG, "PERMISSION_STORAGE Granted");
            ((MainActivityPermissionInterface) target).processStoragePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            Log.i(TAG, "shouldShowRequestPermissionRationale");
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_STORAGE), REQUEST_STORAGE);
        } else {
            Log.i(TAG, "Request PERMISSION_STORAGE again");
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }
    }

    public static void accessLocationWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
            ((MainActivityPermissionInterface) target).processLocationPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_LOCATION), REQUEST_LOCATION);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
        }
    }

    public static void accessCalendarWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALENDAR)) {
            ((MainActivityPermissionInterface) target).processCalendarPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALENDAR)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_CALENDAR), REQUEST_CALENDAR);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALENDAR, REQUEST_CALENDAR);
        }
    }

    public static void accessMicrophoneWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MICROPHONE)) {
            ((MainActivityPermissionInterface) target).processMicrophonePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MICROPHONE)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_MICROPHONE), REQUEST_MICROPHONE);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_MICROPHONE, REQUEST_MICROPHONE);
        }
    }

    /**
     * The phone group is the largest, with seven permissions checked and requested together under
     * code 6.
     */
    public static void accessPhoneWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE)) {
            ((MainActivityPermissionInterface) target).processPhonePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONE)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_PHONE), REQUEST_PHONE);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHONE, REQUEST_PHONE);
        }
    }

    public static void accessSensorsWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BODYSENSORS)) {
            ((MainActivityPermissionInterface) target).processSensorsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BODYSENSORS)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_BODYSENSORS), REQUEST_BODYSENSORS);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BODYSENSORS, REQUEST_BODYSENSORS);
        }
    }

    public static void accessSMSWithCheck(@NonNull Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SMS)) {
            ((MainActivityPermissionInterface) target).processSMSPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SMS)) {
            ((MainActivityPermissionInterface) target).showRationaleDialog(new ShowPermissionRequest(target, REQUEST_SMS), REQUEST_SMS);
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SMS, REQUEST_SMS);
        }
    }

    /**
     * Routes a system permission result back to its group action by request code. Only the camera
     * case reports failure. For the other eight groups a denial simply calls nothing.
     */
    public static void onRequestPermissionsResult(@NonNull Activity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // For a target SDK below 23 the grant array is not relied on, and the request
                // counts as denied whenever the permission is not actually held. Example: with
                // target 22 and the camera not held, a grantResults reporting success still leads
                // to onCameraDenied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    ((MainActivityPermissionInterface) target).onCameraDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    ((MainActivityPermissionInterface) target).showCamera();
                } else {
                    // After a denial, a false rationale answer is read as the user having chosen
                    // not to be asked again, so onCameraNeverAskAgain runs. A true answer means an
                    // ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        ((MainActivityPermissionInterface) target).onCameraNeverAskAgain();
                    } else {
                        ((MainActivityPermissionInterface) target).onCameraDenied();
                    }
                }
                break;
            case REQUEST_SHOWCONTACTS:
                // Same pre-23 guard as the camera case, folded into one condition. The action runs
                // only when that guard does not apply and PermissionUtils.verifyPermissions
                // accepts grantResults.
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCONTACTS)) && PermissionUtils.verifyPermissions(grantResults)) {
                    ((MainActivityPermissionInterface) target).showContacts();
                }
                break;
            case REQUEST_STORAGE:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processStoragePermission();
                break;

            case REQUEST_LOCATION:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processLocationPermission();
                break;
            case REQUEST_CALENDAR:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALENDAR)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processCalendarPermission();
                break;
            case REQUEST_MICROPHONE:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_MICROPHONE)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processMicrophonePermission();
                break;
            case REQUEST_PHONE:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processPhonePermission();
                break;
            case REQUEST_BODYSENSORS:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BODYSENSORS)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processSensorsPermission();
                break;
            case REQUEST_SMS:
                if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SMS)) && PermissionUtils.verifyPermissions(grantResults))
                    ((MainActivityPermissionInterface) target).processSMSPermission();
                break;
            // Any code outside 0 to 8 is ignored here.
            default:
                break;
        }
    }

    /**
     * Given to showRationaleDialog so the activity's prompt can resume or drop the request later.
     * It knows its group only through the stored request code.
     */
    private static final class ShowPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep the activity reachable. Once the activity
         * is collected, proceed and cancel do nothing.
         */
        private final WeakReference<Activity> weakTarget;
        private final int requestCode;

        private ShowPermissionRequest(Activity target, int requestCode) {
            this.weakTarget = new WeakReference<Activity>(target);
            this.requestCode = requestCode;
        }

        /**
         * Issues the system request with the same array and code as the matching check method, so
         * the result returns through onRequestPermissionsResult exactly as a direct request would.
         * A code matching no case requests nothing.
         */
        public void proceed() {
            Activity target = this.weakTarget.get();
            if (target != null) {
                switch (this.requestCode) {

                    case REQUEST_SHOWCAMERA:
                        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
                        break;
                    case REQUEST_SHOWCONTACTS:
                        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCONTACTS, REQUEST_SHOWCONTACTS);
                        break;
                    case REQUEST_STORAGE:
                        ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
                        break;
                    case REQUEST_LOCATION:
                        ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
                        break;
                    case REQUEST_CALENDAR:
                        ActivityCompat.requestPermissions(target, PERMISSION_CALENDAR, REQUEST_CALENDAR);
                        break;
                    case REQUEST_MICROPHONE:
                        ActivityCompat.requestPermissions(target, PERMISSION_MICROPHONE, REQUEST_MICROPHONE);
                        break;
                    case REQUEST_PHONE:
                        ActivityCompat.requestPermissions(target, PERMISSION_PHONE, REQUEST_PHONE);
                        break;
                    case REQUEST_BODYSENSORS:
                        ActivityCompat.requestPermissions(target, PERMISSION_BODYSENSORS, REQUEST_BODYSENSORS);
                        break;
                    case REQUEST_SMS:
                        ActivityCompat.requestPermissions(target, PERMISSION_SMS, REQUEST_SMS);
                        break;
                }
            }

        }

        /**
         * Only camera reports the cancellation, through onCameraDenied. For every other code,
         * cancelling leaves the activity with no callback.
         */
        public void cancel() {
            Activity target = this.weakTarget.get();
            if (target != null) {
                switch (this.requestCode) {
                    case REQUEST_SHOWCAMERA:
                        ((MainActivityPermissionInterface) target).onCameraDenied();
                    default:
                        break;
                }
            }
        }
    }
}
