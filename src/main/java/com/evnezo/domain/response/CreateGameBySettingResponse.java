/*
 * No fields of its own; success or failure shows only in the inherited status.
 */
package com.evnezo.domain.response;

import java.io.Serializable;

/**
 * Result of createGameBySetting.
 */
public class CreateGameBySettingResponse extends GenericResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
