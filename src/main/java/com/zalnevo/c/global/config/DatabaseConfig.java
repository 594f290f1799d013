package com.zalnevo.c.global.config;

/**
 * Configuration for database initialisation.
 */
public class DatabaseConfig {

    //The name of the database
    public static final String dbName = "shop_customer_db";

    // The encrypted database name
    public static final String encryptedDbName = "shop_customer_encrypted_db";

    /**
     * Declared as a compile-time constant, so its value is inlined wherever it is read.
     */
    public static final String sourceTag = "undofromc";

    // Enable this field if using an encrypted database
    public static final boolean encryptionEnabled = false;

}
