/*
 * Pending request given to a rationale prompt: proceed asks the system, cancel abandons it.
 */
package com.calvirio.apps.quranandroid2.permission;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
