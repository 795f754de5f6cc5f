package com.evnezo.domain.request;

/**
 * Puts the caller in the queue for a random opponent.
 */
public class AddRandomGameRequest extends GenericRequest {
}
