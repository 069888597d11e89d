/*
 * Base for readers that collect a link's info pages into a MultiLinkServiceInfo value. parsePage switches
 * on the first byte, decodes the page body with the private helpers, replaces info using
 * copyWithNonNull with the decoded field, and returns which page was handled. Subclasses implement
 * loadInfo to gather the pages, and can use pagesToRead, counter and the cancelled flag that
 * cancel sets as shared state.
 */
package com.garmin.health

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal abstract class MultiLinkInfoReader(
   connectionId: String,
   pagesToRead: Collection<InfoPage>,
) {
   companion object {
      protected const val MAX_PAGE_COUNT = 5
      const val INVALID_PAGE: Byte = -1
   }

   @JvmField
   var verbose = false

   @JvmField
   val log: Logging.Logger = Logging.LoggerFactory.getLogger(
      LogTags.buildLogTag(
         "MultiLinkInfo",
         null,
         connectionId
      )
   )

   /**
    * A mutable copy, so subclasses can remove pages without changing the caller's collection.
    */
   @JvmField
   protected val pagesToRead = pagesToRead.toMutableSet()
   @JvmField
   protected val cancelled = AtomicBoolean()
   @JvmField
   protected val counter = AtomicInteger()

   var info = MultiLinkServiceInfo(connectionId)

   /**
    * Bytes 1 to 3 hold the trunk, leaf and phoenix versions. A page of 2 or 3 bytes yields only
    * the trunk version, with the other two set to 0.
    */
   private fun parseMultiLinkVersion(data: ByteArray): MultiLinkVersion {
      val trunkVersion = data.readUnsignedByte(1)
      return if (data.size < 4) {
         // Short pages only carry the trunk version.
         MultiLinkVersion(major = trunkVersion, minor = 0, micro = 0)
      } else {
         val leafVersion = data.readUnsignedByte(2)
         val phoenixVersion = data.readUnsignedByte(3)
         MultiLinkVersion(
            major = trunkVersion,
            minor = leafVersion,
            micro = phoenixVersion
         )
      }
   }

   /**
    * Needs at least 3 bytes for the 16-bit major at offset 1. With 9 or more bytes it also reads
    * the 16-bit minor at offset 3 and the 32-bit value at offset 5; shorter pages leave both null.
    */
   private fun parseProductNumber(data: ByteArray): ProductInfo? {

      if (data.size < 3) {
         return null
      }

      // Extract major and minor parts
      val major = data.readUnsignedShort(1)

      if (data.size < 9) {

         // Short pages only carry the major part.
         return ProductInfo(major, null, null)
      }

      val minor = data.readUnsignedShort(3)
      val bohNumber = data.readUnsignedInt(5)

      return ProductInfo(major, minor, bohNumber)
   }

   /**
    * Returns the page handled, or null when the data is under 2 bytes, the code is unknown, or a
    * product page is shorter than 3 bytes.
    */
   fun parsePage(data: ByteArray): InfoPage? {
      if (data.size < 2) {
         log.warn("Info page data too short " + data.size)
         return null
      }

      if (verbose) {
         log.info("Parse page " + data[0].toInt() + " - " + HexDump.toHexString(data))
      }

      when (data[0]) {
         InfoPage.SUPPORTED_PROTOCOLS.code -> {
            return InfoPage.SUPPORTED_PROTOCOLS.also {
               info = info.copyWithNonNull(serviceIds = parseSupportedProtocols(data))
            }
         }

         InfoPage.ADVERTISING_DATA.code -> {
            // Advertising and identity pages keep every byte after the code byte, as raw bytes.
            info = info.copyWithNonNull(
               advertisingServiceData = data.copyOfRange(
                  1, data.size
               )
            )
            return InfoPage.ADVERTISING_DATA
         }

         InfoPage.MULTI_LINK_VERSION.code -> {
            info = info.copyWithNonNull(multiLinkVersion = parseMultiLinkVersion(data))
            return InfoPage.MULTI_LINK_VERSION
         }

         // If parseProductNumber returns null, this branch falls through to the final return null
         // and leaves info unchanged.
         InfoPage.PRODUCT_NUMBER.code -> {

            val productInfo = parseProductNumber(data)
            if(productInfo != null) {
               info = info.copyWithNonNull(productInfo = productInfo)
               return InfoPage.PRODUCT_NUMBER
            }
         }

         InfoPage.IDENTITY_ADDRESS.code -> {

            info = info.copyWithNonNull(
               identityAddress = data.copyOfRange(
                  1, data.size
               )
            )
            return InfoPage.IDENTITY_ADDRESS
         }

         // An invalid-page reply names the unsupported page in byte 1. That page is returned
         // without changing info, or null if no InfoPage has that code.
         INVALID_PAGE -> {
            if (verbose) {
               log.info("Invalid page " + data[0].toInt() + ", remove unsupported page " + data[1].toInt())
            }
            return InfoPage.values().firstOrNull {
               it.code == data[1]
            }
         }

         else -> {
            log.warn("Unknown page " + data[0].toInt())
            return null
         }
      }

      return null
   }

   fun cancel() {
      cancelled.set(true)
   }

   /**
    * Reads the bytes after the code as a bitmap, least significant bit first: bit b of body byte n
    * means service n*8+b. A body of 0x05, 0x02 gives services 0, 2 and 9.
    */
   private fun parseSupportedProtocols(data: ByteArray): List<Int> {

      val services = mutableListOf<Int>()

      // skip first byte which is the page index
      val indices = 1 until data.size

      var currentByte = 0
      for (byte in data.slice(indices)) {
         for (currentBit in 0 until 8) {
            val currentMask = (1 shl currentBit)
            if (byte.toInt() and currentMask == currentMask) {
               val currentService = currentByte * 8 + currentBit
               services.add(currentService)
            }
         }
         ++currentByte
      }
      return services
   }

   /**
    * Implemented by subclasses to read the pages and produce the collected MultiLinkServiceInfo.
    */
   abstract fun loadInfo(): ListenableFuture<MultiLinkServiceInfo>

}
