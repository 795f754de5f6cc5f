package com.evnezo.domain.request;

/**
 * Asks for the competitions list.
 */
public class GetCompetitionsRequest extends GenericRequest {
}
