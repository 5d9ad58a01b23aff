/*
 * Holds the custom C2D_MESSAGE permission name for this package.
 */
package com.project.ypfkidses;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.project.ypfkidses.permission.C2D_MESSAGE";
    }
}
