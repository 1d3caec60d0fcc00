package mia

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * What the Android runtime gives a process and a plain JVM does not: a default handler for
 * uncaught exceptions installed before the Application is created (the app wraps that handler in
 * its crash reporter), and the VM name "Dalvik", by which libraries such as Retrofit know they run
 * on a phone and deliver answers on the main thread. Surefire registers this listener; the start
 * program calls [install].
 */
class HostRuntime : RunListener() {
    override fun testRunStarted(description: Description?) = install()

    companion object {
        fun install() {
            System.setProperty("java.vm.name", "Dalvik")
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                    System.err.println("Uncaught exception in " + thread.name)
                    e.printStackTrace()
                }
            }
        }
    }
}
