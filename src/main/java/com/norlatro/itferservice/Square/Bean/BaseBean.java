/*
 * Serializable base type with a fixed serialVersionUID of 1 and no fields.
 */
package com.norlatro.itferservice.Square.Bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
