/*
 * Gives each worker message a Short code: requests are positive, each response uses the negated
 * code of its request, and BAD_REQUEST and ERROR sit near the top of the Short range.
 */
package com.garmin.health

enum class WorkerCommand(val code: Short) {
  WC_SCAN(0x01),
  WR_SCAN(-0x01),
  WC_CONNECT(0x02),
  WR_CONNECT(-0x02),
  WC_DISCONNECT(0x03),
  WR_DISCONNECT(-0x03),
  WC_RETRIEVE(0x04),
  WR_RETRIEVE(-0x04),
  WC_SETC(0x05),
  WR_SETC(-0x05),
  WC_QUERYC(0x06),
  WR_QUERYC(-0x06),
  WC_WSUPPORT(0x07),
  WR_WSUPPORT(-0x07),
  WC_TSUPPORT(0x08),
  WR_TSUPPORT(-0x08),
  WC_SYNC(0x09),
  WR_SYNC(-0x09),
  WC_SETSYNC_CFG(0x0a),
  WR_SETSYNC_CFG(-0x0a),
  BAD_REQUEST(0x7fff.toShort()),
  ERROR(0x7ffe.toShort());

  companion object {
    /**
     * Built once from every entry and keyed by code, so each code maps to exactly one entry.
     */
    private val codeMap = WorkerCommand.entries.associateBy { it.code }
    /**
     * Neither set contains BAD_REQUEST or ERROR.
     */
    val commands = setOf(
      WC_CONNECT, WC_SCAN, WC_DISCONNECT, WC_RETRIEVE,
      WC_SETC, WC_QUERYC, WC_WSUPPORT, WC_TSUPPORT, WC_SYNC, WC_SETSYNC_CFG
    )
    val responses = setOf(
      WR_CONNECT, WR_SCAN, WR_DISCONNECT, WR_RETRIEVE,
      WR_SETC, WR_QUERYC, WR_WSUPPORT, WR_TSUPPORT, WR_SYNC, WR_SETSYNC_CFG
    )
    /**
     * Returns null for any unlisted code, such as 0 or 0x0b.
     */
    fun fromCode(code: Short): WorkerCommand? = codeMap[code]
  }
}
