/*
 * Abstract request base that only forwards construction to BaseRequest.
 */
package util.api;

public abstract class AbstractRequest extends BaseRequest {

    protected AbstractRequest() {
        super();
    }
}
