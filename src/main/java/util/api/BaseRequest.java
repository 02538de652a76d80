/*
 * Abstract base for request objects; its protected constructor always passes code 0 to
 * BaseProvider.
 */
package util.api;

public abstract class BaseRequest extends BaseProvider {

   protected BaseRequest() {
      super(0);
   }

}
