/*
 * Builds one page of transaction history from a server JSON object. The total count, page number
 * and last-update time are copied when present, and each entry of historyItems becomes a
 * HistoryItem. A page count is then worked out from these values rather than read from the server.
 * Any failure while parsing is rethrown as CcmidRequestValidationFailureException. The no-argument
 * constructor and the setters let the same holder be filled by hand instead.
 */
package morpho.ccmid.android.sdk.network.responses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import morpho.ccmid.android.sdk.util.ISO8601Util;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.history.HistoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPageResponse implements Serializable {
    private static final String KEY_HISTORY_ITEMS = "historyItems";
    private static final String KEY_LAST_UPDATE = "lastUpdate";
    private static final String KEY_PAGE_NUMBER = "pageNumber";
    private static final String KEY_TOTAL = "total";
    private static final String TAG = HistoryPageResponse.class.getSimpleName();
    int totalTransactions = 0;
    int pageNumber = 0;
    /**
     * Set by the JSON constructor from total, pageNumber and the item count. -1 marks a later page
     * whose page count can't be worked out from the data it carries.
     */
    int totalPages = 0;
    Date lastUpdate = null;
    ArrayList<HistoryItem> items = null;

    public HistoryPageResponse() {
        this.items = new ArrayList<>();
    }

    public ArrayList<HistoryItem> getItems() {
        return this.items;
    }

    public Date getLastUpdate() {
        return this.lastUpdate;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public int getTotalTransactions() {
        return this.totalTransactions;
    }

    public void setItems(ArrayList<HistoryItem> arrayList) {
        this.items = arrayList;
    }

    public void setLastUpdate(Date date) {
        this.lastUpdate = date;
    }

    public void setPageNumber(int i) {
        this.pageNumber = i;
    }

    public void setTotalPages(int i) {
        this.totalPages = i;
    }

    public void setTotalTransactions(int i) {
        this.totalTransactions = i;
    }

    @Deprecated
    public HistoryPageResponse(JSONObject jSONObject, CryptoContext cryptoContext) throws CcmidException {
        this(jSONObject);
    }

    public HistoryPageResponse(JSONObject jSONObject) throws CcmidException {
        // Runs first so that items is an empty list before any entries are added.
        this();
        try {
            if (jSONObject.has("total")) {
                this.totalTransactions = jSONObject.getInt("total");
            }
            if (jSONObject.has("pageNumber")) {
                this.pageNumber = jSONObject.getInt("pageNumber");
            }
            if (jSONObject.has("lastUpdate")) {
                // Any exception from reading or parsing the date ends construction through the
                // catch blocks below.
                this.lastUpdate = ISO8601Util.parse(jSONObject.getString("lastUpdate")).getTime();
            }
            if (jSONObject.has(KEY_HISTORY_ITEMS)) {
                JSONArray jSONArray = jSONObject.getJSONArray(KEY_HISTORY_ITEMS);
                int i = 0;
                while (i < jSONArray.length()) {
                    // A broken item is logged and skipped
                    try {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        // Skipped items are not counted, so items.size() can be lower than the
                        // array length, and that size feeds the page count below.
                        this.items.add(new HistoryItem(jSONObject2));
                    } catch (Exception e2) {
                        LogUtil.log(6, TAG, "", e2);
                    }
                    i++;
                }
            }
            // On page 0 the item count is taken as the page size. For example, total 45 with 20
            // items gives 3 pages, total 40 with 20 items gives 2, and total 15 with
            // 20 items gives 1.
            if (this.pageNumber == 0) {
                if (this.items.size() > 0) {
                    if (this.totalTransactions > this.items.size()) {
                        this.totalPages = (this.totalTransactions / this.items.size()) + (this.totalTransactions % this.items.size() == 0 ? 0 : 1);
                    } else {
                        this.totalPages = 1;
                    }
                } else {
                    // An empty first page gives 0 pages, even if total is positive.
                    this.totalPages = 0;
                }
            } else if (this.totalTransactions > 0 && this.items.size() == this.totalTransactions) {
                this.totalPages = 1;
            } else if (this.totalTransactions == 0) {
                this.totalPages = 0;
            } else {
                this.totalPages = -1;
            }
        } catch (JSONException e5) {
            throw new CcmidRequestValidationFailureException("Unable to parse HistoryResponse.", e5);
        } catch (Exception e6) {
            throw new CcmidRequestValidationFailureException("Unable to decrypt server data", e6);
        }
    }
}
