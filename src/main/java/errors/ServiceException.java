/*
 * A failure of a sign-in service call, with its error code.
 */
package errors;

public class ServiceException extends RuntimeException {
    public final String code;

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }
}
