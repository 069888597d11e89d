/*
 * Converts between single protocol-buffer request, response and notification messages and the one
 * Smart envelope that carries them. wrapInSmart takes a message builder, sets its built form on
 * the matching service message, and attaches that service to a new Smart under the service's
 * extension field. unwrapSmart goes the other way: it finds the first service extension present on
 * a Smart, then the first inner field that is set. transferKindOf sorts an unwrapped message into
 * the few transfer kinds callers act on. registerExtensions must be applied to the registry used
 * to parse incoming Smart bytes, because extensions the registry does not know are not visible
 * through hasExtension or getExtension.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIConnectIQInstalledApps
import com.garmin.proto.generated.GDIConnectIQInstalledAppsExtension
import com.garmin.proto.generated.GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICore.CoreService
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDICoreExtension.coreService
import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferExtension.dataTransferService
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDIDeviceStatus
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDIDeviceStatusExtension.deviceStatusService
import com.garmin.proto.generated.GDIGarminConnect
import com.garmin.proto.generated.GDIGarminConnectExtension
import com.garmin.proto.generated.GDIGarminConnectExtension.garminConnectService
import com.garmin.proto.generated.GDIHSAData
import com.garmin.proto.generated.GDIHSAData.HSADataService
import com.garmin.proto.generated.GDIHSADataExtension
import com.garmin.proto.generated.GDIHSADataExtension.hsaDataService
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsExtension.realtimeSettingsService
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDISimpleSetup
import com.garmin.proto.generated.GDISimpleSetupExtension
import com.garmin.proto.generated.GDISimpleSetupExtension.simpleSetupService
import com.garmin.proto.generated.GDISmartProto.Smart

import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.MessageLite

/**
 * Holds no fields, so nothing needs to be set up before the first call and no call depends on an
 * earlier one. Each function works only on its arguments and on the generated message classes.
 */
