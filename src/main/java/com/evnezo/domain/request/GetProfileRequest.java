package com.evnezo.domain.request;

/**
 * Asks for the caller's profile.
 */
public class GetProfileRequest extends GenericRequest {
}
