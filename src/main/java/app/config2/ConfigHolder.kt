/*
 * Holds an optional Configuration, set only by the two-argument constructor and otherwise null.
 */
package app.config2

import android.content.res.Configuration

class ConfigHolder(enabled: Boolean) {
    var config: Comparable<Configuration>? = null

    constructor(enabled: Boolean, config: Configuration) : this(enabled) {
        this.config = config
    }
}
