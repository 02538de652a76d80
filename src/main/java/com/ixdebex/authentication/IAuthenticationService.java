/*
 * Declares the calls an authentication service makes: open a session, start and complete its
 * steps, finish it for tokens, get an auto-connect token and revoke a token. Each method returns
 * nothing and hands its result to a Kotlin Function1 callback instead.
 */
package com.ixdebex.authentication;

import com.ixdebex.authentication.models.AutoConnectTokenResp;
import com.ixdebex.authentication.models.CreateSessionRequest;
import com.ixdebex.authentication.models.CreateSessionResponse;
import com.ixdebex.authentication.models.PipelineResponse;
import com.ixdebex.authentication.models.RevokeTokenResp;
import com.ixdebex.authentication.models.Tokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IAuthenticationService
{
    void startAuthenticationSession(CreateSessionRequest request, Function1<? super CreateSessionResponse, Unit> callback);
    void startAuthenticationSessionStep(String username, String schemeId, Function1<? super PipelineResponse, Unit> callback);
    /**
     * The step values belong to the step named by the session id and step id.
     */
    void completeAuthenticationSessionStep(String sessionId,String stepId,String[] stepValues, Function1<? super PipelineResponse, Unit> callback);
    void getAutoConnectToken(String appInstanceId, String deviceId, String jwtAccessToken, String externalId, Function1<? super AutoConnectTokenResp, Unit> callback);
    void completeAuthenticationSession(String sessionId, Function1<? super Tokens, Unit> callback);
    void revokeToken(String token, String token_type, Function1<? super RevokeTokenResp, Unit> callback);
}
