package app.network2

import okhttp3.internal.concurrent.Task
import okhttp3.internal.connection.RealConnectionPool

class ConnectionCleanupTask(@JvmField val pool: RealConnectionPool, s: String) : Task(s, true) {
    /**
     * Returns nanoseconds until the next run. 0 means run again at once, and -1 means the pool
     * holds no connections.
     */
    override fun runOnce(): Long {
        // The pool's own cleanup does the scan: connections with allocations count as in use; the
        // longest idle one is evicted (its socket closed after it has left the pool) once it has
        // been idle for keepAlive or the idle count exceeds maxIdle; otherwise the next run is when
        // it would reach keepAlive. Its connection list and limits are private to the pool, so the
        // scan is not repeated here.
        return pool.cleanup(System.nanoTime())
    }
}
