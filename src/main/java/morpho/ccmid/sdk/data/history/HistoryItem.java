package morpho.ccmid.sdk.data.history;

import java.io.Serializable;
import org.json.JSONObject;

/** One entry of a keyring's transaction history, as the server lists it. */
public class HistoryItem implements Serializable {
    private final String json;

    public HistoryItem(JSONObject json) {
        this.json = json.toString();
    }

    @Override
    public String toString() {
        return json;
    }
}
