/*
 * Checked exception for a failed ESN migration; its message is fixed.
 */
package com.netflix.msl;

public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
        super("ESN migration failed");
    }
}
