/*
 * What PlaybackSourceResolver chose: the source (the user id for the service) and whether it
 * replaces the current one.
 */
package app.bridge2

class SourceChoice(val userId: String?, val changed: Boolean)
