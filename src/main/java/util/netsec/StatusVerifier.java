/*
 * Looks up a component by token and reports its isValid result, or false when the lookup is
 * unsuccessful.
 */
package util.netsec;

import util.response.Response2;
import util.status.Validatable;

public class StatusVerifier {

  public boolean verify(String token) {
    Response2 res = ComponentLookup.find(token);
    if (res.isSuccessful()) {
      // A successful response is assumed to carry a Validatable result.
      return ((Validatable) res.getResult()).isValid();
    }
    return false;
  }

}
