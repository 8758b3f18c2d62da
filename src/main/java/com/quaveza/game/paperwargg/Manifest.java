/*
 * Exposes one permission name as a compile-time string constant for code in this package.
 */
package com.quaveza.game.paperwargg;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.paperwargg.permission.C2D_MESSAGE";//app package+permission
    }
}
