/*
 * Holds immutable sync settings: data-type filters for each direction, file-list and
 * download-source checks, an optional transfer type, a flush flag and a cache-source policy. Each
 * derived copy is built the same way: the current values are loaded into a mutable Builder, some
 * fields are changed, and the Builder is passed to the builder constructor, so the original
 * instance is never modified. resolveFor widens both data-type filters through the configuration
 * for one device.
 */
package com.garmin.health

data class SyncOptions(
	val uploadDataTypes: Collection<String>?,
	val downloadDataTypes: Collection<String>?,
	val checkDeviceFileList: DeviceFileCheck,
	val checkDownloadSources: DeviceFileCheck,
	val customTransferType: TransferPriority?,
	val flushDeviceFiles: Boolean,
	val preferCachedSources: CacheSourcePolicy,
) {

	//region *** Lifecycle ***

	constructor(builder: Builder) :
			this(
				builder.uploadDataTypes,
				builder.downloadDataTypes,
				builder.checkDeviceFileList,
				builder.checkDownloadSources,
				builder.customTransferType,
				builder.flushDeviceFiles,
				builder.preferCachedSources
			)

	/**
	 * This overload always leaves customTransferType null and preferCachedSources at
	 * CacheSourcePolicy.DEFAULT.
	 */
	constructor(
		uploadDataTypes: Collection<String>? = null,
		downloadDataTypes: Collection<String>? = null,
		checkDeviceFileList: DeviceFileCheck = DeviceFileCheck.DEFAULT,
		checkDownloadSources: DeviceFileCheck = DeviceFileCheck.DEFAULT,
		flushDeviceFiles: Boolean = false
	) :
			this(
				uploadDataTypes,
				downloadDataTypes,
				checkDeviceFileList,
				checkDownloadSources,
				null,
				flushDeviceFiles,
				CacheSourcePolicy.DEFAULT
			)

	/**
	 * Every field takes its Builder default: null filters, DEFAULT checks, no transfer type, no
	 * flush and the DEFAULT cache policy.
	 */
	constructor() : this(Builder())

	//endregion

	//region *** API ***

	fun withTransferType(transferType: TransferPriority) =
		SyncOptions(Builder(this).apply {
			customTransferType = transferType
		})

	/**
	 * PHONE_TO_DEVICE selects downloadDataTypes, and every other direction selects
	 * uploadDataTypes.
	 */
	fun getDataTypes(direction: Direction) =
		if (direction == Direction.PHONE_TO_DEVICE) {
			downloadDataTypes
		} else {
			uploadDataTypes
		}

	/**
	 * The copy gets an empty upload filter and a BLOCKED file-list check, and it keeps the
	 * existing transfer type when the argument is null.
	 */
	fun blockDownloads(transferType: TransferPriority? = null) =
		SyncOptions(Builder(this).apply {
			uploadDataTypes = emptyList()
			checkDeviceFileList = DeviceFileCheck.BLOCKED
			customTransferType = transferType ?: customTransferType
		})

	fun resolveFor(config: Configuration2, device: DeviceInfo): SyncOptions {
		// When both filters are null or empty, the same instance is returned and no configuration
		// lookup is made.
		if (uploadDataTypes.isNullOrEmpty() && downloadDataTypes.isNullOrEmpty()) {
			return this
		}

		// Each list is expanded for its own direction, so a type can match different groups on
		// upload and on download.
		val expandedUploadTypes = expandDataTypes(config, Direction.DEVICE_TO_PHONE, uploadDataTypes, device)
		val expandedDownloadTypes =
			expandDataTypes(config, Direction.PHONE_TO_DEVICE, downloadDataTypes, device)
		return SyncOptions(Builder(this).apply {
			uploadDataTypes = expandedUploadTypes
			downloadDataTypes = expandedDownloadTypes
		})
	}

	override fun toString() =
		"SyncOptions(uploadDataTypes=$uploadDataTypes, downloadDataTypes=$downloadDataTypes, " +
				"checkDeviceFileList=$checkDeviceFileList, checkDownloadSources=$checkDownloadSources, " +
				"customTransferType=$customTransferType, flushDeviceFiles=$flushDeviceFiles, " +
				"preferCachedSources=$preferCachedSources)"

	//endregion

	//region *** Private ***

	private fun expandDataTypes(
		config: Configuration2,
		direction: Direction,
		options: Collection<String>?,
		device: DeviceInfo
	): Collection<String>? {
		return options?.let {
			// This return exits expandDataTypes itself, not just the let block, so an empty list
			// comes back as the same instance and a null list stays null.
			if (it.isEmpty()) return it

			// The set starts with the original entries and drops duplicates, but it keeps no
			// order. For example, ["A", "B"] with config returning ["C", "A"] for "A" becomes {A,
			// B, C}.
			val dataTypeGroups = HashSet(it)
			it.forEach { option ->
				dataTypeGroups.addAll(
					config.collectFilterOptions(
						FileMetadata(option, direction),
						device
					)
				)
			}
			dataTypeGroups
		}
	}

	//endregion

	enum class DeviceFileCheck { FORCED, DEFAULT, BLOCKED }
	enum class CacheSourcePolicy { DEFAULT, NO_CACHE_ALLOWED, DOWNLOAD_CACHE_PREFERRED }

	class Builder(
		var uploadDataTypes: Collection<String>? = null,
		var downloadDataTypes: Collection<String>? = null,
		var checkDeviceFileList: DeviceFileCheck = DeviceFileCheck.DEFAULT,
		var checkDownloadSources: DeviceFileCheck = DeviceFileCheck.DEFAULT,
		var customTransferType: TransferPriority? = null,
		var flushDeviceFiles: Boolean = false,
		var preferCachedSources: CacheSourcePolicy = CacheSourcePolicy.DEFAULT,
	) {
		/**
		 * Copying every field here lets the API methods change only the fields they set.
		 */
		constructor(options: SyncOptions) :
				this(
					options.uploadDataTypes,
					options.downloadDataTypes,
					options.checkDeviceFileList,
					options.checkDownloadSources,
					options.customTransferType,
					options.flushDeviceFiles,
					options.preferCachedSources
				)
	}

	//region *** Static ***

	companion object {

		val defaultDataTypes = listOf(
			"FIT_TYPE_2",
			"FIT_TYPE_11",
			"FIT_TYPE_41",
			"FIT_TYPE_57",
			"BACKUP_PRIMARY"
		)

		/**
		 * JvmOverloads lets Java callers omit trailing arguments, and create always leaves the
		 * transfer type and cache policy at their Builder defaults.
		 */
		@JvmOverloads
		fun create(
			uploadDataTypes: Collection<String>? = null,
			downloadDataTypes: Collection<String>? = null,
			checkDeviceFileList: DeviceFileCheck = DeviceFileCheck.DEFAULT,
			checkDownloadSources: DeviceFileCheck = DeviceFileCheck.DEFAULT,
			flushDeviceFiles: Boolean = false
		) =
			SyncOptions(Builder().apply {
				this.uploadDataTypes = uploadDataTypes
				this.downloadDataTypes = downloadDataTypes
				this.checkDeviceFileList = checkDeviceFileList
				this.checkDownloadSources = checkDownloadSources
				this.flushDeviceFiles = flushDeviceFiles
			})

		//endregion
	}
}
