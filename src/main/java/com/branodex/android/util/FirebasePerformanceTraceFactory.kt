/*
 * Keeps at most one running Firebase Performance trace per name. startTrace creates and starts a
 * trace unless one is already stored, and stopTrace stops and forgets it, so the same name can be
 * traced again afterwards.
 */
package com.branodex.android.util

import android.util.SparseArray
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebasePerformanceTraceFactory @Inject constructor() {

    companion object {
        const val LAUNCH_TRACE = "launch_trace"
    }

    /**
     * Traces are keyed by the name's hashCode, and the array is created lazily on first use.
     */
    private val traces by lazy { SparseArray<Trace>() }

    fun startTrace(traceName: String) {
        val hashCode = traceName.hashCode()
        // A second start before a stop is ignored.
        if (traces[hashCode] != null) return
        val trace = FirebasePerformance.getInstance().newTrace(traceName)
        trace.start()
        traces.put(hashCode, trace)
    }

    fun stopTrace(traceName: String) {
        val hashCode = traceName.hashCode()
        val trace = traces[hashCode] ?: return
        trace.stop()
        traces.remove(hashCode)
    }

}
