// Stand-in for the UC game SDK's AliLackActivityException: thrown when a call gets no Activity.
package cn.gundam.sdk.shell.exception;

/**
 * An SDK call was made without an Activity.
 */
public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is null");
    }
}
