/*
 * Callback that receives an error message as text.
 */
package w5;

public interface c_2 {
    void a(String error);
}
