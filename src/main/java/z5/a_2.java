/*
 * Unchecked exception carrying only a message; the tests expect it when a timeout below 5 is
 * refused.
 */
package z5;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
