/*
 * Flattens the SDK's typed responses and config into HashMaps keyed by fixed strings, the shape
 * every callback adapter in this package hands to its caller. Step information is turned into its
 * own nested map by toJson, so some map values are themselves maps.
 */
package com.ixdebex.authenticationsdk;

import com.ixdebex.connect.client.ClientConfig;
import com.ixdebex.connect.core.network.models.AuthenticationPipelineStepInfo;
import com.ixdebex.connect.core.network.models.AutoConnectTokenResp;
import com.ixdebex.connect.core.network.models.CreateSessionResponse;
import com.ixdebex.connect.core.network.models.InitializeResponse;
import com.ixdebex.connect.core.network.models.PipelineResponse;
import com.ixdebex.connect.core.network.models.RevokeTokenResp;
import com.ixdebex.connect.core.network.models.TokenResp;

import java.util.HashMap;

import util.yh.l;
import util.yh.p;
import util.zh.h0;

public final class SdkServiceKt {
    /**
     * Pairs the step's type and phase under the keys "type" and "phase"; this is the nested form
     * placed under "nextStep" by the pipeline and session mappings.
     */
    public static final HashMap<String, Object> toJson(AuthenticationPipelineStepInfo info) {
        l[] pairArr = new l[2];
        pairArr[0] = p.a("type", info.getType());
        pairArr[1] = p.a("phase", info.getPhase());
        return h0.j(pairArr);
    }

    /**
     * The "nextStep" value has two shapes: the plain string "Completed" when there is no next
     * step, otherwise a nested map from toJson, so readers must check its type before using it.
     */
    public static final HashMap<String, Object> toMap(PipelineResponse response) {
        AuthenticationPipelineStepInfo fallbackStep = new AuthenticationPipelineStepInfo("unknown", "");
        HashMap<String, Object> map = new HashMap<>();
        // No next step means the pipeline has finished
        if (response.getNextStep() == null) {
            map.put("nextStep", "Completed");
        } else {
            AuthenticationPipelineStepInfo nextStep = response.getNextStep();
            map.put("nextStep", toJson(nextStep != null ? nextStep : fallbackStep));
        }
        // These puts run in both branches; a null status, data or error is stored as a null value
        // under its key, since HashMap accepts null values, rather than being left out.
        map.put("status", response.getStatus());
        map.put("data", response.getData());
        map.put("error", response.getError());
        return map;
    }

    /**
     * expiresIn arrives as a string and is converted to an Integer; the other token fields are
     * copied as returned.
     */
    public static final HashMap<String, Object> toMap(TokenResp resp) {
        l[] pairArr = new l[6];
        pairArr[0] = p.a("idToken", resp.getIdToken());
        pairArr[1] = p.a("accessToken", resp.getAccessToken());
        pairArr[2] = p.a("refreshToken", resp.getRefreshToken());
        String expiresIn = resp.getExpiresIn();
        // For example "3600" becomes Integer 3600 and null stays null, while a non-numeric or
        // out-of-int-range string makes Integer.parseInt throw NumberFormatException, so no map is
        // produced.
        pairArr[3] = p.a("expiresIn", expiresIn != null ? Integer.valueOf(Integer.parseInt(expiresIn)) : null);
        pairArr[4] = p.a("tokenType", resp.getTokenType());
        pairArr[5] = p.a("error", resp.getError());
        return h0.j(pairArr);
    }

    public static final HashMap<String, Object> toMap(CreateSessionResponse response) {
        l[] pairArr = new l[4];
        pairArr[0] = p.a("sessionId", response.getSessionId());
        AuthenticationPipelineStepInfo nextStep = response.getNextStep();
        // Unlike the pipeline mapping, an absent next step gives a null value here, not the string
        // "Completed".
        pairArr[1] = p.a("nextStep", nextStep != null ? toJson(nextStep) : null);
        pairArr[2] = p.a("status", response.getStatus());
        pairArr[3] = p.a("error", response.getError());
        return h0.j(pairArr);
    }

    /**
     * Copies eight config fields, including accessToken, under keys that match their getter names.
     */
    public static final HashMap<String, Object> toMap(ClientConfig config) {
        l[] pairArr = new l[8];
        pairArr[0] = p.a("baseUrl", config.getBaseUrl());
        pairArr[1] = p.a("clientId", config.getClientId());
        pairArr[2] = p.a("redirectUri", config.getRedirectUri());
        pairArr[3] = p.a("scopes", config.getScopes());
        pairArr[4] = p.a("tenant", config.getTenant());
        pairArr[5] = p.a("accessToken", config.getAccessToken());
        pairArr[6] = p.a("language", config.getLanguage());
        pairArr[7] = p.a("lastDigits", config.getLastDigits());
        return h0.j(pairArr);
    }

    public static final HashMap<String, Object> toMap(RevokeTokenResp resp) {
        return h0.j(p.a("status", resp.getStatus()));
    }

    public static final HashMap<String, Object> toMap(AutoConnectTokenResp resp) {
        // Key styles are mixed: expiresIn is camelCase while token_type and autoconnect_token use
        // underscores, so consumers must look up these exact spellings; expiresIn is copied as
        // returned, without the integer parsing done for TokenResp.
        return h0.j(p.a("expiresIn", resp.getExpiresIn()), p.a("token_type", resp.getTokenType()), p.a("autoconnect_token", resp.getAutoconnectToken()), p.a("status", resp.getStatus()));
    }

    /**
     * Used for the reset outcome, so a successful wipe reported as true ends up under the single
     * key "state".
     */
    public static final HashMap<String, Object> toMap(boolean state) {
        return h0.j(p.a("state", Boolean.valueOf(state)));
    }

    /**
     * Only status and error are exposed from the initialize result.
     */
    public static final HashMap<String, Object> toMap(InitializeResponse response) {
        l[] pairArr = new l[2];
        pairArr[0] = p.a("status", response.getStatus());
        pairArr[1] = p.a("error", response.getError());
        return h0.j(pairArr);
    }
}
