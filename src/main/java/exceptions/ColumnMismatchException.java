/*
 * Thrown by RecordDao when the column names and column values it is given to match rows by do not
 * pair up (different lengths, or one of them missing).
 */
package exceptions;

public class ColumnMismatchException extends IllegalArgumentException {
    public ColumnMismatchException() {
        super("Column names and values do not match");
    }
}
