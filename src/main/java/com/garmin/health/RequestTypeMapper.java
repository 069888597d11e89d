/*
 * Translates a LogFileDownloadManager transfer type into the request type of the generated GDIHSAData
 * file-transfer request. The public toRequestType delegates to a private switch.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIHSAData;

public final class RequestTypeMapper {

    public static final GDIHSAData.HSAFileXferRequest.RequestType toRequestType(
            LogFileDownloadManager.TransferType transferType) {
        return mapRequestType(transferType);
    }

    private static final GDIHSAData.HSAFileXferRequest.RequestType mapRequestType(
            LogFileDownloadManager.TransferType transferType) {
        switch (transferType) {
            // LOGGING becomes CUSTOM. Any type without a case throws NoWhenBranchMatchedException,
            // and a null type throws NullPointerException at the switch.
            case LOGGING:
                return GDIHSAData.HSAFileXferRequest.RequestType.CUSTOM;
            case UHC:
                return GDIHSAData.HSAFileXferRequest.RequestType.UHC;
            case ECG_CLINICAL:
                return GDIHSAData.HSAFileXferRequest.RequestType.ECG_CLINICAL;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
