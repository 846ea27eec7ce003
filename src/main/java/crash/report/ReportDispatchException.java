/*
 * Checked exception that ReportDispatcher.send may throw, carrying a message and cause.
 */
package crash.report;

public final class ReportDispatchException extends Exception {

   public ReportDispatchException(String errorMessage, Throwable cause) {
      super(errorMessage, cause);
   }
}
