/*
 * Checked exception that pairs a message or a cause with a JSON path string.
 */
package io.github.jalrizo.jsonlogic;

public class JsonLogicException extends Exception {
  private String jsonPath;

  /**
   * Private, so outside callers must supply a path.
   */
  private JsonLogicException() {
    super();
  }

  public JsonLogicException(String message, String jsonPath) {
    super(message);
    this.jsonPath = jsonPath;
  }

  public JsonLogicException(Throwable cause, String jsonPath) {
    super(cause);
    this.jsonPath = jsonPath;
  }
}
