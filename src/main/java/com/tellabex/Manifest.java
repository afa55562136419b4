package com.tellabex;

public final class Manifest {
    public static final class permission {

        /**
         * Permiso requerido para la librería de GCM
         */
        public static final String C2D_MESSAGE = "com.tellabex.permission.C2D_MESSAGE";
    }
}
