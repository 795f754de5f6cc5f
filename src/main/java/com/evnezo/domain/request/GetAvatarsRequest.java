package com.evnezo.domain.request;

/**
 * Asks for the avatar list; appId selects the set ("0" profile avatars, "2" bet avatars).
 */
public class GetAvatarsRequest extends GenericRequest {
}
