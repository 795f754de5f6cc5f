package com.evnezo.domain.request;

/**
 * Asks for the caller's friends.
 */
public class GetFriendsRequest extends GenericRequest {
}
