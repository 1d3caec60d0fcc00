/*
 * Function value returning a media model's url, exposed as nullable Any.
 */
package app.database

import com.talvatec.data.MediaModel

val MediaUrlSelector: (MediaModel) -> Any? = { media -> media.url }
