package h.h.a.a;

/** Replacement for the permissions helper's handler: told when every permission is granted. */
public abstract class c {

    public abstract void onGranted();
}
