package com.evnezo.domain.request;

/**
 * Asks for the next pending friend or game request.
 */
public class GetNextRequestRequest extends GenericRequest {
}
