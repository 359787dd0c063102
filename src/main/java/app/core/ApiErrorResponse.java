/*
 * Extends the base API error's status and message with a numeric error code and a timestamp, both
 * set once in the constructor.
 */
package app.core;

public final class ApiErrorResponse extends BaseApiError
{
  public final int errorCode;
  public final long timestamp;

  public ApiErrorResponse(int status, String message, int errorCode, long timestamp)
  {
    super(status, message);
    this.errorCode = errorCode;
    this.timestamp = timestamp;
  }
}
