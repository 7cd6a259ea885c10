/*
 * Callbacks the dispatcher calls on the activity: one action per permission group once it is held,
 * a rationale prompt that receives a PermissionRequest, and the two camera-denial outcomes.
 */
package com.calvirio.apps.quranandroid2.permission;

public interface MainActivityPermissionInterface {
    void showCamera();

    void showContacts();

    void processLocationPermission();

    void processStoragePermission();

    void processCalendarPermission();

    void processMicrophonePermission();

    void processPhonePermission();

    void processSensorsPermission();

    void processSMSPermission();

    void showRationaleDialog(PermissionRequest request, int permissionRequestCode);

    void onCameraDenied();

    void onCameraNeverAskAgain();

}
