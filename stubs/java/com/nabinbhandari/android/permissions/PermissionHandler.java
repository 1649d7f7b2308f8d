package com.nabinbhandari.android.permissions;

/** Replacement for the permissions helper's handler: told when every permission is granted. */
public abstract class PermissionHandler {

    public abstract void onGranted();
}
