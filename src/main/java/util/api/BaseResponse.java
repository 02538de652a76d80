/*
 * Abstract base for response objects; its protected constructor always passes code 0 to
 * BaseProvider.
 */
package util.api;

public abstract class BaseResponse extends BaseProvider {

   protected BaseResponse() {
      super(0);
   }

}
