/* Stand-in for the vendor PDF renderer com.rallavex.mfw.pdf, which no registry serves: the
 * vendor's licence error. The stand-in holds no licence and grants none; it declares this where
 * the vendor library does. */
package com.rallavex.mfw.pdf.exception;

public class invalidLicenseException extends Exception {
    public invalidLicenseException(String message) {
        super(message);
    }
}
