/* Stand-in for the vendor PDF renderer com.rallavex.mfw.pdf, which no registry serves: thrown for
 * a bad argument. */
package com.rallavex.mfw.pdf.exception;

public class parameterException extends Exception {
    public parameterException(String message) {
        super(message);
    }
}
