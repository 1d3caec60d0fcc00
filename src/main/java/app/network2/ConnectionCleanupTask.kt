package app.network2

import tasks.NamedRunnable
import common.Util

class ConnectionCleanupTask(@JvmField val pool: ConnectionPool, s: String) : NamedRunnable(s, true) {
    /**
     * Returns nanoseconds until the next run. 0 means run again at once, and -1 means the pool
     * holds no connections.
     */
    override fun runCleanup(): Long {
        var longestIdleDurationNs: Long
        var inUseConnectionCount: Int
        var idleConnectionCount: Int
        var longestIdleConnection: FeedbackInAdapter? = null
        var now: Long = System.nanoTime()
        inUseConnectionCount = 0
        idleConnectionCount = inUseConnectionCount
        var longestIdleConnection2 = Long.MIN_VALUE
        for (element in pool.connections) {
            val connection = element as FeedbackInAdapter
            synchronized(connection) {
                // A positive probe result counts the connection as in use. Only idle connections
                // compete for longest idle time.
                if (pool.probe(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++
                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleConnection2) {
                        longestIdleConnection2 = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }
        longestIdleDurationNs = pool.keepAliveNs
        // Nothing is evicted while the longest idle time is under keepAliveNs and idle count is
        // within maxIdle. For example, with a 300 s keep-alive and 100 s idle, the next run is in
        // 200 s.
        if (longestIdleConnection2 < longestIdleDurationNs && idleConnectionCount <= pool.maxIdle) {
            if (idleConnectionCount > 0) {
                return longestIdleDurationNs - longestIdleConnection2
            }
            if (inUseConnectionCount > 0) {
                return longestIdleDurationNs
            }
            return -1
        }
        val longestIdle = longestIdleConnection!!
        synchronized(longestIdle) {
            if (longestIdle.allocations.isNotEmpty()) {
                return 0
            }
            // Re-checked under the lock: if idleAtNs changed since the scan, the connection was
            // reused, so nothing is evicted this round.
            if (longestIdle.idleAtNs + longestIdleConnection2 != now) {
                return 0
            }
            longestIdle.noNewStreams = true
            pool.connections.remove(longestIdle)
        }
        // The socket is closed only after the connection has left the pool.
        Util.closeQuietly(longestIdle.socket!!)
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
        return 0
    }
}
