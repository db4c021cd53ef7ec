package com.dorrobex.A6989041790790;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dorrobex.A6989041790790.permission.JPUSH_MESSAGE";
    }
}
