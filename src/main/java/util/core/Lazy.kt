/*
 * Read-only contract for a value that is produced when value is first read.
 */
package util.core

interface Lazy<out T> {

    val value: T
}
