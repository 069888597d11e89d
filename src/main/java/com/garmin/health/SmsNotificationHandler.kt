/*
 * Handles an SMS send request carried in a notification service message. It checks that the
 * request, its receiver number and its message are all present, then sends the text through
 * SmsSender. It attaches a Smart reply with SUCCESS or GENERIC_ERROR status. If any part is
 * missing, it returns a failed MessageResult without sending anything.
 */
package com.garmin.health

import android.content.Context
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDISmsNotificationExtension
import com.garmin.proto.generated.GDISmsNotificationProto

class SmsNotificationHandler(
  context: Context,
  private val service: GDISmsNotificationProto.SmsNotificationService
) : SmsSender(context) {
  val result: Lazy<MessageResult> = lazy {
      if (service.hasSmsSendMessageRequest()) {
        val sendMessageRequest = service.smsSendMessageRequest
        if (sendMessageRequest.hasReceiverNumber() && sendMessageRequest.hasMessage()) {
          val receiverNumber = service.smsSendMessageRequest.receiverNumber
          val smsMessage = service.smsSendMessageRequest.message
          // The result returned by sendTextMessage is reused, and its success flag decides which
          // Smart reply is written into it.
          val result = sendTextMessage(receiverNumber, smsMessage)
          if (result.successful) {
            result.smart = buildSuccessResponse()
          } else {
            result.smart = buildErrorResponse()
          }
          result
        } else {
          MessageResult(false, 4, buildErrorResponse()) // error reason: parameter missing
        }
      } else {
        MessageResult(false, 1, buildErrorResponse()) // error reason: missing request
      }
    }

  /**
   * Wraps a send response with GENERIC_ERROR status in the SMS notification extension of a Smart
   * message, which is the form every reply from this class takes.
   */
  private fun buildErrorResponse(): GDISmartProto.Smart {
    val errorBuilder =
      GDISmsNotificationProto.SmsNotificationService.newBuilder().setSmsSendMessageResponse(
        GDISmsNotificationProto.SmsSendMessageResponse.newBuilder().setStatus(
          GDISmsNotificationProto.SmsSendMessageResponse.ResponseStatus.GENERIC_ERROR
        )
      )
    val smartBuilder = GDISmartProto.Smart.newBuilder().setExtension(
      GDISmsNotificationExtension.smsNotificationService, errorBuilder.build()
    )
    return smartBuilder.build()
  }

  /**
   * Builds the same Smart structure as buildErrorResponse, but with SUCCESS status.
   */
  private fun buildSuccessResponse(): GDISmartProto.Smart {
    val errorBuilder =
      GDISmsNotificationProto.SmsNotificationService.newBuilder().setSmsSendMessageResponse(
        GDISmsNotificationProto.SmsSendMessageResponse.newBuilder().setStatus(
          GDISmsNotificationProto.SmsSendMessageResponse.ResponseStatus.SUCCESS
        )
      )
    val smartBuilder = GDISmartProto.Smart.newBuilder().setExtension(
      GDISmsNotificationExtension.smsNotificationService, errorBuilder.build()
    )
    return smartBuilder.build()
  }
}
