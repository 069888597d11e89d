/*
 * Serves a byte array as a sequential ByteSource. Every read variant advances a single cursor, and
 * seek moves it. Reading past the end returns null or fewer bytes instead of throwing, and close
 * has no resource to release.
 */
package com.garmin.health

internal class ByteArrayDataSource(private val data: ByteArray) : ByteSource {
    private var position = 0
    override val size = data.size.toLong()

    override fun hasRemaining(): Boolean {
        return position < data.size
    }

    override fun read(): Byte? {
        if (position >= size) return null
        return data[position++]
    }

    override fun read(count: Int): ByteArray {
        // Clamps the request to the bytes left. With 3 bytes left, read(10) returns a 3-byte
        // array.
        val readBytes = Math.min(count, (size - position).toInt())
        val readData = ByteArray(readBytes)
        read(readData, 0, readData.size)
        return readData
    }

    override fun read(destination: ByteArray, off: Int, len: Int): Int {
        val readBytes = Math.min(data.size - position, len)
        // Returns 0 once the data is used up, and nothing is copied.
        if (readBytes == 0) return 0
        data.copyInto(destination, off, position, position + readBytes)
        position += readBytes
        return readBytes
    }

    override fun seek(position: Long) {
        when {
            position < 0 -> {
                //reset to position 0
                this.position = 0
            }
            position > size -> {
                //clamp to the end of the data
                this.position = size.toInt()
            }
            else -> {
                this.position = position.toInt()
            }
        }
    }

    override fun close() {
        // do nothing here
    }
}
