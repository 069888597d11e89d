/*
 * Request message carrying a logical block address and a control byte that defaults to zero.
 */
package com.garmin.health

data class Read10CommandParameters(
  val logicalBlockAddress: Int,
  val control: Byte = 0
) : RequestMessage()
