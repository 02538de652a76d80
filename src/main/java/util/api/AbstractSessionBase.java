/*
 * Abstract session base that only forwards construction to BaseRequest.
 */
package util.api;

public abstract class AbstractSessionBase extends BaseRequest {

    protected AbstractSessionBase() {
        super();
    }
}
