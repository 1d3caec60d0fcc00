/*
 * Function value that reads a media model's url, returned as nullable Any.
 */
package app.database

import com.talvatec.data.MediaModel

val MediaUrlMapper: (MediaModel) -> Any? = { media -> media.url }
