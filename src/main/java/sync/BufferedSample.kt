/*
 * One sample waiting for upload: the user it was taken for and its "type", "value" and "updated"
 * entries.
 */
package sync

class BufferedSample(val userId: String?, val data: Map<String, Any>)
