package com.evnezo.domain.request;

/**
 * Asks for the game invites the caller sent.
 */
public class GetGameRequestSendedRequest extends GenericRequest {
}
