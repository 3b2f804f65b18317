/*
 * Tracks the app's activities through lifecycle callbacks registered once on the Application. Each
 * created activity is pushed onto a stack and removed when destroyed, while a weak reference
 * follows the activity that last started or resumed and is cleared on pause. current() and
 * isAppForeground() read that reference; peek() and getAllActivities() read the stack.
 * finishToActivity() and finishToHome() work on a snapshot of the stack and finish activities
 * above a target, never one of the registered home class, so they do nothing until
 * registerHomeActivity() has been called. init() must run before any of this state is filled.
 */
package com.ai.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * 全局 Activity 栈管理器
 */
object ActivityStack {

    /**
     * Ordered by creation, with the newest activity on top; Stack is a Vector, so its own methods
     * lock on this object, the same lock finishToActivity takes for its snapshot.
     */
    private val activityStack = Stack<Activity>()
    /**
     * Weak, so this object does not keep an activity alive; it is null between one activity
     * pausing and the next starting.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var app: Application? = null

    private var homeActivityClass: Class<out Activity>? = null

    /**
     * Volatile, so other threads see the flag once the first onActivityResumed sets it; nothing
     * ever resets it.
     */
    @Volatile
    private var firstResumedFired = false

    fun hasFirstResumed(): Boolean = firstResumedFired

    fun init(application: Application) {
        // A second call returns here, so the callbacks are registered only once.
        if (this.app != null) return
        this.app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.push(activity)
                Log.d("ActivityStack", "onActivityCreated: ${activity.javaClass.simpleName}")
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = WeakReference(activity)
                Log.d("ActivityStack", "onActivityStarted: ${activity.javaClass.simpleName}")
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
                if (!firstResumedFired) {
                    firstResumedFired = true
                    Log.d("ActivityStack", "first activity resumed: ${activity.javaClass.simpleName}")
                }
                Log.d("ActivityStack", "onActivityResumed: ${activity.javaClass.simpleName}")
            }

            override fun onActivityPaused(activity: Activity) {
                // Because this is cleared on pause, isAppForeground() reports false in the gap
                // before the next activity starts.
                currentActivity = null
                Log.d("ActivityStack", "onActivityPaused: ${activity.javaClass.simpleName}")
            }

            override fun onActivityStopped(activity: Activity) {
                Log.d("ActivityStack", "onActivityStopped: ${activity.javaClass.simpleName}")
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                Log.d("ActivityStack", "onActivitySaveInstanceState: ${activity.javaClass.simpleName}")
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only the first matching entry is removed
                val iterator = activityStack.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == activity) {
                        iterator.remove()
                        break
                    }
                }
                if (currentActivity?.get() == activity) {
                    currentActivity = null
                }
                Log.d("ActivityStack", "onActivityDestroyed: ${activity.javaClass.simpleName}")
            }
        })
    }

    fun current(): Activity? = currentActivity?.get()

    /**
     * True only while some activity is started or resumed and not yet paused, and false if the
     * referenced activity has been collected.
     */
    fun isAppForeground(): Boolean = currentActivity?.get() != null

    fun peek(): Activity? = if (activityStack.isEmpty()) null else activityStack.peek()

    fun registerHomeActivity(clazz: Class<out Activity>) { homeActivityClass = clazz }

    fun getAllActivities(): List<Activity> = activityStack.toList()

    fun finishToHome() {
        homeActivityClass?.let { finishToActivity(it) }
    }

    fun finishToActivity(targetActivityClass: Class<*>) {
        // Without a registered home class nothing is finished.
        val homeClass = homeActivityClass ?: return

        val (top, stackSnapshot) = synchronized(activityStack) {
            val t = if (activityStack.isEmpty()) null else activityStack.peek()
            t to ArrayList(activityStack)
        }

        // If a home-class activity is already on top, nothing is finished.
        if (top != null && homeClass.isAssignableFrom(top.javaClass)) return

        // Searching from the top down makes the nearest match the target: for the stack [Home, A,
        // B, A, C] and target A, index 3 is found and only C is finished.
        var targetIndex = -1
        val iterator = stackSnapshot.listIterator(stackSnapshot.size)
        while (iterator.hasPrevious()) {
            val index = iterator.previousIndex()
            val activity = iterator.previous()
            if (targetActivityClass.isAssignableFrom(activity.javaClass)) {
                targetIndex = index
                break
            }
        }

        // No match: every activity in the snapshot that is not of the home class is finished.
        if (targetIndex == -1) {
            stackSnapshot
                .filter { !homeClass.isAssignableFrom(it.javaClass) }
                .forEach { it.finish() }
            return
        }

        // Finishes from the top down to just above the target, skipping any home-class activity in
        // that range.
        for (i in (stackSnapshot.lastIndex) downTo (targetIndex + 1)) {
            val activity = stackSnapshot[i]
            if (!homeClass.isAssignableFrom(activity.javaClass)) {
                activity.finish()
            }
        }
    }
}