object SmartMessages {
  /**
   * Wraps a service-level message builder into its service message and a [Smart] envelope.
   * Returns null for builder types that are not handled.
   */
  fun wrapInSmart(lowestMessage: MessageLite.Builder): Smart? {
    // Each branch compares exact runtime classes with equals, and branches are tried from top to
    // bottom, so the first match wins. A builder whose class is not listed exactly falls to else.
    // Each condition creates a throwaway builder only to read its class. Example: passing
    // GDIHSAData.HSAFeaturesRequest.newBuilder() matches no branch above the HSAFeaturesRequest
    // case. That case returns a Smart whose hsaDataService extension holds the built request.
    return when (lowestMessage.javaClass) {
      // A sync request is placed in the CoreService message. unwrapSmart reads it back from the
      // coreService extension.
      GDICore.SyncRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        // The cast cannot fail because this branch matched on this exact builder class. Passing a
        // builder to the setter builds it at that moment, so later edits to lowestMessage do not
        // reach the returned envelope.
        val coreMessage = CoreService.newBuilder().setSyncRequest(lowestMessage as GDICore.SyncRequest.Builder).build()
        // build() on the service builder yields a message, so this block runs and attaches the
        // service under coreService. The cast only restates the extension's value type.
        coreMessage?.let { envelope.setExtension(GDICoreExtension.coreService, coreMessage as GDICore.CoreService?) }
        // Each call builds a new envelope, so returned Smart messages never share a builder.
        envelope.build()
      }


      // Same path as the sync request, but sets the response field of CoreService. unwrapSmart
      // checks this field before the request field.
      GDICore.SyncResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val coreMessage = CoreService.newBuilder().setSyncResponse(lowestMessage as GDICore.SyncResponse.Builder).build()
        coreMessage?.let { envelope.setExtension(GDICoreExtension.coreService, coreMessage as GDICore.CoreService?) }
        envelope.build()
      }
      // All three battery-status messages go into DeviceStatusService. Only the setter differs,
      // and that choice of field is what lets unwrapSmart tell them apart later.
      GDIDeviceStatus.RemoteDeviceBatteryStatusRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        // The local name here is the same as the imported extension deviceStatusService. Inside
        // this branch it refers to the built service message, not the extension.
        val deviceStatusService = GDIDeviceStatus.DeviceStatusService.newBuilder()
            .setRemoteDeviceBatteryStatusRequest(lowestMessage as GDIDeviceStatus.RemoteDeviceBatteryStatusRequest.Builder)
            .build()
        // Attaches the built service under the deviceStatusService extension, qualified with its
        // object name because the local value shadows the imported one.
        deviceStatusService?.let {
          envelope.setExtension(
              GDIDeviceStatusExtension.deviceStatusService,
              deviceStatusService as GDIDeviceStatus.DeviceStatusService?
          )
        }
        envelope.build()
      }

      // The changed-battery notification uses the same service and extension as the request. It is
      // stored in its own notification field.
      GDIDeviceStatus.RemoteDeviceBatteryStatusChangedNotification.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val deviceStatusService = GDIDeviceStatus.DeviceStatusService.newBuilder()
            .setRemoteDeviceBatteryStatusChangedNotification(lowestMessage as GDIDeviceStatus.RemoteDeviceBatteryStatusChangedNotification.Builder)
            .build()
        deviceStatusService?.let {
          envelope.setExtension(
              GDIDeviceStatusExtension.deviceStatusService,
              deviceStatusService as GDIDeviceStatus.DeviceStatusService?
          )
        }
        envelope.build()
      }


      // The battery response follows the same path. It is the last of the three fields unwrapSmart
      // checks on this service.
      GDIDeviceStatus.RemoteDeviceBatteryStatusResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val deviceStatusService = GDIDeviceStatus.DeviceStatusService.newBuilder()
            .setRemoteDeviceBatteryStatusResponse(lowestMessage as GDIDeviceStatus.RemoteDeviceBatteryStatusResponse.Builder)
            .build()
        deviceStatusService?.let {
          envelope.setExtension(
              GDIDeviceStatusExtension.deviceStatusService,
              deviceStatusService as GDIDeviceStatus.DeviceStatusService?
          )
        }
        envelope.build()
      }


      // The eight installed-apps messages are launch, list, delete and update, each as a request
      // and a response. All of them go into a single installed-apps service message attached under
      // connectIqInstalledAppsService.
      GDIConnectIQInstalledApps.LaunchAppRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        // The launch request is set on the service builder, and the service is built before it is
        // attached to the envelope.
        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setLaunchAppRequest(lowestMessage as GDIConnectIQInstalledApps.LaunchAppRequest.Builder)
            .build()
        // The installed-apps service becomes the only extension on this new envelope.
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }

      // The launch response uses the same service and extension as the request, in its own
      // response field.
      GDIConnectIQInstalledApps.LaunchAppResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setLaunchAppResponse(lowestMessage as GDIConnectIQInstalledApps.LaunchAppResponse.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }


      // The installed-apps list request goes into the getInstalledAppsRequest field, which
      // unwrapSmart reads back.
      GDIConnectIQInstalledApps.GetInstalledAppsRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setGetInstalledAppsRequest(lowestMessage as GDIConnectIQInstalledApps.GetInstalledAppsRequest.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }


      // The list response is checked by unwrapSmart right after the list request.
      GDIConnectIQInstalledApps.GetInstalledAppsResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setGetInstalledAppsResponse(lowestMessage as GDIConnectIQInstalledApps.GetInstalledAppsResponse.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }

      // The delete request is stored in the deleteAppRequest field. unwrapSmart checks this field
      // after the update fields.
      GDIConnectIQInstalledApps.DeleteAppRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setDeleteAppRequest(lowestMessage as GDIConnectIQInstalledApps.DeleteAppRequest.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }

      // The delete response is the last field unwrapSmart checks on this service.
      GDIConnectIQInstalledApps.DeleteAppResponse.newBuilder().javaClass ->{
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setDeleteAppResponse(lowestMessage as GDIConnectIQInstalledApps.DeleteAppResponse.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }

      // The UpdateInstalledAppsRequest builder is stored in the service's
      // updateInstalledAppRequest field. That is the field unwrapSmart reads back.
      GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setUpdateInstalledAppRequest(lowestMessage as GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }

      // The update response goes into updateInstalledAppResponse, matching the field unwrapSmart
      // checks after the update request.
      GDIConnectIQInstalledApps.UpdateInstalledAppsResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()

        val iqAppService = GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder()
            .setUpdateInstalledAppResponse(lowestMessage as GDIConnectIQInstalledApps.UpdateInstalledAppsResponse.Builder)
            .build()
        iqAppService?.let {
          envelope.setExtension(
              GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService, iqAppService as GDIConnectIQInstalledApps.ConnectIQInstalledAppsService?
          )
        }

        envelope.build()
      }


      // Only the two realtime-settings requests are wrapped here. unwrapSmart can also return the
      // composition and settings-change responses, so those must come from parsed incoming bytes.
      GDIRealtimeSettingsProto.CompositionRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = RealtimeSettingsService.newBuilder()
            .setCompositionRequest(lowestMessage as GDIRealtimeSettingsProto.CompositionRequest.Builder)
            .build()
        // Attaches the realtime-settings service under its extension. This is the second extension
        // unwrapSmart probes.
        message?.let { envelope.setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, message as RealtimeSettingsService?) }
        envelope.build()
      }

      // The settings-change request goes into the same RealtimeSettingsService message, in its own
      // field.
      GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = RealtimeSettingsService.newBuilder()
            .setSettingsChangeRequest(lowestMessage as GDIRealtimeSettingsProto.SettingsChangeRequest.Builder)
            .build()
        message?.let { envelope.setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, message as RealtimeSettingsService?) }
        envelope.build()
      }


      // The HSA file-transfer notification is stored in the hsaFileXferNtfctn field. unwrapSmart
      // reads that same field, and transferKindOf maps the unwrapped message to
      // FILE_TRANSFER_NOTIFICATION.
      GDIHSAData.HSAFileXferNotification.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFileXferNtfctn(lowestMessage as GDIHSAData.HSAFileXferNotification.Builder).build()
        // Every HSA branch attaches under the same hsaDataService extension. Only the inner field
        // set on HSADataService tells them apart.
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The file-transfer request uses the same service. transferKindOf returns UNKNOWN for it,
      // since only the notification is classified.
      GDIHSAData.HSAFileXferRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFileXferRequest(lowestMessage as GDIHSAData.HSAFileXferRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The features request is the first HSA field unwrapSmart checks, so it wins if a parsed
      // HSADataService carries several fields.
      GDIHSAData.HSAFeaturesRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFeaturesRequest(lowestMessage as GDIHSAData.HSAFeaturesRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The features response is checked by unwrapSmart right after the features request.
      GDIHSAData.HSAFeaturesResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFeaturesResponse(lowestMessage as GDIHSAData.HSAFeaturesResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The generic request and response are the last HSA fields unwrapSmart checks.
      GDIHSAData.HSAGenericRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaGenericRequest(lowestMessage as GDIHSAData.HSAGenericRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      GDIHSAData.HSAGenericResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaGenericResponse(lowestMessage as GDIHSAData.HSAGenericResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The FIT-file compression request and response are checked by unwrapSmart after the
      // log-config pair and before the generic pair.
      GDIHSAData.HSAFitFileCompressionRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitFileCompressionRequest(lowestMessage as GDIHSAData.HSAFitFileCompressionRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      GDIHSAData.HSAFitFileCompressionResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitFileCompressionResponse(lowestMessage as GDIHSAData.HSAFitFileCompressionResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }


      // The FIT-log capabilities pair comes right after the file-transfer fields in unwrapSmart's
      // order.
      GDIHSAData.HSAFitLogCapabilitiesRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitLogCapabilitiesRequest(lowestMessage as GDIHSAData.HSAFitLogCapabilitiesRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      GDIHSAData.HSAFitLogCapabilitiesResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitLogCapabilitiesResponse(lowestMessage as GDIHSAData.HSAFitLogCapabilitiesResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }

      // The FIT-log config request and response follow the capabilities pair in unwrapSmart's
      // order.
      GDIHSAData.HSAFitLogConfigRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitLogConfigRequest(lowestMessage as GDIHSAData.HSAFitLogConfigRequest.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }




      GDIHSAData.HSAFitLogConfigResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = HSADataService.newBuilder().setHsaFitLogConfigResponse(lowestMessage as GDIHSAData.HSAFitLogConfigResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIHSADataExtension.hsaDataService, hsaMessage as HSADataService?) }
        envelope.build()
      }



      // The cut-wellness-files pair uses its own Service message and its own extension on Smart.
      // unwrapSmart probes that extension last.
      GDIGarminConnect.CutWellnessFilesRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = GDIGarminConnect.Service.newBuilder().setCutWellnessFilesRequest(lowestMessage as GDIGarminConnect.CutWellnessFilesRequest.Builder).build()
        // Attaches the built Service under the cut-wellness-files extension, which is separate
        // from hsaDataService.
        hsaMessage?.let { envelope.setExtension(GDIGarminConnectExtension.garminConnectService, hsaMessage as GDIGarminConnect.Service?) }
        envelope.build()
      }

      // The response uses the same Service and extension as the request and is read back after it.
      GDIGarminConnect.CutWellnessFilesResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val hsaMessage = GDIGarminConnect.Service.newBuilder().setCutWellnessFilesResponse(lowestMessage as GDIGarminConnect.CutWellnessFilesResponse.Builder).build()
        hsaMessage?.let { envelope.setExtension(GDIGarminConnectExtension.garminConnectService, hsaMessage as GDIGarminConnect.Service?) }
        envelope.build()
      }


      // The seven data-transfer messages all go into DataTransferService. Of these,
      // DataDownloadRequest, DataUploadRequest and DataUploadCanceledNotification are the three
      // that transferKindOf maps to a kind other than UNKNOWN.
      GDIDataTransferProto.DataDownloadRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setDataDownloadRequest(lowestMessage as GDIDataTransferProto.DataDownloadRequest.Builder).build()
        // Attaches the data-transfer service under dataTransferService. This is the sixth
        // extension unwrapSmart probes.
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      // The download response uses the same service. transferKindOf returns UNKNOWN for it.
      GDIDataTransferProto.DataDownloadResponse.newBuilder().javaClass-> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setDataDownloadResponse(lowestMessage as GDIDataTransferProto.DataDownloadResponse.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      // The upload-canceled notification is what transferKindOf later reports as CANCEL_REQUEST.
      GDIDataTransferProto.DataUploadCanceledNotification.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setDataUploadCanceledNotification(lowestMessage as GDIDataTransferProto.DataUploadCanceledNotification.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      // The upload request maps to UPLOAD_REQUEST in transferKindOf.
      GDIDataTransferProto.DataUploadRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setDataUploadRequest(lowestMessage as GDIDataTransferProto.DataUploadRequest.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      GDIDataTransferProto.DataUploadResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setDataUploadResponse(lowestMessage as GDIDataTransferProto.DataUploadResponse.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      // The initiate-upload request and response are the last data-transfer fields unwrapSmart
      // checks. Both classify as UNKNOWN.
      GDIDataTransferProto.InitiateDataUploadRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setInitiateDataUploadRequest(lowestMessage as GDIDataTransferProto.InitiateDataUploadRequest.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }

      GDIDataTransferProto.InitiateDataUploadResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDIDataTransferProto.DataTransferService.newBuilder().setInitiateDataUploadResponse(lowestMessage as GDIDataTransferProto.InitiateDataUploadResponse.Builder).build()
        message?.let { envelope.setExtension(GDIDataTransferExtension.dataTransferService, message as GDIDataTransferProto.DataTransferService?) }
        envelope.build()
      }






      GDICore.SyncRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val coreMessage = CoreService.newBuilder().setSyncRequest(lowestMessage as GDICore.SyncRequest.Builder).build()
        coreMessage?.let { envelope.setExtension(GDICoreExtension.coreService, coreMessage as GDICore.CoreService?) }
        envelope.build()
      }
      GDICore.SyncResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val coreMessage = CoreService.newBuilder().setSyncResponse(lowestMessage as GDICore.SyncResponse.Builder).build()
        coreMessage?.let { envelope.setExtension(GDICoreExtension.coreService, coreMessage as GDICore.CoreService?) }
        envelope.build()
      }

      // The SupportedFeaturesListRequest builder is stored in the field
      // supportedFeatureListRequest, which unwrapSmart reads back after the alternate-mode fields.
      GDISimpleSetup.SupportedFeaturesListRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDISimpleSetup.SimpleSetupService.newBuilder().setSupportedFeatureListRequest(lowestMessage as GDISimpleSetup.SupportedFeaturesListRequest.Builder).build()
        // Attaches the simple-setup service under simpleSetupService, the seventh extension
        // unwrapSmart probes.
        message?.let { envelope.setExtension(GDISimpleSetupExtension.simpleSetupService, message as GDISimpleSetup.SimpleSetupService?) }
        envelope.build()
      }

      // The feature-list response goes into supportedFeatureListResponse, the last simple-setup
      // field unwrapSmart checks.
      GDISimpleSetup.SupportedFeaturesListResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val simpleSetup = GDISimpleSetup.SimpleSetupService.newBuilder().setSupportedFeatureListResponse(lowestMessage as GDISimpleSetup.SupportedFeaturesListResponse.Builder).build()
        simpleSetup?.let { envelope.setExtension(GDISimpleSetupExtension.simpleSetupService, simpleSetup as GDISimpleSetup.SimpleSetupService?) }
        envelope.build()
      }


      // The alternate-mode request is the first simple-setup field unwrapSmart checks.
      GDISimpleSetup.AlternateModeRequest.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val message = GDISimpleSetup.SimpleSetupService.newBuilder().setAlternateModeRequest(lowestMessage as GDISimpleSetup.AlternateModeRequest.Builder).build()
        message?.let { envelope.setExtension(GDISimpleSetupExtension.simpleSetupService, message as GDISimpleSetup.SimpleSetupService?) }
        envelope.build()
      }


      // The alternate-mode response is checked right after the request.
      GDISimpleSetup.AlternateModeResponse.newBuilder().javaClass -> {
        val envelope = Smart.newBuilder()
        val simpleSetup = GDISimpleSetup.SimpleSetupService.newBuilder().setAlternateModeResponse(lowestMessage as GDISimpleSetup.AlternateModeResponse.Builder).build()
        simpleSetup?.let { envelope.setExtension(GDISimpleSetupExtension.simpleSetupService, simpleSetup as GDISimpleSetup.SimpleSetupService?) }
        envelope.build()
      }


      else -> {
        // Any other builder class yields null instead of an exception. This includes builders for
        // the service messages themselves and for Smart, so callers must handle a null result.
        null
      }
    }
  }


  /**
   * Extracts the first set inner message from the service extension present in [smart],
   * or null if none is found.
   */
  fun unwrapSmart(smart: Smart?): MessageLite? {
    // A null envelope skips every check and reaches the final return null.
    if (smart != null) {
      // Extensions are tried in a fixed order, and the chain is else-if, so only the first
      // extension present is examined. If that extension holds none of the fields listed for it,
      // the result is null even when a later extension is also set. Example: a Smart carrying
      // coreService with neither sync field, plus hsaDataService with a features request, yields
      // null.
      if (smart.hasExtension(coreService)) {
        // The response is checked before the request, so a CoreService with both set returns the
        // syncResponse.
        if (smart.getExtension(coreService).hasSyncResponse()) {
          return smart.getExtension(coreService).syncResponse
        } else if (smart.getExtension(coreService).hasSyncRequest()) {
          return smart.getExtension(coreService).syncRequest
        }
      } else if (smart.hasExtension(realtimeSettingsService)) {
        // Requests and responses are checked in pairs: composition first, then settings change.
        // The first field set wins.
        if (smart.getExtension(realtimeSettingsService).hasCompositionRequest()) {
          return smart.getExtension(realtimeSettingsService).compositionRequest
        } else if (smart.getExtension(realtimeSettingsService).hasCompositionResponse()) {
          return smart.getExtension(realtimeSettingsService).compositionResponse
        } else if (smart.getExtension(realtimeSettingsService).hasSettingsChangeRequest()) {
          return smart.getExtension(realtimeSettingsService).settingsChangeRequest
        } else if (smart.getExtension(realtimeSettingsService).hasSettingsChangeResponse()) {
          return smart.getExtension(realtimeSettingsService).settingsChangeResponse
        }
      } else if (smart.hasExtension(deviceStatusService)) {

        // The changed notification is checked before the request and the response. A service
        // carrying several of these fields returns the notification.
        if (smart.getExtension(deviceStatusService).hasRemoteDeviceBatteryStatusChangedNotification()) {
          return smart.getExtension(deviceStatusService).remoteDeviceBatteryStatusChangedNotification
        } else if (smart.getExtension(deviceStatusService).hasRemoteDeviceBatteryStatusRequest()) {
          return smart.getExtension(deviceStatusService).remoteDeviceBatteryStatusRequest
        } else if (smart.getExtension(deviceStatusService).hasRemoteDeviceBatteryStatusResponse()) {
          return smart.getExtension(deviceStatusService).remoteDeviceBatteryStatusResponse
        }

      } else if (smart.hasExtension(connectIqInstalledAppsService)) {
        // The checks run in the order launch, list, update, delete, each request before its
        // response. The first field set is returned.
        if (smart.getExtension(connectIqInstalledAppsService).hasLaunchAppRequest()) {
          return smart.getExtension(connectIqInstalledAppsService).launchAppRequest
        } else if (smart.getExtension(connectIqInstalledAppsService).hasLaunchAppResponse()) {
          return smart.getExtension(connectIqInstalledAppsService).launchAppResponse
        } else if (smart.getExtension(connectIqInstalledAppsService).hasGetInstalledAppsRequest()) {
          return smart.getExtension(connectIqInstalledAppsService).getInstalledAppsRequest
        } else if (smart.getExtension(connectIqInstalledAppsService).hasGetInstalledAppsResponse()) {
          return smart.getExtension(connectIqInstalledAppsService).getInstalledAppsResponse
        } else if (smart.getExtension(connectIqInstalledAppsService).hasUpdateInstalledAppRequest()) {
          return smart.getExtension(connectIqInstalledAppsService).updateInstalledAppRequest
        } else if (smart.getExtension(connectIqInstalledAppsService).hasUpdateInstalledAppResponse()) {
          return smart.getExtension(connectIqInstalledAppsService).updateInstalledAppResponse
        } else if (smart.getExtension(connectIqInstalledAppsService).hasDeleteAppRequest()) {
          return smart.getExtension(connectIqInstalledAppsService).deleteAppRequest
        } else if (smart.getExtension(connectIqInstalledAppsService).hasDeleteAppResponse()) {
          return smart.getExtension(connectIqInstalledAppsService).deleteAppResponse
        }
      } else if (smart.hasExtension(hsaDataService)) {

        // The HSA fields are checked in this order: features, file transfer, FIT-log capabilities,
        // FIT-log config, compression, generic. The first field set is returned.
        if (smart.getExtension(hsaDataService).hasHsaFeaturesRequest()) {
          return smart.getExtension(hsaDataService).hsaFeaturesRequest
        } else if (smart.getExtension(hsaDataService).hasHsaFeaturesResponse()) {
          return smart.getExtension(hsaDataService).hsaFeaturesResponse
        } else if (smart.getExtension(hsaDataService).hasHsaFileXferNtfctn()) {
          return smart.getExtension(hsaDataService).hsaFileXferNtfctn
        } else if (smart.getExtension(hsaDataService).hasHsaFileXferRequest()) {
          return smart.getExtension(hsaDataService).hsaFileXferRequest
        } else if (smart.getExtension(hsaDataService).hasHsaFitLogCapabilitiesRequest()) {
          return smart.getExtension(hsaDataService).hsaFitLogCapabilitiesRequest
        } else if (smart.getExtension(hsaDataService).hasHsaFitLogCapabilitiesResponse()) {
          return smart.getExtension(hsaDataService).hsaFitLogCapabilitiesResponse
        } else if (smart.getExtension(hsaDataService).hasHsaFitLogConfigRequest()) {
          return smart.getExtension(hsaDataService).hsaFitLogConfigRequest
        } else if (smart.getExtension(hsaDataService).hasHsaFitLogConfigResponse()) {
          return smart.getExtension(hsaDataService).hsaFitLogConfigResponse
        } else if (smart.getExtension(hsaDataService).hasHsaFitFileCompressionRequest()) {
          return smart.getExtension(hsaDataService).hsaFitFileCompressionRequest
        } else if (smart.getExtension(hsaDataService).hasHsaFitFileCompressionResponse()) {
          return smart.getExtension(hsaDataService).hsaFitFileCompressionResponse
        } else if (smart.getExtension(hsaDataService).hasHsaGenericRequest()) {
          return smart.getExtension(hsaDataService).hsaGenericRequest
        } else if (smart.getExtension(hsaDataService).hasHsaGenericResponse()) {
          return smart.getExtension(hsaDataService).hsaGenericResponse
        }
      } else if (smart.hasExtension(dataTransferService)) {

        // Returns the first data-transfer field set, in the order download, cancel notification,
        // upload, initiate upload.
        if (smart.getExtension(dataTransferService).hasDataDownloadRequest()) {
          return smart.getExtension(dataTransferService).dataDownloadRequest
        } else if (smart.getExtension(dataTransferService).hasDataDownloadResponse()) {
          return smart.getExtension(dataTransferService).dataDownloadResponse
        } else if (smart.getExtension(dataTransferService).hasDataUploadCanceledNotification()) {
          return smart.getExtension(dataTransferService).dataUploadCanceledNotification
        } else if (smart.getExtension(dataTransferService).hasDataUploadRequest()) {
          return smart.getExtension(dataTransferService).dataUploadRequest
        } else if (smart.getExtension(dataTransferService).hasDataUploadResponse()) {
          return smart.getExtension(dataTransferService).dataUploadResponse
        } else if (smart.getExtension(dataTransferService).hasInitiateDataUploadRequest()) {
          return smart.getExtension(dataTransferService).initiateDataUploadRequest
        } else if (smart.getExtension(dataTransferService).hasInitiateDataUploadResponse()) {
          return smart.getExtension(dataTransferService).initiateDataUploadResponse
        }
      } else if (smart.hasExtension(simpleSetupService)) {

        // The alternate-mode fields are checked before the supported-feature-list fields. The
        // first field set is returned.
        if (smart.getExtension(simpleSetupService).hasAlternateModeRequest()) {
          return smart.getExtension(simpleSetupService).alternateModeRequest
        } else if (smart.getExtension(simpleSetupService).hasAlternateModeResponse()) {
          return smart.getExtension(simpleSetupService).alternateModeResponse
        } else if (smart.getExtension(simpleSetupService).hasSupportedFeatureListRequest()) {
          return smart.getExtension(simpleSetupService).supportedFeatureListRequest
        } else if (smart.getExtension(simpleSetupService).hasSupportedFeatureListResponse()) {
          return smart.getExtension(simpleSetupService).supportedFeatureListResponse
        }
      } else if (smart.hasExtension(garminConnectService)) {

        // The cut-wellness-files extension is probed only when none of the seven extensions above
        // is present.
        if (smart.getExtension(garminConnectService).hasCutWellnessFilesRequest()) {
          return smart.getExtension(garminConnectService).cutWellnessFilesRequest
        } else if (smart.getExtension(garminConnectService).hasCutWellnessFilesResponse()) {
          return smart.getExtension(garminConnectService).cutWellnessFilesResponse
        }
      }
    }
    // Reached for a null envelope, an envelope with no known extension, or a known extension with
    // none of its listed fields set.
    return null
  }

  /** Classifies an unwrapped message as one of the transfer-related kinds. */
  fun transferKindOf(lite: MessageLite?): TransferMessageKind {
    // A null message gives a null class. It matches no branch and falls through to UNKNOWN.
    val messageType = lite?.javaClass

    // Compares the exact message class against the class of each type's default instance, so only
    // four message types are classified. All responses and every other type are UNKNOWN. Example:
    // unwrapSmart on an envelope built from DataDownloadRequest.newBuilder() returns a
    // DataDownloadRequest, which maps to DOWNLOAD_REQUEST. A DataDownloadResponse maps to UNKNOWN.
    when (messageType) {
      // The HSA file-transfer notification is the only HSA message given its own kind.
      GDIHSAData.HSAFileXferNotification.getDefaultInstance().javaClass -> {
        return TransferMessageKind.FILE_TRANSFER_NOTIFICATION
      }

      GDIDataTransferProto.DataUploadRequest.getDefaultInstance().javaClass -> {
        return TransferMessageKind.UPLOAD_REQUEST
      }

      GDIDataTransferProto.DataDownloadRequest.getDefaultInstance().javaClass -> {
        return TransferMessageKind.DOWNLOAD_REQUEST
      }

      // It is this cancel notification, not a request type, that produces CANCEL_REQUEST.
      GDIDataTransferProto.DataUploadCanceledNotification.getDefaultInstance().javaClass -> {

        return TransferMessageKind.CANCEL_REQUEST
      }
    }
    // This is reached when no branch returned: a null input or any message type not listed above.
    return TransferMessageKind.UNKNOWN

  }


  /**
   * Adds the service extensions to the given registry, so that Smart messages parsed with it
   * expose them through hasExtension and getExtension, which unwrapSmart relies on. This must run
   * before parsing. If the registry lacks an extension when bytes are parsed, those bytes remain
   * unknown fields, and unwrapSmart skips that service.
   */
  fun registerExtensions(extensionRegistry: ExtensionRegistryLite) {
    // The order of these calls has no effect, because the registry keys each extension by its
    // containing type and field number.
    extensionRegistry.add(coreService)
    extensionRegistry.add(simpleSetupService)
    extensionRegistry.add(dataTransferService)
    extensionRegistry.add(hsaDataService)
    extensionRegistry.add(connectIqInstalledAppsService)
    extensionRegistry.add(deviceStatusService)
    extensionRegistry.add(realtimeSettingsService)
    extensionRegistry.add(garminConnectService)
  }

  /**
   * The result type of transferKindOf. UNKNOWN covers null input and every message type outside
   * the four transfer cases, so a when over this enum needs a branch for it.
   */
  enum class TransferMessageKind {
    FILE_TRANSFER_NOTIFICATION,
    UPLOAD_REQUEST,
    DOWNLOAD_REQUEST,
    CANCEL_REQUEST,
    UNKNOWN
  }

}
