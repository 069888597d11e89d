/*
 * A request for an image from the front end, answered on its result with its error code on
 * failure.
 */
package images;

import io.flutter.plugin.common.MethodChannel;

public final class ImageRequest {
    public final MethodChannel.Result result;
    public final String errorCode;

    public ImageRequest(MethodChannel.Result result, String errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }
}
