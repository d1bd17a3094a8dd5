package androidx.lifecycle

import android.app.Fragment
import android.os.Bundle
import app.compat.CompatHelper

/**
 * The fragment that reports its activity's lifecycle events to the activity's lifecycle.
 */
@Suppress("DEPRECATION")
class I_2() : Fragment() {
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_DESTROY)
    }
}
