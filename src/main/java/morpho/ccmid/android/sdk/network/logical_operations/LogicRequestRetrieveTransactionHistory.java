/*
 * Fetches transaction history pages and returns them as a list, holding either one requested page
 * or every page the server reports. With no PAGE key, it fetches once and reads the total page
 * count from that reply. It then loops over the remaining indices, rewriting PAGE in the shared
 * parameter bundle before each fetch. With PAGE given, it writes the page and the sort flag back
 * into the bundle and fetches that single page.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetTransactionHistoryResponseModule;
import morpho.ccmid.android.sdk.network.responses.HistoryPageResponse;

public class LogicRequestRetrieveTransactionHistory extends AbstractLogicRequest<List<HistoryPageResponse>> {

    @Override
    public List<HistoryPageResponse> execute(NetworkParameter parameter) {
        Context mContext = parameter.getContext();
        Bundle inputParameters = parameter.getParameters();
        // The session ID is required, and its absence throws before prepare runs or any fetch is
        // made.
        if(!inputParameters.containsKey("APP_INSTANCE_SESSION_ID")){
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        List<HistoryPageResponse> result = new ArrayList<>();
        prepare(mContext);
        // -1 means no page was requested and selects the fetch-all path below.
        int page = -1;
        if (inputParameters.containsKey("PAGE")) {
            page = inputParameters.getInt("PAGE");
        }
        boolean sortDescending=false;
        if (inputParameters.containsKey("SORT_DESCENDING")) {
            sortDescending = inputParameters.getBoolean("SORT_DESCENDING");
        }

        if(page == -1){
            HistoryPageResponse historyPageResponse = new GetTransactionHistoryResponseModule(mContext).fetchTransactionHistory(parameter);
            int totalPageCount = historyPageResponse.getTotalPages();
            // A first reply that reports zero total pages adds nothing, so the returned list is
            // empty.
            if (totalPageCount > 0) {
                result.add(historyPageResponse);
            }
            if (totalPageCount > 1) {
                // Example: totalPages 3 gives the first fetch, sent without PAGE, plus fetches for
                // PAGE 1 and 2, for three entries in all. PAGE stays set to the last index in the
                // caller's bundle afterwards.
                for (int index = 1; index<totalPageCount; index++) {
                    parameter.getParameters().putInt("PAGE", index);
                    historyPageResponse = new GetTransactionHistoryResponseModule(mContext).fetchTransactionHistory(parameter);
                    result.add(historyPageResponse);
                }
            }
        }
        else{
            // SORT_DESCENDING is written back as false when the caller left it out.
            inputParameters.putBoolean("SORT_DESCENDING",sortDescending);
            inputParameters.putInt("PAGE",page);
            parameter.setParameters(inputParameters);
            HistoryPageResponse historyPageResponse = new GetTransactionHistoryResponseModule(mContext).fetchTransactionHistory(parameter);
            result.add(historyPageResponse);
        }
        return result;
    }
}
