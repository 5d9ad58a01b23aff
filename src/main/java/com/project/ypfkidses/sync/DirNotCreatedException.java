/*
 * An IOException subtype adding no state, catchable separately from other I/O errors.
 */
package com.project.ypfkidses.sync;

import java.io.IOException;

public class DirNotCreatedException extends IOException {
	private static final long serialVersionUID = 1L;
	
}
