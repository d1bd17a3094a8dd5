/*
 * Forwards activity lifecycle transitions to CompatHelper.dispatchLifecycleEvent as Lifecycle
 * events. Only the Pre and Post hooks do any work. Rising events go out from Post hooks and
 * falling events from Pre hooks, so observers see creation after the activity's own code has run
 * and teardown before it runs.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.compat.CompatHelper

/**
 * Moves an activity's lifecycle along with the activity, on API 29 and later: after it is
 * created, started and resumed, and before it is paused, stopped and destroyed.
 */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Sent after the activity's onCreate has returned, so observers see ON_CREATE with the
     * activity's own setup already done.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_CREATE)

    override fun onActivityPostStarted(activity: Activity) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_START)

    override fun onActivityPostResumed(activity: Activity) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_RESUME)

    /**
     * Sent before the activity's onPause runs, so the falling events reverse the order of the
     * rising ones.
     */
    override fun onActivityPrePaused(activity: Activity) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE)

    override fun onActivityPreStopped(activity: Activity) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_STOP)

    override fun onActivityPreDestroyed(activity: Activity) =
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_DESTROY)

    /**
     * The plain callbacks have no default body and must be overridden, so they are left empty.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
